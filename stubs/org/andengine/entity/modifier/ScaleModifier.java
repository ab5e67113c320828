package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** AndEngine stand-in. */
public class ScaleModifier extends EntityModifier {
	private final float mFromScale, mToScale;

	/**
	 * Scales uniformly only, since AndEngine's separate x/y scale constructors are absent.
	 */
	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		this(pDuration, pFromScale, pToScale, null);
	}

	public ScaleModifier(float pDuration, float pFromScale, float pToScale, IEntityModifierListener pListener) {
		super(pDuration, pListener);
		mFromScale = pFromScale;
		mToScale = pToScale;
	}

	@Override
	protected void onSetValues(IEntity pItem, float pPercentageDone) {
		pItem.setScale(between(mFromScale, mToScale, pPercentageDone));
	}
}
