package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.input.touch.TouchEvent;

import org.andengine.entity.Entity;

/**
 * AndEngine stand-in: the root of a scene tree. A child scene shown over it takes the updates and
 * touches; the touch areas get a touch front to back (last registered first), then the scene's
 * touch listener.
 */
public class Scene extends Entity {
	private Scene mChildScene;
	private boolean mBackgroundEnabled = true;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();

	public void setChildScene(Scene pChildScene) {
		mChildScene = pChildScene;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	public void setBackgroundEnabled(boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) {
		mOnSceneTouchListener = pListener;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mChildScene != null)
			mChildScene.onUpdate(pSecondsElapsed);
		else
			super.onManagedUpdate(pSecondsElapsed);
	}

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (mChildScene != null)
			return mChildScene.onSceneTouchEvent(pSceneTouchEvent);
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
			ITouchArea area = mTouchAreas.get(i);
			if (area.contains(x, y)) {
				float[] local = area.convertSceneToLocalCoordinates(x, y);
				if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1]))
					return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
