/*
 * Config whose create builds a Button; attribute parsing and all fields come from EntityConfig.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Button;

/** How to build a Button. */
public class ButtonConfig extends ImageConfig {
	@Override
	protected Class<? extends BaseEntity> getEntityClass() {
		return Button.class;
	}
}
