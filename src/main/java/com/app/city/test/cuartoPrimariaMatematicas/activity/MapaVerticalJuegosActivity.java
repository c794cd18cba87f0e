/*
 * Map screen subclass whose onCreate gives the library base three things: fresh app parameters,
 * the map layout built by UtilParametrosMapa, and the VerTemarioActivity class.
 */
package com.app.city.test.cuartoPrimariaMatematicas.activity;

import android.os.Bundle;

import com.app.city.test.cuartoPrimariaMatematicas.util.UtilParametrosApp;
import com.app.city.test.cuartoPrimariaMatematicas.util.UtilParametrosMapa;
import com.base.juegocuentos.activity.MyMapaVerticalJuegosActivity;

public class MapaVerticalJuegosActivity extends MyMapaVerticalJuegosActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), UtilParametrosMapa.getMiInstancia(),
                VerTemarioActivity.class);
    }
}
