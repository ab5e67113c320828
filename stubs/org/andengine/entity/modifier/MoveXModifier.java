package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** AndEngine stand-in. */
public class MoveXModifier extends EntityModifier {
	private final float mFromX, mToX;

	/**
	 * Has no listener or ease overloads, unlike AndEngine's.
	 */
	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		super(pDuration, null);
		mFromX = pFromX;
		mToX = pToX;
	}

	@Override
	protected void onSetValues(IEntity pItem, float pPercentageDone) {
		pItem.setX(between(mFromX, mToX, pPercentageDone));
	}
}
