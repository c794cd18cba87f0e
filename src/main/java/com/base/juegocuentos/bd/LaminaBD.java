package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.Lamina;

import java.util.Iterator;
import java.util.List;

/**
 * Helper for the "Laminas" table. Rows carry their own idLamina supplied by the caller. The table
 * has no primary key, so nothing in the schema stops two rows from sharing an id.
 */
public class LaminaBD extends AccesoBD
{
	/**
	 * One flag per instance. After its first successful iniciarTabla() this instance does not
	 * check the table again; a helper on another BD checks its own.
	 */
	public boolean iniciadaConexion = false;
	final public static String TABLENAME = "Laminas";
	final public static String ID_LAMINA = "idLamina";
	final public static String NOMBRE_LAMINA = "nombre_lamina";
	final public static String NOMBRE_IMAGEN = "nombre_imagen";
	final public static String ANCHO_IMAGEN = "anchoImagen";
	final public static String ALTO_IMAGEN = "altoImagen";
	
	
	
	/**
	 * Constructor por defecto. Utilizo el nombre por defecto de la BD que utilizamos en la app.
	 *
	 * @param context Contexto.
	 */
	public LaminaBD( Context context )
	{
		// Unlike the other constructor, this one does not call iniciarTabla(). The table is
		// created lazily by addLaminas().
		super(context,TABLENAME);
	}
	
	/**
	 * Constructor personalizado en cuanto a la base de datos.
	 *
	 * @param context Contexto.
	 * @param bd BD.
	 */
	public LaminaBD( Context context, String bd )
	{
		super(context,TABLENAME,bd);
		iniciarTabla();
	}

	private void crearTabla( SQLiteDatabase db )
	{
		String sql = 
						" CREATE TABLE "+TABLENAME+" ("+ ID_LAMINA+" INTEGER, "+
																	 NOMBRE_IMAGEN+" VARCHAR(50), "+
																	 NOMBRE_LAMINA+" VARCHAR(50), "+
																	 ANCHO_IMAGEN+" INTEGER, "+
																	 ALTO_IMAGEN+" INTEGER ); ";
		db.execSQL(sql);
	}
	

	/**
	 * Se utiliza para iniciar la tabla en la BD.
	 */
	public void iniciarTabla()
	{
		// Si se ha iniciado la conexión antes, no se vuelve a hacer.
		if( ! iniciadaConexion )
		{
			SQLiteDatabase db = this.getWritableDatabase();
			
			if( ! existeTabla(db, TABLENAME) ) crearTabla(db);
	
			db.close();
			
			iniciadaConexion = true;
		}
	}
	

	/**
	 * Se utiliza para reiniciar la tabla en la BD.
	 */
	public void reiniciarTabla()
	{
		SQLiteDatabase db = this.getWritableDatabase();
		
		borrarTabla(db);
		
		// The drop must come before the create, otherwise CREATE TABLE fails on the existing
		// table.
		crearTabla(db);

		db.close();
	}
	
	/**
	 * Dada una lista de Laminas, se añadirán a la tabla estos elementos.
	 *
	 * @param laminas Datos a añadir.
	 */
	public void addLaminas( List<Lamina> laminas )
	{
		// Ensures the table exists before inserting.
		this.iniciarTabla();
		
		addLamina(this.getConexionBD(), laminas);
	}
	
	/**
	 * Dada una lista de Laminas, se añadirán a la tabla estos elementos y se cierra la conexión.
	 *
	 * @param db Conexion con la BD.
	 * @param laminas Datos a añadir.
	 */
	public  void addLamina( SQLiteDatabase db, List<Lamina> laminas )
	{	
		
		String sql;
		
		Iterator<Lamina> laminasIt = laminas.iterator();
		
		while(laminasIt.hasNext())
		{
			Lamina lamina = laminasIt.next();
		
			sql = "INSERT INTO "+TABLENAME+" ("+ID_LAMINA+", "+NOMBRE_IMAGEN+", "+NOMBRE_LAMINA+", "+ANCHO_IMAGEN+", "+ALTO_IMAGEN+")"
		    	+" VALUES (?,?,?,?,?); ";
			// Values are bound as parameters in the same order as the column list above.
			db.execSQL(sql, new Object[]{lamina.getId(), lamina.getNombreImagen(), lamina.getNombreLamina(), lamina.getAnchoImagenOriginal(), lamina.getAltoImagenOriginal()});
		}
		db.close();
	}
}
