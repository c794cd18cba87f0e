/*
 * Loads the objects placed on a lamina from the table behind ObjetoLaminaBD and turns each
 * matching row into an ObjetoLamina. LaminaDAO calls getObjetosLaminas only after existeTabla
 * returns true, so a missing table is never queried from there.
 */
package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.ObjetoLamina;

import java.util.ArrayList;
import java.util.List;

public class ObjetoLaminaDAO
{
	private ObjetoLaminaBD objetoLaminaBD;
	

	
	public ObjetoLaminaDAO( Context context )
	{
		objetoLaminaBD = new ObjetoLaminaBD(context);
		
	}
	

	/**
	 * Opens a connection, queries the rows whose lamina id equals idLamina, and closes both the
	 * cursor and the connection before returning. With no match the list is empty, never null, and
	 * rows keep whatever order the query gives, since there is no ORDER BY.
	 */
	public List<ObjetoLamina> getObjetosLaminas(int idLamina)
	{
		List<ObjetoLamina> objetosLamina = new ArrayList<ObjetoLamina>();
		SQLiteDatabase sqliteDatabase = objetoLaminaBD.getConexionBD();
		
		Cursor  allrows  = sqliteDatabase.rawQuery("SELECT * FROM "+ObjetoLaminaBD.TABLENAME+" WHERE "+ObjetoLaminaBD.ID_LAMINA+"="+idLamina, null);

		
		if(allrows.moveToFirst())
		{
			do
			{
				objetosLamina.add(rellenaObjetoLamina(allrows));
			
			}while(allrows.moveToNext());
		}
		allrows.close();
		sqliteDatabase.close();
		return objetosLamina;
	}
	
	/**
	 * Reads the cursor's current row by column name, so the caller must already have moved the
	 * cursor onto a row.
	 */
	private ObjetoLamina rellenaObjetoLamina(Cursor  allrows)
	{
		ObjetoLamina objetoLamina = new ObjetoLamina();
		
		
		objetoLamina.setId(allrows.getInt(allrows.getColumnIndex(objetoLaminaBD.ID_OBJETO_LAMINA)));
		objetoLamina.setIdLamina(allrows.getInt(allrows.getColumnIndex(objetoLaminaBD.ID_LAMINA)));
		objetoLamina.setNombreImagen(allrows.getString(allrows.getColumnIndex(objetoLaminaBD.NOMBRE_IMAGEN)));
		objetoLamina.setPosicionX(allrows.getInt(allrows.getColumnIndex(objetoLaminaBD.POSICION_X)));
		objetoLamina.setPosicionY(allrows.getInt(allrows.getColumnIndex(objetoLaminaBD.POSICION_Y)));
		objetoLamina.setAncho(allrows.getInt(allrows.getColumnIndex(objetoLaminaBD.ANCHO_IMAGEN)));
		objetoLamina.setAltura(allrows.getInt(allrows.getColumnIndex(objetoLaminaBD.ALTO_IMAGEN)));
	
		
		return objetoLamina;
	}

	public boolean existeTabla()
	{
		return objetoLaminaBD.existeTabla();
	}


}
