/*
 * Holds text within a character limit; the font and wrap settings are only stored here, whereas
 * AndEngine uses them to lay out the lines.
 */
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** AndEngine stand-in: a line of text in a font, with room for a given number of characters. */
public class Text extends Entity {
	private final Font mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;
	private TextOptions.AutoWrap mAutoWrap = TextOptions.AutoWrap.NONE;
	private float mAutoWrapWidth;

	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		setText(pText);
	}

	public void setText(CharSequence pText) {
		if (pText.length() > mCharactersMaximum)
			throw new IllegalArgumentException("Characters: maximum: '" + mCharactersMaximum + "' required: '"
					+ pText.length() + "'.");
		mText = pText;
	}

	public CharSequence getText() {
		return mText;
	}

	public void setAutoWrap(TextOptions.AutoWrap pAutoWrap) {
		mAutoWrap = pAutoWrap;
	}

	public void setAutoWrapWidth(float pAutoWrapWidth) {
		mAutoWrapWidth = pAutoWrapWidth;
	}

	public static class TextOptions {
		public enum AutoWrap {
			NONE, WORDS
		}
	}
}
