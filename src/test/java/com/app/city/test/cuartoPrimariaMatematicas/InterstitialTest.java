package com.app.city.test.cuartoPrimariaMatematicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.city.test.cuartoPrimariaMatematicas.activity.CargarInterstitialActivity;
import com.app.city.test.cuartoPrimariaMatematicas.activity.MapaVerticalJuegosActivity;
import com.base.juegocuentos.bd.ConfiguracionDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Paso del interstitial (trabajo 10): abre el destino con sus extras e interCargado, y cuenta las
 * pantallas entre anuncios (cada 0 pantallas: en todas se pide).
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

	@Test
	public void abreElDestinoConSusExtrasEInterCargado() {
		Arranque.arrancar();
		CargarInterstitialActivity paso = Arranque.abrir(CargarInterstitialActivity.class, intentPaso());

		Intent destino = shadowOf(paso).getNextStartedActivity();
		assertEquals(MapaVerticalJuegosActivity.class.getName(), destino.getComponent().getClassName());
		assertEquals(7, destino.getIntExtra("idFicha", 0));
		assertEquals(Boolean.TRUE, destino.getSerializableExtra("interCargado"));
		assertTrue(paso.isFinishing());
		assertEquals("0", new ConfiguracionDAO(paso).getConfiguracion("numeroIntentosPubliInter").getValor());
	}

	@Test
	public void conBloqueDeAnuncioEsperaAlAnuncioEnCadaPantallaYSigueUnaVez() {
		Arranque.arrancar();
		ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(RuntimeEnvironment.getApplication());
		configuracionDAO.setConfiguracion("admob_inter", "ca-app-pub-0000000000000000/3333333333");

		for (int pantalla = 1; pantalla <= 2; pantalla++) {
			CargarInterstitialActivity paso = Robolectric.buildActivity(CargarInterstitialActivity.class, intentPaso()).create().get();
			// Se pide el anuncio: no se sigue hasta su respuesta
			assertNull(shadowOf(paso).getNextStartedActivity());
			shadowOf(Looper.getMainLooper()).idle();
			// El sustituto no lo llena: se sigue una sola vez, con los extras
			Intent destino = shadowOf(paso).getNextStartedActivity();
			assertEquals(MapaVerticalJuegosActivity.class.getName(), destino.getComponent().getClassName());
			assertEquals(7, destino.getIntExtra("idFicha", 0));
			assertEquals(Boolean.TRUE, destino.getSerializableExtra("interCargado"));
			assertNull(shadowOf(paso).getNextStartedActivity());
			assertEquals("0", configuracionDAO.getConfiguracion("numeroIntentosPubliInter").getValor());
		}
	}

	/** Como lo abre un juego al terminar: el destino y sus datos. */
	private static Intent intentPaso() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CargarInterstitialActivity.class);
		intent.putExtra("classDestino", MapaVerticalJuegosActivity.class);
		intent.putExtra("idFicha", 7);
		return intent;
	}
}
