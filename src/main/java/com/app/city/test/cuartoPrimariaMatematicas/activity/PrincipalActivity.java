/*
 * Main screen subclass whose onCreate passes fresh app parameters and three activity classes (map,
 * configuration, other apps) to the library base, then replaces the background.
 */
package com.app.city.test.cuartoPrimariaMatematicas.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.app.city.test.cuartoPrimariaMatematicas.R;
import com.app.city.test.cuartoPrimariaMatematicas.util.UtilParametrosApp;
import com.base.juegocuentos.activity.MyPrincipalActivity;

public class PrincipalActivity extends MyPrincipalActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), MapaVerticalJuegosActivity.class,
                ConfiguracionActivity.class, OtrasAppsActivity.class);

        // Relies on the base onCreate having set a layout that contains R.id.background.
        RelativeLayout relativeLayout = findViewById(R.id.background);
        relativeLayout.setBackgroundResource(R.drawable.background);
    }
}
