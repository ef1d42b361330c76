/*
 * Loads one AdMob native ad and shows it as a full-screen overlay on an activity's content,
 * telling an optional listener when it opens and closes. LoadAllInterstititalsOnStart requests an
 * ad and keeps whatever arrives in nativeAd. CallInterstitial builds the overlay only while an ad
 * is held and none is on screen, binds the headline and call to action, and adds the overlay.
 * onBackPressed, which the tap-to-continue label also runs, removes the overlay, destroys the ad,
 * tells the listener and requests the next ad. isShown reports whether adView is non-null, so
 * adView marks the open state.
 */
package com.renleria.puzzlegames.nativeads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renleria.puzzlegames.R;

/** Full-screen AdMob native ads, shown over the activity as interstitials. */
public class InterstitialHelper
{
	/**
	 * OnNativeOpened fires after the overlay is added and InterstitialClosed after it is removed.
	 */
	public interface InterstitialHelperInterface
	{
		void OnNativeOpened();

		void InterstitialClosed();

		void ImageUseInterstitialFinished();
	}

	private final Activity activity;
	/**
	 * May stay null; each callback is then skipped.
	 */
	private InterstitialHelperInterface helperInterface;
	/**
	 * Null until a load succeeds, and null again after each close.
	 */
	private UnifiedNativeAd nativeAd;
	private UnifiedNativeAdView adView;

	public InterstitialHelper(Activity activity)
	{
		this.activity = activity;
	}

	public void setInterstitialHelperInterface(InterstitialHelperInterface helperInterface)
	{
		this.helperInterface = helperInterface;
	}

	public void LoadAllInterstititalsOnStart()
	{
		// Each call builds a new loader. A failed load only logs the error code and leaves
		// nativeAd as it was.
		AdLoader adLoader = new AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
				.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener()
				{
					@Override
					public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad)
					{
						// A later load replaces any ad that has not been shown yet.
						nativeAd = ad;
					}
				})
				.withAdListener(new AdListener()
				{
					@Override
					public void onAdFailedToLoad(int errorCode)
					{
						Log.e("NativeAd", "failed to load: " + errorCode);
					}
				})
				.build();
		adLoader.loadAd(new AdRequest.Builder().build());
	}

	public boolean CallInterstitial(Activity activity, String unused)
	{
		// Returns false without showing anything when no ad is held or an overlay is already up.
		if (nativeAd == null || isShown())
		{
			return false;
		}
		// Inflated with no parent because addContentView attaches it below; the layout's root must
		// be a UnifiedNativeAdView or the cast fails.
		adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_interstitial, null);
		TextView headline = adView.findViewById(R.id.ad_headline);
		TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
		headline.setText(nativeAd.getHeadline());
		callToAction.setText(nativeAd.getCallToAction());
		adView.setHeadlineView(headline);
		adView.setCallToActionView(callToAction);
		// The headline and call-to-action views are registered first, because setNativeAd binds
		// the ad to the registered views.
		adView.setNativeAd(nativeAd);
		adView.findViewById(R.id.tap_to_continue_label).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
		// Covers the whole content area, with the activity's own views left underneath.
		activity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		if (helperInterface != null)
		{
			helperInterface.OnNativeOpened();
		}
		return true;
	}

	public void onBackPressed()
	{
		// Does nothing unless the overlay is up, so the host can pass every back press here.
		if (!isShown())
		{
			return;
		}
		((ViewGroup) adView.getParent()).removeView(adView);
		adView = null;
		// The ad is released once its view is gone. Clearing nativeAd makes CallInterstitial
		// refuse until the next load arrives.
		nativeAd.destroy();
		nativeAd = null;
		if (helperInterface != null)
		{
			helperInterface.InterstitialClosed();
		}
		// Requests the next ad at once, so a later CallInterstitial can succeed.
		LoadAllInterstititalsOnStart();
	}

	public boolean isShown()
	{
		return adView != null;
	}
}
