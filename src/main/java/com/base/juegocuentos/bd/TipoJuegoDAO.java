/*
 * Reads game types from the TipoJuegos table and rebuilds each one with rellenaTipoJuego. Each
 * method opens a connection from TipoJuegoBD and closes the cursor and then the connection before
 * returning. This class never creates the table; existeTabla lets callers check for it before
 * querying. The image size column holds width and height in one text, which is split here into two
 * integers.
 */
package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.TipoJuego;

import java.util.ArrayList;
import java.util.List;

public class TipoJuegoDAO {

    private TipoJuegoBD tipoJuegoBD;

    public TipoJuegoDAO(Context context) {
        tipoJuegoBD = new TipoJuegoBD(context);
    }

    public List<TipoJuego> getListTipoJuego() {
    	List<TipoJuego> tipoJuegos = new ArrayList<TipoJuego>();
        
        SQLiteDatabase dbConexion = tipoJuegoBD.getConexionBD();
        
        // All game types in ascending idTipoJuego order; an empty table gives an empty list.
        Cursor allrows = dbConexion.rawQuery("SELECT * FROM " + TipoJuegoBD.TABLENAME    + "  ORDER BY " + TipoJuegoBD.TABLENAME    + "." + TipoJuegoBD.IDTIPOJUEGO + " ASC", null);
        
        if (allrows.moveToFirst()) {
            do {
            	tipoJuegos.add(rellenaTipoJuego(allrows));
            } while (allrows.moveToNext());
        }
        allrows.close();
        dbConexion.close();
        return tipoJuegos;
    }
    
    /**
     * Returns a blank TipoJuego when the id is missing; since ids are not unique, the last
     * matching row read wins.
     */
    public TipoJuego getTipoJuego(int idTipoJuego) {
    	TipoJuego tipoJuego = new TipoJuego();
        
        SQLiteDatabase dbConexion = tipoJuegoBD.getConexionBD();
        
        Cursor allrows = dbConexion.rawQuery("SELECT * FROM " + TipoJuegoBD.TABLENAME    + " WHERE " + TipoJuegoBD.IDTIPOJUEGO + "=" + idTipoJuego + " ORDER BY " + TipoJuegoBD.TABLENAME    + "." + TipoJuegoBD.IDTIPOJUEGO + " ASC", null);
        
        if (allrows.moveToFirst()) {
            do {
            	tipoJuego = rellenaTipoJuego(allrows);
            } while (allrows.moveToNext());
        }
        allrows.close();
        dbConexion.close();
        return tipoJuego;
    }

    private TipoJuego rellenaTipoJuego(Cursor cursor){
        TipoJuego tipoJuego = new TipoJuego();
        tipoJuego.setIdTipoJuego(cursor.getInt(cursor.getColumnIndex(TipoJuegoBD.IDTIPOJUEGO)));
        tipoJuego.setNombre(cursor.getString(cursor.getColumnIndex(TipoJuegoBD.NOMBRE)));
        // Appending "" ensures equals is called on a non-null String, so an empty value skips the
        // split and leaves width and height unset.
        String tamImagenes = cursor.getString(cursor.getColumnIndex(TipoJuegoBD.TAM_IMAGENES)) + "";
        if (!tamImagenes.equals("")) {
        	// Splitting on "x" turns "320x240" into width 320 and height 240.
        	tipoJuego.setAnchoImagen(Integer.valueOf(tamImagenes.split("x")[0])); 
        	tipoJuego.setAltoImagen(Integer.valueOf(tamImagenes.split("x")[1]));
        }
        tipoJuego.setParam1(cursor.getString(cursor.getColumnIndex(TipoJuegoBD.PARAM1)));
        tipoJuego.setParam2(cursor.getString(cursor.getColumnIndex(TipoJuegoBD.PARAM2)));
        
        return tipoJuego;
    }
    
	public boolean existeTabla() {
		// Delegates to TipoJuegoBD's existeTabla.
		return tipoJuegoBD.existeTabla();
	}
}
