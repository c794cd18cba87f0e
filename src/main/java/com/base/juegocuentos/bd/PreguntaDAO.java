/*
 * Loads quiz questions from an SQLite table and turns each row into a Pregunta. Each public query
 * follows the same steps: it gets a connection from PreguntaBD, builds the SQL with the table name
 * from PreguntaBD, and maps each row through rellenaPregunta. It then closes the cursor and the
 * database before returning the list. All text and image values pass through Grafics.get on the
 * way in. The parametrosApp setting decides whether the answer options are shuffled once a
 * question has been filled.
 */
package com.base.juegocuentos.bd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.Pregunta;
import com.base.juegocuentos.util.Grafics;
import com.base.juegocuentos.util.ParametrosApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Consultas sobre preguntas del test
 *
 */
@SuppressLint("DefaultLocale")
public class PreguntaDAO {

    /**
     * Supplies both the connection and the table name used in every query, so all queries run
     * against the database and table given to the main constructor.
     */
    private PreguntaBD preguntasBD;
    /**
     * Every text and image value read from a row goes through its get method before being stored
     * on the Pregunta.
     */
    private Grafics grafics;
    /**
     * Read for each row in rellenaPregunta to decide whether the answer options are shuffled.
     */
    private ParametrosApp parametrosApp;

    /**
     * The other constructors delegate here; nombreBD and nombreTabla are handed straight to
     * PreguntaBD.
     */
    public PreguntaDAO(Context context, String nombreBD, String nombreTabla, ParametrosApp parametrosApp) {
        preguntasBD = new PreguntaBD(context, nombreBD, nombreTabla);
        grafics = new Grafics(context);
        this.parametrosApp = parametrosApp;
    }

    /**
     * Same as the main constructor, but with a fixed database name literal and the given table.
     */
    public PreguntaDAO(Context context, String nombreTabla, ParametrosApp parametrosApp) {
        this(context, "temp_kakjdfiu_2lkjsdaf.mp3", nombreTabla, parametrosApp);
    }

    /**
     * Uses the fixed database name literal together with PreguntaBD.TABLENAME.
     */
    public PreguntaDAO(Context context, ParametrosApp parametrosApp) {
        this(context, "temp_kakjdfiu_2lkjsdaf.mp3", PreguntaBD.TABLENAME, parametrosApp);
    }

    /**
     * Devuelve el listado de las últimas preguntas
     */
    public List<Pregunta> getListPreguntas() {
        // Stays empty when the table has no rows, because moveToFirst then returns false and the
        // loop is skipped.
        List<Pregunta> preguntas = new ArrayList<Pregunta>();
        SQLiteDatabase sqliteDatabase = preguntasBD.getConexionBD();

        // Descending idPregunta puts the rows with the highest ids first.
        Cursor allrows = sqliteDatabase.rawQuery("SELECT * FROM " + preguntasBD.getNombreTabla() + " ORDER BY idPregunta DESC", null);
        if (allrows.moveToFirst()) {
            do {
                preguntas.add(rellenaPregunta(allrows));
            } while (allrows.moveToNext());
        }

        // The cursor and connection are closed after each query, so every call opens a new
        // connection; the returned list holds only mapped objects.
        allrows.close();
        sqliteDatabase.close();
        return preguntas;
    }

    /**
     * Devuelve el listado de las preguntas por su Test
     */
    public List<Pregunta> getListPreguntasPorIdTest(int idTest) {
        List<Pregunta> preguntas = new ArrayList<Pregunta>();
        SQLiteDatabase sqliteDatabase = preguntasBD.getConexionBD();
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM " + preguntasBD.getNombreTabla());
        // idTest is an int and is concatenated directly, so for idTest 4 the query reads SELECT *
        // FROM <table> WHERE test=4 ORDER BY idPregunta DESC.
        sb.append(" WHERE test=" + idTest);
        sb.append(" ORDER BY idPregunta DESC");
        Cursor allrows = sqliteDatabase.rawQuery(sb.toString(), null);
        if (allrows.moveToFirst()) {
            do {
                preguntas.add(rellenaPregunta(allrows));
            } while (allrows.moveToNext());
        }

        allrows.close();
        sqliteDatabase.close();
        return preguntas;
    }

    /**
     * Devuelve el listado de las preguntas por un tema
     */
    public List<Pregunta> getListPreguntasPorTema(int idTema) {
        List<Pregunta> preguntas = new ArrayList<Pregunta>();
        SQLiteDatabase sqliteDatabase = preguntasBD.getConexionBD();
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM " + preguntasBD.getNombreTabla());
        // Same pattern as getListPreguntasPorIdTest, but filtering on the tema column.
        sb.append(" WHERE tema=" + idTema);
        sb.append(" ORDER BY idPregunta DESC");
        Cursor allrows = sqliteDatabase.rawQuery(sb.toString(), null);
        if (allrows.moveToFirst()) {
            do {
                preguntas.add(rellenaPregunta(allrows));
            } while (allrows.moveToNext());
        }

        allrows.close();
        sqliteDatabase.close();
        return preguntas;
    }

    /**
     * Devuelve el listado de las preguntas por un tema de un test
     */
    public List<Pregunta> getListPreguntasPorTemaTest(int idTema, int idTemaTest) {
        List<Pregunta> preguntas = new ArrayList<Pregunta>();
        SQLiteDatabase sqliteDatabase = preguntasBD.getConexionBD();
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM " + preguntasBD.getNombreTabla());
        sb.append(" WHERE tema=" + idTema);
        // Both conditions must hold, so a row with the right tema but a different temaTest is left
        // out.
        sb.append(" AND temaTest=" + idTemaTest);
        sb.append(" ORDER BY idPregunta DESC");
        Cursor allrows = sqliteDatabase.rawQuery(sb.toString(), null);
        if (allrows.moveToFirst()) {
            do {
                preguntas.add(rellenaPregunta(allrows));
            } while (allrows.moveToNext());
        }

        allrows.close();
        sqliteDatabase.close();
        return preguntas;
    }

