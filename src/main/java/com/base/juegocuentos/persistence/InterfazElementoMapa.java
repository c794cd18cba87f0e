package com.base.juegocuentos.persistence;

import android.view.View;

/**
 * Lo que todo elemento publicado en el mapa ofrece: su imagen, su posición, su tamaño y su efecto.
 */
public interface InterfazElementoMapa {

	String getNombreImagen();

	void setNombreImagen(String nombreImagen);

	int getPosicionX();

	void setPosicionX(int posicionX);

	int getPosicionY();

	void setPosicionY(int posicionY);

	int getAncho();

	void setAncho(int ancho);

	int getAltura();

	void setAltura(int altura);

	void realizarEfecto(View botton);
}
