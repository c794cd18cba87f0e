// Stand-in for Google's ad service (Google Play services): replaces com.google.android.gms.common.GooglePlayServicesUtil.
// It answers that the service is available, so callers go on to the stand-in ads, which fill nothing.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

	/**
	 * Siempre disponible: los anuncios sustitutos no necesitan Google Play services.
	 */
	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}
}
