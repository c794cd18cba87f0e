// Stand-in for Google's ad service (Mobile Ads SDK): replaces com.google.android.gms.ads.InterstitialAd.
// It fills no ad: every load reports "no fill" later, on the main thread, and nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	/** Código de error del servicio real cuando no hay anuncio que servir. */
	private static final int ERROR_CODE_NO_FILL = 3;

	private String adUnitId;
	private AdListener adListener;

	public InterstitialAd(Context context) {
		// El contexto no hace falta: nunca se muestra nada.
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Como el servicio real, responde más tarde en el hilo principal y nunca dentro de loadAd.
	 * El listener se lee al responder, así vale aunque se asigne después de loadAd.
	 */
	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	/** Nunca hay anuncio cargado. */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
		// Como el servicio real sin anuncio cargado: no se muestra nada.
		System.out.println("InterstitialAd (sustituto): no hay anuncio cargado para " + adUnitId);
	}
}
