package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** AndEngine stand-in: runs its modifiers one after the other, handing on the seconds left over. */
public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		float used = 0;
		while (!isFinished()) {
			used += mModifiers[mCurrent].onUpdate(pSecondsElapsed - used, pItem);
			if (!mModifiers[mCurrent].isFinished())
				break;
			mCurrent++;
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mCurrent >= mModifiers.length;
	}
}
