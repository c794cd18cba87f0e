/*
 * Map element whose effect makes its button pulse around its centre, shrinking from 120% to normal
 * size in an endless loop, while the effect flag is set. Otherwise it removes any animation
 * already running on the button.
 */
package com.base.juegocuentos.persistence;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class CirculoInicioMapa extends ElementoMapa {

	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor
	 */
	public CirculoInicioMapa() {

	}
	
	
	/**
	 * Constructor
	 */
	public CirculoInicioMapa(int id, String nombreImagen, int posicionX, int posicionY, int ancho, int altura) {
		super(id, nombreImagen, posicionX, posicionY, ancho, altura);
	}

	/* (non-Javadoc)
	 * @see com.base.juegocuentos.persistence.ElementoMapa#realizarEfecto(android.view.View)
	 */
	@Override
	public void realizarEfecto(View botton) {
		if (isPuedeRealizarEfecto()) {
			
			ScaleAnimation scal = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			scal.setDuration(1500);
			// RESTART snaps back to 1.2 at the start of each 1.5-second cycle, so the button beats
			// rather than growing and shrinking smoothly.
			scal.setRepeatMode(Animation.RESTART);
			scal.setRepeatCount(Animation.INFINITE);
			
			botton.startAnimation(scal);
		} else {
			botton.clearAnimation();
		}
		
	}

}
