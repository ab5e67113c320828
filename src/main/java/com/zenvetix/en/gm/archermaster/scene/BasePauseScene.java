/*
 * Base for the per-mode pause child scenes, which add nothing of their own. The first onStart only
 * schedules a return to the parent scene after 0.1 seconds. Later starts show the pause screen,
 * pause TimeManager and set the sound and vibrate buttons from GameConfig, and onStop resumes time
 * and hides the ad. Events toggle and store the sound and vibrate settings, resume the game,
 * restart the current mode or go back to mode selection.
 */
package com.zenvetix.en.gm.archermaster.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.en.gm.archermaster.IActivityListener;
import com.zenvetix.en.gm.archermaster.config.GameConfig;
import com.zenvetix.en.gm.archermaster.rule.AppConfigRule;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * @ClassName: BasePauseScene 
 * @Description: 基本的暂停子场景
 */
public abstract class BasePauseScene extends SceneBase
{
	/**
	 * 是否被初始化过
	 */
	private boolean isRuned;
	
	/* (non-Javadoc)
	 * @see com.zenvetix.andengine.scene.SceneBase#onStart()
	 */
	@Override
	public void onStart() {
		
		//首次打开时延迟0.1秒直接返回父场景
		if (!isRuned)
		{
			// isRuned is an instance field, so only the first display of each pause scene instance
			// takes this path.
			isRuned = true;
			TimerHandler mTimerHandler = new TimerHandler(0.1f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					showParentScene();
				}
			});
			mScene.registerUpdateHandler(mTimerHandler);
		}else
		{
			getScene().setBackgroundEnabled(false);
			((IActivityListener) WSWAndEngineActivity.getInstance()).showAD();
			//隐藏加载图片
			mEntityManager.getEntity("loadingBg").getEntity().setVisible(false);
			TimeManager.pause();
			//设置按钮状态
			PushButton btnSound = (PushButton)mEntityManager.getEntity("btn_sound");
			// A pushed button means the setting is off, which is why the flag is negated.
			btnSound.setPushed(!GameConfig.isPlaySound);
			PushButton btnVibrate = (PushButton)mEntityManager.getEntity("btn_shake");
			btnVibrate.setPushed(!GameConfig.isVibrate);
		}
	}

	/* (non-Javadoc)
	 * @see com.zenvetix.andengine.scene.SceneBase#onEvent(java.lang.String)
	 */
	@Override
	public void onEvent(String message) {
		if (message.equals("OnShake"))
		{
			// Each toggle flips the shared flag, stores it through AppConfigRule and then enables
			// or disables the matching manager.
			GameConfig.isVibrate = !GameConfig.isVibrate;
			AppConfigRule mAppConfigRule = new AppConfigRule(WSWAndEngineActivity.getInstance());
			mAppConfigRule.changeState("isVibrate",GameConfig.isVibrate);
			VibratorManager.enable(GameConfig.isVibrate);
		}else if (message.equals("OnSound"))
		{
			GameConfig.isPlaySound = !GameConfig.isPlaySound;
			AppConfigRule mAppConfigRule = new AppConfigRule(WSWAndEngineActivity.getInstance());
			mAppConfigRule.changeState("isPlaySound",GameConfig.isPlaySound);
			AudioManager.enable(GameConfig.isPlaySound);
		}
		else if (message.equals("OnGame"))
		{
			//退出暂停弹出
			showParentScene();
		}
		else if(message.equals("OnReturn"))
		{
			//返回模式选择
			BaseModeScene mBaseModeScene = (BaseModeScene)mParentScene;
			//销毁定时器
			mBaseModeScene.destroyTimer();
			// The parent must be a BaseModeScene. Its timer is destroyed before the scene change
			// so that it does not keep firing.
			transitScene(ModeSelectScene.class);
		}
		else if(message.equals("OnReGame"))
		{
			//重新开始
			transitScene(GameConfig.mPlayModeScene);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.zenvetix.andengine.scene.SceneBase#onStop()
	 */
	@Override
	public void onStop() {
		// Undoes the TimeManager.pause from onStart.
		TimeManager.resume();
		((IActivityListener) WSWAndEngineActivity.getInstance()).hideAD();
	}
	
	/**
	 * 重写按回键，暂停界面就不能直接退出
	 */
	@Override
	public boolean onPressBack() {
		// Returning true consumes the back key, so it cannot leave the pause screen.
		return true;
	}
	
}
