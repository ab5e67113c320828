/*
 * Global switch plus helper for vibration; while it is disabled, vibrate does nothing.
 */
package com.zenvetix.andengine.hardware;

import android.content.Context;
import android.os.Vibrator;

import com.zenvetix.andengine.WSWAndEngineActivity;

/** Whether the game vibrates the phone, and the vibrating. */
public class VibratorManager {
	private static boolean sEnabled = true;

	public static void enable(boolean pEnabled) {
		sEnabled = pEnabled;
	}

	/**
	 * Reaches the system vibrator through the running activity, so it needs one to exist.
	 */
	public static void vibrate(long pMilliseconds) {
		if (sEnabled)
			((Vibrator) WSWAndEngineActivity.getInstance().getSystemService(Context.VIBRATOR_SERVICE))
					.vibrate(pMilliseconds);
	}
}
