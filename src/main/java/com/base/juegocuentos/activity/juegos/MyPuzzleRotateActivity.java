/*
 * Runs a rotation puzzle in which each piece is turned 90 degrees per touch and the puzzle is
 * solved when every piece is back at angle zero. The PuzzleRotate model, built from the intent
 * extras, holds each piece's current angle. The image views always show that angle through a
 * matrix. onClickOkSiguiente checks the angles and marks each view red or green.
 * onClickVistaCompleta hands the model to a separate activity that shows the full picture.
 */
package com.base.juegocuentos.activity.juegos;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.base.juegocuentos.R;
import com.base.juegocuentos.persistence.Juego;
import com.base.juegocuentos.persistence.PiezaPuzzle;
import com.base.juegocuentos.persistence.PuzzleRotate;
import com.base.juegocuentos.persistence.TipoJuego;
import com.base.juegocuentos.util.PanelesLayout;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.Utilidades;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MyPuzzleRotateActivity extends MyJuegoActivity implements InterfazHabilitarVistas, InterfazPublicidadInterstitial {

	private PuzzleRotate puzzleRotate;
	private Juego juego;
	private TipoJuego tipoJuego;
	/**
	 * Activity opened by onClickVistaCompleta, passed in through onCreate.
	 */
	private Class<?> claseDestinoPuzzleRotateFullImageActivity;
	//Pagina
	private RelativeLayout backgroundLayout01;
	private ScrollView scrollview;
	
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp,
			Class<?> classCargarInterstitialActivity,
			Class<?> claseDestinoPuzzleRotateFullImageActivity,
			Class<?> classDestinoCuentoActivity) {
		super.onCreate(savedInstanceState, parametrosApp, this, this);
		setContentView(R.layout.activity_puzzle_rotate);
		
		setParametrosJuego();
		this.claseDestinoPuzzleRotateFullImageActivity = claseDestinoPuzzleRotateFullImageActivity;
		tipoJuego = (TipoJuego) getIntent().getSerializableExtra("tipoJuegoSeleccionado");
		juego = (Juego) getIntent().getSerializableExtra("juegoSeleccionado");
		puzzleRotate = new PuzzleRotate(tipoJuego, juego,
				getString(R.string.PulsaSobreLasImagenesParaRotarlasYresolverElSiguientePuzzle));
		backgroundLayout01 = findViewById(R.id.background);
		buttonTexto.setText(Html.fromHtml(puzzleRotate.getTexto()));
		scrollview = findViewById(R.id.ScrlView);
		// Posted so the scroll to the top runs after layout, once the content height is known.
		scrollview.post(new Runnable() {
			@Override
			public void run() {
				scrollview.fullScroll(View.FOCUS_UP);
			}
		});
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on every focus gain, rebuilding each view's matrix from the model's stored angle so
		// the display matches it after returning from the full view.
		for (int contador = 0; contador < puzzleRotate.getNumeroPiezas(); contador++) {
			setImageRotate(findViewById(getIdentificadorView("imagenPuzzle", "id", contador + 1)), contador);
		}
	}
	
	public void onClickVistaCompleta(View botton) {
		Map<String, Serializable> datos = new HashMap<String, Serializable>();
		datos.put("tipoJuego", tipoJuego);
		datos.put("juego", juego);
		datos.put("puzzleRotate", puzzleRotate);
		cargarActivity(this, claseDestinoPuzzleRotateFullImageActivity, datos, getString(R.string.cargando));		
	}

	public void onClickOkSiguiente(View botton) {
		int id;		
		boolean puzzleCorrecto;
		puzzleCorrecto = true;
		for (int contador = 0; contador < puzzleRotate.getPiezasPuzzle().size(); contador++) {
			id = getIdentificadorView("imagenPuzzle", "id", contador + 1);
			// A piece is right only at angle zero; any other angle fails the whole puzzle.
			if (puzzleRotate.getPiezasPuzzle().get(contador).getAnguloRotacionActual() != 0) {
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
			PanelesLayout.mostrarDedoFinJuego(this, this, parametrosApp, backgroundLayout01, true);
		} else {
			if (reproducirSonido) {
				soundPool.play(sonido_fallo, 1f, 1f, 1, 0, 1f);
			}				
		}
	}
	
	/**
	 * Loads the piece image and applies its stored angle with a fresh matrix, which the touch
	 * listener then keeps rotating.
	 */
	private void setImageRotate(final ImageView imageView, final int contador) {
		final Matrix matrix = new Matrix();
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
				
		imageView.setImageResource(Utilidades.getIdDrawable(this, puzzleRotate.getPiezasPuzzle().get(contador).getNombreImagen().replace(".jpg", "")));
		imageView.setAlpha(230);
		
		imageView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				// View and model turn together, so the stored angle keeps matching what is drawn.
				rotarImagen(matrix, imageView, 90);				
				puzzleRotate.getPiezasPuzzle().get(contador).rotar(90);
				return false;
			}
		});
		rotarImagen(matrix, imageView, puzzleRotate.getPiezasPuzzle().get(contador).getAnguloRotacionActual());
	}
	
	private void rotarImagen(Matrix matrix, ImageView imageView, float angulo) {
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		// postRotate adds to the rotations already in the matrix, so four 90-degree touches add up
		// to a full turn; the pivot is the image centre.
		matrix.postRotate(angulo, imageView.getDrawable().getBounds().width() / 2, imageView.getDrawable().getBounds().height() / 2);
		imageView.setImageMatrix(matrix);
	}

	@Override
	public void setEnabledElements(boolean enabled) {}

	@Override
	public void hacerAlFinalizarPublicidad() {
		
	}

	@Override
	public void hacerAlFinalizarJuego() {
		finish();
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

}
