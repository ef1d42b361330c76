/* Stand-in for AdMob's rewarded video (see MobileAds): when shown it plays through and rewards. */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd
{
	private RewardedVideoAdListener listener;
	private boolean loaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(String adUnitId, AdRequest request)
	{
		loaded = !MobileAds.noFill;
		if (loaded) listener.onRewardedVideoAdLoaded();
		else listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void show()
	{
		// This stub fires every callback at once on the calling thread, while AdMob's rewarded
		// video opens full screen and reports as the user watches.
		if (!loaded) return;
		loaded = false;
		listener.onRewardedVideoAdOpened();
		listener.onRewardedVideoStarted();
		listener.onRewardedVideoCompleted();
		listener.onRewarded(new RewardItem() {});
		listener.onRewardedVideoAdClosed();
	}

	public void pause(Context context) {}

	public void resume(Context context) {}

	public void destroy(Context context) {}
}
