/*
 * Same piece setup as PuzzleMove: a text plus one piece per image, named from a Juego's param1 as
 * prefix and param2 as count.
 */
package com.base.juegocuentos.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PuzzleRotate implements Serializable {

	private static final long serialVersionUID = 1L;

	private int idPuzzleRotate;
	
	private List<PiezaPuzzle> piezasPuzzle;
	
	private String texto;
	
    private String prefijoImagen;
    
    private int numeroPiezas;
	
	public PuzzleRotate()
	{
        // Empty list and text; the three-argument constructor calls this first so addPiezaPuzzle
        // has a list to append to.
        this.piezasPuzzle = new ArrayList<PiezaPuzzle>();
        this.texto = "";
	}

	public PuzzleRotate(TipoJuego tipoJuego, Juego juego, String texto)
	{
		this();
		this.texto = texto;
		prefijoImagen = juego.getParam1();
		// param2 is parsed with Integer.valueOf, which throws NumberFormatException if it is not a
		// decimal integer; 0 or less adds no pieces. Names are padded below 10, so a count of 10
		// gives prefix01.jpg to prefix10.jpg.
		numeroPiezas = Integer.valueOf(juego.getParam2());
		for (int i = 1; i <= numeroPiezas; i++)
		{
			if (i < 10)
				addPiezaPuzzle(new PiezaPuzzle(0,prefijoImagen+"0"+i+".jpg", 0, 0, 0, 0));
			else
				addPiezaPuzzle(new PiezaPuzzle(0,prefijoImagen+i+".jpg", 0, 0, 0, 0));
		}

	}
	
	public int getIdPuzzleRotate() {
		return idPuzzleRotate;
	}

	public void setIdPuzzleRotate(int idPuzzleRotate) {
		this.idPuzzleRotate = idPuzzleRotate;
	}
	
	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public List<PiezaPuzzle> getPiezasPuzzle() {
		return piezasPuzzle;
	}

	public void setPiezasPuzzle(List<PiezaPuzzle> piezasPuzzle) {
		this.piezasPuzzle = piezasPuzzle;
	}
	
	public void addPiezaPuzzle (PiezaPuzzle piezaPuzzle)
	{
		this.piezasPuzzle.add(piezaPuzzle);
	}

	public int getNumeroPiezas() {
		return numeroPiezas;
	}

	public void setNumeroPiezas(int numeroPiezas) {
		this.numeroPiezas = numeroPiezas;
	}
}
