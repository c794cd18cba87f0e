/*
 * Shows a map label as a text button inside a RelativeLayout. The base ElementoMapa creates and
 * places the button, and publicarRotulo then restyles it as plain text.
 */
package com.base.juegocuentos.persistence;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.base.juegocuentos.util.Utilidades;

public class RotuloMapa extends ElementoMapa {

	private static final long serialVersionUID = 1L;
	private String texto;

	public RotuloMapa() {
		super();
		texto = "";
	}

	public RotuloMapa(int id, String texto, int posicionX, int posicionY) {
    // Passes an empty string and a zero width and height to the base element, so the label's look
    // comes only from the text set in publicarRotulo.
    super(id, "", posicionX, posicionY, 0, 0);
		this.id=id;
		this.texto=texto;
	}

  public String getTexto() {
    return texto;
  }

  public void setTexto(String texto) {
    this.texto = texto;
  }

	/**
	 * Builds the button through the inherited publicarElementoMapa, then overrides its text,
	 * background, size and colour. The flag picks white text over black.
	 */
	public Button publicarRotulo(Context context, RelativeLayout layout, float textSize, boolean isRotuloMapaColorBlanco){
		Button boton = publicarElementoMapa(context, layout);
		boton.setText(this.texto);
		int idDrawable = Utilidades.getIdDrawable(context, "fondo_blanco_transparente");
		boton.setBackgroundResource(idDrawable);
		boton.setTextSize(textSize);
		if(isRotuloMapaColorBlanco) {
			boton.setTextColor(Color.WHITE);
		} else {
			boton.setTextColor(Color.BLACK);
		}
		// Zero padding lets the text use the whole button area.
		boton.setPadding(0, 0, 0, 0);
		return boton;
	}

}
