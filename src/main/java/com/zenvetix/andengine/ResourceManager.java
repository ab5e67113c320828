/*
 * Holds the assets that entities look up while building and playing. Textures and fonts are stored
 * under a key joining the scene's name and the asset name, so two scenes can each declare an asset
 * with the same name; sounds are shared by all scenes and keyed by name alone. A texture or font
 * must be loaded, in practice by a scene's layout, before any get call for it, which otherwise
 * throws. Sounds load on their first request and are reused after that.
 */
package com.zenvetix.andengine;

import android.content.Context;
import android.graphics.Typeface;

import com.zenvetix.andengine.scene.SceneBase;

import java.io.IOException;
import java.util.HashMap;

import org.andengine.audio.sound.Sound;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;

/**
 * The textures and fonts that each scene's layout declares, by scene and name, and the sounds,
 * by name (assets sfx/NAME.wav).
 */
public class ResourceManager {
	private final Context mContext;
	/**
	 * Keys come from key(); loading again under the same key replaces the earlier region.
	 */
	private final HashMap<String, ITiledTextureRegion> mTextures = new HashMap<String, ITiledTextureRegion>();
	private final HashMap<String, Font> mFonts = new HashMap<String, Font>();
	private final HashMap<String, Sound> mSounds = new HashMap<String, Sound>();

	public ResourceManager(Context pContext) {
		mContext = pContext;
	}

	/**
	 * For example, a scene class named MenuScene and the name "play" give the key
	 * "MenuScene/play".
	 */
	private static String key(SceneBase pScene, String pName) {
		return pScene.getSceneConfig().getName() + "/" + pName;
	}

	/** Loads assets gfx/NAME.png, cut into the given tiles side by side. */
	public void loadTexture(SceneBase pScene, String pName, int pTiles) throws IOException {
		// The image is cut into pTiles columns and one row, so tiles="3" gives three frames, each
		// a third of the image's width.
		mTextures.put(key(pScene, pName),
				TextureRegionFactory.createTiledFromAsset(mContext, "gfx/" + pName + ".png", pTiles, 1));
	}

	public ITiledTextureRegion getTiledTextureRegion(SceneBase pScene, String pName) {
		ITiledTextureRegion region = mTextures.get(key(pScene, pName));
		if (region == null)
			throw new IllegalArgumentException("No texture " + key(pScene, pName));
		return region;
	}

	public void loadFont(SceneBase pScene, String pName, float pSize) {
		// Every font uses the platform's default typeface; only the size differs between names.
		mFonts.put(key(pScene, pName), new Font(Typeface.DEFAULT, pSize));
	}

	public Font getFont(SceneBase pScene, String pName) {
		Font font = mFonts.get(key(pScene, pName));
		if (font == null)
			throw new IllegalArgumentException("No font " + key(pScene, pName));
		return font;
	}

	/**
	 * A sound is built on the first call for its name and then cached; an IOException from
	 * building it goes to the caller and nothing is cached.
	 */
	public Sound getSound(String pName) throws IOException {
		Sound sound = mSounds.get(pName);
		if (sound == null) {
			sound = new Sound(mContext, "sfx/" + pName + ".wav");
			mSounds.put(pName, sound);
		}
		return sound;
	}
}
