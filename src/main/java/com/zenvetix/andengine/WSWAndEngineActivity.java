/*
 * Ties the engine's lifecycle to the scene system. onCreate publishes the activity and a new
 * ResourceManager through static getters, so scenes and entities can reach them without
 * references. The engine then asks for options (camera size from loadEngineConfig), resources (the
 * timers are reset) and a scene, at which point the subclass registers its scene classes. Once the
 * game is created, the first registered scene is built and set on the engine, and Back presses go
 * to whichever scene is current.
 */
package com.zenvetix.andengine;

import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;

import java.util.LinkedHashMap;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The game's activity: keeps the registered scenes, shows the first one when the game is created,
 * moves between them and hands Back to the scene shown.
 */
public abstract class WSWAndEngineActivity extends BaseGameActivity {
	private static WSWAndEngineActivity sInstance;
	private static ResourceManager sResourceManager;

	/**
	 * Keyed by simple class name, in registration order. A later class with the same simple name
	 * replaces the earlier one but keeps its place in that order.
	 */
	private final LinkedHashMap<String, Class<? extends SceneBase>> mSceneClasses = new LinkedHashMap<String, Class<? extends SceneBase>>();
	private SceneBase mCurrentScene;
	protected float mCameraWidth;
	protected float mCameraHeight;

	public static WSWAndEngineActivity getInstance() {
		return sInstance;
	}

	public static ResourceManager getResourceManager() {
		return sResourceManager;
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// Both statics are set before super.onCreate, so the engine callbacks that follow can
		// already use them.
		sInstance = this;
		sResourceManager = new ResourceManager(this);
		super.onCreate(pSavedInstanceState);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Must run before the Camera is built, since the camera reads the two size fields that
		// subclasses may set there.
		loadEngineConfig();
		return new EngineOptions(new Camera(0, 0, mCameraWidth, mCameraHeight));
	}

	/** The size of the game field. */
	protected void loadEngineConfig() {
		mCameraWidth = 480;
		mCameraHeight = 800;
	}

	@Override
	public void onCreateResources() {
		// Clears timers and pause state left in the static TimeManager from an earlier run.
		TimeManager.init(mEngine);
	}

	@Override
	public Scene onCreateScene() {
		registerScenes();
		// This blank scene only fills the engine's slot until onGameCreated sets the first real
		// scene.
		return new Scene();
	}

	protected abstract void registerScenes();

	protected void registerScene(Class<? extends SceneBase> pSceneClass) {
		mSceneClasses.put(pSceneClass.getSimpleName(), pSceneClass);
	}

	/** Shows the first registered scene. */
	@Override
	public void onGameCreated() {
		// If registerScenes registered nothing, next() throws NoSuchElementException.
		transitScene(mSceneClasses.values().iterator().next());
	}

	@Override
	public void onPauseGame() {
	}

	@Override
	public void onResumeGame() {
	}

	public SceneBase getCurrentScene() {
		return mCurrentScene;
	}

	/** Stops the scene shown and starts a new instance of the given one. */
	public void transitScene(Class<? extends SceneBase> pSceneClass) {
		// The old scene stops before the new one is built, so its onStop runs while it is still
		// the current scene.
		if (mCurrentScene != null)
			mCurrentScene.stop();
		// Each transit builds a new instance, so a scene keeps no state between visits.
		mCurrentScene = createScene(pSceneClass.getSimpleName());
		mCurrentScene.start();
		mEngine.setScene(mCurrentScene.getScene());
	}

	public SceneBase createScene(String pName) {
		try {
			// An unregistered name makes get return null, and the resulting NullPointerException
			// is caught here. A class without an accessible no-argument constructor ends up here
			// as well.
			return mSceneClasses.get(pName).newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("Scene not registered: " + pName, e);
		}
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK && mCurrentScene != null) {
			// Back is consumed whenever a scene is shown, whatever onPressBack returns, so Back
			// never reaches the default handling then.
			mCurrentScene.onPressBack();
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	public void killMyself() {
		// Killing the process right after finish() drops all static state (instance, resources,
		// timers, settings) before the next launch.
		finish();
		Process.killProcess(Process.myPid());
	}
}
