package com.zenvetix.ads.lib.interfaces;

/** Ad service stand-in: sets the ad settings before the pool is made. */
public interface IAdConfig {
	void configure();
}
