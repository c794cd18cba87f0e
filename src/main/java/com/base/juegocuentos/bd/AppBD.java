/*
 * Helper for the app-list table: fixes its table and column names, creates the table once per
 * instance, and inserts App rows. iniciarTabla has to run before inserts on a new database,
 * because the base class's onCreate creates nothing. Each addApp variant ends by closing the
 * connection it was given or opened, so a caller cannot reuse that connection afterwards.
 */
package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.App;

import java.util.List;

public class AppBD extends AccesoBD {
	public static final String TABLENAME = "App_eluniversodeandroid";
	/**
	 * Second table, read by AppDAO with the same column mapping as the main table; this class only
	 * checks whether it exists.
	 */
	public static final String TABLENAME_ENLACESPANTALLAPRINCIPAL = "AppEnlacesPantallaPrincipal";
	public static final String IDAPP = "idApp";
	public static final String NOMBRE = "nombre";
	public static final String RUTA_VERSION_PAGO = "rutaVersionPago";
	public static final String BOTTON_COLOR = "bottonColor";
	public static final String ORDEN = "orden";
	public static final String NOMBRE_ICONO = "nombreIcono";
	/**
	 * One flag per instance, so a helper on another database name checks its own table.
	 */
	public boolean iniciadaConexion = false;
	
	public AppBD(Context context){
		super(context, TABLENAME);
	}
	
	public AppBD(Context context, String databaseName) {
		super(context, TABLENAME, databaseName);
	}
	
	private void crearTabla(SQLiteDatabase db){
		// nombreIcono is part of this CREATE, so tables built here already have the column that
		// addColumnaNombreIcono adds to older tables.
		String sql = " CREATE TABLE App_eluniversodeandroid (idApp INTEGER PRIMARY KEY AUTOINCREMENT, nombre TEXT, rutaVersionPago TEXT, bottonColor TEXT, orden INTEGER, nombreIcono TEXT); ";
		db.execSQL(sql);
	}
	
	public void iniciarTabla(){
		// The flag makes repeat calls on the same instance skip opening the database.
		if(!iniciadaConexion){
			SQLiteDatabase db = this.getWritableDatabase();
			if(!existeTabla(db, TABLENAME))crearTabla(db);
			db.close();	
			iniciadaConexion = true;
		}
	}
		
	public boolean existeTablaEnlacesPantallaPrincipal(){
		return existeTabla(this.getWritableDatabase(), TABLENAME_ENLACESPANTALLAPRINCIPAL);
	}
		
	public void addApp(List<App> lista){
		addApp(this.getConexionBD(), lista);
	}
	
	public void addApp(SQLiteDatabase db, List<App> lista){
		for(App app: lista){
			// orden is an int written straight into the SQL text, while the text fields are passed
			// as bound parameters.
			String sql = "INSERT INTO App_eluniversodeandroid(nombre, rutaVersionPago, bottonColor, orden, nombreIcono) "+
					"VALUES(?,?,?,"+app.getOrden()+",?)"; 
			db.execSQL(sql, new Object[]{String.valueOf(app.getNombre()), String.valueOf(app.getRutaVersionPago()),
					String.valueOf(app.getBottonColor()), String.valueOf(app.getNombreIcono())});
		}
		// Closes the caller's connection once the loop ends.
		db.close();
	}
	
	public void addApp(SQLiteDatabase db, App app){
		String sql = "INSERT INTO App_eluniversodeandroid(nombre, rutaVersionPago, bottonColor, orden, nombreIcono) "+
				"VALUES(?,?,?,"+app.getOrden()+",?)"; 
		db.execSQL(sql, new Object[]{String.valueOf(app.getNombre()), String.valueOf(app.getRutaVersionPago()),
				String.valueOf(app.getBottonColor()), String.valueOf(app.getNombreIcono())});
		db.close();
	}
	
	public void addApp(App app) {
		addApp(this.getConexionBD(), app);
	}
	
	public void reiniciarTabla(){
		SQLiteDatabase db = getWritableDatabase();
		// Drops the table if it exists, then recreates it empty with the current schema.
		borrarTabla(db);
		crearTabla(db);
		db.close();
	}
	
	public void addColumnaNombreIcono(){
		// SQLite throws if the column already exists, so AppDAO checks with existeColumna before
		// calling this.
		String sql = " ALTER TABLE App_eluniversodeandroid ADD COLUMN nombreIcono VARCHAR(50) ; ";
		this.getConexionBD().execSQL(sql);
	}
}
