package com.base.juegocuentos.persistence;

import android.graphics.Rect;

/**
 * Imagen de un juego, con su recuadro en pantalla y, en los juegos de relacionar, la imagen que es
 * su solución. El recuadro se calcula de la posición y el tamaño, pues Rect no es Serializable.
 */
public class Imagen extends ElementoMapa {

	private static final long serialVersionUID = 1L;

	private Imagen imagenSolucion;

	public Imagen(int id, String nombreImagen) {
		super();
		this.id = id;
		this.nombreImagen = nombreImagen;
	}

	public void setPosiciones(int posicionX, int posicionY, int ancho, int alto) {
		this.posicionX = posicionX;
		this.posicionY = posicionY;
		this.ancho = ancho;
		this.altura = alto;
	}

	public Rect getRecuadro() {
		return new Rect(posicionX, posicionY, posicionX + ancho, posicionY + altura);
	}

	public Imagen getImagenSolucion() {
		return imagenSolucion;
	}

	public void setImagenSolucion(Imagen imagenSolucion) {
		this.imagenSolucion = imagenSolucion;
	}

	/**
	 * Cierto si el punto cae dentro del recuadro de esta imagen.
	 */
	public boolean esSolucion(int x, int y) {
		return getRecuadro().contains(x, y);
	}
}
