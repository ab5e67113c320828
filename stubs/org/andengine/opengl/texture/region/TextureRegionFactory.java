package org.andengine.opengl.texture.region;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * AndEngine stand-in: a tiled region from a PNG in the assets, cut into the given columns and
 * rows. It reads the image's size from its header; nothing is sent to a GPU.
 */
public class TextureRegionFactory {
	public static ITiledTextureRegion createTiledFromAsset(Context pContext, String pAssetPath, int pTileColumns,
			int pTileRows) throws IOException {
		DataInputStream in = new DataInputStream(pContext.getAssets().open(pAssetPath));
		try {
			in.skipBytes(16);
			int width = in.readInt();
			int height = in.readInt();
			return new TiledTextureRegion(width / pTileColumns, height / pTileRows, pTileColumns * pTileRows);
		} finally {
			in.close();
		}
	}
}
