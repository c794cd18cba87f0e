/*
 * Helper for the key/value Configuracion table: creates it when needed, rebuilds it, and inserts
 * Configuracion rows as SQL text. Each generated insert is also added to the inherited inserts
 * list, so getInserts returns every statement run through this instance.
 */
package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.Configuracion;

import java.util.List;

public class ConfiguracionBD extends AccesoBD {
	public static final String TABLENAME = "Configuracion";
	public static final String IDCONFIGURACION = "idConfiguracion";
	public static final String CLAVE = "clave";
	public static final String VALOR = "valor";
	public boolean iniciadaConexion = false;
	
	public ConfiguracionBD(Context context){
		super(context, TABLENAME);
	}
	
	public ConfiguracionBD(Context context, String databaseName) {
		super(context, TABLENAME, databaseName);
	}
	
	public void iniciarTabla(){
		if(!iniciadaConexion){
			SQLiteDatabase db = this.getWritableDatabase();
			if(!existeTabla(db, TABLENAME))crearTabla(db);
			db.close();	
			iniciadaConexion = true;
		}
	}
	
	public void reiniciarTabla(){
		SQLiteDatabase db = getWritableDatabase();
		borrarTabla(db);
		crearTabla(db);
		db.close();
	}
	
	private void crearTabla(SQLiteDatabase db){
		// clave is not declared unique; ConfiguracionDAO avoids duplicates by updating when a key
		// already has a value.
		String sql = " CREATE TABLE Configuracion (idConfiguracion INTEGER PRIMARY KEY AUTOINCREMENT, clave TEXT, valor TEXT); ";
		db.execSQL(sql);
	}
	
	public void addConfiguraciones(List<Configuracion> lista){
		addConfiguraciones(this.getWritableDatabase(), lista);
	}
	
	public void addConfiguraciones(SQLiteDatabase db, List<Configuracion> lista){
		for(Configuracion configuracion: lista){
			String sql = generarInsert(configuracion);
			db.execSQL(sql);
			this.inserts.add(sql);
		}
		// The connection passed in is closed after the loop.
		db.close();
	}
	
	public String generarInsert(Configuracion configuracion){
		// Builds the full statement as text instead of binding values, so the returned string can
		// be stored and run on its own later.
		return "INSERT INTO Configuracion('clave','valor') "+
				"VALUES('"+configuracion.getClave()+"','"+configuracion.getValor()+"'); ";
	}
}
