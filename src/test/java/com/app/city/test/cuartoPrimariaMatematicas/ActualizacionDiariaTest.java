/*
 * Robolectric tests of the daily download of the apps table and the ad unit keys. A test may start
 * a local ServidorApps on a free port and point the servidorApps system property at it.
 * Httppostaux then swaps the protocol, host and port of each request and keeps the path. Setting
 * ultimaFechactualizada to an old date before another Arranque.arrancar() makes that start count
 * as a later day. The tests then compare the app names and the configuration keys with what the
 * stub server or the install left.
 */
package com.app.city.test.cuartoPrimariaMatematicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.Button;

import com.app.city.test.cuartoPrimariaMatematicas.activity.PrincipalActivity;
import com.base.juegocuentos.bd.AppBD;
import com.base.juegocuentos.bd.AppDAO;
import com.base.juegocuentos.bd.ConfiguracionDAO;
import com.base.juegocuentos.persistence.App;
import com.base.juegocuentos.util.Utilidades;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import servidorapps.ServidorApps;

/**
 * Actualización diaria (trabajo 2): un día después de la última, el arranque descarga del servidor
 * de apps la tabla de apps y los bloques de anuncios.
 */
@RunWith(RobolectricTestRunner.class)
public class ActualizacionDiariaTest {

	/** Claves y valores de configuraciones.tsv para esta app (CuarPrimMatem). */
	private static final String[][] CLAVES = {
			{ "tipo_publicidad", "1" },
			{ "admob_banner", "ca-app-pub-0000000000000000/1111111111" },
			{ "milisegundos_espera_carga_frame", "3000" },
			{ "admob_banner_principal", "ca-app-pub-0000000000000000/2222222222" },
			{ "admob_inter", "ca-app-pub-0000000000000000/3333333333" },
			{ "admob_inter_pregunta", "ca-app-pub-0000000000000000/4444444444" },
			{ "admob_inter_simularExamenListado", "ca-app-pub-0000000000000000/5555555555" } };

	/**
	 * Null in tests that never start a server, which is why pararServidor checks it.
	 */
	private HttpServer servidor;

	@After
	public void pararServidor() {
		// Cleared after each test so the next one does not send requests to this test's stopped
		// server.
		System.clearProperty("servidorApps");
		if (servidor != null) {
			servidor.stop(0);
		}
	}

	@Test
	public void unDiaDespuesDescargaLasAppsYLosAnuncios() throws Exception {
		// The first start is a fresh install, which does not download, so it only fills the
		// database before the server exists.
		Arranque.arrancar();
		iniciarServidor();
		ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(contexto());
		configuracionDAO.setConfiguracion("ultimaFechactualizada", "1/1/2000");

		// The second start is the one that downloads; the intent it returns then opens the main
		// screen.
		PrincipalActivity principal = Arranque.abrir(PrincipalActivity.class, Arranque.arrancar());

		// La tabla de apps es la del servidor (sin esta app), por orden
		assertEquals("[Tablas de multiplicar, Restas divertidas, Lectura para niños]", nombres());
		for (String[] clave : CLAVES) {
			// The key is passed as the assertion message, so a failure names it.
			assertEquals(clave[0], clave[1], configuracionDAO.getConfiguracion(clave[0]).getValor());
		}
		assertEquals(Utilidades.getFechaActual(), configuracionDAO.getConfiguracion("ultimaFechactualizada").getValor());

		// Los enlaces de la pantalla principal quedan encendidos, con las apps descargadas
		principal.onWindowFocusChanged(true);
		assertEquals("Tablas de multiplicar", ((Button) principal.findViewById(R.id.buttonOtraApp1)).getText().toString());
	}

	@Test
	public void conLaTablaDeAppsVaciaTambienDescarga() throws Exception {
		Arranque.arrancar();
		iniciarServidor();
		new AppBD(contexto()).borrarDatosTabla();
		new ConfiguracionDAO(contexto()).setConfiguracion("ultimaFechactualizada", "1/1/2000");

		Arranque.arrancar();

		assertEquals("[Tablas de multiplicar, Restas divertidas, Lectura para niños]", nombres());
	}

	@Test
	public void sinRespuestaDelServidorTodoQuedaComoEstaba() throws Exception {
		Arranque.arrancar();
		// Port 0 lets the system choose a free port. The socket closes at the end of the try, so
		// nothing listens there, every request fails, and Httppostaux returns null.
		try (ServerSocket libre = new ServerSocket(0)) {
			System.setProperty("servidorApps", "http://127.0.0.1:" + libre.getLocalPort());
		}
		new ConfiguracionDAO(contexto()).setConfiguracion("ultimaFechactualizada", "1/1/2000");

		Arranque.arrancar();

		assertEquals("[Sumas rápidas, Tablas de multiplicar, Dibuja y colorea]", nombres());
		for (String[] clave : CLAVES) {
			// A key that was never saved reads back as a Configuracion whose value is null.
			assertNull(clave[0], new ConfiguracionDAO(contexto()).getConfiguracion(clave[0]).getValor());
		}
	}

	@Test
	public void elMismoDiaYAlInstalarNoSeDescarga() throws Exception {
		iniciarServidor();
		// Instalación nueva
		Arranque.arrancar();
		assertEquals("[Sumas rápidas, Tablas de multiplicar, Dibuja y colorea]", nombres());
		// Otro arranque el mismo día
		Arranque.arrancar();
		assertEquals("[Sumas rápidas, Tablas de multiplicar, Dibuja y colorea]", nombres());
		assertNull(new ConfiguracionDAO(contexto()).getConfiguracion("admob_inter").getValor());
	}

	private void iniciarServidor() throws Exception {
		// Port 0 binds any free port, and the port actually chosen is read back for the property.
		servidor = ServidorApps.iniciar(0, Path.of("stubs/servidorapps"));
		System.setProperty("servidorApps", "http://127.0.0.1:" + servidor.getAddress().getPort());
	}

	private static Context contexto() {
		return RuntimeEnvironment.getApplication();
	}

	private static String nombres() {
		List<String> nombres = new ArrayList<String>();
		for (App app : new AppDAO(contexto()).getListApp("")) {
			nombres.add(app.getNombre());
		}
		// List.toString gives the names in list order, such as "[a, b]", so one assertEquals
		// checks both content and order.
		return nombres.toString();
	}
}
