package com.base.juegocuentos.util;

import android.content.Context;

/**
 * Filtro por el que PreguntaDAO pasa cada texto leído de la tabla de preguntas.
 * La codificación que deshacía antes no se reconstruye: el texto sale tal cual entra
 * (null sigue siendo null).
 */
public class Grafics {

	public Grafics(Context context) {
		// No necesita el contexto: no hay nada que descodificar.
	}

	public String get(String texto) {
		return texto;
	}
}
