/*
 * Returns the texts of one story page from a table of the configured language. The language is
 * read once in the constructor and fixes the table; building TextosPaginasCuentoBD also creates
 * that table if it is missing. The uppercase setting is read again on each call.
 */
package com.base.juegocuentos.bd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.activity.ConfiguracionActivityAcciones;

import java.util.ArrayList;
import java.util.List;

public class TextosPaginasCuentoDAO {

    private TextosPaginasCuentoBD textosPaginasCuentoBD;
    private Context context;
    
    public TextosPaginasCuentoDAO(Context context) {
    	this.context = context;
    	// A later change of language in the configuration does not affect this instance; a new DAO
    	// is needed to read the other table.
    	ConfiguracionActivityAcciones confActividades = new ConfiguracionActivityAcciones(context);
        textosPaginasCuentoBD = new TextosPaginasCuentoBD(context, confActividades.getIdioma());
    }

    @SuppressLint("DefaultLocale")
	public List<String> getListTextosPaginasCuento(int numeroPagina) {
    	ConfiguracionActivityAcciones confActividad = new ConfiguracionActivityAcciones(context);
        // Read on every call, so a change to the uppercase setting applies from the next page
        // read.
        boolean mayusculas = confActividad.isMayusculas();

        List<String> textos = new ArrayList<String>();
        
        SQLiteDatabase dbConexion = textosPaginasCuentoBD.getConexionBD();
        
        // Uses the table of this DAO's language. There is no ORDER BY, so texts of one page come in
        // whatever order SQLite returns them.
        Cursor allrows = dbConexion.rawQuery("select * from " + textosPaginasCuentoBD.TABLENAME + " where " + TextosPaginasCuentoBD.NUMERO_PAGINA +"="+numeroPagina, null);
        
        if (allrows.moveToFirst()) {
            do {
                if (mayusculas) {
                    // toUpperCase uses the device's default locale.
                    textos.add(allrows.getString(allrows.getColumnIndex(TextosPaginasCuentoBD.TEXTO)).toUpperCase());
                } else {
                    textos.add(allrows.getString(allrows.getColumnIndex(TextosPaginasCuentoBD.TEXTO)));
                }
            } while (allrows.moveToNext());
        }
        allrows.close();
        dbConexion.close();
        return textos;
    }
}
