/*
 * A text entity drawn in a font that the scene's layout declared. The font name is looked up
 * within this scene, so an unknown name throws.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.EntityConfig;

import org.andengine.entity.Entity;

/** A text in one of the scene's fonts, with room for 100 characters. */
public class Text extends BaseEntity {
	@Override
	protected Entity createEntity(EntityConfig pConfig) {
		return new org.andengine.entity.text.Text(pConfig.getX(), pConfig.getY(),
				WSWAndEngineActivity.getResourceManager().getFont(mSceneBase, pConfig.getFont()), pConfig.getText(), 100,
				activity().getVertexBufferObjectManager());
	}

	@Override
	public org.andengine.entity.text.Text getEntity() {
		return (org.andengine.entity.text.Text) mEntity;
	}

	/**
	 * The new string has to fit the 100-character capacity set in createEntity.
	 */
	public void setText(String pText) {
		getEntity().setText(pText);
	}
}
