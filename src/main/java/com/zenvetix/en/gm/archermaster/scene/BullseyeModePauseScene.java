package com.zenvetix.en.gm.archermaster.scene;

/**
 * @ClassName: BullseyeModePauseScene 
 * @Description: 命中靶心模式暂停场景
 */
public class BullseyeModePauseScene extends BasePauseScene
{
	
}
