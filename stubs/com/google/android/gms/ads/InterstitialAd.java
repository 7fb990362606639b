// Stand-in for the ad SDK's interstitial: not the real SDK, which no registry here serves. Every
// load succeeds at once and show() puts up a toast with the word "Ad"; nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

public class InterstitialAd {
	private final Context context;
	private AdListener listener;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	/**
	 * Ignores the id, which the SDK stores.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onAdLoaded();
		}
	}

	public void show() {
		Toast.makeText(context, "Ad", Toast.LENGTH_LONG).show();
	}
}
