/*
 * A still picture: a Sprite over the scene's texture, sized by the config or by the texture
 * wherever the width or height is 0.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.EntityConfig;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/** A picture: a sprite of its texture. */
public class Image extends BaseEntity {
	@Override
	protected Entity createEntity(EntityConfig pConfig) {
		ITextureRegion region = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase,
				pConfig.getTextureRegion());
		return new Sprite(pConfig.getX(), pConfig.getY(), size(pConfig.getWidth(), region.getWidth()),
				size(pConfig.getHeight(), region.getHeight()), region, activity().getVertexBufferObjectManager());
	}

	@Override
	public Sprite getEntity() {
		// Narrows the type for callers; createEntity here only returns a Sprite.
		return (Sprite) mEntity;
	}
}
