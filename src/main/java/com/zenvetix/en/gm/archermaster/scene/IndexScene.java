/*
 * Main menu scene that sends button events either to other scenes or to activity actions, and
 * toggles and saves the sound and vibration settings. onStart also creates a hidden light-sweep
 * sprite on the big arrow and a 1.5 s interval timer. Each tick of that timer calls
 * playArrowLightSweep, and onStop destroys the timer. On back press, a quit confirmation is shown
 * unless a child scene is open, in which case that child handles the press.
 */
package com.zenvetix.en.gm.archermaster.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.en.gm.archermaster.IActivityListener;
import com.zenvetix.en.gm.archermaster.R;
import com.zenvetix.en.gm.archermaster.common.WSWSystem;
import com.zenvetix.en.gm.archermaster.config.GameConfig;
import com.zenvetix.en.gm.archermaster.rule.AppConfigRule;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;

/**
 * 功能：首页游戏场景
 */
public class IndexScene extends SceneBase implements IntervalTimer.IntervalTimerListener {

	boolean isShowHeyZapAD;

	@Override
	public void onStart() {
		((IActivityListener) WSWAndEngineActivity.getInstance()).showAD();

		PushButton btnSound = (PushButton) mEntityManager
				.getEntity("btn_sound");
		// A pushed button means the setting is off, so the flag is inverted.
		btnSound.setPushed(!GameConfig.isPlaySound);

		Text txt_version = (Text) mEntityManager.getEntity("txt_version");
		// The version label is drawn in black.
		txt_version.getEntity().setColor(0, 0, 0);
		txt_version.setText(WSWAndEngineActivity.getInstance().getString(
				R.string.version));

		PushButton btnVibrate = (PushButton) mEntityManager
				.getEntity("btn_shake");
		btnVibrate.setPushed(!GameConfig.isVibrate);

		// The sprite is attached as a child of bigArrow, so its position 0,0 is relative to the
		// arrow; it stays hidden until a tick plays it.
		mAnimatedSpriteArrowLightSweep = new AnimatedSprite(0, 0,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(
						this, "arrowlightsweep"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		mAnimatedSpriteArrowLightSweep.setVisible(false);
		mEntityManager.getEntity("bigArrow").getEntity()
				.attachChild(mAnimatedSpriteArrowLightSweep);

		// game main timer
		timerMain = TimeManager.createIntervalTimer(1.5f, this);

		isShowHeyZapAD = true;

	}

	// on game play
	IntervalTimer timerMain;

	// arrow light sweep
	AnimatedSprite mAnimatedSpriteArrowLightSweep;

	@Override
	public void onTick(IntervalTimer pIntervalTimer) {
		playArrowLightSweep();
	}

	private void playArrowLightSweep() {
		mAnimatedSpriteArrowLightSweep.setVisible(true);
		// Plays each frame for 100 ms without looping.
		mAnimatedSpriteArrowLightSweep.animate(100, false);

		// A new one-shot handler is registered on every tick to hide the sprite after 0.7 s, and
		// unregisters itself once it has run.
		this.getScene().registerUpdateHandler(
				new TimerHandler(0.7f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mAnimatedSpriteArrowLightSweep.setVisible(false);
						getScene().unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}

	@Override
	public void onEvent(String event) {
		/*
		 * index
		 */
		if (event.equals("OnStart")) {
			this.transitScene(ModeSelectScene.class);
			return;
		}

		/*
		 * setting
		 */
		if (event.equals("OnRank")) {
			this.transitScene(HighScoreScene.class);
		} else if (event.equals("OnAchievement")) {
			this.transitScene(AchievementScene.class);
		} else if (event.equals("OnShare")) {
			((IActivityListener) WSWAndEngineActivity.getInstance())
					.shareGame();
		} else if (event.equals("OnMessage")) {
			((IActivityListener) WSWAndEngineActivity.getInstance())
					.writeComment();
		} else if (event.equals("OnMore")) {
			((IActivityListener) WSWAndEngineActivity.getInstance())
					.showMoreGame();
		}

		else if (event.equals("OnSound")) {

			// Flips the global flag, saves it under isPlaySound, then applies it to AudioManager;
			// OnShake follows the same order for vibration.
			GameConfig.isPlaySound = !GameConfig.isPlaySound;

			new AppConfigRule(WSWAndEngineActivity.getInstance())
					.changeState("isPlaySound", GameConfig.isPlaySound);

			AudioManager.enable(GameConfig.isPlaySound);
		} else if (event.equals("OnShake")) {

			GameConfig.isVibrate = !GameConfig.isVibrate;

			new AppConfigRule(WSWAndEngineActivity.getInstance()).changeState(
					"isVibrate", GameConfig.isVibrate);

			VibratorManager.enable(GameConfig.isVibrate);
		} else if (event.equals("OnAbout")) {
			// The About action is posted to the activity's UI thread.
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WSWSystem.AboutUS();
				}
			});
		}
	}

	@Override
	public boolean onPressBack() {

		// With no child scene open, back shows the quit dialog and returns false; otherwise the
		// child scene's own result is returned.
		if (mCurrentChildScene == null) {
			final String EXIT_TITLE = "Quit Game";
			final String EXIT_INFOMESSAGE = "Would you like to quit \"Archer Master\" ?";
			final String EXIT_CONFIRM_YES = "Yes";
			final String EXIT_CONFIRM_NO = "No";

			WSWAndengineAnalyticsEmbeddedAdsActivity.showQuitGame(EXIT_TITLE,
					EXIT_INFOMESSAGE, EXIT_CONFIRM_YES, EXIT_CONFIRM_NO);

			return false;
		}
		return mCurrentChildScene.onPressBack();
	}

	@Override
	public void onStop() {
		// The timer is nulled after it is destroyed, so a second onStop skips it.
		if (timerMain != null) {
			TimeManager.destroyTimer(timerMain);
			timerMain = null;
		}
	}

}
