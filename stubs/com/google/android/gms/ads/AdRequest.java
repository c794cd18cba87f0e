// Stand-in for Google's ad service (Mobile Ads SDK): replaces com.google.android.gms.ads.AdRequest.
// A request carries nothing that the stand-in uses: no ad is filled for it.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "EMULADOR";

	public static final class Builder {

		public Builder addTestDevice(String idDispositivo) {
			return this;
		}

		public Builder addNetworkExtrasBundle(Class<?> adaptador, Bundle extras) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
