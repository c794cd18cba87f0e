package com.base.juegocuentos.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.juegocuentos.persistence.Pregunta;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Carga la imagen de una pregunta, con un tamaño relativo al ancho de la pantalla.
 */
public class CargarImagen {

	private Activity activity;
	private int screenWidth;
	private ParametrosApp parametrosApp;

	public CargarImagen(Activity activity, int screenWidth, ParametrosApp parametrosApp) {
		this.activity = activity;
		this.screenWidth = screenWidth;
		this.parametrosApp = parametrosApp;
	}

	/**
	 * Muestra en imageView el drawable de la pregunta, o lo oculta (GONE) si no tiene.
	 * Ancho = ancho de pantalla * proporción; alto = ancho * proporción. Con los valores por
	 * defecto (0.5 y 2/3), en 1080 px queda 540 x 360.
	 * tipoPantalla no cambia el tamaño: la imagen ocupa lo mismo en todas las pantallas.
	 */
	public void cargarImagen(Pregunta pregunta, ImageView imageView, int tipoPantalla) {
		int idDrawable = getIdDrawable(pregunta.getImagen());

		if (idDrawable == 0) {
			imageView.setVisibility(View.GONE);
			return;
		}

		int ancho = (int) (screenWidth * parametrosApp.getProporcionAnchoImagenRespectoAlAnchoPantalla());
		int alto = (int) (ancho * parametrosApp.getProporcionAltoImagenRespectoAnchoImagen());

		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = ancho;
		params.height = alto;
		imageView.setLayoutParams(params);

		imageView.setImageResource(idDrawable);
		imageView.setVisibility(View.VISIBLE);
	}

	/**
	 * Id del drawable con ese nombre, sin espacios alrededor ni extensión .jpg/.png.
	 * 0 si no hay imagen (null, "" o "null") o no existe el drawable.
	 */
	private int getIdDrawable(String imagen) {
		if (imagen == null) {
			return 0;
		}
		String nombre = imagen.trim();
		if (nombre.equals("") || nombre.equals("null")) {
			return 0;
		}
		if (nombre.endsWith(".jpg") || nombre.endsWith(".png")) {
			nombre = nombre.substring(0, nombre.length() - 4);
		}
		return Utilidades.getIdDrawable(activity, nombre);
	}

	/**
	 * Convierte una frase en nombre de imagen: "¿Qué año, niño?" da "que_ano_nino".
	 * Minúsculas, sin acentos ni eñe, espacios a "_" y sin signos de puntuación.
	 */
	public String formateaTextoOrtografia(String texto) {
		// Locale.ROOT: con el idioma del móvil en turco, la I mayúscula no pasaría a i
		String salida = texto.trim().toLowerCase(Locale.ROOT);

		// Se separan las letras de sus acentos (y la ñ de su tilde) y se quitan las marcas
		salida = Normalizer.normalize(salida, Normalizer.Form.NFD).replaceAll("\\p{M}", "");

		salida = salida.replace(" ", "_");

		// Fuera todo lo que no puede ir en el nombre de un drawable (puntuación, ¿, ¡...)
		salida = salida.replaceAll("[^a-z0-9_]", "");

		return salida;
	}
}
