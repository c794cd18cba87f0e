/*
 * A rectangular hit area with a found flag. The four-argument constructor centres the rectangle on
 * (x, y), and esSolucion scales it to a given size before testing a point.
 */
package com.base.juegocuentos.persistence;

import android.annotation.SuppressLint;
import android.graphics.Rect;

import java.io.Serializable;

@SuppressLint("DefaultLocale")
public class Punto implements Serializable {

	private static final long serialVersionUID = 1L;

	private int idPunto;

	private Rect recuadro;
	
	private boolean encontrado;

	public Punto(int x, int y, int ancho, int alto) {
		// Halves use integer division, so ancho 5 gives a rectangle 4 wide.
		this.recuadro = new Rect(x - ancho/2, y - alto/2, x + ancho/2, y + alto/2);
		this.encontrado = false;
	}

	public Punto() {
		this.encontrado = false;
	}

	public int getIdPunto() {
		return idPunto;
	}

	public void setIdPunto(int idPunto) {
		this.idPunto = idPunto;
	}

	public boolean isEncontrado() {
		return encontrado;
	}

	public void setEncontrado(boolean encontrado) {
		this.encontrado = encontrado;
	}
	
	public boolean esSolucion(int x, int y, int ancho, int alto)
	{
		// Each edge is scaled from 400 reference units with integer division: left 100 at ancho
		// 800 becomes 200. This needs the four-argument constructor, because the other one leaves
		// recuadro null.
		int left = recuadro.left * ancho / 400;
		int top = recuadro.top * alto / 400;
		int right = recuadro.right * ancho / 400;
		int bottom = recuadro.bottom * alto / 400;
		Rect nuevoRecuadro = new Rect(left, top, right, bottom);
		return nuevoRecuadro.contains(x, y);
	}
}
