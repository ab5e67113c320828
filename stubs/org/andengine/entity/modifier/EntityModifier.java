package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * AndEngine stand-in: a modifier of a given duration. It sets its start values on its first
 * update, moves from them to its end values as the seconds pass, and tells its listener when it
 * starts and when it has finished.
 */
public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mListener;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(float pDuration, IEntityModifierListener pListener) {
		mDuration = pDuration;
		mListener = pListener;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished)
			return 0;
		if (!mStarted) {
			mStarted = true;
			onSetValues(pItem, 0);
			if (mListener != null)
				mListener.onModifierStarted(this, pItem);
		}
		float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		onSetValues(pItem, mDuration == 0 ? 1 : mSecondsElapsed / mDuration);
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			if (mListener != null)
				mListener.onModifierFinished(this, pItem);
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	/** Sets the item's values at the given share, 0 to 1, of the duration. */
	protected abstract void onSetValues(IEntity pItem, float pPercentageDone);

	protected static float between(float pFrom, float pTo, float pPercentageDone) {
		return pFrom + (pTo - pFrom) * pPercentageDone;
	}
}
