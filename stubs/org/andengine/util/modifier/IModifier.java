package org.andengine.util.modifier;

/** AndEngine stand-in: a change of an item over time. */
public interface IModifier<T> {
	/** Advances by up to the given seconds and returns the seconds used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
