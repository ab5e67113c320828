package com.zenvetix.andengine;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** The game's activity with the quit dialog. */
public abstract class WSWAndengineAnalyticsEmbeddedAdsActivity extends WSWAndEngineActivity {

	/** Asks to quit: Yes ends the game, No closes the dialog. */
	public static void showQuitGame(final String pTitle, final String pMessage, final String pYes, final String pNo) {
		final WSWAndEngineActivity activity = getInstance();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setTitle(pTitle).setMessage(pMessage)
						.setPositiveButton(pYes, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface pDialog, int pWhich) {
								activity.killMyself();
							}
						}).setNegativeButton(pNo, null).show();
			}
		});
	}
}
