// Stand-in for Google's ad service (Google Play services): replaces com.google.android.gms.common.ConnectionResult.
// Only the success code is kept; no ad is filled through it.
package com.google.android.gms.common;

public class ConnectionResult {

	public static final int SUCCESS = 0;
}
