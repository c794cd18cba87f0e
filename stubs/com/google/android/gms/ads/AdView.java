// Stand-in for Google's ad service (Mobile Ads SDK): replaces com.google.android.gms.ads.AdView.
// It fills no ad: it stays an empty view, and every load reports "no fill" later, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Vista de banner vacía. Al no tener hijos, con wrap_content no ocupa sitio.
 */
public class AdView extends FrameLayout {

	/** Código de error del servicio real cuando no hay anuncio que servir. */
	private static final int ERROR_CODE_NO_FILL = 3;

	private String adUnitId;
	private AdSize adSize;
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Como el servicio real, responde más tarde en el hilo principal y nunca dentro de loadAd.
	 */
	public void loadAd(AdRequest adRequest) {
		System.out.println("AdView (sustituto): sin anuncio para " + adUnitId + " (" + adSize + ")");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
				}
			}
		});
	}
}
