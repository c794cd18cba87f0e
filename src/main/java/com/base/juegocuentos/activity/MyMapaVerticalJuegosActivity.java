/*
 * Shows a vertical game map scaled to the screen width, with a start circle, a star, characters,
 * labels and one button per token (ficha) read through FichasMapaDAO, and opens
 * classDestinoPreguntasActivity when a token that accepts taps is pressed. onCreate stores the
 * parameters and publishes the fixed elements. onStart publishes each token once, keyed by id in
 * imagenesFicha, and then calls actualizarFichas. actualizarFichas re-reads token states from the
 * database and updates backgrounds, click listeners and effects of the tokens whose state changed.
 * onResume offers a restart when every token is completed and scrolls to the first token with
 * state 0, and empezarMapa resets all states and refreshes the buttons through actualizarFichas.
 */
package com.base.juegocuentos.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.base.juegocuentos.R;
import com.base.juegocuentos.bd.FichasMapaDAO;
import com.base.juegocuentos.bd.JuegosDAO;
import com.base.juegocuentos.bd.TipoJuegoDAO;
import com.base.juegocuentos.persistence.CirculoInicioMapa;
import com.base.juegocuentos.persistence.ElementoMapa;
import com.base.juegocuentos.persistence.EstrellaMapa;
import com.base.juegocuentos.persistence.FichaMapa;
import com.base.juegocuentos.persistence.PersonajeMapa;
import com.base.juegocuentos.persistence.RotuloMapa;
import com.base.juegocuentos.persistence.TipoJuego;
import com.base.juegocuentos.util.EfectosImagen;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.ParametrosMapa;
import com.base.juegocuentos.util.Utilidades;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Actividad de Mapa de los juegos
 */
@SuppressLint({ "UseValueOf", "UseSparseArrays" })
public class MyMapaVerticalJuegosActivity extends MyActivity {

	// Owns the database access for tokens; reused by onStart, onResume, actualizarFichas and
	// empezarMapa.
	private FichasMapaDAO fichasMapaDAO;
	// Token list read once in onCreate; it acts as the cache of known states that actualizarFichas
	// compares against.
	private List<FichaMapa> listaFichaMapa;
	// Published token buttons keyed by token id; a token already present here is not published
	// again when onStart runs after a restart.
	private Map<Integer, Button> imagenesFicha;
	// Published character buttons keyed by character id, so realizarEfecto can later be run on the
	// button of the character paired with a token.
	private Map<Integer, Button> imagenesPersonajes;
	private List<PersonajeMapa> listaPersonajeMapa;
	private List<RotuloMapa> listaRotulosMapa;
	private Class<?> classDestinoPreguntasActivity;
	private RelativeLayout cuerpoCentral;
	// Map size in device pixels: the width is the full screen width and the height keeps the
	// proportions of the map's own dimensions.
	private int anchoMapaEnMobil, altoMapaEnMobil;
	// Each element's Y is raised by Y/650 with integer division before it is adapted, e.g. Y=1300
	// becomes 1302, while any Y below 650 is left unchanged.
	public final int FACTOR_CORRECCION=650;
	private ParametrosApp parametrosApp;
	private ParametrosMapa parametrosMapa;

