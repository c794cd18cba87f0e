/*
 * Initialises the MobileAds SDK with the application code from ParametrosApp, or prints a notice
 * to standard output when that code is empty.
 */
package com.base.juegocuentos.activity;

import android.app.Application;

import com.base.juegocuentos.util.ParametrosApp;
import com.google.android.gms.ads.MobileAds;

/**
 * Configuraciones de la aplicación
 */
public class MyApplication extends Application {

	public void onCreate(ParametrosApp parametrosApp) {
		super.onCreate();

		if (!parametrosApp.getApplicationCode().equals(""))
			MobileAds.initialize(this.getApplicationContext(), parametrosApp.getApplicationCode());
		else
			System.out.println("Falta por rellenar");
	}
}
