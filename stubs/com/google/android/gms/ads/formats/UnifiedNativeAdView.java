/* Stand-in for AdMob's native ad view (see MobileAds): it logs the ad's impression once the ad is set, and each tap on the call to action. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout
{
	private View callToActionView;

	public UnifiedNativeAdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setHeadlineView(View view) {}

	public void setCallToActionView(View view)
	{
		callToActionView = view;
	}

	public void setNativeAd(final UnifiedNativeAd ad)
	{
		Log.i("NativeAd", "impression: " + ad.getHeadline());
		// Throws unless a call-to-action view was set first; AdMob allows none.
		callToActionView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Log.i("NativeAd", "click: " + ad.getCallToAction());
			}
		});
	}
}
