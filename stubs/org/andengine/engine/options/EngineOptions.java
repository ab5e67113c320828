package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;

/** AndEngine stand-in: the engine's camera; the whole view shows it. */
public class EngineOptions {
	private final Camera mCamera;

	public EngineOptions(Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}
}
