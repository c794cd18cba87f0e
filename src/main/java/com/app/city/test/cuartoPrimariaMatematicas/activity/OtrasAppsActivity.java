/*
 * Thin subclass that forwards the saved state and a freshly built ParametrosApp to its library
 * base, with no logic of its own.
 */
package com.app.city.test.cuartoPrimariaMatematicas.activity;

import android.os.Bundle;

import com.app.city.test.cuartoPrimariaMatematicas.util.UtilParametrosApp;
import com.base.juegocuentos.activity.MyOtrasAppsActivity;

public class OtrasAppsActivity extends MyOtrasAppsActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia());
    }
}
