// Stand-in for Google's ad service (AdMob mediation adapter): replaces com.google.ads.mediation.admob.AdMobAdapter.
// Only its class is used, as the key of network extras; it fills no ad.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {

	private AdMobAdapter() {
	}
}
