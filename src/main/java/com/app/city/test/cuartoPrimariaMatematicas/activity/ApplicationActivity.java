/*
 * Application subclass whose onCreate hands the library base class a ParametrosApp built fresh by
 * UtilParametrosApp from the Constantes values.
 */
package com.app.city.test.cuartoPrimariaMatematicas.activity;

import com.app.city.test.cuartoPrimariaMatematicas.util.UtilParametrosApp;
import com.base.juegocuentos.activity.MyApplication;

public class ApplicationActivity extends MyApplication {

    public ApplicationActivity() {

    }

    @Override
    public void onCreate() {
        super.onCreate(UtilParametrosApp.getMiInstancia());
    }
}
