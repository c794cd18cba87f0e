package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.Cuento;
import com.base.juegocuentos.util.ParametrosApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase que gestiona el acceso a los datos de todas las paginas de cada cuento
 *
 */
public class CuentoDAO {

    private CuentoBD cuentoBD;
    private TextosPaginasCuentoDAO textosPaginasCuentoDAO;
    private JuegosDAO juegosDAO;

    public CuentoDAO(Context context, ParametrosApp parametrosApp) {
        cuentoBD = new CuentoBD(context);
        textosPaginasCuentoDAO = new TextosPaginasCuentoDAO(context);
        juegosDAO = new JuegosDAO(context, parametrosApp);
    }

    /**
     * Obtiene todos los datos generales de cada pagina del cuento.
     */
    public List<Cuento> getListCuento() {

        List<Cuento> cuentos = new ArrayList<Cuento>();
        SQLiteDatabase sqliteDatabase = cuentoBD.getConexionBD();
        String sql = "select * from Cuento";
        Cursor allrows = sqliteDatabase.rawQuery(sql, null);

        if (allrows.moveToFirst()) {
            do {
                cuentos.add(rellenaPaginaCuento(allrows));
            } while (allrows.moveToNext());
        }

        allrows.close();
        sqliteDatabase.close();

        // quitamos el ultimo registro, indica la pagina final
        if (cuentos.size() > 0) {
            // The last row read marks the end of the story and is not a page, so it is dropped: 6
            // rows give 5 pages. subList returns a view backed by the ArrayList, and an empty
            // table gives an empty list.
            cuentos = cuentos.subList(0, cuentos.size() - 1);
        }

        return cuentos;
    }

    /**
     * Asigna valor a Cuento
     */
    private Cuento rellenaPaginaCuento(Cursor cursor) {
        Cuento cuento = new Cuento();
        cuento.setIdCuento(cursor.getInt(cursor.getColumnIndex("idCuento")));
        cuento.setNumeroPagina(cursor.getInt(cursor.getColumnIndex("numPagina")));
        cuento.setImagen(cursor.getString(cursor.getColumnIndex("imagen")));
        cuento.setEstadoCuento(cursor.getInt(cursor.getColumnIndex("estado_cuento")));
        cuento.setEstadoCuentoJuego(cursor.getInt(cursor.getColumnIndex("estado_cuentoJuego")));
        return cuento;
    }

    /**
     * Obtiene todos los datos de una pagina del cuento
     */
    public Cuento getCuento(int numeroPagina) {

        Cuento cuento = new Cuento();
        SQLiteDatabase sqliteDatabase = cuentoBD.getConexionBD();
        String sql = "select * from Cuento WHERE numPagina=" + numeroPagina;
        Cursor cursor = sqliteDatabase.rawQuery(sql, null);

        // If no row has this page number, the returned Cuento keeps its default values and has no
        // textos or juegos set. If several rows match, the last one wins.
        if (cursor.moveToFirst()) {
            do {
                cuento.setIdCuento(cursor.getInt(cursor.getColumnIndex("idCuento")));
                cuento.setNumeroPagina(cursor.getInt(cursor.getColumnIndex("numPagina")));
                cuento.setImagen(cursor.getString(cursor.getColumnIndex("imagen")));
                cuento.setEstadoCuento(cursor.getInt(cursor.getColumnIndex("estado_cuento")));
                cuento.setEstadoCuentoJuego(cursor.getInt(cursor.getColumnIndex("estado_cuentoJuego")));

                cuento.setTextos(textosPaginasCuentoDAO.getListTextosPaginasCuento(cuento.getNumeroPagina()));
                cuento.setJuegos(juegosDAO.getListJuegosPorPagina(cuento.getNumeroPagina()));

            } while (cursor.moveToNext());
        }

        cursor.close();
        sqliteDatabase.close();

        return cuento;
    }

    /**
     * Pone los estados de las paginas del cuento a 0
     */
    public void reiniciarEstadosCuento() {
        SQLiteDatabase db = cuentoBD.getConexionBD();
        // There is no WHERE clause, so every row is reset, including the row that marks the final
        // page.
        String sql = "UPDATE Cuento set estado_cuento=0 ";
        db.execSQL(sql);
        db.close();
    }

    /**
     * Pone los estados de las paginas del cuentoJuego a 0
     */
    public void reiniciarEstadosCuentoJuego() {
        SQLiteDatabase db = cuentoBD.getConexionBD();
        String sql = "UPDATE Cuento set estado_cuentoJuego=0 ";
        db.execSQL(sql);
        db.close();
    }

    /**
     * Comprueba si existe la tabla de base de datos Cuento
     */
    public boolean existeTabla() {
        return cuentoBD.existeTabla();
    }

    /**
     * Obtiene el numero de la ultima pagina del cuento
     */
    public int getNumeroUltimaPagina() {
        int numeroUltimaPagina = 0;
        SQLiteDatabase sqliteDatabase = cuentoBD.getConexionBD();
        // Descending order puts the highest page number first, and an empty table leaves 0. This
        // reads the table directly, so the row that getListCuento drops is counted here.
        String sql = "SELECT numPagina FROM Cuento ORDER BY numPagina DESC";
        Cursor allrows = sqliteDatabase.rawQuery(sql, null);

        if (allrows.moveToFirst()) {
            numeroUltimaPagina = allrows.getInt(allrows.getColumnIndex("numPagina"));
        }
        allrows.close();

        return numeroUltimaPagina;
    }

    /**
     * Actualiza el estado de una página del cuento
     */
    public void actualizarEstadoCuento(Cuento cuento, Integer nuevoEstado) {
        SQLiteDatabase sqliteDatabase = cuentoBD.getConexionBD();
        // Rows are matched by idCuento, so the Cuento must come from this table. A null
        // nuevoEstado is written as SQL NULL.
        String sql = "UPDATE Cuento set estado_cuento=" + nuevoEstado + " WHERE idCuento=" + cuento.getIdCuento();
        sqliteDatabase.execSQL(sql);
        sqliteDatabase.close();
    }

    /**
     * Actualiza el estado de una página del cuentoJuego
     */
    public void actualizarEstadoCuentoJuego(Cuento cuento, Integer nuevoEstado) {
        SQLiteDatabase sqliteDatabase = cuentoBD.getConexionBD();
        // Same matching as actualizarEstadoCuento, but for the game state column.
        String sql = "UPDATE Cuento set estado_cuentoJuego=" + nuevoEstado + " WHERE idCuento=" + cuento.getIdCuento();
        sqliteDatabase.execSQL(sql);
        sqliteDatabase.close();
    }

    /**
     * Actualiza los estados del cuento y del juego de las paginas del cuento
     */
    public void actualizarValores(List<Cuento> cuentos) {
        cuentoBD.actualizarValores(cuentos);
    }

}
