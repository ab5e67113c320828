package com.zenvetix.en.gm.archermaster.scene;

import android.graphics.Point;
import android.hardware.SensorEvent;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.en.gm.archermaster.IActivityListener;
import com.zenvetix.en.gm.archermaster.config.GameConfig;
import com.zenvetix.en.gm.archermaster.entity.AchievementInfo;
import com.zenvetix.en.gm.archermaster.entity.IGameEnum;
import com.zenvetix.en.gm.archermaster.entity.IUpdatePropAction;
import com.zenvetix.en.gm.archermaster.entity.ModeInfo;
import com.zenvetix.en.gm.archermaster.entity.PointFloat;
import com.zenvetix.en.gm.archermaster.rule.AchievementInfoRule;
import com.zenvetix.en.gm.archermaster.rule.GrassAngleTransformationRule;
import com.zenvetix.en.gm.archermaster.rule.ModeInfoRule;
import com.zenvetix.en.gm.archermaster.rule.PoolRule;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

/**
 * A run of a game mode. The arrow flies toward the target for mArrowMaxTimes seconds while
 * tilting the phone and the wind move it sideways; grass, clouds and sky props stream toward the
 * player along GrassAngleTransformationRule's paths. When the time is up the target makes its last
 * move and the score comes from how far the arrow is from its centre. The numbers come from
 * GameConfig.xml, under the mode's name and "archer".
 */
public abstract class BaseModeScene extends SceneBase implements ISceneListener, IntervalTimer.IntervalTimerListener {
	static Random sRandom = new Random();

	protected boolean isRun;
	protected boolean isPauseRun;
	/** A skill is running. */
	protected boolean isRunKill;
	protected boolean isCanUseSkill;
	protected Button mSkillSprite;
	protected IGameEnum.EnumSkill mSkillType;
	protected float sumSeconds;
	protected float mCurrentSpeed;
	protected float mSkillTimes;
	protected float mArrowMaxTimes;
	protected float mRunTimes;
	protected float mCurrentWindValue;
	protected float currentArcherMi;
	protected Target easytarget;
	protected ArcherSprite mArcherSpriter;

	String mModeName;
	String mNextModeName;
	float mTilt;
	float mNextGrassTime;
	float mNextCloudTime;
	float mNextObstacleTime;
	IntervalTimer mWindTimer;
	Text txtDistance;
	Text txtWind;
	PoolRule mPoolRule;
	ArrayList<IUpdatePropAction> mPoolList;

