/*
 * Drives the final exam, tile 22, from the map. Tiles 1 to 21 are marked done and the exam is
 * opened first. With the full question bank the exam must draw 20 distinct questions from at least
 * seven topics and ask for 16 correct. After all but three questions are deleted it holds just
 * those three, and passing them marks all 22 tiles done and shows the map-completed dialog.
 * Helpers from MapaTest and PreguntasTest do the navigation and answering.
 */
package com.app.city.test.cuartoPrimariaMatematicas;

import static com.app.city.test.cuartoPrimariaMatematicas.MapaTest.abrirMapa;
import static com.app.city.test.cuartoPrimariaMatematicas.MapaTest.contexto;
import static com.app.city.test.cuartoPrimariaMatematicas.MapaTest.ficha;
import static com.app.city.test.cuartoPrimariaMatematicas.MapaTest.fichas;
import static com.app.city.test.cuartoPrimariaMatematicas.MapaTest.tituloUltimoDialogo;
import static com.app.city.test.cuartoPrimariaMatematicas.PreguntasTest.aprobar;
import static com.app.city.test.cuartoPrimariaMatematicas.PreguntasTest.empezar;
import static com.app.city.test.cuartoPrimariaMatematicas.PreguntasTest.preguntasDelTema;
import static com.app.city.test.cuartoPrimariaMatematicas.PreguntasTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.app.city.test.cuartoPrimariaMatematicas.activity.MapaVerticalJuegosActivity;
import com.app.city.test.cuartoPrimariaMatematicas.activity.PrincipalActivity;
import com.app.city.test.cuartoPrimariaMatematicas.activity.VerTemarioActivity;
import com.app.city.test.cuartoPrimariaMatematicas.activity.juegos.PreguntasActivity;
import com.base.juegocuentos.persistence.Pregunta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Examen final (trabajo 7): la ficha especial, 20 preguntas al azar de todos los temas (todas si
 * hay menos), y aprobarlo completa el mapa.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamenFinalTest {

	@Test
	public void examenDeVeintePreguntasDeTodosLosTemas() {
		PrincipalActivity principal = Arranque.abrir(PrincipalActivity.class, Arranque.arrancar());
		todasHechasYexamenAbierto();
		PreguntasActivity quiz = abrirExamen(abrirMapa(principal));

		assertEquals("EXAMEN FINAL", texto(quiz, R.id.textSuperior));
		String bienvenida = texto(quiz, R.id.textMensaje);
		assertTrue(bienvenida, bienvenida.contains("NÚMERO DE PREGUNTAS: 20."));
		// 16 is 80 % of 20: 20 × 0.8 = 16.
		assertTrue(bienvenida, bienvenida.contains("DEBES ACERTAR: 16 PREGUNTAS"));
		empezar(quiz);
		assertTrue(texto(quiz, R.id.textViewPregunta).startsWith("PREGUNTA 1/20: "));

		// 20 preguntas distintas; con 3 por tema, de 7 temas al menos
		Map<Integer, Integer> temaDe = new HashMap<>();
		// Builds an id-to-topic map by asking the DAO for each of topics 1 to 21, so every exam
		// question can be traced back to its topic.
		for (int tema = 1; tema <= 21; tema++) {
			for (Pregunta pregunta : preguntasDelTema(tema)) {
				temaDe.put(pregunta.getIdPregunta(), tema);
			}
		}
		// La pantalla enseña una a una; la lista entera solo está en su estado
		List<Pregunta> examen = ReflectionHelpers.getField(quiz, "listaPreguntas");
		Set<Integer> ids = new HashSet<>();
		Set<Integer> temas = new HashSet<>();
		for (Pregunta pregunta : examen) {
			ids.add(pregunta.getIdPregunta());
			temas.add(temaDe.get(pregunta.getIdPregunta()));
		}
		assertEquals(20, ids.size());
		// Six topics give at most 6 × 3 = 18 questions, so 20 distinct ones need a seventh topic.
		assertTrue(temas.toString(), temas.size() >= 7);
	}

	@Test
	public void conMenosDeVeinteEntranTodasYaprobarCompletaElMapa() {
		PrincipalActivity principal = Arranque.abrir(PrincipalActivity.class, Arranque.arrancar());
		todasHechasYexamenAbierto();
		// Solo quedan las 3 preguntas del tema 1 (ids 0 a 2)
		SQLiteDatabase bd = SQLiteDatabase.openDatabase(contexto().getDatabasePath("temp_kakjdfiu_2lkjsdaf.mp3").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		// Questions live in the second database file. The rows are deleted before the map and exam
		// open, so the exam draws only from what is left.
		bd.execSQL("DELETE FROM Preguntas WHERE idPregunta > 2");
		bd.close();
		ActivityController<MapaVerticalJuegosActivity> mapa = abrirMapa(principal);
		PreguntasActivity quiz = abrirExamen(mapa);
		assertTrue(texto(quiz, R.id.textMensaje).contains("NÚMERO DE PREGUNTAS: 3."));

		// Topic 1's list is exactly the three remaining questions, so answering it correctly
		// answers the whole exam.
		aprobar(quiz, 1);
		for (int id = 1; id <= 22; id++) {
			// State 2 is done; passing the exam must leave every tile, the exam included, in that
			// state.
			assertEquals("ficha " + id, 2, fichas().getEstadoFicha(id));
		}
		// Cycling the map back to the foreground makes it reread the tiles and raise the completed
		// dialog.
		mapa.pause().stop().restart().resume();
		assertEquals(mapa.get().getString(R.string.MapaCompletado), tituloUltimoDialogo());
	}

	private static void todasHechasYexamenAbierto() {
		// Tiles 1 to 21 go to done (2) and the exam tile to available (0), the state in which it
		// accepts a tap.
		for (int id = 1; id <= 21; id++) {
			fichas().setFichaRealizado(id);
		}
		fichas().setFichaDisponible(22);
	}

	/** Toca la ficha del examen; su tema no tiene explicación y pasa derecho a las preguntas. */
	private static PreguntasActivity abrirExamen(ActivityController<MapaVerticalJuegosActivity> mapa) {
		ficha(mapa.get(), "22").performClick();
		VerTemarioActivity tema = Arranque.abrir(VerTemarioActivity.class, Arranque.siguiente(mapa.get()));
		// The topic screen has already finished itself, and the questions intent it started is the
		// one picked up next.
		assertTrue(tema.isFinishing());
		return Arranque.abrir(PreguntasActivity.class, Arranque.siguiente(tema));
	}
}
