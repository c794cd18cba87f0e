/*
 * Checks the start-up path. Arranque.arrancar() must install the two database files, seed 22 map
 * tiles and several configuration values, and return an intent for PrincipalActivity. A second
 * start on the same day leaves the databases alone. A stored versionBD other than "6" makes
 * start-up copy them again while carrying over each tile's state.
 */
package com.app.city.test.cuartoPrimariaMatematicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.app.city.test.cuartoPrimariaMatematicas.activity.PrincipalActivity;
import com.base.juegocuentos.bd.ConfiguracionDAO;
import com.base.juegocuentos.bd.FichasMapaDAO;
import com.base.juegocuentos.util.Utilidades;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Trabajo 1: el arranque instala las bases de datos y abre la pantalla principal.
 */
@RunWith(RobolectricTestRunner.class)
public class ArranqueTest {

	/**
	 * Robolectric gives each test a fresh application, so every test begins as a new install.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void instalacionNuevaCopiaLasBasesYAbreLaPrincipal() {
		Intent principal = Arranque.arrancar();

		assertEquals(PrincipalActivity.class.getName(), principal.getComponent().getClassName());
		assertTrue(context.getDatabasePath("temp_kakjdfiu_1lkjsdaf.mp3").exists());
		assertTrue(context.getDatabasePath("temp_kakjdfiu_2lkjsdaf.mp3").exists());
		// There are 21 topic tiles plus the final exam tile, number 22.
		assertEquals(22, new FichasMapaDAO(context).getListFichaMapa().size());
		ConfiguracionDAO configuracion = new ConfiguracionDAO(context);
		assertEquals(Utilidades.getFechaActual(), configuracion.getConfiguracion("ultimaFechactualizada").getValor());
		assertEquals(Utilidades.getFechaActual(), configuracion.getConfiguracion("fechaInstalacionAplicacion").getValor());
		assertEquals("en", configuracion.getConfiguracion("idioma").getValor());
		// "6" is the database version start-up writes; the third test stores "5" to force a new
		// copy.
		assertEquals("6", configuracion.getConfiguracion("versionBD").getValor());
	}

	@Test
	public void otroArranqueElMismoDiaNoCopiaNada() {
		Arranque.arrancar();
		new ConfiguracionDAO(context).setConfiguracion("marca", "1");

		// If this call copied the databases again, "marca" would be wiped, as it is in the version
		// test below.
		Arranque.arrancar();

		assertEquals("1", new ConfiguracionDAO(context).getConfiguracion("marca").getValor());
	}

	@Test
	public void otraVersionCopiaDeNuevoYConservaLasFichas() {
		Arranque.arrancar();
		FichasMapaDAO fichas = new FichasMapaDAO(context);
		fichas.setFichaRealizado(1);
		fichas.setFichaNoDisponible(2);
		ConfiguracionDAO configuracion = new ConfiguracionDAO(context);
		configuracion.setConfiguracion("marca", "1");
		configuracion.setConfiguracion("versionBD", "5");

		Arranque.arrancar();

		// A null "marca" shows that the configuration database was replaced by the fresh copy.
		assertNull(configuracion.getConfiguracion("marca").getValor());
		assertEquals("6", configuracion.getConfiguracion("versionBD").getValor());
		// Tile states survive the copy: 2 is done (ficha 1), 1 is blocked (ficha 2) and 0 is
		// available (ficha 3).
		assertEquals(2, fichas.getFicha(1).getEstado());
		assertEquals(1, fichas.getFicha(2).getEstado());
		assertEquals(0, fichas.getFicha(3).getEstado());
	}
}
