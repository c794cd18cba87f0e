package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.FichaMapa;

import java.util.List;

/**
 * Clase con los parámetros de la base de datos de lasfichas del mapa de salida al inicio del cuento
 * para crear y conectar con la tabla
 */
public class FichasMapaBD extends AccesoBD {
    
    public final static String TABLENAME = "FichasMapa";
    public final static String IDFICHAMAPA = "idFichaMapa";
    public final static String TEXTO = "texto";
    public final static String IDTIPOJUEGO = "idTipoJuego";
    public final static String IDJUEGO = "idJuego";
    public final static String POSICIONX = "posicionX";
    public final static String POSICIONY = "posicionY";
    public final static String ESTADO = "estado";
    public final static String FICHA_ESPECIAL = "fichaEspecial";

    /**
     * One flag per instance, so a helper on another map file checks its own table.
     */
    public boolean iniciadaConexion = false;


    public FichasMapaBD(Context context) {
        super(context, TABLENAME);
        iniciarTabla();
    }

    /**
     * Constructor que usa la base de datos indicada
     */
    public FichasMapaBD(Context context, String identificadorArchivoMapa) {
        super(context, TABLENAME, identificadorArchivoMapa);
        iniciarTabla();
    }
    
    /**
     * Crea la tabla FichasMapa
     */
    private void crearTabla(SQLiteDatabase db) {
        // idFichaMapa is assigned by AUTOINCREMENT in insert order. getPrimeraFichaNoDisponible
        // orders by it.
        String sql = " CREATE TABLE "+TABLENAME+" (" +
                IDFICHAMAPA+" INTEGER PRIMARY KEY AUTOINCREMENT," +
                TEXTO+" TEXT," +
                IDTIPOJUEGO+" INTEGER," +
                IDJUEGO+" INTEGER,"+
                POSICIONX+" INTEGER,"+
                POSICIONY+" INTEGER,"+
                ESTADO+" INTEGER,"+
                FICHA_ESPECIAL+" INTEGER); ";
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
     * Reinicia la tabla del mapa forzando a crearla de nuevo
     */
    public void reiniciarTabla() {
        // Drops and recreates the table, so all rows are lost. iniciadaConexion is left unchanged.
        SQLiteDatabase db = this.getWritableDatabase();
        borrarTabla(db);
        crearTabla(db);
        db.close();
    }

    /**
     * Introduce las fichas de juego en la tabla FichasMapa
     */
    public void addFichaMapas(List<FichaMapa> lista) {

        SQLiteDatabase db = getConexionBD();
        addFichaMapa(db, lista);
    }

    /**
     * Introduce las fichas de juego en la tabla FichasMapa de esta conexión
     */

    public void addFichaMapa(SQLiteDatabase db, List<FichaMapa> lista) {

        // The connection passed in is closed after the loop, also for an empty list, so the caller
        // must not use it again.
        for (FichaMapa fichaMapa : lista) {
            addFichaMapa(db, fichaMapa);
        }

        db.close();
    }

    /**
     * Introduce una ficha de juego en la tabla FichasMapa
     */
    public void addFichaMapa(SQLiteDatabase db, FichaMapa fichaMapa) {
        // The id is left out so the table assigns it. This method leaves the connection open, and
        // closing it is up to the caller.
        String sql = "INSERT INTO " + TABLENAME + "(" +
                TEXTO + ", " +
                IDTIPOJUEGO + ", " +
                IDJUEGO + ", " +
                POSICIONX + ", " +
                POSICIONY + ", " +
                ESTADO + ", " +
                FICHA_ESPECIAL + ") " +
                "VALUES(?," +
                fichaMapa.getIdTipoJuego() +  "," +
                fichaMapa.getIdJuego() +  "," +
                fichaMapa.getPosicionX() +  "," +
                fichaMapa.getPosicionY() +  "," +
                fichaMapa.getEstado() + "," +
                fichaMapa.getIntFichaEspecial() +")";
        // el texto se enlaza como parámetro para que las comillas no rompan la sentencia
        db.execSQL(sql, new Object[]{String.valueOf(fichaMapa.getTexto())});
    }

    /**
     * Introduce una ficha de juego en la tabla FichasMapa
     */
    public void addFichaMapa(FichaMapa fichaMapa) {
        SQLiteDatabase db = getConexionBD();
        addFichaMapa(db, fichaMapa);
    }


    /**
     * Actualiza los estados de las fichas del mapa de salida del cuento.
     */
    public void actualizarValores(List<FichaMapa> fichasMapas) {
        SQLiteDatabase sqliteDatabase = getConexionBD();
        for (FichaMapa fichaMapa : fichasMapas) {
            // Special tiles are skipped here; their state is set by the FichasMapaDAO methods that
            // mark them. Rows are matched by idJuego, so every tile of the same game gets the new
            // state.
            if (!fichaMapa.isFichaEspecial()) {
                String sql = "UPDATE " + TABLENAME + " set " + ESTADO + "=" + fichaMapa.getEstado() + " WHERE "
                        + IDJUEGO + "=" + fichaMapa.getIdJuego();

                sqliteDatabase.execSQL(sql);
            }
        }
        sqliteDatabase.close();
    }

}