	public void onCreate(Bundle savedInstanceState,ParametrosApp parametrosApp, ParametrosMapa parametrosMapa,
			Class<?> classDestinoPreguntasActivity) {

		// Hacer la aplicación a pantalla completa
		super.onCreate(savedInstanceState,parametrosApp);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// enlazar interface
		super.onCreate(savedInstanceState,parametrosApp);

		setContentView(R.layout.activity_mapa_vertical_juegos);

		// Registrar interface
		this.classDestinoPreguntasActivity = classDestinoPreguntasActivity;
		this.parametrosApp = parametrosApp;
		this.parametrosMapa=parametrosMapa;
		fichasMapaDAO = new FichasMapaDAO(this);
		listaFichaMapa = fichasMapaDAO.getListFichaMapa();
		imagenesFicha = new HashMap<Integer, Button>();
		imagenesPersonajes = new HashMap<Integer, Button>();
		listaPersonajeMapa=parametrosMapa.getPersonajesMapa();
		listaRotulosMapa=parametrosMapa.getRotulosMapa();
		anchoMapaEnMobil = screenWidth;
		// Multiplying before dividing keeps integer precision, e.g. a 800x2400 map on a 1080 px
		// wide screen gives 2400*1080/800 = 3240.
		altoMapaEnMobil = (parametrosMapa.getAlturaMapa() * screenWidth / parametrosMapa.getAnchuraMapa());

		cuerpoCentral = findViewById(R.id.cuerpoCentral);
		cuerpoCentral.setBackgroundResource(Utilidades.getIdDrawable(this, "mapa_juego"));

		// The cast requires cuerpoCentral's parent to be a FrameLayout; sizing it to the full
		// scaled map gives the ScrollView its whole height to scroll.
		FrameLayout.LayoutParams parametros = (FrameLayout.LayoutParams) cuerpoCentral.getLayoutParams();

		parametros.leftMargin = 0;
		parametros.topMargin = 0;
		parametros.width = anchoMapaEnMobil;
		parametros.height = altoMapaEnMobil;
		cuerpoCentral.setLayoutParams(parametros);
		cuerpoCentral.requestLayout();


		// Publicar circulo de inicio del mapa
		CirculoInicioMapa circuloInicioMapa=parametrosMapa.getCirculoInicioMapa();
		
		// Corregimos posicion mapa
		circuloInicioMapa.setPosicionY(circuloInicioMapa.getPosicionY()+(circuloInicioMapa.getPosicionY()/FACTOR_CORRECCION));
		
		circuloInicioMapa.adaptarValoresAlDispositivoActual(anchoMapaEnMobil, altoMapaEnMobil, parametrosMapa.getAnchuraMapa(),
				parametrosMapa.getAlturaMapa());
		circuloInicioMapa.publicarElementoMapa(this, cuerpoCentral);

		
		// Publicar elemento estrella del mapa
		EstrellaMapa estrellaMapa=parametrosMapa.getEstrellaMapa();
		// Corregimos posicion mapa
		estrellaMapa.setPosicionY(estrellaMapa.getPosicionY()+(estrellaMapa.getPosicionY()/FACTOR_CORRECCION));
		
		estrellaMapa.adaptarValoresAlDispositivoActual(anchoMapaEnMobil, altoMapaEnMobil, parametrosMapa.getAnchuraMapa(), parametrosMapa.getAlturaMapa());
		estrellaMapa.publicarElementoMapa(this, cuerpoCentral);

		
		// Publicar elementos de personajes del mapa
		for (PersonajeMapa personajeMapa : listaPersonajeMapa) {
			
			// Corregimos posicion mapa
			personajeMapa.setPosicionY(personajeMapa.getPosicionY()+(personajeMapa.getPosicionY()/FACTOR_CORRECCION));
			
			// Ajustamos dimensiones a las de la pantalla actual
			personajeMapa.adaptarValoresAlDispositivoActual(anchoMapaEnMobil, altoMapaEnMobil, parametrosMapa.getAnchuraMapa(), parametrosMapa.getAlturaMapa());
			personajeMapa.setDesplazamientoHorizontal(personajeMapa.getDesplazamientoHorizontal());
			personajeMapa.setDesplazamientoVertical(personajeMapa.getDesplazamientoVertical());
			// With characters tied to tokens, each character starts with its effect off;
			// publicarFichaConPersonajeMapa and actualizarFichas switch it on or off according to
			// the paired token's state.
			if (parametrosMapa.isTienePersonajesRelacionadosConLasFichas()){
				personajeMapa.setPuedeRealizarEfecto(false);
			}
			// The returned button is kept so that later effect calls can find it by character id.
			imagenesPersonajes.put(personajeMapa.getId(), personajeMapa.publicarElementoMapa(this, cuerpoCentral));
		}
		
		// Publicar rotulos del mapa
		for (RotuloMapa rotuloMapa : listaRotulosMapa) {
			
			// Corregimos posicion mapa
			rotuloMapa.setPosicionY(rotuloMapa.getPosicionY()+(rotuloMapa.getPosicionY()/FACTOR_CORRECCION));
			rotuloMapa.adaptarValoresAlDispositivoActual(anchoMapaEnMobil, altoMapaEnMobil, parametrosMapa.getAnchuraMapa(), parametrosMapa.getAlturaMapa());
			if (parametrosMapa.isTienePersonajesRelacionadosConLasFichas()){
				rotuloMapa.setPuedeRealizarEfecto(false);
			}
			
			// Calcular ancho por anchura pantalla del telefono
			float anchoTxt = (float) screenWidth
					/ densityDpi * 13 / 3.3f;
			rotuloMapa.publicarRotulo(this, cuerpoCentral, anchoTxt, parametrosMapa.isRotuloMapaColorBlanco());
		}
		
		// Icono de limpiar las fichas del mapa
		publicarIconoLimpiarMapa();
	}

