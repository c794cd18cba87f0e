/*
 * Question screen subclass that gives the library base fresh app parameters and the
 * CargarInterstitialActivity class, then sets the secondary background.
 */
package com.app.city.test.cuartoPrimariaMatematicas.activity.juegos;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.app.city.test.cuartoPrimariaMatematicas.R;
import com.app.city.test.cuartoPrimariaMatematicas.activity.CargarInterstitialActivity;
import com.app.city.test.cuartoPrimariaMatematicas.util.UtilParametrosApp;
import com.base.juegocuentos.activity.juegos.MyPreguntasActivity;

public class PreguntasActivity extends MyPreguntasActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), CargarInterstitialActivity.class);

        // Uses the same background_secundario as VerTemarioActivity; the lookup works only after
        // the base onCreate has set a layout containing R.id.background.
        RelativeLayout relativeLayout = findViewById(R.id.background);
        relativeLayout.setBackgroundResource(R.drawable.background_secundario);
    }
}
