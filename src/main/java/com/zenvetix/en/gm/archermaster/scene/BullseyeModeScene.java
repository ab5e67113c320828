/*
 * Runs the bullseye mode on BaseModeScene's run loop with no skills, since initSkill does nothing.
 * onUpdate uses the same time-to-distance logic as avoidance mode. The pause event halts the run
 * and opens the bullseye pause child scene.
 */
package com.zenvetix.en.gm.archermaster.scene;

import com.zenvetix.en.gm.archermaster.config.GameConfig;

import org.andengine.entity.Entity;

/**
 * @ClassName: BullseyeModeScene 
 * @Description: 命中靶心模式场景
 */
public class BullseyeModeScene extends BaseModeScene
{
	
	@Override
	public void onStart() {
		initSceneValues("BullseyeModeScene", null);
		Entity accelerationBg = getEntityManager().getEntity("BullseyeModeAccelerationBg").getEntity();
		// Scales the background about its top-left corner, by 2.4 horizontally and about 2.4024
		// vertically, so it grows right and down from its position.
		accelerationBg.setScaleCenter(0, 0);
		accelerationBg.setScale(2.4f, 2.4024024f);
	}
	
	/* (non-Javadoc)
	 * @see com.zenvetix.en.gm.archermaster.scene.BaseModeScene#initSkill()
	 */
	@Override
	public void initSkill() {
	}
	
	/* (non-Javadoc)
	 * @see com.zenvetix.andengine.scene.SceneBase#onUpdate(float)
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (isRun) {

			if (mCurrentSpeed == 0.5) {
				mSkillTimes += mCurrentSpeed * pSecondsElapsed;
				// 规划时间
				mArrowMaxTimes += (mCurrentSpeed > 1 ? -1 : 1)
						* mCurrentSpeed * pSecondsElapsed;
			} else if (mCurrentSpeed == 2.0f) {
				mSkillTimes -= pSecondsElapsed;
				mArrowMaxTimes -= pSecondsElapsed;
			}

			// Same end-of-run test as avoidance mode: the run stops when the next step would reach
			// mArrowMaxTimes.
			if (mRunTimes + pSecondsElapsed >= mArrowMaxTimes) {
				isRun = false;
				easytarget.moveTargetLast(0.2f, mScaleTargetEndListener);
			} else {
				mRunTimes += pSecondsElapsed;

				updateMoveArcher(pSecondsElapsed, mCurrentWindValue);

				updateMoveAndVolidate(pSecondsElapsed);
				// 规划每秒需跑的路程
				float mS = 100.0f / GameConfig.GAME_TIMES;
				// At speed 1 the distance is (mRunTimes - mSkillTimes) * mS; at any other speed it
				// is added per frame.
				if (mCurrentSpeed == 1.0f)
					currentArcherMi = mRunTimes * mS - mSkillTimes * mS;
				else {
					// 规划倍数
					float multiple = mSkillTimes > 0 ? 0.5f
							: 2.0f;
					// 规划每秒跑速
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
		if (message.equals("OnPause"))
		{
			// Unlike avoidance mode, no sensor listener is stopped here before the pause scene is
			// shown.
			isPauseRun = isRun;
			isRun = false;
			if (mArcherSpriter != null)
				mArcherSpriter.pause();
			showChildScene(BullseyeModePauseScene.class.getSimpleName());
		}
	}
}
