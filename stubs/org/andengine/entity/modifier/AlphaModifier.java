package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** AndEngine stand-in. */
public class AlphaModifier extends EntityModifier {
	private final float mFromAlpha, mToAlpha;

	/**
	 * The change is linear only, since AndEngine's ease-function overloads are absent.
	 */
	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		this(pDuration, pFromAlpha, pToAlpha, null);
	}

	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha, IEntityModifierListener pListener) {
		super(pDuration, pListener);
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
	}

	@Override
	protected void onSetValues(IEntity pItem, float pPercentageDone) {
		pItem.setAlpha(between(mFromAlpha, mToAlpha, pPercentageDone));
	}
}
