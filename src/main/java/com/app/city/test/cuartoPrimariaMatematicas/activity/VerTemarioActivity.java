/*
 * Topic screen subclass that hands fresh app parameters and PreguntasActivity to its library base,
 * then swaps in the secondary background.
 */
package com.app.city.test.cuartoPrimariaMatematicas.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.app.city.test.cuartoPrimariaMatematicas.R;
import com.app.city.test.cuartoPrimariaMatematicas.activity.juegos.PreguntasActivity;
import com.app.city.test.cuartoPrimariaMatematicas.util.UtilParametrosApp;
import com.base.juegocuentos.activity.juegos.MyVerTemarioActivity;

public class VerTemarioActivity extends MyVerTemarioActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), PreguntasActivity.class);

        // Uses background_secundario, unlike the loading and main screens, which use background;
        // it needs R.id.background in the base layout.
        RelativeLayout relativeLayout = findViewById(R.id.background);
        relativeLayout.setBackgroundResource(R.drawable.background_secundario);
    }
}
