/*
 * Reads the PalabraDeMil table either as full PalabraDeMil objects or as a map from word text to
 * image name, filtered by lamina, filtered by text, or unfiltered. Each public method opens its
 * own connection through PalabraDeMilBD, walks every returned row, and closes the cursor and the
 * connection before returning. The screen size given to the constructor is copied into every
 * object built, so one DAO serves one screen size.
 */
package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.PalabraDeMil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PalabraDeMilDAO
{
	private PalabraDeMilBD palabraDeMilBD;
	/**
	 * Set once at construction and never read from the database; rellenaPalabraDeMil passes them
	 * into each PalabraDeMil it builds.
	 */
	private int screenHeight,screenWidth;
	
	public PalabraDeMilDAO( Context context, int screenHeight, int screenWidth )
	{
		palabraDeMilBD = new PalabraDeMilBD(context);
		
		this.screenHeight = screenHeight;
		this.screenWidth = screenWidth;
	}
	
	/**
	 * Returns an empty list when the lamina has no words. The id is an int, so concatenating it
	 * into the SQL gives a plain numeric comparison.
	 */
	public List<PalabraDeMil> getListaPalabrasPorLamina(int idLamina)
	{
		List<PalabraDeMil> palabrasDeMil = new ArrayList<PalabraDeMil>();
		
		SQLiteDatabase sqliteDatabase = palabraDeMilBD.getConexionBD();
		
		
		Cursor  allrows  = sqliteDatabase.rawQuery("SELECT * FROM "+PalabraDeMilBD.TABLENAME+" WHERE "+PalabraDeMilBD.TABLENAME+"."+PalabraDeMilBD.IDLAMINA+"="+idLamina, null);

		
		if(allrows.moveToFirst())
		{
			do
			{
								
				palabrasDeMil.add(rellenaPalabraDeMil(allrows));
				
			
			}while(allrows.moveToNext());
		}
		allrows.close();
		sqliteDatabase.close();
		return palabrasDeMil;
	}
	/**
	 * Keys are the word texts, so if two rows share a text, HashMap.put keeps the image name of
	 * the row read later.
	 */
	public Map<String,String> getMapPalabrasPorLamina(int idLamina)
	{
		Map<String,String> palabrasDeMil = new HashMap<String, String>();
		String texto,nombreImagen;
		
		SQLiteDatabase sqliteDatabase = palabraDeMilBD.getConexionBD();
		
		
		Cursor  allrows  = sqliteDatabase.rawQuery("SELECT * FROM "+PalabraDeMilBD.TABLENAME+" WHERE "+PalabraDeMilBD.TABLENAME+"."+PalabraDeMilBD.IDLAMINA+"="+idLamina, null);
		
		
		if(allrows.moveToFirst())
		{
			do
			{
				
				texto = allrows.getString(allrows.getColumnIndex(PalabraDeMilBD.TEXTO));
				nombreImagen = allrows.getString(allrows.getColumnIndex(PalabraDeMilBD.NOMBRE_IMAGEN));
				
				palabrasDeMil.put(texto,nombreImagen);
				
				
				
				
			}while(allrows.moveToNext());
		}
		allrows.close();
		sqliteDatabase.close();
		return palabrasDeMil;
	}
	/**
	 * Builds the same text-to-image map as getMapPalabrasPorLamina but over the whole table, with
	 * the same overwrite on repeated texts.
	 */
	public Map<String,String> getMapPalabras()
	{
		Map<String,String> palabrasDeMil = new HashMap<String, String>();
		String texto,nombreImagen;
		
		SQLiteDatabase sqliteDatabase = palabraDeMilBD.getConexionBD();
		
		
		Cursor  allrows  = sqliteDatabase.rawQuery("SELECT * FROM "+PalabraDeMilBD.TABLENAME, null);
		
		
		if(allrows.moveToFirst())
		{
			do
			{
				
				texto = allrows.getString(allrows.getColumnIndex(PalabraDeMilBD.TEXTO));
				nombreImagen = allrows.getString(allrows.getColumnIndex(PalabraDeMilBD.NOMBRE_IMAGEN));
				
				palabrasDeMil.put(texto,nombreImagen);
				
				
				
				
			}while(allrows.moveToNext());
		}
		allrows.close();
		sqliteDatabase.close();
		return palabrasDeMil;
	}
	
	/**
	 * The text is bound as a query parameter, and a null texto becomes the string "null" through
	 * String.valueOf. If several rows match, the last one read is returned; with none, the result
	 * is null and a message is printed to standard output.
	 */
	public PalabraDeMil getPalabraPorTexto(String texto)
	{
		SQLiteDatabase sqliteDatabase = palabraDeMilBD.getConexionBD();
		
		PalabraDeMil palabraDeMil = null;
		
		Cursor  allrows  = sqliteDatabase.rawQuery("SELECT * FROM "+PalabraDeMilBD.TABLENAME
				+" WHERE "+PalabraDeMilBD.TABLENAME+"."+PalabraDeMilBD.TEXTO+"=?", new String[]{String.valueOf(texto)});
		
		
		if(allrows.moveToFirst())
		{
			do
			{
								
				palabraDeMil = rellenaPalabraDeMil(allrows);
				
			
			}while(allrows.moveToNext());
		}
		
		
		if(palabraDeMil==null) System.out.println("Error en la palabra: "+texto);
		
		allrows.close();
		sqliteDatabase.close();
		return palabraDeMil;
	}
	
	
	private PalabraDeMil rellenaPalabraDeMil(Cursor  allrows)
	{
		PalabraDeMil palabraDeMil = new PalabraDeMil();
		
		
		palabraDeMil.setIdPalabra(allrows.getInt(allrows.getColumnIndex(palabraDeMilBD.IDPALABRA)));
		palabraDeMil.setIdLaminaMilPalabras(allrows.getInt(allrows.getColumnIndex(palabraDeMilBD.IDLAMINA)));
		palabraDeMil.setTexto(allrows.getString(allrows.getColumnIndex(palabraDeMilBD.TEXTO)));
		palabraDeMil.setNombreImagen(allrows.getString(allrows.getColumnIndex(palabraDeMilBD.NOMBRE_IMAGEN)));
		palabraDeMil.setNombreAudio(allrows.getString(allrows.getColumnIndex(palabraDeMilBD.NOMBRE_AUDIO)));
		palabraDeMil.setPosicionX(allrows.getInt(allrows.getColumnIndex(palabraDeMilBD.POSICIONX)));
		palabraDeMil.setPosicionY(allrows.getInt(allrows.getColumnIndex(palabraDeMilBD.POSICIONY)));
		palabraDeMil.setAncho(allrows.getInt(allrows.getColumnIndex(palabraDeMilBD.ANCHO)));
		palabraDeMil.setAltura(allrows.getInt(allrows.getColumnIndex(palabraDeMilBD.ALTURA)));
		palabraDeMil.setOrientacionFlecha(allrows.getInt(allrows.getColumnIndex(palabraDeMilBD.ORIENTACION_FLECHA)));	
		
		palabraDeMil.setScreenHeight(screenHeight);
		palabraDeMil.setScreenWidth(screenWidth);
		
		// The flag is stored as an integer: only the value 1 gives true, so 0 or any other number
		// gives false.
		int publicarImagenEnLamina = allrows.getInt(allrows.getColumnIndex(palabraDeMilBD.PUBLICAR_IMAGEN_EN_LAMINA));
		if(publicarImagenEnLamina==1) palabraDeMil.setPublicarImagenEnLamina(true);
		else palabraDeMil.setPublicarImagenEnLamina(false);
		
		return palabraDeMil;
	}
	
	
}
