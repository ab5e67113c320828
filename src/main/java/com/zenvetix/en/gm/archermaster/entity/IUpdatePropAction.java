package com.zenvetix.en.gm.archermaster.entity;

/** A prop that moves along its path as the run goes on. */
public interface IUpdatePropAction {
	/** Moves it on by the given seconds of the run; true once it has reached its end. */
	boolean onUpdateProp(float pSecondsElapsed);
}
