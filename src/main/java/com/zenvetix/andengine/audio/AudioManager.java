/*
 * Global on/off switch for sound, on until enable(false) is called; SoundManager checks it before
 * each play.
 */
package com.zenvetix.andengine.audio;

/** Whether the game's sounds play. */
public class AudioManager {
	private static boolean sEnabled = true;

	public static void enable(boolean pEnabled) {
		sEnabled = pEnabled;
	}

	public static boolean isEnabled() {
		return sEnabled;
	}
}
