package com.app.city.test.cuartoPrimariaMatematicas;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.app.city.test.cuartoPrimariaMatematicas.activity.CargandoActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Lo que hace Android al abrir la aplicación: el launcher del manifiesto, y la pantalla que cada
 * una abre después.
 */
public class Arranque {

	/** Arranca el launcher y devuelve el intent con el que abre la siguiente pantalla. */
	public static Intent arrancar() {
		Context context = RuntimeEnvironment.getApplication();
		Intent lanzador = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity cargando = Robolectric.buildActivity(CargandoActivity.class, lanzador).setup().get();
		return siguiente(cargando);
	}

	/** Espera, con el bucle principal en marcha, a que la actividad abra otra. */
	public static Intent siguiente(Activity activity) {
		long limite = System.currentTimeMillis() + 30000;
		Intent intent;
		while ((intent = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < limite) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertNotNull("no abre ninguna pantalla", intent);
		return intent;
	}

	public static <T extends Activity> T abrir(Class<T> clase, Intent intent) {
		return Robolectric.buildActivity(clase, intent).setup().get();
	}
}