	/** Scores the run once the target's last move has ended. */
	protected IEntityModifier.IEntityModifierListener mScaleTargetEndListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			finishRun(getScore(Math.abs(mArcherSpriter.getCenterX() - easytarget.getEndX())));
		}
	};

	float config(String pKey) {
		return GameConfig.gameConfigXMLRule.getFloat(mModeName, pKey);
	}

	static float archerConfig(String pKey) {
		return GameConfig.gameConfigXMLRule.getFloat("archer", pKey);
	}

	/** Sets up a new run of the mode and shows its pause scene, whose first start is the loading screen. */
	protected void initSceneValues(String pModeName, String pNextModeName) {
		mModeName = pModeName;
		mNextModeName = pNextModeName;
		((IActivityListener) WSWAndEngineActivity.getInstance()).hideAD();
		((IActivityListener) WSWAndEngineActivity.getInstance()).registerISceneListener(this);
		mArrowMaxTimes = GameConfig.GAME_TIMES;
		mCurrentSpeed = 1.0f;
		isCanUseSkill = true;
		mPoolRule = new PoolRule();
		mPoolList = new ArrayList<IUpdatePropAction>();
		txtDistance = (Text) mEntityManager.getEntity("txt_distance");
		txtWind = (Text) mEntityManager.getEntity("txt_wind");
		easytarget = new Target();
		mArcherSpriter = new ArcherSprite();
		onTick(null);
		mWindTimer = TimeManager.createIntervalTimer(archerConfig("windInterval"), this);
		setDistance(0);
		loadMoveObject(true);
		initSkill();
		isPauseRun = true;
		showChildScene(getSceneConfig().getName().replace("Scene", "PauseScene"));
	}

	/** A new wind, and its text. */
	@Override
	public void onTick(IntervalTimer pIntervalTimer) {
		float max = config("wind");
		mCurrentWindValue = (sRandom.nextFloat() * 2 - 1) * max;
		txtWind.setText(String.format(Locale.US, "Wind %s %.1f", mCurrentWindValue < 0 ? "<" : ">",
				Math.abs(mCurrentWindValue)));
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (!isRun)
			return;
		if (mRunTimes + pSecondsElapsed >= mArrowMaxTimes) {
			isRun = false;
			easytarget.moveTargetLast(0.2f, mScaleTargetEndListener);
			return;
		}
		mRunTimes += pSecondsElapsed;
		updateMoveArcher(pSecondsElapsed, mCurrentWindValue);
		updateMoveAndVolidate(pSecondsElapsed);
		currentArcherMi = mRunTimes * 100.0f / GameConfig.GAME_TIMES;
		setDistance(Math.round(currentArcherMi));
		loadMoveObject(false);
		loadMoveSkyProp();
		onBaseUpdate(pSecondsElapsed);
	}

	@Override
	public void onEvent(String pEvent) {
		if (pEvent.equals("OnPause")) {
			isPauseRun = isRun;
			isRun = false;
			runSensorEventListener(false);
			mArcherSpriter.pause();
			showChildScene(getSceneConfig().getName().replace("Scene", "PauseScene"));
		}
	}

	/** The run goes on as it was when the pause (or loading) scene came up. */
	@Override
	public void onChildSceneClosed() {
		isRun = isPauseRun;
		if (isRun) {
			runSensorEventListener(true);
			mArcherSpriter.resume();
		}
	}

	@Override
	public void onStop() {
		destroyTimer();
		runSensorEventListener(false);
		((IActivityListener) WSWAndEngineActivity.getInstance()).registerISceneListener(null);
	}

	public void destroyTimer() {
		if (mWindTimer != null) {
			TimeManager.destroyTimer(mWindTimer);
			mWindTimer = null;
		}
	}

	protected void runSensorEventListener(boolean pIsRun) {
		((IActivityListener) WSWAndEngineActivity.getInstance()).runSensorEventListener(pIsRun);
	}

	/** The tilt to the right, from the accelerometer's x (negative when the right side is down). */
	@Override
	public void onSensorChanged(SensorEvent pSensorEvent) {
		mTilt = -pSensorEvent.values[0] * GameConfig.sensor_Direction;
	}

	@Override
	public ArrayList<IUpdatePropAction> getPoolList() {
		return mPoolList;
	}

	@Override
	public PoolRule getPoolRule() {
		return mPoolRule;
	}

	/** The tilt and the wind move the arrow sideways, within the field. */
	protected void updateMoveArcher(float pSecondsElapsed, float pWind) {
		float speed = mTilt * archerConfig("tiltSpeed") + pWind * archerConfig("windSpeed");
		mArcherSpriter.moveTo(mArcherSpriter.getCenterX() + speed * pSecondsElapsed);
	}

	/**
	 * Moves the props on at the run's speed; an obstacle that reaches the arrow's line close to the
	 * arrow ends the run, unless the arrow is shielded.
	 */
	protected void updateMoveAndVolidate(float pSecondsElapsed) {
		for (IUpdatePropAction action : new ArrayList<IUpdatePropAction>(mPoolList)) {
			MoveProp prop = (MoveProp) action;
			if (!prop.onUpdateProp(pSecondsElapsed * mCurrentSpeed))
				continue;
			mPoolList.remove(prop);
			prop.mSprite.setVisible(false);
			mPoolRule.recycle(prop.mKind, prop);
			if (prop.mObstacle && isRun && !mArcherSpriter.isProtected()
					&& Math.abs(prop.mEnd.x - mArcherSpriter.getCenterX()) < archerConfig("hitWidth")) {
				VibratorManager.vibrate(300);
				finishRun(0);
				return;
			}
		}
	}

	protected void setDistance(int pMeters) {
		txtDistance.setText(pMeters + " m");
	}

	/** Sends grass along the ground's paths: a field of it at the start, then one every grassInterval. */
	protected void loadMoveObject(boolean pIsInit) {
		GrassAngleTransformationRule rule = GrassAngleTransformationRule.Instance;
		if (pIsInit) {
			for (int i = 0; i < 6; i++) {
				float widthM = sRandom.nextFloat() * 30;
				startProp("grass", "grassLayer", rule.getGrassBeginPoint(widthM), rule.getGrassEndPoint(widthM), false)
						.onUpdateProp(GameConfig.GAME_TIMES * i / 6f);
			}
			mNextGrassTime = 0;
			mNextCloudTime = 0;
			mNextObstacleTime = config("obstacleInterval");
			return;
		}
		for (; mNextGrassTime <= mRunTimes; mNextGrassTime += archerConfig("grassInterval")) {
			float widthM = sRandom.nextFloat() * 30;
			startProp("grass", "grassLayer", rule.getGrassBeginPoint(widthM), rule.getGrassEndPoint(widthM), false);
		}
	}

	/**
	 * Sends clouds along the sky's paths, and obstacles in a mode that has them; an obstacle comes
	 * into sight part of the way along, so that it reaches the arrow's line within the run.
	 */
	protected void loadMoveSkyProp() {
		GrassAngleTransformationRule rule = GrassAngleTransformationRule.Instance;
		for (; mNextCloudTime <= mRunTimes; mNextCloudTime += archerConfig("cloudInterval")) {
			float widthM = sRandom.nextFloat() * 30;
			startProp("cloud", "skyLayer", rule.getCloudBeginPoint(widthM), rule.getCloudEndPoint(widthM), false);
		}
		float interval = config("obstacleInterval");
		for (; interval > 0 && mNextObstacleTime <= mRunTimes; mNextObstacleTime += interval) {
			float widthM = 9 + sRandom.nextFloat() * 12;
			MoveProp obstacle = startProp("obstacle", "skyLayer", rule.getCloudBeginPoint(widthM),
					rule.getCloudEndPoint(widthM), true);
			obstacle.onUpdateProp(obstacle.mDuration * 0.6f);
		}
	}

	/** The target comes nearer as the arrow flies. */
	protected void onBaseUpdate(float pSecondsElapsed) {
		easytarget.approach(mRunTimes / mArrowMaxTimes);
	}

	/** While a skill runs, its button blinks. */
	protected void playRemoveSkill(float pSecondsElapsed) {
		if (mSkillSprite == null)
			return;
		sumSeconds += pSecondsElapsed;
		mSkillSprite.getEntity().setAlpha(isRunKill && (int) (sumSeconds * 4) % 2 == 1 ? 0.4f : 1f);
	}

	/** Points by ring: rings of ringWidth pixels from the centre, ringScore for each ring inside the hit. */
	int getScore(float pOffset) {
		int ring = (int) (pOffset / config("ringWidth"));
		int rings = (int) config("rings");
		return ring < rings ? (rings - ring) * (int) config("ringScore") : 0;
	}

	/**
	 * Saves the score, starts the next mode when it reaches that mode's StartScore and the
	 * achievements whose condition the run met, then shows the game over scene.
	 */
	void finishRun(int pScore) {
		isRun = false;
		runSensorEventListener(false);
		destroyTimer();
		ModeInfoRule modeInfoRule = new ModeInfoRule(WSWAndEngineActivity.getInstance());
		modeInfoRule.saveScore(mModeName, pScore);
		if (mNextModeName != null) {
			ModeInfo next = modeInfoRule.getModeInfo(mNextModeName);
			if (!next.isStart() && pScore >= next.getStartScore())
				modeInfoRule.modeStart(mNextModeName);
		}
		AchievementInfoRule achievementInfoRule = new AchievementInfoRule(WSWAndEngineActivity.getInstance());
		for (AchievementInfo info : achievementInfoRule.getNoStartAchievements(mModeName)) {
			float value = info.getStartType().equals("Distance") ? Math.round(currentArcherMi) : pScore;
			if (value >= info.getStartCount())
				achievementInfoRule.startAchievement(info.getId());
		}
		GameOverScene.sScore = pScore;
		transitScene(GameOverScene.class);
	}

	private MoveProp startProp(String pKind, String pLayer, PointFloat pBegin, PointFloat pEnd, boolean pObstacle) {
		MoveProp prop = (MoveProp) mPoolRule.obtain(pKind);
		if (prop == null)
			prop = new MoveProp(pKind, pLayer);
		prop.begin(pBegin, pEnd, pObstacle);
		mPoolList.add(prop);
		return prop;
	}

	private Sprite newSprite(String pTexture) {
		return new Sprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, pTexture),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
	}

	/** A prop that moves from its begin point to its end point, growing as it comes nearer. */
	class MoveProp implements IUpdatePropAction {
		final String mKind;
		final Sprite mSprite;
		PointFloat mBegin;
		PointFloat mEnd;
		boolean mObstacle;
		float mDuration;
		float mSeconds;

		MoveProp(String pKind, String pLayer) {
			mKind = pKind;
			mSprite = newSprite(pKind);
			mEntityManager.getEntity(pLayer).getEntity().attachChild(mSprite);
		}

		void begin(PointFloat pBegin, PointFloat pEnd, boolean pObstacle) {
			mBegin = pBegin;
			mEnd = pEnd;
			mObstacle = pObstacle;
			mSeconds = 0;
			mDuration = GrassAngleTransformationRule.Instance.getGrassTimes(new Point((int) pBegin.x, (int) pBegin.y),
					new Point((int) pEnd.x, (int) pEnd.y));
			mSprite.setVisible(true);
			onUpdateProp(0);
		}

		@Override
		public boolean onUpdateProp(float pSecondsElapsed) {
			mSeconds = Math.min(mDuration, mSeconds + pSecondsElapsed);
			float done = mDuration == 0 ? 1 : mSeconds / mDuration;
			mSprite.setScale(0.2f + 0.8f * done);
			mSprite.setPosition(mBegin.x + (mEnd.x - mBegin.x) * done - mSprite.getWidth() / 2,
					mBegin.y + (mEnd.y - mBegin.y) * done - mSprite.getHeight() / 2);
			return done >= 1;
		}
	}

	/** The target: it stands on the horizon in a lane, comes nearer, and ends at its lane's end point. */
	class Target {
		final Sprite mSprite;
		final PointFloat mBegin;
		final PointFloat mEnd;

		Target() {
			float widthM = 11 + sRandom.nextFloat() * 8;
			GrassAngleTransformationRule rule = GrassAngleTransformationRule.Instance;
			mBegin = rule.getTargetBeginPoint(widthM);
			mEnd = rule.getTargetEndPoint(widthM);
			mSprite = ((Image) mEntityManager.getEntity("target")).getEntity();
			approach(0);
		}

		float getEndX() {
			return mEnd.x;
		}

		void approach(float pDone) {
			mSprite.setScale(0.3f + 0.2f * pDone);
			mSprite.setPosition(mBegin.x - mSprite.getWidth() / 2, mBegin.y - mSprite.getHeight() / 2);
		}

		/** Moves to the end point at full size over the given seconds, then tells the listener. */
		void moveTargetLast(float pSeconds, IEntityModifier.IEntityModifierListener pListener) {
			float w = mSprite.getWidth() / 2;
			float h = mSprite.getHeight() / 2;
			mSprite.registerEntityModifier(new ScaleModifier(pSeconds, mSprite.getScaleX(), 1f));
			mSprite.registerEntityModifier(new MoveModifier(pSeconds, mSprite.getX(), mEnd.x - w, mSprite.getY(),
					mEnd.y - h, pListener));
		}
	}

	/** The arrow: it flies (frame animation), slows and shields for a while, and pauses. */
	class ArcherSprite {
		final AnimatedSprite mSprite;
		final Sprite mShield;

		ArcherSprite() {
			mSprite = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(
					BaseModeScene.this, "archer"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			mShield = newSprite("shield");
			mShield.setVisible(false);
			mShield.setPosition((mSprite.getWidth() - mShield.getWidth()) / 2, (mSprite.getHeight() - mShield.getHeight()) / 2);
			mSprite.attachChild(mShield);
			Entity layer = mEntityManager.getEntity("archerLayer").getEntity();
			layer.attachChild(mSprite);
			mSprite.setPosition(GrassAngleTransformationRule.Point_Archer.x - mSprite.getWidth() / 2,
					GrassAngleTransformationRule.Point_Archer.y - mSprite.getHeight() / 2);
		}

		float getCenterX() {
			return mSprite.getX() + mSprite.getWidth() / 2;
		}

		void moveTo(float pCenterX) {
			float half = mSprite.getWidth() / 2;
			mSprite.setX(Math.max(0, Math.min(480 - 2 * half, pCenterX - half)));
		}

		boolean isProtected() {
			return mShield.isVisible();
		}

		void pause() {
			mSprite.stopAnimation();
		}

		void resume() {
			mSprite.animate(100, true);
		}

		/** Tinted blue for the given seconds of the run. */
		void playDeceleration(float pSeconds) {
			mSprite.setColor(0.5f, 0.6f, 1f);
			getScene().registerUpdateHandler(new TimerHandler(pSeconds, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					mSprite.setColor(1, 1, 1);
				}
			}));
		}

		/** Shielded for the given seconds of the run. */
		void playProtection(float pSeconds) {
			mShield.setVisible(true);
			getScene().registerUpdateHandler(new TimerHandler(pSeconds, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					mShield.setVisible(false);
				}
			}));
		}
	}
}
