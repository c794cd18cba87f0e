package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.FichaMapa;
import com.base.juegocuentos.util.ParametrosApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase que gestiona el acceso a los datos de los juegos de cada mapa de salida del cuento
 *
 */
public class FichasMapaDAO {

    // Tabla de las fichas del mapa de salida
    private FichasMapaBD fichasMapaBD;

    public FichasMapaDAO(Context context) {
        // Creating FichasMapaBD also creates the table the first time in the process.
        fichasMapaBD = new FichasMapaBD(context);
    }

    /**
     * Obtiene datos de la "FichaMapa" de todas las fichas del mapa de salida del cuento
     */
    public List<FichaMapa> getListFichaMapa() {

        List<FichaMapa> fichaMapas = new ArrayList<FichaMapa>();
        SQLiteDatabase sqliteDatabase = fichasMapaBD.getConexionBD();
        String sql = "select * from FichasMapa";
        Cursor allrows = sqliteDatabase.rawQuery(sql, null);

        if (allrows.moveToFirst()) {
            do {
                fichaMapas.add(rellenaFichaMapa(allrows));
            } while (allrows.moveToNext());
        }

        allrows.close();
        sqliteDatabase.close();

        return fichaMapas;
    }

    /**
     * Asigna los datos de cada ficha de juego a su objeto "FichaMapa"
     */
    private FichaMapa rellenaFichaMapa(Cursor cursor) {
        FichaMapa fichaMapa = new FichaMapa();
        fichaMapa.setId(cursor.getInt(cursor.getColumnIndex(FichasMapaBD.IDFICHAMAPA)));
        fichaMapa.setTexto(cursor.getString(cursor.getColumnIndex(FichasMapaBD.TEXTO)));
        fichaMapa.setIdTipoJuego(cursor.getInt(cursor.getColumnIndex(FichasMapaBD.IDTIPOJUEGO)));
        fichaMapa.setIdJuego(cursor.getInt(cursor.getColumnIndex(FichasMapaBD.IDJUEGO)));
        fichaMapa.setPosicionX(cursor.getInt(cursor.getColumnIndex(FichasMapaBD.POSICIONX)));
        fichaMapa.setPosicionY(cursor.getInt(cursor.getColumnIndex(FichasMapaBD.POSICIONY)));
        fichaMapa.setEstado(cursor.getInt(cursor.getColumnIndex(FichasMapaBD.ESTADO)));
        // Tables made before the fichaEspecial column existed return -1 here, and the flag then
        // keeps the FichaMapa default. Any nonzero value means the tile is special.
        if (cursor.getColumnIndex(FichasMapaBD.FICHA_ESPECIAL) != -1) {
            if (cursor.getInt(cursor.getColumnIndex(FichasMapaBD.FICHA_ESPECIAL)) == 0) {
                fichaMapa.setFichaEspecial(false);
            } else {
                fichaMapa.setFichaEspecial(true);
            }
        }
        return fichaMapa;
    }

    /**
     * Obtiene datos de una ficha de juego
     */
    public FichaMapa getFicha(int idFichaMapa) {
        // With no matching id, the returned FichaMapa keeps its default values. idFichaMapa is the
        // primary key, so at most one row matches.
        FichaMapa fichaMapa = new FichaMapa();
        SQLiteDatabase sqliteDatabase = fichasMapaBD.getConexionBD();
        String sql = "select * from " + FichasMapaBD.TABLENAME + " WHERE " + FichasMapaBD.IDFICHAMAPA + "=" + idFichaMapa;
        Cursor allrows = sqliteDatabase.rawQuery(sql, null);
        if (allrows.moveToFirst()) {
            do {
                fichaMapa = rellenaFichaMapa(allrows);
            } while (allrows.moveToNext());
        }
        allrows.close();
        sqliteDatabase.close();
        return fichaMapa;
    }

    /**
     * Obtiene el estado actual de una ficha de juego
     */
    public int getEstadoFicha(int idFichaMapa) {
        // -1 means no tile has this id. Otherwise the value is 0 available, 1 not available or 2
        // completed.
        int estado = -1;
        SQLiteDatabase sqliteDatabase = fichasMapaBD.getConexionBD();
        String sql = "select " + FichasMapaBD.ESTADO + " from " + FichasMapaBD.TABLENAME + " WHERE " + FichasMapaBD.IDFICHAMAPA + "=" + idFichaMapa;
        Cursor allrows = sqliteDatabase.rawQuery(sql, null);
        if (allrows.moveToFirst()) {
          estado = allrows.getInt(allrows.getColumnIndex(FichasMapaBD.ESTADO));
        }
        allrows.close();
        sqliteDatabase.close();
        return estado;
    }

