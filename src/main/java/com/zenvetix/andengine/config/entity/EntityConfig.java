/*
 * Holds one layout element's settings and builds the matching entity from them. Values come from
 * an XML element's attributes or from the setters. Subclasses choose the entity type by overriding
 * getEntityClass, and create passes this config to EntityManager, which instantiates that type and
 * records it if it has a name.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.EntityManager;

import org.xmlpull.v1.XmlPullParser;

/**
 * How to build an entity: name, position, size (0 takes the texture's), texture, event sent on a
 * tap, click sound, visibility, font and text.
 */
public class EntityConfig {
	private String mName;
	private float mX, mY, mWidth, mHeight;
	private String mTextureRegion;
	private String mOnButtonUp;
	/**
	 * These defaults (sound and visible on, empty text) hold for the no-argument constructor.
	 */
	private boolean mEnableSound = true;
	private boolean mVisible = true;
	private String mFont;
	private String mText = "";

	public EntityConfig() {
	}

	/** From a layout element's attributes. */
	public EntityConfig(XmlPullParser pParser) {
		// An absent string attribute leaves its field null.
		mName = pParser.getAttributeValue(null, "name");
		mX = number(pParser, "x");
		mY = number(pParser, "y");
		mWidth = number(pParser, "width");
		mHeight = number(pParser, "height");
		mTextureRegion = pParser.getAttributeValue(null, "texture");
		mOnButtonUp = pParser.getAttributeValue(null, "onButtonUp");
		// Only the exact value "false" turns the click sound off; an absent value, "False" or "no"
		// all leave it on.
		mEnableSound = !"false".equals(pParser.getAttributeValue(null, "sound"));
		mVisible = !"false".equals(pParser.getAttributeValue(null, "visible"));
		mFont = pParser.getAttributeValue(null, "font");
		String text = pParser.getAttributeValue(null, "text");
		mText = text == null ? "" : text;
	}

	private static float number(XmlPullParser pParser, String pAttribute) {
		String value = pParser.getAttributeValue(null, pAttribute);
		// An absent attribute reads as 0, which for width or height means the texture's own size.
		// A malformed number throws NumberFormatException.
		return value == null ? 0 : Float.parseFloat(value);
	}

	protected Class<? extends BaseEntity> getEntityClass() {
		return BaseEntity.class;
	}

	/** Builds the entity and attaches it to the scene. */
	public BaseEntity create(EntityManager pEntityManager) {
		// Attaches straight to the scene's root, not under any layout parent.
		BaseEntity entity = pEntityManager.create(getEntityClass(), this);
		pEntityManager.getSceneBase().getScene().attachChild(entity.getEntity());
		return entity;
	}

	public String getName() {
		return mName;
	}

	public float getX() {
		return mX;
	}

	public void setX(float pX) {
		mX = pX;
	}

	public float getY() {
		return mY;
	}

	public void setY(float pY) {
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	public String getTextureRegion() {
		return mTextureRegion;
	}

	public void setTextureRegion(String pTextureRegion) {
		mTextureRegion = pTextureRegion;
	}

	public String getOnButtonUp() {
		return mOnButtonUp;
	}

	public void setOnButtonUp(String pOnButtonUp) {
		mOnButtonUp = pOnButtonUp;
	}

	public boolean isEnableSound() {
		return mEnableSound;
	}

	public void setEnableSound(boolean pEnableSound) {
		mEnableSound = pEnableSound;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public String getFont() {
		return mFont;
	}

	public String getText() {
		return mText;
	}
}