	@Override
	protected void onStart() {
		// listaFichaMapa was loaded in onCreate; only tokens without a button yet are sized,
		// corrected and published, so a second onStart does not shift their Y again.
		super.onStart();
		// Habilitar cada ficha un listener para pasar al activity de preguntas.
		for (int indice = 0; indice < listaFichaMapa.size(); indice++) {
			FichaMapa fichaMapa = listaFichaMapa.get(indice);
			if (imagenesFicha.get(fichaMapa.getId()) == null) {
				fichaMapa.setAncho(parametrosMapa.getAnchoFicha());
				fichaMapa.setAltura(parametrosMapa.getAltoFicha());
				
				// Corregimos posicion mapa
				fichaMapa.setPosicionY(fichaMapa.getPosicionY()+(fichaMapa.getPosicionY()/FACTOR_CORRECCION));

				fichaMapa.adaptarValoresAlDispositivoActual(
						anchoMapaEnMobil, altoMapaEnMobil,
						parametrosMapa.getAnchuraMapa(),
						parametrosMapa.getAlturaMapa());

				// Publicar button y añadirlo al mapa
				if (parametrosMapa.isTienePersonajesRelacionadosConLasFichas()){
					// The token and its character are paired by list position, so
					// listaPersonajeMapa needs at least as many entries as there are tokens.
					imagenesFicha.put(fichaMapa.getId(), publicarFichaConPersonajeMapa(cuerpoCentral,fichaMapa,listaPersonajeMapa.get(indice)));
				}
				else{
					imagenesFicha.put(fichaMapa.getId(), publicarFicha(cuerpoCentral,fichaMapa));
				}
				
			}
		}
		// Runs on every start so that states changed in the database while another activity was in
		// front are shown on the existing buttons.
		actualizarFichas();
	}

	@Override
	protected void onResume() {
		super.onResume();
        //Preguntamos si las fichas estan todas completadas y sacamos un mensaje
        boolean estanTodasLasFichasCompletadas= fichasMapaDAO.estanTodasLasFichasCompletadas();
        // When every token is completed, the dialog's OK button restarts the map through
        // empezarMapa.
        if(estanTodasLasFichasCompletadas){
        	DialogInterface.OnClickListener pulsarOK = new DialogInterface.OnClickListener() {
    	    	@Override
    	    	public void onClick(DialogInterface dialog, int id) {
    	    		empezarMapa();
    	    	}
    	    };
    	    generarAlertOKCancel(getString(R.string.MapaCompletado), getString(R.string.HasCompletadoConExitoTodosLosJuegosDelMapa), -1, pulsarOK);
        }
        
        
        // Scroll hasta la primera ficha con estado 0
		final ScrollView scrollView = findViewById(R.id.scrollView01);
        // Posting defers the scroll until the view has been laid out; a scrollTo issued before
        // layout may not take effect.
        scrollView.post(new Runnable()
        {
            @Override
            public void run()
            {
                scrollView.scrollTo(0, getPositionYtoScroolear()); 
            }
        });
	}

