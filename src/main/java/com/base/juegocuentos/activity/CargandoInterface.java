package com.base.juegocuentos.activity;

import android.app.Activity;

/**
 * Pantalla de carga: actualiza los datos de la aplicación.
 */
public interface CargandoInterface {

	void actualizarPreguntas();

	Activity getActivity();
}
