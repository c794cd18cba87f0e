/*
 * Holds a puzzle's settings (numPagina, nombre, piece size and grid counts), a list of texts and a
 * list of PiezaPuzzle pieces. Pieces are either added one at a time or generated by
 * crearPiezasPuzzles, which names them from the prefix and sets numeroPiezas. The prefix and grid
 * counts must be set before that call.
 */
package com.base.juegocuentos.persistence;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class Puzzle implements Serializable {

	private static final long serialVersionUID = 1L;

	private int idPuzzle;
	
	private List<PiezaPuzzle> piezasPuzzle;
	
	private List<String> textos;

	private int numPagina;

	private String nombre;
	
	private String prefijoNombrePiezaPuzzle;
	
	private int anchoPiezaPuzzle;
	
	private int altoPiezaPuzzle;
	
	private int numeroPiezasAncho;
	
	private int numeroPiezasAlto;
	
	private int numeroPiezas;
	
	public Puzzle()
	{
        // Both lists start empty so that addPiezaPuzzle and getTextos work without a setter call.
        this.piezasPuzzle = new ArrayList<PiezaPuzzle>();
        this.textos = new ArrayList<String>();
	}
	
	public Puzzle(int numPagina, String nombre, String prefijoNombrePiezaPuzzle, 
			int anchoPiezaPuzzle,int altoPiezaPuzzle, int numeroPiezasAncho, int numeroPiezasAlto)
	{
		// Runs the no-argument constructor first so the lists exist; numeroPiezas stays 0 until
		// crearPiezasPuzzles runs.
		this();

		this.numPagina = numPagina;
		this.nombre = nombre;
		this.prefijoNombrePiezaPuzzle = prefijoNombrePiezaPuzzle;
		this.anchoPiezaPuzzle = anchoPiezaPuzzle;
		this.altoPiezaPuzzle = altoPiezaPuzzle;
		this.numeroPiezasAncho = numeroPiezasAncho;
		this.numeroPiezasAlto = numeroPiezasAlto;
	}

	public int getIdPuzzle() {
		return idPuzzle;
	}

	public void setIdPuzzle(int idPuzzle) {
		this.idPuzzle = idPuzzle;
	}

	public int getNumPagina() {
		return numPagina;
	}

	public void setNumPagina(int numPagina) {
		this.numPagina = numPagina;
	}
	
	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	
	public String getPrefijoNombrePiezaPuzzle() {
		return prefijoNombrePiezaPuzzle;
	}

	public void setPrefijoNombrePiezaPuzzle(String prefijoNombrePiezaPuzzle) {
		this.prefijoNombrePiezaPuzzle = prefijoNombrePiezaPuzzle;
	}

	public int getAnchoPiezaPuzzle() {
		return anchoPiezaPuzzle;
	}

	public void setAnchoPiezaPuzzle(int anchoPiezaPuzzle) {
		this.anchoPiezaPuzzle = anchoPiezaPuzzle;
	}

	public int getAltoPiezaPuzzle() {
		return altoPiezaPuzzle;
	}

	public void setAltoPiezaPuzzle(int altoPiezaPuzzle) {
		this.altoPiezaPuzzle = altoPiezaPuzzle;
	}

	public int getNumeroPiezasAncho() {
		return numeroPiezasAncho;
	}

	public void setNumeroPiezasAncho(int numeroPiezasAncho) {
		this.numeroPiezasAncho = numeroPiezasAncho;
	}

	public int getNumeroPiezasAlto() {
		return numeroPiezasAlto;
	}

	public void setNumeroPiezasAlto(int numeroPiezasAlto) {
		this.numeroPiezasAlto = numeroPiezasAlto;
	}
	
	public void addPiezaPuzzle (PiezaPuzzle piezaPuzzle)
	{
		this.piezasPuzzle.add(piezaPuzzle);
	}
	
	public void crearPiezasPuzzles()
	{
		// A 3 by 4 grid gives 12 pieces named prefix01.jpg to prefix12.jpg. They are appended
		// after any pieces already in the list, so a second call adds a second set.
		numeroPiezas = numeroPiezasAncho * numeroPiezasAlto;
		for (int i = 1; i <= numeroPiezas; i++)
		{
			// Numbers below 10 get a leading zero, so names have two digits up to 99.
			if (i < 10)
				addPiezaPuzzle(new PiezaPuzzle(0,prefijoNombrePiezaPuzzle+"0"+i+".jpg", 0, 0, 0, 0));
			else
				addPiezaPuzzle(new PiezaPuzzle(0,prefijoNombrePiezaPuzzle+i+".jpg", 0, 0, 0, 0));
		}
	}
	
	public int getNumeroPiezasPuzzle()
	{
		// The count set by crearPiezasPuzzles, 0 before it runs; pieces added through
		// addPiezaPuzzle are not counted.
		return numeroPiezas;
	}

	public List<PiezaPuzzle> getPiezasPuzzle() {
		return piezasPuzzle;
	}

	public void setPiezasPuzzle(List<PiezaPuzzle> piezasPuzzle) {
		this.piezasPuzzle = piezasPuzzle;
	}

	public List<String> getTextos() {
		return textos;
	}

	public void setTextos(List<String> textos) {
		this.textos = textos;
	}
}
