package com.zenvetix.andengine.audio;

import com.zenvetix.andengine.WSWAndEngineActivity;

import java.io.IOException;

/** Plays the game's sounds by name, while the AudioManager has them on. */
public class SoundManager {
	public static void play(String pName) {
		if (!AudioManager.isEnabled())
			return;
		try {
			WSWAndEngineActivity.getResourceManager().getSound(pName).play();
		} catch (IOException e) {
			throw new IllegalArgumentException("No sound " + pName, e);
		}
	}
}
