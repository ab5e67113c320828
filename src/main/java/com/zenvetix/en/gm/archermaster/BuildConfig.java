package com.zenvetix.en.gm.archermaster;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
	public final static boolean DEBUG = false;
}
