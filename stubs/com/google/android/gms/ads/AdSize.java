// Stand-in for Google's ad service (Mobile Ads SDK): replaces com.google.android.gms.ads.AdSize.
// Only the banner size is kept; no ad is filled in it.
package com.google.android.gms.ads;

public final class AdSize {

	/** Banner estándar de 320x50 dp. */
	public static final AdSize BANNER = new AdSize(320, 50);

	private final int ancho;
	private final int alto;

	private AdSize(int ancho, int alto) {
		this.ancho = ancho;
		this.alto = alto;
	}

	@Override
	public String toString() {
		return ancho + "x" + alto;
	}
}
