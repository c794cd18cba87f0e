/*
 * Runs a picking game in which the player touches, among four candidate images, the one whose name
 * equals the answer held by a Sombras object. onCreate reads the game type and game from the
 * intent, builds Sombras from them, shows the original picture and the four candidates, scrolls to
 * the top and opens a welcome alert. Each candidate's touch listener compares its own name with
 * the answer and either ends the game as solved or plays the fail sound. Ending goes through the
 * shared solved panel and then hacerAlFinalizarJuego.
 */
package com.base.juegocuentos.activity.juegos;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.base.juegocuentos.R;
import com.base.juegocuentos.persistence.Juego;
import com.base.juegocuentos.persistence.Sombras;
import com.base.juegocuentos.persistence.TipoJuego;
import com.base.juegocuentos.util.PanelesLayout;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.Utilidades;

public class MySombrasActivity extends MyJuegoActivity  implements InterfazHabilitarVistas, InterfazPublicidadInterstitial {
    private Sombras sombras;
    private TipoJuego tipoJuego;
    private ImageView imagenSombra1;
    private ImageView imagenSombra2;
    private ImageView imagenSombra3;
    private ImageView imagenSombra4;
    private ImageView imagenSombraOriginal;
    private Juego juego;
    private ScrollView scrollview;

    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, Class<?> classCargarInterstitialActivity, Class<?> classDestinoCuentoActivity) {
        super.onCreate(savedInstanceState, parametrosApp, this, this);
        setContentView(R.layout.activity_sombras);

        setParametrosJuego();

        tipoJuego = (TipoJuego) getIntent().getSerializableExtra("tipoJuegoSeleccionado"); // para obtener el objeto pasado por la llamada
        juego = (Juego) getIntent().getSerializableExtra("juegoSeleccionado"); // para obtener el objeto pasado por la llamada


        // Every image name, the answer and the text shown below are read from this Sombras object.
        sombras = new Sombras(tipoJuego, juego);
        // mostrar la imagen original
        imagenSombraOriginal = findViewById(R.id.imagenSombraOriginal);
        // MATRIX makes the view draw the drawable through its image matrix instead of scaling it
        // to fit the view's bounds.
        imagenSombraOriginal.setScaleType(ImageView.ScaleType.MATRIX);
        imagenSombraOriginal.setImageResource(Utilidades.getIdDrawable(this, sombras.getImagenSombraOriginal()));

        // mostrar las imágenes
        setImagenSombra(imagenSombra1, R.id.imagenSombra1, sombras.getImagenesSombra().get(0));
        // Together with the call above, list positions 0 to 3 are read, so getImagenesSombra must
        // hold at least four names.
        setImagenSombra(imagenSombra2, R.id.imagenSombra2, sombras.getImagenesSombra().get(1));
        setImagenSombra(imagenSombra3, R.id.imagenSombra3, sombras.getImagenesSombra().get(2));
        setImagenSombra(imagenSombra4, R.id.imagenSombra4, sombras.getImagenesSombra().get(3));

        buttonTexto.setText(Html.fromHtml(sombras.getTexto()));

        scrollview = findViewById(R.id.ScrlView);
        // Posted so the scroll runs after the pending layout pass, once the content has its
        // height; fullScroll then brings the top into view.
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        publicarMensajeBienvenida();
    }


    private void publicarMensajeBienvenida() {
        // Bienvenida: deseo de suerte y el texto del juego, sin icono
        generarAlert(getString(R.string.Suerte), sombras.getTexto(), -1, "OK", false, null);
    }


    /**
     * Finds the view by id, shows the named drawable and attaches the answer check for that name.
     */
    private void setImagenSombra(ImageView imagenSombra, int idImagen, final String nombreImagen) {
        imagenSombra = findViewById(idImagen);
        imagenSombra.setScaleType(ImageView.ScaleType.MATRIX);
        imagenSombra.setImageResource(Utilidades.getIdDrawable(this, nombreImagen));
        imagenSombra.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The check runs for any touch event delivered to the listener, not only a
                // completed tap, comparing the candidate's own name with the answer.
                if (sombras.getRespuestaCorrecta().equals(nombreImagen)) {
                    mostrarJuegoSolucionado();
                } else {
                    if (reproducirSonido) {
                        soundPool.play(sonido_fallo, 1, 1, 1, 0, 1f);
                    }
                }
                // Returning false leaves the event unconsumed by this listener, so the view's own
                // touch handling still receives it.
                return false;
            }
        });
    }


    /**
     * End of a correct pick: applause when sound is on, then the solved panel.
     */
    public void mostrarJuegoSolucionado() {
        if (reproducirSonido) {
            soundPool.play(sonido_aplauso_largo, 1, 1, 1, 0, 1f);
        }
        PanelesLayout.mostrarJuegoSolucionado(this, this, parametrosApp);
    }

    @Override
    public void setEnabledElements(boolean enabled) {
    }

    @Override
    public void hacerAlFinalizarJuego() {
        // The activity closes first, and the interstitial is shown only if it has already loaded.
        finish();
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void hacerAlFinalizarPublicidad() {
    }
}
