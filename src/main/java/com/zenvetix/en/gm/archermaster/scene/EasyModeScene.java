/*
 * The easy mode's run: it sets up no skill and unlocks AvoidanceModeScene.
 */
package com.zenvetix.en.gm.archermaster.scene;

/**
 * @ClassName: EasyModeScene
 * @Description: 简单模式场景
 */
public class EasyModeScene extends BaseModeScene
{
	@Override
	public void onStart() {
		// The scene's own name keys its GameConfig.xml numbers and its saved score.
		initSceneValues(getSceneConfig().getName(), AvoidanceModeScene.class.getSimpleName());
	}

	@Override
	public void initSkill() {
	}
}
