/*
 * Shows the whole rotation puzzle in a window sized to a grid of four by three piece images. It
 * reads the Juego and PuzzleRotate extras placed under "juego" and "puzzleRotate" by the rotation
 * activity. Each numbered image view gets its piece image with no rotation applied, so the pieces
 * appear upright. The close button ends only this activity.
 */
package com.base.juegocuentos.activity.juegos;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.base.juegocuentos.R;
import com.base.juegocuentos.persistence.Juego;
import com.base.juegocuentos.persistence.PiezaPuzzle;
import com.base.juegocuentos.persistence.PuzzleRotate;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.Utilidades;

public class MyPuzzleRotateFullImageActivity extends MyJuegoActivity implements InterfazHabilitarVistas, InterfazPublicidadInterstitial {

	private PuzzleRotate puzzleRotate;
	private Juego juego;
	
	@Override
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
		super.onCreate(savedInstanceState, parametrosApp, this, this);
		setContentView(R.layout.activity_puzzle_rotate_full_image);

		juego = (Juego) getIntent().getSerializableExtra("juego");
		puzzleRotate = (PuzzleRotate) getIntent().getSerializableExtra("puzzleRotate");
		
		WindowManager.LayoutParams params = this.getWindow().getAttributes();  
		params.x = 0;  
		// Three rows of piece height and four columns of piece width plus padding, e.g. 100 by 80
		// images give a 410 by 310 window.
		params.height = juego.getAltoImagen() * 3 + 70;  
		params.width = juego.getAnchoImagen() * 4 + 10;        
		params.y = 0;
		this.getWindow().setAttributes(params);  
		// Close button is a square a tenth of the screen width, pinned to the top right.
		Utilidades.escalarView(findViewById(R.id.buttonCerrar), screenWidth / 10, screenWidth / 10);
		Utilidades.alinearView(findViewById(R.id.buttonCerrar), Gravity.TOP | Gravity.RIGHT);
		for (int contador = 0; contador < puzzleRotate.getNumeroPiezas(); contador++) {
			setImageRotate(findViewById(getIdentificadorView(contador + 1)), contador);
		}
	}
	
	private void setImageRotate(ImageView imageView, final int contador) {
		
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		
		// MATRIX scale type with no matrix set draws the image unrotated, at its natural size from
		// the top-left corner.
		imageView.setImageResource(Utilidades.getIdDrawable(this, puzzleRotate.getPiezasPuzzle().get(contador).getNombreImagen().replace(".jpg", "")));
	}
	
	private int getIdentificadorView(int identificadorNumerico) {
		int identificador;
		
		// View ids are padded to two digits: 7 looks up imagenPuzzle07 and 12 looks up
		// imagenPuzzle12.
		if (identificadorNumerico < 10) {
			identificador = getResources().getIdentifier("imagenPuzzle" + "0" + identificadorNumerico, "id", getPackageName());
		} else {
			identificador = getResources().getIdentifier("imagenPuzzle" + identificadorNumerico, "id", getPackageName());
		}
		return identificador;
	}
	
	@Override
	public void onClickCerrar(View botton) {
		finish();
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
