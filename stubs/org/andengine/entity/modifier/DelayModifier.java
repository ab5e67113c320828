package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** AndEngine stand-in: waits its duration and changes nothing. */
public class DelayModifier extends EntityModifier {
	public DelayModifier(float pDuration) {
		super(pDuration, null);
	}

	@Override
	protected void onSetValues(IEntity pItem, float pPercentageDone) {
	}
}
