/*
 * Runs a drag-and-drop picture puzzle whose pieces start scattered on the left and must be dragged
 * onto faint copies of themselves laid out in a four-column grid on the right. onCreate builds the
 * PuzzleMove model and the scrolling text box. The first onWindowFocusChanged measures the screen,
 * sizes the pieces, places the faint targets and the draggable pieces, and stores each piece's
 * solution and start rectangles in its PiezaPuzzle. Each draggable piece's touch listener moves it
 * and, on release, calls comprobar, which either snaps it into its target and counts it or sends
 * it back to its start. The game ends when that count reaches the number of pieces.
 */
package com.base.juegocuentos.activity.juegos;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.base.juegocuentos.R;
import com.base.juegocuentos.persistence.Juego;
import com.base.juegocuentos.persistence.PiezaPuzzle;
import com.base.juegocuentos.persistence.PuzzleMove;
import com.base.juegocuentos.util.PanelesLayout;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.Utilidades;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

@SuppressLint("ClickableViewAccessibility")
public class MyPuzzleMoveActivity extends MyJuegoActivity implements InterfazHabilitarVistas, InterfazPublicidadInterstitial {

	private PuzzleMove puzzleMove;
	/**
	 * Side of each square piece in pixels, set once from the screen height in
	 * onWindowFocusChanged.
	 */
	private int anchoPiezaPuzzle, altoPiezaPuzzle;
	private int margenPantalla;
	private RelativeLayout relativeLayout01;
	private Juego juego;
	private String textoCuento;
	/**
	 * Pieces already snapped into place; comprobar compares it with the piece count to detect the
	 * end of the game.
	 */
	private int numeroRespuestasCorrectas;
	/**
	 * Area the finger must stay inside for a drag to move a piece; built on the first layout pass.
	 */
	private Rect dimensionesPantalla;
	/**
	 * Keeps the layout work in onWindowFocusChanged from running again when the window regains
	 * focus.
	 */
	private boolean yaPublicado;

	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, 
			Class<?> classCargarInterstitialActivity,
			Class<?> classDestinoCuentoActivity) {
		super.onCreate(savedInstanceState, parametrosApp, this, this);
		setContentView(R.layout.activity_puzzle_move);
		
		setParametrosJuego();
		margenPantalla = 3;
		yaPublicado = false;
		
		juego = (Juego) getIntent().getSerializableExtra("juegoSeleccionado");
		backgroundLayout01 = findViewById(R.id.background);
		// The model gets an empty text; its own text is shown only when the games carry no texts.
		puzzleMove = new PuzzleMove(juego, "");
		relativeLayout01 = findViewById(R.id.RelativeLayout01);
		//Cuadro de texto con desplazamiento vertical
		buttonTexto.setScroller(new Scroller(this));
		// Shows two lines at a time; longer text scrolls vertically inside the same box.
		buttonTexto.setMaxLines(2);
		buttonTexto.setVerticalScrollBarEnabled(true);
		buttonTexto.setMovementMethod(new ScrollingMovementMethod());
		//Mostrar texto
		textoCuento = "";
		// With story texts, every entry is joined with <br> so that Html.fromHtml shows each on
		// its own line.
		if (parametrosApp.isTienenLosJuegosTextos()) {
			for (int i = 0; i < juego.getTextos().size(); i++) {
				textoCuento += juego.getTextos().get(i) + "<br>";
			}
			buttonTexto.setText(Html.fromHtml(textoCuento));
		} else {
			buttonTexto.setText(Html.fromHtml(puzzleMove.getTexto()));
		}
		numeroRespuestasCorrectas = 0;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		int contador, x, y;
		//solo se calcula una vez
		if (!yaPublicado) {
			yaPublicado = true;
			
			LinearLayout barraBotoneraSuperiorJuegos = findViewById(R.id.barraBotoneraSuperiorJuegos);
			Rect recuadroBarraBotoneraSuperiorJuegos = new Rect();
			// The bottom of the bar's drawing rectangle is where the game content starts.
			barraBotoneraSuperiorJuegos.getDrawingRect(recuadroBarraBotoneraSuperiorJuegos);
			
			//Publicar el maximo de estrellas
			if (!parametrosApp.isTienenLosJuegosTextos()) {
				publicarEstrellasAencontrar(puzzleMove.getNumeroPiezas());
			}
			//Calcular el ancho y el alto de cada pieza del puzzle
			int posicionComienzoContenido = recuadroBarraBotoneraSuperiorJuegos.bottom; 
			// Three rows of pieces share the height left below the bar, e.g. screenHeight 1080 and
			// bar bottom 120 give (1080-120-3-3)/3 = 318 pixels.
			altoPiezaPuzzle = (screenHeight - posicionComienzoContenido
					- margenPantalla - 3) / 3;
			anchoPiezaPuzzle = altoPiezaPuzzle;
			//Ubicar las imagenes "transparentes" en su sitio correspondiente
			x = screenWidth - margenPantalla - anchoPiezaPuzzle * 4 - 4;
			y = posicionComienzoContenido;
			for (contador = 0; contador < puzzleMove.getNumeroPiezas(); contador++) {
				Rect rect = new Rect(x, y, x + anchoPiezaPuzzle, y + altoPiezaPuzzle);
				situarImagenTransparente(contador, rect);
				puzzleMove.getPiezasPuzzle().get(contador).setPosicionesSolucion(rect);
				
				x = x + anchoPiezaPuzzle + 1;
				
				// After the fourth and eighth pieces the column resets and y moves down one row,
				// giving a 4-by-3 grid for up to twelve pieces.
				if (contador == 3 || contador == 7) {
					x = screenWidth - margenPantalla - anchoPiezaPuzzle * 4 - 4;
				}
				if (contador == 3 || contador == 7) {
					y = y + altoPiezaPuzzle + 1;
				}
			}
			//Calcular las posiciones iniciales de cada imagen
			int posicionXimagenOriginal = margenPantalla;
			int posicionYimagenOriginal = posicionComienzoContenido + 2;
			int descuadreEntreFichas;
			for (int numeroPieza = 0; numeroPieza < puzzleMove.getNumeroPiezas(); numeroPieza++) {
				// Bounds stop one piece short of the right and bottom edges.
				if (dimensionesPantalla == null) {
					dimensionesPantalla = new Rect(0, 0, screenWidth - anchoPiezaPuzzle, screenHeight - altoPiezaPuzzle);
				}
				// Each piece is shifted 2 pixels further down and right than the previous one, so
				// pieces sharing a row do not cover each other exactly.
				descuadreEntreFichas = numeroPieza * 2;
				//Fila superior
				if ((numeroPieza + 1) % 3 == 0) {
					puzzleMove.getPiezasPuzzle().get(numeroPieza).setPosicionesOriginal(posicionXimagenOriginal + descuadreEntreFichas, posicionYimagenOriginal + descuadreEntreFichas, anchoPiezaPuzzle, altoPiezaPuzzle);
					
				//Fila central, desplazada media pieza a la derecha
				} else if ((numeroPieza + 1) % 3 == 1) {
					puzzleMove.getPiezasPuzzle().get(numeroPieza).setPosicionesOriginal(posicionXimagenOriginal + (anchoPiezaPuzzle / 2) + descuadreEntreFichas, (altoPiezaPuzzle + posicionYimagenOriginal) + descuadreEntreFichas, anchoPiezaPuzzle, altoPiezaPuzzle);
				
				//Fila inferior
				} else {
					puzzleMove.getPiezasPuzzle().get(numeroPieza).setPosicionesOriginal(posicionXimagenOriginal + descuadreEntreFichas, (altoPiezaPuzzle * 2 + posicionYimagenOriginal) + descuadreEntreFichas, anchoPiezaPuzzle, altoPiezaPuzzle);					
				}
			}
			//Colocar las imagenes "reales" en su situacion inicial
			Set<PiezaPuzzle> piezasPuzzle = new HashSet<PiezaPuzzle>();
			piezasPuzzle.addAll(puzzleMove.getPiezasPuzzle()); 
			Iterator<PiezaPuzzle> iterator = piezasPuzzle.iterator();
			while (iterator.hasNext()) {
				PiezaPuzzle pieza = iterator.next();
				situarImagenAmover(pieza);
			}
			//Ya estamos listos para jugar
			if (parametrosApp.isTienenLosJuegosTextos()) {
				// With story texts a welcome panel shows the page number and the full text before
				// play.
				PanelesLayout.mostrarLayoutBienvenida(MyPuzzleMoveActivity.this, MyPuzzleMoveActivity.this, getString(R.string.Pag) + ". " + juego.getIdJuego(), textoCuento);
			}
			// Instructions are anchored at the grid's left edge, half a piece below the top of the
			// content.
			publicarInstrucciones(screenWidth - margenPantalla - anchoPiezaPuzzle * 4 - 4, posicionComienzoContenido + anchoPiezaPuzzle / 2, relativeLayout01, getString(R.string.InstruccionesPuzzleMove), true);
		}
	}

	/**
	 * A piece counts as correct only when comprobar stored its solution corner as its position;
	 * each numbered layout view is painted red or green to match.
	 */
	public void onClickOkSiguiente(View botton) {
		int id;		
		boolean puzzleCorrecto;
		puzzleCorrecto = true;
		for (int contador = 0; contador < puzzleMove.getPiezasPuzzle().size(); contador++) {
			id = getIdentificadorView("imagenPuzzle", "id", contador + 1);
			//Una pieza esta bien cuando comprobar la ha dejado en su recuadro solucion
			PiezaPuzzle pieza = puzzleMove.getPiezasPuzzle().get(contador);
			if (pieza.getPosicionX() != pieza.getRecuadroSolucion().left || pieza.getPosicionY() != pieza.getRecuadroSolucion().top) {
				puzzleCorrecto = false;
				findViewById(id).setBackgroundColor(Color.RED);
			} else {
				findViewById(id).setBackgroundColor(getResources().getColorStateList(R.color.fondo_verde).getDefaultColor());
			}
		}
		if (puzzleCorrecto) {
			if (reproducirSonido) {
				soundPool.play(sonido_aplauso_largo, 1f, 1f, 1, 0, 1f);
			}
			PanelesLayout.mostrarDedoFinJuego(this, this, parametrosApp, relativeLayout01, true);
		} else {
			if (reproducirSonido) {
				soundPool.play(sonido_fallo, 1f, 1f, 1, 0, 1f);
			}				
		}
	}

	/**
	 * Creates the draggable view for one piece at its start rectangle and attaches the drag
	 * listener.
	 */
	private void situarImagenAmover(final PiezaPuzzle piezaPuzzle) {
		//Obtener la referencia, colocar su imagen y tamano		
		int idImagenActual = Utilidades.getIdDrawable(this, piezaPuzzle.getNombreImagen().replace(".jpg", ""));
		final ImageView imagenView = new ImageView(getBaseContext());
		imagenView.setImageResource(idImagenActual);	
				
		// add ImageView to your main layout
		addContentView(imagenView,
				new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));

		// get layout params
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imagenView.getLayoutParams();

		// modify params
		params.leftMargin = piezaPuzzle.getRecuadroOriginal().left;
		// Margins inside the content frame position the view, so moving a piece later only means
		// changing these margins.
		params.topMargin = piezaPuzzle.getRecuadroOriginal().top;
		params.width = piezaPuzzle.getRecuadroOriginal().width();
		params.height = piezaPuzzle.getRecuadroOriginal().height();
		params.gravity = Gravity.TOP | Gravity.LEFT;

		// set layout params
		imagenView.setLayoutParams(params);

		// Forces the new size and margins to take effect.
		imagenView.requestLayout();
		//Arrastrar la pieza con el dedo
		imagenView.setOnTouchListener(new View.OnTouchListener() {
			// Shared across the touch events of one drag.
			FrameLayout.LayoutParams params = null;
			//Distancia del dedo a la esquina superior izquierda de la pieza, tomada al pulsar
			int desplazamientoX, desplazamientoY;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					imagenView.bringToFront();
					params = (FrameLayout.LayoutParams) imagenView.getLayoutParams();
					// Keeps the finger's offset from the piece's corner, so a piece grabbed 40
					// pixels in from its left stays 40 pixels left of the finger while moving.
					desplazamientoX = (int) event.getRawX() - params.leftMargin;
					desplazamientoY = (int) event.getRawY() - params.topMargin;
					break;
					
				case MotionEvent.ACTION_MOVE:
					// The finger position is converted to the parent's coordinates; outside
					// dimensionesPantalla the move is ignored and the piece stays put.
					if (dimensionesPantalla.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
						params = (FrameLayout.LayoutParams) imagenView.getLayoutParams();							
						params.leftMargin = (int) event.getRawX() - desplazamientoX;
						params.topMargin = (int) event.getRawY() - desplazamientoY;
				
						imagenView.setLayoutParams(params);				
					}
					break;
					
				//En caso de mover el dedo de la pantalla comprobar su emplazamiento
				case MotionEvent.ACTION_UP:							
					// Releasing the finger always triggers the placement check.
					comprobar(imagenView, piezaPuzzle);
					break;
					
				default:
					break;
				}
				return true;
			}
		});
	}
	
	/**
	 * Adds the faint, untouchable copy of a piece that marks its target cell in the grid.
	 */
	private void situarImagenTransparente(int numeroPieza, Rect rect) {
		//Obtener la referencia, colocar su imagen y tamano		
		int idImagenActual = Utilidades.getIdDrawable(this, puzzleMove.getPiezasPuzzle().get(numeroPieza).getNombreImagen().replace(".jpg", ""));
		final ImageView imagenView = new ImageView(getBaseContext());
		imagenView.setImageResource(idImagenActual);	
		// Image alpha on a 0 to 255 scale, so the target shows at about a fifth of full opacity.
		imagenView.setAlpha(50);
		// add ImageView to your main layout
		addContentView(imagenView,
				new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT));

		// get layout params
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imagenView.getLayoutParams();

		// modify params
		params.leftMargin = rect.left;
		params.topMargin = rect.top;
		params.width = anchoPiezaPuzzle;
		params.height = altoPiezaPuzzle;
		params.gravity = Gravity.TOP | Gravity.LEFT;

		// set layout params
		imagenView.setLayoutParams(params);

		imagenView.requestLayout();		
	}
	
	/**
	 * Judges a released piece by the centre of its visible rectangle in window coordinates, passed
	 * to the piece's own esSolucion test.
	 */
	private void comprobar(View imagenView, PiezaPuzzle piezaPuzzle) {
		FrameLayout.LayoutParams params;
		Rect rectOriginal;
		int x, y;
		
		rectOriginal = new Rect();
		
		imagenView.getGlobalVisibleRect(rectOriginal);
		// Centre point, e.g. a rectangle from 100 to 418 gives x = 259.
		x = (rectOriginal.left + rectOriginal.right) / 2;
		y = (rectOriginal.bottom + rectOriginal.top) / 2;

		if (piezaPuzzle.esSolucion(x, y)) {
			if (reproducirSonido) {
				soundPool.play(sonido_acierto, 1f, 1f, 1, 0, 1f);
			}
			//Reposicionar la imagen de manera correcta
			params = (FrameLayout.LayoutParams) imagenView.getLayoutParams();
			params.leftMargin = piezaPuzzle.getRecuadroSolucion().left;
			params.topMargin = piezaPuzzle.getRecuadroSolucion().top;
			piezaPuzzle.setPosicionX(piezaPuzzle.getRecuadroSolucion().left);
			piezaPuzzle.setPosicionY(piezaPuzzle.getRecuadroSolucion().top);
			imagenView.setLayoutParams(params);
			imagenView.requestLayout();
			//Bloquear su posibilidad de abandonar la posicion correcta
			numeroRespuestasCorrectas++;
			// Removing the listener locks a correct piece so it cannot be dragged out again and
			// counted twice.
			imagenView.setOnTouchListener(null);
			if (numeroRespuestasCorrectas == puzzleMove.getNumeroPiezas()) {
				mostrarJuegoSolucionado();
			} else {
				mostrarSolucionParcialCorrecta1opcion(piezaPuzzle, numeroRespuestasCorrectas);
			}
			return;
		} else {
			if (reproducirSonido) {
				soundPool.play(sonido_fallo, 1f, 1f, 1, 0, 1f);
			}
			//Colocar la imagen en su posicion inicial
			params = (FrameLayout.LayoutParams) imagenView.getLayoutParams();
			// Only the view moves back to its start; the stored position is left untouched.
			params.leftMargin = piezaPuzzle.getRecuadroOriginal().left;
			params.topMargin = piezaPuzzle.getRecuadroOriginal().top;
			imagenView.setLayoutParams(params);
			imagenView.requestLayout();
			return;
		}
	}
	
	@Override
	public void setEnabledElements(boolean enabled) {}
	
	/**
	 * Plays the applause and fireworks, then shows the end panel after three seconds.
	 */
	public void mostrarJuegoSolucionado() {
		if (reproducirSonido) {
			soundPool.play(sonido_aplauso_largo, 1f, 1f, 1, 0, 1f);
		}
		crearEfectoFuegosArtificiales();
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					// wait needs the thread's own monitor; the delay runs off the UI thread and
					// the panel is posted back to it.
					synchronized (this) {
						wait(3000);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								PanelesLayout.mostrarDedoFinJuego(MyPuzzleMoveActivity.this, MyPuzzleMoveActivity.this, parametrosApp, relativeLayout01, true);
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
	
	@Override
	public void hacerAlFinalizarPublicidad() {
		
	}
	
	/**
	 * Closes the game, then shows the interstitial only if one has finished loading.
	 */
	@Override
	public void hacerAlFinalizarJuego() {
		finish();
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

}
