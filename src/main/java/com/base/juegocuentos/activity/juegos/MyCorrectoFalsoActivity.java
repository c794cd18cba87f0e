/*
 * Runs a true/false quiz on Android: each multiple-choice question is turned into a single
 * statement that the player marks with button A (true) or button B (false). cargarDatosIntent must
 * fill listaPreguntas, examen and titulo before the welcome message or any question is built. From
 * there, cargarPregunta converts and shows the next question, a button tap goes through
 * comprobarRespuesta to update the counts in examen, and siguientePregunta loads the next question
 * on the UI thread after a one-second pause. Once no questions remain, terminar checks the pass
 * mark and shows either the winning or the losing ending.
 */
package com.base.juegocuentos.activity.juegos;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.juegocuentos.R;
import com.base.juegocuentos.bd.FichasMapaDAO;
import com.base.juegocuentos.persistence.Examen;
import com.base.juegocuentos.persistence.Pregunta;
import com.base.juegocuentos.util.CargarDatos;
import com.base.juegocuentos.util.CargarImagen;
import com.base.juegocuentos.util.EfectosImagen;
import com.base.juegocuentos.util.PanelesLayout;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.Utilidades;

import java.util.ArrayList;

/**
 * Suppresses the lint warning because toUpperCase is called without a Locale on the title, the
 * welcome text and the question label.
 */
@SuppressLint("DefaultLocale")
public class MyCorrectoFalsoActivity extends MyJuegoActivity implements InterfazHabilitarVistas, InterfazPublicidadInterstitial {
	
	private TextView textSuperior;
	private TextView textViewPregunta;
	private TextView textViewPregunta2;
	private ImageView foto;
	private Button buttonA;
	private Button buttonB;
	private RelativeLayout backgroundLayout01;
	private ScrollView scrollview;
	
	private ImageView imagenPreguntasAcertadas;
	private ImageView imagenPreguntasAcertadasDecenas;
	private ImageView imagenPreguntasAcertadasUnidades;
	
	private ImageView imagenPreguntasFalladas;
	private ImageView imagenPreguntasFalladasDecenas;
	private ImageView imagenPreguntasFalladasUnidades;

	private Examen examen;
	private ArrayList<Pregunta> listaPreguntas;
	private Pregunta pregunta;
	/**
	 * "A" or "B": the button whose value matched the converted answer when the current question
	 * was shown.
	 */
	private String botonCorrecto;
	/**
	 * Answer text of the question as it was before conversion, shown in a toast when the displayed
	 * statement was false.
	 */
	private String respuestaCorrecta;
	/**
	 * Set by terminar; stops a second ending and stops the buttons being enabled again after the
	 * last question.
	 */
	private boolean testTerminado;
	private CargarImagen cargarImagen;
	private ParametrosApp parametrosApp;
	/**
	 * Last counts drawn by actualizarPreguntasAcertadasFalladas, kept so the counters only animate
	 * when a value has changed.
	 */
	private int preguntasAcertadas;
	private int preguntasFalladas;
	private String titulo;
	
	/**
	 * Marker values that convertirPreguntaEnCorrectoFalso writes into the answer fields of a
	 * question; setRespuesta and comprobarRespuesta compare against them.
	 */
	public static String STRING_RESPUESTA_CORRECTA = "respuesta_correcta";
	public static String STRING_RESPUESTA_INCORRECTA = "respuesta_incorrecta";
	
	int requestCode;
	
