package com.base.juegocuentos.persistence;

/**
 * Par clave/valor de la tabla Configuracion. Sin valor guardado, getValor() devuelve null, que es
 * como los llamadores reconocen una clave ausente.
 */
public class Configuracion {

	private String clave;

	private String valor;

	public Configuracion() {
	}

	public Configuracion(String clave, String valor) {
		this.clave = clave;
		this.valor = valor;
	}

	public String getClave() {
		return clave;
	}

	public void setClave(String clave) {
		this.clave = clave;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
