/*
 * Plain record for one topic of the syllabus, read and written through matching getters and
 * setters with no checks.
 */
package com.base.juegocuentos.persistence;

/**
 * Tema del temario. La explicación empieza vacía, y una explicación vacía lleva directamente a
 * las preguntas.
 */
public class Tema {

	private int idTema;

	private String tema;

	/**
	 * A bare count; nothing here keeps it non-negative.
	 */
	private int numeroTest;

	private int estado;

	/**
	 * Starting at "" means a new Tema never returns null here, but setExplicacion(null) still
	 * stores null.
	 */
	private String explicacion = "";

	public Tema() {
	}

	public int getIdTema() {
		return idTema;
	}

	public void setIdTema(int idTema) {
		this.idTema = idTema;
	}

	public String getTema() {
		return tema;
	}

	public void setTema(String tema) {
		this.tema = tema;
	}

	public int getNumeroTest() {
		return numeroTest;
	}

	public void setNumeroTest(int numeroTest) {
		this.numeroTest = numeroTest;
	}

	public int getEstado() {
		return estado;
	}

	public void setEstado(int estado) {
		this.estado = estado;
	}

	public String getExplicacion() {
		return explicacion;
	}

	public void setExplicacion(String explicacion) {
		this.explicacion = explicacion;
	}
}
