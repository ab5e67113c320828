/*
 * Hosts the game and serves as the IActivityListener that scenes call. On creation it builds a
 * static ad pool. Before the engine starts it sets the default button click sound and a one-time
 * screen-orientation guess. It then registers every scene. When the game is created it starts the
 * accelerometer and copies saved sound, vibration and ad settings into GameConfig statics.
 * Accelerometer events reach the single registered scene listener only while a scene has switched
 * forwarding on. The sensor is unregistered on pause and registered again on resume, which also
 * asks any registered network listener to check the network again.
 */
package com.zenvetix.en.gm.archermaster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.google.ads.AdSize;
import com.zenvetix.ads.lib.AdPool;
import com.zenvetix.ads.lib.Admob;
import com.zenvetix.ads.lib.interfaces.IAdConfig;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndEngineLayoutActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.en.gm.archermaster.config.GameConfig;
import com.zenvetix.en.gm.archermaster.config.GameConfigXMLRule;
import com.zenvetix.en.gm.archermaster.entity.INetWork;
import com.zenvetix.en.gm.archermaster.rule.AchievementInfoRule;
import com.zenvetix.en.gm.archermaster.rule.AppConfigRule;
import com.zenvetix.en.gm.archermaster.scene.AchievementScene;
import com.zenvetix.en.gm.archermaster.scene.AvoidanceModePauseScene;
import com.zenvetix.en.gm.archermaster.scene.AvoidanceModeScene;
import com.zenvetix.en.gm.archermaster.scene.BullseyeModePauseScene;
import com.zenvetix.en.gm.archermaster.scene.BullseyeModeScene;
import com.zenvetix.en.gm.archermaster.scene.EasyModePauseScene;
import com.zenvetix.en.gm.archermaster.scene.EasyModeScene;
import com.zenvetix.en.gm.archermaster.scene.ExitScene;
import com.zenvetix.en.gm.archermaster.scene.GameOverScene;
import com.zenvetix.en.gm.archermaster.scene.HelpScene;
import com.zenvetix.en.gm.archermaster.scene.HighScoreScene;
import com.zenvetix.en.gm.archermaster.scene.ISceneListener;
import com.zenvetix.en.gm.archermaster.scene.IndexScene;
import com.zenvetix.en.gm.archermaster.scene.LogoScene;
import com.zenvetix.en.gm.archermaster.scene.ModeSelectScene;
import com.zenvetix.en.gm.archermaster.scene.MultiRingModePauseScene;
import com.zenvetix.en.gm.archermaster.scene.MultiRingModeScene;
import com.zenvetix.plugins.share.ShareListener;
import com.zenvetix.plugins.share.ShareUtil;

