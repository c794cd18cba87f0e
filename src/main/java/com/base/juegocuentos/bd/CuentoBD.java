/*
 * Helper for the Cuento table of story pages, which keeps a page number, an imagen text and two
 * state integers per row. Unlike the other helpers, both constructors call iniciarTabla, so the
 * table exists as soon as an instance is built. Rows are inserted one at a time, and
 * actualizarValores rewrites only the two state columns for each given idCuento.
 */
package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.Cuento;

import java.util.List;

public class CuentoBD extends AccesoBD {
	public static final String TABLENAME = "Cuento";
	public static final String IDCUENTO = "idCuento";	
	public static final String NUMERO_PAGINA = "numPagina";
	public static final String IMAGEN = "imagen";
	public static final String ESTADO_CUENTO = "estado_cuento";
	public static final String ESTADO_CUENTO_JUEGO = "estado_cuentoJuego";
	/**
	 * One flag per instance, so a helper on another database name checks its own table.
	 */
	public boolean iniciadaConexion = false;

	public CuentoBD(Context context){
		super(context, TABLENAME);
		this.iniciarTabla();
	}
	
	public CuentoBD(Context context, String databaseName) {
		super(context, TABLENAME, databaseName);
		this.iniciarTabla();
	}
	
	private void crearTabla(SQLiteDatabase db){
		String sql = " CREATE TABLE Cuento (idCuento INTEGER PRIMARY KEY AUTOINCREMENT,numPagina INTEGER,"+
			"imagen TEXT,estado_cuento INTEGER,estado_cuentoJuego INTEGER); ";
		db.execSQL(sql);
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
	
	public void addCuentos(List<Cuento> lista){
		addCuento(this.getConexionBD(), lista);
	}
	
	public void addCuento(SQLiteDatabase db, List<Cuento> lista){
		for(Cuento cuento: lista){
			// The single-row insert leaves db open; this list overload closes it once, after the
			// last row.
			addCuento(db, cuento);
		}
		db.close();
	}
	
	public void addCuento(SQLiteDatabase db, Cuento cuento){
		String sql = "INSERT INTO Cuento(numPagina, imagen, estado_cuento, estado_cuentoJuego) "+
				"VALUES("+cuento.getNumeroPagina()+",?,"+cuento.getEstadoCuento()+
				","+cuento.getEstadoCuentoJuego()+")";
		db.execSQL(sql, new Object[]{String.valueOf(cuento.getImagen())});
	}
	
	public void addCuento(Cuento cuento) {
		// Leaves the connection open, because addCuento(db, cuento) does not close it.
		addCuento(this.getConexionBD(), cuento);
	}
	
	public void actualizarValores(List<Cuento> cuentos){
		SQLiteDatabase sqliteDatabase = this.getConexionBD();
		for(Cuento cuento: cuentos){
			// For idCuento 3 with states 1 and 0 this builds "UPDATE Cuento set
			// estado_cuento=1,estado_cuentoJuego=0 WHERE idCuento=3"; an id with no row updates
			// nothing.
			String sql = "UPDATE Cuento set "+ESTADO_CUENTO+"="+cuento.getEstadoCuento()+","+ESTADO_CUENTO_JUEGO+"="+cuento.getEstadoCuentoJuego()+
					" WHERE "+IDCUENTO+"="+cuento.getIdCuento();
			sqliteDatabase.execSQL(sql);
		}
		// Closed once, after every update has run.
		sqliteDatabase.close();
	}
}
