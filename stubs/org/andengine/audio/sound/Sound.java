package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/**
 * AndEngine stand-in: a sound from the assets (the file must be there). This stand-in has no
 * audio output; it counts the times the sound was played.
 */
public class Sound {
	private int mPlayCount;

	public Sound(Context pContext, String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
	}

	public void play() {
		mPlayCount++;
	}

	public int getPlayCount() {
		return mPlayCount;
	}
}
