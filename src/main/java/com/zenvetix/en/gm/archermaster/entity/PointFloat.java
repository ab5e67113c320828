package com.zenvetix.en.gm.archermaster.entity;

/** A point of the field. */
public class PointFloat {
	public float x;
	public float y;

	public PointFloat(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
