/* Stand-in for AdMob's interstitial (see MobileAds). */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) {}

	public void setAdListener(AdListener listener)
	{
		adListener = listener;
	}

	public void loadAd(AdRequest request)
	{
		loaded = MobileAds.serve(adListener);
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	/**
	 * Opens and closes at once, whereas an AdMob interstitial closes only when the user dismisses
	 * it.
	 */
	public void show()
	{
		if (!loaded) return;
		loaded = false;
		adListener.onAdOpened();
		adListener.onAdClosed();
	}
}
