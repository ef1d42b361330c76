/*
 * Stand-in for Google's AdMob SDK (ad services are not rebuilt here). Every AdMob stand-in
 * serves an ad as soon as one is asked for and plays it through at once when shown; set
 * noFill to make all of them serve nothing, as a network with no ads would.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds
{
	public static boolean noFill = false;

	public static void initialize(Context context, String applicationId) {}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context)
	{
		return new RewardedVideoAd();
	}

	/** Serves one ad to the listener, or tells it that none came; returns whether one came. */
	static boolean serve(AdListener listener)
	{
		if (noFill) {
			if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
			return false;
		}
		if (listener != null) listener.onAdLoaded();
		return true;
	}
}
