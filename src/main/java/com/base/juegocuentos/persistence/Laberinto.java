package com.base.juegocuentos.persistence;

/**
 * Juego del laberinto, construido con los parámetros genéricos del Juego como sus hermanos:
 * param1 el texto, param2 la imagen, param3 el número de opciones y param4 la opción correcta.
 */
public class Laberinto {

	private String texto;

	private String imagen;

	private int numeroOpciones;

	private int respuestaCorrecta;

	public Laberinto(TipoJuego tipoJuego, Juego juego) {
		this.texto = juego.getParam1();
		this.imagen = juego.getParam2();
		this.numeroOpciones = Integer.valueOf(juego.getParam3().trim());
		this.respuestaCorrecta = Integer.valueOf(juego.getParam4().trim());
	}

	public String getTexto() {
		return texto;
	}

	public String getImagen() {
		return imagen;
	}

	public int getNumeroOpciones() {
		return numeroOpciones;
	}

	public int getRespuestaCorrecta() {
		return respuestaCorrecta;
	}
}
