/*
 * Exercises the map screen and provides navigation and dialog helpers that the exam and question
 * tests reuse. Tile states pair with drawables as 0 available, 1 blocked and 2 done. Tests set
 * states through FichasMapaDAO before opening or restarting the map, then check each tile's
 * background and animation. They also check that taps open VerTemarioActivity with the tile in the
 * intent, and that the clear button and the completed-map dialog both reset tiles 1 to 21 to
 * available and 22 to blocked. Dialog helpers always act on Robolectric's latest AlertDialog, so
 * each call must follow the dialog it targets.
 */
package com.app.city.test.cuartoPrimariaMatematicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.app.city.test.cuartoPrimariaMatematicas.activity.MapaVerticalJuegosActivity;
import com.app.city.test.cuartoPrimariaMatematicas.activity.PrincipalActivity;
import com.app.city.test.cuartoPrimariaMatematicas.activity.VerTemarioActivity;
import com.base.juegocuentos.bd.FichasMapaDAO;
import com.base.juegocuentos.persistence.FichaMapa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Mapa (trabajo 4): las fichas según su estado, tocar una ficha abre su tema, y el botón de
 * limpiar y el aviso de mapa completado reinician las fichas.
 */
@RunWith(RobolectricTestRunner.class)
public class MapaTest {

	@Test
	public void fichasSegunSuEstadoYlaFichaAbreSuTema() {
		PrincipalActivity principal = Arranque.abrir(PrincipalActivity.class, Arranque.arrancar());
		// La ficha 2 ya está hecha; la 22 (examen) viene bloqueada
		fichas().setFichaRealizado(2);
		ActivityController<MapaVerticalJuegosActivity> controlador = abrirMapa(principal);
		MapaVerticalJuegosActivity mapa = controlador.get();

		// Una ficha por fila, con la imagen de su estado; solo la disponible vibra
		assertEquals(22, contarFichas(mapa));
		assertEquals(R.drawable.ficha_mapa_juego_disponible, fondo(ficha(mapa, "1")));
		assertEquals(R.drawable.ficha_mapa_juego_realizado, fondo(ficha(mapa, "2")));
		assertEquals(R.drawable.ficha_mapa_juego_no_disponible, fondo(ficha(mapa, "22")));
		// Only an available tile carries an animation; a done or blocked tile has none.
		assertNotNull(ficha(mapa, "1").getAnimation());
		assertNull(ficha(mapa, "2").getAnimation());
		// Sin todas hechas no sale el aviso de mapa completado
		assertNotEquals(mapa.getString(R.string.MapaCompletado), tituloUltimoDialogo());

		// La bloqueada no hace nada; la disponible y la hecha abren su tema
		assertFalse(ficha(mapa, "22").performClick());
		ficha(mapa, "1").performClick();
		assertEquals(1, fichaDelIntent(Arranque.siguiente(mapa)).getIdJuego());
		controlador.pause().resume();
		ficha(mapa, "2").performClick();
		assertEquals(2, fichaDelIntent(Arranque.siguiente(mapa)).getIdJuego());
	}

	@Test
	public void limpiarPreguntaYreiniciaLasFichas() {
		PrincipalActivity principal = Arranque.abrir(PrincipalActivity.class, Arranque.arrancar());
		fichas().setFichaRealizado(1);
		fichas().setFichaNoDisponible(5);
		// The exam tile is opened here so the reset has to close it again.
		fichas().setFichaDisponible(22);
		MapaVerticalJuegosActivity mapa = abrirMapa(principal).get();

		// Cancelar no cambia nada
		botonLimpiar(mapa).performClick();
		pulsar(DialogInterface.BUTTON_NEGATIVE);
		// Tile 1 keeps state 2 (done) after the negative button.
		assertEquals(2, fichas().getEstadoFicha(1));

		botonLimpiar(mapa).performClick();
		pulsar(DialogInterface.BUTTON_POSITIVE);
		comprobarMapaReiniciado(mapa);
	}

	@Test
	public void mapaCompletadoOfreceReiniciar() {
		PrincipalActivity principal = Arranque.abrir(PrincipalActivity.class, Arranque.arrancar());
		// With all 22 tiles done, the map shows the completed dialog as soon as it opens.
		for (int id = 1; id <= 22; id++) {
			fichas().setFichaRealizado(id);
		}
		MapaVerticalJuegosActivity mapa = abrirMapa(principal).get();

		assertEquals(mapa.getString(R.string.MapaCompletado), tituloUltimoDialogo());
		pulsar(DialogInterface.BUTTON_POSITIVE);
		comprobarMapaReiniciado(mapa);
	}

