/*
 * Reads the selected map card from the launching intent and loads its theme from the database. If
 * the theme's explanation is empty, it goes straight to the questions activity. Otherwise it shows
 * the theme title, the HTML explanation over a semi-transparent background, and a question button
 * that slides back and forth. Both paths, and the question buttons, end in onClickPreguntas. That
 * method passes the card to the class given in the three-argument onCreate and finishes this
 * activity.
 */
package com.base.juegocuentos.activity.juegos;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.base.juegocuentos.R;
import com.base.juegocuentos.activity.MyActivity;
import com.base.juegocuentos.bd.TemaDAO;
import com.base.juegocuentos.persistence.FichaMapa;
import com.base.juegocuentos.persistence.Tema;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.Utilidades;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("DefaultLocale")
public class MyVerTemarioActivity extends MyActivity {

	
	protected Button buttonCerrar;
	protected Button buttonTextoSuperior;
	protected TextView buttonTemario;
	protected Button buttonPreguntas01;
	protected Button buttonPreguntas02;
	
	private Class<?> classPreguntasActivity;
	
	private FichaMapa fichaMapaSeleccionado;
	

	// ========================================================================
	// Ciclo de vida
	// ========================================================================

	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, Class<?> classPreguntasActivity) {

		super.onCreate(savedInstanceState, parametrosApp);

		// Establecer el layout
		this.setContentView(R.layout.activity_ver_temario);

		this.classPreguntasActivity = classPreguntasActivity;
		
		// The card comes from the intent extra; if it is missing the cast yields null and the
		// getIdJuego call below throws a NullPointerException.
		this.fichaMapaSeleccionado = (FichaMapa) getIntent().getSerializableExtra("fichaMapaSeleccionado");
		
		// Obtener los datos de la base de datos
		TemaDAO temaDAO = new TemaDAO(this, parametrosApp);
		Tema tema = temaDAO.getTema(this.fichaMapaSeleccionado.getIdJuego());
		
		
		// An empty explanation skips the screen: onClickPreguntas runs inside onCreate, so the
		// views below are never looked up and stay null.
		if (tema.getExplicacion().equals("")) {
			// Ir directamente al juego
			onClickPreguntas(null);
		
		} else {
			
			// Escalar el boton cerrar
			this.buttonCerrar = findViewById(R.id.buttonCerrar);
			if (this.buttonCerrar != null) {
				Utilidades.escalarView(this.buttonCerrar, screenWidth / 15, screenWidth / 15);
			}
			
			// Obtener los elementos de la vista
			this.buttonTextoSuperior = findViewById(R.id.buttonTextoSuperior);
			
			this.buttonTemario = findViewById(R.id.buttonTemario);
			
			this.buttonPreguntas01 = findViewById(R.id.buttonPreguntas01);
			
			this.buttonPreguntas02 = findViewById(R.id.buttonPreguntas02);
			// Only buttonPreguntas01 is scaled, to a square of one fifteenth of the screen width,
			// e.g. 1080 px gives 72 px.
			if (this.buttonPreguntas01 != null) {
				Utilidades.escalarView(this.buttonPreguntas01, screenWidth / 15, screenWidth / 15);
			}
			
			
			this.buttonTextoSuperior.setText(tema.getTema());
			this.buttonTemario.setText(Html.fromHtml(tema.getExplicacion()));
			
			// An alpha of 180 out of 255 leaves the explanation's background partly see-through.
			this.buttonTemario.getBackground().setAlpha(180);
			
			// Slides the button 30 px to the right over one second, then restarts from its origin,
			// repeating without end.
			TranslateAnimation translate = new TranslateAnimation(0, 30, 0, 0); 
			translate.setDuration(1000); 
			translate.setFillAfter(true); 
			translate.setRepeatCount(Animation.INFINITE); 
			this.buttonPreguntas02.setAnimation(translate);
			
		}

	}
	
	

	
	// ========================================================================
	// Botones
	// ========================================================================
	
	public void onClickCerrar(View botton) {
		MyVerTemarioActivity.this.finish();
	
	}

	/**
	 * Also called with null from onCreate, so the View argument is never used.
	 */
	public void onClickPreguntas(View botton) {

		
	    // Datos a pasar a la activity de preguntas
		Map<String, Serializable> datos = new HashMap<String, Serializable>();
		datos.put("fichaMapaSeleccionado", fichaMapaSeleccionado);
		
		// The card is passed under the same key it was read from in onCreate; finishing afterwards
		// keeps this screen off the back stack.
		cargarActivity(this, classPreguntasActivity, datos, getString(R.string.cargando));
		
		// Cerrar esta activity
		this.finish();

	}

	
}
