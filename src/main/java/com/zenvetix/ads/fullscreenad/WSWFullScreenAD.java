/*
 * Wraps two full-screen ad networks behind the shared Instance singleton. initAD must run first,
 * because it sets the activity used for network checks and display. configSceneAD then maps each
 * screen location to its config. showAD by location picks an ad type from that config: either its
 * single entry, or the head of a freshly shuffled priority sequence. That type goes to the
 * type-specific showAD. HeyZap display is posted to the game activity's UI thread, while the
 * exchanger finish screen and a quit dialog are offered alongside.
 */
package com.zenvetix.ads.fullscreenad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialOverlay;
import com.metaps.Exchanger;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.util.NetUtil;

import java.util.HashMap;

public class WSWFullScreenAD {
	/**
	 * Eagerly built shared instance; the private constructor keeps other instances from being
	 * made.
	 */
	public static WSWFullScreenAD Instance = new WSWFullScreenAD();
	private Activity activityInfo;
	private WSWFullScrrenADConfigInfo mConfigInfo;
	private HashMap<EnumLocationADType, WSWFullScrrenADConfigInfo> hsSceneADConfigs;
	ProgressDialog progressDialog;
	
	private WSWFullScreenAD(){
		
	}
	/**
	 * Starts the network once per entry against the given activity; the key is used only for
	 * ExChanger, and listing a type twice starts it twice.
	 */
	public void initAD(Activity activityInfo, String exChangerKey, WSWFullScrrenADInfo... pWSWFullScrrenADInfos){
		this.activityInfo = activityInfo;
		for(WSWFullScrrenADInfo pWSWFullScrrenADInfo : pWSWFullScrrenADInfos){
			switch(pWSWFullScrrenADInfo.getmEnumADType()){
			case ExChanger:
				Exchanger.start(activityInfo,
						exChangerKey, false);
				break;
			case HeyZap:
				HeyzapAds.start(activityInfo);
				break;
			}
		}
	}
	/**
	 * Replaces any earlier map outright, and configs that share a location keep only the last one
	 * passed.
	 */
	public void configSceneAD(WSWFullScrrenADConfigInfo... pWSWFullScrrenADConfigInfos){
		hsSceneADConfigs = new HashMap<EnumLocationADType, WSWFullScrrenADConfigInfo>();
		for(WSWFullScrrenADConfigInfo pWSWFullScrrenADConfigInfo : pWSWFullScrrenADConfigInfos){
			hsSceneADConfigs.put(pWSWFullScrrenADConfigInfo.getmEnumLocationADType(), pWSWFullScrrenADConfigInfo);
		}
	}
	private ProgressDialog dialog;
	/**
	 * Lazily builds one loading dialog on the game activity and reuses it; true shows it, false
	 * hides it only if it was ever built.
	 */
	public void showDialog(boolean dialgShow){
		if(dialgShow){
			if(dialog == null){
				dialog = new ProgressDialog(WSWAndEngineActivity.getInstance());
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialogInterface, int keyCode,
							KeyEvent event) {
						// Back hides the dialog, but returning false leaves the key event
						// unconsumed.
						if (keyCode == KeyEvent.KEYCODE_BACK){
							dialog.hide();
						}
						return false;
					}
				});
				dialog.setMessage("Loading...");
			}
			dialog.show();
		}
		else{
			if(dialog != null){
				dialog.hide();
			}
		}
	}
	/**
	 * true maps to ExChanger, false to HeyZap.
	 */
	public void showAD(boolean isShowExChangerFullAD){
		if(isShowExChangerFullAD){
			showAD(EnumADType.ExChanger);
		}
		else{
			showAD(EnumADType.HeyZap);
		}
	}
	/**
	 * Silently does nothing when offline or when the location has no config; the map is read
	 * directly, so configSceneAD must have run first.
	 */
	public void showAD(EnumLocationADType mEnumLocationADType){
		if(!NetUtil.isOnline(activityInfo)){
			return;
		}
		if(hsSceneADConfigs.size() == 0){
			return;
		}
		if(!hsSceneADConfigs.containsKey(mEnumLocationADType)){
			return;
		}

		mConfigInfo = hsSceneADConfigs.get(mEnumLocationADType);
		// With one entry the shuffle is skipped, e.g. a config listing only HeyZap shows HeyZap.
		// Otherwise the sequence is rebuilt on every call and only its head is used, so the
		// smallest priority number wins and ties are chosen at random.
		if(mConfigInfo.getmWSWFullScrrenADLocationConfigInfo().length == 1){
			this.showAD(mConfigInfo.getmWSWFullScrrenADLocationConfigInfo()[0].getmEnumADType());
		}
		else{
			mConfigInfo.initADSequence();
			showAD(mConfigInfo.getEnumADType());
		}
	}
	public void showAD(EnumADType mEnumADType){
		if(!NetUtil.isOnline(activityInfo)){
			return;
		}
		// Null arrives when a config had no entries and its sequence came back empty.
		if(mEnumADType == null){
			return;
		}
		switch(mEnumADType){
		case ExChanger:
			Exchanger.showFullScreen(activityInfo, 
					null, false); 
			break;
		case HeyZap:
			// Posted to the UI thread, hiding any loading dialog before the overlay opens.
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					showDialog(false);
					InterstitialOverlay.display(activityInfo);
				}
			});
			break;
		}
	}
	/**
	 * true means the finish screen was requested; false means it was skipped for being offline.
	 */
	public boolean showExchangerFinishActivity(){
		if(!NetUtil.isOnline(activityInfo)){
			return false;
		}
		Exchanger.showFinishScreen(activityInfo, null, false);
		return true;
	}
	/**
	 * Shows a two-button dialog on the game activity: the no button only dismisses it, while the
	 * yes button dismisses it and then calls killMyself.
	 */
	public static void showQuitMessage(final String pTitle, final String pMsg, final String yesText, final String noText) {
		AlertDialog.Builder builder = new AlertDialog.Builder(WSWAndEngineActivity.getInstance());
        builder.setMessage(pMsg);
        builder.setTitle(pTitle);
        builder.setNegativeButton(noText,
                        new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                }
                        });
        builder.setPositiveButton(yesText,

                new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                WSWAndEngineActivity.getInstance().killMyself();
                                return;
                        }
                });
        AlertDialog alert = builder.create();
        alert.show();
}
}
