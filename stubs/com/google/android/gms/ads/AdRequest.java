// Stand-in for Google's ad service (Mobile Ads SDK): replaces com.google.android.gms.ads.AdRequest.
// It only carries what the request was built with; no ad is filled for it.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "EMULADOR";

	private final List<String> dispositivosPrueba;
	private final Map<Class<?>, Bundle> extrasRed;

	private AdRequest(Builder builder) {
		this.dispositivosPrueba = new ArrayList<String>(builder.dispositivosPrueba);
		this.extrasRed = new HashMap<Class<?>, Bundle>(builder.extrasRed);
	}

	public static final class Builder {
		private final List<String> dispositivosPrueba = new ArrayList<String>();
		private final Map<Class<?>, Bundle> extrasRed = new HashMap<Class<?>, Bundle>();

		public Builder addTestDevice(String idDispositivo) {
			dispositivosPrueba.add(idDispositivo);
			return this;
		}

		public Builder addNetworkExtrasBundle(Class<?> adaptador, Bundle extras) {
			extrasRed.put(adaptador, extras);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(this);
		}
	}
}
