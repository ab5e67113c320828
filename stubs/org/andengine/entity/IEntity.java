/*
 * Declares only a small subset of AndEngine's IEntity, which also covers rotation, colour, tags
 * and more.
 */
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;

/** AndEngine stand-in: a node of the scene tree. */
public interface IEntity {
	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	void setScale(float pScale);

	void setScale(float pScaleX, float pScaleY);

	float getScaleX();

	void setAlpha(float pAlpha);

	float getAlpha();

	boolean isVisible();

	void setVisible(boolean pVisible);

	IEntity getParent();

	void setParent(IEntity pParent);

	int getChildCount();

	IEntity getChild(int pIndex);

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	void registerEntityModifier(IEntityModifier pEntityModifier);

	void onUpdate(float pSecondsElapsed);

	float[] convertSceneToLocalCoordinates(float pX, float pY);

	float[] convertLocalToSceneCoordinates(float pX, float pY);
}
