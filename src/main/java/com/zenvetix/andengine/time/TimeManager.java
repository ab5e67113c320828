/*
 * Keeps the game's interval timers and drives them all from a single engine update handler. init
 * has to run once the engine exists; timers created before it runs are cleared.
 */
package com.zenvetix.andengine.time;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;

/** The game's interval timers, run by the engine's frames; pause freezes them all. */
public class TimeManager {
	private static final ArrayList<IntervalTimer> sTimers = new ArrayList<IntervalTimer>();
	private static boolean sPaused;

	/** Starts with no timers, run by the given engine. */
	public static void init(Engine pEngine) {
		// The fields are static, so state from an earlier run would otherwise remain.
		sTimers.clear();
		sPaused = false;
		pEngine.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Iterates over a copy so listeners can create or destroy timers during a tick.
				// The contains check skips a timer destroyed earlier in the same frame; a timer
				// created during the frame starts counting on the next one.
				if (!sPaused)
					for (IntervalTimer timer : new ArrayList<IntervalTimer>(sTimers))
						if (sTimers.contains(timer))
							timer.onUpdate(pSecondsElapsed);
			}

			@Override
			public void reset() {
			}
		});
	}

	public static IntervalTimer createIntervalTimer(float pInterval, IntervalTimer.IntervalTimerListener pListener) {
		IntervalTimer timer = new IntervalTimer(pInterval, pListener);
		sTimers.add(timer);
		return timer;
	}

	public static void destroyTimer(IntervalTimer pTimer) {
		sTimers.remove(pTimer);
	}

	/**
	 * Frames during a pause add nothing to any timer, so paused time is dropped rather than caught
	 * up later.
	 */
	public static void pause() {
		sPaused = true;
	}

	public static void resume() {
		sPaused = false;
	}
}
