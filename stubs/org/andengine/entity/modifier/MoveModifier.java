package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** AndEngine stand-in: MoveModifier(duration, fromX, toX, fromY, toY). */
public class MoveModifier extends EntityModifier {
	private final float mFromX, mToX, mFromY, mToY;

	/**
	 * Motion is linear only, since AndEngine's ease-function overloads are absent.
	 */
	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null);
	}

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY,
			IEntityModifierListener pListener) {
		super(pDuration, pListener);
		mFromX = pFromX;
		mToX = pToX;
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onSetValues(IEntity pItem, float pPercentageDone) {
		pItem.setPosition(between(mFromX, mToX, pPercentageDone), between(mFromY, mToY, pPercentageDone));
	}
}
