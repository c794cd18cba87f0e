package com.base.juegocuentos.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

/**
 * Efectos animados sobre las vistas (fichas del mapa, cartas, botones de respuesta).
 */
public class EfectosImagen {

	/**
	 * Deja la vista vibrando sin fin: gira de -intensidad a +intensidad grados sobre su centro y
	 * vuelve. Con intensidad 0 se para la vibración.
	 */
	public static void efectoVibracion(View view, int intensidad) {
		if (intensidad == 0) {
			view.clearAnimation();
			return;
		}

		RotateAnimation vibracion = new RotateAnimation(-intensidad, intensidad, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		vibracion.setDuration(100);
		vibracion.setRepeatMode(Animation.REVERSE);
		vibracion.setRepeatCount(Animation.INFINITE);

		view.startAnimation(vibracion);
	}

	/**
	 * Pulso corto: la vista crece hasta escala sobre su centro y vuelve a su tamaño.
	 * Por ejemplo, 1.3f la aumenta un 30% durante 200 ms y la reduce en otros 200 ms.
	 */
	public static void efectoVistaMiniAumentada(View view, float escala) {
		ScaleAnimation aumento = new ScaleAnimation(1f, escala, 1f, escala, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		aumento.setDuration(200);
		aumento.setRepeatMode(Animation.REVERSE);
		aumento.setRepeatCount(1);

		view.startAnimation(aumento);
	}
}
