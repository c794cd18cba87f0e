/*
 * Reads App rows for the app screens: lists the main table filtered by rutaVersionPago, finds one
 * row by that value, counts rows, and reads the second links table with the same column mapping.
 * Each constructor builds an AppBD on the chosen database and adds the nombreIcono column when a
 * check shows it is missing. Each query opens the helper's writable connection, turns each cursor
 * row into an App through rellenaApp, and closes the cursor and the connection before returning.
 */
package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.App;

import java.util.ArrayList;
import java.util.List;

public class AppDAO {
	
	private AppBD appBD;
	
	public AppDAO(Context context){
		this.appBD = new AppBD(context);
		// Runs on every construction so that rellenaApp finds the nombreIcono column.
		if(!existeColumnaNombreIcono())appBD.addColumnaNombreIcono();
	}
	
	public AppDAO(Context context, String databaseName){
		this.appBD = new AppBD(context, databaseName);
		if(!existeColumnaNombreIcono())appBD.addColumnaNombreIcono();
	}
	
	public List<App> getListApp(String paqueteVersionPago){
		List<App> lista = new ArrayList<App>();
		
		SQLiteDatabase sqliteDatabase = appBD.getConexionBD();
		// Leaves out rows whose rutaVersionPago equals the argument and sorts by orden ascending;
		// a null argument is bound as the text "null".
		Cursor allrows = sqliteDatabase.rawQuery("SELECT * FROM "+AppBD.TABLENAME+" WHERE "+AppBD.RUTA_VERSION_PAGO+"!=? ORDER BY "+AppBD.TABLENAME+"."+AppBD.ORDEN+" ASC",
				new String[]{String.valueOf(paqueteVersionPago)});
		if(allrows.moveToFirst()){
			do{
				lista.add(rellenaApp(allrows));
			}while(allrows.moveToNext());
		}
		allrows.close();
		sqliteDatabase.close();
		return lista;
	}
	
	public int getNumeroApp(){
		SQLiteDatabase sqliteDatabase = appBD.getConexionBD();
		Cursor allrows = sqliteDatabase.rawQuery("SELECT * FROM "+AppBD.TABLENAME, null);
		// getCount on the unfiltered SELECT gives the number of rows in the table.
		int numeroApps = allrows.getCount();
		allrows.close();
		sqliteDatabase.close();
		return numeroApps;
	}
	
	/**
	 * Reads each field by column name, so the order of columns in the table does not matter.
	 */
	private App rellenaApp(Cursor cursor){
		App app = new App();
		app.setIdApp(cursor.getInt(cursor.getColumnIndex(AppBD.IDAPP)) );
		app.setNombre(cursor.getString(cursor.getColumnIndex(AppBD.NOMBRE)) );
		app.setRutaVersionPago(cursor.getString(cursor.getColumnIndex(AppBD.RUTA_VERSION_PAGO)) );
		app.setBottonColor(cursor.getString(cursor.getColumnIndex(AppBD.BOTTON_COLOR)) );
		app.setOrden(cursor.getInt(cursor.getColumnIndex(AppBD.ORDEN)) );
		app.setNombreIcono(cursor.getString(cursor.getColumnIndex(AppBD.NOMBRE_ICONO)) );
		return app;
	}
	
	public List<App> getAppsEnlacePantallaPrincipal(){
		List<App> lista = new ArrayList<App>();		
		SQLiteDatabase sqliteDatabase = appBD.getConexionBD();
		// Rows go through rellenaApp, so this table must have the same column names as the main
		// table.
		Cursor allrows = sqliteDatabase.rawQuery("SELECT * FROM "+AppBD.TABLENAME_ENLACESPANTALLAPRINCIPAL+" "+" ORDER BY "+AppBD.TABLENAME_ENLACESPANTALLAPRINCIPAL+"."+AppBD.ORDEN+" ASC", null);
		if(allrows.moveToFirst()){
			do{
				lista.add(rellenaApp(allrows));
			}while(allrows.moveToNext());
		}
		allrows.close();
		sqliteDatabase.close();
		return lista;
	}
	
	public App getAppConRuta(String ruta){
		App app = null;		
		SQLiteDatabase sqliteDatabase = appBD.getConexionBD();
		Cursor allrows = sqliteDatabase.rawQuery("SELECT * FROM "+AppBD.TABLENAME+" WHERE "+AppBD.RUTA_VERSION_PAGO+"=? ORDER BY "+AppBD.TABLENAME+"."+AppBD.ORDEN+" ASC",
				new String[]{String.valueOf(ruta)});
		// The loop overwrites app on each row, so with several matches the one with the highest
		// orden, which comes last, is returned; no match returns null.
		if(allrows.moveToFirst()){
			do{
				app = rellenaApp(allrows);
			}while(allrows.moveToNext());
		}
		allrows.close();
		sqliteDatabase.close();
		return app;
	}
	
	public boolean existeTablaEnlacesPantallaPrincipal(){
		return appBD.existeTablaEnlacesPantallaPrincipal();
	}
	
	public boolean existeColumnaNombreIcono(){
		return appBD.existeColumna(AppBD.NOMBRE_ICONO);
	}
	
}
