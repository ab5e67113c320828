package com.zenvetix.en.gm.archermaster.config;

import android.graphics.Point;

/** Fixed points of the 480 x 800 portrait field. */
public class GameConfigPoint {
	/** Where the sides of the ground meet: the horizon's centre. */
	public static final Point Point_Top = new Point(240, 380);
	/** The target's foot, where the ground's props begin. */
	public static final Point TARGET_SHADOW_POINT = new Point(240, 430);
	/** The target's centre before its last move. */
	public static final Point TARGET_CENTER_POINT = new Point(240, 400);
}
