/*
 * Holds one multiple-choice question: prompt texts, the correct answer, up to four answers given
 * as texts or image names, and an optional image and audio. Answers go into the raw fields
 * respuestaA to respuestaD and imagenA to imagenD. desordenarRespuestasPosibles then copies them
 * into the four-slot respuestasPosibles array, shuffled or not. The slot getters, the answer
 * count, the correct-answer message, the list of other answers, the size choice and the printout
 * all read that array rather than the raw fields. So desordenarRespuestasPosibles or
 * setRespuestasPosibles must run before them; until then each slot is null.
 */
package com.base.juegocuentos.persistence;

import android.annotation.SuppressLint;

import java.io.Serializable;

/**
 * Silences the Android lint warning for toLowerCase calls made without a Locale, as in
 * getMensajeRespuestaCorrecta and the image getters.
 */
@SuppressLint("DefaultLocale")
public class Pregunta implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer idPregunta;

	private String pregunta;
	
	private String pregunta2;

	/**
	 * The correct answer: either a letter a to d in either case that names a slot of
	 * respuestasPosibles, or else the answer text itself.
	 */
	private String respuesta;
	
	/**
	 * Raw answer text; desordenarRespuestasPosibles counts the string "null" and the empty string
	 * as absent.
	 */
	public String respuestaA;
	
	public String respuestaB;
	
	public String respuestaC;
	
	public String respuestaD;

	/**
	 * Empty means no custom message, so getMensajeRespuestaCorrecta derives one from respuesta.
	 */
	private String mensajeRespuestaCorrecta;
	
	/**
	 * Four answer slots written by desordenarRespuestasPosibles; each getRespuestaX getter reads a
	 * slot here rather than its raw field.
	 */
	private String[] respuestasPosibles = new String[4];
	
	private String imagen = "";
	
	public String imagenA;
	
	public String imagenB;
	
	public String imagenC;
	
	public String imagenD;
	
	private String audio = "";
	
	public Pregunta() {
		// Set to empty rather than left null, since getMensajeRespuestaCorrecta calls equals on
		// this field without a null check.
		this.mensajeRespuestaCorrecta = "";
		this.imagen = "";
		this.audio = "";
		this.pregunta2 = "";
	}

	public String getPregunta() {
		return pregunta;
	}

	public void setPregunta(String pregunta) {
		this.pregunta = pregunta;
	}
	
	public String getPregunta2() {
		return pregunta2;
	}

	public void setPregunta2(String pregunta2) {
		this.pregunta2 = pregunta2;
	}

	public String getRespuesta() {
		return respuesta;
	}

	public void setRespuesta(String respuesta) {
		this.respuesta = respuesta;
	}

	public void setMensajeRespuestaCorrecta(String mensajeRespuestaCorrecta) {
		this.mensajeRespuestaCorrecta = mensajeRespuestaCorrecta;
	}

	public String getMensajeRespuestaCorrecta() {
		// With no message, respuesta must be non-null. A letter picks a slot of
		// respuestasPosibles, not a raw field, so after a shuffle it returns whatever answer now
		// sits in that slot; for example respuesta "B" lower-cases to "b" and returns slot 1.
		if (this.mensajeRespuestaCorrecta.equals(""))
		{
			if (this.respuesta.toLowerCase().equals("a"))
			{
				return this.getRespuestaA();
			}
			else if (this.respuesta.toLowerCase().equals("b"))
			{
				return this.getRespuestaB();
			}
			else if (this.respuesta.toLowerCase().equals("c"))
			{
				return this.getRespuestaC();
			}
			else if (this.respuesta.toLowerCase().equals("d"))
			{
				return this.getRespuestaD();
			}
			else
			{
				// Any value other than a single letter a to d is returned as the answer text
				// itself.
				return this.respuesta;
			}
		}
		else
		{
			return mensajeRespuestaCorrecta;
		}
	}

	public String[] getRespuestasPosibles() {
		return respuestasPosibles;
	}

	public void setRespuestasPosibles(String[] respuestasPosibles) {
		this.respuestasPosibles = respuestasPosibles;
	}

	public Integer getIdPregunta() {
		return idPregunta;
	}

	public void setIdPregunta(Integer idPregunta) {
		this.idPregunta = idPregunta;
	}
	
	public String getRespuestaA() {
		// Slot 0 as filled by desordenarRespuestasPosibles; getRespuestaAoriginal gives the raw
		// field.
		return respuestasPosibles[0];
	}

	public String getRespuestaAoriginal() {
		return respuestaA;
	}

	public void setRespuestaA(String respuestaA) {
		this.respuestaA = respuestaA;
	}

	public String getRespuestaB() {
		return respuestasPosibles[1];
	}

	public String getRespuestaBoriginal() {
		return respuestaB;
	}

	public void setRespuestaB(String respuestaB) {
		this.respuestaB = respuestaB;
	}

	public String getRespuestaC() {
		return respuestasPosibles[2];
	}
	
	public String getRespuestaCoriginal() {
		return respuestaC;
	}

	public void setRespuestaC(String respuestaC) {
		this.respuestaC = respuestaC;
	}

	public String getRespuestaD() {
		return respuestasPosibles[3];
	}
	
	public String getRespuestaDoriginal() {
		return respuestaD;
	}

	public void setRespuestaD(String respuestaD) {
		this.respuestaD = respuestaD;
	}
	
	public int getNumeroRespuestas()
	{
		// Counts slots that are non-null, not the string "null" and not empty; for example slots
		// {"x", "y", null, ""} give 2. Slots left null by the image branch of
		// desordenarRespuestasPosibles are therefore not counted.
		int total = 0;
		if ((this.getRespuestaA() != null) && (!this.getRespuestaA().equals("null")) && (!this.getRespuestaA().equals("")))
		{
			total++;
		}
		
		if ((this.getRespuestaB() != null) && (!this.getRespuestaB().equals("null")) && (!this.getRespuestaB().equals("")))
		{
			total++;
		}
		
		if ((this.getRespuestaC() != null) && (!this.getRespuestaC().equals("null")) && (!this.getRespuestaC().equals("")))
		{
	    	total++;
		}
		
		if ((this.getRespuestaD() != null) && (!this.getRespuestaD().equals("null")) && (!this.getRespuestaD().equals("")))
		{
			total++;
		}
		
		return total;
	}
	
	/**
	 * If imagenA is present, all four image fields replace the slots, including absent ones, and
	 * all four are shuffled. Otherwise the text fields must be non-null. The present answers fill
	 * the first slots in order, each absent one shrinks the shuffled range, and the slots past them
	 * are left as they were.
	 */
	public void desordenarRespuestasPosibles(boolean bDesordenar)
	{
		// Starts at 4 and drops by one for each absent text answer, which both moves later answers
		// to lower slots and bounds the shuffle.
		int numeroRespuestas = 4;
		// Only imagenA decides the branch; when it is present the text answers are ignored.
		if ((imagenA != null) && (!imagenA.equals("null")) && (!imagenA.equals("")))
		{
			respuestasPosibles[0] = imagenA;
			respuestasPosibles[1] = imagenB;
			respuestasPosibles[2] = imagenC;
			respuestasPosibles[3] = imagenD;
		    if (bDesordenar)
			{
				for (int i = numeroRespuestas - 1; i >= 0; i--) 
			    {
			          // Fisher–Yates step: j is uniform over 0 to i, so every order of the four
			          // slots is equally likely.
			          int j = (int) Math.floor(Math.random() * (i+1));
			          String temp = respuestasPosibles[i];
			          respuestasPosibles[i] = respuestasPosibles[j];
			          respuestasPosibles[j] = temp;
			    }
			}
		}
		else
		{
			if (!respuestaA.equals("null") && (!respuestaA.equals("")))
			{
				respuestasPosibles[0] = respuestaA;
			}
			else
			{
				numeroRespuestas--;
			}
			if (!respuestaB.equals("null") && (!respuestaB.equals("")))
			{
			  	// Index numeroRespuestas - 3 is 1 if A was present and 0 if not; C and D use -2
			  	// and -1 the same way. For example, A empty, B "x", C empty, D "y": the count
			  	// falls to 3 and "x" goes to slot 0, then it falls to 2 and "y" goes to slot 1.
			  	respuestasPosibles[numeroRespuestas - 3] = respuestaB;
			}
			else
			{
				numeroRespuestas--;
			}
			if (!respuestaC.equals("null") && (!respuestaC.equals("")))
			{
				respuestasPosibles[numeroRespuestas - 2] = respuestaC;
			}
			else
			{
				numeroRespuestas--;
			}
			if (!respuestaD.equals("null") && (!respuestaD.equals("")))
			{
				respuestasPosibles[numeroRespuestas - 1] = respuestaD;
			}
			else
			{
				numeroRespuestas--;
			}
			if (bDesordenar)
			{
				// Only slots 0..numeroRespuestas-1 are shuffled. For example, with one answer empty,
				// slots 0 to 2 are shuffled and slot 3 is left in place.
				for (int i = numeroRespuestas - 1; i >= 0; i--) 
			    {
			          int j = (int) Math.floor(Math.random() * (i+1));
			          String temp = respuestasPosibles[i];
			          respuestasPosibles[i] = respuestasPosibles[j];
			          respuestasPosibles[j] = temp;
			    }
			}
		}
	}

	public String getImagen() {
		return imagen;
	}

	public void setImagen(String imagen) {
		this.imagen = imagen;
	}

	public String getAudio() {
		return audio;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}
	
	public String getImagenA()
	{
		// Returns a lower-cased copy, but desordenarRespuestasPosibles and imprimePregunta use the
		// raw field.
		return (imagenA != null) ? imagenA.toLowerCase() : imagenA;
	}
	
	public void setImagenA(String imagenA)
	{
		this.imagenA = imagenA;
	}
	
	public String getImagenB()
	{
		return (imagenB != null) ? imagenB.toLowerCase() : imagenB;
	}
	
	public void setImagenB(String imagenB)
	{
		this.imagenB = imagenB;
	}
	
	public String getImagenC()
	{
		return (imagenC != null) ? imagenC.toLowerCase() : imagenC;
	}
	
	public void setImagenC(String imagenC)
	{
		this.imagenC = imagenC;
	}
	
	public String getImagenD()
	{
		return (imagenD != null) ? imagenD.toLowerCase() : imagenD;
	}
	
	public void setImagenD(String imagenD)
	{
		this.imagenD = imagenD;
	}
	
	public String[] getOtrasRespuestasPosibles(String respuestaCorrecta, String respuestaDada)
	{
		// Collects, in slot order, the non-null slots equal to neither argument. The result has
		// three entries, and any that go unused stay null: slots {"p","q","r","s"} with correct
		// "q" and given "s" yield {"p","r",null}. When all four slots are filled, at least one
		// must equal an argument, because the result holds only three.
		String[] respuestasPosibles = this.getRespuestasPosibles();
		
		String[] otrasRespuestasPosibles = new String[respuestasPosibles.length-1];
		int indice = 0;
		for (int i=0;i<respuestasPosibles.length;i++)
		{
			if ((respuestasPosibles[i] != null) && (!respuestasPosibles[i].equals(respuestaCorrecta)) && (!respuestasPosibles[i].equals(respuestaDada)))
			{
				otrasRespuestasPosibles[indice] = respuestasPosibles[i];
				indice++;
			}
		}
		return otrasRespuestasPosibles;
	}
	
	public int getTamRespuesta()
	{
		// 40 unless some slot is longer than three characters, then 20; for example
		// {"1","22","abcd",null} gives 20.
		int tamRespuesta = 40;
		
		String[] respuestasPosibles = this.getRespuestasPosibles();
		for (int i = 0; i < respuestasPosibles.length; i++)
		{
			if ((respuestasPosibles[i] != null) && (respuestasPosibles[i].length() > 3))
			{
				tamRespuesta = 20;
			}
		}
		
		return tamRespuesta;
	}
	
	/**
	 * Prints to standard output. The answer equal to respuesta, or in the slot its letter a to d
	 * picks, is always labelled "a)", and the others follow as b) to d) in slot order.
	 */
	public void imprimePregunta(int index)
	{
		String cadena = index + ". " + this.getPregunta() + "\n";
	
		String[] respuestasPosibles = this.getRespuestasPosibles();
		
		// Holds up to three answers other than the correct one, so when all four slots are filled
		// one of them must match respuesta.
		String[] otrasRespuestasPosibles = new String[respuestasPosibles.length-1];
		int indice = 0;
		for (int i=0;i<respuestasPosibles.length;i++)
		{
			if (respuestasPosibles[i] != null)
			{
				// A slot matches by equal text or by its letter: slot i has letter
				// "abcd".charAt(i), compared ignoring case, so respuesta "C" matches slot 2.
				if (respuestasPosibles[i].equals(this.getRespuesta()) || ("abcd".charAt(i) + "").equalsIgnoreCase(this.getRespuesta()))
				{
					cadena += "a) " + respuestasPosibles[i] + "\n";
				}
				else
				{
					otrasRespuestasPosibles[indice] = respuestasPosibles[i];
					indice++;
				}
			}
		}
		
		// Null entries, left by empty slots or by fewer other answers, are skipped.
		if (otrasRespuestasPosibles[0] != null)
		{
			cadena += "b) " + otrasRespuestasPosibles[0] + "\n";
		}

		if (otrasRespuestasPosibles[1] != null)
		{
			cadena += "c) " + otrasRespuestasPosibles[1] + "\n";
		}

		if (otrasRespuestasPosibles[2] != null)
		{
			cadena += "d) " + otrasRespuestasPosibles[2] + "\n";
		}
		// Image names print from the raw fields, skipping null, "null" and empty ones.
		if ((imagen != null) && (!imagen.equals("null")) && (!imagen.equals("")))
		{
			cadena += "imagen) " + imagen + "\n";
		}
		if ((imagenA != null) && (!imagenA.equals("null")) && (!imagenA.equals("")))
		{
			cadena += "imagenA) " + imagenA + "\n";
		}
		if ((imagenB != null) && (!imagenB.equals("null")) && (!imagenB.equals("")))
		{
			cadena += "imagenB) " + imagenB + "\n";
		}
		if ((imagenC != null) && (!imagenC.equals("null")) && (!imagenC.equals("")))
		{
			cadena += "imagenC) " + imagenC + "\n";
		}
		if ((imagenD != null) && (!imagenD.equals("null")) && (!imagenD.equals("")))
		{
			cadena += "imagenD) " + imagenD + "\n";
		}
		System.out.println(cadena);
	}
}
