package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

/**
 * AndEngine stand-in: an activity that holds the engine. The game is created when the activity
 * first resumes (as AndEngine does once its surface exists): resources, then the scene, then
 * onGameCreated. Pausing the activity stops the engine and pauses the game; resuming restarts
 * both.
 */
public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated;

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources();

	public abstract Scene onCreateScene();

	public abstract void onGameCreated();

	public abstract void onPauseGame();

	public abstract void onResumeGame();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		onSetContentView();
	}

	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine);
		setContentView(mRenderSurfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
		if (!mGameCreated) {
			mGameCreated = true;
			onCreateResources();
			mEngine.setScene(onCreateScene());
			onGameCreated();
		} else {
			onResumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
		if (mGameCreated)
			onPauseGame();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}
}
