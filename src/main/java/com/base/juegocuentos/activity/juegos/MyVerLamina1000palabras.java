package com.base.juegocuentos.activity.juegos;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.juegocuentos.R;
import com.base.juegocuentos.activity.MyActivity;
import com.base.juegocuentos.bd.LaminaDAO;
import com.base.juegocuentos.bd.PalabraDeMilDAO;
import com.base.juegocuentos.persistence.FichaMapa;
import com.base.juegocuentos.persistence.Lamina;
import com.base.juegocuentos.persistence.PalabraDeMil;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.Utilidades;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a lamina and then each of its PalabraDeMil in turn. The sequence is a countdown from 3 to
 * 0, then each word's frame or image with its yellow text for two seconds, then a dialog to replay
 * or play. The questions activity class comes in through onCreate.
 */
@SuppressLint("DefaultLocale")
public class MyVerLamina1000palabras extends MyActivity {
	
	public static final int FLECHA_HACIA_DERECHA = 1;
	public static final int FLECHA_HACIA_IZQUIERDA = 2;
	public static final int FLECHA_HACIA_ARRIBA = 3;
	public static final int FLECHA_HACIA_ABAJO = 4;

	protected Button buttonVolverAhacer;
	protected Button buttonCerrar;
	protected Button buttonJugar;
	private RelativeLayout cuerpoCentral;
	protected Button buttonTexto;
	
	private Class<?> classPreguntasActivity;
	private FichaMapa fichaMapaSeleccionado;
	
	private Lamina lamina;
	private boolean yaPublicado;
	private boolean terminarRepresentacion;
	
	private Button buttonNumeroAreYouReady;
	private Button buttonAreYouReady;

	private int posicionXimagenOriginal, posicionYimagenOriginal;

	public List<PalabraDeMil> palabras;
	
	private Map<String, Integer> audios;
	private SoundPool soundPool;
	

