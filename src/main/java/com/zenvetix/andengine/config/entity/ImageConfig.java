/*
 * Config whose create builds an Image; everything else comes from EntityConfig.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Image;

/** How to build an Image. */
public class ImageConfig extends EntityConfig {
	@Override
	protected Class<? extends BaseEntity> getEntityClass() {
		return Image.class;
	}
}
