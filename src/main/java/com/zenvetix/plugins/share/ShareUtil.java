/*
 * Builds one ACTION_SEND intent from the listener's string and drawable ids, then opens the system
 * chooser with no title.
 */
package com.zenvetix.plugins.share;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

/** Offers the listener's text and image to the apps that send things. */
public class ShareUtil {
	public static void share(ShareListener pListener) {
		Activity activity = pListener.getActivity();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(pListener.getTextId()));
		// The image is sent as an android.resource URI made of the package name and the numeric
		// resource id, so receiving apps read it from this app's resources.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
				+ activity.getPackageName() + "/" + pListener.getImageId()));
		activity.startActivity(Intent.createChooser(intent, null));
	}
}
