/*
 * Reads a single puzzle row by id and maps it to a Puzzle. When the app parameters say games have
 * texts, it also loads that puzzle's page texts through TextosPaginasCuentoDAO.
 */
package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.Puzzle;
import com.base.juegocuentos.util.ParametrosApp;

public class PuzzleDAO {

	/**
	 * Built with the context-only PuzzleBD constructor, which does not create the table;
	 * existeTabla lets callers check for it first.
	 */
	private PuzzleBD puzzleBD;
	private TextosPaginasCuentoDAO textosPaginasCuentoDAO;
	private ParametrosApp parametrosApp;
	
	public PuzzleDAO(Context context, ParametrosApp parametrosApp) {
		puzzleBD=new PuzzleBD(context);
		// Used only in rellenaPuzzle, to attach page texts when the app parameters ask for them.
		textosPaginasCuentoDAO=new TextosPaginasCuentoDAO(context);
		this.parametrosApp=parametrosApp;
	}
	
	
	/**
	 * Obtiene un Puzzle por su Id
	 * 
	 * @param idPuzzle
	 */
	public Puzzle getPuzzle(int idPuzzle) {
		// Returned with unset fields, not null, when no row matches idPuzzle.
		Puzzle puzzle=new Puzzle();
		
		SQLiteDatabase sqliteDatabase = puzzleBD.getConexionBD();
		
		Cursor allrows = sqliteDatabase.rawQuery("SELECT * FROM " + PuzzleBD.TABLENAME + " WHERE " + PuzzleBD.IDPUZZLE + "=" + idPuzzle, null);
		
		if (allrows.moveToFirst()) {
            do {
            	// IDPUZZLE is the primary key, so at most one row matches; if several did, the
            	// last one would be kept.
            	puzzle=rellenaPuzzle(allrows);
            	
            } while(allrows.moveToNext());
        }
		
		allrows.close();
		sqliteDatabase.close();	
		
		return puzzle;
	}

	/**
	 * Rellena el objeto Puzzle a partir de un cursor
	 * 
	 * @param cursor
	 */
	private Puzzle rellenaPuzzle(Cursor cursor) {
		Puzzle puzzle=new Puzzle();
		
		puzzle.setIdPuzzle(cursor.getInt(cursor.getColumnIndex(PuzzleBD.IDPUZZLE)));
		puzzle.setNumPagina(cursor.getInt(cursor.getColumnIndex(PuzzleBD.NUMERO_PAGINA)));
		puzzle.setNombre(cursor.getString(cursor.getColumnIndex(PuzzleBD.NOMBRE)));
		puzzle.setPrefijoNombrePiezaPuzzle(cursor.getString(cursor.getColumnIndex(PuzzleBD.PREFIJO_NOMBRE_PIEZA_PUZZLE)));
		puzzle.setAnchoPiezaPuzzle(cursor.getInt(cursor.getColumnIndex(PuzzleBD.ANCHO_PIEZA_PUZZLE)));
		puzzle.setAltoPiezaPuzzle(cursor.getInt(cursor.getColumnIndex(PuzzleBD.ALTO_PIEZA_PUZZLE)));
		puzzle.setNumeroPiezasAncho(cursor.getInt(cursor.getColumnIndex(PuzzleBD.NUMERO_PIEZAS_ANCHO)));
		puzzle.setNumeroPiezasAlto(cursor.getInt(cursor.getColumnIndex(PuzzleBD.NUMERO_PIEZAS_ALTO)));
		
		// Texts are loaded only when games have texts, and a page number of -1 skips the lookup.
		// The lookup runs while the puzzle cursor is still open.
		if(parametrosApp.isTienenLosJuegosTextos()&&puzzle.getNumPagina()!=-1)
		{
			puzzle.setTextos(textosPaginasCuentoDAO.getListTextosPaginasCuento(puzzle.getNumPagina()));
		}
		
		return puzzle;
	}


	/**
	 * Indica si existe la tabla de puzzles
	 */
	public boolean existeTabla() {
		// Delegates to PuzzleBD's own check.
		return puzzleBD.existeTabla();
	}
	
}
