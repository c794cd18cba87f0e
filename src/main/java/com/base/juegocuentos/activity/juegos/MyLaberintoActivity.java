/*
 * Runs a maze question where the player picks one path from a numbered set. It reads the game type
 * and game from the launching intent, builds a Laberinto from them, and shows its text and image.
 * It then reveals one option button per path and labels them so that together they read as one
 * question. Each option handler passes its path number to comprobarRespuestaBotonera, which
 * compares it with the maze's correct answer and passes the result to comprobarRespuesta. That
 * method plays a sound when sound is on, and on a correct answer opens the solved panel.
 * hacerAlFinalizarJuego closes the screen and shows an interstitial if one is loaded.
 */
package com.base.juegocuentos.activity.juegos;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.base.juegocuentos.R;
import com.base.juegocuentos.persistence.Juego;
import com.base.juegocuentos.persistence.Laberinto;
import com.base.juegocuentos.persistence.TipoJuego;
import com.base.juegocuentos.util.PanelesLayout;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.Utilidades;

public class MyLaberintoActivity extends MyJuegoActivity implements InterfazHabilitarVistas, InterfazPublicidadInterstitial{

	private TipoJuego tipoJuego;
	private Juego juego;
	private Laberinto laberinto;
	private ImageView imagenLaberinto;
	
	private Button buttonOpcion1;
	private Button buttonOpcion2;
	private Button buttonOpcion3;
	private Button buttonOpcion4;
	private Button buttonOpcion5;
	
	/**
	 * Takes extra arguments instead of overriding the framework onCreate. The superclass call runs
	 * first and passes this activity as both interface callbacks. The content view must be set
	 * before any findViewById call below.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, 
			Class<?> classCargarInterstitialActivity, Class<?> classDestinoCuentoActivity) {
		super.onCreate(savedInstanceState, parametrosApp, this, this);
		setContentView(R.layout.activity_laberinto);
		setParametrosJuego();
		
		//Obtenemos el juego asociado
		tipoJuego = (TipoJuego) getIntent().getSerializableExtra("tipoJuegoSeleccionado");
		juego = (Juego) getIntent().getSerializableExtra("juegoSeleccionado");
		
		// Everything shown later comes from this object: text, image name, option count and
		// correct answer.
		laberinto = new Laberinto(this.tipoJuego, this.juego); 
		
		// The maze text is parsed as HTML, so markup in it is rendered rather than shown as raw
		// text.
		buttonTexto.setText(Html.fromHtml(laberinto.getTexto()));
		imagenLaberinto = this.findViewById(R.id.imagenLaberinto);
		imagenLaberinto.setImageResource(Utilidades.getIdDrawable(this, laberinto.getImagen()) );

		buttonOpcion1 = this.findViewById(R.id.buttonOpcion1);
		buttonOpcion2 = this.findViewById(R.id.buttonOpcion2);
		buttonOpcion3 = this.findViewById(R.id.buttonOpcion3);
		buttonOpcion4 = this.findViewById(R.id.buttonOpcion4);
		buttonOpcion5 = this.findViewById(R.id.buttonOpcion5);
		
		// Only five buttons exist, so options past the fifth get none. Example with 3 options:
		// button 1 reads the ElCamino string and 1, button 2 reads ", " with the elCamino string
		// and 2, and button 3 reads the o string, the elCamino string, 3 and "?". Buttons 4 and 5
		// are left as the layout declares them.
		if (laberinto.getNumeroOpciones()>0){
			buttonOpcion1.setVisibility(Button.VISIBLE);
			buttonOpcion1.setText(getString(R.string.ElCamino)+" "+1);
		}
		if (laberinto.getNumeroOpciones()>1){
			buttonOpcion2.setVisibility(Button.VISIBLE);
			if (laberinto.getNumeroOpciones()==2){
				buttonOpcion2.setText(getString(R.string.o)+" "+getString(R.string.elCamino)+" "+2+
						"?");
			}else{
				buttonOpcion2.setText(", "+getString(R.string.elCamino)+" "+2);
			}
			
		}
		if (laberinto.getNumeroOpciones()>2){
			buttonOpcion3.setVisibility(Button.VISIBLE);
			if (laberinto.getNumeroOpciones()==3){
				buttonOpcion3.setText(getString(R.string.o)+" "+getString(R.string.elCamino)+" "+3+
						"?");
			}else{
				buttonOpcion3.setText(", "+getString(R.string.elCamino)+" "+3);
			}
		}	
		if (laberinto.getNumeroOpciones()>3){
			buttonOpcion4.setVisibility(Button.VISIBLE);
			if (laberinto.getNumeroOpciones()==4){
				buttonOpcion4.setText(getString(R.string.o)+" "+getString(R.string.elCamino)+" "+4+
						"?");
			}else{
				buttonOpcion4.setText(", "+getString(R.string.elCamino)+" "+4);
			}
		}	
		if (laberinto.getNumeroOpciones()>4){
			buttonOpcion5.setVisibility(Button.VISIBLE);
			if (laberinto.getNumeroOpciones()==5){
				buttonOpcion5.setText(getString(R.string.o)+" "+getString(R.string.elCamino)+" "+5+
						"?");
			}else{
				buttonOpcion5.setText(", "+getString(R.string.elCamino)+" "+5);
			}
		}	
	}
	

	/**
	 * The five handlers differ only in the number they pass, which must match the numbering used
	 * by getRespuestaCorrecta.
	 */
	public void onClickOpcion1(View botton) {
		comprobarRespuestaBotonera(botton, 1);
	}
	
	public void onClickOpcion2(View botton) {
		comprobarRespuestaBotonera(botton, 2);
	}
	
	public void onClickOpcion3(View botton) {
		comprobarRespuestaBotonera(botton, 3);
	}
	
	public void onClickOpcion4(View botton) {
		comprobarRespuestaBotonera(botton, 4);
	}
	
	public void onClickOpcion5(View botton) {
		comprobarRespuestaBotonera(botton, 5);
	}
	
	public void comprobarRespuestaBotonera(View botton, int respuesta) {
		if (this.laberinto.getRespuestaCorrecta()== respuesta) {
			this.comprobarRespuesta(true);
		} else {
			this.comprobarRespuesta(false);
			// The red stays on the wrong button, so earlier misses remain marked. A correct answer
			// does not change any colour.
			botton.setBackgroundColor(getResources().getColorStateList(R.color.fondo_rojo).getDefaultColor());
		}
	}
	

	/**
	 * Sound is played only when reproducirSonido is set. On a correct answer the solved panel is
	 * shown whether or not sound plays.
	 */
	public void comprobarRespuesta(boolean esRespuestaCorrecta) {
		if (esRespuestaCorrecta) {
			if (reproducirSonido)
				this.soundPool.play(sonido_aplauso_largo, 1, 1, 1, 0, 1);

			PanelesLayout.mostrarJuegoSolucionado(this, this, this.parametrosApp);

		} else {
			if (reproducirSonido)
				this.soundPool.play(sonido_fallo, 1, 1, 1, 0, 1);
		}
	}

	@Override
	public void setEnabledElements(boolean enabled) {
		// Nada que hacer
	}

	
	@Override
	public void hacerAlFinalizarJuego() {
		// finish() is called before the ad is shown. If no interstitial has loaded yet, the screen
		// just closes.
		finish();
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	@Override
	public void hacerAlFinalizarPublicidad() {
		// Nada que hacer	
	}




}
