/*
 * Empty implementation of ProcesarDatosBDInterface: procesarDatos and obtenerDatos do nothing, and
 * the Context constructor stores nothing, so loading adds no processing of its own.
 */
package com.app.city.test.cuartoPrimariaMatematicas.util;

import android.content.Context;

import com.base.juegocuentos.activity.ProcesarDatosBDInterface;

public class UtilProcesarDatosBD implements ProcesarDatosBDInterface {

    public UtilProcesarDatosBD(Context context) {


    }

    public UtilProcesarDatosBD() {
        System.out.println("Error");
    }

    @Override
    public void procesarDatos() {

    }

    @Override
    public void obtenerDatos() {

    }
}
