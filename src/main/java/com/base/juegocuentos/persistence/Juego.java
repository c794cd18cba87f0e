/*
 * Serializable description of one game on a page. Width and height are not stored but parsed from
 * tamImagenes on every call, so a malformed value fails only when a size is asked for.
 */
package com.base.juegocuentos.persistence;

import java.io.Serializable;
import java.util.List;

/**
 * Juego de una página. Sus parámetros genéricos los interpreta cada tipo de juego, y el ancho y el
 * alto de sus imágenes salen de tamImagenes, con la forma "anchoxalto" (por ejemplo "4x3").
 */
public class Juego implements Serializable {

	/**
	 * Fixed so that the serialized form keeps the same version id when the class changes.
	 */
	private static final long serialVersionUID = 1L;

	private int idJuego;

	private int idTipoJuego;

	private int numeroPagina;

	private String nombre;

	private String tamImagenes;

	private String param1;

	private String param2;

	private String param3;

	private String param4;

	private List<String> textos;

	public Juego() {
	}

	public int getIdJuego() {
		return idJuego;
	}

	public void setIdJuego(int idJuego) {
		this.idJuego = idJuego;
	}

	public int getIdTipoJuego() {
		return idTipoJuego;
	}

	public void setIdTipoJuego(int idTipoJuego) {
		this.idTipoJuego = idTipoJuego;
	}

	public int getNumeroPagina() {
		return numeroPagina;
	}

	public void setNumeroPagina(int numeroPagina) {
		this.numeroPagina = numeroPagina;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getTamImagenes() {
		return tamImagenes;
	}

	public void setTamImagenes(String tamImagenes) {
		this.tamImagenes = tamImagenes;
	}

	/**
	 * Takes the text before the first "x" and trims it: "4x3" and " 4 x 3" both give 4. A null
	 * tamImagenes throws NullPointerException, and a non-numeric piece throws
	 * NumberFormatException.
	 */
	public int getAnchoImagen() {
		return Integer.valueOf(tamImagenes.split("x")[0].trim());
	}

	/**
	 * Takes the piece after the "x": "4x3" gives 3. A value with no lowercase "x" has no second
	 * piece and throws ArrayIndexOutOfBoundsException.
	 */
	public int getAltoImagen() {
		return Integer.valueOf(tamImagenes.split("x")[1].trim());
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

	public String getParam3() {
		return param3;
	}

	public void setParam3(String param3) {
		this.param3 = param3;
	}

	public String getParam4() {
		return param4;
	}

	public void setParam4(String param4) {
		this.param4 = param4;
	}

	public List<String> getTextos() {
		return textos;
	}

	public void setTextos(List<String> textos) {
		this.textos = textos;
	}
}
