package org.andengine.opengl.font;

import android.graphics.Typeface;

/** AndEngine stand-in: a typeface at a size. */
public class Font {
	private final Typeface mTypeface;
	private final float mSize;

	public Font(Typeface pTypeface, float pSize) {
		mTypeface = pTypeface;
		mSize = pSize;
	}
}
