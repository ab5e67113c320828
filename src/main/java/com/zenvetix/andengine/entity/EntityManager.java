/*
 * Builds and tracks one scene's entities. load reads a layout with a pull parser, adding textures
 * and fonts to the ResourceManager as they appear, loading included layouts under the current
 * parent, and creating an entity for each entity-type element. A stack of parents mirrors the
 * element nesting: each new entity attaches to the top of the stack and is pushed, and its end tag
 * pops it. create instantiates a type by reflection, initialises it from its config and records it
 * if it is named.
 */
package com.zenvetix.andengine.entity;

import android.util.Xml;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.ResourceManager;
import com.zenvetix.andengine.config.entity.EntityConfig;
import com.zenvetix.andengine.scene.SceneBase;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import org.andengine.entity.IEntity;
import org.xmlpull.v1.XmlPullParser;

/**
 * A scene's entities by name. It builds them from the scene's layout: texture, font and include
 * elements, and entity, image, button, pushbutton and text elements nested as the entities are.
 */
public class EntityManager {
	private final SceneBase mSceneBase;
	/**
	 * Of two entities with the same name, only the later stays in this map, though both stay in
	 * the scene.
	 */
	private final HashMap<String, BaseEntity> mEntities = new HashMap<String, BaseEntity>();

	public EntityManager(SceneBase pSceneBase) {
		mSceneBase = pSceneBase;
	}

	public SceneBase getSceneBase() {
		return mSceneBase;
	}

	public BaseEntity getEntity(String pName) {
		return mEntities.get(pName);
	}

	/** The named entities, by name. */
	public Map<String, BaseEntity> getEntities() {
		return mEntities;
	}

	public <T extends BaseEntity> T create(Class<T> pType, EntityConfig pConfig) {
		try {
			T entity = pType.newInstance();
			entity.init(this, pConfig);
			// Unnamed entities are still built and returned but cannot be found by getEntity.
			if (pConfig.getName() != null)
				mEntities.put(pConfig.getName(), entity);
			return entity;
		} catch (InstantiationException e) {
			throw new IllegalArgumentException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Builds the layout scenes/NAME.xml under the given parent; false when there is none. */
	public boolean load(String pLayout, IEntity pParent) {
		InputStream in;
		try {
			in = WSWAndEngineActivity.getInstance().getAssets().open("scenes/" + pLayout + ".xml");
		} catch (IOException e) {
			// A missing layout is not an error: SceneBase.start uses the false result to try the
			// superclass's layout.
			return false;
		}
		ResourceManager resources = WSWAndEngineActivity.getResourceManager();
		ArrayDeque<IEntity> parents = new ArrayDeque<IEntity>();
		parents.push(pParent);
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			// Each element is handled at its start tag, so a texture or font must come before the
			// elements that use it.
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				String tag = parser.getName();
				// Only entity-type end tags pop, matching the pushes below. End tags of texture,
				// font and include elements leave the stack alone.
				if (event == XmlPullParser.END_TAG && BaseEntity.typeOf(tag) != null) {
					parents.pop();
				} else if (event != XmlPullParser.START_TAG) {
					continue;
				} else if (tag.equals("texture")) {
					String tiles = parser.getAttributeValue(null, "tiles");
					resources.loadTexture(mSceneBase, parser.getAttributeValue(null, "name"),
							tiles == null ? 1 : Integer.parseInt(tiles));
				} else if (tag.equals("font")) {
					resources.loadFont(mSceneBase, parser.getAttributeValue(null, "name"),
							Float.parseFloat(parser.getAttributeValue(null, "size")));
				} else if (tag.equals("include")) {
					// The included layout nests under the current parent. A missing one is skipped
					// without notice, since the false result is ignored.
					load(parser.getAttributeValue(null, "name"), parents.peek());
				} else if (BaseEntity.typeOf(tag) != null) {
					BaseEntity entity = create(BaseEntity.typeOf(tag), new EntityConfig(parser));
					parents.peek().attachChild(entity.getEntity());
					parents.push(entity.getEntity());
				}
			}
			in.close();
		} catch (Exception e) {
			// Any parse, number or lookup failure is wrapped with the layout's name; a failure
			// inside an include is wrapped again by each enclosing load.
			throw new IllegalStateException("Layout " + pLayout + ": " + e.getMessage(), e);
		}
		return true;
	}
}
