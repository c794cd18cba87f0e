// Stand-in for Google's ad service (Mobile Ads SDK): replaces com.google.android.gms.ads.AdListener.
// The stand-in ads fill nothing, so only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

/**
 * Avisos de un anuncio. Por defecto no hacen nada; quien escucha sobrescribe los que necesita.
 */
public class AdListener {

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}
}
