/*
 * Names the two full-screen ad networks callers can choose between.
 */
package com.zenvetix.ads.fullscreenad;

public enum EnumADType {
	ExChanger,
	HeyZap
}
