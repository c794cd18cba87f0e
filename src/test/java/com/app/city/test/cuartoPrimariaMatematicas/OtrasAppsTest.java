package com.app.city.test.cuartoPrimariaMatematicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.app.city.test.cuartoPrimariaMatematicas.activity.OtrasAppsActivity;
import com.app.city.test.cuartoPrimariaMatematicas.activity.PrincipalActivity;
import com.base.juegocuentos.bd.AppBD;
import com.base.juegocuentos.persistence.App;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;

import servidorapps.ServidorApps;

/**
 * Otras apps (trabajo 9): las apps de la tabla salvo esta, dos por fila, con icono y enlace a la tienda.
 */
@RunWith(RobolectricTestRunner.class)
public class OtrasAppsTest {

	private HttpServer servidor;

	@After
	public void pararServidor() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (servidor != null) {
			servidor.stop(0);
		}
	}

	@Test
	public void muestraLasAppsDeLaTablaSalvoEstaDosPorFila() {
		PrincipalActivity principal = Arranque.abrir(PrincipalActivity.class, Arranque.arrancar());
		// La tabla trae 3 apps; se añade esta misma, que no debe salir
		new AppBD(principal).addApp(app("Esta app", "market://details?id=" + principal.getPackageName(), "icono", 0));

		principal.findViewById(R.id.buttonOtrasApps).performClick();
		OtrasAppsActivity otrasApps = Arranque.abrir(OtrasAppsActivity.class, Arranque.siguiente(principal));

		// Con los iconos ya en el paquete la lista sale al momento y se quita el "cargando"
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		ListView lista = otrasApps.getListView();
		ListAdapter adaptador = lista.getAdapter();
		assertEquals(2, adaptador.getCount());

		View fila1 = adaptador.getView(0, null, lista);
		View fila2 = adaptador.getView(1, null, lista);
		comprobarBoton(fila1.findViewById(R.id.buttonApp01), "Sumas rápidas");
		comprobarBoton(fila1.findViewById(R.id.buttonApp02), "Tablas de multiplicar");
		comprobarBoton(fila2.findViewById(R.id.buttonApp01), "Dibuja y colorea");
		assertEquals(View.INVISIBLE, fila2.findViewById(R.id.buttonApp02).getVisibility());

		// Cada botón abre la página de su app en la tienda
		fila1.findViewById(R.id.buttonApp02).performClick();
		Intent tienda = shadowOf(otrasApps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tienda.getAction());
		assertEquals("market://details?id=org.ejemplo.tablasmultiplicar", tienda.getDataString());
	}

	/** Con los gráficos de Android: los simulados no aceptan una descarga vacía, que Android decodifica como null. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void elIconoQueNoEstaEnElPaqueteSeDescargaYSinElLaListaSale() throws Exception {
		// La dirección fija de los iconos llega al servidor de pruebas como proxy HTTP
		servidor = ServidorApps.iniciar(0, Path.of("stubs/servidorapps"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(servidor.getAddress().getPort()));
		PrincipalActivity principal = Arranque.abrir(PrincipalActivity.class, Arranque.arrancar());
		// Dos apps más con iconos que no están en el paquete: uno lo tiene el servidor, el otro no
		new AppBD(principal).addApp(app("Lectura para niños", "market://details?id=org.ejemplo.lectura", "lectura", 4));
		new AppBD(principal).addApp(app("Sin icono", "market://details?id=org.ejemplo.sinicono", "sin_icono", 5));

		principal.findViewById(R.id.buttonOtrasApps).performClick();
		OtrasAppsActivity otrasApps = Arranque.abrir(OtrasAppsActivity.class, Arranque.siguiente(principal));
		PreguntasTest.esperar(() -> otrasApps.getListAdapter() != null);

		// La lista sale con las cinco apps, cuando ya han terminado las dos descargas
		ListView lista = otrasApps.getListView();
		assertEquals(3, lista.getAdapter().getCount());
		View fila2 = lista.getAdapter().getView(1, null, lista);
		View fila3 = lista.getAdapter().getView(2, null, lista);
		Button lectura = fila2.findViewById(R.id.buttonApp02);
		assertEquals("Lectura para niños", lectura.getText().toString());
		Bitmap icono = ((BitmapDrawable) lectura.getCompoundDrawables()[0]).getBitmap();
		assertEquals(48, icono.getWidth());
		assertEquals(0xFF00695C, icono.getPixel(24, 24));
		Button sinIcono = fila3.findViewById(R.id.buttonApp01);
		assertEquals("Sin icono", sinIcono.getText().toString());
		assertNull(((BitmapDrawable) sinIcono.getCompoundDrawables()[0]).getBitmap());
	}

	private static App app(String nombre, String rutaVersionPago, String icono, int orden) {
		App app = new App();
		app.setNombre(nombre);
		app.setRutaVersionPago(rutaVersionPago);
		app.setBottonColor("#FB8C00");
		app.setOrden(orden);
		app.setNombreIcono(icono);
		return app;
	}

	private static void comprobarBoton(Button boton, String nombre) {
		assertEquals(View.VISIBLE, boton.getVisibility());
		assertEquals(nombre, boton.getText().toString());
		assertNotNull("sin icono", boton.getCompoundDrawables()[0]);
	}
}
