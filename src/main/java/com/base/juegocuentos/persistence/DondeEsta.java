package com.base.juegocuentos.persistence;

import com.base.juegocuentos.util.Utilidades;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data for a DondeEsta round: the candidate image names, with the correct one kept apart.
 */
public class DondeEsta implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private int idDondeEsta;
	
	private String texto;
	
	private List<String> imagenes;
	
	private String respuestaCorrecta;
	

	/**
	 * Constructor
	 */
	public DondeEsta() {
		texto = "";
	}
	
	
	/**
	 * Constructor
	 * @param tipoJuego
	 * @param juego
	 * @param texto
	 */
	public DondeEsta(TipoJuego tipoJuego, Juego juego, String texto) {
	
		//2 es numero de fotos
		int numeroFotos = Integer.valueOf(juego.getParam2());
		
		imagenes = new ArrayList<String>();
		
		//elegimos la foto con acierto
		int indiceAcierto = Utilidades.getNumeroAzar(numeroFotos, 1); 
		
		// Names are param1 plus an index padded to two digits, from 0 to numeroFotos-1. For
		// example, param1 "x" and 12 photos give x00..x09, x10, x11.
		for (int i = 0; i < numeroFotos; i++) {
			
			String foto;
			if (i < 10) {
				//Los índices de una cifra llevan un cero delante
				foto =  juego.getParam1() + "0" + i; 
			} else {
				foto =  juego.getParam1() + i; 
			}
			
			// Only the index equal to indiceAcierto is withheld. It becomes respuestaCorrecta and is
			// left out of imagenes. If indiceAcierto falls outside 0..numeroFotos-1, every name goes
			// into imagenes and respuestaCorrecta stays null.
			if (i != indiceAcierto) {
				imagenes.add(foto);
			} else {
				//Es la solución
				respuestaCorrecta = foto;
			}
			
		}
		
		this.texto = texto;
	}
	
	
	/**
	 * @return the idDondeEsta
	 */
	public int getIdDondeEsta() {
		return idDondeEsta;
	}
	/**
	 * @param idDondeEsta the idDondeEsta to set
	 */
	public void setIdDondeEsta(int idDondeEsta) {
		this.idDondeEsta = idDondeEsta;
	}
	/**
	 * @return the texto
	 */
	public String getTexto() {
		return texto;
	}
	/**
	 * @param texto the texto to set
	 */
	public void setTexto(String texto) {
		this.texto = texto;
	}


	/**
	 * @return the imagenes
	 */
	public List<String> getImagenes() {
		return imagenes;
	}


	/**
	 * @param imagenes the imagenes to set
	 */
	public void setImagenes(List<String> imagenes) {
		this.imagenes = imagenes;
	}


	/**
	 * @return the respuestaCorrecta
	 */
	public String getRespuestaCorrecta() {
		return respuestaCorrecta;
	}


	/**
	 * @param respuestaCorrecta the respuestaCorrecta to set
	 */
	public void setRespuestaCorrecta(String respuestaCorrecta) {
		this.respuestaCorrecta = respuestaCorrecta;
	}
	
}
