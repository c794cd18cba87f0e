package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.Juego;

import java.util.List;

/**
 * Clase que define la tabla de los juegos con los parámetros de cada uno
 *
 */
public class JuegosBD extends AccesoBD {

    public final static String TABLENAME = "Juegos";
    public final static String IDJUEGO = "idJuego";
    public final static String NUMERO_PAGINA = "numPagina";
    public final static String IDTIPOJUEGO = "idTipoJuego";
    public final static String NOMBRE = "nombre";
    public final static String TAM_IMAGENES = "tamImagenes";
    public final static String PARAM1 = "param1";
    public final static String PARAM2 = "param2";
    public final static String PARAM3 = "param3";
    public final static String PARAM4 = "param4";

    /**
     * One flag per instance, so a helper on another map file checks its own table.
     */
    public boolean iniciadaConexion = false;

    public JuegosBD(Context context) {
        // This constructor does not create the table. addJuegos calls iniciarTabla before
        // inserting.
        super(context, TABLENAME);
    }

    /**
     * Constructor que usa la base de datos indicada
     */
    public JuegosBD(Context context, String identificadorArchivoMapa) {
        super(context, TABLENAME, identificadorArchivoMapa);
        iniciarTabla();
    }

    /**
     * Crea la tabla de la base de datos con la información de los parámetros de los juegos
     */
    private void crearTabla(SQLiteDatabase db) {
        // idJuego is not a key, so duplicate ids are accepted. SQLite does not enforce the
        // VARCHAR(50) length.
        String sql = " CREATE TABLE "+TABLENAME+" (" +
                IDJUEGO+" INTEGER," +
                IDTIPOJUEGO+" INTEGER, " +
                NUMERO_PAGINA+" INTEGER, " +
                NOMBRE+" VARCHAR(50), " +
                TAM_IMAGENES+" VARCHAR(50), " +
                PARAM1+" VARCHAR(50), " +
                PARAM2+" VARCHAR(50), " +
                PARAM3+" VARCHAR(50), " +
                PARAM4+" VARCHAR(50) ); ";
        db.execSQL(sql);
    }

    /**
     * Crea la tabla en la base datos si no existe
     */
    public void iniciarTabla() {
        if (!iniciadaConexion) {
            SQLiteDatabase db = this.getWritableDatabase();
            // si la tabla no esta creada, la crea
            if (! existeTabla(db, TABLENAME)) {
                crearTabla(db);
            }
            db.close();
            iniciadaConexion = true;
        }
    }

    /**
     * Reinicia la tabla de juegos (la borra y la vuelve a crear limpia)
     */
    public void reiniciarTabla() {
        // All rows are lost. iniciadaConexion is left unchanged.
        SQLiteDatabase db = this.getWritableDatabase();
        borrarTabla(db);
        crearTabla(db);
        db.close();
    }

    /**
     * Introduce los juegos en la tabla JuegosBD
     */
    public void addJuegos(List<Juego> lista) {

        iniciarTabla();
        SQLiteDatabase db = getConexionBD();
        addJuego(db, lista);
    }

    /**
     * Introduce los juegos en la tabla JuegosBD
     */
    public void addJuego(SQLiteDatabase db, List<Juego> lista) {

        for (Juego juego : lista) {
            // The six placeholders are bound in the order nombre, tamImagenes, param1 to param4,
            // matching the column list. Both must change together.
            String sql = "INSERT INTO " + TABLENAME + "("
                    + IDJUEGO + ", "
                    + IDTIPOJUEGO + ", "
                    + NUMERO_PAGINA + ", "
                    + NOMBRE + ", "
                    + TAM_IMAGENES + ", "
                    + PARAM1 + ", "
                    + PARAM2 + ", "
                    + PARAM3 + ", "
                    + PARAM4
                    + ") VALUES(" +
                    juego.getIdJuego() + "," +
                    juego.getIdTipoJuego() + "," +
                    juego.getNumeroPagina() + "," +
                    "?,?,?,?,?,?" +
                    ")";
            // los textos se enlazan como parámetros para que las comillas no rompan la sentencia
            db.execSQL(sql, new Object[]{
                    String.valueOf(juego.getNombre()),
                    String.valueOf(juego.getTamImagenes()),
                    String.valueOf(juego.getParam1()),
                    String.valueOf(juego.getParam2()),
                    String.valueOf(juego.getParam3()),
                    String.valueOf(juego.getParam4())});
        }
        // The connection passed in is closed after the loop, also for an empty list.
        db.close();
    }


}
