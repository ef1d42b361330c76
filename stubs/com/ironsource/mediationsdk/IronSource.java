/*
 * Stand-in for IronSource's mediation SDK (ad services are not rebuilt here). Starting it
 * serves a rewarded video, and loadInterstitial serves an interstitial; each plays through
 * at once when shown. Set noFill to make it serve nothing, as a network with no ads would.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource
{
	public static boolean noFill = false;

	private static RewardedVideoListener rewardedVideoListener;
	private static boolean rewardedVideoAvailable;
	private static boolean interstitialReady;

	public static void init(Activity activity, String appKey)
	{
		rewardedVideoAvailable = !noFill;
		interstitialReady = false;
		if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAvailabilityChanged(rewardedVideoAvailable);
	}

	public static void setRewardedVideoListener(RewardedVideoListener listener)
	{
		rewardedVideoListener = listener;
	}

	public static boolean isRewardedVideoAvailable()
	{
		return rewardedVideoAvailable;
	}

	public static void showRewardedVideo()
	{
		if (!rewardedVideoAvailable) return;
		rewardedVideoAvailable = false;
		Placement placement = new Placement();
		rewardedVideoListener.onRewardedVideoAdOpened();
		rewardedVideoListener.onRewardedVideoAdStarted();
		rewardedVideoListener.onRewardedVideoAdEnded();
		rewardedVideoListener.onRewardedVideoAdRewarded(placement);
		rewardedVideoListener.onRewardedVideoAdClosed();
		rewardedVideoListener.onRewardedVideoAvailabilityChanged(false);
	}

	public static void loadInterstitial()
	{
		interstitialReady = !noFill;
	}

	public static boolean isInterstitialReady()
	{
		return interstitialReady;
	}

	public static void showInterstitial()
	{
		interstitialReady = false;
	}

	public static void onResume(Activity activity) {}

	public static void onPause(Activity activity) {}
}
