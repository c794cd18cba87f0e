/*
 * Holds one answered question: the question texts and images, up to four candidate answers, the
 * correct answer, the user's answer, an outcome code and a test-type id. It is Serializable, so
 * the whole record can travel between components as one object. Apart from plain accessors, the
 * only logic is getOtrasRespuestasPosibles, which returns the candidates left after removing the
 * correct and the given answer.
 */
package com.base.juegocuentos.persistence;

import java.io.Serializable;

public class Respuesta implements Serializable{

	private static final long serialVersionUID = 1L;
	private String respuesta_usuario;
	private String respuesta_correcta;
	private String textoPregunta;
	private String textoPregunta2;
	private String imagenPregunta="";
	private String imagen2Pregunta;
	/**
	 * Starts as four empty slots; setRespuestasPosibles can swap in an array of any length.
	 */
	private String[] respuestasPosibles = new String[4];
	private int tipo_respuesta;

	/**
	 * ACIERTO, FALLO and EN_BLANCO are the outcome codes 0, 1 and 2.
	 */
	public static final int ACIERTO = 0;
	public static final int FALLO = 1;
	public static final int EN_BLANCO = 2;
	private int idTipoTest;

	public int getTipo_respuesta() {
		return tipo_respuesta;
	}

	public void setTipo_respuesta(int tipo_respuesta) {
		this.tipo_respuesta = tipo_respuesta;
	}
	
	public String getRespuesta_usuario() {
		return respuesta_usuario;
	}

	public void setRespuesta_usuario(String respuesta_usuario) {
		this.respuesta_usuario = respuesta_usuario;
	}

	public String getRespuesta_correcta() {
		return respuesta_correcta;
	}

	public void setRespuesta_correcta(String respuesta_correcta) {
		this.respuesta_correcta = respuesta_correcta;
	}

	public String getTextoPregunta() {
		return textoPregunta;
	}

	public void setTextoPregunta(String textoPregunta) {
		this.textoPregunta = textoPregunta;
	}

	public String getImagenPregunta() {
		return imagenPregunta;
	}

	public void setImagenPregunta(String imagenPregunta) {
		this.imagenPregunta = imagenPregunta;
	}

	public String[] getRespuestasPosibles() {
		return respuestasPosibles;
	}

	public void setRespuestasPosibles(String[] respuestasPosibles) {
		this.respuestasPosibles = respuestasPosibles;
	}

	/*
	 * respuestaCorrecta es necesario porque a veces el usuario no responde y se
	 * debe excluir tambien de las opciones de respuesta.
	 */
	public String[] getOtrasRespuestasPosibles(String respuestaCorrecta,
			String respuestaDada) {
		String[] otrasRespuestas;
		int j = 0;
		// Reads through the getter, so an array set by setRespuestasPosibles is used, whatever its
		// length.
		String[] respuestasPosibles = getRespuestasPosibles();
		// The result has one slot fewer than the candidates, so at least one non-null candidate
		// must match an excluded value. For example, {"a","b","c","d"} with correct "b" and given
		// null gives {"a","c","d"}. With correct "b" and given "d" it gives {"a","c",null}, with
		// the last slot left null. An empty candidate array makes the size -1, and the allocation
		// throws.
		otrasRespuestas = new String[respuestasPosibles.length - 1];
		for (int i = 0; i < respuestasPosibles.length; i++) {
			// Null slots and both excluded answers are skipped; j only advances on a kept entry,
			// so kept entries stay packed at the front.
			if (respuestasPosibles[i] != null
					&& !respuestasPosibles[i].equals(respuestaCorrecta)
					&& !respuestasPosibles[i].equals(respuestaDada)) {
				otrasRespuestas[j++] = respuestasPosibles[i];
			}
		}
		return otrasRespuestas;
	}

	public int getIdTipoTest() {
		return idTipoTest;
	}

	public void setIdTipoTest(int idTipoTest) {
		this.idTipoTest = idTipoTest;
	}

	public String getImagen2Pregunta() {
		return imagen2Pregunta;
	}

	public void setImagen2Pregunta(String imagen2Pregunta) {
		this.imagen2Pregunta = imagen2Pregunta;
	}

	public String getTextoPregunta2() {
		return textoPregunta2;
	}

	public void setTextoPregunta2(String textoPregunta2) {
		this.textoPregunta2 = textoPregunta2;
	}

}
