package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/** AndEngine stand-in: a part of the scene that takes touches. */
public interface ITouchArea {
	boolean contains(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);

	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
