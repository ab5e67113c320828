/*
 * Lists what scenes ask of the host activity: showing ads, sharing, the more-games list, the store
 * page and home screen, and registering sensor and network listeners.
 */
package com.zenvetix.en.gm.archermaster;

import com.zenvetix.en.gm.archermaster.entity.INetWork;
import com.zenvetix.en.gm.archermaster.scene.ISceneListener;

public interface IActivityListener {

	public void showAD();

	public void hideAD();

	public void shareGame();

	public void showMoreGame();
	
	public void registerISceneListener(ISceneListener mISceneListener);

	public void registerINetWorkListener(INetWork mINetWork);

	public void runSensorEventListener(boolean isRun);
	
	public void writeComment();

	public void playHome();
}
