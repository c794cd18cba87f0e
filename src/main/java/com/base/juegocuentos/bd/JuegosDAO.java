package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.Juego;
import com.base.juegocuentos.util.ParametrosApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase que gestiona el acceso a los datos y al estado de los juegos de cada pagina
 * No todas las paginas tienen juegos, y algunas tienen uno o varios
 *
 */
public class JuegosDAO {

    private JuegosBD juegoBD;
    private TextosPaginasCuentoDAO textosPaginasCuentoDAO;
    private ParametrosApp parametrosApp;

    public JuegosDAO(Context context, ParametrosApp parametrosApp) {
        juegoBD = new JuegosBD(context);
        textosPaginasCuentoDAO = new TextosPaginasCuentoDAO(context);
        this.parametrosApp = parametrosApp;
    }

    /**
     * Obtiene todos los juego del cuento de un tipo
     */
    public List<Juego> getListJuegos(int idTipoJuego) {
        List<Juego> juegos = new ArrayList<Juego>();
        SQLiteDatabase sqliteDatabase = juegoBD.getConexionBD();
        // Ordered by page ascending. The order among games of the same page is not fixed.
        String sql = "SELECT * FROM " + JuegosBD.TABLENAME + " WHERE " + JuegosBD.IDTIPOJUEGO + "=" + idTipoJuego
                + " ORDER BY " + JuegosBD.TABLENAME + "." + JuegosBD.NUMERO_PAGINA + " ASC";
        Cursor allrows = sqliteDatabase.rawQuery(sql, null);

        if (allrows.moveToFirst()) {
            do {
                juegos.add(rellenaJuego(allrows));
            } while (allrows.moveToNext());
        }

        allrows.close();
        sqliteDatabase.close();

        return juegos;
    }

    /**
     * Obtiene un juego a partir de su identificador
     * NOTA: no todas las paginas tienen juegos. Si no se encuentra el juego, el resultante esta vacio
     */
    public Juego getJuego(int idJuego) {
        // No matching row leaves the default Juego. idJuego is not unique, so with duplicates the
        // last row wins.
        Juego juego = new Juego();
        SQLiteDatabase sqliteDatabase = juegoBD.getConexionBD();
        String sql = "SELECT * FROM " + JuegosBD.TABLENAME + " WHERE " + JuegosBD.IDJUEGO + "=" + idJuego;
        Cursor allrows = sqliteDatabase.rawQuery(sql, null);

        if (allrows.moveToFirst()) {
            do {
                juego = rellenaJuego(allrows);
            } while (allrows.moveToNext());
        }

        allrows.close();
        sqliteDatabase.close();

        return juego;
    }

    /**
     * Obtiene los juegos asociados a una página del cuento, si los hay
     *
     * @return Lista de juegos asociados a una página, por si hay más de uno
     */
    public List<Juego> getListJuegosPorPagina(int numeroPagina) {
        List<Juego> listJuegos = new ArrayList<Juego>();
        SQLiteDatabase sqliteDatabase = juegoBD.getConexionBD();
        // Every row shares the filtered page, so the ORDER BY does not decide the order among
        // them.
        String sql = "SELECT * FROM " + JuegosBD.TABLENAME + " WHERE " + JuegosBD.NUMERO_PAGINA + "=" + numeroPagina
                + " ORDER BY " + JuegosBD.TABLENAME + "." + JuegosBD.NUMERO_PAGINA + " ASC";
        Cursor allrows = sqliteDatabase.rawQuery(sql, null);

        if (allrows.moveToFirst()) {
            do {
                listJuegos.add(rellenaJuego(allrows));
            } while (allrows.moveToNext());
        }

        allrows.close();
        sqliteDatabase.close();

        return listJuegos;
    }

    /**
     * Crea el juego a partir del cursor obtenido al consultar la base de datos
     */
    private Juego rellenaJuego(Cursor cursor) {
        Juego juego = new Juego();
        juego.setIdJuego(cursor.getInt(cursor.getColumnIndex(JuegosBD.IDJUEGO)));
        juego.setIdTipoJuego(cursor.getInt(cursor.getColumnIndex(JuegosBD.IDTIPOJUEGO)));
        juego.setNumeroPagina(cursor.getInt(cursor.getColumnIndex(JuegosBD.NUMERO_PAGINA)));
        juego.setNombre(cursor.getString(cursor.getColumnIndex(JuegosBD.NOMBRE)));
        juego.setTamImagenes(cursor.getString(cursor.getColumnIndex(JuegosBD.TAM_IMAGENES)));
        juego.setParam1(cursor.getString(cursor.getColumnIndex(JuegosBD.PARAM1)));
        juego.setParam2(cursor.getString(cursor.getColumnIndex(JuegosBD.PARAM2)));
        juego.setParam3(cursor.getString(cursor.getColumnIndex(JuegosBD.PARAM3)));
        juego.setParam4(cursor.getString(cursor.getColumnIndex(JuegosBD.PARAM4)));

        // sólo busca los textos si lo indica en la configuración y si el juego está asociado a una página
        if (parametrosApp.isTienenLosJuegosTextos() && juego.getNumeroPagina() != -1) {
            // Textos are looked up by page, so games on the same page get the same list. This adds
            // one query per game read.
            juego.setTextos(textosPaginasCuentoDAO.getListTextosPaginasCuento(juego.getNumeroPagina()));
        }

        return juego;
    }

    /**
     * Comprueba si existe la tabla de Juegos en la base de datos
     */
    public boolean existeTabla() {
        return juegoBD.existeTabla();
    }

}
