/*
 * Key/value settings store built on ConfiguracionBD: reads one entry or all of them, counts them,
 * and writes by choosing between insert and update. setConfiguracion decides by reading the
 * current value first. Reading a single key never returns null: it returns an empty Configuracion
 * when the table or the key is missing. Write failures are caught and printed instead of thrown.
 */
package com.base.juegocuentos.bd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.Configuracion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfiguracionDAO {
	public static final String SIN_TEMA = "-1";
	public static final String SIN_BLOQUE = "-1";

	private ConfiguracionBD configuracionBD;
	
	public ConfiguracionDAO(Context context){
		configuracionBD = new ConfiguracionBD(context);
	}
	
	public ConfiguracionDAO(Context context, String databaseName){
		configuracionBD = new ConfiguracionBD(context, databaseName);
	}
	
	public List<Configuracion> getListConfiguraciones(){
		List<Configuracion> lista = new ArrayList<Configuracion>();
		
		SQLiteDatabase sqliteDatabase = configuracionBD.getReadableDatabase();
		Cursor allrows = sqliteDatabase.rawQuery("SELECT * FROM Configuracion", null);
		if(allrows.moveToFirst()){
			do{
				lista.add(rellenaConfiguracion(allrows));
			}while(allrows.moveToNext());
		}
		allrows.close();
		sqliteDatabase.close();
		return lista;
	}
	
	public Configuracion getConfiguracion(String clave){
		Configuracion configuracion = new Configuracion();
		
		// Checked first so a missing table gives an empty Configuracion instead of a query error;
		// existeTabla opens and closes its own connection.
		if(this.isExisteTablaConfiguracion()){
			SQLiteDatabase sqliteDatabase = configuracionBD.getReadableDatabase();
			String sql = "SELECT * FROM Configuracion WHERE "+ConfiguracionBD.CLAVE+"=?";
			Cursor allrows = sqliteDatabase.rawQuery(sql, new String[]{String.valueOf(clave)});
			if(allrows.moveToFirst()){
				do{
					// With duplicate keys, the last row read wins.
					configuracion =rellenaConfiguracion(allrows);
				}while(allrows.moveToNext());
			}
			allrows.close();
			sqliteDatabase.close();
		}
		return configuracion;
	}
	
	public void setConfiguracion(String clave, String valor){
		// A missing row and a stored null both make getValor null, so both insert; for example,
		// setConfiguracion("k","1") on an empty table inserts, and a second call with "2" updates
		// that row.
		if(getConfiguracion(clave).getValor() == null){
			this.addConfiguracion(clave, valor);
		}else{
			this.updateConfiguracion(clave, valor);
		}
	}
	
	public void addConfiguracion(String clave, String valor){
		try{
			// Writes go through getReadableDatabase, which on SQLiteOpenHelper normally returns
			// the same writable connection.
			SQLiteDatabase db = configuracionBD.getReadableDatabase();
			String sql = "INSERT INTO Configuracion (clave,valor) values (?,?) ";
			// String.valueOf on a null String gives "null", so a null clave or valor is stored as
			// that four-letter text.
			db.execSQL(sql, new Object[]{String.valueOf(clave), String.valueOf(valor)});
			db.close();
		}catch (Exception ex) {
			System.out.println(ex.toString());
		}	
	}
	
	public void updateConfiguracion(String clave, String valor){
		try{
			SQLiteDatabase db = configuracionBD.getReadableDatabase();
			// Updates every row with this key, so any duplicates all get the new value.
			String sql = "UPDATE Configuracion SET valor=? WHERE clave=?";
			db.execSQL(sql, new Object[]{String.valueOf(valor), String.valueOf(clave)});
			db.close();
			
		}catch (Exception ex) {
			System.out.println(ex.toString());
		}		
	}
	
	private Configuracion rellenaConfiguracion(Cursor cursor){	
		Configuracion configuracion = new Configuracion();
		configuracion.setClave(cursor.getString(cursor.getColumnIndex(ConfiguracionBD.CLAVE)));
		configuracion.setValor(cursor.getString(cursor.getColumnIndex(ConfiguracionBD.VALOR)));
		return configuracion;
	}
	
	public int getNumeroConfiguraciones(){		
		SQLiteDatabase sqliteDatabase = configuracionBD.getReadableDatabase();
		Cursor allrows = sqliteDatabase.rawQuery("SELECT * FROM Configuracion", null);
		int numeroConfiguraciones = allrows.getCount();
		allrows.close();
		sqliteDatabase.close();
		
		return numeroConfiguraciones;
	}
	
	public boolean isExisteTablaConfiguracion(){
		return configuracionBD.existeTabla();
	}
	
	@SuppressLint("UseSparseArrays")
	public Map<String, String> getListValoresConfiguracionBasicos(){
		// Collects only the sound setting; actualizarConfiguracion takes a map of the same shape
		// to write values back.
		Map<String, String> valoresConfiguracion = new HashMap<String, String>();
		valoresConfiguracion.put("Configuracion_reproducirSonido", getConfiguracion("Configuracion_reproducirSonido").getValor());
		return valoresConfiguracion;
	}
	
	public void actualizarConfiguracion(Map<String, String> valoresConfiguracion){
		for(Map.Entry<String, String> dato : valoresConfiguracion.entrySet()){
			// Each entry goes through setConfiguracion, so every key costs one read plus one
			// insert or update, each on its own connection.
			this.setConfiguracion(dato.getKey(), dato.getValue());
		}
	}
	
}
