package com.zenvetix.ads.lib;

import com.google.ads.AdSize;

/** Ad service stand-in: the banner's settings. Nothing is fetched. */
public class Admob {
	public static int PRIORITY;
	public static String UNITID;
	public static AdSize TYPE = AdSize.BANNER;
	public static boolean ISDEBUGMODE;
	public static int FETCHTIMES;
}
