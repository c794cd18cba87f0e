/*
 * Reads and updates the rows of one topic table and turns each row into a Tema through
 * rellenaTema. The table's name and its connections come from the TemaBD built in the constructor.
 * Every method opens a connection, runs one query or statement, then closes the cursor before the
 * connection, so nothing stays open between calls. The estado column records progress per row: the
 * reiniciar methods set it to 0, and getListTemaValores and hayAlgunTemaIniciadoOCompletado look
 * for rows where it is not 0.
 */
package com.base.juegocuentos.bd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.Tema;
import com.base.juegocuentos.util.ParametrosApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemaDAO {
	
	/**
	 * Supplies every connection and the table name that each query is built on.
	 */
	private TemaBD temaBD;

    
    public TemaDAO(Context context, ParametrosApp parametroApp){
    	// Uses TemaBD.TABLENAME as the table; the second constructor lets the caller choose
    	// another table with the same columns.
    	this(context, TemaBD.TABLENAME, parametroApp);
    }
    
    public TemaDAO(Context context, String nombreTabla, ParametrosApp parametrosApp){
    	temaBD = new TemaBD(context, nombreTabla, parametrosApp);
    }
	    
	public List<Tema> getTemas() {
		List<Tema> temas = new ArrayList<Tema>();
		
		SQLiteDatabase sqLiteDatabase = temaBD.getConexionBD();
		// Every row in ascending idTema order; an empty table gives an empty list, not null.
		Cursor allrows  = sqLiteDatabase.rawQuery("SELECT * FROM " + temaBD.getNombreTabla() + "  ORDER BY " + temaBD.getNombreTabla() + ".idTema ASC", null);
		if (allrows.moveToFirst()) {
			do {
				temas.add(rellenaTema(allrows));
			} while (allrows.moveToNext());
		}
		
		allrows.close();
		sqLiteDatabase.close();
		
		return temas;
	}
	
	/**
	 * estados is pasted after "in" exactly as given, so the caller must include the parentheses,
	 * e.g. "(1,2)" gives "WHERE estado in (1,2)".
	 */
	public List<Tema> getTemasYestados(String estados) {
		List<Tema> temas = new ArrayList<Tema>();
		
		SQLiteDatabase sqLiteDatabase = temaBD.getConexionBD();
		Cursor allrows  = sqLiteDatabase.rawQuery("SELECT * FROM " + temaBD.getNombreTabla() + " WHERE estado in "+estados + " ORDER BY " + temaBD.getNombreTabla() + ".idTema ASC", null);
		
		if (allrows.moveToFirst()) {
			do {
				temas.add(rellenaTema(allrows));
			} while (allrows.moveToNext());
		}
		
		allrows.close();
		sqLiteDatabase.close();
		
		return temas;
	}
	
	/**
	 * Unlike getTemasYestados, this method adds the parentheses itself, so the caller passes bare
	 * comma-separated ids, e.g. "1,4,7" gives "idTema in (1,4,7)".
	 */
	public List<Tema> getTemas(String listadoIdentificadoresTemas) {
		List<Tema> temas = new ArrayList<Tema>();
		
		SQLiteDatabase sqLiteDatabase = temaBD.getConexionBD();
		Cursor allrows  = sqLiteDatabase.rawQuery("SELECT * FROM " + temaBD.getNombreTabla() + " where idTema in (" + listadoIdentificadoresTemas + ") " + "ORDER BY " + temaBD.getNombreTabla() + ".idTema ASC", null);
		
		if (allrows.moveToFirst()) {
			do {
				temas.add(rellenaTema(allrows));
			} while (allrows.moveToNext());
		}
		
		allrows.close();
		sqLiteDatabase.close();
		
		return temas;
	}
	
	/**
	 * Only the rows whose activo is 1, ordered by idTema, whatever their estado.
	 */
	public List<Tema> getTemasActivos() {
		List<Tema> temas = new ArrayList<Tema>();
		
		SQLiteDatabase sqLiteDatabase = temaBD.getConexionBD();
		Cursor allrows  = sqLiteDatabase.rawQuery("SELECT * FROM " + temaBD.getNombreTabla() + " WHERE activo=1 ORDER BY " + temaBD.getNombreTabla() + ".idTema ASC", null);
		if (allrows.moveToFirst()) {
			do {
				temas.add(rellenaTema(allrows));
			} while (allrows.moveToNext());
		}
		
		allrows.close();
		sqLiteDatabase.close();
		
		return temas;
	}
	
	/**
	 * Returns a blank new Tema rather than null when no row matches; if several rows shared the
	 * id, the loop would keep the last one.
	 */
	public Tema getTema(int idTema) {
		Tema tema = new Tema();
		
		SQLiteDatabase sqLiteDatabase = temaBD.getConexionBD();
		Cursor allrows  = sqLiteDatabase.rawQuery("SELECT * FROM " + temaBD.getNombreTabla() + " WHERE idTema=" + idTema, null);
		if (allrows.moveToFirst()) {
			do {
				tema = rellenaTema(allrows);
			} while (allrows.moveToNext());
		}
		
		allrows.close();
		sqLiteDatabase.close();
		
		return tema;
	}
	
	public List<Tema> getTemasPorSeccion(int seccion) {
		List<Tema> temas = new ArrayList<Tema>();
		
		SQLiteDatabase sqLiteDatabase = temaBD.getConexionBD();
		// Filters on idSeccion, the same column that reiniciarEstadosDeLaSeccion resets by.
		Cursor allrows  = sqLiteDatabase.rawQuery("SELECT * FROM " + temaBD.getNombreTabla() + " WHERE " +  temaBD.getNombreTabla() + ".idSeccion=" + seccion + " ORDER BY " + temaBD.getNombreTabla() + ".idTema ASC", null);
		if (allrows.moveToFirst()) {
			do {
				temas.add(rellenaTema(allrows));
			} while (allrows.moveToNext());
		}
		
		allrows.close();
		sqLiteDatabase.close();
		
		return temas;
	}
	
	public List<Tema> getTemasPorBloque(int idBloque) {
		List<Tema> temas = new ArrayList<Tema>();
		
		SQLiteDatabase sqLiteDatabase = temaBD.getConexionBD();
		Cursor allrows  = sqLiteDatabase.rawQuery("SELECT * FROM " + temaBD.getNombreTabla() + " WHERE " +  temaBD.getNombreTabla() + ".idBloque=" + idBloque + " ORDER BY " + temaBD.getNombreTabla() + ".idTema ASC", null);
		if (allrows.moveToFirst()) {
			do {
				temas.add(rellenaTema(allrows));
			} while (allrows.moveToNext());
		}
		
		allrows.close();
		sqLiteDatabase.close();
		
		return temas;
	}
	
	/**
	 * idTema and tema are read without checking that the columns exist, so every table used here
	 * must have them; numeroTest, estado and explicacion are set only when the cursor has that
	 * column.
	 */
	private Tema rellenaTema(Cursor cursor) {
		Tema tema = new Tema();
		tema.setIdTema(cursor.getInt(cursor.getColumnIndex("idTema")));
		tema.setTema(cursor.getString(cursor.getColumnIndex("tema")));
		if (cursor.getColumnIndex("numeroTest") != -1) {
			tema.setNumeroTest(cursor.getInt(cursor.getColumnIndex("numeroTest")));
		}
		if (cursor.getColumnIndex("estado") != -1) {
			tema.setEstado(cursor.getInt(cursor.getColumnIndex("estado")));
		}
		if (cursor.getColumnIndex("explicacion") != -1) {
			tema.setExplicacion(cursor.getString(cursor.getColumnIndex("explicacion")));
		}
		return tema;
	}
	
	@SuppressLint("UseSparseArrays")
	public Map<Integer, String> getMapaTemas() {
		Map<Integer, String> temas = new HashMap<Integer, String>();
		
		SQLiteDatabase sqLiteDatabase = temaBD.getConexionBD();
		// The ORDER BY does not survive, because a HashMap keeps no order; a repeated idTema keeps
		// the text of the last row read.
		Cursor cursor  = sqLiteDatabase.rawQuery("SELECT * FROM " + temaBD.getNombreTabla() + "  ORDER BY " + temaBD.getNombreTabla() + ".idTema ASC", null);
		if (cursor.moveToFirst()) {
			do {
				temas.put(cursor.getInt(cursor.getColumnIndex("idTema")), cursor.getString(cursor.getColumnIndex("tema")));
			} while (cursor.moveToNext());
		}
		cursor.close();
		sqLiteDatabase.close();
		
		return temas;
	}
	
	/**
	 * Only tema's id is used and the Tema object itself is not changed; a null nuevoEstado is
	 * concatenated as the text null, so the column becomes NULL.
	 */
	public void actualizarEstado(Tema tema, Integer nuevoEstado) {
		SQLiteDatabase sqLiteDatabase = temaBD.getConexionBD();
		
		String sql = "UPDATE " + temaBD.getNombreTabla() + " set estado=" + nuevoEstado + " WHERE idTema=" + tema.getIdTema();
		sqLiteDatabase.execSQL(sql);
		sqLiteDatabase.close();
	}
	
	public void reiniciarEstados() {
		SQLiteDatabase db = temaBD.getConexionBD();
		
		// Resets every row, whatever its section.
		String sql = "UPDATE " + temaBD.getNombreTabla() + " set estado=0 ";
		db.execSQL(sql);
		
		db.close();
	}
	
	public void reiniciarEstadosDeLaSeccion(int seccion) {
		SQLiteDatabase db = temaBD.getConexionBD();
		
		String sql = "UPDATE " + temaBD.getNombreTabla() + " set estado=0" + " where idSeccion=" + seccion;
		db.execSQL(sql);
		
		db.close();
	}
	
	public boolean existeColumnaEstado() {
		// Lets callers check whether the estado column exists, since rellenaTema treats it as
		// optional.
		return temaBD.existeColumna("estado");
	}
	
	@SuppressLint("UseSparseArrays")
	public List<Tema> getListTemaValores() {
		List<Tema> temaValores = new ArrayList<Tema>();
		
		SQLiteDatabase sqLiteDatabase = temaBD.getConexionBD();
		// estado<>0 also leaves out rows whose estado is NULL, because that comparison is not true
		// in SQL; no ORDER BY is given.
		Cursor allrows  = sqLiteDatabase.rawQuery("SELECT * FROM " + temaBD.getNombreTabla() + " where estado<>0", null);
		
		if (allrows.moveToFirst()) {
			do {
				temaValores.add(rellenaTema(allrows));
			} while (allrows.moveToNext());
		}
		
		allrows.close();
		sqLiteDatabase.close();
		
		return temaValores;
	}
	
	public void actualizarValores(List<Tema> temas) {
		temaBD.actualizarValores(temas);
	}
	
	/**
	 * True when at least one row has a non-zero estado; it loads the full matching rows only to
	 * count them.
	 */
	public boolean hayAlgunTemaIniciadoOCompletado() {
		return getListTemaValores().size() > 0;
	}
	
}
