package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.Puzzle;

import java.util.List;

/**
 * Accesos a la base de datos de puzzles
 * 
 *
 */
public class PuzzleBD extends AccesoBD {

	public static final String TABLENAME = "Puzzles";
	//Columnas
	public static final String IDPUZZLE="idPuzzle";
	public static final String NUMERO_PAGINA="numPagina";
	public static final String NOMBRE="nombre";
	public static final String PREFIJO_NOMBRE_PIEZA_PUZZLE="prefijoNombrePiezaPuzzle";
	public static final String ANCHO_PIEZA_PUZZLE="anchoPiezaPuzzle";
	public static final String ALTO_PIEZA_PUZZLE="altoPiezaPuzzle";
	public static final String NUMERO_PIEZAS_ANCHO="numeroPiezasAncho";
	public static final String NUMERO_PIEZAS_ALTO="numeroPiezasAlto";

	/**
	 * One flag per instance, so a helper on another nombreBD checks its own table.
	 */
	public boolean iniciadaConexion=false;
	
	/**
	 * This constructor does not call iniciarTabla, so the table may not exist yet.
	 */
	public PuzzleBD(Context context) {
		super(context, TABLENAME);		
	}
	
	public PuzzleBD(Context context, String nombreBD) {
		super(context, TABLENAME, nombreBD);
		iniciarTabla();
	}
	
	/**
	 * Crea la tabla de puzzles
	 * 
	 * @param db
	 */
	private void crearTabla(SQLiteDatabase db) {
		
		String sql=" CREATE TABLE " +TABLENAME 
				+ " ("+IDPUZZLE+" INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ NUMERO_PAGINA+" INTEGER, "
				+ NOMBRE+" VARCHAR(50), "
				+ PREFIJO_NOMBRE_PIEZA_PUZZLE+" VARCHAR(50), "
				+ ANCHO_PIEZA_PUZZLE+" INTEGER, "
				+ ALTO_PIEZA_PUZZLE+" INTEGER, "
				+ NUMERO_PIEZAS_ANCHO+" INTEGER, "
				+ NUMERO_PIEZAS_ALTO+" INTEGER); ";
		
		db.execSQL(sql);		
	}

	/**
	 * Inicia la tabla sino existe en la base de datos
	 */
	public void iniciarTabla() {
		if (!iniciadaConexion) {
			SQLiteDatabase db = getWritableDatabase();
			if (!existeTabla(db, TABLENAME)) {
				crearTabla(db);
			}
			db.close();
			iniciadaConexion=true;
		}
	}
	
	/**
	 * Borra la tabla y vuelve a crearla desde cero
	 */
	public void reiniciarTabla() {
		SQLiteDatabase db = getWritableDatabase();
		// The table is dropped first, so all existing puzzles are lost.
		borrarTabla(db);
		crearTabla(db);
		db.close();
	}
	
	/**
	 * Añade un listado de objetos de tipo Puzzle a la tabla
	 * 
	 * @param lista
	 */
	public void addPuzzles(List<Puzzle> lista) {
		// This covers instances built with the one-argument constructor, which never created the
		// table.
		iniciarTabla();//Por si acaso
		addPuzzle(getConexionBD(), lista);
	}
	
	/**
	 * Añade el listado de objetos de tipo Puzzle a la base de datos
	 * 
	 * @param db
	 * @param lista
	 */
	public void addPuzzle(SQLiteDatabase db, List<Puzzle> lista) {
		for (Puzzle puzzle : lista) {

			String sql="INSERT INTO " + TABLENAME + "("
					+ NUMERO_PAGINA+","
					+ NOMBRE+","
					+ PREFIJO_NOMBRE_PIEZA_PUZZLE+","
					+ ANCHO_PIEZA_PUZZLE+","
					+ ALTO_PIEZA_PUZZLE+","
					+ NUMERO_PIEZAS_ANCHO+","
					+ NUMERO_PIEZAS_ALTO+")"
					+ " VALUES(?,?,?,?,?,?,?)";
			// Values are bound in the same order as the column list. idPuzzle is assigned by
			// AUTOINCREMENT.
			db.execSQL(sql, new Object[] {puzzle.getNumPagina(), puzzle.getNombre(),
					puzzle.getPrefijoNombrePiezaPuzzle(), puzzle.getAnchoPiezaPuzzle(),
					puzzle.getAltoPiezaPuzzle(), puzzle.getNumeroPiezasAncho(), puzzle.getNumeroPiezasAlto()});
			
		}
		// This closes the connection passed in, so the caller cannot reuse it. Each row is
		// inserted separately.
		db.close();
		
	}
	
}
