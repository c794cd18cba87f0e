/*
 * Loading screen that gives its library base a UtilProcesarDatosBD bound to itself, fresh app
 * parameters and PrincipalActivity as the screen class, then sets its background drawable.
 */
package com.app.city.test.cuartoPrimariaMatematicas.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.app.city.test.cuartoPrimariaMatematicas.R;
import com.app.city.test.cuartoPrimariaMatematicas.util.UtilParametrosApp;
import com.app.city.test.cuartoPrimariaMatematicas.util.UtilProcesarDatosBD;
import com.base.juegocuentos.activity.MyCargandoActivity;

public class CargandoActivity extends MyCargandoActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new UtilProcesarDatosBD(this), UtilParametrosApp.getMiInstancia(), PrincipalActivity.class);

        // Must follow super.onCreate, whose layout has to contain R.id.background, or this lookup
        // returns null.
        RelativeLayout relativeLayout = findViewById(R.id.background);
        relativeLayout.setBackgroundResource(R.drawable.background);
    }
}
