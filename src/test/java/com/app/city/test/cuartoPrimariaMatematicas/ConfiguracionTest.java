package com.app.city.test.cuartoPrimariaMatematicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.ListPreference;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.app.city.test.cuartoPrimariaMatematicas.activity.ConfiguracionActivity;
import com.app.city.test.cuartoPrimariaMatematicas.activity.PrincipalActivity;
import com.base.juegocuentos.bd.ConfiguracionDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Configuración (trabajo 8): el idioma elegido se guarda y se aplica; no hay opción de mayúsculas.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfiguracionTest {

	@Test
	public void elIdiomaElegidoSeGuardaYSeAplica() {
		PrincipalActivity principal = Arranque.abrir(PrincipalActivity.class, Arranque.arrancar());
		principal.findViewById(R.id.buttonConfiguracion).performClick();
		ConfiguracionActivity configuracion = Arranque.abrir(ConfiguracionActivity.class, Arranque.siguiente(principal));

		// Los juegos no tienen textos: la opción de mayúsculas no está
		assertNull(configuracion.findPreference("buttonMayusculasMinusculas"));

		// La lista muestra el idioma actual (el del sistema, inglés, en una instalación nueva)
		ListPreference idiomas = (ListPreference) configuracion.findPreference("listaIdiomas");
		assertEquals(8, idiomas.getEntries().length);
		assertEquals("en", idiomas.getValue());
		assertTrue(idiomas.getSummary().toString().endsWith(configuracion.getString(R.string.Ingles) + ")"));

		// Se pulsa la opción del idioma
		ListView lista = configuracion.getListView();
		ListAdapter adaptador = lista.getAdapter();
		for (int i = 0; i < adaptador.getCount(); i++) {
			if (adaptador.getItem(i) == idiomas) {
				lista.performItemClick(adaptador.getView(i, null, lista), i, adaptador.getItemId(i));
			}
		}
		// El diálogo se muestra en el siguiente fotograma; se elige Español
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("es", new ConfiguracionDAO(configuracion).getConfiguracion("idioma").getValor());
		assertEquals("es", configuracion.getResources().getConfiguration().locale.getLanguage());
		assertEquals("es", idiomas.getValue());
		assertTrue(idiomas.getSummary().toString().endsWith(configuracion.getString(R.string.Espanol) + ")"));
	}
}
