/*
 * Shows a vertically scrollable list of achievement rows. onStart shows an ad, looks up the
 * mainContent container and fills it with one bar per achievement from AchievementInfoRule, and
 * each bar carries its name and remark texts. Touch handling drags mainContent by the finger's
 * vertical movement. On release, or when the finger reaches the top or bottom band, it animates
 * the container back into the range 0 to -656, and isOut stops that snap from repeating until the
 * next press. Both the return event and the back key lead to IndexScene.
 */
package com.zenvetix.en.gm.archermaster.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.ImageConfig;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.archermaster.IActivityListener;
import com.zenvetix.en.gm.archermaster.entity.AchievementInfo;
import com.zenvetix.en.gm.archermaster.rule.AchievementInfoRule;

import java.util.ArrayList;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

/**
 * @ClassName: AchievementScene 
 * @Description: 成就场景
 */
public class AchievementScene extends SceneBase
{
	/**
	 * 内容容器
	 */
	BaseEntity mainContent;
	/**
	 * 按下后移动Y
	 */
	private static float mOldY;
	/**
	 * 是否已滑出屏
	 */
	boolean isOut;
	
	/* (non-Javadoc)
	 * @see com.zenvetix.andengine.scene.SceneBase#onStart()
	 */
	@Override
	public void onStart()
	{
		((IActivityListener) WSWAndEngineActivity.getInstance()).showAD();

		// mainContent has to be fetched before loadAchievements runs, because every bar is
		// attached to it.
		mainContent = mEntityManager.getEntity("mainContent");
		
		loadAchievements();
		
		// Cleared so that the first touch in an edge band can still trigger a snap-back.
		isOut = false;
	}
	
	/**
	 * @Title: loadAchievements
	 * @Description: 为每个成就创建一行
	 * @return void
	 */
	private void loadAchievements() {
		AchievementInfoRule mAchievementInfoRule = new AchievementInfoRule(WSWAndEngineActivity.getInstance());
		ArrayList<AchievementInfo> mAchievements = mAchievementInfoRule.getAchievements();
		
		// Rows start at (20, 116) inside mainContent and each following row sits 135 units lower
		// (251 - 116), so the third row is at y 386; an empty list adds no rows.
		int x = 20;
		int y = 116;
		
		for (AchievementInfo mAchievementInfo : mAchievements)
		{
			createAchievementBar(x,y,mAchievementInfo);
			
			y += 251 - 116;
		}
		
	}

