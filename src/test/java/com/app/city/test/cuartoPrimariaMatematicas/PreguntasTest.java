package com.app.city.test.cuartoPrimariaMatematicas;

import static com.app.city.test.cuartoPrimariaMatematicas.MapaTest.abrirMapa;
import static com.app.city.test.cuartoPrimariaMatematicas.MapaTest.abrirTema;
import static com.app.city.test.cuartoPrimariaMatematicas.MapaTest.contexto;
import static com.app.city.test.cuartoPrimariaMatematicas.MapaTest.ficha;
import static com.app.city.test.cuartoPrimariaMatematicas.MapaTest.fichaDelIntent;
import static com.app.city.test.cuartoPrimariaMatematicas.MapaTest.fichas;
import static com.app.city.test.cuartoPrimariaMatematicas.MapaTest.fondo;
import static com.app.city.test.cuartoPrimariaMatematicas.MapaTest.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.city.test.cuartoPrimariaMatematicas.activity.MapaVerticalJuegosActivity;
import com.app.city.test.cuartoPrimariaMatematicas.activity.PrincipalActivity;
import com.app.city.test.cuartoPrimariaMatematicas.activity.VerTemarioActivity;
import com.app.city.test.cuartoPrimariaMatematicas.activity.juegos.PreguntasActivity;
import com.app.city.test.cuartoPrimariaMatematicas.util.UtilParametrosApp;
import com.base.juegocuentos.activity.ConfiguracionActivityAcciones;
import com.base.juegocuentos.activity.juegos.MyJuegoActivity;
import com.base.juegocuentos.bd.PreguntaDAO;
import com.base.juegocuentos.persistence.Pregunta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Preguntas (trabajo 6): las preguntas del tema, aciertos y fallos, y lo que aprobar o suspender
 * cambia en el mapa.
 */
@RunWith(RobolectricTestRunner.class)
public class PreguntasTest {

	@Test
	public void preguntasDelTemaYaprobarAbreLaSiguiente() {
		PrincipalActivity principal = Arranque.abrir(PrincipalActivity.class, Arranque.arrancar());
		fichas().setFichaNoDisponible(20);
		ActivityController<MapaVerticalJuegosActivity> mapa = abrirMapa(principal);
		PreguntasActivity quiz = abrirPreguntas(abrirTema(mapa.get(), "19"));

		assertEquals("19. FIGURAS PLANAS", texto(quiz, R.id.textSuperior));
		String bienvenida = texto(quiz, R.id.textMensaje);
		assertTrue(bienvenida, bienvenida.contains("NÚMERO DE PREGUNTAS: 3."));
		assertTrue(bienvenida, bienvenida.contains("DEBES ACERTAR: 2 PREGUNTAS"));
		empezar(quiz);
		// Tres respuestas: pantalla de tres botones
		assertNull(quiz.findViewById(R.id.buttonD));

		// Salen las tres preguntas del tema, la 54 con su dibujo, y cada acierto cuenta
		List<Pregunta> delTema = preguntasDelTema(19);
		Set<Integer> vistas = new HashSet<>();
		for (int i = 1; i <= 3; i++) {
			assertTrue(texto(quiz, R.id.textViewPregunta).startsWith("PREGUNTA " + i + "/3: "));
			ImageView dibujo = quiz.findViewById(R.id.imagenPregunta);
			if (preguntaActual(quiz, delTema).getIdPregunta() == 54) {
				assertEquals(View.VISIBLE, dibujo.getVisibility());
				assertEquals(R.drawable.hexagono, shadowOf(dibujo.getDrawable()).getCreatedFromResId());
			} else {
				assertEquals(View.GONE, dibujo.getVisibility());
			}
			vistas.add(acertar(quiz, delTema).getIdPregunta());
		}
		assertEquals(Set.of(54, 55, 56), vistas);
		assertEquals(R.drawable.v3, fondo(quiz.findViewById(R.id.imagenPreguntasAcertadasUnidades)));
		assertEquals(R.drawable.r0, fondo(quiz.findViewById(R.id.imagenPreguntasFalladasUnidades)));

		// Aprobado: ficha hecha, se abre la siguiente bloqueada (el examen sigue cerrado) y vuelta al mapa
		esperar(quiz::isFinishing);
		assertEquals(2, fichas().getEstadoFicha(19));
		assertEquals(0, fichas().getEstadoFicha(20));
		assertEquals(1, fichas().getEstadoFicha(22));
		mapa.pause().stop().restart().resume();
		assertEquals(R.drawable.ficha_mapa_juego_realizado, fondo(ficha(mapa.get(), "19")));
		assertEquals(R.drawable.ficha_mapa_juego_disponible, fondo(ficha(mapa.get(), "20")));
	}

