/*
 * Defines the TipoJuegos table and writes game types into it. iniciarTabla creates the table at
 * most once per object and only when it is missing, while reiniciarTabla drops and recreates it.
 * addTipoJuego(List) makes sure the table exists, then hands a fresh connection to the overload
 * that inserts each row and closes it. The image width and height are stored together as one
 * "widthxheight" text, which TipoJuegoDAO splits back into two numbers.
 */
package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.TipoJuego;

import java.util.List;

public class TipoJuegoBD extends AccesoBD {

	public static final String TABLENAME = "TipoJuegos";

	/**
	 * Stored as a plain INTEGER with no primary key, so the same id can be inserted more than
	 * once.
	 */
	public static final String IDTIPOJUEGO = "idTipoJuego";
	public static final String NOMBRE = "nombre";
	public static final String TAM_IMAGENES = "tamImagenes";
	public static final String PARAM1 = "param1";
	public static final String PARAM2 = "param2";
	

	// Para que no se inicie la tabla cada vez que se hace una conexión, sino una vez por objeto
	public boolean iniciadaConexion = false;

	public TipoJuegoBD(Context context) {
		// The constructors do not create the table; that happens on the first addTipoJuego(List)
		// or iniciarTabla call.
		super(context, TABLENAME);
	}

	public TipoJuegoBD(Context context, String nombreBD) {
		super(context, TABLENAME, nombreBD);
	}
	
	private void crearTabla(SQLiteDatabase db) {
		String sql = " CREATE TABLE " + TABLENAME + " ("
				+ IDTIPOJUEGO + " INTEGER, "
				+ NOMBRE + " VARCHAR(50), "
				+ TAM_IMAGENES + " VARCHAR(50), " 
				+ PARAM1 + " VARCHAR(50), " 
				+ PARAM2 + " VARCHAR(50)); " 
				;
		db.execSQL(sql);
	}

	/**
	 * Solo creará la tabla si no existe
	 */
	public void iniciarTabla() {
		// Solo se ejecutará una vez por objeto
		if (!iniciadaConexion) {
			SQLiteDatabase db = getWritableDatabase();
			
			if (!existeTabla(db, TABLENAME)) {
				crearTabla(db);
			}
			
			db.close();

			// Set after the check, so later calls on this object skip the existence check.
			iniciadaConexion = true;
		}
	}

	public void reiniciarTabla() {
		SQLiteDatabase db = getWritableDatabase();
		
		borrarTabla(db);
		crearTabla(db);
		db.close();
	}

	public void addTipoJuego(List<TipoJuego> lista) {
		iniciarTabla();
		addTipoJuego(getConexionBD(), lista);
	}

	public void addTipoJuego(SQLiteDatabase db, List<TipoJuego> lista) {
		for (TipoJuego tipoJuego : lista) {
			String sql = "INSERT INTO "+  TABLENAME + "(" +
					IDTIPOJUEGO + ", " +
					NOMBRE + ", " + 
					TAM_IMAGENES + ", " +
					PARAM1 + ", " +
					PARAM2 + ")" +
					" VALUES(?, ?, ?, ?, ?)";
					
			db.execSQL(sql, new Object[] {
					tipoJuego.getIdTipoJuego(),
					String.valueOf(tipoJuego.getNombre()),
					tipoJuego.getAnchoImagen() + "x" + tipoJuego.getAltoImagen(),
					String.valueOf(tipoJuego.getParam1()),
					String.valueOf(tipoJuego.getParam2()) });
		}
		// Closes the connection it was given, so callers must not use it after this call.
		db.close();
	}
}