	/* Evento al ser lanzada la actividad */
    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, Class<?> classCargarInterstitialActivity) {
        // The superclass receives this activity both as the ad-interstitial handler and as the
        // view-enabling handler, so setEnabledElements and the ad callbacks below are called from
        // there.
        super.onCreate(savedInstanceState, parametrosApp, this, this);
        setContentView(R.layout.activity_correcto_falso);
        setParametrosJuego();
        this.parametrosApp = parametrosApp;
        
    	testTerminado = false;
    	
    	preguntasAcertadas = 0;
    	preguntasFalladas = 0;
        
        // Uses the parametrosApp argument directly, because the field is only used by methods
        // called later.
        cargarImagen = new CargarImagen(this, screenWidth, parametrosApp);
        
        ///////////////
        
        textSuperior = findViewById(R.id.textSuperior);
        textViewPregunta = findViewById(R.id.textViewPregunta);
        textViewPregunta2 = findViewById(R.id.textViewPregunta2);
        foto = findViewById(R.id.imagenPregunta);
        buttonA = findViewById(R.id.buttonA);
        buttonB = findViewById(R.id.buttonB);
        
        imagenPreguntasAcertadas = findViewById(R.id.imagenPreguntasAcertadas);
        imagenPreguntasAcertadasDecenas = findViewById(R.id.imagenPreguntasAcertadasDecenas);
        imagenPreguntasAcertadasUnidades = findViewById(R.id.imagenPreguntasAcertadasUnidades);
        
        imagenPreguntasFalladas = findViewById(R.id.imagenPreguntasFalladas);
        imagenPreguntasFalladasDecenas = findViewById(R.id.imagenPreguntasFalladasDecenas);
        imagenPreguntasFalladasUnidades = findViewById(R.id.imagenPreguntasFalladasUnidades);
        
        backgroundLayout01 = findViewById(R.id.background);
        
        ///////////////
        
        LinearLayout linearLayout = findViewById(R.id.franjaResultados);
        // An alpha of 255 makes the results strip fully opaque.
        linearLayout.getBackground().setAlpha(255);
        
        scrollview = findViewById(R.id.ScrlView);
        
        // Must run before the welcome message and cargarPregunta, since both read listaPreguntas,
        // examen and titulo.
        cargarDatosIntent();
        
        imagenPreguntasAcertadas.setBackgroundResource(Utilidades.getIdDrawable(this, "ic_resp_correcta"));
        imagenPreguntasFalladas.setBackgroundResource(Utilidades.getIdDrawable(this, "ic_resp_incorrecta"));
        
        // Only a fresh start shows the welcome panel and the first question; after recreation,
        // onRestoreInstanceState reloads the current question instead.
        if (savedInstanceState == null) {
	        PanelesLayout.mostrarLayoutBienvenida(this, this, titulo.toUpperCase(), getMensajeBienvenida());
	        cargarPregunta(); // CARGAR LA PRIMERA PREGUNTA
        }
        
        actualizarPreguntasAcertadasFalladas();
	}
    
	/* Para habilitar o deshabilitar elementos cuando se muestra publicidad */
	@Override
	public void setEnabledElements(boolean enabled) {
		// Only the two answer buttons are affected; the rest of the screen stays interactive while
		// an ad is showing.
		buttonA.setEnabled(enabled);
		buttonB.setEnabled(enabled);
	}
	
    public String getMensajeBienvenida() {
    	StringBuffer mensaje = new StringBuffer();
    	mensaje.append("- " + getString(R.string.NumeroDePreguntas) + ": " + listaPreguntas.size() + ".<br>");
    	// The pass threshold is truncated rather than rounded. For example, 10 questions at 75%
    	// gives 7.5, which becomes 7, and 12 questions at 75% gives 9.
    	int numeroPreguntasAacertarParaAprobar = (int)
    			(listaPreguntas.size() * (parametrosApp.getTantoPorCientoDePreguntasAacertarParaAprobar() / 100.0));
    	mensaje.append("- " + getString(R.string.ParaAprobarElJuegoDebesAcertar) + ": "+ numeroPreguntasAacertarParaAprobar + " " + getString(R.string.preguntas) + ".<br><br>");
    	mensaje.append("       ¡¡  " + getString(R.string.Suerte) + " !! ");
    	return mensaje.toString().toUpperCase();
	}

   /* Accion al pulsar uno de los 2 botones*/
    public void onClickButtonA(View botton) {
        // The answer is stored after the check. This still refers to the current question, because
        // the next question only replaces pregunta one second later on the UI thread. After
        // conversion, getRespuestaA holds the "correct" marker.
        comprobarRespuesta("A", buttonA);
        // Guardar la respuesta
        examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaA(), false); 
    }
    
    public void onClickButtonB(View botton) {
        comprobarRespuesta("B", buttonB);
        // Guardar la respuesta
        examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaB(), false);
    }

    /* Cargar una nueva pregunta a la aplicacion */
	private void cargarPregunta() {
		// The question counter is 1-based. With 10 questions and the counter at 9, the tenth
		// question (index 9) is loaded; at 10, the test ends instead.
		if (examen.getNumeroPreguntas() - examen.getNumeroPreguntaActual() > 0) {
			// CARGAR LA PREGUNTA
			examen.aumentarNumeroPregunta();
			pregunta = listaPreguntas.get(examen.getNumeroPreguntaActual() - 1);
			// Conversion changes the question's answers, so every check from here on works on the
			// two marker values.
			pregunta = convertirPreguntaEnCorrectoFalso(pregunta);
			
			// FORMATEO LA IMAGEN
	        if (!pregunta.getImagen().equals("")) {
	        	cargarImagen.cargarImagen(pregunta, foto, 2);			
	        } else if (parametrosApp.isBuscaImagenPorTexto()) { // BUSQUEDA EN IMAGENES POR TEXTO
				// Only for this one app abbreviation is an image looked up from the formatted
				// second sentence.
				if (parametrosApp.getSiglasAPPPro().equals("SN1ort")) {
					pregunta.setImagen(cargarImagen.formateaTextoOrtografia(pregunta.getPregunta2()));
					cargarImagen.cargarImagen(pregunta, foto, 2);			
				}		
				
	        	// When a picture is shown, the second sentence is cleared, so the check further
	        	// down hides its view.
	        	if (foto.getVisibility() == ImageView.VISIBLE) {
	        		pregunta.setPregunta2("");
	        		textViewPregunta2.setVisibility(TextView.GONE);
	        	} 
			}    
		
			// TITULO
			textSuperior.setText(getString(R.string.Pregunta).toUpperCase() + " " + examen.getNumeroPreguntaActual() + "/" + listaPreguntas.size());
			// The header size depends on the length of the game title, not on the question text.
			if (titulo.length() > 100) 
			      textSuperior.setTextSize(20);
			else 
				textSuperior.setTextSize(22);
		      
		    // Mostrar la pregunta
	        String textoPregunta = pregunta.getPregunta();
		    textViewPregunta.setText(Html.fromHtml(textoPregunta));
		    
		    
		    /* Mostrar la segunda frase de la pregunta */
		    if (pregunta.getPregunta2().equals("")) {
		    	textViewPregunta2.setVisibility(TextView.GONE);
		    } else {    
		    	textViewPregunta2.setText(Html.fromHtml("<b>" + pregunta.getPregunta2() + "</b>"));
		    	
		    	textViewPregunta2.setVisibility(TextView.VISIBLE);
		    	// An alpha of 225 leaves the background of the second sentence slightly
		    	// see-through.
		    	textViewPregunta2.getBackground().setAlpha(225); 
		    	// The longer the second sentence, the smaller its size.
		    	if (pregunta.getPregunta2().length() > 150) {
		    		textViewPregunta2.setTextSize(18);
		    	} else if (pregunta.getPregunta2().length() > 125) {
			    	  textViewPregunta2.setTextSize(19);
			    } else if (pregunta.getPregunta2().length() > 100) {
			    	  textViewPregunta2.setTextSize(21);
			    } else {
			    	  textViewPregunta2.setTextSize(23);
			    }
		    }
		    
		    // Longer text gets a smaller size. For example, a 130-character question falls into
		    // the over-125 band and gets size 16.
		    if (textoPregunta.length() > 150) {
		    	textViewPregunta.setTextSize(15);
		    } else if (textoPregunta.length() > 125) {
		    	textViewPregunta.setTextSize(16);
		    } else if (textoPregunta.length() > 100) {
		    	  textViewPregunta.setTextSize(18);
		    } else {
		    	  textViewPregunta.setTextSize(20);
		    }
		    
		    // Asignar las respuestas correctas e incorrectas a los botones
	        setRespuesta(pregunta.getRespuestaAoriginal(), "A", buttonA);
	        // Each call may set botonCorrecto, so after both calls it names whichever button's
	        // value equals the converted answer.
	        setRespuesta(pregunta.getRespuestaBoriginal(), "B", buttonB);
	        
	        // Mover la pantalla y que se vea la pregunta
	        scrollview.post(new Runnable() { 
	            // Posted so that the scroll to the top runs after the new texts have been laid
	            // out.
	            public void run() { 
	            	scrollview.fullScroll(ScrollView.FOCUS_UP);
	            } 
	        }); 	    	        
		} else {
			if (!testTerminado) {
				// AVISO DE TERMINADO
				terminar();
			}
		}

	}
	
	/* Coloca las respuestas de los botones */
	private void setRespuesta(String respuesta, String opcion, Button button) {
		// A null value hides the button completely. Otherwise the old text and image are cleared
		// first, and an image one fifth of the screen width is set only if the value is one of the
		// two markers.
		if (respuesta != null) { 
			button.setVisibility(Button.VISIBLE); 
			button.setText("");
			Utilidades.setBotonConImagenArriba(button, null, 0);
			if (respuesta.equals(STRING_RESPUESTA_CORRECTA))
				Utilidades.setBotonConImagenArriba(button, Utilidades.getDrawable(this, "respuesta_correcta"), Utilidades.getScreenTam(this).widthPixels / 5);
			else if (respuesta.equals(STRING_RESPUESTA_INCORRECTA))
				Utilidades.setBotonConImagenArriba(button, Utilidades.getDrawable(this, "respuesta_incorrecta"), Utilidades.getScreenTam(this).widthPixels / 5);
			
			if (pregunta.getRespuesta().equals(respuesta)) 
				botonCorrecto = opcion;
		} else {
			button.setVisibility(Button.GONE);
		}
		button.setBackgroundColor(Color.TRANSPARENT);
		button.setPadding(0, 10, 0, 0);
				
		// This sets the same botonCorrecto as the branch above. Buttons that don't match the
		// answer get black text.
		if (pregunta.getRespuesta().equals(respuesta)) {
			botonCorrecto = opcion;
		} else {
			button.setTextColor(Color.BLACK);
		}
	}
	
	/* Comprueba la respuesta */	
	private void comprobarRespuesta(String opcion, Button button) {
		// Both buttons stay disabled during the one-second pause, so a second tap can't be counted
		// twice; siguientePregunta enables them again.
		buttonA.setEnabled(false);
		buttonB.setEnabled(false);
		
		if (opcion.equals(botonCorrecto)) {
			button.setBackgroundResource(R.drawable.botton_acierto);
			
			// CONTAR EL NUMERO DE PREGUNTAS ACIERTAS
			if (!examen.isFallo(pregunta.getIdPregunta()))
				examen.addPreguntaAcertada();      	    							
		} else {
			button.setBackgroundResource(R.drawable.botton_fallo);
			// A miss is counted, and the question id recorded, only the first time examen marks
			// that question as failed. A question already marked as failed also adds nothing to
			// the hits.
			if (!examen.isFallo(pregunta.getIdPregunta())) {
				// CONTAR EL NUMERO DE PREGUNTAS FALLADAS
				examen.addPreguntaFallada();
				examen.addIdPreguntaFallada(pregunta.getIdPregunta());
			}
		}
		// When the displayed statement was false, a toast shows the real answer kept by
		// convertirPreguntaEnCorrectoFalso.
		if (pregunta.getRespuesta().equals(STRING_RESPUESTA_INCORRECTA)) {
			Toast.makeText(this, getString(R.string.RespuestaCorrecta) + ": " + respuestaCorrecta, Toast.LENGTH_SHORT).show();
		}
		
		// Llamar a la siguiente pregunta
		siguientePregunta();		
		
		actualizarPreguntasAcertadasFalladas();
	}
	
	public void actualizarPreguntasAcertadasFalladas() {
	    // Each count is split into tens and units, each drawn from a digit image. For example, 23
	    // hits load "v2" and "v3", and 7 misses load "r0" and "r7".
	    int preguntasAcertadasDecenas = 0;
	    int preguntasAcertadasUnidades;
	    if (examen.getPreguntasAcertadas() >= 10) {
	    	preguntasAcertadasDecenas = examen.getPreguntasAcertadas() / 10;
	    	preguntasAcertadasUnidades = examen.getPreguntasAcertadas() - preguntasAcertadasDecenas * 10;
	    } else {
	    	preguntasAcertadasUnidades = examen.getPreguntasAcertadas();
	    }
	    
	    int preguntasFalladasDecenas = 0;
	    int preguntasFalladasUnidades;
	    if (examen.getPreguntasFalladas() >= 10) {
	    	preguntasFalladasDecenas = examen.getPreguntasFalladas() / 10;
	    	preguntasFalladasUnidades = examen.getPreguntasFalladas() - preguntasFalladasDecenas * 10;
	    } else {
	    	preguntasFalladasUnidades = examen.getPreguntasFalladas();
	    }
	    
	    // Each digit is a twentieth of the screen width and twice as tall. On a 1080-pixel-wide
	    // screen that is 54x108, and the icon next to it is 108x108.
	    int tamanoAncho = Utilidades.getScreenTam(this).widthPixels / 20;
	    int tamanoAlto = tamanoAncho * 2;
	    
	    // PREGUNTAS ACERTADAS
	    Utilidades.escalarView(imagenPreguntasAcertadas, tamanoAncho * 2, tamanoAlto);
	    imagenPreguntasAcertadasDecenas.setBackgroundResource(Utilidades.getIdDrawable(this, "v" + preguntasAcertadasDecenas)); 
		Utilidades.escalarView(imagenPreguntasAcertadasDecenas, tamanoAncho, tamanoAlto);
		imagenPreguntasAcertadasUnidades.setBackgroundResource(Utilidades.getIdDrawable(this, "v" + preguntasAcertadasUnidades));
		Utilidades.escalarView(imagenPreguntasAcertadasUnidades, tamanoAncho, tamanoAlto);
		
		// PREGUNTAS FALLADAS	    
		Utilidades.escalarView(imagenPreguntasFalladas, tamanoAncho * 2, tamanoAlto);
		imagenPreguntasFalladasDecenas.setBackgroundResource(Utilidades.getIdDrawable(this, "r" + preguntasFalladasDecenas));
		Utilidades.escalarView(imagenPreguntasFalladasDecenas, tamanoAncho, tamanoAlto);
		imagenPreguntasFalladasUnidades.setBackgroundResource(Utilidades.getIdDrawable(this, "r" + preguntasFalladasUnidades));
		Utilidades.escalarView(imagenPreguntasFalladasUnidades, tamanoAncho, tamanoAlto);

		// Animates only when a count differs from the last one drawn. The fields start at 0, so a
		// restored non-zero count animates on the first call.
		if (preguntasAcertadas != examen.getPreguntasAcertadas()) {
			EfectosImagen.efectoVistaMiniAumentada(imagenPreguntasAcertadas, 2);
			EfectosImagen.efectoVistaMiniAumentada(imagenPreguntasAcertadasDecenas, 2);
			EfectosImagen.efectoVistaMiniAumentada(imagenPreguntasAcertadasUnidades, 2);
			preguntasAcertadas = examen.getPreguntasAcertadas();
		}
		if (preguntasFalladas != examen.getPreguntasFalladas()) {
			EfectosImagen.efectoVistaMiniAumentada(imagenPreguntasFalladas, 2);
			EfectosImagen.efectoVistaMiniAumentada(imagenPreguntasFalladasDecenas, 2);
			EfectosImagen.efectoVistaMiniAumentada(imagenPreguntasFalladasUnidades, 2);
			preguntasFalladas = examen.getPreguntasFalladas();
		}
	}
	
	
	/* Cargar la siguiente pregunta */	
	private void siguientePregunta() {
		// A background thread is used so the one-second wait never blocks the UI thread.
		Thread thread = new Thread()
		   {
			   @Override
			   public void run() {
			      try {
			         // Object.wait needs the thread's own monitor, hence the synchronized block on
			         // the Thread object.
			         synchronized(this) {
			            wait(1000);
			            runOnUiThread(new Runnable() {
			               @Override
			               public void run() {
			     	        	cargarPregunta();
			               
			            		// Buttons are enabled again unless that was the last question and
			            		// cargarPregunta has ended the test.
			            		if (!testTerminado) {
			            		    buttonA.setEnabled(true);
			            			buttonB.setEnabled(true);
			            		}
			             	}
			            });
			         }
			      } catch (InterruptedException e) {
			         // If the thread is interrupted, the next question is never loaded and the
			         // buttons stay disabled.
			         e.printStackTrace();
			      }
			   }
			};
			thread.start();
	
		
	}	
		
  	private void terminar() {
  	    // The flag is set first so that cargarPregunta and siguientePregunta see the test as
  	    // finished straight away.
  	    testTerminado = true;
  	    // Passing is decided by examen against the percentage in parametrosApp, the same setting
  	    // used for the threshold in the welcome message.
  	    if (examen.isAprobado(parametrosApp)) {
  	    	mostrarJuegoSolucionado();  	    	
  	    } else {
  	    	if (reproducirSonido)
  	    		soundPool.play(sonido_fallo, 1, 1, 1, 0, 1f);
  	    	PanelesLayout.mostrarJuegoNoSolucionado(this, this, parametrosApp); 
  	    }
	}
	
	protected void cargarDatosIntent() {
		// The null check makes repeated calls (from onCreate and then onRestoreInstanceState) keep
		// the data already loaded. The intent list, exam and title are used if present; otherwise
		// CargarDatos loads them.
		if (listaPreguntas == null) {
			// When the intent carries a question list, the exam and the title are also expected in
			// the "examen" and "titulo" extras.
			listaPreguntas = (ArrayList<Pregunta>) getIntent().getSerializableExtra("listaPreguntas");
			if (listaPreguntas == null) {
				CargarDatos cargarDatos = new CargarDatos(this, parametrosApp);
				cargarDatos.cargarDatos();
				listaPreguntas = cargarDatos.getListaPreguntas();
				examen = cargarDatos.getExamen();
				titulo = cargarDatos.getTitulo();
			} else {
				examen = (Examen) getIntent().getSerializableExtra("examen");
				titulo = getIntent().getStringExtra("titulo");
			}
		}
			
	}
	
	/* Restore the UI state */
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	    super.onRestoreInstanceState(savedInstanceState);
	    cargarDatosIntent();
	    if (savedInstanceState != null) {
	    	// The counter is stepped back so that cargarPregunta, which steps it forward again,
	    	// shows the same question. For example, a counter of 4 becomes 3 and index 3, the
	    	// fourth question, is loaded again. At 0 it is left alone.
	    	if (examen.getNumeroPreguntaActual() > 0) {
				examen.disminuirNumeroPregunta();
			}
			cargarPregunta();
	    }
	}

	// PARA SI EL JUEGO ES DE TIPO CORRECTO O FALSO, LO CAMBIAMOS A ESE TIPO
	// EN CASO CONTRARIO SOLO SE RECIBE UNA PREGUNTA NORMAL Y SE TRANSFORMA
	// EN UNA DE CORRECTO O FALSO
	public Pregunta convertirPreguntaEnCorrectoFalso(Pregunta pregunta) {
		// The Pregunta passed in is changed through its setters and the same object is returned,
		// so the entry in listaPreguntas is changed too.
		respuestaCorrecta = pregunta.getRespuesta();
		// CALCULAR SI LA RESPUESTA SERA CORRECTA O INCORRECTA
		int numero = Utilidades.getNumeroAzar(2, 0);
		boolean esRespuestaCorrecta;
		// Only a result of 1 makes the displayed statement true.
		if (numero == 1) {
			esRespuestaCorrecta = true;
		} else {
			esRespuestaCorrecta = false;
		}
		
			// For a true statement, the second sentence becomes the option that matches the
			// answer. For a false one it becomes a different option: B when the answer was A, and
			// A otherwise. If the answer matches none of the four options, the second sentence is
			// left unchanged.
			if (pregunta.getRespuesta().equals(pregunta.getRespuestaA())) {
				if (esRespuestaCorrecta) {
					pregunta.setPregunta2(pregunta.getRespuestaA());
				} else {
					pregunta.setPregunta2(pregunta.getRespuestaB());
				}			
			} else if (pregunta.getRespuesta().equals(pregunta.getRespuestaB())) {
				if (esRespuestaCorrecta) {
					pregunta.setPregunta2(pregunta.getRespuestaB());
				} else {
					pregunta.setPregunta2(pregunta.getRespuestaA());
				}
			} else if (pregunta.getRespuesta().equals(pregunta.getRespuestaC())) {
				if (esRespuestaCorrecta) {
					pregunta.setPregunta2(pregunta.getRespuestaC());
				} else {
					pregunta.setPregunta2(pregunta.getRespuestaA());
				}
			} else if (pregunta.getRespuesta().equals(pregunta.getRespuestaD())) {
				if (esRespuestaCorrecta) {
					pregunta.setPregunta2(pregunta.getRespuestaD());
				} else {
					pregunta.setPregunta2(pregunta.getRespuestaA());
				}
			}
			// AHORA ASIGNAMOS LA RESPUESTA CORRECTA
			if (esRespuestaCorrecta) {
				pregunta.setRespuesta(STRING_RESPUESTA_CORRECTA);
			} else {
				pregunta.setRespuesta(STRING_RESPUESTA_INCORRECTA);
			}
			// From now on, button A always stands for "correct" and button B for "incorrect". C
			// and D are emptied because only two choices remain.
			pregunta.setRespuestaA(STRING_RESPUESTA_CORRECTA);
			pregunta.setRespuestaB(STRING_RESPUESTA_INCORRECTA);
			pregunta.setRespuestaC("");
			pregunta.setRespuestaD("");
		return pregunta;
	}	
	
	// ******************************
	// 			-- METODOS --
	// ******************************
	public void mostrarJuegoSolucionado() {
		if (reproducirSonido)
			soundPool.play(sonido_aplauso_largo, 1, 1, 1, 0, 1f);
		crearEfectoFuegosArtificiales();
		
		// HABILITAR LAS FICHAS ESPECIALES SI TODAS LAS DEMAS ESTAN COMPLETADAS
		FichasMapaDAO fichasMapaDAO = new FichasMapaDAO(this);
		// Special tiles are unlocked only when the database has their column and every non-special
		// tile is already completed.
		if (fichasMapaDAO.existeColumnaFichaEspecial() && fichasMapaDAO.todasLasFichasNoEspecialesEstanCompletadas())
			fichasMapaDAO.marcarTodasFichasEspecialesComoDisponibles();
		
		// The end-of-game panel appears two seconds later, after the applause and fireworks have
		// started, and is posted back to the UI thread.
		Thread thread = new Thread()
		{
			@Override
			public void run() {
				try {
					synchronized(this) {
						wait(2000);
						runOnUiThread
						(
								new Runnable() {
									@Override
									public void run() {
										PanelesLayout.mostrarDedoFinJuego(MyCorrectoFalsoActivity.this, MyCorrectoFalsoActivity.this, parametrosApp, backgroundLayout01, true);
									}
								}
						);
					}
				}
				catch(InterruptedException e)
				{
					e.printStackTrace();
				}           
			}
		};
		thread.start();
	}

    /* *****************************************
     *     ---   PUBLICIDAD INTERSTITIAL ---
     *******************************************/

	@Override
	public void hacerAlFinalizarPublicidad() { }


	@Override
	public void hacerAlFinalizarJuego() {
		finish();
        // The activity is finished first, and the interstitial is shown only if it has already
        // finished loading; otherwise no ad is shown.
        if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}  		
	}


	
}
