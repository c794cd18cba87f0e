/*
 * Plain mutable record for one page of a story: its id, page number, image name, two integer
 * states, and the lists of texts and games attached to it, all set through setters with no
 * validation.
 */
package com.base.juegocuentos.persistence;

import java.util.List;

/**
 * Página de un cuento, con su imagen, sus estados, sus textos y sus juegos.
 */
public class Cuento {

	private int idCuento;

	private int numeroPagina;

	private String imagen;

	/**
	 * Both states are bare ints; no range is enforced here, so any value a caller sets is kept as
	 * it is.
	 */
	private int estadoCuento;

	private int estadoCuentoJuego;

	private List<String> textos;

	private List<Juego> juegos;

	public Cuento() {
	}

	public int getIdCuento() {
		return idCuento;
	}

	public void setIdCuento(int idCuento) {
		this.idCuento = idCuento;
	}

	public int getNumeroPagina() {
		return numeroPagina;
	}

	public void setNumeroPagina(int numeroPagina) {
		this.numeroPagina = numeroPagina;
	}

	public String getImagen() {
		return imagen;
	}

	public void setImagen(String imagen) {
		this.imagen = imagen;
	}

	public int getEstadoCuento() {
		return estadoCuento;
	}

	public void setEstadoCuento(int estadoCuento) {
		this.estadoCuento = estadoCuento;
	}

	public int getEstadoCuentoJuego() {
		return estadoCuentoJuego;
	}

	public void setEstadoCuentoJuego(int estadoCuentoJuego) {
		this.estadoCuentoJuego = estadoCuentoJuego;
	}

	public void setTextos(List<String> textos) {
		this.textos = textos;
	}

	public void setJuegos(List<Juego> juegos) {
		this.juegos = juegos;
	}
}
