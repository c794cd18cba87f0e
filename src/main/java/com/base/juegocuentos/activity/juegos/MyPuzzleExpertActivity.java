package com.base.juegocuentos.activity.juegos;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.base.juegocuentos.R;
import com.base.juegocuentos.bd.PuzzleDAO;
import com.base.juegocuentos.persistence.FichaMapa;
import com.base.juegocuentos.persistence.PiezaPuzzle;
import com.base.juegocuentos.persistence.Puzzle;
import com.base.juegocuentos.util.PanelesLayout;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.Utilidades;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("ClickableViewAccessibility")
public class MyPuzzleExpertActivity extends MyJuegoActivity implements InterfazHabilitarVistas, InterfazPublicidadInterstitial {

	private boolean yaPublicado;
	private Puzzle puzzle;
	private RelativeLayout cuerpoCentral;
	private Set<PiezaPuzzle> piezasDePuzzlesLateralAmover;
	private Map<String, Button> imagenesPiezasDePuzzlesLateralAmover;
	private List<Button> imagenesCentralesTransparentes;
	private int anchoPiezaPuzzle, altoPiezaPuzzle, margenPantalla;
	private int posicionXimagenOriginal, posicionYimagenOriginal;
	private int numeroRespuestasCorrectas;
	private SeekBar seekBar = null;
	private float anteriorNivelTransparencia;
	private String textoSuperior;
	private FichaMapa fichaMapa;
	private Rect dimensionesPantalla;

	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp,
			Class<?> classCargarInterstitialActivity, Class<?> classDestinoCuentoActivity) {
		super.onCreate(savedInstanceState, parametrosApp, this, this);
		setContentView(R.layout.activity_puzzle_expert);
		
		// Aquí se establecen los items de los parametrosApp propios del juego
		setParametrosJuego();
		
		margenPantalla = 3;
		yaPublicado = false;
		
		// The extra must be present, since its game id selects the puzzle.
		fichaMapa = (FichaMapa) getIntent().getSerializableExtra("fichaMapaSeleccionado");
		
		PuzzleDAO puzzleDAO = new PuzzleDAO(this, parametrosApp);
		puzzle = puzzleDAO.getPuzzle(fichaMapa.getIdJuego());
		puzzle.crearPiezasPuzzles();

		backgroundLayout01 = findViewById(R.id.background);
		cuerpoCentral = findViewById(R.id.cuerpoCentral);

		imagenesCentralesTransparentes = new ArrayList<Button>();
		seekBar = findViewById(R.id.seekBar);
		numeroRespuestasCorrectas = 0;
		anteriorNivelTransparencia = parametrosApp.getNivelTransparenciaInicial();

		textoSuperior = "";
		
		
		// Si hay textos
		if (parametrosApp.isTienenLosJuegosTextos()) {
			// Lines are joined with <br> because the text is rendered through Html.fromHtml.
			for (int i=0 ; i < puzzle.getTextos().size(); i++)
				textoSuperior += (puzzle.getTextos().get(i) + "<br>");
			
			buttonTexto.setText(Html.fromHtml(textoSuperior));
			
			// ponemos la visibilidad del boton de los textos a "visible" y no mostramos la barra de nivel
			buttonTexto.setVisibility(View.VISIBLE);
			seekBar.setVisibility(View.GONE);
		} 
		// Si no hay textos
		else {
			seekBar
					.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
						@Override
						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {
							// Only user drags apply here, so the setProgress calls in verLamina do
							// not trigger a second transparency change.
							if (fromUser)
								actualizarTransparenciasImagenesCentrales(progress);
						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
						}

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
						}
					});

			// ponemos la visibilidad del boton de los textos a "no visible" y mostramos la barra de nivel
			buttonTexto.setVisibility(View.GONE);
			seekBar.setVisibility(View.VISIBLE);
		}
		
		// Escalamos el boton de la lamina
		Button buttonLaminaVisible = findViewById(R.id.buttonLaminaVisible);
		// The sheet button is made square, one fifteenth of the screen width per side.
		Utilidades.escalarView(buttonLaminaVisible, (screenWidth / 15), (screenWidth / 15));		
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus changes more than once, and sizes are only measured once the window has focus, so
		// this flag makes the board get built on the first focus only.
		if (!yaPublicado) {
			
			yaPublicado = true;

			// Obtenemos las dimensiones del la barra superior de botones
			LinearLayout barraBotoneraSuperiorJuegos = findViewById(R.id.barraBotoneraSuperiorJuegos);
			Rect recuadroBarraBotoneraSuperiorJuegos = new Rect();
			barraBotoneraSuperiorJuegos.getDrawingRect(recuadroBarraBotoneraSuperiorJuegos);
			int posicionComienzoContenido = recuadroBarraBotoneraSuperiorJuegos.bottom;
			
			// Three extra widths are reserved: two for the side columns and one for spacing. For
			// example, 1200 px across 4 pieces gives 1200 / 7 = 171.
			anchoPiezaPuzzle = screenWidth / (puzzle.getNumeroPiezasAncho() + 3); // 2parte izquierda + 1parte derecha			
			
			// One pixel per row is subtracted for the 1 px gaps. For example, (800 - 100 - 3 - 4)
			// / 4 = 173 for a bar ending at 100 and 4 rows.
			altoPiezaPuzzle = (screenHeight - posicionComienzoContenido - margenPantalla
					- puzzle.getNumeroPiezasAlto())
					/ puzzle.getNumeroPiezasAlto();
			
			// The board starts after the margin, three piece widths and 3 px. For example, 3 + 3 *
			// 171 + 3 = 519.
			posicionXimagenOriginal = (margenPantalla) + (anchoPiezaPuzzle * 3) +3;
			posicionYimagenOriginal = posicionComienzoContenido + 2;
			
			// The drag area is the screen shrunk by one piece, so a dragged piece does not pass
			// the screen's right or bottom edge.
			if (dimensionesPantalla == null)
				dimensionesPantalla = new Rect(
						0,
						0,
						screenWidth - anchoPiezaPuzzle,
						screenHeight - altoPiezaPuzzle);

			
			// Gestionamos el puzzle
			setEstablacerCuerpoCentral();
			// Order matters: solution rectangles are assigned by position in the unshuffled list,
			// and crearPiezasDePuzzlesLateralAmover shuffles that list afterwards.
			generarPiezasTransparentes();
			crearPiezasDePuzzlesLateralAmover(); // rellenamos los arrays
			actualizarPiezasDePuzzlesLateralAmover(); // actualiza la posicion y
														// visibilidad de cada
														// elemento
			
			// Publicamos el cuadro con las instrucciones
			publicarInstrucciones(0, posicionComienzoContenido + anchoPiezaPuzzle / 2, cuerpoCentral, getString(R.string.InstruccionesPuzzleMove), true);
		}
	}

	// ----------------------------------------------------------------------------------------------------------
	// ------------ JUEGO ---------------------------------------------
	// ----------------------------------------------------------------------------------------------------------

	@SuppressWarnings("deprecation")
	private void setEstablacerCuerpoCentral() {
		// The template is looked up by grid size, for example plantilla_4_3; when no drawable
		// matches, the id is 0.
		String nombrePlantillaPuzzle = "plantilla_" + puzzle.getNumeroPiezasAncho() + "_"
				+ puzzle.getNumeroPiezasAlto();
		int idDrawable = Utilidades.getIdDrawable(this, nombrePlantillaPuzzle);

		if (idDrawable == 0) {
			// si es true significa que no se encontro la imagen
			cuerpoCentral.setBackgroundColor(Color.GRAY);
		} else {
			cuerpoCentral.setBackgroundResource(Utilidades.getIdDrawable(this,
					nombrePlantillaPuzzle));
		}

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cuerpoCentral.getLayoutParams();
		params.leftMargin = posicionXimagenOriginal;
		params.topMargin = posicionYimagenOriginal;
		params.width = screenWidth - posicionXimagenOriginal;
		params.height = screenHeight - posicionYimagenOriginal;

		cuerpoCentral.setLayoutParams(params);
		cuerpoCentral.requestLayout();
	}

	private void generarPiezasTransparentes() {
		
		int x = posicionXimagenOriginal;
		int y = posicionYimagenOriginal + 1;
		
		Rect rectangulo;
		int i = 0;
		for (int j = 0; j < puzzle.getNumeroPiezasAlto(); j++) {
			x = posicionXimagenOriginal;
			for (int k = 0; k < puzzle.getNumeroPiezasAncho(); k++) {
				rectangulo = new Rect(x, y, x + anchoPiezaPuzzle, y + altoPiezaPuzzle);
				puzzle.getPiezasPuzzle().get(i).setPosicionesSolucion(rectangulo);
				imagenesCentralesTransparentes.add(generarPiezaTransparente(i, rectangulo));
				// 1 px gap between columns; rows below use the same gap.
				x = x + anchoPiezaPuzzle + 1; // le sumamos 1 pixel por el margen
				i++;
			}
			y = y + altoPiezaPuzzle + 1; // le sumamos 1 pixel por el margen
		}
	}

	private Button generarPiezaTransparente(int numeroImagen, Rect ubicacion) {
		Button boton_solucion = new Button(this);
		boton_solucion.setBackgroundResource(Utilidades.getIdDrawable(this,
				puzzle.getPiezasPuzzle().get(numeroImagen).getNombreImagen().replace(".jpg", "")));
		addContentView(boton_solucion, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		// obtenemos los params del objeto que queremos gestionar
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) boton_solucion.getLayoutParams();
		params.leftMargin = ubicacion.left; // establecemos el margen izquierdo
		params.topMargin = ubicacion.top; // establecemos el margen superior
		params.width = anchoPiezaPuzzle;
		params.height = altoPiezaPuzzle;
		params.gravity = Gravity.LEFT|Gravity.TOP ;

		boton_solucion.setLayoutParams(params); // aplicamos los nuevos parametros
		boton_solucion.requestLayout(); // hacemos re-calculo

		// With fillAfter the faded alpha stays on after the animation ends; the board goes from
		// opaque to the start level over 5 s.
		Animation animacion = new AlphaAnimation(1.00f, anteriorNivelTransparencia); // start and stop alpha
														// values
		animacion.setDuration(5000); // duration: i.e., how long the animation takes
		animacion.setFillAfter(true); // keep animation after it's over

		boton_solucion.startAnimation(animacion);

		return boton_solucion;
	}

	private void crearPiezasDePuzzlesLateralAmover() {
		piezasDePuzzlesLateralAmover = new HashSet<PiezaPuzzle>();
		imagenesPiezasDePuzzlesLateralAmover = new HashMap<String, Button>();
		
		// Desordenamos las imagenes
		puzzle.setPiezasPuzzle(desordenarPiezas(puzzle.getPiezasPuzzle()));

		for (int j = 0; j < puzzle.getNumeroPiezasPuzzle(); j++) {
			final PiezaPuzzle piezaPuzzle = new PiezaPuzzle(puzzle.getPiezasPuzzle().get(j));
			piezasDePuzzlesLateralAmover.add(piezaPuzzle);

			// preparamos estas imagenes para desplazarlas
			final Button boton = new Button(this);
			
			boton.setBackgroundDrawable(Utilidades.getDrawable(this, piezaPuzzle.getNombreImagen().replace(".jpg", "")));
			addContentView(boton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			
			// establecemos para el objeto "boton" un listener para el evento "OnTouch"
			boton.setOnTouchListener(new View.OnTouchListener() {
				// Distancia del dedo a la esquina superior izquierda de la pieza, tomada al pulsar
				int desplazamientoX, desplazamientoY;
				public boolean onTouch(View v, MotionEvent event) {
					// Returning true below consumes ACTION_DOWN, which is what lets this view
					// receive the MOVE and UP events that follow.
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// The dragged piece is brought to the front so it draws above the other
						// pieces.
						boton.bringToFront();
						FrameLayout.LayoutParams paramsInicio = (FrameLayout.LayoutParams) boton.getLayoutParams();
						desplazamientoX = (int) event.getRawX() - paramsInicio.leftMargin;
						desplazamientoY = (int) event.getRawY() - paramsInicio.topMargin;
						break;
					case MotionEvent.ACTION_MOVE:
						// dejamos mover la imagen SOLO si está totalmente dentro del cuadro
						if (dimensionesPantalla.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {

							// obtenemos los params del objeto que queremos gestionar
							FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) boton
									.getLayoutParams();
							// The piece keeps the distance to the finger it had on ACTION_DOWN.
							params.leftMargin = (int) event.getRawX() - desplazamientoX; // establecemos el coordenada izquierda
							params.topMargin = (int) event.getRawY() - desplazamientoY; // establecemos el coordenada superior
							boton.setLayoutParams(params); // aplicamos los nuevos parametros
						}
						break;
					case MotionEvent.ACTION_UP:
						comprobar(boton, piezaPuzzle);
						break;
					}
					return true;
				}
			});

			// ponemos la visibilidad de la imagen a "no visible"
			boton.setVisibility(View.INVISIBLE);

			// Buttons are keyed by image name, so each piece needs a unique name or an earlier
			// button is replaced.
			imagenesPiezasDePuzzlesLateralAmover.put(piezaPuzzle.getNombreImagen(), boton);
		}
	}

	private void actualizarPiezasDePuzzlesLateralAmover() {

		int posicionX = margenPantalla;
		int posicionY = posicionYimagenOriginal - 2;

		// The panel is refreshed only while at least two full columns of pieces remain; below
		// that, the remaining pieces keep their last positions.
		if (piezasDePuzzlesLateralAmover.size() >= puzzle.getNumeroPiezasAlto() * 2) {

			for (int j = 0; j < 2; j++) {
				for (int i = 0; i < puzzle.getNumeroPiezasAlto(); i++) {

					// A HashSet has no insertion order, so which pieces fill the side panel
					// depends on hash order, not on the shuffle.
					PiezaPuzzle piezaPuzzle = (PiezaPuzzle) piezasDePuzzlesLateralAmover.toArray()[i + (puzzle.getNumeroPiezasAlto() * j)];
					
					Button boton = imagenesPiezasDePuzzlesLateralAmover.get(piezaPuzzle.getNombreImagen());
					
					
					// Hacemos visible la imagen
					boton.setVisibility(View.VISIBLE);
					
					piezaPuzzle.setPosicionesOriginal(posicionX, posicionY, anchoPiezaPuzzle, altoPiezaPuzzle);
					
					// obtenemos los params del objeto que queremos gestionar
					
					FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) boton.getLayoutParams();
					params.leftMargin = piezaPuzzle.getRecuadroOriginal().left; // establecemos el margen izquierdo
					params.topMargin = piezaPuzzle.getRecuadroOriginal().top; // establecemos el margen superior
					params.width = piezaPuzzle.getRecuadroOriginal().width();
					params.height = piezaPuzzle.getRecuadroOriginal().height();
					params.gravity = Gravity.LEFT|Gravity.TOP ;
					
					boton.setLayoutParams(params); // aplicamos los nuevos parametros
					boton.requestLayout(); // hacemos re-calculo					
					
					posicionY = posicionY + altoPiezaPuzzle + margenPantalla;
					
				}
				posicionX = posicionX + anchoPiezaPuzzle + 1;
				posicionY = posicionYimagenOriginal;
			}
		}
	}

	// --------------------------------------------------------------
	// -------- METODOS ---------------
	// --------------------------------------------------------------

	public void actualizarTransparenciasImagenesCentrales(float progress) {
		for (int i = 0; i < imagenesCentralesTransparentes.size(); i++) {
			// Progress 0..100 maps to alpha 0..1, for example 40 gives 0.4; each run starts from
			// the last level so the change is continuous.
			Animation animacion = new AlphaAnimation(anteriorNivelTransparencia,
					progress / 100); // start and stop alpha values
			// One millisecond, so the new level shows at once.
			animacion.setDuration(1); // duration: i.e., how long the animation takes
			animacion.setFillAfter(true); // keep animation after it's over

			imagenesCentralesTransparentes.get(i).startAnimation(animacion);
		}
		anteriorNivelTransparencia = progress / 100;
	}

	public void verLamina(View botton) {
		// A fully opaque image means the preview is on, so this press restores the starting level
		// instead.
		if (anteriorNivelTransparencia == 1f) {
			actualizarTransparenciasImagenesCentrales(parametrosApp.getNivelTransparenciaInicial() * 100);
			if (!parametrosApp.isTienenLosJuegosTextos()) {
				seekBar.setProgress((int) (parametrosApp.getNivelTransparenciaInicial() * 100));
			}
		} else {
			actualizarTransparenciasImagenesCentrales(100);

			if (!parametrosApp.isTienenLosJuegosTextos()) {
				seekBar.setProgress(100);
			}
			
			Thread timerThread = new Thread() {
				public void run() {
					try {
						// wait() needs the object's monitor; here it acts as a 5 s delay off the
						// UI thread, and the view changes go back through runOnUiThread.
						synchronized (this) {
							wait(5000);

							runOnUiThread(new Runnable() {
								public void run() {

									actualizarTransparenciasImagenesCentrales(parametrosApp.getNivelTransparenciaInicial() * 100);
									if (!parametrosApp.isTienenLosJuegosTextos()) {
										seekBar.setProgress((int) (parametrosApp.getNivelTransparenciaInicial() * 100));
									}
								}
							});

						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			timerThread.start();
		}
	}

	private void comprobar(View imagen_suelta, PiezaPuzzle piezaPuzzle) {

		// obtenemos las cordenadas del cuadrado donde hemos dejado la imagen
		Rect imagenDejada = new Rect();
		// Only the visible part counts, so a piece partly off screen has its centre moved toward
		// the visible side.
		imagen_suelta.getGlobalVisibleRect(imagenDejada);

		int xCentroOriginal = (imagenDejada.left + imagenDejada.right) / 2;
		int yCentroOriginal = (imagenDejada.bottom + imagenDejada.top) / 2;

		// A drop counts as correct when the centre of the piece falls inside its solution
		// rectangle.
		if (piezaPuzzle.esSolucion(xCentroOriginal, yCentroOriginal)) {
			if (reproducirSonido) {
				soundPool.play(sonido_acierto, 1, 1, 1, 0, 1);
			}
			// equivale al "ok" al "si" cuando se responde correctamente
			// colocamos la imagen dejada exactamente donde està la solucion
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imagen_suelta.getLayoutParams();

			params.leftMargin = piezaPuzzle.getRecuadroSolucion().left; // establecemos el margen izquierdo
			params.topMargin = piezaPuzzle.getRecuadroSolucion().top; // establecemos el margen superior
			piezaPuzzle.setPosicionX(piezaPuzzle.getRecuadroSolucion().left);
			piezaPuzzle.setPosicionY(piezaPuzzle.getRecuadroSolucion().top);

			imagen_suelta.setLayoutParams(params); // aplicamos los nuevos parametros
			imagen_suelta.requestLayout(); // hacemos re-calculo

			numeroRespuestasCorrectas++;

			// como queremos que la imagen quede en el lugar dejado, le
			// quitamos el listener
			imagen_suelta.setOnTouchListener(null);

			if (numeroRespuestasCorrectas == puzzle.getNumeroPiezasPuzzle()) {
				mostrarJuegoSolucionado();
			} else {
				mostrarSolucionParcialCorrecta1opcion(piezaPuzzle, numeroRespuestasCorrectas);
				
				
				// Removing the piece lets the next one take its panel slot.
				piezasDePuzzlesLateralAmover.remove(piezaPuzzle);
				actualizarPiezasDePuzzlesLateralAmover();
			}
		} else {
			if (reproducirSonido) {
				soundPool.play(sonido_fallo, 1, 1, 1, 0, 1);
			}

			// equivale al "ko" al "no" cuando se responde erroneamente
			// devolvemos la imagen dejada a la posicion original
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imagen_suelta.getLayoutParams(); // obtenemos los params del objeto que queremos gestionar
			params.leftMargin = piezaPuzzle.getRecuadroOriginal().left; // establecemos el margen izquierdo
			params.topMargin = piezaPuzzle.getRecuadroOriginal().top; // establecemos el margen superior

			imagen_suelta.setLayoutParams(params); // aplicamos los nuevos parametros
			imagen_suelta.requestLayout(); // hacemos re-calculo
		}
	}

	@Override
	public void setEnabledElements(boolean enabled) {
	}
	
	public void mostrarJuegoSolucionado() {
		if (reproducirSonido) {
			soundPool.play(sonido_aplauso_largo, 1, 1, 1, 0, 1);
		}
		crearEfectoFuegosArtificiales();
		
		Thread timerThread = new Thread() {
			public void run() {
				try {
					synchronized (this) {
						// The 3 s pause lets the applause and fireworks play before the
						// end-of-game hand appears.
						wait(3000);

						// Dedo fin del juego
						runOnUiThread(new Runnable() {
							public void run() {
						       PanelesLayout.mostrarDedoFinJuego(MyPuzzleExpertActivity.this, MyPuzzleExpertActivity.this, parametrosApp, cuerpoCentral, true);
							}
						});
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		timerThread.start();
	}
	
	public void hacerAlFinalizarJuego() {
		finish();
		// The activity is finished first; the interstitial is shown only when one is already
		// loaded.
		if(mInterstitialAd.isLoaded())
		    mInterstitialAd.show();
	}
	
	public void hacerAlFinalizarPublicidad () {
	}
	
	private List<PiezaPuzzle> desordenarPiezas(List<PiezaPuzzle> piezasPuzzle) {
		PiezaPuzzle temporal;
	    // In-place Fisher–Yates shuffle: j is in 0..i, the same list is returned, and an empty
	    // list is left as it is.
	    for(int i = piezasPuzzle.size() - 1; i >= 0; i--) {
	        int j = (int) Math.floor(Math.random() * (i + 1));
	        temporal = piezasPuzzle.get(i);
	        piezasPuzzle.set(i, piezasPuzzle.get(j));
	        piezasPuzzle.set(j, temporal);
	    }
	    return piezasPuzzle;
	}
}