    /**
     * Obtiene la lista de los registros de las fichas especiales del mapa
     */
    public List<FichaMapa> getListFichasEspeciales() {
        List<FichaMapa> fichaMapas = new ArrayList<FichaMapa>();
        SQLiteDatabase sqliteDatabase = fichasMapaBD.getConexionBD();
        // The query names the fichaEspecial column, which must exist.
        // marcarTodasFichasEspecialesComoNoDisponibles checks this before calling.
        String sql = "select * from " + FichasMapaBD.TABLENAME + " where " + FichasMapaBD.FICHA_ESPECIAL + "=1 ";
        Cursor allrows = sqliteDatabase.rawQuery(sql, null);

        if (allrows.moveToFirst()) {
            do {
                fichaMapas.add(rellenaFichaMapa(allrows));
            } while (allrows.moveToNext());
        }

        allrows.close();
        sqliteDatabase.close();

        return fichaMapas;
    }

    /**
     * Comprueba si todas las fichas de juego han sido completadas
     *
     * @return true si se completaron todas las fichas del mapa
     */
    public boolean estanTodasLasFichasCompletadas() {
        boolean salida = true;
        SQLiteDatabase sqliteDatabase = fichasMapaBD.getConexionBD();
        // Counts tiles that are still available or locked. The result is true only when none are
        // left, which includes an empty table.
        String sql = "select count(1) as numero from " + FichasMapaBD.TABLENAME + " WHERE " + FichasMapaBD.ESTADO + "=0 or " + FichasMapaBD.ESTADO + "=1";
        Cursor allrows = sqliteDatabase.rawQuery(sql, null);
        if (allrows.moveToFirst()) {
            int numeroRegistros = allrows.getInt(allrows.getColumnIndex("numero"));
            if (numeroRegistros > 0) {
                salida = false;
            }
        }
        allrows.close();
        sqliteDatabase.close();
        return salida;
    }

    /**
     * Comprueba si todas las fichas de juego normales (no especiales) han sido completadas
     *
     * @return true si se completaron todas las fichas del mapa
     */
    public boolean todasLasFichasNoEspecialesEstanCompletadas() {
        boolean salida = true;
        SQLiteDatabase sqliteDatabase = fichasMapaBD.getConexionBD();
        // Rows whose fichaEspecial is NULL do not satisfy =0 and are not counted.
        String sql = "select count(1) as numero from "+FichasMapaBD.TABLENAME
                + " WHERE ("+FichasMapaBD.ESTADO+"=0 or " + FichasMapaBD.ESTADO + "=1) and "
                +FichasMapaBD.FICHA_ESPECIAL+"=0 ";

        Cursor allrows = sqliteDatabase.rawQuery(sql, null);
        if (allrows.moveToFirst()) {
            int numeroRegistros = allrows.getInt(allrows.getColumnIndex("numero"));
            if (numeroRegistros > 0) {
                salida = false;
            }
        }
        allrows.close();
        sqliteDatabase.close();
        return salida;
    }

    /**
     * Obtiene la primera ficha no disponible y la devuelve
     */
    public FichaMapa getPrimeraFichaNoDisponible() {
        FichaMapa fichaMapa = new FichaMapa();
        SQLiteDatabase sqliteDatabase = fichasMapaBD.getConexionBD();
        // Lowest id first, so this is the locked tile that was inserted earliest. With no locked
        // tile, the default FichaMapa is returned.
        String sql = "select * from "+FichasMapaBD.TABLENAME+
                " WHERE "+FichasMapaBD.ESTADO+"=1 ORDER BY "+FichasMapaBD.IDFICHAMAPA+" ASC";
        Cursor allrows = sqliteDatabase.rawQuery(sql, null);
        if (allrows.moveToFirst()) {
            fichaMapa = rellenaFichaMapa(allrows);
        }
        allrows.close();
        sqliteDatabase.close();

        return fichaMapa;
    }


