package com.app.city.test.cuartoPrimariaMatematicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.app.city.test.cuartoPrimariaMatematicas.activity.OtrasAppsActivity;
import com.app.city.test.cuartoPrimariaMatematicas.activity.PrincipalActivity;
import com.base.juegocuentos.bd.AppBD;
import com.base.juegocuentos.persistence.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Otras apps (trabajo 9): las apps de la tabla salvo esta, dos por fila, con icono y enlace a la tienda.
 */
@RunWith(RobolectricTestRunner.class)
public class OtrasAppsTest {

	@Test
	public void muestraLasAppsDeLaTablaSalvoEstaDosPorFila() {
		PrincipalActivity principal = Arranque.abrir(PrincipalActivity.class, Arranque.arrancar());
		// La tabla trae 3 apps; se añade esta misma, que no debe salir
		App estaApp = new App();
		estaApp.setNombre("Esta app");
		estaApp.setRutaVersionPago("market://details?id=" + principal.getPackageName());
		estaApp.setBottonColor("#43A047");
		estaApp.setOrden(0);
		estaApp.setNombreIcono("icono");
		new AppBD(principal).addApp(estaApp);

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

	private static void comprobarBoton(Button boton, String nombre) {
		assertEquals(View.VISIBLE, boton.getVisibility());
		assertEquals(nombre, boton.getText().toString());
		assertNotNull("sin icono", boton.getCompoundDrawables()[0]);
	}
}