	@Test
	public void unFalloCuentaUnaVezYsuspenderNoCambiaNada() {
		PrincipalActivity principal = Arranque.abrir(PrincipalActivity.class, Arranque.arrancar());
		fichas().setFichaNoDisponible(3);
		PreguntasActivity quiz = abrirPreguntas(abrirTema(abrirMapa(principal).get(), "2"));
		empezar(quiz);
		// Cuatro respuestas: pantalla de cuatro botones
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.buttonD).getVisibility());
		List<Pregunta> delTema = preguntasDelTema(2);

		// Fallar dos veces la misma pregunta cuenta un fallo; acertarla después no cuenta acierto
		Button mal = fallar(quiz, delTema);
		assertEquals(R.drawable.botton_fallo, fondo(mal));
		fallar(quiz, delTema);
		assertEquals(R.drawable.r1, fondo(quiz.findViewById(R.id.imagenPreguntasFalladasUnidades)));
		acertar(quiz, delTema);
		assertEquals(R.drawable.v0, fondo(quiz.findViewById(R.id.imagenPreguntasAcertadasUnidades)));

		fallar(quiz, delTema);
		acertar(quiz, delTema);
		acertar(quiz, delTema);
		assertEquals(R.drawable.v1, fondo(quiz.findViewById(R.id.imagenPreguntasAcertadasUnidades)));
		assertEquals(R.drawable.r2, fondo(quiz.findViewById(R.id.imagenPreguntasFalladasUnidades)));

		// 1 de 3 no llega a 2: suspenso, el mapa no cambia
		esperar(quiz::isFinishing);
		assertEquals(0, fichas().getEstadoFicha(2));
		assertEquals(1, fichas().getEstadoFicha(3));
	}

	@Test
	public void elExamenSeAbreAlAprobarTodasLasDemas() {
		PrincipalActivity principal = Arranque.abrir(PrincipalActivity.class, Arranque.arrancar());
		for (int id = 2; id <= 20; id++) {
			fichas().setFichaRealizado(id);
		}
		ActivityController<MapaVerticalJuegosActivity> mapa = abrirMapa(principal);

		// Aprobado justo (2 de 3, el 80 % truncado); queda la 21, así que el examen, que es la
		// siguiente bloqueada, no se abre todavía
		PreguntasActivity quiz = abrirPreguntas(abrirTema(mapa.get(), "1"));
		empezar(quiz);
		List<Pregunta> delTema = preguntasDelTema(1);
		fallar(quiz, delTema);
		for (int i = 0; i < 3; i++) {
			acertar(quiz, delTema);
		}
		esperar(quiz::isFinishing);
		assertEquals(2, fichas().getEstadoFicha(1));
		assertEquals(1, fichas().getEstadoFicha(22));

		// Con la última, el examen se abre
		mapa.pause().stop().restart().resume();
		aprobar(abrirPreguntas(abrirTema(mapa.get(), "21")), 21);
		assertEquals(2, fichas().getEstadoFicha(21));
		assertEquals(0, fichas().getEstadoFicha(22));
	}

	@Test
	public void conSonidoAprobarYsuspenderTerminanConSuSonido() throws Exception {
		PrincipalActivity principal = Arranque.abrir(PrincipalActivity.class, Arranque.arrancar());
		// El sonido encendido, guardado en la configuración
		assertTrue(new ConfiguracionActivityAcciones(contexto()).cambiarReproducirSonido());
		ActivityController<MapaVerticalJuegosActivity> mapa = abrirMapa(principal);

		// Aprobado: suenan los aplausos y se vuelve al mapa con la ficha hecha
		PreguntasActivity quiz = abrirPreguntas(abrirTema(mapa.get(), "19"));
		aprobar(quiz, 19);
		assertTrue(sonidos(quiz).wasResourcePlayed(R.raw.sonido_aplauso_largo));
		assertEquals(2, fichas().getEstadoFicha(19));

		// Suspenso (1 de 3): suena el fallo y se vuelve al mapa sin cambios
		mapa.pause().stop().restart().resume();
		quiz = abrirPreguntas(abrirTema(mapa.get(), "2"));
		empezar(quiz);
		List<Pregunta> delTema = preguntasDelTema(2);
		for (int i = 0; i < 2; i++) {
			fallar(quiz, delTema);
			acertar(quiz, delTema);
		}
		acertar(quiz, delTema);
		esperar(quiz::isFinishing);
		assertTrue(sonidos(quiz).wasResourcePlayed(R.raw.sonido_fallo));
		assertEquals(0, fichas().getEstadoFicha(2));
	}

	@Test
	public void cerrarPreguntaYvolverAhacerEmpiezaDeNuevo() {
		PrincipalActivity principal = Arranque.abrir(PrincipalActivity.class, Arranque.arrancar());
		PreguntasActivity quiz = abrirPreguntas(abrirTema(abrirMapa(principal).get(), "1"));
		empezar(quiz);
		fallar(quiz, preguntasDelTema(1));

		// Cerrar pregunta antes; cancelar sigue en el juego
		quiz.findViewById(R.id.buttonCerrar).performClick();
		pulsar(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(quiz.isFinishing());

		// Volver a hacer: otra vez el mismo tema, desde la bienvenida y sin fallos
		quiz.findViewById(R.id.buttonVolverAhacer).performClick();
		assertTrue(quiz.isFinishing());
		Intent otraVez = shadowOf(quiz).getNextStartedActivity();
		assertEquals(1, fichaDelIntent(otraVez).getId());
		PreguntasActivity nuevo = Arranque.abrir(PreguntasActivity.class, otraVez);
		assertEquals(View.VISIBLE, nuevo.findViewById(R.id.botonAccion).getVisibility());
		assertEquals(R.drawable.r0, fondo(nuevo.findViewById(R.id.imagenPreguntasFalladasUnidades)));

		nuevo.findViewById(R.id.buttonCerrar).performClick();
		pulsar(DialogInterface.BUTTON_POSITIVE);
		assertTrue(nuevo.isFinishing());
	}

	// ---------------------------------------------------------------- ayudas (también para ExamenFinalTest)

	/**
	 * Los fuegos artificiales y el dedo del final son animaciones sin fin, que un idle() con el
	 * reloj quieto haría avanzar para siempre: desde ahí los fotogramas solo corren al avanzar el
	 * reloj (esperar lo avanza).
	 */
	static void pararAnimacionesSinFin() {
		ShadowChoreographer.setPaused(true);
	}

	static PreguntasActivity abrirPreguntas(VerTemarioActivity tema) {
		tema.findViewById(R.id.buttonPreguntas02).performClick();
		return Arranque.abrir(PreguntasActivity.class, Arranque.siguiente(tema));
	}

	static List<Pregunta> preguntasDelTema(int tema) {
		return new PreguntaDAO(contexto(), UtilParametrosApp.getMiInstancia()).getListPreguntasPorTema(tema);
	}

	/** Pulsa el botón del panel de bienvenida. */
	static void empezar(PreguntasActivity quiz) {
		quiz.findViewById(R.id.botonAccion).performClick();
	}

	/** Aprueba acertando todas y espera a que vuelva al mapa. */
	static void aprobar(PreguntasActivity quiz, int tema) {
		empezar(quiz);
		List<Pregunta> delTema = preguntasDelTema(tema);
		for (int i = 0; i < delTema.size(); i++) {
			acertar(quiz, delTema);
		}
		esperar(quiz::isFinishing);
	}

	/** Pulsa la respuesta correcta y espera a que cargue la siguiente pregunta, si la hay. */
	static Pregunta acertar(PreguntasActivity quiz, List<Pregunta> posibles) {
		Pregunta pregunta = preguntaActual(quiz, posibles);
		String antes = texto(quiz, R.id.textViewPregunta);
		// "PREGUNTA n/n: ..." es la última: después vienen las animaciones sin fin del final
		boolean ultima = antes.matches("PREGUNTA (\\d+)/\\1: .*");
		if (ultima) {
			pararAnimacionesSinFin();
		}
		Button boton = boton(quiz, pregunta.getRespuesta(), true);
		boton.performClick();
		assertEquals(R.drawable.botton_acierto, fondo(boton));
		if (!ultima) {
			esperar(() -> !texto(quiz, R.id.textViewPregunta).equals(antes));
		}
		return pregunta;
	}

	/** Pulsa una respuesta que no es la correcta. */
	static Button fallar(PreguntasActivity quiz, List<Pregunta> posibles) {
		Button boton = boton(quiz, preguntaActual(quiz, posibles).getRespuesta(), false);
		boton.performClick();
		return boton;
	}

	static Pregunta preguntaActual(PreguntasActivity quiz, List<Pregunta> posibles) {
		String texto = texto(quiz, R.id.textViewPregunta);
		for (Pregunta pregunta : posibles) {
			if (texto.endsWith(": " + pregunta.getPregunta().toUpperCase())) {
				return pregunta;
			}
		}
		throw new AssertionError("pregunta que no es del tema: " + texto);
	}

	/** El botón de respuesta visible cuyo texto es (o no es) el dado. */
	private static Button boton(PreguntasActivity quiz, String respuesta, boolean igual) {
		for (int id : new int[] {R.id.buttonA, R.id.buttonB, R.id.buttonC, R.id.buttonD}) {
			Button boton = quiz.findViewById(id);
			if (boton != null && boton.getVisibility() == View.VISIBLE && boton.isEnabled()
					&& respuesta.contentEquals(boton.getText()) == igual) {
				return boton;
			}
		}
		throw new AssertionError("no hay botón para " + respuesta);
	}

	/** Los sonidos del juego, que están en el SoundPool de MyJuegoActivity. */
	private static ShadowSoundPool sonidos(PreguntasActivity quiz) throws Exception {
		Field campo = MyJuegoActivity.class.getDeclaredField("soundPool");
		campo.setAccessible(true);
		return shadowOf((SoundPool) campo.get(quiz));
	}

	static String texto(PreguntasActivity quiz, int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	/** Deja correr el bucle principal (los hilos del juego esperan 1, 2 y 1,5 s) hasta que se cumpla. */
	static void esperar(BooleanSupplier condicion) {
		long limite = System.currentTimeMillis() + 20000;
		while (!condicion.getAsBoolean()) {
			assertTrue("no llega", System.currentTimeMillis() < limite);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
