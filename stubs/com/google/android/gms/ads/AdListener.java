// Stand-in for the ad SDK's AdListener: not the real SDK, which no registry here serves.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
