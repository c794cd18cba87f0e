/*
 * Map element that marks a solved game with a hand image that wobbles and slides right until it
 * sits centred across the map width. It is sized from the map height given to its constructor.
 * When the effect flag is cleared, it stops the animation instead.
 */
package com.base.juegocuentos.persistence;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

public class DedoOkJuegoSolucionado extends ElementoMapa {

	private static final long serialVersionUID = 1L;

	private int anchoMapaEnMobil;
	
	
	public DedoOkJuegoSolucionado(int ancho, int altura) {
		// Fixed id 1, left edge at x 0, and sizes taken from the height alone: with altura 600, y
		// is 150, width 200 and height 300.
		super(1, "ic_resp_correcta", 0, altura/4 , altura/3, altura/2);
		this.anchoMapaEnMobil = ancho;
	}

	/**
	 * Constructor
	 */
	public DedoOkJuegoSolucionado() {
		
	}
	
	/* (non-Javadoc)
	 * @see com.base.juegocuentos.persistence.ElementoMapa#realizarEfecto(android.view.View)
	 */
	@Override
	public void realizarEfecto(View botton) {
		if (isPuedeRealizarEfecto()) {
			Animation rotacion = new RotateAnimation(-2, 2, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5f);
			rotacion.setDuration(50);//fast
			rotacion.setFillAfter(true);
			rotacion.setRepeatCount(Animation.INFINITE);
			rotacion.setRepeatMode(Animation.REVERSE);
			
			// The element starts at x 0, so moving it by half the map width minus half its own
			// width centres it: map width 1000, width 200 gives 400.
			Animation  traslacion =  new TranslateAnimation(0f,anchoMapaEnMobil/2 - getAncho()/2 ,0f,0f);  // new TranslateAnimation(xFrom,xTo, yFrom,yTo)  
			traslacion.setDuration(1000);  // animation time   
			traslacion.setFillAfter(true);   
			 
			AnimationSet aniSet  =  new AnimationSet( false );  
			aniSet.addAnimation(rotacion);
			aniSet.addAnimation(traslacion);
			
			botton.startAnimation(aniSet);
		} else {
			botton.clearAnimation();
		}
		
	}

}
