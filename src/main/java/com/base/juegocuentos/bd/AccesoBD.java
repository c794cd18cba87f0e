/*
 * Base SQLite helper that binds one table name to a database file and gives its subclasses shared
 * table tools: checks that a table or column exists, drops or empties the table, counts its rows
 * and runs a batch of statements in one transaction. onCreate and onUpgrade do nothing, so each
 * subclass creates its own table when it is first needed. Several no-argument methods open a
 * writable connection, hand it to the overload that takes a SQLiteDatabase, and close it
 * afterwards. Those overloads leave the connection they are given open.
 */
package com.base.juegocuentos.bd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class AccesoBD extends SQLiteOpenHelper {
	/**
	 * Table that the existence, delete and count methods act on; set once in the constructor.
	 */
	private String tableName;
	/**
	 * Database file used by the two-argument constructor; the three-argument one lets the caller
	 * pick another file.
	 */
	private static final String DATABASE_NAME = "temp_kakjdfiu_1lkjsdaf.mp3";
	/**
	 * Public list that subclasses add generated SQL to (ConfiguracionBD does so on each insert);
	 * getInserts returns this same list.
	 */
	public List<String> inserts = new ArrayList<String>();
	
	public AccesoBD(Context context, String tableName) {
		// Schema version 1 with no cursor factory; onUpgrade is empty, so raising this number
		// would not change any table.
		super(context, DATABASE_NAME, null, 1);
		this.tableName = tableName;
	}
	
	public AccesoBD(Context context, String tableName, String nombreBD) {
		super(context, nombreBD, null, 1);
		this.tableName = tableName;
	}
	
	/**
	 * Left empty: subclasses create their table in iniciarTabla or reiniciarTabla instead.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
				
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
	public SQLiteDatabase getConexionBD(){
		return this.getWritableDatabase();
	}
	
	public boolean existeTabla(){
		// Starts at true, so if opening the database throws SQLiteException the table is reported
		// as present.
		boolean salida = true;
		try{
			SQLiteDatabase db =  this.getWritableDatabase();
			salida = existeTabla(db, tableName);
			db.close();
		}catch(SQLiteException e){

		}
		return salida;
	}
	
	public boolean existeTabla(SQLiteDatabase db, String table_name){
		boolean salida;
		// Both sides are lowercased, so asking for "CUENTO" finds a table created as Cuento.
		String sql = " SELECT name FROM sqlite_master WHERE type='table' AND LOWER(name)='" + table_name.toLowerCase() + "';";
		Cursor allrows = db.rawQuery(sql, null);
		// Any returned row means the table exists.
		if(allrows.moveToFirst())salida = true; else salida = false;
		allrows.close();
		return salida;
	}
	
	public boolean existeColumna(String columna){
		SQLiteDatabase db =  this.getWritableDatabase();
		boolean salida = existeColumna(db, tableName, columna);
		db.close();
		return salida;
	}
	
	/**
	 * Gives true when the SELECT of the column succeeds, also on an empty table. A failing query
	 * (missing table or column) gives false.
	 */
	public boolean existeColumna(SQLiteDatabase db, String table_name, String columna){
		boolean salida;
		String sql = " SELECT " + columna + " FROM " + table_name;
		try{
			Cursor allrows = db.rawQuery(sql, null);
			salida = allrows.getColumnIndex(columna) != -1;
			allrows.close();
		}catch(Exception e){
			salida = false;
		}
		return salida;
	}
	
	/**
	 * Prints each table name from sqlite_master to standard output; salida is never changed, so
	 * the result is always true.
	 */
	public boolean imprimeTablas(SQLiteDatabase db){
		boolean salida = true;
		
		String sql = " SELECT name FROM sqlite_master WHERE type='table'; ";
		Cursor allrows = db.rawQuery(sql, null);
		if(allrows.moveToFirst()){
			do{				
				System.out.println("Tabla: " + allrows.getString(allrows.getColumnIndex("name")));
			}while(allrows.moveToNext());
		}
		allrows.close();
		return salida;
	}
	
	public void borrarTabla(SQLiteDatabase db){
		// Checking first keeps DROP TABLE from raising an error when the table is absent.
		if(existeTabla(db, tableName)){
			String sql = "DROP TABLE " + tableName ;		
			db.execSQL(sql);
		}
	}
	
	public void borrarDatosTabla(){
		SQLiteDatabase db = this.getWritableDatabase();
		borrarDatosTabla(db);
		db.close();
	}
		
	public void borrarDatosTabla(SQLiteDatabase db){
		if(existeTabla(db, tableName)){
			// Removes every row but keeps the table and its schema.
			String sql = "DELETE FROM " + tableName ;		
			db.execSQL(sql);
		}
	}
	
	
	public int getNumeroRegistros(){
		int numeroRegistros = 0;
		SQLiteDatabase sqliteDatabase = this.getWritableDatabase();
		// Aliased as numero so the value can be read by column name; count without GROUP BY
		// returns one row, giving 0 for an empty table.
		Cursor cursor = sqliteDatabase.rawQuery("SELECT count(1) as numero from "+tableName, null);
		if(cursor.moveToFirst()){
			numeroRegistros = cursor.getInt(cursor.getColumnIndex("numero"));
		}
		cursor.close();
		sqliteDatabase.close();
		return numeroRegistros;
	}
	
	public void ejecutarInserts(List<String> sentenciasInserts){
		SQLiteDatabase db = this.getWritableDatabase();
		try{
			// If any execSQL throws, setTransactionSuccessful is skipped and endTransaction rolls
			// back every earlier statement in the batch.
			db.beginTransaction();
			for(String insert : sentenciasInserts){
				db.execSQL(insert);
			}
			db.setTransactionSuccessful();
		}finally{
			db.endTransaction();
		}
		db.close();
	}
	
	public List<String> getInserts(){
		return inserts;
	}
	
}
