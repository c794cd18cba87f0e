package com.base.juegocuentos.persistence;

/**
 * Texto de una página del cuento.
 */
public class Texto {

	private int numeroPagina;

	private String texto;

	public int getNumeroPagina() {
		return numeroPagina;
	}

	public String getTexto() {
		return texto;
	}
}