	/**
	 * Publicar Ficha
	 * 
	 * @param contenedor
	 * @param fichaMapa
	 */
	public Button publicarFicha(RelativeLayout contenedor,final FichaMapa fichaMapa) {

		// The background image name depends on the token's state and the map parameters, so it
		// must be set before the button is created.
		fichaMapa.setNombreImagen(fichaMapa.getNombreImagenFichaMapa(parametrosMapa));
		Button ficha= fichaMapa.publicarElementoMapa(this, contenedor);
		
		// Only tokens in state 0 or 2 get a click listener; a state-1 token is published without
		// one and ignores taps.
		if (fichaMapa.getEstado() == 0 || fichaMapa.getEstado() == 2) {
			ficha.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					accederJuego(fichaMapa);
				}
			});
			
		}
		// Only tokens in state 0 vibrate at publication; actualizarFichas uses a different value
		// for states 1 and 2.
		if (parametrosApp.isVibrarFichasMapa() && fichaMapa.getEstado() == 0) {
			EfectosImagen.efectoVibracion(ficha, 5); 
		}
		// Añadir texto a la ficha
		ficha.setText(fichaMapa.getTexto());
		ficha.setTextSize(19);
		ficha.setTextColor(Color.BLACK);
		return ficha;
	}
	
	/**
	 * Publicar Ficha relacionada con personaje
	 * 
	 * @param contenedor
	 * @param fichaMapa
	 * @param personajeMapa
	 */
	public Button publicarFichaConPersonajeMapa(RelativeLayout contenedor,FichaMapa fichaMapa,PersonajeMapa personajeMapa) {

		// Publishes the token through publicarFicha, then starts the paired character's effect
		// when vibration is enabled and the token is in state 0.
		Button ficha= publicarFicha(contenedor, fichaMapa);
		
		if (parametrosApp.isVibrarFichasMapa() && fichaMapa.getEstado() == 0) {
			personajeMapa.setPuedeRealizarEfecto(true);
			personajeMapa.realizarEfecto(imagenesPersonajes.get(personajeMapa.getId()));
		}
		// Añadir texto a la ficha
		ficha.setText(fichaMapa.getTexto());
		ficha.setTextSize(19);
		ficha.setTextColor(Color.BLACK);
		return ficha;
	}

	// Game type and game are added to the extras only when their tables exist, and the game only
	// when the game-type table exists too; the token itself is always passed under
	// "fichaMapaSeleccionado".
	public void accederJuego(final FichaMapa fichaMapa){
		
		// Obtener ficha del mapa
		Map<String, Serializable> datos = new HashMap<String, Serializable>();
		TipoJuegoDAO tipojuegoDAO=new TipoJuegoDAO(this);
		if (tipojuegoDAO.existeTabla()){
			TipoJuego tipoJuego= tipojuegoDAO.getTipoJuego(fichaMapa.getIdTipoJuego());
			JuegosDAO juegosDAO=new JuegosDAO(this,parametrosApp);
			datos.put("tipoJuegoSeleccionado", tipoJuego);
			if (juegosDAO.existeTabla()){
				datos.put("juegoSeleccionado", juegosDAO.getJuego(fichaMapa.getIdJuego()));
			}
		}
		datos.put("fichaMapaSeleccionado", fichaMapa);
		cargarActivity(this,classDestinoPreguntasActivity,datos,getString(R.string.cargando));
	}

	// For each token re-read from the database, finds the published button whose text equals the
	// token text and reads the cached token at index key-1, which assumes ids start at 1 and
	// follow list order. For example, if id 3 moves from state 1 to 0, listaFichaMapa.get(2) is
	// updated, its background reloaded and a listener added. Only tokens whose state changed are
	// touched.
	private void actualizarFichas() {
		// Consultar la tabla de fichas para cambiar los estados
		List<FichaMapa> listaFichasActualizadas = fichasMapaDAO
				.getListFichaMapa();
		for (int indice = 0; indice < listaFichasActualizadas.size(); indice++) {
			// Set once a matching button is found, so any further keys are skipped and at most one
			// button is updated per token.
			boolean esta=false;
			final FichaMapa fichaMapaActualizada = listaFichasActualizadas
					.get(indice);

			// poner a true una vez encontrada la vista
			for (final Integer key : imagenesFicha.keySet()) {
				if (!esta){
					int indiceImagenesFicha=key-1;
					if (imagenesFicha.get(key).getText().equals(fichaMapaActualizada.getTexto())){
						// Encontrada la imagen
						esta = true;
						int estado=fichaMapaActualizada.getEstado();
						// Unchanged states return early, so repeated refreshes do not restart
						// vibration or effects.
						if (listaFichaMapa.get(indiceImagenesFicha).getEstado() != estado) {
							listaFichaMapa.get(indiceImagenesFicha).setEstado(estado);
							int idDrawable = Utilidades.getIdDrawable(
									this, listaFichaMapa.get(indiceImagenesFicha)
											.getNombreImagenFichaMapa(parametrosMapa));

							// Actualizar drawable de una vista
							imagenesFicha.get(key)
									.setBackgroundResource(idDrawable);
							// State 1 removes the listener and stops the effect on the paired
							// character.
							if (estado == 1) {
								// Una ficha bloqueada no se puede tocar, como al publicarla
								imagenesFicha.get(key).setOnClickListener(null);
								if (parametrosApp.isVibrarFichasMapa()){
									EfectosImagen.efectoVibracion(
											imagenesFicha.get(key), 0);
								}
								if (parametrosMapa.isTienePersonajesRelacionadosConLasFichas()){
									// The character is paired by the token's position in the
									// refreshed list.
									listaPersonajeMapa.get(indice).setPuedeRealizarEfecto(false);
									listaPersonajeMapa.get(indice).realizarEfecto(imagenesPersonajes.get(listaPersonajeMapa.get(indice).getId()));
								}
							} else if (estado == 0) {
								if (parametrosApp.isVibrarFichasMapa()){
									EfectosImagen.efectoVibracion(
											imagenesFicha.get(key), 5);
								}
								if (parametrosMapa.isTienePersonajesRelacionadosConLasFichas()){
									listaPersonajeMapa.get(indice).setPuedeRealizarEfecto(true);
									listaPersonajeMapa.get(indice).realizarEfecto(imagenesPersonajes.get(listaPersonajeMapa.get(indice).getId()));
								}
								imagenesFicha.get(key).setOnClickListener(
										new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												// The listener captures the refreshed token, so the
												// next activity receives its current state.
												accederJuego(fichaMapaActualizada);
											}
										});
							} else if (estado == 2) {
								if (parametrosApp.isVibrarFichasMapa()){
									EfectosImagen.efectoVibracion(
											imagenesFicha.get(key), 0);
								}
								if (parametrosMapa.isTienePersonajesRelacionadosConLasFichas()){
									listaPersonajeMapa.get(indice).setPuedeRealizarEfecto(false);
									listaPersonajeMapa.get(indice).realizarEfecto(imagenesPersonajes.get(listaPersonajeMapa.get(indice).getId()));
								}
								imagenesFicha.get(key).setOnClickListener(
										new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												accederJuego(fichaMapaActualizada);
											}
										});
							}
							imagenesFicha.get(key).requestLayout();
						}
					}
				}
			}// fin for imagenes con mismo nombre
		}// fin for
	}
	
	
	
	
	/**
	 * Publicar icono para limpiar el mapa del nen
	 */
	private void publicarIconoLimpiarMapa() {
		// The icon side is one eighth of the map width; e.g. width 800 gives 100, and the
		// right-hand position is 800-100-5 = 695.
		int tamBotonIcono=parametrosMapa.getAnchuraMapa()/8;
		int posicionX=0;
		if (!parametrosMapa.isPublicarBotonLimpiarFichasALaIzquierda()){
			posicionX = parametrosMapa.getAnchuraMapa() - tamBotonIcono - 5;
		}
		ElementoMapa elementoMapa= new ElementoMapa(1,"limpiar_paginas",posicionX,  0, tamBotonIcono, tamBotonIcono);
		elementoMapa.adaptarValoresAlDispositivoActual(anchoMapaEnMobil, altoMapaEnMobil, parametrosMapa.getAnchuraMapa(), parametrosMapa.getAlturaMapa());
		Button botonLimpiar = elementoMapa.publicarElementoMapa(this, cuerpoCentral);
		botonLimpiar.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	onClickLimpiarMapa(v);
	        }
	     });
	}
	
	/**
	 * Borrar mapa a NO completados
	 */
	public void onClickLimpiarMapa(View botton) {
		DialogInterface.OnClickListener pulsarOK = new DialogInterface.OnClickListener() {
	    	@Override
	    	public void onClick(DialogInterface dialog, int id) {
	    		empezarMapa();
	    	}
	    };
	    // Only the OK button resets; cancelling leaves the map as it is.
	    generarAlertOKCancel(getString(R.string.EmpezarMapa), getString(R.string.SeVaAreiniciarElMapa), -1, pulsarOK);
	}
	
	
	
	// Resets every token state in the database first; the buttons are refreshed only when the
	// confirmation dialog is closed, and until then the map keeps its old look.
	public void empezarMapa(){
		// Reiniciar los estados de las fichas en la base de datos
		fichasMapaDAO.reiniciarEstadosFichaMapa(parametrosApp);

		// alert
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(getString(R.string.EmpezarMapa));
		alertDialog.setMessage(getString(R.string.ElMapaSeHaReiniciado));
		alertDialog.setPositiveButton(getString(R.string.cerrar),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						actualizarFichas();
					}
				});
		alertDialog.show();
	}
	
	// Returns the Y of the first token in state 0 minus half the screen height, so that token is
	// centred; e.g. Y=1500 on a 1920 px screen gives 540. The loop stops once the result is
	// non-zero, and the result is 0 when no token is in state 0.
	public int getPositionYtoScroolear(){
		// Posicion de la primera ficha con estado 0
		int salida=0;
		for (int i=0;i<listaFichaMapa.size() && salida==0;i++){
			if (listaFichaMapa.get(i).getEstado()==0){
				salida=listaFichaMapa.get(i).getPosicionY()-screenHeight/2;
			}
		}
		// A token near the top yields a negative offset, which is clamped so the scroll stays at
		// the top.
		if (salida<0){
			salida=0;
		}
		return salida;
	}

}
