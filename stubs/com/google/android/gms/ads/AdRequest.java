/* Stand-in for AdMob's ad request (see MobileAds). */
package com.google.android.gms.ads;

public class AdRequest
{
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder
	{
		/**
		 * Ignores the flag, which AdMob's builder puts into the request.
		 */
		public Builder tagForChildDirectedTreatment(boolean childDirected)
		{
			return this;
		}

		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
