/*
 * A map character that sways and moves back and forth across the map. The constructors store the
 * displacements and the duration as given and turn both effects on, while the displacement setters
 * first pass the value through adaptarPosicionXalDispositivoActual. realizarEfecto builds a
 * rotation and a translation from these fields, combines the enabled ones and starts them on the
 * view. When isPuedeRealizarEfecto is false, it clears the view's animation instead.
 */
package com.base.juegocuentos.persistence;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/** Objeto que se visualiza en el mapa
 */
public class PersonajeMapa extends ElementoMapa {
	
	private static final long serialVersionUID = 1L;
	
	//Valores donde se desplaza el personaje
	private int desplazamientoHorizontal;
	private int desplazamientoVertical;
	private int duracion;
	private boolean realizarEfectoRotacion;
	private boolean realizarEfectoTranslacion;
	
        /**
         * Starting direction; on each repeat of the translation it decides which way the view
         * faces.
         */
        private boolean desplazamientoHaciaDerecha; 
	
	public PersonajeMapa() {
		super();
	}
	
	public PersonajeMapa(int id,String nombreImagen, int posicionX, int posicionY, int ancho, int altura, int desplazamientoHorizontal, int desplazamientoVertical, int duracion) {
		super(id,nombreImagen, posicionX, posicionY, ancho, altura);
		
		// Stored raw here, unlike the setters, which adapt the value first.
		this.desplazamientoHorizontal=desplazamientoHorizontal;
		this.desplazamientoVertical=desplazamientoVertical;
		this.duracion = duracion;
                
                this.realizarEfectoRotacion = true;
                this.realizarEfectoTranslacion = true;
                
                this.desplazamientoHaciaDerecha = true;
        }

	public PersonajeMapa(int id,String nombreImagen, int posicionX, int posicionY, int ancho, int altura, int desplazamientoHorizontal, int desplazamientoVertical, int duracion, boolean desplazamientoHaciaDerecha) {
		this(id,nombreImagen, posicionX, posicionY, ancho, altura, desplazamientoHorizontal, desplazamientoVertical, duracion);
		// Replaces the default of true set by the delegated constructor.
		this.desplazamientoHaciaDerecha=desplazamientoHaciaDerecha;
	}

	public int getDesplazamientoHorizontal() {
		return desplazamientoHorizontal;
	}
	public void setDesplazamientoHorizontal(int desplazamientoHorizontal) {
		this.desplazamientoHorizontal = adaptarPosicionXalDispositivoActual(desplazamientoHorizontal);
	}

	public int getDesplazamientoVertical() {
		return desplazamientoVertical;
	}
	public void setDesplazamientoVertical(int desplazamientoVertical) {
		this.desplazamientoVertical = adaptarPosicionXalDispositivoActual(desplazamientoVertical);
	}
	public int getDuracion() {
		return duracion;
	}
	public void setDuracion(int duracion) {
		this.duracion = duracion;
	}
	public boolean isRealizarEfectoRotacion() {
		return realizarEfectoRotacion;
	}
	public void setRealizarEfectoRotacion(boolean realizarEfectoRotacion) {
		this.realizarEfectoRotacion = realizarEfectoRotacion;
	}
	public boolean isRealizarEfectoTranslacion() {
		return realizarEfectoTranslacion;
	}
	public void setRealizarEfectoTranslacion(boolean realizarEfectoTranslacion) {
		this.realizarEfectoTranslacion = realizarEfectoTranslacion;
	}

    public boolean isDesplazamientoHaciaDerecha() {
        return desplazamientoHaciaDerecha;
    }

    public void setDesplazamientoHaciaDerecha(boolean desplazamientoHaciaDerecha) {
        this.desplazamientoHaciaDerecha = desplazamientoHaciaDerecha;
    }
	
    /* Balancea el personaje y lo desplaza de ida y vuelta, volteándolo en cada cambio de sentido */
	@Override
	public void realizarEfecto(final View view) {
            if(this.isPuedeRealizarEfecto()){
		// Swings between -5 and 5 degrees around the view's centre, 100 ms each way, repeating
		// forever and reversing each time.
		RotateAnimation rotate = 
		      new RotateAnimation(-5, 5, 
		                          RotateAnimation.RELATIVE_TO_SELF, 0.5f,
		                          RotateAnimation.RELATIVE_TO_SELF, 0.5f );
		       rotate.setDuration(100);
		       rotate.setFillAfter(true);
		       rotate.setRepeatCount(RotateAnimation.INFINITE);
		       rotate.setRepeatMode(TranslateAnimation.REVERSE);
		       
		       TranslateAnimation translate = 
		                new TranslateAnimation(0, this.desplazamientoHorizontal, 0, this.desplazamientoVertical);
		              translate.setDuration(this.duracion);
		              translate.setFillAfter(true);
		              translate.setRepeatCount(TranslateAnimation.INFINITE);
		              translate.setRepeatMode(TranslateAnimation.REVERSE);
	
	              // Only the translation carries this listener, so with translation disabled the
	              // view is never flipped.
	              translate.setAnimationListener( new Animation.AnimationListener()
                        {
                            // A copy of the flag taken when realizarEfecto runs, so later calls to
                            // setDesplazamientoHaciaDerecha do not affect a running animation.
                            boolean sentidoOriginal=desplazamientoHaciaDerecha;
                          @Override
                          public void onAnimationEnd(Animation animation) {}
                          @Override
                          public void onAnimationRepeat(Animation animation) {
                                // Each repeat is a change of direction. Starting true, the first
                                // repeat gives false and mirrors the view to -180 around Y, and
                                // the second gives true and turns it back to 0.
                                sentidoOriginal=!sentidoOriginal;
                                if(sentidoOriginal){
                                    view.animate().rotationY(0);
                                }else{
                                    view.animate().rotationY(-180);
                                }
                          }
                          @Override
                          public void onAnimationStart(Animation animation) {}
                        });
	
		    // false lets each child keep its own interpolator. With both effect flags false, an
		    // empty set is started.
		    AnimationSet conjuntoAnimaciones = new AnimationSet(false);
		    if(this.realizarEfectoRotacion){
		    	conjuntoAnimaciones.addAnimation(rotate);
		    }
		    if(this.realizarEfectoTranslacion){
		    	conjuntoAnimaciones.addAnimation(translate);
		    }
                    
                    view.startAnimation(conjuntoAnimaciones);
            }else{
                // Stops any running effect once effects are disabled for this element.
                view.clearAnimation();
            }

	}
}