public class ArcherMasterActivity extends WSWAndEngineLayoutActivity implements
		SensorEventListener, IActivityListener {

	private SensorManager mSensorManager;
	private Sensor mSensor;
	private ISceneListener mISceneListener;
	private boolean isRunSensorEventListener;
	private INetWork mINetWork;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// Runs on every activity creation, so a recreated activity replaces the static sAdPool
		// with a new pool.
		initAD();
	}

	@Override
	public void playHome() {
		// Sends the user to the launcher home screen without finishing this activity;
		// FLAG_ACTIVITY_NEW_TASK is needed because the launcher runs in its own task.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);
	}

	private void initAD() {
		// The anonymous config is built and applied at once, so these Admob statics are set before
		// the AdPool below is constructed.
		new IAdConfig() {
			@Override
			public void configure() {
				Admob.PRIORITY = 0;
				Admob.UNITID = "YOUR_ADMOB_UNIT_ID";
				Admob.TYPE = AdSize.BANNER;
				Admob.ISDEBUGMODE = true;
				Admob.FETCHTIMES = 8;
			}
		}.configure();
		// Kept in a static field, so showAD, hideAD and any other code all share this one pool.
		sAdPool = new AdPool(R.id.gameads, this, true);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void showFullAD() {
	}

	@Override
	protected void loadEngineConfig() {
		super.loadEngineConfig();
		// Sets the click sound name used as the default by both button types, before any scene is
		// registered or built.
		Button.setDefaultClickedSound("button_click");
		PushButton.setDefaultClickedSound("button_click");

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float width = dm.widthPixels;
		float height = dm.heightPixels;
		// GameConfig.isVolidateScreen is static and set true below, so this check runs once per
		// process. For example, a first launch at 1280x720 sets sensor_Direction to -1, and later
		// calls skip the check even if the metrics change. When width is not greater than height,
		// sensor_Direction keeps whatever value GameConfig already holds.
		if (!GameConfig.isVolidateScreen && width > height) {
			// 宽屏幕的目前发现都是处于横屏状态
			GameConfig.sensor_Direction = -1;
		}
		GameConfig.isVolidateScreen = true;
	}

	@Override
	protected void registerScenes() {
		// A scene class must be registered here before the game can switch to it; each play mode
		// has a matching pause scene.
		registerScene(LogoScene.class);
		registerScene(ModeSelectScene.class);
		registerScene(IndexScene.class);
		registerScene(HighScoreScene.class);
		registerScene(AchievementScene.class);
		registerScene(HelpScene.class);
		registerScene(GameOverScene.class);
		registerScene(EasyModeScene.class);
		registerScene(EasyModePauseScene.class);
		registerScene(AvoidanceModeScene.class);
		registerScene(AvoidanceModePauseScene.class);
		registerScene(MultiRingModeScene.class);
		registerScene(MultiRingModePauseScene.class);
		registerScene(BullseyeModeScene.class);
		registerScene(BullseyeModePauseScene.class);
		registerScene(ExitScene.class);
	}

	@Override
	public void onGameCreated() {
		// Uses game-rate delivery; onPauseGame unregisters this listener and onResumeGame
		// registers it again with the same sensor and rate.
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mSensorManager.registerListener(this, mSensor,
				SensorManager.SENSOR_DELAY_GAME);

		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		GameConfig.Game_PhoneGuid = tm.getDeviceId();
		// New games start in the easy mode unless a scene later changes GameConfig.mPlayModeScene.
		GameConfig.mPlayModeScene = EasyModeScene.class;

		// The parsed XML rule lives in a static field, so GameConfig.xml is loaded once per
		// process and reused when the activity is recreated.
		if (GameConfig.gameConfigXMLRule == null) {
			GameConfig.gameConfigXMLRule = new GameConfigXMLRule();
			GameConfig.gameConfigXMLRule.load("GameConfig.xml");
		}
		// The array must hold at least three entries: index 0 is sound, 1 is vibration and 2 is
		// isRuned.
		boolean[] appConfig = new AppConfigRule(WSWAndEngineActivity.getInstance())
				.getAppConfig();
		GameConfig.isPlaySound = appConfig[0];
		GameConfig.isVibrate = appConfig[1];
		GameConfig.isRuned = appConfig[2];
		// These settings are applied before the base onGameCreated call, at the end of this
		// method.
		AudioManager.enable(GameConfig.isPlaySound);
		VibratorManager.enable(GameConfig.isVibrate);
		GameConfig.isShowAD = new AchievementInfoRule(this).isShowAD();
		super.onGameCreated();
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		mSensorManager.unregisterListener(this);
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
		// The network listener is optional, so resuming before a scene registers one simply skips
		// the check.
		if (mINetWork != null)
			mINetWork.volidateNetWork();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Both conditions are needed: a registered listener alone gets nothing until
		// runSensorEventListener(true) is called, because the flag starts false.
		if (mISceneListener != null && isRunSensorEventListener)
			mISceneListener.onSensorChanged(event);
	}

	/**
	 * Only one listener is kept; a new registration replaces the previous one, and passing null
	 * stops forwarding.
	 */
	public void registerISceneListener(ISceneListener mISceneListener) {
		this.mISceneListener = mISceneListener;
	}

	public void registerINetWorkListener(INetWork mINetWork) {
		this.mINetWork = mINetWork;
	}

	public void runSensorEventListener(boolean isRun) {
		this.isRunSensorEventListener = isRun;
	}

	@Override
	public void showAD() {
		// Hides whatever is shown before showing again.
		if (GameConfig.isShowAD && sAdPool != null) {
			// Reached only when the pool exists and isShowAD, read from AchievementInfoRule in
			// onGameCreated, is true.
			sAdPool.hideAllAds();
			sAdPool.showPercentAds((short) 3, 30 * 1000);
		}
	}

	@Override
	public void hideAD() {
		// Unlike showAD, this ignores isShowAD, so ads can be hidden even when showing is turned
		// off.
		if (sAdPool != null)
			sAdPool.hideAllAds();
	}

	@Override
	public void shareGame() {
		// The listener supplies the share text and image as resource ids, with the singleton
		// activity as the host for the share.
		ShareUtil.share(new ShareListener() {
			@Override
			public int getTextId() {
				return R.string.share_description;
			}

			@Override
			public int getImageId() {
				return R.drawable.shareimg;
			}

			@Override
			public Activity getActivity() {
				return WSWAndEngineActivity.getInstance();
			}
		});
	}

	@Override
	public void showMoreGame() {
		Intent intent = new Intent(WSWAndEngineActivity.getInstance(),
				WSWMoreAppsActivityEn.class);
		WSWAndEngineActivity.getInstance().startActivity(intent);
	}
	
	/**
	 * Null until initAD runs; showAD and hideAD check for null before using it.
	 */
	public static AdPool sAdPool;

	@Override
	protected int getLayoutID() {
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.game_view;
	}

	/**
	 * Opens the listing with a VIEW intent, so whichever app handles the store URL shows it.
	 */
	@Override
	public void writeComment() {
		// The store link ends with this class's package name, for example
		// details?id=com.zenvetix.en.gm.archermaster.
		WSWAndEngineActivity.getInstance().startActivity(
				new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id=" + getClass().getPackage().getName())));
	}
}
