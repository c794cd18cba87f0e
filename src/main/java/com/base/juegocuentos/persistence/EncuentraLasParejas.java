package com.base.juegocuentos.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class EncuentraLasParejas implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Nombres de las imagenes, cada una repetida dos veces.
	 */
	private List<String> imagenes;
	
	/**
	 * Guardaremos la carta seleccionada
	 */
	private ElementoMapa cartaSeleccionada;
	
	/**
	 * Para las parejas encontradas. Al ser un Set no se repite la misma imagen.
	 */
	private Set<String> parejasEncontradas;
	
	private int idEncuentraLasParejas;

	/**
	 * Para saber el texto de la grilla
	 */
	private String texto;
	
	/**
	 * El número de elemenntos a mostrar
	 */
	public static int numeroElementosAmostrar;
	
	/**
	 * El número de filas que se debe mostrar
	 */
	private int numeroFilas;
	

	/**
	 * Constructor
	 */
	public EncuentraLasParejas() {
		this.texto = "";
	}
	
	
	/**
	 * Constructor
	 * @param juego
	 * @param texto
	 */
	public EncuentraLasParejas(Juego juego, String texto) {
		this.texto = texto;
		
		imagenes = new ArrayList<String>();
		// An empty ElementoMapa means no card is selected, because its image name is empty.
		cartaSeleccionada = new ElementoMapa();
		parejasEncontradas = new HashSet<String>();
		numeroFilas = Integer.valueOf(juego.getParam4());
		//El número de imágenes que habrá en total
		int totalNumeroImagenes = 0; 
		//Un set no admite duplicados de la misma imagen
		Set<String> posiblesImagenes = new HashSet<String>();
		
		//Split de los parametros donde cada prefijo con sus imagenes estan separados por comas.
		String[] arrayParam2 = juego.getParam2().split(",");
		// param1 and param2 are parallel comma lists. Prefix i gets param2[i] images numbered from
		// 01. For example, "a,b" with "2,3" gives a01, a02, b01, b02, b03. param1 needs at least
		// as many entries as param2.
		for (int i = 0; i < arrayParam2.length; i++) {
			int numeroImagenes = Integer.valueOf(arrayParam2[i]);
			//El prefijo1
			String prefijoImagen = juego.getParam1().split(",")[i];
			for (int j = 1; j <= numeroImagenes; j++) {
				if (j < 10) {
					posiblesImagenes.add(prefijoImagen + "0" + j); 
				} else {
					posiblesImagenes.add(prefijoImagen + j); 
				}
			}
			
			totalNumeroImagenes = totalNumeroImagenes + numeroImagenes;
		}
		
		//EL numero de elementos a mostrar.El param3 es el número de parejas.Nosotros debemos multiplicar por 2 para tener los elementos.
		numeroElementosAmostrar = Integer.valueOf(juego.getParam3()); 
		//A partir de aqui debemos recorrer los posibles imagenes y coger el numero de elementos a mostrar y duplicar estos en la lista de imagenes.
		Iterator<String> it = posiblesImagenes.iterator(); 
		// param3 counts pairs, so the loop stops at twice that many cards. Images are taken in
		// HashSet order, not insertion order. param3 must lie between 0 and the number of distinct
		// names, or it.next() throws NoSuchElementException. numeroElementosAmostrar is static, so
		// each construction overwrites it for all instances.
		while (imagenes.size() != numeroElementosAmostrar*2) {
			String imagen = it.next(); 
			imagenes.add(imagen); 
			imagenes.add(imagen);
		}
	}


	/**
	 * @return the idEncuentraLasParejas
	 */
	public int getIdEncuentraLasParejas() {
		return idEncuentraLasParejas;
	}


	/**
	 * @param idEncuentraLasParejas the idEncuentraLasParejas to set
	 */
	public void setIdEncuentraLasParejas(int idEncuentraLasParejas) {
		this.idEncuentraLasParejas = idEncuentraLasParejas;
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
	 * @return the cartaSeleccionada
	 */
	public ElementoMapa getCartaSeleccionada() {
		return cartaSeleccionada;
	}


	/**
	 * Selecciona la carta con la posición y tamaño del recuadro de la imagen
	 * @param id
	 * @param nombreImagen
	 * @param foto
	 */
	public void setCartaSeleccionada(int id, String nombreImagen, Imagen foto) {
		// The selected card takes its position and size from the image's recuadro.
		cartaSeleccionada = new ElementoMapa(id, nombreImagen, foto.getRecuadro().left, foto.getRecuadro().top, foto.getRecuadro().width(), foto.getRecuadro().height());
	}
	
	
	/**
	 * Sobrecarga
	 * @param id
	 * @param nombreImagen
	 */
	public void setCartaSeleccionada(int id, String nombreImagen) {	
		// Zero geometry: only the id and the name matter for the pair checks.
		cartaSeleccionada = new ElementoMapa(id, nombreImagen, 0, 0, 0, 0);
	}


	/**
	 * @return si hay una carta seleccionada
	 */
	public boolean hayCartaSeleccionada() {
		// A selection is marked only by a non-empty image name.
		return !cartaSeleccionada.getNombreImagen().equals("");
	}
	

	/**
	 * Indica si la carta es la pareja de la seleccionada (misma imagen, otra carta)
	 * @param id
	 * @param nombreImagen
	 * @return
	 */
	public boolean esCartaPareja(int id, String nombreImagen) {
		// Same image but a different id, so tapping the already selected card again is not a
		// match.
		return cartaSeleccionada.getNombreImagen().equals(nombreImagen) && id != cartaSeleccionada.getId();
	}
	

	/**
	 * @param imagen
	 */
	public void addParejaEncontrada(String imagen) {
		// A set keeps each image once, so adding the same pair twice still counts as one.
		// esJuegoSolucionado compares that count with half of imagenes.
		parejasEncontradas.add(imagen);
	}
	
	
	/**
	 * @param imagen
	 * @return
	 */
	public boolean isParejaEncontrada(String imagen) {
		return parejasEncontradas.contains(imagen);
	}
	

	/**
	 * @return si se han encontrado todas las parejas
	 */
	public boolean esJuegoSolucionado() {
		//Dividimos esto entre dos porque son dos imagenes repetidas.Igualamos con el tamaño de parejas encontradas...
		return parejasEncontradas.size() == (imagenes.size() / 2); 
	}


	/**
	 * @return the numeroFilas
	 */
	public int getNumeroFilas() {
		return numeroFilas;
	}


	/**
	 * @param numeroFilas the numeroFilas to set
	 */
	public void setNumeroFilas(int numeroFilas) {
		this.numeroFilas = numeroFilas;
	}


	/**
	 * @return el número de parejas encontradas
	 */
	public int getNumeroParejasEncontradas() {
		return parejasEncontradas.size();
	}
	

}
