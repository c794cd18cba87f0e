package com.base.juegocuentos.persistence;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.base.juegocuentos.util.Utilidades;

import java.io.Serializable;

/**
 * Base for anything placed on the map as a Button. Positions and sizes are in map coordinates
 * until adaptarValoresAlDispositivoActual scales them. Subclasses override realizarEfecto to
 * animate.
 */
public class ElementoMapa implements Serializable, InterfazElementoMapa {
	
	private static final long serialVersionUID = 1L;

	protected int id;
	
	protected String nombreImagen;
	
	protected int posicionX;

	protected int posicionY;

	protected int ancho;

	protected int altura;
	
	protected boolean puedeRealizarEfecto;
	
	protected int anchoMapaEnMobil;
	
	protected int altoMapaEnMobil;
	
	protected int anchuraMapa;
	
	protected int alturaMapa;

	/**
	 * Constructor
	 */
	public ElementoMapa() {
		// An empty nombreImagen, not null, marks "no image". publicarElementoMapa and
		// EncuentraLasParejas.hayCartaSeleccionada both test for it.
		this.nombreImagen = "";
	}
	
	public ElementoMapa(int id, String nombreImagen, int posicionX, int posicionY, int ancho, int altura) {
		this();
		this.id = id;
		this.nombreImagen = nombreImagen;
		this.posicionX = posicionX;
		this.posicionY = posicionY;
		this.ancho = ancho;
		this.altura = altura;
		// Only this constructor turns effects on. The no-argument one leaves puedeRealizarEfecto
		// false.
		puedeRealizarEfecto = true;
	}
	
	/**
	 * Copies every field, including the map sizes, so a copy of an adapted element already holds
	 * scaled values.
	 */
	public ElementoMapa(ElementoMapa elemento) {
		id = elemento.getId();
		nombreImagen = elemento.getNombreImagen();
		posicionX = elemento.getPosicionX();
		posicionY = elemento.getPosicionY();
		ancho = elemento.getAncho();
		altura = elemento.getAltura();
		puedeRealizarEfecto = elemento.isPuedeRealizarEfecto();
		anchoMapaEnMobil = elemento.getAnchoMapaEnMobil();
		altoMapaEnMobil = elemento.getAltoMapaEnMobil();
		anchuraMapa = elemento.getAnchuraMapa();
		alturaMapa = elemento.getAlturaMapa(); 
	}


	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * @return the nombreImagen
	 */
	@Override
	public String getNombreImagen() {
		return nombreImagen;
	}

	/**
	 * @param nombreImagen the nombreImagen to set
	 */
	@Override
	public void setNombreImagen(String nombreImagen) {
		this.nombreImagen = nombreImagen;
	}
	/**
	 * @return the posicionX
	 */
	@Override
	public int getPosicionX() {
		return posicionX;
	}
	/**
	 * @param posicionX the posicionX to set
	 */
	@Override
	public void setPosicionX(int posicionX) {
		this.posicionX = posicionX;
	}
	/**
	 * @return the posicionY
	 */
	@Override
	public int getPosicionY() {
		return posicionY;
	}
	/**
	 * @param posicionY the posicionY to set
	 */
	@Override
	public void setPosicionY(int posicionY) {
		this.posicionY = posicionY;
	}
	/**
	 * @return the ancho
	 */
	@Override
	public int getAncho() {
		return ancho;
	}
	/**
	 * @param ancho the ancho to set
	 */
	@Override
	public void setAncho(int ancho) {
		this.ancho = ancho;
	}
	/**
	 * @return the altura
	 */
	@Override
	public int getAltura() {
		return altura;
	}
	/**
	 * @param altura the altura to set
	 */
	@Override
	public void setAltura(int altura) {
		this.altura = altura;
	}
	public boolean isPuedeRealizarEfecto() {
		return puedeRealizarEfecto;
	}
	public void setPuedeRealizarEfecto(boolean puedeRealizarEfecto) {
		this.puedeRealizarEfecto = puedeRealizarEfecto;
	}


	/**
	 * @return the anchoMapaEnMobil
	 */
	public int getAnchoMapaEnMobil() {
		return anchoMapaEnMobil;
	}


	/**
	 * @param anchoMapaEnMobil the anchoMapaEnMobil to set
	 */
	public void setAnchoMapaEnMobil(int anchoMapaEnMobil) {
		this.anchoMapaEnMobil = anchoMapaEnMobil;
	}


