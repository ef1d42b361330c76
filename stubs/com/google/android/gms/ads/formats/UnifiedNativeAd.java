/* Stand-in for AdMob's native ad (see MobileAds): a plain ad with a headline and a call to action. */
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd
{
	public interface OnUnifiedNativeAdLoadedListener
	{
		void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
	}

	/**
	 * Fixed text here; AdMob returns each ad's own headline.
	 */
	public String getHeadline()
	{
		return "Sponsored";
	}

	public String getCallToAction()
	{
		return "Open";
	}

	public void destroy() {}
}
