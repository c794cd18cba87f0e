package com.base.juegocuentos.bd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.Texto;

import java.util.List;

/**
 * There is one table per language, e.g. idioma "es" gives TextosPaginasCuento_ES.
 */
@SuppressLint("DefaultLocale")
public class TextosPaginasCuentoBD extends AccesoBD {
	
	public static String BASETABLENAME = "TextosPaginasCuento";
	public static final String IDTEXTO = "idTexto";
	public static final String NUMERO_PAGINA = "numeroPagina";
	public static final String TEXTO = "texto";
	
	/**
	 * The table of this instance's language; TextosPaginasCuentoDAO reads it from here.
	 */
	public String TABLENAME;
	
	//Para que no se inicie la tabla cada vez que se hace una conexión, sino una vez por objeto
	public boolean iniciadaConexion = false;

	
	public TextosPaginasCuentoBD(Context context, String idioma) {
		super(context, BASETABLENAME + "_" + idioma.toUpperCase());
		
		TABLENAME = BASETABLENAME + "_" + idioma.toUpperCase();
		iniciarTabla();
	}
	
	public TextosPaginasCuentoBD(Context context, String nombreBD, String idioma) {
		super(context, BASETABLENAME + "_" + idioma.toUpperCase(), nombreBD);
		
		TABLENAME = BASETABLENAME + "_" + idioma.toUpperCase();
		iniciarTabla();
	}
	

	private void crearTabla(SQLiteDatabase db) {
		String sql = " CREATE TABLE " + TABLENAME + " ("	
				+ IDTEXTO +" INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ NUMERO_PAGINA + " INTEGER,"
				+ TEXTO + " TEXT); " 
				;
		db.execSQL(sql);
	}

	/**
	 * Solo creará la tabla si no existe
	 */
	public void iniciarTabla() {
		//Solo se ejecutará una vez por objeto
		if (!iniciadaConexion) {
			SQLiteDatabase db = getWritableDatabase();
			if (!existeTabla(db, TABLENAME)) {
				crearTabla(db);
			}
			
			db.close();

			iniciadaConexion = true;
		}
	}
	
	/**
	 * Drops and recreates the table, discarding all texts. iniciadaConexion is left unchanged.
	 */
	public void reiniciarTabla() {
		SQLiteDatabase db = getWritableDatabase();
		
		borrarTabla(db);
		crearTabla(db);
		db.close();
	}
	
	public void addTextos(List<Texto> lista) {
		iniciarTabla();
		// addTexto closes the connection it receives, so a fresh one is passed here.
		addTexto(getConexionBD(), lista);
	}
	
	/**
	 * Closes db after the loop, so callers must not reuse it. Each row gets a new idTexto from
	 * AUTOINCREMENT. String.valueOf stores a null text as "null".
	 */
	public void addTexto(SQLiteDatabase db, List<Texto> lista) {
		for (Texto texto: lista) {
			String sql = "INSERT INTO "+  TABLENAME + "("+NUMERO_PAGINA+", " + TEXTO + ")" +
						" VALUES(?, ?)";
						
			db.execSQL(sql, new Object[] { texto.getNumeroPagina(), String.valueOf(texto.getTexto()) });
		}
		db.close();
	}
}
