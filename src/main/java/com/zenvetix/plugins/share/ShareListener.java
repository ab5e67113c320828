package com.zenvetix.plugins.share;

import android.app.Activity;

/** What to share, and from where. */
public interface ShareListener {
	int getTextId();

	int getImageId();

	Activity getActivity();
}
