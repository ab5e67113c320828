package com.zenvetix.andengine.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.SceneConfig;
import com.zenvetix.andengine.entity.EntityManager;

import java.util.HashMap;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.input.touch.TouchEvent;

/**
 * A scene of the game. Each start builds its entities afresh from its layout (assets
 * scenes/NAME.xml, or the layout of the nearest superclass that has one), then calls onStart. A
 * child scene shows over its parent, which stands still meanwhile; the child keeps its instance
 * while the parent lives.
 */
public abstract class SceneBase implements IOnSceneTouchListener {
	protected Scene mScene;
	protected EntityManager mEntityManager;
	protected SceneBase mParentScene;
	protected SceneBase mCurrentChildScene;
	private final SceneConfig mSceneConfig = new SceneConfig(getClass().getSimpleName());
	private final HashMap<String, SceneBase> mChildScenes = new HashMap<String, SceneBase>();

	public void onStart() {
	}

	public void onStop() {
	}

	public void onUpdate(float pSecondsElapsed) {
	}

	public void onEvent(String pEvent) {
	}

	/** Back while this scene is shown; by default its child scene takes it. */
	public boolean onPressBack() {
		return mCurrentChildScene != null && mCurrentChildScene.onPressBack();
	}

	/** Called when the child scene shown over this one has gone. */
	public void onChildSceneClosed() {
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

	public Scene getScene() {
		return mScene;
	}

	public EntityManager getEntityManager() {
		return mEntityManager;
	}

	public SceneConfig getSceneConfig() {
		return mSceneConfig;
	}

	public SceneBase getCurrentChildScene() {
		return mCurrentChildScene;
	}

	public void start() {
		mScene = new Scene();
		mScene.setOnSceneTouchListener(this);
		mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				SceneBase.this.onUpdate(pSecondsElapsed);
			}

			@Override
			public void reset() {
			}
		});
		mEntityManager = new EntityManager(this);
		for (Class<?> c = getClass(); c != SceneBase.class; c = c.getSuperclass())
			if (mEntityManager.load(c.getSimpleName(), mScene))
				break;
		onStart();
	}

	/** Stops the child scene shown, if any, then this one. */
	public void stop() {
		if (mCurrentChildScene != null)
			mCurrentChildScene.onStop();
		onStop();
	}

	public void transitScene(Class<? extends SceneBase> pSceneClass) {
		WSWAndEngineActivity.getInstance().transitScene(pSceneClass);
	}

	public void showChildScene(String pName) {
		SceneBase child = mChildScenes.get(pName);
		if (child == null) {
			child = WSWAndEngineActivity.getInstance().createScene(pName);
			child.mParentScene = this;
			mChildScenes.put(pName, child);
		}
		mCurrentChildScene = child;
		child.start();
		mScene.setChildScene(child.mScene);
	}

	/** Closes this child scene and hands back to its parent. */
	public void showParentScene() {
		mParentScene.mScene.clearChildScene();
		mParentScene.mCurrentChildScene = null;
		onStop();
		mParentScene.onChildSceneClosed();
	}
}
