/*
 * Shows the about dialog with its texts from the app's resources; its only button just closes it.
 */
package com.zenvetix.en.gm.archermaster.common;

import android.app.AlertDialog;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.archermaster.R;

public class WSWSystem {

	/** The about dialog. */
	public static void AboutUS() {
		// Builds and shows the dialog directly, so it must be called on the UI thread.
		new AlertDialog.Builder(WSWAndEngineActivity.getInstance()).setTitle(R.string.about_us_title)
				.setMessage(R.string.about_us_content).setPositiveButton(R.string.about_us_close, null).show();
	}
}
