/*
 * Runs a multiple-choice quiz screen. onCreate loads the question list, exam, title and map card
 * from the intent or from CargarDatos, then picks a three-button, four-button or default layout
 * from the answers' count, length and image availability. Each cargarPregunta call advances the
 * exam, fills the buttons through setRespuesta and records which letter is correct. A click goes
 * through comprobarRespuesta, which scores it and updates the digit counters; a correct answer
 * schedules the next question after one second. When no questions remain, terminar shows the pass
 * or fail ending.
 */
package com.base.juegocuentos.activity.juegos;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.base.juegocuentos.R;
import com.base.juegocuentos.persistence.ElementoMapa;
import com.base.juegocuentos.persistence.Examen;
import com.base.juegocuentos.persistence.FichaMapa;
import com.base.juegocuentos.persistence.Pregunta;
import com.base.juegocuentos.util.CargarDatos;
import com.base.juegocuentos.util.CargarImagen;
import com.base.juegocuentos.util.EfectosImagen;
import com.base.juegocuentos.util.PanelesLayout;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.Utilidades;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("DefaultLocale")
public class MyPreguntasActivity extends MyJuegoActivity implements InterfazHabilitarVistas, InterfazPublicidadInterstitial {
	/**
	 * Answer kinds for tipo_respuesta: a question whose first option is one of the two images
	 * below is treated as a correct/incorrect choice, and any other question is normal.
	 */
	public static int TIPO_RESPUESTA_NORMAL = 1;
	public static int TIPO_RESPUESTA_CORRECTA_INCORRECTA = 2;
	public static String STRING_RESPUESTA_CORRECTA = "respuesta_correcta.png";
	public static String STRING_RESPUESTA_INCORRECTA = "respuesta_incorrecta.png";
	
	private TextView textSuperior;
	private TextView textViewPregunta;
	private TextView textViewPregunta2;
	private Button   buttonA;
	private Button   buttonB;
	private Button   buttonC;
	private Button   buttonD;

	private ImageView foto;
	private CargarImagen cargarImagen;
	
	private Map<String, Integer> idDrawables;
	
	private ScrollView scrollview;
	
	private boolean isOrientationPortrait;
	
	private Examen examen;
	
	private ArrayList<Pregunta> listaPreguntas;
	private Pregunta pregunta;
	private String titulo;
	private ParametrosApp parametrosApp;
	
	/**
	 * Holds -1 until the first question loads; cargarPregunta then sets one of the two
	 * TIPO_RESPUESTA constants for each question.
	 */
	private int tipo_respuesta;
	/**
	 * Letter ("A" to "D") of the button whose answer equals the question's answer, set by
	 * setRespuesta and compared by comprobarRespuesta.
	 */
	private String  botonCorrecto;
	
	/**
	 * Layout chosen in onCreate: 3 for the three-button screen, 4 for the four-button screen and 2
	 * for the default one; setRespuesta sizes image buttons by it.
	 */
	private int tipo_pantalla_preguntas;
	
	/**
	 * Last counts shown on screen, kept apart from the exam's counts so
	 * actualizarPreguntasAcertadasFalladas animates only the counter that changed.
	 */
	private int preguntasAcertadas;
	private int preguntasFalladas;
	private ImageView imagenPreguntasAcertadas;
	private ImageView imagenPreguntasAcertadasDecenas;
	private ImageView imagenPreguntasAcertadasUnidades;
	private ImageView imagenPreguntasFalladas;
	private ImageView imagenPreguntasFalladasDecenas;
	private ImageView imagenPreguntasFalladasUnidades;
	
	private FichaMapa fichaMapa;
	private Map<String, Integer> audios;
	// Only the questions' audios (game type 10); the game sounds are in MyJuegoActivity's pool.
	private SoundPool soundPool;

	private RelativeLayout backgroundLayout01;
	
