package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** AndEngine stand-in. */
public class MoveYModifier extends EntityModifier {
	private final float mFromY, mToY;

	/**
	 * Has no listener or ease overloads, unlike AndEngine's.
	 */
	public MoveYModifier(float pDuration, float pFromY, float pToY) {
		super(pDuration, null);
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onSetValues(IEntity pItem, float pPercentageDone) {
		pItem.setY(between(mFromY, mToY, pPercentageDone));
	}
}
