package org.andengine.opengl.texture.region;

/** AndEngine stand-in: a region cut into tiles of equal size; width and height are a tile's. */
public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
