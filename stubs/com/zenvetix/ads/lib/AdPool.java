package com.zenvetix.ads.lib;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Ad service stand-in: the banner is the given view, shown or gone, holding a plain placeholder of
 * the banner's size. It fetches nothing.
 */
public class AdPool {
	private final View mAdView;

	public AdPool(int pViewId, Activity pActivity, boolean pIsTop) {
		mAdView = pActivity.findViewById(pViewId);
		TextView placeholder = new TextView(pActivity);
		placeholder.setText("AD");
		placeholder.setGravity(Gravity.CENTER);
		placeholder.setTextColor(Color.BLACK);
		placeholder.setBackgroundColor(Color.LTGRAY);
		float density = pActivity.getResources().getDisplayMetrics().density;
		((ViewGroup) mAdView).addView(placeholder, new ViewGroup.LayoutParams((int) (Admob.TYPE.getWidth() * density),
				(int) (Admob.TYPE.getHeight() * density)));
		mAdView.setVisibility(View.GONE);
	}

	public void hideAllAds() {
		mAdView.setVisibility(View.GONE);
	}

	/** Shows the banner; the share of fetches and the refresh time are for the real service. */
	public void showPercentAds(short pPercent, int pRefreshMillis) {
		mAdView.setVisibility(View.VISIBLE);
	}
}
