package com.zenvetix.en.gm.archermaster.entity;

/** A scene that checks the network again when the game comes back. */
public interface INetWork {
	void volidateNetWork();
}
