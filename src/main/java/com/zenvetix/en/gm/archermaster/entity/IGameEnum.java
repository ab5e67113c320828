/*
 * Names the skills that a mode's run can hold in mSkillType.
 */
package com.zenvetix.en.gm.archermaster.entity;

public interface IGameEnum {
	enum EnumSkill {
		Deceleration, Protection
	}
}
