/*
 * Serializable record for a kind of game. Juego parses its sizes from a string, but here the width
 * and height of the images are stored as ready ints.
 */
package com.base.juegocuentos.persistence;

import java.io.Serializable;

/**
 * Tipo de juego, con el tamaño de sus imágenes y dos parámetros propios del tipo.
 */
public class TipoJuego implements Serializable {

	/**
	 * An explicit version id, so serialized instances keep matching when the class changes.
	 */
	private static final long serialVersionUID = 1L;

	private int idTipoJuego;

	private String nombre;

	private int anchoImagen;

	private int altoImagen;

	/**
	 * Free-form strings; nothing here parses or checks them.
	 */
	private String param1;

	private String param2;

	public TipoJuego() {
	}

	public int getIdTipoJuego() {
		return idTipoJuego;
	}

	public void setIdTipoJuego(int idTipoJuego) {
		this.idTipoJuego = idTipoJuego;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public int getAnchoImagen() {
		return anchoImagen;
	}

	public void setAnchoImagen(int anchoImagen) {
		this.anchoImagen = anchoImagen;
	}

	public int getAltoImagen() {
		return altoImagen;
	}

	public void setAltoImagen(int altoImagen) {
		this.altoImagen = altoImagen;
	}

	public String getParam1() {
		return param1;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public String getParam2() {
		return param2;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}
}