    /**
     * Rellena un objeto Pregunta a partir de los valores de un cursor
     *
     * @param cursor
     */
    private Pregunta rellenaPregunta(Cursor cursor) {
        // Column indexes are looked up by name for each row, so the mapping does not depend on the
        // column order in the table.
        Pregunta pregunta = new Pregunta();
        pregunta.setIdPregunta(cursor.getInt(cursor.getColumnIndex("idPregunta")));
        pregunta.setPregunta(grafics.get(cursor.getString(cursor.getColumnIndex("pregunta"))));
        // getColumnIndex returns -1 when the result has no such column. pregunta2 and the image
        // columns are therefore optional, while idPregunta, pregunta, the four answers and
        // respuesta are read without a check.
        if (cursor.getColumnIndex("pregunta2") != -1) {
            pregunta.setPregunta2(grafics.get(cursor.getString(cursor.getColumnIndex("pregunta2"))));
        }
        String respuestaA = grafics.get(cursor.getString(cursor.getColumnIndex("respuestaA")));
        String respuestaB = grafics.get(cursor.getString(cursor.getColumnIndex("respuestaB")));
        String respuestaC = grafics.get(cursor.getString(cursor.getColumnIndex("respuestaC")));
        String respuestaD = grafics.get(cursor.getString(cursor.getColumnIndex("respuestaD")));

        pregunta.setRespuestaA(respuestaA);
        pregunta.setRespuestaB(respuestaB);
        pregunta.setRespuestaC(respuestaC);
        pregunta.setRespuestaD(respuestaD);

        // This column holds either a letter naming one of the four options or the answer text
        // itself.
        String respuesta = cursor.getString(cursor.getColumnIndex("respuesta"));
        // The match ignores case: a stored "B" lowercases to "b" and sets the answer to the
        // processed text of respuestaB. The answer is therefore held as text rather than as a
        // letter before the options may be shuffled.
        if (respuesta.toLowerCase().equals("a")) {
            pregunta.setRespuesta(respuestaA);
        } else if (respuesta.toLowerCase().equals("b")) {
            pregunta.setRespuesta(respuestaB);
        } else if (respuesta.toLowerCase().equals("c")) {
            pregunta.setRespuesta(respuestaC);
        } else if (respuesta.toLowerCase().equals("d")) {
            pregunta.setRespuesta(respuestaD);
        } else {
            // Any value other than a to d is taken as the answer text and processed the same way
            // as the options.
            pregunta.setRespuesta(grafics.get(respuesta));
        }

        //Desordena las respuestas posibles si así lo indican los parámetros
        pregunta.desordenarRespuestasPosibles(parametrosApp.isDesordenarRespuestasPosibles());

        //imagenes
        if (cursor.getColumnIndex("imagen") != -1) {
            // Each image value whose column exists also goes through grafics.get.
            pregunta.setImagen(grafics.get(cursor.getString(cursor.getColumnIndex("imagen"))));
        }

        if (cursor.getColumnIndex("imagenA") != -1) {
            pregunta.setImagenA(grafics.get(cursor.getString(cursor.getColumnIndex("imagenA"))));
        }

        if (cursor.getColumnIndex("imagenB") != -1) {
            pregunta.setImagenB(grafics.get(cursor.getString(cursor.getColumnIndex("imagenB"))));
        }

        if (cursor.getColumnIndex("imagenC") != -1) {
            pregunta.setImagenC(grafics.get(cursor.getString(cursor.getColumnIndex("imagenC"))));
        }

        if (cursor.getColumnIndex("imagenD") != -1) {
            pregunta.setImagenD(grafics.get(cursor.getString(cursor.getColumnIndex("imagenD"))));
        }

        return pregunta;
    }

    /**
     * Devuelve el listado de las preguntas por id
     */
    public List<Pregunta> getListPreguntasPorId(String listadoPreguntasAresolver) {
        List<Pregunta> preguntas = new ArrayList<Pregunta>();
        SQLiteDatabase sqliteDatabase = preguntasBD.getConexionBD();
        // The argument is placed inside the parentheses unchanged, so it must be a comma-separated
        // list of ids such as "3,7,12". There is no ORDER BY here, so SQLite decides the row
        // order.
        String sql = "SELECT * FROM " + preguntasBD.getNombreTabla() + " WHERE idPregunta in (" + listadoPreguntasAresolver + ")";
        Cursor allrows = sqliteDatabase.rawQuery(sql, null);
        if (allrows.moveToFirst()) {
            do {
                preguntas.add(rellenaPregunta(allrows));
            } while (allrows.moveToNext());
        }

        allrows.close();
        sqliteDatabase.close();
        return preguntas;
    }

    /**
     * Devuelve el número de registros de la tabla de preguntas
     */
    public int getNumeroDeRegistros() {
        // Stays 0 if the cursor returns no row.
        int numero = 0;
        SQLiteDatabase sqliteDatabase = preguntasBD.getConexionBD();
        StringBuffer sql = new StringBuffer();
        // count(1) is aliased to numero so the value can be read by column name below.
        sql.append(" SELECT count(1) as numero FROM " + preguntasBD.getNombreTabla());

        Cursor cursor = sqliteDatabase.rawQuery(sql.toString(), null);
        if (cursor.moveToFirst()) {
            numero = cursor.getInt(cursor.getColumnIndex("numero"));
        }
        cursor.close();
        sqliteDatabase.close();
        return numero;
    }
}
