package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.EntityConfig;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

/** An entity of a scene, built from its config; a plain one is a layer that holds others. */
public class BaseEntity {
	protected Entity mEntity;
	protected EntityConfig mConfig;
	protected SceneBase mSceneBase;

	/** The entity class for a layout element, or null. */
	static Class<? extends BaseEntity> typeOf(String pTag) {
		if (pTag.equals("entity"))
			return BaseEntity.class;
		if (pTag.equals("image"))
			return Image.class;
		if (pTag.equals("button"))
			return Button.class;
		if (pTag.equals("pushbutton"))
			return PushButton.class;
		if (pTag.equals("text"))
			return Text.class;
		return null;
	}

	void init(EntityManager pEntityManager, EntityConfig pConfig) {
		mConfig = pConfig;
		mSceneBase = pEntityManager.getSceneBase();
		mEntity = createEntity(pConfig);
		mEntity.setVisible(pConfig.isVisible());
	}

	protected Entity createEntity(EntityConfig pConfig) {
		return new Entity(pConfig.getX(), pConfig.getY());
	}

	protected static float size(float pConfigured, float pTexture) {
		return pConfigured > 0 ? pConfigured : pTexture;
	}

	protected static WSWAndEngineActivity activity() {
		return WSWAndEngineActivity.getInstance();
	}

	public Entity getEntity() {
		return mEntity;
	}

	public void hide() {
		mEntity.setVisible(false);
	}

	public void show() {
		mEntity.setVisible(true);
	}

	/** True when it and all that hold it are visible. */
	public boolean isShown() {
		for (IEntity e = mEntity; e != null; e = e.getParent())
			if (!e.isVisible())
				return false;
		return true;
	}

	/** Moves it from wherever it is attached under the given entity. */
	public void attachTo(BaseEntity pParent) {
		mEntity.detachSelf();
		pParent.getEntity().attachChild(mEntity);
	}
}