	// ========================================================================
	// Ciclo de vida
	// ========================================================================

	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, Class<?> classPreguntasActivity) {

		super.onCreate(savedInstanceState, parametrosApp);

		// Establecer el layout
		this.setContentView(R.layout.activity_ver_lamina_mil_palabras);

		this.classPreguntasActivity = classPreguntasActivity;
		
		// The extra must be present; it is dereferenced right away.
		this.fichaMapaSeleccionado = (FichaMapa) getIntent().getSerializableExtra("fichaMapaSeleccionado");
		
		
		// onClickJugar finishes this activity at once. yaPublicado is set first so
		// onWindowFocusChanged does not start the presentation on views that were never looked up.
		if (this.fichaMapaSeleccionado.isFichaEspecial()) {
			// Evitar la presentacion de la lamina
			this.yaPublicado = true;
			
			// Ir directamente al juego
			onClickJugar(null);
		
		} else {
			
			// Escalar el boton volver a hacer
			this.buttonVolverAhacer = findViewById(R.id.buttonVolverAhacer);
			if (this.buttonVolverAhacer != null) {
				// Both sides get a fifteenth of the screen width: 1080 px gives 72.
				Utilidades.escalarView(this.buttonVolverAhacer, screenWidth / 15, screenWidth / 15);
			}
			
			// Escalar el boton cerrar
			this.buttonCerrar = findViewById(R.id.buttonCerrar);
			if (this.buttonCerrar != null) {
				Utilidades.escalarView(this.buttonCerrar, screenWidth / 15, screenWidth / 15);
			}
			
			// Escalar el boton jugar
			this.buttonJugar = findViewById(R.id.buttonJugar);
			if (this.buttonJugar != null) {
				Utilidades.escalarView(this.buttonJugar, screenWidth / 15, screenWidth / 15);
			}
			
			// Cuerpo central
			this.cuerpoCentral = findViewById(R.id.cuerpoCentral);
			
			
			
			// Estado de la presentacion
			this.yaPublicado = false;
			
			// Only publicarTextoPalabra checks this flag. Every exit path sets it so the pending
			// word chain stops at its next step.
			this.terminarRepresentacion = false;
			
			// Establecer el texto del boton con el nombre de la lamina
			this.buttonTexto = findViewById(R.id.buttonTexto);
			
			LaminaDAO laminaDAO = new LaminaDAO(this);
			// getLamina must return a lamina; its name, image and original size are all used
			// later.
			this.lamina = laminaDAO.getLamina(this.fichaMapaSeleccionado.getIdJuego());
			
			this.buttonTexto.setText(this.lamina.getNombreLamina());
			
			
			// Filled by cargarAudios, keyed by audio name.
			this.audios = new HashMap<String, Integer>();
			
			// -----------------------------------------------
			// La presentacion se inicia en onWindowFocusChanged()
			// -----------------------------------------------			

		}

	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// The presentation starts after the first layout, so the top bar's drawing rect has its
		// real size. yaPublicado makes it run once, even though focus changes again with dialogs
		// or on returning.
		if (!this.yaPublicado) {
			
			this.yaPublicado = true;
			
			// Fijar donde comienza el contenido del juego
			LinearLayout barraBotoneraSuperiorJuegos = findViewById(R.id.barraBotoneraSuperiorJuegos);
			Rect recuadroBarraBotoneraSuperiorJuegos = new Rect();
			barraBotoneraSuperiorJuegos.getDrawingRect(recuadroBarraBotoneraSuperiorJuegos);
			int posicionComienzoContenido = recuadroBarraBotoneraSuperiorJuegos.bottom + 5;
			
			this.posicionXimagenOriginal = 0;
			// Bar bottom 100 gives content at 105 and the image at 107. Must be set before
			// setEstablacerCuerpoCentral and the word scaling, which both read it.
			this.posicionYimagenOriginal = posicionComienzoContenido + 2;
			
			// Establecer imagen a mostrar
			setEstablacerCuerpoCentral();
			
			
			PalabraDeMilDAO palabraDeMilDAO = new PalabraDeMilDAO(this, this.screenHeight, this.screenWidth);
			
			this.palabras = palabraDeMilDAO.getListaPalabrasPorLamina(this.fichaMapaSeleccionado.getIdJuego());
			
			// cargarAudios iterates palabras, so it has to follow the DAO call.
			cargarAudios();
			
			for (int i = 0; i < this.palabras.size(); i++) {
				
				// Rescales each word's stored coordinates from the original image size to the area
				// below the bar. On a 1080x1920 screen with the image at 107, that area is
				// 1080x1813. Must run before publicarTextoPalabra reads positions.
				this.palabras.get(i).adaptarValoresAlDispositivoActual(this.screenWidth, this.screenHeight - this.posicionYimagenOriginal, this.lamina.getAnchoImagenOriginal(), this.lamina.getAltoImagenOriginal());
			
			}
			
			
			// Presentar la cuenta atras
			publicarNombreAreYouReady();
			
			
			
		}

	}
	
	private void setEstablacerCuerpoCentral() {
		String nombreImagen = this.lamina.getNombreImagen();
		int idDrawable = Utilidades.getIdDrawable(this, nombreImagen);

		// Establecer imagen de fondo en funcion del nombre
		if (idDrawable == 0) {
			// An id of 0 is taken as no image, so the background falls back to gray.
			this.cuerpoCentral.setBackgroundColor(Color.GRAY);
		} else {
			this.cuerpoCentral.setBackgroundResource(idDrawable);
		}

		// Establecer la posicion y tamano de la imagen debajo de la barra superior
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cuerpoCentral.getLayoutParams();
		layoutParams.leftMargin = this.posicionXimagenOriginal;
		layoutParams.topMargin = this.posicionYimagenOriginal;
		// Fills the screen below the bar, e.g. 1080 wide by 1920 - 107 = 1813 high.
		layoutParams.width = this.screenWidth - this.posicionXimagenOriginal;
		layoutParams.height = this.screenHeight - this.posicionYimagenOriginal;
		this.cuerpoCentral.setLayoutParams(layoutParams);
		this.cuerpoCentral.requestLayout();

	}
	
	// ========================================================================
	// Publicar faces
	// ========================================================================

	protected void publicarNombreAreYouReady() {

		// Boton are you ready
		this.buttonAreYouReady = new Button(this);
		// Created here but added to cuerpoCentral only when the countdown step receives 3.
		this.buttonNumeroAreYouReady = new Button(this);

		this.buttonAreYouReady.setBackgroundDrawable(Utilidades.getDrawable(this, "are_you_ready"));

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

		// The banner spans the middle six eighths: for 1080 px, left 135 and width 810, with a
		// quarter of the height.
		params.leftMargin = this.screenWidth / 8;
		params.topMargin = 25;

		params.width = this.screenWidth * 6 / 8;
		params.height = this.screenHeight * 2 / 8;

		this.buttonAreYouReady.setLayoutParams(params);
		this.buttonAreYouReady.requestLayout();
		this.cuerpoCentral.addView(this.buttonAreYouReady);

		
		// Sub boton Numero are you ready
		
		publicarNumeroAreYouReady(3);

	}
	
	
	@SuppressWarnings("deprecation")
	protected void publicarNumeroAreYouReady(final int numero) {
		
		if (numero >= 0) {
			
			if (numero == 3) {
				
				// Boton con el numero de la cuenta atras
				this.buttonNumeroAreYouReady.setBackgroundColor(Color.TRANSPARENT);
				this.buttonNumeroAreYouReady.setCompoundDrawablePadding(0);
				this.buttonNumeroAreYouReady.setGravity(Gravity.CENTER);

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

				// Centered at 3/8 with width 2/8 (1080: left 405, width 270). Step 0 widens it to
				// 2/8 and 4/8 (270 and 540), still centered.
				params.leftMargin = this.screenWidth * 3 / 8;
				params.topMargin = this.screenHeight * 4 / 16;

				params.width = this.screenWidth * 2 / 8;
				params.height = this.screenHeight * 4 / 8;

				this.buttonNumeroAreYouReady.setLayoutParams(params);
				this.buttonNumeroAreYouReady.requestLayout();
				this.cuerpoCentral.addView(this.buttonNumeroAreYouReady);
				
			}
			
			
			if (numero == 0) {
				
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.buttonNumeroAreYouReady.getLayoutParams();
				params.leftMargin = this.screenWidth * 2 / 8;
				params.topMargin = this.screenHeight * 4 / 16;
				params.width = this.screenWidth * 4 / 8;
				params.height = this.screenHeight * 4 / 8;

				this.buttonNumeroAreYouReady.setLayoutParams(params);
				
				this.buttonNumeroAreYouReady.setBackgroundDrawable(Utilidades.getDrawable(this, "are_you_ready_go"));
				
				
			} else {
				this.buttonNumeroAreYouReady.setBackgroundDrawable(Utilidades.getDrawable(this, "are_you_ready_" + numero));
			}
			
			// Hilo que espera antes de publicar el siguiente numero
			final Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						synchronized (this) {

							// Esperar 1 segundo
							wait(1000);

							// Publicar el siguiente numero
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Each step schedules the next through a fresh thread; there
									// is no loop.
									publicarNumeroAreYouReady(numero - 1);
								}
							});

						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};

			// Publicar los faces
			thread.start();
			
		} 
		
		
		// Fin de are you ready
		else {
			
			// Esconder are you ready
			this.buttonAreYouReady.setVisibility(View.GONE);
			// Hidden views stay in the layout as GONE.
			this.buttonNumeroAreYouReady.setVisibility(View.GONE);
			
			// Seguir con el siguiente texto
			this.publicarTextoPalabra(0);
			
		}
		
	}
	
	

	
	
	
	
	
	/**
	 * Shows word indice and schedules indice+1 two seconds later. Past the end of the list it
	 * runs finPresentacion instead; once terminarRepresentacion is set it stops. An empty list
	 * goes straight to the dialog.
	 */
	protected void publicarTextoPalabra(final int indice) {
		
		if (indice < this.palabras.size() && !this.terminarRepresentacion) {
			
			PalabraDeMil palabraDeMil = this.palabras.get(indice);
			
			// Publicar marco o imagen de la palabra
			final Button botonMarcoRectangularOimagen = publicarRectanguloOimagen(palabraDeMil);
			
			
			// Texto
			final Button buttonTextoPalabra = new Button(this);
			// Upper-casing happens before HTML parsing, so markup in the text is uppercased with
			// it.
			buttonTextoPalabra.setText(Html.fromHtml(palabraDeMil.getTexto().toUpperCase()));
			buttonTextoPalabra.setPadding(palabraDeMil.getPaddingTexto(), palabraDeMil.getPaddingTexto(), palabraDeMil.getPaddingTexto(), palabraDeMil.getPaddingTexto());
			buttonTextoPalabra.setBackgroundColor(Color.YELLOW);
			buttonTextoPalabra.setCompoundDrawablePadding(0);
			buttonTextoPalabra.setGravity(Gravity.CENTER);
			buttonTextoPalabra.setTextColor(Color.BLACK);
			// COMPLEX_UNIT_PX takes getTamanoTexto as device pixels, not sp.
			buttonTextoPalabra.setTextSize(TypedValue.COMPLEX_UNIT_PX, palabraDeMil.getTamanoTexto());
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

			params.leftMargin = palabraDeMil.getPosicionXtexto();
			params.topMargin = palabraDeMil.getPosicionYtexto();

			// Only the width is fixed; the height stays WRAP_CONTENT and grows with the text and
			// arrow.
			params.width = palabraDeMil.getTamanoWidthTexto();
			
			buttonTextoPalabra.setLayoutParams(params);
			
			// Orientation values outside 1 to 4 leave the text without an arrow.
			if (palabraDeMil.getOrientacionFlecha() == FLECHA_HACIA_IZQUIERDA) {
				Utilidades.setBotonConImagenAlaIzquierda(buttonTextoPalabra, Utilidades.getDrawable(this, "flecha_instrucciones_izquierda"), palabraDeMil.getTamanoFlecha());
				
			} else if (palabraDeMil.getOrientacionFlecha() == FLECHA_HACIA_ABAJO) {
				Utilidades.setBotonConImagenAbajo(buttonTextoPalabra, Utilidades.getDrawable(this, "flecha_instrucciones_abajo"), palabraDeMil.getTamanoFlecha());
			
			} else if (palabraDeMil.getOrientacionFlecha() == FLECHA_HACIA_DERECHA) {
				Utilidades.setBotonConImagenAlaDerecha(buttonTextoPalabra, Utilidades.getDrawable(this, "flecha_instrucciones_derecha"), palabraDeMil.getTamanoFlecha());
			
			} else if (palabraDeMil.getOrientacionFlecha() == FLECHA_HACIA_ARRIBA) {
				Utilidades.setBotonConImagenArriba(buttonTextoPalabra, Utilidades.getDrawable(this, "flecha_instrucciones_arriba"), palabraDeMil.getTamanoFlecha());
			}
			
			buttonTextoPalabra.requestLayout();
			this.cuerpoCentral.addView(buttonTextoPalabra);
			
			
			// AUDIO
			if (!palabraDeMil.getNombreAudio().equals("")) {
				Integer int_audio = audios.get(palabraDeMil.getNombreAudio());
				// Solo si el audio se cargo correctamente
				if (int_audio != null) {
					// Plays once at full volume on both channels at normal rate.
					soundPool.play(int_audio,
							 1,  //Left volume
							 1,  //Right volume
							 1,  //Priority
							 0,  //Loop
							 1f); //Playback Rate
				}
			}
			

			// Hilo que espera antes de publicar la siguiente palabra
			final Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						synchronized (this) {

							// Esperar 2 segundos
							wait(2000);

							// Publicar el siguiente texto
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									

									// Esconder ultima palabra
									buttonTextoPalabra.setVisibility(View.GONE);
									// The current word's text and box go before the next word is
									// shown, so only one word is visible at a time.
									botonMarcoRectangularOimagen.setVisibility(View.GONE);
									MyVerLamina1000palabras.this.publicarTextoPalabra(indice+1);
									
								}
							});

						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};

			// Publicar los faces
			thread.start();
			
			
		} else if (!this.terminarRepresentacion) {
			finPresentacion();
		}
		

	}
	
	
	
	
	
	
	
	
	/**
	 * Adds the word's box: a plain frame, or the word's image. The image prefers the "_gris"
	 * variant and falls back to the base name.
	 */
	private Button publicarRectanguloOimagen(PalabraDeMil palabraDeMil) {
		

		// Boton con el marco o la imagen de la palabra
		Button botonMarcoRectangular = new Button(this);
		
		if (!palabraDeMil.isPublicarImagenEnLamina()) {
			
			botonMarcoRectangular.setBackgroundDrawable(Utilidades.getDrawable(this, "marco_palabra"));
		
		} else {
			
			// Obtener el nombre de la imagen gris equivalente a la imagen
			Drawable drawableImagenGris = Utilidades.getDrawable(this, palabraDeMil.getNombreImagen() + "_gris");
			
			// Si no existe la imagen gris, usar la imagen original
			if (drawableImagenGris == null) {
				drawableImagenGris = Utilidades.getDrawable(this, palabraDeMil.getNombreImagen());

			}
			
			// Asignar la imagen gris para mostrarla en pantalla
			botonMarcoRectangular.setBackgroundDrawable(drawableImagenGris);

		}
		

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

		params.leftMargin = palabraDeMil.getPosicionX();
		// The box is drawn 5 px lower than its stored Y.
		params.topMargin = palabraDeMil.getPosicionY() + 5;

		params.width = palabraDeMil.getAncho() ;
		params.height = palabraDeMil.getAltura();

		botonMarcoRectangular.setLayoutParams(params);
		botonMarcoRectangular.requestLayout();
		this.cuerpoCentral.addView(botonMarcoRectangular);
		
		return botonMarcoRectangular;
		
	}
	
	


	public void finPresentacion() {

		String salirTitulo = getString(R.string.Salir);
		String salirTexto = getString(R.string.SiPulsasOKteSaldrasDelJuego);

		salirTexto = "¿Volver a ver las palabras o empezar a jugar?";

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(salirTitulo);
		builder.setMessage(salirTexto);
		// Not cancelable, so the only ways out are replay or play.
		builder.setCancelable(false);
		
		 // Positive is replay and negative is play. onShow styles them in that same pairing.
		 builder.setPositiveButton(getString(R.string.volver_a_ver), new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	               onClickVolverAhacer(null);
	           }
	       });
		 
		 builder.setNegativeButton(getString(R.string.jugar), new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	           
	        	   onClickJugar(null);
	           }
	       }); 
		 
		// Crear el AlertDialog
		final AlertDialog alertDialog = builder.create();

		// Listener para personalizar los botones
		alertDialog.setOnShowListener( new DialogInterface.OnShowListener() {
			@SuppressWarnings("deprecation")
			@Override
		    public void onShow(DialogInterface dialog) {

				// Personalizar boton VOLVER A HACER
		        Button botonOK = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
		        Utilidades.setBotonConImagenAlaIzquierda(botonOK, Utilidades.getDrawable(MyVerLamina1000palabras.this, "volver_a_hacer"), MyVerLamina1000palabras.this.screenWidth / 10);
		        botonOK.setBackgroundColor(getResources().getColorStateList(R.color.fondo_gris).getDefaultColor());
		        
		        // Personalizar boton JUGAR
		        Button botonCancelar = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
		        Utilidades.setBotonConImagenAlaIzquierda(botonCancelar, Utilidades.getDrawable(MyVerLamina1000palabras.this, "siguiente"), MyVerLamina1000palabras.this.screenWidth / 10);				
		        botonCancelar.setBackgroundColor(getResources().getColorStateList(R.color.fondo_verde).getDefaultColor());

			}
		});
		
		// Mostrar el AlertDialog
		try {
			// A failing show is only printed.
			alertDialog.show();
		} catch (Exception e) {
			System.out.println("Exc: " + e.toString());
		}
		
	}
	
	
	
	// ========================================================================
	// Botones
	// ========================================================================
	
	

	public void onClickVolverAhacer(View botton) {
		// Restarts with the same intent, so the new instance reads the same fichaMapaSeleccionado
		// and starts from the countdown. The flag stops this instance's chain.
		MyVerLamina1000palabras.this.finish();
		
		Intent intent = getIntent();
		startActivity(intent);
		
		this.terminarRepresentacion = true;
	}
	
	public void onClickCerrar(View botton) {
		MyVerLamina1000palabras.this.finish();
		this.terminarRepresentacion = true;
	
	}

	public void onClickJugar(View botton) {

		// Set before leaving so the running chain shows no more words.
		this.terminarRepresentacion = true;
		
	    // Datos a pasar a la activity de preguntas
		Map<String, Serializable> datos = new HashMap<String, Serializable>();
		datos.put("fichaMapaSeleccionado", fichaMapaSeleccionado);
		
		// Passes the card under the same key this activity read it from.
		cargarActivity(this, classPreguntasActivity, datos, getString(R.string.cargando));
		
		// Cerrar esta activity
		this.finish();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Accion si se pulsa BotonAtras
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Stops the word chain before the default back handling.
			this.terminarRepresentacion = true;
			return super.onKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event); // called for other
													// keypresses
		}
	}
	
	
	
	
	
	
	
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Libera el SoundPool y sus audios; solo existe si la presentacion llego a empezar
		if (this.soundPool != null) {
			this.soundPool.release();
		}
	}
	
	/**
	 * Needs palabras loaded. The pool allows five simultaneous streams.
	 */
	public void cargarAudios() {
	    // SoundPool con un maximo de 5 sonidos simultaneos en el canal de musica
	    soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
	    
	    // Cargar los audios de las palabras en el SoundPool,
	    // obteniendo el id del recurso raw a partir de su nombre
	    for (PalabraDeMil palabra : palabras) {
	    	
	    	if (!palabra.getNombreAudio().equals("")) {
	    		int resID=getResources().getIdentifier(palabra.getNombreAudio(), "raw", getPackageName());
	    		// A name with no raw resource gives id 0, which load would reject; it is left out
	    		int sonido = resID == 0 ? 0 : soundPool.load(this, resID, 0);
					
	    		// Only positive sample ids are recorded.
	    		if (sonido > 0) {
					
	    			// Agregar el audio cargado
	    			this.audios.put(palabra.getNombreAudio(), sonido);
					
				}
	    	}
		}
	}

}
