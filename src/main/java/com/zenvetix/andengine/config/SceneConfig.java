package com.zenvetix.andengine.config;

/** A scene's name: its class's simple name. */
public class SceneConfig {
	private final String mName;

	public SceneConfig(String pName) {
		mName = pName;
	}

	public String getName() {
		return mName;
	}
}
