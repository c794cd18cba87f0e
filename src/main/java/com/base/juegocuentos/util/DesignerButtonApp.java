package com.base.juegocuentos.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.base.juegocuentos.persistence.App;

/**
 * Viste un botón con los datos de una app (nombre, icono y color) y lo enlaza a su página
 * de la tienda.
 */
public class DesignerButtonApp {

	private Activity activity;

	public DesignerButtonApp(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Botón de la pantalla principal: el icono es el drawable con el nombre del icono de la app
	 * sin ".gif" (p. ej. "mi_juego.gif" busca el drawable mi_juego).
	 */
	public Button getDesignerButtonPrincipal(Button boton, App app, int tamano) {
		Drawable icono = Utilidades.getDrawable(activity, app.getNombreIcono().replace(".gif", ""));
		return disenarBoton(boton, app, icono, tamano);
	}

	/**
	 * Botón de la lista de otras apps, con el icono ya cargado.
	 */
	public Button getDesignerButtonOtrasApps(Button boton, App app, Drawable icono, int tamanoIcono) {
		return disenarBoton(boton, app, icono, tamanoIcono);
	}

	/**
	 * Nombre como texto, icono a la izquierda y color de fondo (si bottonColor es un color
	 * válido, p. ej. "#FF8800"; si no, el fondo se queda como estaba). Al pulsarlo se abre la
	 * página de la app en la tienda.
	 */
	private Button disenarBoton(Button boton, final App app, Drawable icono, int tamano) {
		boton.setText(app.getNombre());
		Utilidades.setBotonConImagenAlaIzquierda(boton, icono, tamano);

		if (app.getBottonColor() != null) {
			try {
				boton.setBackgroundColor(Color.parseColor(app.getBottonColor().trim()));
			} catch (IllegalArgumentException e) {
				// Color no válido: se deja el fondo
			}
		}

		boton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getRutaVersionPago())));
			}
		});

		return boton;
	}
}
