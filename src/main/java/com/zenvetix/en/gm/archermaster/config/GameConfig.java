package com.zenvetix.en.gm.archermaster.config;

import com.zenvetix.andengine.scene.SceneBase;

/** The game's settings while it runs. */
public class GameConfig {
	/** Whether the screen's shape has been checked (once per process). */
	public static boolean isVolidateScreen;
	/** 1, or -1 on a display wider than tall, whose accelerometer reads the other way round. */
	public static int sensor_Direction = 1;
	public static String Game_PhoneGuid;
	/** The mode chosen last. */
	public static Class<? extends SceneBase> mPlayModeScene;
	public static GameConfigXMLRule gameConfigXMLRule;
	public static boolean isPlaySound;
	public static boolean isVibrate;
	public static boolean isRuned;
	public static boolean isShowAD = true;
	/** The seconds an arrow flies to the target: 100 metres. */
	public static final float GAME_TIMES = 10f;
}
