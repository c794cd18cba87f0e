/*
 * Opens the main screen the way Android would and prints every visible, non-empty text in its view
 * tree, depth-first. It then measures, lays out and draws the whole window into a PNG.
 */
package com.app.city.test.cuartoPrimariaMatematicas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.city.test.cuartoPrimariaMatematicas.activity.PrincipalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Arranca la aplicación bajo Robolectric (mvn test -Dtest=ArrancarApp): imprime los textos visibles
 * de la pantalla principal y guarda su imagen en target/principal.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArrancarApp {

	@Test
	public void arrancar() throws Exception {
		PrincipalActivity principal = Arranque.abrir(PrincipalActivity.class, Arranque.arrancar());
		principal.onWindowFocusChanged(true);
		View raiz = principal.getWindow().getDecorView();
		imprimirTextos(raiz);

		// With the xhdpi qualifier (density 2), the 360x640 dp screen is 720x1280 pixels.
		int ancho = raiz.getResources().getDisplayMetrics().widthPixels;
		int alto = raiz.getResources().getDisplayMetrics().heightPixels;
		// Exact measure specs and a full layout give every view its final size before it is drawn.
		raiz.measure(View.MeasureSpec.makeMeasureSpec(ancho, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(alto, View.MeasureSpec.EXACTLY));
		raiz.layout(0, 0, ancho, alto);
		Bitmap imagen = Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888);
		raiz.draw(new Canvas(imagen));
		// FileOutputStream throws if the target directory does not exist.
		try (FileOutputStream salida = new FileOutputStream("target/principal.png")) {
			imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
		}
		System.out.println("Imagen: target/principal.png");
	}

	private static void imprimirTextos(View vista) {
		// isShown is false when this view or any ancestor is not visible, so hidden subtrees are
		// skipped whole.
		if (!vista.isShown()) {
			return;
		}
		if (vista instanceof TextView && ((TextView) vista).getText().length() > 0) {
			System.out.println(((TextView) vista).getText());
		}
		if (vista instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
				imprimirTextos(((ViewGroup) vista).getChildAt(i));
			}
		}
	}
}
