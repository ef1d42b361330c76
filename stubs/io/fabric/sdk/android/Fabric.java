/* Stand-in for Fabric's kit starter (crash and event reporting services are not rebuilt here). */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric
{
	public static void with(Context context, Object... kits) {}
}