	/**
	 * @return the altoMapaEnMobil
	 */
	public int getAltoMapaEnMobil() {
		return altoMapaEnMobil;
	}


	/**
	 * @param altoMapaEnMobil the altoMapaEnMobil to set
	 */
	public void setAltoMapaEnMobil(int altoMapaEnMobil) {
		this.altoMapaEnMobil = altoMapaEnMobil;
	}


	/**
	 * @return the anchuraMapa
	 */
	public int getAnchuraMapa() {
		return anchuraMapa;
	}


	/**
	 * @param anchuraMapa the anchuraMapa to set
	 */
	public void setAnchuraMapa(int anchuraMapa) {
		this.anchuraMapa = anchuraMapa;
	}


	/**
	 * @return the alturaMapa
	 */
	public int getAlturaMapa() {
		return alturaMapa;
	}


	/**
	 * @param alturaMapa the alturaMapa to set
	 */
	public void setAlturaMapa(int alturaMapa) {
		this.alturaMapa = alturaMapa;
	}




	/**
	 * @param context
	 * @param layout
	 */
	public Button publicarElementoMapa(Context context, RelativeLayout layout) {

		Button botton = new Button(context);
		// Without an image name no drawable is looked up, and the button gets a transparent
		// background instead.
		if (!nombreImagen.equals("")) {
			int idDrawable = Utilidades.getIdDrawable(context, getNombreImagen());
			botton.setBackgroundResource(idDrawable); 
		} else {
			//Quitar el color del fondo
			botton.setBackgroundColor(android.graphics.Color.TRANSPARENT);   
		}
		
			
		botton.setPadding(2, 2, 2, 2);
		botton.setTypeface(null, Typeface.BOLD);
			
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Anchoring to the parent's top-left makes the margins act as absolute x and y.
		layoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		layoutParam.leftMargin = getPosicionX();
		layoutParam.topMargin = getPosicionY();
		// Zero or negative sizes keep WRAP_CONTENT.
		if (getAncho() > 0) {
			layoutParam.width = getAncho();
		}
		if (getAltura() > 0) {
			layoutParam.height = getAltura();
		}
		
		if (isPuedeRealizarEfecto()) {
			realizarEfecto(botton);
		}
			
		botton.setLayoutParams(layoutParam);
		botton.requestLayout();

		layout.addView(botton);
		
		return  botton;
	}
	
	
	/**
	 * Escala la posición y el tamaño del elemento al mapa del dispositivo actual
	 * @param anchoMapaEnMobil
	 * @param altoMapaEnMobil
	 * @param anchuraMapa
	 * @param alturaMapa
	 */
	public void adaptarValoresAlDispositivoActual(int anchoMapaEnMobil, int altoMapaEnMobil, int anchuraMapa, int alturaMapa) {
		this.anchoMapaEnMobil = anchoMapaEnMobil;
		this.altoMapaEnMobil = altoMapaEnMobil;
		this.anchuraMapa = anchuraMapa;
		this.alturaMapa = alturaMapa;
		
		//POSICION
		posicionX = adaptarPosicionXalDispositivoActual(posicionX);
		posicionY = adaptarPosicionYalDispositivoActual(posicionY);
		
		//TAMAÑO
		ancho = adaptarPosicionXalDispositivoActual(ancho);
		// Sizes use the same factors as positions: width the horizontal one, height the vertical
		// one. If the two ratios differ, the aspect changes.
		altura = adaptarPosicionYalDispositivoActual(altura);
	}
	
	/**
	 * Multiplying before dividing truncates only once. For example, 300 on a 1000-wide map shown
	 * 720 wide gives 300*720/1000 = 216. Very large values can overflow int in the product.
	 */
	public int adaptarPosicionXalDispositivoActual(int posicionX) {
		return (posicionX * anchoMapaEnMobil) / anchuraMapa;
	}
	
	public int adaptarPosicionYalDispositivoActual(int posicionY) {
		return (posicionY * altoMapaEnMobil) / alturaMapa;
	}


	/* (non-Javadoc)
	 * @see com.base.juegocuentos.persistence.InterfazElementoMapa#realizarEfecto(android.view.View)
	 */
	@Override
	public void realizarEfecto(View botton) {
		
	}

}
