/*
 * Base screen for the story games, holding what they share: screen size in pixels, a pool of three
 * sound effects, the sound on/off setting, the selected page number and the row of stars counting
 * found answers. One of the two onCreate overloads calls the parent setup and then iniciarJuego,
 * which fills that state. After the layout is set, setParametrosJuego finds and sizes the control
 * buttons, publicarEstrellasAencontrar draws one empty star per answer, and each
 * mostrarSolucionParcialCorrecta call fills the next star and bursts four reusable stars over the
 * found element. Every size and position derives from screenWidth and screenHeight, so
 * iniciarJuego must run before any helper.
 */
package com.base.juegocuentos.activity.juegos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.juegocuentos.R;
import com.base.juegocuentos.activity.ConfiguracionActivityAcciones;
import com.base.juegocuentos.activity.InterfaceLanzarApp;
import com.base.juegocuentos.persistence.ElementoMapa;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.Utilidades;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyJuegoActivity extends MyJuegoInterstitialActivity implements
		InterfaceLanzarApp {	
	
	public ParametrosApp parametrosApp; 
	
	protected RelativeLayout backgroundLayout01;
	protected Button buttonTexto;
	protected Button buttonAltavoz;
	protected Button buttonVolverAhacer;
	protected Button buttonCerrar;
	protected boolean reproducirSonido;
	protected SoundPool soundPool;
	protected int sonido_acierto;
	protected int sonido_fallo;
	protected int sonido_aplauso_largo;
	
	protected int screenWidth = 0;
	protected int screenHeight = 0;
	protected Integer numeroPaginaSeleccionada;
	protected InterfazHabilitarVistas habilitarVistas;
	protected InterfazPublicidadInterstitial interfazPublicidadInterstitial;
	protected ConfiguracionActivityAcciones configuracionActivityAcciones;	
	private List<ImageView> estrellasSolucionParcialGrupo01;
	private List<ImageView> estrellasSolucionParcialGrupo02;
	private Map<Integer, Button> imagenesEstrellasAencontrar;
	
	/**
	 * Only this overload stores habilitarVistas, which onClickCerrar and publicarInstrucciones
	 * call, and it passes the ad callback to the parent so an interstitial is created and
	 * requested.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, InterfazPublicidadInterstitial interfazPublicidadInterstitial, InterfazHabilitarVistas habilitarVistas) {
		super.onCreate(savedInstanceState, parametrosApp, interfazPublicidadInterstitial);
		
		this.habilitarVistas = habilitarVistas;
		iniciarJuego(savedInstanceState, parametrosApp);
	}
		
	/**
	 * Calls the two-argument parent setup, so no interstitial ad is created and habilitarVistas is
	 * not set here.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
		super.onCreate(savedInstanceState, parametrosApp);
		
		iniciarJuego(savedInstanceState, parametrosApp);
	}

	/**
	 * Runs after the parent onCreate, so the window manager and the launching intent are
	 * available; it also replaces the star collections with empty ones each time it runs.
	 */
	public void iniciarJuego(Bundle savedInstanceState, ParametrosApp parametrosApp) {
		this.parametrosApp = parametrosApp;
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);				
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;
		
		 // Up to five effects can play at once on the music stream; the last argument is the
		 // unused quality value.
		 soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		 imagenesEstrellasAencontrar = new HashMap<Integer, Button>();
		 estrellasSolucionParcialGrupo01 = new ArrayList<ImageView>();
		 estrellasSolucionParcialGrupo02 = new ArrayList<ImageView>();
		 
	 	configuracionActivityAcciones = new ConfiguracionActivityAcciones(this);
	 	reproducirSonido = configuracionActivityAcciones.getReproducirSonido();	 
	 	 	
		// Cargo los efectos sonoros
		sonido_acierto = soundPool.load(this,R.raw.sonido_acierto, 0);
		// Each load returns a sound ID at once while the sample decodes in the background; these
		// IDs are the handles for later playback.
		sonido_fallo = soundPool.load(this,R.raw.sonido_fallo, 0);
		sonido_aplauso_largo = soundPool.load(this,R.raw.sonido_aplauso_largo, 0);

		
		// Atrapo el id de la página seleccionada
		Intent intent = getIntent();													
		// Null when the launching intent has no such extra.
		numeroPaginaSeleccionada = (Integer) intent.getSerializableExtra("numeroPaginaSeleccionada");
						
	}
	
	@Override
	protected void onDestroy() {
		// Releases after the parent teardown; the pool cannot be used after this point.
		super.onDestroy();
		// Libera el SoundPool creado en iniciarJuego y sus efectos sonoros
		soundPool.release();
	}
		
	/**
	 * Must run after the content view is set, otherwise findViewById returns null and the matching
	 * button is skipped. Each control becomes a square of screenWidth/15, e.g. 72 px on a 1080 px
	 * wide screen.
	 */
	protected void setParametrosJuego() {
		buttonTexto = findViewById(R.id.buttonTexto);				
		
		buttonAltavoz = findViewById(R.id.buttonAltavoz);
		if (buttonAltavoz != null) {			 
			Utilidades.escalarView(buttonAltavoz, screenWidth/15, screenWidth/15);
			// Runs only once buttonAltavoz is assigned, so the icon matches the stored setting
			// from the start.
			setBotonReproducirSonido();
		}
		
		buttonVolverAhacer = findViewById(R.id.buttonVolverAhacer);
		if(buttonVolverAhacer != null) {
			Utilidades.escalarView(buttonVolverAhacer, screenWidth/15, screenWidth/15);	
		}
		buttonCerrar = findViewById(R.id.buttonCerrar);
		if(buttonCerrar != null) {
			Utilidades.escalarView(buttonCerrar, screenWidth/15, screenWidth/15);	
		}
	}	
	
	/**
	 * Picks the drawable by name from the current value of reproducirSonido.
	 */
	private void setBotonReproducirSonido() {		
		if (buttonAltavoz != null) {
			if(reproducirSonido) {
				buttonAltavoz.setBackgroundResource(Utilidades.getIdDrawable(this, "altavoz_on"));
			} else {
				buttonAltavoz.setBackgroundResource(Utilidades.getIdDrawable(this, "altavoz_off"));
			}
		}
	}
	
	/**
	 * Starting the same intent gives a fresh instance with the same extras, including the page
	 * number, while this one finishes.
	 */
	public void onClickVolverAhacer(View botton) {
		// Se relanza el juego
		finish();
		Intent intent = getIntent();
		startActivity(intent);
	}
	
	/**
	 * Also reached from the back key with a null view. OK hands control to
	 * habilitarVistas.hacerAlFinalizarJuego; Cancel only closes the dialog.
	 */
	public void onClickCerrar(View botton) {

		String mensaje = getString(R.string.SiPulsasOKteSaldrasDelJuego);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle(getString(R.string.Salir));

		builder.setMessage(mensaje);
										
		// Back and taps outside do not close the dialog, so the player must pick one of the two
		// buttons.
		builder.setCancelable(false);					

		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {
				
				habilitarVistas.hacerAlFinalizarJuego();
			}

		});
					

		builder.setNegativeButton(getString(R.string.Cancelar), new DialogInterface.OnClickListener(){

			// Empty on purpose: pressing a dialog button already dismisses it.
			public void onClick(DialogInterface dialog, int id) {

			}

		});

		AlertDialog alertDialog = builder.create();

		// Dialog buttons exist only once the dialog is shown, so their icon (screenWidth/10) and
		// green/red backgrounds are applied in the show listener.
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			 
			@Override
			public void onShow(DialogInterface dialog) {

		        Button botonOk = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
				Utilidades.setBotonConImagenAlaIzquierda(botonOk, Utilidades.getDrawable(MyJuegoActivity.this, "ok"), screenWidth/10);
				botonOk.setBackgroundColor(getResources().getColorStateList(R.color.fondo_verde).getDefaultColor());

		        Button botonMapa = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
				Utilidades.setBotonConImagenAlaIzquierda(botonMapa, Utilidades.getDrawable(MyJuegoActivity.this, "mapa"), screenWidth/10);		 
				botonMapa.setBackgroundColor(getResources().getColorStateList(R.color.fondo_rojo).getDefaultColor());
			}
		});

		alertDialog.show();

	}

	public void onClickReproducirSonido(View botton) {		// Método llamado por la actividad al pulsar sobre el botón altavoz
														// Servirá para silenciar el audio del juego
		ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(this);
		// The toggle updates the stored setting and returns the new value; the field is updated
		// before the icon is redrawn from it.
		reproducirSonido = configuracionActivityAcciones.cambiarReproducirSonido();
		setBotonReproducirSonido();
	}
		

	/**
	 * Builds a resource name with at least two digits in the index: prefix "imagen" with 7 gives
	 * "imagen07", with 12 gives "imagen12". getIdentifier returns 0 when no resource has that
	 * name.
	 */
	protected int getIdentificadorView(String prefijo, String elementoAbuscar, int indice) {
		
		int identificadorView;
		
		if (indice < 10) {
			identificadorView = this.getResources().getIdentifier(prefijo+"0"+indice, elementoAbuscar, this.getPackageName());			
		} else {
			identificadorView = this.getResources().getIdentifier(prefijo+indice, elementoAbuscar, this.getPackageName());
		}
		
		return identificadorView;
	}
	
	/**
	 * The view is added to the window content with fill-parent params; the content parent turns
	 * them into FrameLayout.LayoutParams, which the cast below relies on. The margins then place
	 * it at an absolute position from the top left.
	 */
	protected ImageView crearImagen(int idDrawable, int posicionX, int posicionY, int ancho, int altura) {
		
		ImageView imagenView = new ImageView(getBaseContext());
		
		imagenView.setImageResource(idDrawable);
		
		addContentView(imagenView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imagenView.getLayoutParams();
		lp.leftMargin = posicionX;
		lp.topMargin = posicionY;
		lp.width = ancho;
		lp.height = altura;
		lp.gravity = Gravity.LEFT | Gravity.TOP;
		
		imagenView.setLayoutParams(lp);
		
		imagenView.requestLayout();
		
		return imagenView;
	}
	
	/**
	 * Expects a view already added through crearImagen, since it casts to
	 * FrameLayout.LayoutParams; it moves, resizes and shows the view again after it was hidden.
	 */
	protected ImageView actualizarCoordenadasImagen(ImageView imagen, int posicionX, int posicionY, int ancho, int altura) {
		
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imagen.getLayoutParams();
		lp.leftMargin = posicionX;
		lp.topMargin = posicionY;
		lp.width = ancho;
		lp.height = altura;
		lp.gravity = Gravity.LEFT | Gravity.TOP;
		
		imagen.setLayoutParams(lp);
				
		imagen.requestLayout();
		
		imagen.setVisibility(View.VISIBLE);
		
		return imagen;
	}	
	
	/**
	 * Covers the screen with a 7 by 6 grid of 42 stars, each placed at its cell origin (cells of
	 * screenWidth/5 by screenHeight/5) plus a random shift from getNumeroAzar. Each star spins and
	 * grows to twice its size around its centre, forever, with one random duration shared by both
	 * animations.
	 */
	public void crearEfectoFuegosArtificiales() {
		
		int referenciaAnchoEstrella = screenWidth/15;
		int referenciaAlturaEstrella = screenWidth/15;
		int cuadriculaAncho = screenWidth/5;
		int cuadriculaAlto = screenHeight/5;
		
		for (int ordenAncho = 0; ordenAncho <= 6; ordenAncho++) {
			for (int ordenAlto = 0; ordenAlto <= 5; ordenAlto++) {
				
				int idDrawable = Utilidades.getIdDrawable(this, "estrella_amarilla");
				int duracion = Utilidades.getNumeroAzar(2500, 400);
				int posicionXazar = Utilidades.getNumeroAzar(referenciaAnchoEstrella, 0);
				int posicionYazar = Utilidades.getNumeroAzar(referenciaAlturaEstrella, 0);
				
				ImageView imageView = crearImagen(idDrawable, cuadriculaAncho * ordenAncho + posicionXazar, cuadriculaAlto * ordenAlto + posicionYazar, referenciaAnchoEstrella, referenciaAlturaEstrella);
				
				RotateAnimation rotate = new RotateAnimation(0, 360, 
						ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
						ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
				  
				rotate.setDuration(duracion);				
				rotate.setRepeatMode(Animation.RESTART);
				rotate.setRepeatCount(Animation.INFINITE);
				
				ScaleAnimation scale = new ScaleAnimation(0.0f, 2.0f, 0.0f, 2.0f,
						ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
						ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
				scale.setDuration(duracion);
				scale.setRepeatMode(Animation.RESTART);
				scale.setRepeatCount(Animation.INFINITE);	
				
				// false lets each animation keep its own interpolator instead of sharing the
				// set's.
				AnimationSet animaciones = new AnimationSet(false); 
				animaciones.addAnimation(rotate);
				animaciones.addAnimation(scale);
				
				imageView.startAnimation(animaciones);
			}
		}
	}
	
	public int getScreenWidth() {
		
		return screenWidth;
	}
	
	public int getScreenHeight() {
		
		return screenHeight;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so back shows the exit dialog instead of closing the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onClickCerrar(null);

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Needs buttonTexto found and laid out, since its size drives everything. Star side is the
	 * button height minus 10; if the row would not fit, only the width shrinks. Example: button
	 * 600×80 with 5 stars gives 70 px stars, row (70+7)*5 = 385, so aSumar = (600-385)/2 = 107;
	 * with 10 stars the row 770 exceeds 590, so width becomes 600/10-7 = 53 and aSumar = 0.
	 */
	public void publicarEstrellasAencontrar(int numeroEstrellas) {
		
		int margenEntreEstrellas = 7;
		
		Rect recuadroButtonTexto = new Rect();
		buttonTexto.getDrawingRect(recuadroButtonTexto);

		int tamanoAnchoEstrella = recuadroButtonTexto.height()-10;
		int tamanoAlturaEstrella = recuadroButtonTexto.height()-10;
		
		if ((tamanoAnchoEstrella+margenEntreEstrellas)*numeroEstrellas > recuadroButtonTexto.width()-10) {
			
			tamanoAnchoEstrella = (recuadroButtonTexto.width()/numeroEstrellas)-margenEntreEstrellas;
		}

		int aSumar = (recuadroButtonTexto.width() - ((tamanoAnchoEstrella+margenEntreEstrellas)*numeroEstrellas))/2;
		
		// Calculo de la posición absoluta de x
		int posicionXorigen = screenWidth-recuadroButtonTexto.width()+aSumar;
				
		for(int i=0; i<numeroEstrellas; i++) {
	
			int posicionX = posicionXorigen+(i*margenEntreEstrellas)+(i*tamanoAnchoEstrella);
			// top of the local drawing rect is the button's vertical scroll offset, so the stars
			// sit 5 px below it.
			ElementoMapa elementoMapa = new ElementoMapa(1, "diferencia_no_encontrada", posicionX, recuadroButtonTexto.top+5, tamanoAnchoEstrella, tamanoAlturaEstrella);
		
			// Keys start at 1 so that the count of correct answers names the star to mark next.
			imagenesEstrellasAencontrar.put(i+1, elementoMapa.publicarElementoMapa(this, backgroundLayout01));			
		}
			
	}
	
	/**
	 * Uses a separate group of four stars per element, so both bursts can run at the same time
	 * without moving each other's images.
	 */
	public void mostrarSolucionParcialCorrecta2opciones(ElementoMapa elementoMapa1, ElementoMapa elementoMapa2, int numeroRespuestasCorrectas) {
		
		mostrarSolucionParcialCorrecta(estrellasSolucionParcialGrupo01, elementoMapa1, numeroRespuestasCorrectas);
		mostrarSolucionParcialCorrecta(estrellasSolucionParcialGrupo02, elementoMapa2, numeroRespuestasCorrectas);
		
		
	}
	
public void mostrarSolucionParcialCorrecta1opcion(ElementoMapa elementoMapa, int numeroRespuestasCorrectas) {
		
		mostrarSolucionParcialCorrecta(estrellasSolucionParcialGrupo01, elementoMapa, numeroRespuestasCorrectas);
		
		
	}
	
	/**
	 * Marks the empty star whose key equals numeroRespuestasCorrectas with a short pop from double
	 * size; a count with no key marks nothing. On the first call for a group it creates four
	 * zero-sized stars, which are reused for every later burst.
	 */
	private void mostrarSolucionParcialCorrecta(List<ImageView> estrellasSolucionParcialGrupo, ElementoMapa elementoMapa, int numeroRespuestasCorrectas) {
		
	// Coloco la imagen con la diferencia encontrada
        				
		if (imagenesEstrellasAencontrar.get(numeroRespuestasCorrectas) != null) {
			
			int idDrawable = Utilidades.getIdDrawable(this, "diferencia_encontrada");
			imagenesEstrellasAencontrar.get(numeroRespuestasCorrectas).setBackgroundResource(idDrawable);
			imagenesEstrellasAencontrar.get(numeroRespuestasCorrectas).requestLayout();
			
			ScaleAnimation scal = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			scal.setDuration(300);
			scal.setRepeatMode(Animation.RESTART);
			
			imagenesEstrellasAencontrar.get(numeroRespuestasCorrectas).startAnimation(scal);
		}		
		
		if (estrellasSolucionParcialGrupo.size() == 0) {
			
		     int idDrawableEstrellaAmarilla = Utilidades.getIdDrawable(this, "estrella_amarilla");
			
			ImageView estrella01 = crearImagen(idDrawableEstrellaAmarilla, 0, 0, 0, 0);
			estrellasSolucionParcialGrupo.add(estrella01);
			
			ImageView estrella02 = crearImagen(idDrawableEstrellaAmarilla, 0, 0, 0, 0);
			estrellasSolucionParcialGrupo.add(estrella02);
			
			ImageView estrella03 = crearImagen(idDrawableEstrellaAmarilla, 0, 0, 0, 0);
			estrellasSolucionParcialGrupo.add(estrella03);
			
			ImageView estrella04 = crearImagen(idDrawableEstrellaAmarilla, 0, 0, 0, 0);
			estrellasSolucionParcialGrupo.add(estrella04);						
		}
			
		publicarEstrellaSolucionParcial(estrellasSolucionParcialGrupo.get(0), elementoMapa);
		publicarEstrellaSolucionParcial(estrellasSolucionParcialGrupo.get(1), elementoMapa);
		publicarEstrellaSolucionParcial(estrellasSolucionParcialGrupo.get(2), elementoMapa);
		publicarEstrellaSolucionParcial(estrellasSolucionParcialGrupo.get(3), elementoMapa);
	}
	
	/**
	 * Places the star at a random offset from the element's position, sized like the element, then
	 * spins, fades in and grows it. The rotation's listener shows the star when it starts and
	 * hides it when it ends, so the star disappears when the rotation finishes even if the other
	 * animations are still running.
	 */
	public void publicarEstrellaSolucionParcial(final ImageView estrella, ElementoMapa elementoMapa) {
	
		// Calcula la posición a publicar de la estrella
		int positionX = elementoMapa.getPosicionX()+(Utilidades.getNumeroAzar(elementoMapa.getAncho(), 0) - elementoMapa.getAncho()/2);
		int positionY = elementoMapa.getPosicionY()+(Utilidades.getNumeroAzar(elementoMapa.getAltura(), 0) - elementoMapa.getAltura()/2);
										
		actualizarCoordenadasImagen(estrella, positionX, positionY, elementoMapa.getAncho(), elementoMapa.getAltura());
		
		RotateAnimation rotate = new RotateAnimation(0, Utilidades.getNumeroAzar(120, 100), 
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		  
		rotate.setDuration(Utilidades.getNumeroAzar(200, 300));	
		rotate.setFillAfter(true);
		rotate.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {				
				
				estrella.setVisibility(View.VISIBLE);				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				estrella.setVisibility(View.GONE);
			}
		});
			
		AlphaAnimation alpha = new AlphaAnimation(0.2f,  1f);
		alpha.setDuration(Utilidades.getNumeroAzar(300, 200));
		alpha.setFillAfter(true);
		
		// Float division keeps the fraction; for example a random value of 450 gives 0.45, so the
		// star grows from nothing to 45% of its size.
		float valorScale =   (float)Utilidades.getNumeroAzar(400, 200) /  (float) 1000;
		ScaleAnimation scale = new ScaleAnimation(0.0f, valorScale, 0.0f, valorScale,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(Utilidades.getNumeroAzar(300, 200));			
		
		
		AnimationSet animaciones = new AnimationSet(false); 
		animaciones.addAnimation(rotate);
		animaciones.addAnimation(alpha);
		animaciones.addAnimation(scale);
		
		estrella.startAnimation(animaciones);
		
	}
	
	/**
	 * Shows an instruction banner only while the stored view count is below 2, i.e. on at most the
	 * first two calls. The banner is two thirds of the screen wide at the given margins and hides
	 * on tap or after 10 seconds.
	 */
	protected void publicarInstrucciones(int posicionX, int posicionY, final RelativeLayout layout, String mensaje, boolean publicarFechaIzquierda) {
				
		ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(this);
		int numeroVisualizacionesInstrucciones = configuracionActivityAcciones.getNumeroVisualizacionesInstrucciones();
		
		if (numeroVisualizacionesInstrucciones < 2) { // Muestra instrucciones las 2 primeras veces como mucho
		
			final Button buttonInstrucciones = new Button(MyJuegoActivity.this);
			buttonInstrucciones.setText(Html.fromHtml(mensaje));
			buttonInstrucciones.setPadding(5, 5, 5, 5);
			buttonInstrucciones.setBackgroundColor(Color.YELLOW);
			buttonInstrucciones.setCompoundDrawablePadding(0);
			buttonInstrucciones.setGravity(Gravity.CENTER);
	
			buttonInstrucciones.setTextColor(Color.BLACK);
			buttonInstrucciones.setTextSize(20f);	
	
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);			
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			params.leftMargin = posicionX;
			params.topMargin = posicionY;
			params.width = screenWidth*2/3;
			
			buttonInstrucciones.setLayoutParams(params);
	
			if (publicarFechaIzquierda) {
				// Uses habilitarVistas, which only the four-argument onCreate sets.
				Utilidades.setBotonConImagenAlaIzquierda(buttonInstrucciones, Utilidades.getDrawable(MyJuegoActivity.this, "flecha_instrucciones_izquierda"), habilitarVistas.getScreenHeight()/10);
			}
	
			buttonInstrucciones.requestLayout();
			
			buttonInstrucciones.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					buttonInstrucciones.setVisibility(View.GONE);				
				}
			});		
			
			layout.addView(buttonInstrucciones);
			
			// El botón de ayuda se eliminará a los 10 segundos
			Thread thread = new Thread() {
				public void run() {
					try {
						synchronized (this) {
							wait(10000);
							runOnUiThread(new Runnable() {									
								@Override
								public void run() {
									buttonInstrucciones.setVisibility(View.GONE);
								}
							});						
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			thread.start();
			
			// The count goes up as soon as the banner is shown, whether or not the player taps it.
			configuracionActivityAcciones.setNumeroVisualizacionesInstrucciones(numeroVisualizacionesInstrucciones +1);
		}
	}	
}
