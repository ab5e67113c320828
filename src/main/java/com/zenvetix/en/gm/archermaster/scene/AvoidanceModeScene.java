/*
 * Runs the avoidance mode on top of BaseModeScene and adds two one-shot skills, deceleration and
 * protection. Each frame, onUpdate advances the run timer, moves the archer and the objects, and
 * turns elapsed time into a displayed distance. The run stops once mRunTimes reaches
 * mArrowMaxTimes. A skill event sets isRunKill and clears isCanUseSkill so only one skill runs at
 * a time; a 4-second modifier or timer later restores both and calls initSkill to refresh the
 * buttons. The pause event freezes the run and opens the avoidance pause child scene.
 */
package com.zenvetix.en.gm.archermaster.scene;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.en.gm.archermaster.config.GameConfig;
import com.zenvetix.en.gm.archermaster.entity.IGameEnum;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * @ClassName: AvoidanceModeScene 
 * @Description: 躲避模式
 */
public class AvoidanceModeScene extends BaseModeScene implements ISceneListener
{
	/**
	 * 减速背景
	 */
	Image mDecelerationBg;
	/**
	 * 减速按钮
	 */
	Button btnDeceleration;
	/**
	 * 护盾按钮
	 */
	Button btnProtection;
	/**
	 * 技能减速是否已用
	 */
	boolean isDecelerationUsed;
	/**
	 * 技能护盾是否已用
	 */
	boolean isProtectionUsed;
	
	@Override
	public void onStart() {
		mDecelerationBg = (Image) mEntityManager.getEntity("DecelerationBg");
		btnDeceleration = (Button) mEntityManager.getEntity("btnDeceleration");
		btnProtection = (Button) mEntityManager.getEntity("btnProtection");
		
		isDecelerationUsed = false;
		// Both flags start false on every start, so each skill can be used once per run.
		isProtectionUsed = false;
		
		initSceneValues(getSceneConfig().getName(), MultiRingModeScene.class.getSimpleName());
	}
	
	/* (non-Javadoc)
	 * @see com.zenvetix.en.gm.archermaster.scene.BaseModeScene#initSkill()
	 */
	@Override
	public void initSkill() {
		// While a skill is active, both buttons are disabled. Otherwise each button stays enabled
		// until its own skill has been used.
		if (isCanUseSkill)
		{
			btnProtection.setDisable(isProtectionUsed, false);
			btnDeceleration.setDisable(isDecelerationUsed, false);
		}else
		{
			btnDeceleration.setDisable(true, false);
			btnProtection.setDisable(true, false);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.zenvetix.andengine.scene.SceneBase#onUpdate(float)
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (isRun)
		{
			playRemoveSkill(pSecondsElapsed);
			
			// During deceleration (speed 0.5), mSkillTimes and mArrowMaxTimes each grow by half
			// the elapsed time, so a 4-second slowdown pushes the run's end time back by 2
			// seconds.
			if (mCurrentSpeed == 0.5)
			{
				mSkillTimes += mCurrentSpeed * pSecondsElapsed;
				//规划时间
				mArrowMaxTimes += (mCurrentSpeed > 1 ? -1 : 1) * mCurrentSpeed * pSecondsElapsed; 
			}else if (mCurrentSpeed == 2.0f) 
			{
				mSkillTimes -= pSecondsElapsed;
				mArrowMaxTimes -= pSecondsElapsed;
			}
			
			// The run ends when the next step would reach mArrowMaxTimes: updates stop and the
			// target makes its final move with mScaleTargetEndListener.
			if (mRunTimes + pSecondsElapsed >= mArrowMaxTimes)
			{
				isRun = false;
				easytarget.moveTargetLast(0.2f, mScaleTargetEndListener);
			}else
			{
				mRunTimes += pSecondsElapsed;
				
				updateMoveArcher(pSecondsElapsed, mCurrentWindValue);
				
				updateMoveAndVolidate(pSecondsElapsed);
				//规划每秒需跑的路程
				float mS = 100.0f / GameConfig.GAME_TIMES;
				if (mCurrentSpeed == 1.0f)
					currentArcherMi = mRunTimes * mS - mSkillTimes * mS;
				else
				{
					//规划倍数
					float multiple = mSkillTimes > 0 ? 0.5f
							: 2.0f;
					//规划每秒跑速
					mS *= multiple;
					
					currentArcherMi += (pSecondsElapsed * mS);
				}
				
				setDistance(Math.round(currentArcherMi));
				
				loadMoveObject(false);
				
				loadMoveSkyProp();
				
				onBaseUpdate(pSecondsElapsed);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.zenvetix.andengine.scene.SceneBase#onEvent(java.lang.String)
	 */
	@Override
	public void onEvent(String message) {
		
		// Skill events are ignored unless the run is going, and isRunKill keeps a second skill
		// from starting while one is active.
		if (message.equals("OnDeceleration") && isRun)
		{
			//判断是否已使用技能
			if (!isRunKill)
			{
				SoundManager.play("deceleration_click");
				
				isRunKill = true;
				
				mSkillSprite = btnDeceleration;
				
				mSkillType = IGameEnum.EnumSkill.Deceleration;
				
				sumSeconds = 0;
				
				btnDeceleration.setDisable(true, false);
				
				mDecelerationBg.getEntity().setVisible(true);
				// Standard alpha blending is set so that the background's fade from opaque to
				// transparent over 4 seconds shows on screen.
				mDecelerationBg.getEntity().setBlendFunction(GL10.GL_SRC_ALPHA,
						GL10.GL_ONE_MINUS_SRC_ALPHA);

				mCurrentSpeed = 0.5f;
				
				mArcherSpriter.playDeceleration(4.0f);
				
				AlphaModifier mAlphaModifier = new AlphaModifier(4.0f, 1f, 0f,
						new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								// Once the 4-second fade ends, speed returns to normal and the
								// skill lock is lifted; initSkill then leaves only the unused
								// skill's button enabled.
								mDecelerationBg.getEntity().setVisible(false);
								
								mCurrentSpeed = 1.0f;
								
								isRunKill = false;
								
								isCanUseSkill = true;
								
								initSkill();
							}
						});
				
				mDecelerationBg.getEntity().registerEntityModifier(mAlphaModifier);
				
				isDecelerationUsed = true;
				isCanUseSkill = false;
				
				initSkill();
			}
		}else if (message.equals("OnProtection") && isRun)
		{
			//判断是否已使用技能
			if (!isRunKill)
			{
				SoundManager.play("protection_click");
				
				isRunKill = true;
				
				mSkillSprite = btnProtection;
				
				mSkillType = IGameEnum.EnumSkill.Protection;
				
				sumSeconds = 0;
				
				btnProtection.setDisable(true, false);

				mArcherSpriter.playProtection(4.0f);
				//护盾结束后恢复技能可用
				TimerHandler mTimerHandler = new TimerHandler(4.0f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						isRunKill = false;
						
						isCanUseSkill = true;
						
						initSkill();
					}
				});
				getScene().registerUpdateHandler(mTimerHandler);
				
				isProtectionUsed = true;
				isCanUseSkill = false;
				
				initSkill();
			}
		}
		else if (message.equals("OnPause"))
		{
			// isPauseRun records whether the run was going. The sensor listener and the update
			// loop are stopped before the pause scene is shown.
			isPauseRun = isRun;
			runSensorEventListener(false);
			isRun = false;
			if (mArcherSpriter != null)
				mArcherSpriter.pause();
			showChildScene(AvoidanceModePauseScene.class.getSimpleName());
		}
	}
}
