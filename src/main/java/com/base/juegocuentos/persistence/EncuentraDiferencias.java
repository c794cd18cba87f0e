package com.base.juegocuentos.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data for an EncuentraDiferencias round: two images, index 0 from param1 and index 1 from param2,
 * plus the difference points to find.
 */
public class EncuentraDiferencias implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private int idEncuentraDiferencia;
	
	private List<Imagen> imagenes;
	
	private String texto;
	
	private List<Punto> puntos;
	

	/**
	 * Constructor
	 */
	public EncuentraDiferencias() {
		this.texto = "";
	}
	
	/**
	 * Constructor
	 * @param tipoJuego
	 * @param juego
	 * @param ancho
	 * @param alto
	 * @param texto
	 */
	public EncuentraDiferencias(TipoJuego tipoJuego, Juego juego, int ancho, int alto, String texto) {
		this.texto = texto;
		//Las imagenes.
		imagenes = new ArrayList<Imagen>();
		//para la primera imagen
		imagenes.add(new Imagen(0, juego.getParam1()));
		//Para la segunda imagen.
		imagenes.add(new Imagen(1, juego.getParam2()));
		
		
		//Las diferencias, en formato "x-y" separadas por "/".
		puntos = new ArrayList<Punto>();
		// For example, "10-20/35-40" yields two Punto, and ancho and alto are passed to every one.
		// Each part must be two integers joined by "-". An empty param3 or a malformed part throws
		// NumberFormatException or ArrayIndexOutOfBoundsException.
		String[] listaSoluciones = juego.getParam3().split("/");
		for (String solucion : listaSoluciones) {
			puntos.add(new Punto(Integer.valueOf(solucion.split("-")[0]), Integer.valueOf(solucion.split("-")[1]), ancho, alto));
		}
		
	}
	
	/**
	 * @return the idEncuentraDiferencia
	 */
	public int getIdEncuentraDiferencia() {
		return idEncuentraDiferencia;
	}
	
	/**
	 * @param idEncuentraDiferencia the idEncuentraDiferencia to set
	 */
	public void setIdEncuentraDiferencia(int idEncuentraDiferencia) {
		this.idEncuentraDiferencia = idEncuentraDiferencia;
	}

	/**
	 * @return the imagenes
	 */
	public List<Imagen> getImagenes() {
		return imagenes;
	}

	/**
	 * @param imagenes the imagenes to set
	 */
	public void setImagenes(List<Imagen> imagenes) {
		this.imagenes = imagenes;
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
	 * @return the puntos
	 */
	public List<Punto> getPuntos() {
		return puntos;
	}

	/**
	 * @param puntos the puntos to set
	 */
	public void setPuntos(List<Punto> puntos) {
		this.puntos = puntos;
	}

	
}
