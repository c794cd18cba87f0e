/*
 * Map element whose effect spins its button about its centre without end while the effect flag is
 * set. When the flag is cleared, it clears the animation.
 */
package com.base.juegocuentos.persistence;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class EstrellaMapa extends ElementoMapa {

	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor
	 */
	public EstrellaMapa() {

	}
	
	
	/**
	 * Constructor
	 */
	public EstrellaMapa(int id, String nombreImagen, int posicionX, int posicionY, int ancho, int altura) {
		super(id, nombreImagen, posicionX, posicionY, ancho, altura);
	}

	/* (non-Javadoc)
	 * @see com.base.juegocuentos.persistence.ElementoMapa#realizarEfecto(android.view.View)
	 */
	@Override
	public void realizarEfecto(View botton) {
		if (isPuedeRealizarEfecto()) {
			
			
			// Turns 0 to 358 degrees every four seconds; with the default repeat mode, each cycle
			// starts again from 0.
			RotateAnimation rotate = new RotateAnimation(0, 358,  Animation.RELATIVE_TO_SELF, 0.5f,  Animation.RELATIVE_TO_SELF,  0.5f);         
				rotate.setDuration(4000); 
				rotate.setRepeatCount(Animation.INFINITE);
				

			// setAnimation attaches the rotation, and Android starts it when the view is next
			// drawn.
			botton.setAnimation(rotate);
		} else {
			botton.clearAnimation();
		}
		
	}

}