    /**
     * Pone los estados de las fichas a 0 o 1 según la configuración del cuento.
     * El parámetro NUMERO_DE_FICHAS_DESBLOQUEADAS_AL_LIMPIAR_MAPA indica el número de las primeras fichas
     * del mapa que se desbloquean al limpiar el mapa
     */
    public void reiniciarEstadosFichaMapa(ParametrosApp parametrosApp) {
        SQLiteDatabase db = fichasMapaBD.getConexionBD();
        String sql;
        if (parametrosApp.getNumeroDeFichasDesbloqueadasAlLimpiarMapa() == -1) {
            // todas las fichas disponibles
            sql = "UPDATE " + FichasMapaBD.TABLENAME + " set " + FichasMapaBD.ESTADO + "=0 ";
        } else {
            // todas las fichas no disponibles
            sql = "UPDATE " + FichasMapaBD.TABLENAME + " set " + FichasMapaBD.ESTADO + "=1 ";
        }
        db.execSQL(sql);
        // The connection is closed before the per-tile updates, which open their own.
        db.close();

        // si NUMERO_DE_FICHAS_DESBLOQUEADAS_AL_LIMPIAR_MAPA==-1 significa que todas las fichas estan desbloqueadas
        if (parametrosApp.getNumeroDeFichasDesbloqueadasAlLimpiarMapa() != -1) {
            // The first N tiles in the order the table returns them are unlocked: with N=3 and 10
            // tiles, 3 end in state 0 and 7 in state 1. N must not exceed the number of tiles, or
            // lista.get throws. N=0 leaves all tiles locked.
            List<FichaMapa> lista = getListFichaMapa();
            for (int i = 0; i < parametrosApp.getNumeroDeFichasDesbloqueadasAlLimpiarMapa(); i++) {
                setFichaDisponible(lista.get(i).getId());
            }
        }
        // Runs last so that special tiles end locked even when they were among the first N
        // unlocked.
        marcarTodasFichasEspecialesComoNoDisponibles();
    }

    /**
     * Mira si existe o no la tabla del mapa en la base datos.
     */
    public boolean existeTabla() {
        return fichasMapaBD.existeTabla();
    }

    /**
     * Pone el estado de una ficha del mapa a disponible
     */
    public void setFichaDisponible(int id) {
        setEstadoFicha(id,0);
    }

    /**
     * Pone el estado de una ficha del mapa a no disponible
     */
    public void setFichaNoDisponible(int id) {
        setEstadoFicha(id,1);
    }

    /**
     * Pone el estado de una ficha del mapa a completado
     */
    public void setFichaRealizado(int id) {
        setEstadoFicha(id,2);
    }

    /**
     * Pone el estado de una ficha del mapa
     * 0 disponible
     * 1 no disponible
     * 2 completado
     */
    private void setEstadoFicha(int id, int estado) {
        SQLiteDatabase sqliteDatabase = fichasMapaBD.getConexionBD();
        String sql = "UPDATE "+FichasMapaBD.TABLENAME+" set "+FichasMapaBD.ESTADO+"="+estado+" WHERE "+FichasMapaBD.IDFICHAMAPA+"="+id;
        sqliteDatabase.execSQL(sql);
        sqliteDatabase.close();

    }

    /**
     * Actualiza los estados de las fichas del cuento
     */
    public void actualizarValores(List<FichaMapa> fichasMapa) {
        fichasMapaBD.actualizarValores(fichasMapa);
    }

    /**
     * Marca todas las fichas especiales como disponibles en la base de datos
     */
    public void marcarTodasFichasEspecialesComoDisponibles() {
        List<FichaMapa> fichasEspeciales = getListFichasEspeciales();
        for (int i=0; i<fichasEspeciales.size(); i++) {
            setFichaDisponible(fichasEspeciales.get(i).getId());
        }
    }

    /**
     * Comprueba si existe la columna con nombre FichasMapaBD.FICHA_ESPECIAL
     */
    public boolean existeColumnaFichaEspecial() {
        return fichasMapaBD.existeColumna(FichasMapaBD.FICHA_ESPECIAL);
    }

    /**
     * Marca todas las fichas especiales como no disponibles en la base de datos
     */
    public void marcarTodasFichasEspecialesComoNoDisponibles() {
        // Without the fichaEspecial column, nothing is changed.
        if (existeColumnaFichaEspecial()) {
            List<FichaMapa> fichasEspeciales = getListFichasEspeciales();
            for (int i = 0; i < fichasEspeciales.size(); i++) {
                setFichaNoDisponible(fichasEspeciales.get(i).getId());
            }
        }
    }
}
