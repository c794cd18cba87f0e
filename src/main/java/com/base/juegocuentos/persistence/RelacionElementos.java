/*
 * Builds two lists of Imagen objects in which each left image is linked to a solution image on the
 * right. The constructor makes candidate base names from a TipoJuego, takes
 * numeroElementosAmostrar of them and creates one pair per name. It then shuffles each list on its
 * own, so positions in the two lists do not line up.
 */
package com.base.juegocuentos.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RelacionElementos implements Serializable {

	private static final long serialVersionUID = 1L;

	private int idRelacionElemento;
	
	/**
	 * Public, static and non-final, so a change affects every later construction; the constructor
	 * stops once this many pairs exist.
	 */
	public static int numeroElementosAmostrar = 7;

	private String texto;
	
	List<Imagen> imagenesIzquierda;
	
	List<Imagen> imagenesDerecha;
	
	/**
	 * Leaves both lists null, so setImagenesIzquierda and setImagenesDerecha must run before the
	 * add methods.
	 */
	public RelacionElementos()
	{
		this.texto = "";
	}
	
	public RelacionElementos(TipoJuego tipoJuego, String texto)
	{
	    this.texto = texto;
	    
		imagenesIzquierda = new ArrayList<Imagen>();
		imagenesDerecha = new ArrayList<Imagen>();
		
		int numeroImagenes = Integer.valueOf(tipoJuego.getParam2());
		
		Set<String> posiblesImagenes = new HashSet<String>();
		// Names start at index 0: param1 "e" with param2 "3" gives e00, e01 and e02.
		for (int i = 0; i < numeroImagenes; i++)
		{
			if (i < 10)
				posiblesImagenes.add(tipoJuego.getParam1()+"0"+i);
			else
				posiblesImagenes.add(tipoJuego.getParam1()+i);
		}
		
		// HashSet iteration order is unspecified, so which names get picked does not follow their
		// index. At least numeroElementosAmostrar names are needed, or it.next throws
		// NoSuchElementException.
		Iterator<String> it = posiblesImagenes.iterator();
		Imagen imagenIzquierda, imagenSolucion;
		while (imagenesIzquierda.size() != numeroElementosAmostrar)
		{
		    String elemento = it.next();
		    // Ids are list positions before shuffling; the left image takes suffix _02 and its
		    // linked solution takes _01.
		    imagenIzquierda = new Imagen(imagenesIzquierda.size(), elemento+"_02");
		    imagenSolucion = new Imagen(imagenesDerecha.size(), elemento+"_01");
		    imagenIzquierda.setImagenSolucion(imagenSolucion);
		    imagenesIzquierda.add(imagenIzquierda);
		    imagenesDerecha.add(imagenSolucion);
		}
		
		imagenesIzquierda = desordenarLista(imagenesIzquierda);
		imagenesDerecha = desordenarLista(imagenesDerecha);
		
	}

	public int getIdRelacionElemento() {
		return idRelacionElemento;
	}

	public void setIdRelacionElemento(int idRelacionElemento) {
		this.idRelacionElemento = idRelacionElemento;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public List<Imagen> getImagenesIzquierda() {
		return imagenesIzquierda;
	}

	public void setImagenesIzquierda(List<Imagen> imagenesIzquierda) {
		this.imagenesIzquierda = imagenesIzquierda;
	}
	
	public void addImagenIzquierda(Imagen imagen)
	{
		imagenesIzquierda.add(imagen);
	}

	public List<Imagen> getImagenesDerecha() {
		return imagenesDerecha;
	}

	public void setImagenesDerecha(List<Imagen> imagenesDerecha) {
		this.imagenesDerecha = imagenesDerecha;
	}
	
	public void addImagenDerecha(Imagen imagen)
	{
		imagenesDerecha.add(imagen);
	}
	
	public List<Imagen> desordenarLista(List<Imagen> lista)
	{
		// In-place Fisher–Yates shuffle; the returned list is the argument itself.
		for (int i = lista.size() - 1; i >= 0; i--) 
	    {
	          int j = (int) Math.floor(Math.random() * (i+1));
	          Imagen temp = lista.get(i);
	          lista.set(i, lista.get(j));
	          lista.set(j, temp);
	    }
		return lista;
	}

}
