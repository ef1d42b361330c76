/*
 * Starts AdMob and IronSource and keeps one AdMob interstitial loaded for the activity to show.
 * appActivity must be set before Init_ADS, because IronSource.init and show_AdMob_Int both use it,
 * and Init_ADS must run before show_AdMob_Int, which reads the interstitial it creates.
 */
package com.renleria.puzzlegames;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;

/** Starts the ad networks and holds the AdMob interstitial that the activity shows. */
public class ad_018_sep
{
	public static Activity appActivity;
	public static InterstitialAd IDINTERSTITIAL_START_AD;

	public static void Init_ADS(Context context)
	{
		MobileAds.initialize(context, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
		IronSource.init(appActivity, "XXXXXXXX");

		IDINTERSTITIAL_START_AD = new InterstitialAd(context);
		IDINTERSTITIAL_START_AD.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		IDINTERSTITIAL_START_AD.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed()
			{
				// An interstitial shows only once, so a fresh one is requested as soon as the
				// player closes it.
				IDINTERSTITIAL_START_AD.loadAd(new AdRequest.Builder().build());
			}
		});
		IDINTERSTITIAL_START_AD.loadAd(new AdRequest.Builder().build());
	}

	public static void show_AdMob_Int(int position)
	{
		appActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				// If loading has not finished or has failed, the call does nothing and nothing is
				// retried.
				if (IDINTERSTITIAL_START_AD.isLoaded())
				{
					IDINTERSTITIAL_START_AD.show();
				}
			}
		});
	}
}
