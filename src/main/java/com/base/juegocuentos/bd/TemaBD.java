package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.Tema;
import com.base.juegocuentos.util.ParametrosApp;

import java.util.List;

/**
 * Accesos a la base de datos de Tema
 *
 */
public class TemaBD extends AccesoBD {

	public static final String TABLENAME = "Temas";

	//Columnas
	public static final String IDTEMA="idTema";
	public static final String IDSECCION="idSeccion";
    public static final String IDBLOQUE="idBloque";
	public static final String TEMA="tema";
	public static final String EXPLICACION="explicacion";
	public static final String NUMEROTEST = "numeroTest"; //número de preguntas tipo test que tendrá este tema
	public static final String ESTADO = "estado"; //estado de cada uno de los temas; 0 es sin iniciar
	public static final String ACTIVO = "activo"; //indica si están activos (1) o no (0).
	public static final String CARPETA = "carpeta"; //a qué carpeta pertenece
	public static final String DESCRIPCION = "descripcion"; //descripción del tema

	public static boolean iniciadaConexion=false;
	private String nombreTabla;

	public TemaBD(Context context, ParametrosApp parametrosApp) {
		this(context, TABLENAME, parametrosApp);
	}

	public TemaBD(Context context, String nombreTabla, ParametrosApp parametrosApp) {
		super(context, nombreTabla);
		// The table name is kept so the same class can serve other tables with this layout.
		this.nombreTabla=nombreTabla;
	}

	/**
	 * Actualiza un tema
	 * @param sqLiteDatabase
	 * @param tema
     */
	public void updateTema(SQLiteDatabase sqLiteDatabase, Tema tema){
		// The theme text is bound as a parameter. numeroTest and idTema are appended as numbers.
		String sql="UPDATE  " + nombreTabla + " SET "+TEMA+"=?,"+NUMEROTEST+"="+tema.getNumeroTest()
				+" WHERE "+IDTEMA+"="+tema.getIdTema();
		sqLiteDatabase.execSQL(sql, new Object[] {tema.getTema()});
		// This closes the connection passed in by the caller.
		sqLiteDatabase.close();
	}

	public void activarTema(Tema tema) {
		SQLiteDatabase sqLiteDatabase=getConexionBD();
		// Only this method changes activo, and only to 1.
		String sql="UPDATE "+nombreTabla+" set " + ACTIVO +"=1 WHERE "+IDTEMA+"="+tema.getIdTema();
		sqLiteDatabase.execSQL(sql);
		sqLiteDatabase.close();
	}

	/**
	 * Actualiza los estados de cada uno de los temas
	 *
	 */
	public void actualizarValores(List<Tema> listadoTemas) {
		SQLiteDatabase sqLiteDatabase=getConexionBD();
		for(Tema tema:listadoTemas){
			// This runs one UPDATE per theme on a single connection. An empty list only opens and
			// closes it.
			String sql="UPDATE "+nombreTabla+" set " + ESTADO +"="+ tema.getEstado()+ " WHERE "+IDTEMA+"="+tema.getIdTema();
			sqLiteDatabase.execSQL(sql);
		}
		sqLiteDatabase.close();
	}

	/**
	 * Resetea los valores de estado a cero (pendiente)
	 *
	 */
	public void reiniciarEstados() {
		SQLiteDatabase sqLiteDatabase=getConexionBD();
		// There is no WHERE clause, so every theme returns to state 0, active or not.
		String sql="UPDATE "+nombreTabla+" set " + ESTADO +"=0 ";
		sqLiteDatabase.execSQL(sql);
		sqLiteDatabase.close();
	}

	public String getNombreTabla() {
		return nombreTabla;
	}
}
