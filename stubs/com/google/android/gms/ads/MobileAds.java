// Stand-in for Google's ad service (Mobile Ads SDK): replaces com.google.android.gms.ads.MobileAds.
// There is no ad service behind it, so nothing is initialised and no ad is ever filled.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	/**
	 * Solo deja constancia de la llamada: no hay servicio de anuncios que iniciar.
	 */
	public static void initialize(Context context, String applicationCode) {
		System.out.println("MobileAds (sustituto): sin servicio de anuncios, " + applicationCode);
	}
}
