/*
 * Drives the main screen under Robolectric and checks what each of its controls starts. The three
 * navigation buttons open their screens, and share opens a chooser that wraps a send intent. The
 * six app-link buttons show rows from the apps table, and the banner frame follows the saved ad
 * settings. Each test builds the activity from the intent Arranque.arrancar returns and reads the
 * started intents from the activity's shadow. Settings are written through ConfiguracionDAO and
 * AppBD first, and then a focus change or a fresh launch makes the screen read them.
 */
package com.app.city.test.cuartoPrimariaMatematicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.app.city.test.cuartoPrimariaMatematicas.activity.ConfiguracionActivity;
import com.app.city.test.cuartoPrimariaMatematicas.activity.MapaVerticalJuegosActivity;
import com.app.city.test.cuartoPrimariaMatematicas.activity.OtrasAppsActivity;
import com.app.city.test.cuartoPrimariaMatematicas.activity.PrincipalActivity;
import com.base.juegocuentos.bd.AppBD;
import com.base.juegocuentos.bd.ConfiguracionDAO;
import com.base.juegocuentos.persistence.App;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

/**
 * Pantalla principal (trabajo 3): sus botones, los enlaces a otras apps y el banner.
 */
@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {

	@Test
	public void losBotonesAbrenSusPantallasYCompartirEnviaElEnlace() {
		// setup() runs create, start and resume, and the controller is kept so that volver can
		// cycle this same instance between clicks.
		ActivityController<PrincipalActivity> controlador = Robolectric.buildActivity(PrincipalActivity.class, Arranque.arrancar()).setup();
		PrincipalActivity principal = controlador.get();

		principal.findViewById(R.id.buttonComenzar).performClick();
		assertEquals(MapaVerticalJuegosActivity.class.getName(), Arranque.siguiente(principal).getComponent().getClassName());
		volver(controlador);

		principal.findViewById(R.id.buttonConfiguracion).performClick();
		assertEquals(ConfiguracionActivity.class.getName(), Arranque.siguiente(principal).getComponent().getClassName());
		volver(controlador);

		principal.findViewById(R.id.buttonOtrasApps).performClick();
		assertEquals(OtrasAppsActivity.class.getName(), Arranque.siguiente(principal).getComponent().getClassName());
		volver(controlador);

		// Compartir: selector con el enlace de la tienda de esta app
		principal.findViewById(R.id.buttonShare).performClick();
		// The share click starts a chooser rather than the send intent itself, so the shared text
		// is read from the chooser's EXTRA_INTENT.
		Intent selector = shadowOf(principal).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		// Only the tail is checked: the link must end with this app's package id, whatever store
		// prefix comes before it.
		assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + principal.getPackageName()));
	}

	@Test
	public void losEnlacesMuestranHastaSeisAppsDeLaTablaSinEstaYAbrenSuTienda() {
		PrincipalActivity principal = Arranque.abrir(PrincipalActivity.class, Arranque.arrancar());

		// Sin el indicador, los botones de enlace no salen
		principal.onWindowFocusChanged(true);
		for (int i = 1; i <= 6; i++) {
			assertEquals(View.GONE, boton(principal, i).getVisibility());
		}

		// La tabla trae 3 apps (orden 1 a 3); se añaden esta app y cuatro más
		new AppBD(principal).addApp(Arrays.asList(
				app("Esta app", "market://details?id=" + principal.getPackageName(), 0),
				app("Cuarta", "market://details?id=org.ejemplo.cuarta", 4),
				app("Quinta", "market://details?id=org.ejemplo.quinta", 5),
				app("Sexta", "market://details?id=org.ejemplo.sexta", 6),
				app("Septima", "market://details?id=org.ejemplo.septima", 7)));
		new ConfiguracionDAO(principal).setConfiguracion("mostrar_AppEnlacesPantallaPrincipal", "1");
		// The links are refreshed on a focus change, so a second call is needed after writing the
		// flag and the rows.
		principal.onWindowFocusChanged(true);

		// The order follows orden: the three table rows (1 to 3), then Cuarta, Quinta and Sexta (4
		// to 6). Esta app is left out even though its orden 0 is the lowest, and Septima (7) falls
		// past the sixth button.
		String[] nombres = { "Sumas rápidas", "Tablas de multiplicar", "Dibuja y colorea", "Cuarta", "Quinta", "Sexta" };
		for (int i = 1; i <= 6; i++) {
			assertEquals(View.VISIBLE, boton(principal, i).getVisibility());
			assertEquals(nombres[i - 1], boton(principal, i).getText().toString());
		}

		// Button 2 holds the second table row, so the expected store link is that row's, not one
		// of the links added above.
		boton(principal, 2).performClick();
		Intent tienda = shadowOf(principal).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tienda.getAction());
		assertEquals("market://details?id=org.ejemplo.tablasmultiplicar", tienda.getDataString());
	}

	@Test
	public void elBannerGuardadoSeCargaTrasLaEsperaYSinAnuncioSeOculta() {
		Intent intent = Arranque.arrancar();
		FrameLayout banner = Arranque.abrir(PrincipalActivity.class, intent).findViewById(R.id.banner);
		// Sin bloque de anuncio guardado (instalación nueva) no hay banner
		assertEquals(View.GONE, banner.getVisibility());

		// These settings take effect only on the next launch, hence the second abrir with the same
		// intent.
		ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(banner.getContext());
		configuracionDAO.setConfiguracion("admob_banner_principal", "ca-app-pub-0000000000000000/2222222222");
		configuracionDAO.setConfiguracion("milisegundos_espera_carga_frame", "3000");
		banner = Arranque.abrir(PrincipalActivity.class, intent).findViewById(R.id.banner);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(banner.getChildAt(0) instanceof AdView);

		// El anuncio se pide pasada la espera; el sustituto no lo llena y el frame se oculta
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(View.VISIBLE, banner.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(View.GONE, banner.getVisibility());
	}

	/** Como al volver a la pantalla principal desde la que se abrió. */
	private static void volver(ActivityController<PrincipalActivity> controlador) {
		// Brings the same instance back to resumed, as when returning to it. The null check shows
		// that the click started only one activity and that the return starts none.
		controlador.pause().stop().restart().start().resume();
		assertNull(shadowOf(controlador.get()).getNextStartedActivity());
	}

	private static Button boton(PrincipalActivity principal, int numero) {
		// getIdentifier returns 0 when there is no id named buttonOtraApp plus the number, so a
		// number without such an id finds no button.
		return principal.findViewById(principal.getResources().getIdentifier("buttonOtraApp" + numero, "id", principal.getPackageName()));
	}

	/**
	 * Builds a row for AppBD.addApp in which only nombre, rutaVersionPago and orden vary; orden
	 * decides the row's place among the link buttons.
	 */
	private static App app(String nombre, String ruta, int orden) {
		App app = new App();
		app.setNombre(nombre);
		app.setRutaVersionPago(ruta);
		app.setBottonColor("#1565C0");
		app.setOrden(orden);
		app.setNombreIcono("icono");
		return app;
	}
}
