package com.zenvetix.en.gm.archermaster.scene;

/**
 * @ClassName: AvoidanceModePauseScene 
 * @Description: 躲避模式暂停子场景
 */
public class AvoidanceModePauseScene extends BasePauseScene
{

}
