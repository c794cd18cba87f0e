/*
 * Reads one Lamina row by id through LaminaBD and, when the objects table exists, attaches that
 * lamina's objects loaded through ObjetoLaminaDAO, so a single read goes through two separate
 * database helpers.
 */
package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.Lamina;

public class LaminaDAO
{
	private LaminaBD laminaBD;
	private ObjetoLaminaDAO objetoLaminaDAO;
	
	public LaminaDAO( Context context )
	{
		laminaBD = new LaminaBD(context);
		objetoLaminaDAO = new ObjetoLaminaDAO(context);
	}
	

	/**
	 * Each row that matches idLamina replaces the previous result, so with repeated ids the last
	 * row read wins; with no match the blank new Lamina is returned, not null.
	 */
	public Lamina getLamina(int idLamina)
	{
		Lamina lamina = new Lamina();
		SQLiteDatabase sqliteDatabase = laminaBD.getConexionBD();
		
		Cursor  allrows  = sqliteDatabase.rawQuery("SELECT * FROM "+LaminaBD.TABLENAME+" WHERE "+LaminaBD.ID_LAMINA+"="+idLamina, null);

		
		if(allrows.moveToFirst())
		{
			do
			{
				
				lamina = rellenaLamina(allrows);
				
			
			}while(allrows.moveToNext());
		}
		allrows.close();
		sqliteDatabase.close();
		return lamina;
	}
	
	private Lamina rellenaLamina(Cursor  allrows)
	{
		Lamina lamina = new Lamina();
		
		
		lamina.setId(allrows.getInt(allrows.getColumnIndex(laminaBD.ID_LAMINA)));
		lamina.setNombreLamina(allrows.getString(allrows.getColumnIndex(laminaBD.NOMBRE_LAMINA)));
		lamina.setNombreImagen(allrows.getString(allrows.getColumnIndex(laminaBD.NOMBRE_IMAGEN)));
		lamina.setAnchoImagenOriginal(allrows.getInt(allrows.getColumnIndex(laminaBD.ANCHO_IMAGEN)));
		lamina.setAltoImagenOriginal(allrows.getInt(allrows.getColumnIndex(laminaBD.ALTO_IMAGEN)));
		
		// This check lets the read work when the objects table is absent; in that case
		// setObjetosLaminas is not called at all.
		if(objetoLaminaDAO.existeTabla())
		{
			lamina.setObjetosLaminas(objetoLaminaDAO.getObjetosLaminas(lamina.getId()));
		}
		
		return lamina;
	}
	
	public boolean existeTabla()
	{
		return laminaBD.existeTabla();
	}

}