	/** Todas disponibles salvo el examen, en la base de datos y, al cerrar el aviso, en pantalla. */
	private static void comprobarMapaReiniciado(MapaVerticalJuegosActivity mapa) {
		for (int id = 1; id <= 21; id++) {
			assertEquals("ficha " + id, 0, fichas().getEstadoFicha(id));
		}
		assertEquals(1, fichas().getEstadoFicha(22));

		assertEquals(mapa.getString(R.string.ElMapaSeHaReiniciado),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The screen updates only after this message is closed, so the drawable checks below must
		// come after this click.
		pulsar(DialogInterface.BUTTON_POSITIVE);
		assertEquals(R.drawable.ficha_mapa_juego_disponible, fondo(ficha(mapa, "1")));
		assertEquals(R.drawable.ficha_mapa_juego_no_disponible, fondo(ficha(mapa, "22")));
		assertNotNull(ficha(mapa, "1").getAnimation());
		assertNull(ficha(mapa, "22").getAnimation());
		assertFalse(ficha(mapa, "22").performClick());
	}

	private static int contarFichas(MapaVerticalJuegosActivity mapa) {
		RelativeLayout cuerpo = mapa.findViewById(R.id.cuerpoCentral);
		int numero = 0;
		for (int i = 0; i < cuerpo.getChildCount(); i++) {
			// Counts only children whose background is one of the three tile drawables, which
			// skips the clear button and any other views.
			int fondo = fondo(cuerpo.getChildAt(i));
			if (fondo == R.drawable.ficha_mapa_juego_disponible || fondo == R.drawable.ficha_mapa_juego_no_disponible
					|| fondo == R.drawable.ficha_mapa_juego_realizado) {
				numero++;
			}
		}
		return numero;
	}

	private static Button botonLimpiar(MapaVerticalJuegosActivity mapa) {
		RelativeLayout cuerpo = mapa.findViewById(R.id.cuerpoCentral);
		for (int i = 0; i < cuerpo.getChildCount(); i++) {
			// The clear button is found by its limpiar_paginas background rather than by an id.
			if (fondo(cuerpo.getChildAt(i)) == R.drawable.limpiar_paginas) {
				return (Button) cuerpo.getChildAt(i);
			}
		}
		// Failing here gives a clear message instead of a null that would break later.
		throw new AssertionError("no hay botón de limpiar");
	}

	// ---------------------------------------------------------------- ayudas (también para los otros tests)

	static Context contexto() {
		// Helpers use the same application the activities run in, so DAOs read the same database
		// files.
		return RuntimeEnvironment.getApplication();
	}

	static FichasMapaDAO fichas() {
		// A new DAO on each call, so every read sees the current table.
		return new FichasMapaDAO(contexto());
	}

	/** Pulsa "Comenzar" en la pantalla principal y abre el mapa. */
	static ActivityController<MapaVerticalJuegosActivity> abrirMapa(PrincipalActivity principal) {
		principal.findViewById(R.id.buttonComenzar).performClick();
		// setup() creates, starts and resumes the activity. The controller is returned so tests
		// can later pause, stop and restart it.
		return Robolectric.buildActivity(MapaVerticalJuegosActivity.class, Arranque.siguiente(principal)).setup();
	}

	/** Toca la ficha con ese texto y abre el tema que lanza. */
	static VerTemarioActivity abrirTema(MapaVerticalJuegosActivity mapa, String texto) {
		ficha(mapa, texto).performClick();
		Intent intent = Arranque.siguiente(mapa);
		assertEquals(VerTemarioActivity.class.getName(), intent.getComponent().getClassName());
		return Arranque.abrir(VerTemarioActivity.class, intent);
	}

	static Button ficha(MapaVerticalJuegosActivity mapa, String texto) {
		RelativeLayout cuerpo = mapa.findViewById(R.id.cuerpoCentral);
		for (int i = 0; i < cuerpo.getChildCount(); i++) {
			View vista = cuerpo.getChildAt(i);
			// Tiles are matched by their text, the tile number as a string, and the first match
			// wins; "1" does not match "19" because contentEquals needs the whole text.
			if (vista instanceof Button && texto.contentEquals(((Button) vista).getText())) {
				return (Button) vista;
			}
		}
		throw new AssertionError("no hay ficha " + texto);
	}

	static FichaMapa fichaDelIntent(Intent intent) {
		return (FichaMapa) intent.getSerializableExtra("fichaMapaSeleccionado");
	}

	/** El drawable de fondo de una vista. */
	static int fondo(View vista) {
		// getCreatedFromResId gives the resource id the drawable was loaded from, which tests
		// compare against R.drawable values.
		return shadowOf(vista.getBackground()).getCreatedFromResId();
	}

	static String tituloUltimoDialogo() {
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		return dialogo == null ? "" : shadowOf(dialogo).getTitle().toString();
	}

	/** Pulsa un botón del último diálogo. */
	static void pulsar(int boton) {
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		// Asserts the latest dialog is still showing, so pressing a button on an already closed
		// dialog fails here.
		assertTrue(dialogo.isShowing());
		dialogo.getButton(boton).performClick();
		// Runs the queued main-looper tasks so the click's effects are applied before the caller
		// asserts.
		ShadowLooper.idleMainLooper();
	}
}
