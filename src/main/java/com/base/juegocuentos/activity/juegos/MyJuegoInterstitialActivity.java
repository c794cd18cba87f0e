/*
 * Extends the base activity so a game screen creates and preloads an interstitial ad during
 * onCreate. The ad unit ID comes from the stored configuration. Both closing the ad and a failed
 * load call hacerAlFinalizarPublicidad, so the caller continues either way; showing the ad is left
 * to users of the public mInterstitialAd.
 */
package com.base.juegocuentos.activity.juegos;

import android.os.Bundle;

import com.base.juegocuentos.activity.ConfiguracionActivityAcciones;
import com.base.juegocuentos.activity.MyActivity;
import com.base.juegocuentos.util.ParametrosApp;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MyJuegoInterstitialActivity extends MyActivity {

	private ParametrosApp parametrosApp;

	public InterstitialAd mInterstitialAd;
	
	protected ConfiguracionActivityAcciones configuracionActivityAcciones;	
	
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, final InterfazPublicidadInterstitial interfazPublicidadInterstitial) {
		super.onCreate(savedInstanceState, parametrosApp);
		
		this.parametrosApp = parametrosApp; 
		
		// An empty string is the fallback, and trim drops surrounding whitespace from the stored
		// ID.
		String publicidadGooglePlayInterstitial = new ConfiguracionActivityAcciones(this).getPublicidadGooglePlayInterstitial("").trim();
				
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(publicidadGooglePlayInterstitial);
		
	    // The listener is attached before loadAd so a failure during loading is still reported.
	    mInterstitialAd.setAdListener(new AdListener() {
	
	    	@Override
	    	public void onAdClosed() {
	    		
				interfazPublicidadInterstitial.hacerAlFinalizarPublicidad();
	    	}
	    	
			@Override
			public void onAdFailedToLoad(int errorCode) {
				
				interfazPublicidadInterstitial.hacerAlFinalizarPublicidad();
			}
		});
	    
	    requestNewInterstitial();
	}
	
	
	
	/**
	 * Request a new interstitial ad to be loaded.
	 */
	private void requestNewInterstitial() {
		    
		AdRequest adRequest = null;
		
		// When the app is marked as designed for families, that flag travels to the AdMob adapter
		// as a network extra; otherwise the emulator and a listed device are registered as test
		// devices.
		if (parametrosApp.isDesignedForFamilies()) {
			
		    Bundle extras = new Bundle();
		    
		    extras.putBoolean("is_designed_for_families", true);

		    adRequest = new AdRequest.Builder().
		    		addNetworkExtrasBundle(AdMobAdapter.class, extras).
		    		build();
		    
		} else {
		    
			adRequest = new AdRequest.Builder().
					addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
					addTestDevice("YOUR_TEST_DEVICE_ID").
					build();
		}


	    mInterstitialAd.loadAd(adRequest);
		
	}
	
}
