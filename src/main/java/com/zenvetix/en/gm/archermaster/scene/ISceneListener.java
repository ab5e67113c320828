/*
 * Lets a scene receive sensor events, provide its update-prop action list and pool rule, and set
 * up skills.
 */
package com.zenvetix.en.gm.archermaster.scene;

import android.hardware.SensorEvent;

import com.zenvetix.en.gm.archermaster.entity.IUpdatePropAction;
import com.zenvetix.en.gm.archermaster.rule.PoolRule;

import java.util.ArrayList;

/**
 * 功能：场景内容监听事件
 */
public interface ISceneListener {
	void onSensorChanged(SensorEvent sensorEvent);

	ArrayList<IUpdatePropAction> getPoolList();

	void initSkill();

	// get pool rule
	PoolRule getPoolRule();
}
