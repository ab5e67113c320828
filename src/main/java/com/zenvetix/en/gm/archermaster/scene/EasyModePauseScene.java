package com.zenvetix.en.gm.archermaster.scene;

/**
 * @ClassName: EasyModePauseScene 
 * @Description: 简单模式暂停子场景
 */
public class EasyModePauseScene extends BasePauseScene
{
	
}
