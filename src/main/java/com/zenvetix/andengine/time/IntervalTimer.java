package com.zenvetix.andengine.time;

/** Tells its listener each time its interval of game time has passed. */
public class IntervalTimer {
	private final float mInterval;
	private final IntervalTimerListener mListener;
	private float mSecondsElapsed;

	IntervalTimer(float pInterval, IntervalTimerListener pListener) {
		mInterval = pInterval;
		mListener = pListener;
	}

	void onUpdate(float pSecondsElapsed) {
		mSecondsElapsed += pSecondsElapsed;
		while (mSecondsElapsed >= mInterval) {
			mSecondsElapsed -= mInterval;
			mListener.onTick(this);
		}
	}

	public interface IntervalTimerListener {
		void onTick(IntervalTimer pIntervalTimer);
	}
}