	/**
	 * @Title: createAchievementBar
	 * @Description: 创建成就条并加入内容容器
	 * @param x
	 * @param y
	 * @param mAchievementInfo
	 * @return void
	 */
	private void createAchievementBar(float x,float y,
			AchievementInfo mAchievementInfo) {
		
		//初始化按钮配置
		ImageConfig mBarConfig = new ImageConfig();
		mBarConfig.setX(x);
		mBarConfig.setY(y);
		mBarConfig.setHeight(128);
		mBarConfig.setWidth(446);
		
		// isStart picks the unlocked or the locked bar texture; the bar size is fixed at 446 by
		// 128 either way.
		if (mAchievementInfo.isStart())
			mBarConfig.setTextureRegion("bar_unlock");
		else
			mBarConfig.setTextureRegion("bar_lock");
		
		Image achievementBar = (Image) mBarConfig.create(mEntityManager);
		
		// Positions are relative to the bar: the name sits at (106, 20), holds up to 500
		// characters and wraps at word boundaries within a width of 300.
		Text mName = new Text(106, 20,
				WSWAndEngineActivity.getResourceManager().getFont(this, "modeFont"), mAchievementInfo.getName(), 500,
				WSWAndEngineActivity
						.getInstance()
						.getVertexBufferObjectManager());
		mName.setAutoWrap(Text.TextOptions.AutoWrap.WORDS);
		mName.setAutoWrapWidth(300);
		achievementBar.getEntity().attachChild(mName);
		
		// The remark sits below the name at y 70, holds up to 180 characters and wraps within a
		// width of 250.
		Text mRemark = new Text(106, 70, 
				WSWAndEngineActivity.getResourceManager().getFont(this, "scoreFont"), mAchievementInfo.getRemark(),180,
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		mRemark.setAutoWrap(Text.TextOptions.AutoWrap.WORDS);
		mRemark.setAutoWrapWidth(250);
		achievementBar.getEntity().attachChild(mRemark);
		
		// The bar is detached from any parent it got while being created before it is put under
		// mainContent, because AndEngine refuses to attach an entity that already has a parent.
		achievementBar.getEntity().detachSelf();
		mainContent.getEntity().attachChild(achievementBar.getEntity());
	}

	/* (non-Javadoc)
	 * @see com.zenvetix.andengine.scene.SceneBase#onSceneTouchEvent(org.andengine.entity.scene.Scene, org.andengine.input.touch.TouchEvent)
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		super.onSceneTouchEvent(pScene, pSceneTouchEvent);
		// Touches at y 110 or less, or at 663 or more, count as leaving the list area. The content
		// snaps back once, and isOut blocks repeats until a new press inside the area. The method
		// returns true here, so the event goes no further.
		if(pSceneTouchEvent.getY() <=110 || pSceneTouchEvent.getY() >= 663) {
			if (!isOut) {
				float y = mainContent.getEntity().getY();
				// Content y is kept between -656 (scrolled to the bottom) and 0 (top). An
				// overshoot is animated back over 0.2 seconds; for example, y -700 moves to -656.
				if (y < -656) {
					y = -656;
					MoveYModifier mMoveYModifier = new MoveYModifier(0.2f, mainContent.getEntity().getY(), y);
					mainContent.getEntity().registerEntityModifier(mMoveYModifier);
				}else if (y > 0) {
					y = 0;
					MoveYModifier mMoveYModifier = new MoveYModifier(0.2f, mainContent.getEntity().getY(), y);
					mainContent.getEntity().registerEntityModifier(mMoveYModifier);
				}
				isOut = true;
			}
			return true;
		}
		if(pSceneTouchEvent.isActionDown()){
			isOut = false;
			mOldY = pSceneTouchEvent.getY();
		}
		else if(pSceneTouchEvent.isActionMove()) {
			// Moves the content by the finger's change since the last event: with mOldY 300 and
			// the finger at 280, the content moves up 20. mOldY is then updated so the changes do
			// not add up twice.
			float y = mainContent.getEntity().getY() + (pSceneTouchEvent.getY() - mOldY);
			mainContent.getEntity().setPosition(0, y);
			mOldY = pSceneTouchEvent.getY();
		}else
		{
			// Any other action, such as a release, applies the same snap-back into the 0 to -656
			// range.
			float y = mainContent.getEntity().getY();
			if (y < -656) {
				y = -656;
				MoveYModifier mMoveYModifier = new MoveYModifier(0.2f, mainContent.getEntity().getY(), y);
				mainContent.getEntity().registerEntityModifier(mMoveYModifier);
			}else if (y > 0) {
				y = 0;
				MoveYModifier mMoveYModifier = new MoveYModifier(0.2f, mainContent.getEntity().getY(), y);
				mainContent.getEntity().registerEntityModifier(mMoveYModifier);
			}
		}
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.zenvetix.andengine.scene.SceneBase#onEvent(java.lang.String)
	 */
	@Override
	public void onEvent(String message) {
		super.onEvent(message);
		if (message.equals("OnReturn")) {
			transitScene(IndexScene.class);
		}
	}

	/**
	 * 实现按回键操作
	 */
	@Override
	public boolean onPressBack() {
		// The back key takes the same path as the return event, and returning true marks the key
		// as consumed.
		onEvent("OnReturn");
		return true;
	}
}
