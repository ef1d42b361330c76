/* Stand-in for AdMob's native ad loader (see MobileAds). */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader
{
	private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
	private final AdListener adListener;

	private AdLoader(Builder builder)
	{
		nativeListener = builder.nativeListener;
		adListener = builder.adListener;
	}

	public void loadAd(AdRequest request)
	{
		// This stub delivers the ad at once on the calling thread unless noFill is set, while
		// AdMob's loader loads asynchronously.
		if (MobileAds.serve(adListener)) nativeListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
	}

	public static class Builder
	{
		private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
		private AdListener adListener;

		public Builder(Context context, String adUnitId) {}

		public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener)
		{
			nativeListener = listener;
			return this;
		}

		public Builder withAdListener(AdListener listener)
		{
			adListener = listener;
			return this;
		}

		public AdLoader build()
		{
			return new AdLoader(this);
		}
	}
}
