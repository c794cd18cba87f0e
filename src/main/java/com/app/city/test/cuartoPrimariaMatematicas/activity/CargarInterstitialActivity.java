/*
 * Thin subclass that only forwards the saved state and a newly built ParametrosApp to its library
 * base class's onCreate.
 */
package com.app.city.test.cuartoPrimariaMatematicas.activity;

import android.os.Bundle;

import com.app.city.test.cuartoPrimariaMatematicas.util.UtilParametrosApp;
import com.base.juegocuentos.activity.MyCargarInterstitialActivity;

public class CargarInterstitialActivity extends MyCargarInterstitialActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia());
    }
}
