/*
 * Holds only a tile size and count, with no texture behind it.
 */
package org.andengine.opengl.texture.region;

/** AndEngine stand-in. */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final float mTileWidth, mTileHeight;
	private final int mTileCount;

	public TiledTextureRegion(float pTileWidth, float pTileHeight, int pTileCount) {
		mTileWidth = pTileWidth;
		mTileHeight = pTileHeight;
		mTileCount = pTileCount;
	}

	public float getWidth() {
		return mTileWidth;
	}

	public float getHeight() {
		return mTileHeight;
	}

	public int getTileCount() {
		return mTileCount;
	}
}
