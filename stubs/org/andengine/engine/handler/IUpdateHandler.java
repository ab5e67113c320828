package org.andengine.engine.handler;

/** AndEngine stand-in: something updated once a frame with the seconds since the last frame. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
