/*
 * Keeps a tile index that changes nothing drawn when set, unlike AndEngine's TiledSprite, which
 * redraws with the chosen tile.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** AndEngine stand-in: a sprite that shows one tile of its region at a time. */
public class TiledSprite extends Sprite {
	private final int mTileCount;
	private int mCurrentTileIndex;

	public TiledSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getTileCount() {
		return mTileCount;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}
}
