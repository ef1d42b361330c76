/* Stand-in for AdMob's banner view (see MobileAds): a blank view that gets an ad when asked. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout
{
	private AdListener adListener;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdUnitId(String adUnitId) {}

	public void setAdSize(AdSize adSize) {}

	public void setAdListener(AdListener listener)
	{
		adListener = listener;
	}

	/**
	 * Loads even without a unit id and size; AdMob's AdView throws then.
	 */
	public void loadAd(AdRequest request)
	{
		MobileAds.serve(adListener);
	}
}