	int requestCode;

	
	/**
	 * The question list, exam and map card must be loaded first, because the layout choice, the
	 * title and the audio loading all read them.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, Class<?> clase){
		super.onCreate(savedInstanceState, parametrosApp, this, this);
		
		//Cargamos el fichero de parametros
		this.parametrosApp = parametrosApp;

		cargarDatosIntent();
		
		//Determinamos el tipo de pantalla a cargar
		boolean preguntasConImagenesEnRespuesta = sonPreguntasConImagenesEnRespuesta();
		// sonPreguntasConImagenesEnRespuesta also fills idDrawables, which setRespuesta needs, so
		// it has to run before any question is loaded.
		boolean tamanoRespuestaPequeno = tamanoRespuestaPequeno();
		// getNumeroRespuestas is the largest answer count over all questions, so one question with
		// four answers forces a four-option layout. An empty list gives 0 and the default layout.
		if(getNumeroRespuestas()==3){
			setContentView(R.layout.activity_pregunta_tres_botones);
			tipo_pantalla_preguntas =3;
		}else if(getNumeroRespuestas()==4 && (preguntasConImagenesEnRespuesta || tamanoRespuestaPequeno) ){
			setContentView(R.layout.activity_pregunta_cuatro_botones);
			tipo_pantalla_preguntas =4;
		}else{
			setContentView(R.layout.activity_pregunta);
			tipo_pantalla_preguntas =2;
		}
		
		//Parametros de la APP
		setParametrosJuego();
		
		preguntasAcertadas = 0;
		preguntasFalladas = 0;
		 
		//Cálculo del ancho de la pantalla
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
	
        tipo_respuesta = -1;
        
       
		//Creamos el objeto CargarImagen que se encargará de cargar las imagenes
		cargarImagen = new CargarImagen(this, screenWidth, parametrosApp);
		
		textSuperior =findViewById(R.id.textSuperior);
		textViewPregunta =findViewById(R.id.textViewPregunta);
		textViewPregunta2 =findViewById(R.id.textViewPregunta2);
		foto=findViewById(R.id.imagenPregunta);
		
		buttonA =findViewById(R.id.buttonA);
        buttonB =findViewById(R.id.buttonB);
        buttonC =findViewById(R.id.buttonC); 
        buttonD =findViewById(R.id.buttonD);
        
        backgroundLayout01=findViewById(R.id.background);
		
		imagenPreguntasAcertadas = findViewById(R.id.imagenPreguntasAcertadas);
		imagenPreguntasAcertadasDecenas = findViewById(R.id.imagenPreguntasAcertadasDecenas);
		imagenPreguntasAcertadasUnidades = findViewById(R.id.imagenPreguntasAcertadasUnidades);
	    imagenPreguntasFalladas = findViewById(R.id.imagenPreguntasFalladas);
	    imagenPreguntasFalladasDecenas = findViewById(R.id.imagenPreguntasFalladasDecenas);
	    imagenPreguntasFalladasUnidades = findViewById(R.id.imagenPreguntasFalladasUnidades);
		
		LinearLayout linearLayout01 = findViewById(R.id.franjaResultados);
		linearLayout01.getBackground().setAlpha(255);

		
		scrollview = findViewById(R.id.ScrlView);
		
		// Titles longer than 100 characters get the smaller text size.
		textSuperior.setText(Html.fromHtml(titulo.toUpperCase()));
		if(titulo.length()>100){
			textSuperior.setTextSize(20f);
		}else{
			textSuperior.setTextSize(22f);
		}
		
		//Si es archivos de sonido, los cargamos
		if(fichaMapa.getIdTipoJuego()==10){
			cargarAudios();
		}
		
		//Si se trata de un examen nuevo, mostramos el panel de bienvenida
        if(savedInstanceState==null){
        	
        	// The first question is loaded only when the player taps the start button on the
        	// welcome panel.
        	OnClickListener onClickAlEmpezar = new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					cargarPregunta();
				}
			};

			isOrientationPortrait = (getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT);
			PanelesLayout.mostrarPanelLayout(this, this, titulo.toUpperCase(), getMensajeBienvenida(), getString(R.string.Comenzar), isOrientationPortrait, 
					screenWidth, screenHeight, -1, onClickAlEmpezar);
			
        }
  
        // The speaker button is hidden here; in game type 10 the question audio is replayed by
        // tapping the photo.
        buttonAltavoz.setVisibility(View.GONE);
        
		this.actualizarPreguntasAcertadasFalladas();
		
	}

	@Override
	public void setEnabledElements(boolean enabled) {
		buttonA.setEnabled(enabled);
		buttonB.setEnabled(enabled);
		buttonC.setEnabled(enabled);
		// buttonD is null-checked because a layout may have no fourth button.
		if(buttonD!=null){
			buttonD.setEnabled(enabled);
		}
		if(buttonAltavoz!=null){
			buttonAltavoz.setEnabled(enabled);
		}
		if(buttonAltavoz!=null){
			buttonVolverAhacer.setEnabled(enabled);
		}
		if(buttonCerrar!=null){
			buttonCerrar.setEnabled(enabled);
		}
	}

	
	/**
	 * The pass threshold is truncated: with 7 questions and a 50 percent setting, (int)(7 * 0.5) =
	 * 3 questions.
	 */
	public String getMensajeBienvenida() {
		StringBuffer mensaje = new StringBuffer();
		mensaje.append("- "+ getString(R.string.NumeroDePreguntas)+": " + listaPreguntas.size() + ".<br>");
		
		int numeroPreguntasAacertarParaAprobar = (int)(listaPreguntas.size()*(parametrosApp.getTantoPorCientoDePreguntasAacertarParaAprobar()/100.0));
		mensaje.append("- "+ getString(R.string.ParaAprobarElJuegoDebesAcertar)+": " + numeroPreguntasAacertarParaAprobar + " "+getString(R.string.preguntas)+".<br><br>");
		mensaje.append("       ¡¡  "+getString(R.string.Suerte)+" !! ");
		return mensaje.toString().toUpperCase();
	}
	
	
	/**
	 * comprobarRespuesta runs before the answer is stored. The next question loads one second
	 * later on the UI thread, so pregunta still refers to the answered question when setRespuesta
	 * is called here.
	 */
	public void onClickButtonA(View botton){  
		EfectosImagen.efectoVistaMiniAumentada(buttonA, 1.3f); 
		
		comprobarRespuesta("A", buttonA);
		
		//Colocamos la respuesta en el examen
		examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaA(), false);
		
	}
	
	public void onClickButtonB(View botton){ 
		EfectosImagen.efectoVistaMiniAumentada(buttonB, 1.3f); 
		comprobarRespuesta("B", buttonB);
		
		//Colocamos la respuesta en el examen
		examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaB(), false);
	}
	
	public void onClickButtonC(View botton){ 
		EfectosImagen.efectoVistaMiniAumentada(buttonC, 1.3f); 
		comprobarRespuesta("C", buttonC);
		
		//Colocamos la respuesta en el examen
		examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaC(), false);
	}
	
	public void onClickButtonD(View botton){  
		EfectosImagen.efectoVistaMiniAumentada(buttonD, 1.3f); 
		comprobarRespuesta("D", buttonD);
		
		//Colocamos la respuesta en el examen
		examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaD(), false);
	}
	
	/**
	 * One SoundPool with up to five streams holds every question's audio, keyed by its audio name.
	 * A resource name that getIdentifier cannot resolve returns 0 and is only logged, and load
	 * returning 0 marks a file that could not be loaded.
	 */
	@SuppressWarnings("deprecation")
	private void cargarAudios() {
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		audios = new HashMap<String, Integer>();
		int resID=0;
		//Cargamos el audio de cada pregunta
		for (int i = 0; i < listaPreguntas.size(); i++) {
			resID = getResources().getIdentifier(listaPreguntas.get(i).getAudio(), "raw", getPackageName());
			if(resID>0){
				int sonido = soundPool.load(this, resID, 0);
				if(sonido>0){
					// Questions sharing an audio name load it again, and the map keeps only the
					// last sound id.
					audios.put(listaPreguntas.get(i).getAudio(), sonido);
				}else{
					System.out.println("El archivo mp3 está corrupto: "+listaPreguntas.get(i).getAudio());
				}
			}else{
				 System.out.println("Falta el archivo mp3 de: "+listaPreguntas.get(i).getAudio());	
			}
		}
	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//Liberamos el SoundPool de los audios, que solo existe en el tipo 10
		if(soundPool!=null){
			soundPool.release();
		}
	}
		
	/**
	 * Carga la pregunta
	 */
	private void cargarPregunta() {
		//Miramos a ver si hemos llegado a la ultima pregunta
		if(examen.getNumeroPreguntas() - examen.getNumeroPreguntaActual()>0){
			//Aumentamos el numero de la pregunta actual
			examen.aumentarNumeroPregunta();
			// The question number is 1-based after the increment: with 5 questions, current 0
			// becomes 1 and index 0 is shown; at current 5 the difference is 0 and the else branch
			// ends the game.
			pregunta = listaPreguntas.get(examen.getNumeroPreguntaActual()-1);
			cargarImagen.cargarImagen(pregunta, foto, tipo_pantalla_preguntas);
			
			//Si es el juego de sonidos, añadimos el código para que se cargue el audio
			if(fichaMapa.getIdTipoJuego()==10){
				
				//Cargamos el audio
				Integer int_audio =audios.get(pregunta.getAudio());
				// A missing or unloaded audio leaves no entry in the map, so nothing plays.
				if(int_audio!=null){
					soundPool.play(int_audio, 1, 1, 1, 0, 1);
				}
				
				//Al pulsar la foto se vuelve a oir la pregunta
				foto.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener reads the field pregunta when tapped, so it always replays
						// the audio of the question currently on screen.
						Integer int_audio =audios.get(pregunta.getAudio());
						if(int_audio!=null){
							soundPool.play(int_audio, 1, 1, 1, 0, 1);
						}
					}
				});
			}
			
			String textoPregunta = getString(R.string.Pregunta).toUpperCase() +" "+examen.getNumeroPreguntaActual()+"/"+listaPreguntas.size()+": "+pregunta.getPregunta().toUpperCase() ;
        	textViewPregunta.setText(textoPregunta);
        	
        	//Texto de las pregunta2 si lo hubiera
        	if(pregunta.getPregunta2().equals("")){
        		textViewPregunta2.setVisibility(View.GONE);
        	}else{
        		textViewPregunta2.setText(Html.fromHtml("<b>"+pregunta.getPregunta2()+"</b>"));
        		textViewPregunta2.setVisibility(View.VISIBLE);
        		textViewPregunta2.getBackground().setAlpha(225);
        		if(pregunta.getPregunta2().length()>150){
        			textViewPregunta2.setTextSize(18f);
				}else if(pregunta.getPregunta2().length()>125){
        			textViewPregunta2.setTextSize(19f);
				}else if(pregunta.getPregunta2().length()>100){
        			textViewPregunta2.setTextSize(21f);
				}else{
        			textViewPregunta2.setTextSize(23f);
				}
        	}
        	
        	//Modificamos el tamaño de fuente de la pregunta si es muy grande
			if(textoPregunta.length()>150){
				textViewPregunta.setTextSize(15f);
			}else if(textoPregunta.length()>125){
				textViewPregunta.setTextSize(16f);				
			}else if(textoPregunta.length()>100){
				textViewPregunta.setTextSize(18f);				
			}else{
				textViewPregunta.setTextSize(20f);
			}
			
			
			//obtner el tipo de la respuesta
			if(pregunta.getRespuestasPosibles()[0].equals(STRING_RESPUESTA_CORRECTA) || pregunta.getRespuestasPosibles()[0].equals(STRING_RESPUESTA_INCORRECTA)){
				tipo_respuesta = TIPO_RESPUESTA_CORRECTA_INCORRECTA;
			}else{
				tipo_respuesta = TIPO_RESPUESTA_NORMAL;
			}
			
			
			if(tipo_respuesta == TIPO_RESPUESTA_CORRECTA_INCORRECTA){
				// Reordering must happen before the buttons are filled, because setRespuesta finds
				// the correct letter by comparing each option with the stored answer.
				reordenarRespuestasCorrectaIncorrecta();
			}
			

			setRespuesta(pregunta.getRespuestasPosibles()[0], pregunta.getTamRespuesta(), "A", buttonA);
			setRespuesta(pregunta.getRespuestasPosibles()[1], pregunta.getTamRespuesta(), "B", buttonB);
			setRespuesta(pregunta.getRespuestasPosibles()[2], pregunta.getTamRespuesta(), "C", buttonC);
			
			// With a layout that has no fourth button, a fourth option is never shown.
			if(buttonD!=null){
				setRespuesta(pregunta.getRespuestasPosibles()[3], pregunta.getTamRespuesta(), "D", buttonD);
			}
		
			//Desplazamos el scroll hasta arriba del todo
			scrollview.post(
					new Runnable() {
					    @Override
					    public void run() {
					        scrollview.fullScroll(ScrollView.FOCUS_UP);
					    }
					});
			
		 //No quedan mas preguntas
		}else{
			// isTerminado stops terminar, and so the ending sound and panel, from running twice
			// for one exam.
			if(!examen.isTerminado()){
				terminar();
			}
		}
		
	}

	/**
	 * Hides the button when respuesta is null. Otherwise it clears earlier text and side images,
	 * then shows the option as an image when idDrawables has a drawable for its formatted name, or
	 * as text. Sizes come from the screen width: at 1080 pixels an image button in layout 2 or 3
	 * is 270 + 10 = 280 pixels square, and a text button is 216 + 15 = 231.
	 */
	private void setRespuesta(String respuesta, int tamRespuesta, String opcion, Button button) {
		//Establecemos el fondo por defecto, sin color (defecto)
		button.setBackgroundResource(R.drawable.botton_secundario);

		//Imagenes arriba del todo
		int padding=10;
		if(respuesta!=null){
			int tamanoBoton = Utilidades.getScreenTam(this).widthPixels/4;
			button.setVisibility(View.VISIBLE);
			button.setText("");
			// Previous side images are removed because the same button is reused for every
			// question.
			Utilidades.setBotonConImagenAlaDerecha(button, null, 0);
			Utilidades.setBotonConImagenAlaIzquierda(button, null, 0);
			
			// A lookup miss can occur for a single option even in an image game, since idDrawables
			// only holds names whose drawable exists; that option falls back to text.
			Integer idDrawable = idDrawables.get(formateaTextoParaImagen(respuesta));
			if(idDrawable!=null){			
				Drawable drawable = Utilidades.getDrawable(this, idDrawable);
				
				if(drawable!=null){
					if(tipo_pantalla_preguntas==2){
						if(opcion.equals("A") || opcion.equals("C")){
							Utilidades.setBotonConImagenArriba(button, drawable, tamanoBoton);
						}else{
							Utilidades.setBotonConImagenArriba(button, drawable, tamanoBoton);
						}
					}else if(tipo_pantalla_preguntas==3){
						Utilidades.setBotonConImagenArriba(button, drawable, tamanoBoton);
					}else if(tipo_pantalla_preguntas==4){
						tamanoBoton = Utilidades.getScreenTam(this).widthPixels/5;
						Utilidades.setBotonConImagenArriba(button, drawable, tamanoBoton);
					}
					//Eliminamos el color de fondo
					button.setBackgroundColor(android.graphics.Color.TRANSPARENT);
				}else{
					tamanoBoton = Utilidades.getScreenTam(this).widthPixels/5;
					button.setText(respuesta);
					button.setTextSize(tamRespuesta);
					padding=15;
				}
			}else{
				//Parte de texto
				tamanoBoton = Utilidades.getScreenTam(this).widthPixels/5;
				button.setText(respuesta);
				button.setTextSize(tamRespuesta);
				padding=15;
			}
			LayoutParams params = (LayoutParams) button.getLayoutParams();
            params.width = tamanoBoton + padding;
            params.height = tamanoBoton + padding;
            button.setLayoutParams(params);
            button.requestLayout();
		}else{
			button.setVisibility(View.GONE);
		}
		
		//Padding igual o mayor si tiene imagen
		button.setPadding(padding,padding,padding,padding);
		
		//Quitamos la transparencia a los botones
		setAlphaBotones(button, 255);
				
		// The correct option is found by string equality with the question's answer, which is why
		// the reordered image names must match it exactly.
		if(pregunta.getRespuesta().equals(respuesta)){
			botonCorrecto=opcion;
		}else{
			button.setTextColor(Color.BLACK);
		}		
	}
	
	
	/**
	 * Sets the alpha of the button's four compound drawables (left, top, right, bottom) and skips
	 * empty slots; 60 dims the pressed option and 255 restores it.
	 */
	private void setAlphaBotones(Button button, int alpha) {
		for (int i = 0; i < 4; i++) {
			if (button.getCompoundDrawables()[i] != null) {
				button.getCompoundDrawables()[i].setAlpha(alpha);			
			}
		}
		
	}

	/**
	 * After this call the correct image is always option 0 (button A) and the incorrect one option
	 * 1 (button B), and the stored answer keeps one of the two names. The question object itself
	 * is changed, so the new order stays if the question is shown again.
	 */
	private void reordenarRespuestasCorrectaIncorrecta() {		
		//Comprobamos el orden de las respuestas
		if(pregunta.getRespuestasPosibles()[0].equals(STRING_RESPUESTA_INCORRECTA)){
			if(pregunta.getRespuesta().equals(STRING_RESPUESTA_INCORRECTA)){
				pregunta.setRespuesta(STRING_RESPUESTA_INCORRECTA);
			}else{
				pregunta.setRespuesta(STRING_RESPUESTA_CORRECTA);
			}
		}
		//La correcta siempre en la posición 0 y la incorrecta en la 1
		pregunta.getRespuestasPosibles()[0] = STRING_RESPUESTA_CORRECTA;
		pregunta.getRespuestasPosibles()[1] = STRING_RESPUESTA_INCORRECTA;
	}




	/**
	 * All buttons are disabled first so no second tap is scored while the result is shown. A wrong
	 * answer re-enables them so the player can try again on the same question. A correct one
	 * leaves them disabled until the next question is loaded.
	 */
	private void comprobarRespuesta(String opcion, Button button) {		
		//Deshabilitamos todos los botones
		setEnabledElements(false);

		//Ponemos la transparencia al boton pulsado
		setAlphaBotones(button, 60);
		
		if(opcion.equals(botonCorrecto)){
			button.setBackgroundResource(R.drawable.botton_acierto);
	    		
			publicarMensajeCorrecto(button);
			
			//Colocamos las respuestas acertadas
			if(!examen.isFallo(pregunta.getIdPregunta())){
				examen.addPreguntaAcertada();
			}
		}else{
			button.setBackgroundResource(R.drawable.botton_fallo);
			
			if(!examen.isFallo(pregunta.getIdPregunta())){
				examen.addPreguntaFallada();
				examen.addIdPreguntaFallada(pregunta.getIdPregunta());
			}			
			setEnabledElements(true);
		}
		
		actualizarPreguntasAcertadasFalladas();
	}
	
	
	
	/**
	 * Splits each count into tens and units and shows them as digit drawables, "v" plus digit for
	 * correct and "r" plus digit for failed, e.g. 23 correct gives "v2" and "v3". At 1080 pixels
	 * wide each digit is 54 by 108 pixels and each icon 108 by 108.
	 */
	public void actualizarPreguntasAcertadasFalladas(){
		
		int preguntasAcertadasDecenas = 0;
		int preguntasAcertadasUnidades = 0;		
		if(examen.getPreguntasAcertadas()>=10){
			preguntasAcertadasDecenas = examen.getPreguntasAcertadas()/10;						
			preguntasAcertadasUnidades = examen.getPreguntasAcertadas() - (preguntasAcertadasDecenas*10);
		}else{
			preguntasAcertadasUnidades = examen.getPreguntasAcertadas();
		}
		
		
		int preguntasFalladasDecenas = 0;
		int preguntasFalladasUnidades = 0;		
		if(examen.getPreguntasFalladas()>=10){
			preguntasFalladasDecenas = examen.getPreguntasFalladas()/10;						
			preguntasFalladasUnidades = examen.getPreguntasFalladas() - (preguntasFalladasDecenas*10);
		}else{
			preguntasFalladasUnidades = examen.getPreguntasFalladas();
		}
		
		
		int tamanoAncho = Utilidades.getScreenTam(this).widthPixels/20;
		int tamanoAlto = tamanoAncho * 2;

		imagenPreguntasAcertadas.setBackgroundResource(Utilidades.getIdDrawable(this, "ic_resp_correcta"));
		Utilidades.escalarView(imagenPreguntasAcertadas, tamanoAncho*2, tamanoAlto);
		
		imagenPreguntasAcertadasDecenas.setBackgroundResource(Utilidades.getIdDrawable(this, "v"+preguntasAcertadasDecenas));
		Utilidades.escalarView(imagenPreguntasAcertadasDecenas, tamanoAncho, tamanoAlto);
		
		imagenPreguntasAcertadasUnidades.setBackgroundResource(Utilidades.getIdDrawable(this, "v"+preguntasAcertadasUnidades));
		Utilidades.escalarView(imagenPreguntasAcertadasUnidades, tamanoAncho, tamanoAlto);
		
		imagenPreguntasFalladas.setBackgroundResource(Utilidades.getIdDrawable(this, "ic_resp_incorrecta"));
		Utilidades.escalarView(imagenPreguntasFalladas, tamanoAncho*2, tamanoAlto);
		
		imagenPreguntasFalladasDecenas.setBackgroundResource(Utilidades.getIdDrawable(this, "r"+preguntasFalladasDecenas));
		Utilidades.escalarView(imagenPreguntasFalladasDecenas, tamanoAncho, tamanoAlto);
		
		imagenPreguntasFalladasUnidades.setBackgroundResource(Utilidades.getIdDrawable(this, "r"+preguntasFalladasUnidades));
		Utilidades.escalarView(imagenPreguntasFalladasUnidades, tamanoAncho, tamanoAlto);
		
		//Si hemos acertado una mas, hacemos un efectazo
		if(preguntasAcertadas != examen.getPreguntasAcertadas()){
			EfectosImagen.efectoVistaMiniAumentada(imagenPreguntasAcertadas, 2f);
			EfectosImagen.efectoVistaMiniAumentada(imagenPreguntasAcertadasDecenas, 2f);
			EfectosImagen.efectoVistaMiniAumentada(imagenPreguntasAcertadasUnidades, 2f);			
			preguntasAcertadas=examen.getPreguntasAcertadas();
		}
		
		//Si hemos fallado una mas, hacemos un efectazo
		if(preguntasFalladas != examen.getPreguntasFalladas()){
			EfectosImagen.efectoVistaMiniAumentada(imagenPreguntasFalladas, 2f);
			EfectosImagen.efectoVistaMiniAumentada(imagenPreguntasFalladasDecenas, 2f);
			EfectosImagen.efectoVistaMiniAumentada(imagenPreguntasFalladasUnidades, 2f);
			preguntasFalladas=examen.getPreguntasFalladas();
		}
		
		
	}
	
	
	
	/**
	 * Mostramos el mensaje de correcto
	 */
	private void publicarMensajeCorrecto(Button boton) {
		int [] posiciones = new int[2];
		boton.getLocationOnScreen(posiciones);
		int positionX = posiciones[0];
		int positionY = posiciones[1];
		ElementoMapa elementoMapa = new ElementoMapa(1,"", positionX, positionY, boton.getWidth(), boton.getHeight());
		mostrarSolucionParcialCorrecta1opcion(elementoMapa, examen.getPreguntasAcertadas());
    	
		//Pasado un segundo cargamos la siguiente pregunta
	    Thread thread = new Thread() {
	        @Override
	        public void run() {
	            try {
	                // wait must be called while holding the thread's own monitor, hence the
	                // synchronized block, or it throws IllegalMonitorStateException.
	                synchronized (this) {
	                    wait(1000);
	                    // Views may only be changed on the UI thread, so loading the next question
	                    // is posted back to it.
	                    runOnUiThread(new Runnable() {
	                        @Override
	                        public void run() {
	                        	cargarPregunta();
	                        	// After the last question cargarPregunta has marked the exam
	                        	// finished, so the buttons stay disabled.
	                        	if(!examen.isTerminado()){
	                        		setEnabledElements(true);
	                        	}
	                        }
	                    });
	                }
	            } catch (InterruptedException e) {
	                e.printStackTrace();
	            }
	        }
	    };
	    thread.start();

	}

	
	
	/**
	 * Marks the exam finished before showing the result, so later calls to cargarPregunta do not
	 * end it again.
	 */
	private void terminar() {
		examen.setTerminado(true);
		
		//Miramos a ver si hemos aprobado o no
		if(examen.isAprobado(parametrosApp)){
			mostrarJuegoSolucionado();
		}else{
			mostrarJuegoNOSolucionado();
			
		}
		
	}

	
	
	/**
	 * Cargamos los datos
	 */
	protected void cargarDatosIntent() {

		// The data loads only once; when onCreate has loaded it, the call from
		// onRestoreInstanceState does nothing.
		if(listaPreguntas==null){
			listaPreguntas = (ArrayList<Pregunta>) this.getIntent().getSerializableExtra("listaPreguntas");
			
			
			//Si no vienen en el intent, cargamos los datos
			if(listaPreguntas==null){
				CargarDatos cargarDatos = new CargarDatos(this, parametrosApp);
				
				cargarDatos.cargarDatos();
				listaPreguntas = cargarDatos.getListaPreguntas();
				examen = cargarDatos.getExamen();
				titulo = cargarDatos.getTitulo();
				fichaMapa = cargarDatos.getFichaMapa();
			}else{
				examen = (Examen) this.getIntent().getSerializableExtra("examen");
				titulo = this.getIntent().getStringExtra("titulo");
				fichaMapa = (FichaMapa) this.getIntent().getSerializableExtra("fichaMapaSeleccionado");
			}

		}
	}
	
	//Evento al volver a pasar de una activity a otra
    @Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cargarDatosIntent();
        if(savedInstanceState !=null){
        	
        	//Retrocedemos una pregunta para volver a cargar la actual
        	if(examen.getNumeroPreguntaActual()>0){
        		// cargarPregunta increments the question number before showing it, so stepping
        		// back one redisplays the current question instead of skipping it.
        		examen.disminuirNumeroPregunta();
        	}
        	cargarPregunta();
        }
    }

	
	
	/**
	 * Plays the fail sound from MyJuegoActivity's pool, then waits two seconds on a background
	 * thread before showing the end panel on the UI thread with false.
	 */
	public void mostrarJuegoNOSolucionado() {
		if(reproducirSonido){
			super.soundPool.play(sonido_fallo, 1, 1, 1, 0, 1);
		}
				
		//Esperamos un par de segundos para que se vea el efecto del sonido y justo despues la foto del dedo de fin de juego
	    Thread thread = new Thread() {
	        @Override
	        public void run() {
	            try {
	                synchronized (this) {
	                    wait(2000);
	                    runOnUiThread(new Runnable() {
	                        @Override
	                        public void run() {
	                        	PanelesLayout.mostrarDedoFinJuego(MyPreguntasActivity.this, MyPreguntasActivity.this, parametrosApp, backgroundLayout01, false);
	                        }
	                    });
	                }
	            } catch (InterruptedException e) {
	                e.printStackTrace();
	            }
	        }
	    };
	    thread.start();
		
	}

	
	/**
	 * Like the fail ending, but with the long applause, the fireworks effect and the end panel
	 * shown with true.
	 */
	public void mostrarJuegoSolucionado() {
		if(reproducirSonido){
			super.soundPool.play(sonido_aplauso_largo, 1, 1, 1, 0, 1);
		}
		
		crearEfectoFuegosArtificiales();
		
		//Esperamos un par de segundos para que se vea el efecto del sonido y justo despues la foto del dedo de enhorabuena
	    Thread thread = new Thread() {
	        @Override
	        public void run() {
	            try {
	                synchronized (this) {
	                    wait(2000);
	                    runOnUiThread(new Runnable() {
	                        @Override
	                        public void run() {
	                        	PanelesLayout.mostrarDedoFinJuego(MyPreguntasActivity.this, MyPreguntasActivity.this, parametrosApp, backgroundLayout01, true);
	                        }	
	                    });
	                }
	            } catch (InterruptedException e) {
	                e.printStackTrace();
	            }
	        }
	    };
	    thread.start();

	}

	
	
	
	/**
	 * Devuelve el número máximo de respuestas de todas las preguntas
	 * @return
	 */
	private int getNumeroRespuestas(){
		int numeroRespuestas =0;
		for (Pregunta pregunta : listaPreguntas) {
			if(numeroRespuestas<pregunta.getNumeroRespuestas()){
				numeroRespuestas = pregunta.getNumeroRespuestas();
			}
		}
		return numeroRespuestas;
	}
	
	
	/**
	 * Comprueba si una pregunta tiene todas sus respuestas con imagenes asociadas, si es así todas sus respuestas deben de tener una imagen que coincida
	 * @return
	 */
	private boolean sonPreguntasConImagenesEnRespuesta() {
		idDrawables = new HashMap<String, Integer>();
		boolean salida=true;
		
		//Si el juego es de tipo 9, las respuestas no se buscan como imagenes
		if(fichaMapa.getIdTipoJuego()==9){
			salida = false;
		}else{
			for (Pregunta pregunta : listaPreguntas) {
				for (int j = 0; j < pregunta.getNumeroRespuestas(); j++) {
					String respuesta = pregunta.getRespuestasPosibles()[j];
					if(respuesta==null || respuesta.equals("")){
						continue;
					}
					int idDrawable = Utilidades.getIdDrawable(this, formateaTextoParaImagen(respuesta));
					if(idDrawable==0){
						salida=false;
					}else{
						idDrawables.put(formateaTextoParaImagen(respuesta), idDrawable);
					}
				}
			}
		}		
		return salida;
	}
	
		
	/**
	 * Returns true when no non-empty answer is longer than 50 characters; an empty list also gives
	 * true.
	 */
	private boolean tamanoRespuestaPequeno() {
		boolean salida=true;
		for (Pregunta pregunta : listaPreguntas) {
			for (int j = 0; j < pregunta.getNumeroRespuestas(); j++) {
				String respuesta = pregunta.getRespuestasPosibles()[j];
				if(respuesta==null || respuesta.equals("")){
					continue;
				}
				if(respuesta.length()>50){
					salida=false;
				}
			}
		}
		return salida;
	}


	/**
	 * Builds the drawable name for an answer. Words get the "palabra_" prefix and file names lose
	 * their extension: "perro.png" gives "perro" and "Niño pequeño" gives
	 * "palabra_nino_pequeno_primera_may". A single punctuation mark maps to a fixed name without
	 * the prefix.
	 */
	private String formateaTextoParaImagen(String textoEntrada) {
		//Eliminamos los espacios, los acentos y la eñe
		String texto = textoEntrada.toLowerCase();

		//Si es una respuesta de texto, le añadimos un prefijo al inicio
		if(!texto.contains(".jpg") && !texto.contains(".png")){
			// The prefix is added before the punctuation checks, but those cases replace the whole
			// text, so they never keep it.
			texto = "palabra_" + texto;
		}
		
		if(textoEntrada.equals(".")){
			texto = "punto";
		}else if(textoEntrada.equals(",")){
			texto = "coma";
		}else if(textoEntrada.equals(";")){
			texto = "punto_coma"; 
		}else if(textoEntrada.equals(":")){
			texto = "dos_puntos"; 
		}else if(textoEntrada.equals("¡")){
			texto = "signo_exclamacion_abre";
		}else if(textoEntrada.equals("!")){
			texto = "signo_exclamacion_cierre";
		}else if(textoEntrada.equals("¿")){
			texto = "signo_interrogacion_abre";
		}else if(textoEntrada.equals("?")){
			texto = "signo_interrogacion_cierre"; 
		}else{
			texto = texto.replace(".jpg", "");
			texto = texto.replace(".png", "");
			texto = texto.replace(" ", "_");
			texto = texto.replace("á", "a");
			texto = texto.replace("é", "e");
			texto = texto.replace("í", "i");
			texto = texto.replace("ó", "o");
			texto = texto.replace("ú", "u");
			texto = texto.replace("ü", "uu");
			texto = texto.replace("ñ", "n");			
			texto = texto.replace(",", "");

			//Miramos a ver si la letra mayúscula es la primera para indicarselo al nombre de la imagen
			if (textoEntrada.length()>0 && Character.isUpperCase(textoEntrada.charAt(0))) {
				texto = texto + "_primera_may";
			}
		}
		
		return texto;
	}



	@Override
	public void hacerAlFinalizarPublicidad() {
		
	}

	/**
	 * The activity is finished first, and the interstitial is shown only when one has finished
	 * loading.
	 */
	@Override
	public void hacerAlFinalizarJuego() {
		finish();
		 // Mostramos el interstitial
	    if (mInterstitialAd.isLoaded()) {
	    	mInterstitialAd.show();
	    } 
	}
	
}
