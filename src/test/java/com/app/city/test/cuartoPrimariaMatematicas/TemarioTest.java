package com.app.city.test.cuartoPrimariaMatematicas;

import static com.app.city.test.cuartoPrimariaMatematicas.MapaTest.abrirMapa;
import static com.app.city.test.cuartoPrimariaMatematicas.MapaTest.abrirTema;
import static com.app.city.test.cuartoPrimariaMatematicas.MapaTest.contexto;
import static com.app.city.test.cuartoPrimariaMatematicas.MapaTest.fichaDelIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.app.city.test.cuartoPrimariaMatematicas.activity.MapaVerticalJuegosActivity;
import com.app.city.test.cuartoPrimariaMatematicas.activity.PrincipalActivity;
import com.app.city.test.cuartoPrimariaMatematicas.activity.VerTemarioActivity;
import com.app.city.test.cuartoPrimariaMatematicas.activity.juegos.PreguntasActivity;
import com.app.city.test.cuartoPrimariaMatematicas.util.UtilParametrosApp;
import com.base.juegocuentos.bd.TemaDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Tema (trabajo 5): título y explicación del tema, el botón de preguntas y el de cerrar. El tema
 * sin explicación (va derecho a las preguntas) lo recorre ExamenFinalTest con el examen.
 */
@RunWith(RobolectricTestRunner.class)
public class TemarioTest {

	@Test
	public void temaConSuExplicacionAbrePreguntasOcierra() {
		PrincipalActivity principal = Arranque.abrir(PrincipalActivity.class, Arranque.arrancar());
		ActivityController<MapaVerticalJuegosActivity> mapa = abrirMapa(principal);
		VerTemarioActivity tema = abrirTema(mapa.get(), "1");

		// El título y la explicación (en HTML) del tema de la ficha
		String explicacion = new TemaDAO(contexto(), UtilParametrosApp.getMiInstancia()).getTema(1).getExplicacion();
		assertEquals("Números de 5 cifras", texto(tema, R.id.buttonTextoSuperior));
		assertEquals(Html.fromHtml(explicacion).toString(), texto(tema, R.id.buttonTemario));
		assertFalse(tema.isFinishing());

		// Cerrar vuelve al mapa sin abrir nada
		tema.findViewById(R.id.buttonCerrar).performClick();
		assertTrue(tema.isFinishing());
		assertNull(shadowOf(tema).getNextStartedActivity());

		// De vuelta en el mapa, otra vez: preguntas abre el juego con la misma ficha
		mapa.pause().resume();
		tema = abrirTema(mapa.get(), "1");
		tema.findViewById(R.id.buttonPreguntas02).performClick();
		Intent preguntas = Arranque.siguiente(tema);
		assertEquals(PreguntasActivity.class.getName(), preguntas.getComponent().getClassName());
		assertEquals(1, fichaDelIntent(preguntas).getId());
		assertTrue(tema.isFinishing());
	}

	private static String texto(VerTemarioActivity tema, int id) {
		return ((TextView) tema.findViewById(id)).getText().toString();
	}
}
