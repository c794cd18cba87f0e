/*
 * Runs a matching game in which images from a RelacionElementos are laid out in a left and a right
 * half of the screen, and the player drags each left image onto its right-hand partner. onCreate
 * reads the game type from the intent and builds the game data, but images are only sized, placed
 * and added on the first window-focus change. Right images are kept by id so that each left image
 * with the same id gets its partner as solution. Releasing a left image calls comprobar, which
 * either snaps it onto that solution and counts it or sends it back. When every left image is
 * matched, the solved panel is shown.
 */
package com.base.juegocuentos.activity.juegos;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.juegocuentos.R;
import com.base.juegocuentos.persistence.Imagen;
import com.base.juegocuentos.persistence.RelacionElementos;
import com.base.juegocuentos.persistence.TipoJuego;
import com.base.juegocuentos.util.PanelesLayout;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.Utilidades;

import java.util.HashMap;
import java.util.Map;

@SuppressLint({"ClickableViewAccessibility", "UseSparseArrays"})
public class MyRelacionElementosActivity extends MyJuegoActivity implements InterfazHabilitarVistas, InterfazPublicidadInterstitial {
    // Left images already dropped on their solution; the game is solved when this reaches the size
    // of the left list.
    private int numeroRespuestasCorrectas;
    private Rect dimensionesPantalla;
    private RelacionElementos relacionElementos;
    // Set on the first focus change so the images are laid out and added only once, even if focus
    // is lost and regained.
    private boolean yaPublicado;
    // Right images keyed by id; each left image looks its solution up here, so this map must be
    // filled before the left images are placed.
    private Map<Integer, Imagen> imagenesDerecha;
    private Map<Integer, Imagen> imagenesIzquierda;

    // In pixels: the x of the first left column, and half of it is added below the top bar as the
    // first y.
    private int margenPantalla;
    // One size shared by every image, computed on the first focus change.
    private int anchoImagenNuevo;
    private int altoImagenNuevo;
    private TipoJuego tipoJuego;

    @Override
    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
        super.onCreate(savedInstanceState, parametrosApp, this, this);
        setContentView(R.layout.activity_relacion_elementos);

        setParametrosJuego();

        imagenesDerecha = new HashMap<>();
        imagenesIzquierda = new HashMap<>();
        numeroRespuestasCorrectas = 0;
        margenPantalla = 10;
        yaPublicado = false;

        tipoJuego = (TipoJuego) getIntent().getSerializableExtra("tipoJuegoSeleccionado"); // para obtener el objeto pasado por la llamada
        relacionElementos = new RelacionElementos(tipoJuego, getString(R.string.RelacionaCadaElementosDeUnLadoConLosDelOtro));
        buttonTexto.setText(Html.fromHtml(relacionElementos.getTexto()));

    }

    // On the first call only, sizes the images, lays out every pair in staggered columns and adds
    // them to the screen.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!yaPublicado) {
            yaPublicado = true;

            // Images are a tenth of the screen width and keep the game type's aspect ratio, in
            // integer maths: with screenWidth 1080 and a 200 by 300 source, width is 108 and
            // height 108*300/200 = 162.
            anchoImagenNuevo = screenWidth / 10;
            altoImagenNuevo = anchoImagenNuevo * tipoJuego.getAltoImagen() / tipoJuego.getAnchoImagen();
            yaPublicado = true;

            // Built once the image size is known, so a dragged image does not pass the screen's
            // right or bottom edge.
            dimensionesPantalla = new Rect(0,
                    0,
                    screenWidth - anchoImagenNuevo,
                    screenHeight - altoImagenNuevo);

            // Leer la barra superior de botones del layout
            LinearLayout barraBotoneraSuperiorJuegos = findViewById(R.id.barraBotoneraSuperiorJuegos);
            // Medir el alto relativo de la barra superior de botones
            Rect recuadroBarraBotoneraSuperiorJuegos = new Rect();
            // getDrawingRect gives the bar's area in its own coordinates, so its bottom measures
            // the bar's height rather than a screen position; content starts 5 px below it.
            barraBotoneraSuperiorJuegos.getDrawingRect(recuadroBarraBotoneraSuperiorJuegos);
            int posicionComienzoContenido = recuadroBarraBotoneraSuperiorJuegos.bottom + 5;


            int posicionXimagenIzquierda = margenPantalla;
            int posicionXimagen = posicionXimagenIzquierda;
            int posicionYimagen = posicionComienzoContenido + margenPantalla / 2;

            // Both images of pair indice get the same y, the right one shifted by half the screen,
            // so the right list must hold at least as many entries as the left one.
            for (int indice = 0; indice < relacionElementos.getImagenesIzquierda().size(); indice++) {
                relacionElementos.getImagenesIzquierda().get(indice).setPosiciones(posicionXimagen, posicionYimagen, anchoImagenNuevo, altoImagenNuevo);
                relacionElementos.getImagenesDerecha().get(indice).setPosiciones(screenWidth / 2 + posicionXimagen, posicionYimagen, anchoImagenNuevo, altoImagenNuevo);
                // incrementar valores
                posicionYimagen += altoImagenNuevo / 3 + 2;
                // y grows by a third of the height plus 2 per step while x cycles through three
                // columns 1.5 widths apart, so the fourth image returns to the first column just
                // below the first; with width 108, height 162 and margin 10, x runs 10, 172, 334,
                // 10 and y runs y0, y0+56, y0+112, y0+168.
                if ((indice + 1) % 3 == 0) {
                    posicionXimagen = posicionXimagenIzquierda;
                } else if ((indice + 1) % 3 == 1) {
                    posicionXimagen = posicionXimagenIzquierda + (anchoImagenNuevo * 3) / 2;
                } else {
                    posicionXimagen = posicionXimagenIzquierda + (anchoImagenNuevo * 6) / 2;
                }
            }

            // Establecer las imágenes en pantalla
            for (int indice = 0; indice < relacionElementos.getImagenesDerecha().size(); indice++) {
                // Imagen derecha
                Imagen imagenDerecha = relacionElementos.getImagenesDerecha().get(indice);
                // Right images are fixed targets with no touch listener; they are added before the
                // left ones, so the left images are drawn above them in the shared parent.
                establecerImagenEnPantalla(imagenDerecha, false);
                imagenesDerecha.put(imagenDerecha.getId(), imagenDerecha);

            }

            for (int indice = 0; indice < relacionElementos.getImagenesIzquierda().size(); indice++) {
                // Imagen izquierda
                Imagen imagenIzquierda = relacionElementos.getImagenesIzquierda().get(indice);
                // Pairs by id: the right image with the same id becomes this image's solution, or
                // null if no right image has that id.
                imagenIzquierda.setImagenSolucion(imagenesDerecha.get(imagenIzquierda.getId()));
                relacionElementos.getImagenesIzquierda().get(indice).setImagenSolucion(imagenesDerecha.get(imagenIzquierda.getId()));
                establecerImagenEnPantalla(imagenIzquierda, true);
                imagenesIzquierda.put(imagenIzquierda.getId(), imagenIzquierda);
            }
        }
    }



    // Resolves the drawable by name, adds a new ImageView to the content area, positions and sizes
    // it from the image's recuadro and, for movable images, installs the drag handler; returns the
    // created view.
    private ImageView establecerImagenEnPantalla(final Imagen imagen, boolean sePuedeMover) {
        int idImageResource = Utilidades.getIdDrawable(this, imagen.getNombreImagen());

        // Crear imagen en pantalla
        final ImageView imagenView = new ImageView(getBaseContext());
        imagenView.setImageResource(idImageResource);
        addContentView(imagenView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // Posicionar y dimensionar imagen
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imagenView.getLayoutParams();
        layoutParams.leftMargin = imagen.getRecuadro().left;
        layoutParams.topMargin = imagen.getRecuadro().top;
        layoutParams.width = imagen.getRecuadro().width();
        layoutParams.height = imagen.getRecuadro().height();
        // Top-left gravity makes the margins act as absolute x and y offsets inside the parent.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        imagenView.setLayoutParams(layoutParams);
        imagenView.requestLayout();

        if (sePuedeMover) {
            imagenView.setOnTouchListener(new View.OnTouchListener() {
                // Distance from the finger to the image's top-left corner, taken on ACTION_DOWN.
                int desplazamientoX, desplazamientoY;
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            FrameLayout.LayoutParams layoutParamsInicio = (FrameLayout.LayoutParams) imagenView.getLayoutParams();
                            // Example: a finger at raw x 200 on an image with leftMargin 150 gives
                            // 50, and moves then set leftMargin to rawX minus 50, so the grabbed
                            // point stays under the finger.
                            desplazamientoX = (int) event.getRawX() - layoutParamsInicio.leftMargin;
                            desplazamientoY = (int) event.getRawY() - layoutParamsInicio.topMargin;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // A move only counts while the touch point, in parent coordinates,
                            // stays inside dimensionesPantalla. The image keeps its distance to
                            // the finger.
                            if (dimensionesPantalla.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imagenView.getLayoutParams();
                                layoutParams.leftMargin = (int) event.getRawX() - desplazamientoX;
                                layoutParams.topMargin = (int) event.getRawY() - desplazamientoY;
                                imagenView.setLayoutParams(layoutParams);
                            }
                            break;
                        // Releasing the image decides the match; other actions are ignored.
                        case MotionEvent.ACTION_UP:
                            comprobar(imagenView, imagen);
                            break;
                    }
                    // Returning true for every action keeps this listener receiving the rest of
                    // the gesture after ACTION_DOWN.
                    return true;
                }
            });
        }
        return imagenView;
    }


    // Tests the centre of the dropped view's visible area on screen against the solution image; a
    // visible rect of left 100, right 208, top 300, bottom 462 gives centre (154, 381), which
    // esSolucion then checks.
    private void comprobar(final View view, Imagen imagenIzquierda) {
        Rect rectIzquierda = new Rect();
        view.getGlobalVisibleRect(rectIzquierda);
        int xCentroIzquierda = (rectIzquierda.left + rectIzquierda.right) / 2;
        int yCentroIzquierda = (rectIzquierda.bottom + rectIzquierda.top) / 2;

        if (imagenIzquierda.getImagenSolucion().esSolucion(xCentroIzquierda, yCentroIzquierda)) {
            if (reproducirSonido) {
                soundPool.play(sonido_acierto, 1, 1, 1, 0, 1f);
            }
            // Centrar imagen en su correspondiente
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            // Only the top-left corner moves; all images share one size, so the dragged image
            // covers its partner exactly.
            layoutParams.leftMargin = imagenIzquierda.getImagenSolucion().getRecuadro().left;
            layoutParams.topMargin = imagenIzquierda.getImagenSolucion().getRecuadro().top;
            view.setLayoutParams(layoutParams);
            view.requestLayout();

            numeroRespuestasCorrectas++;

            // Desactivar la imagen para que no pueda ser arrastrada si ya está en su solución correcta
            view.setOnTouchListener(null);
            // The listener is removed on each match, so every left image counts once and this
            // equality is reached exactly when all are matched.
            if (numeroRespuestasCorrectas == relacionElementos.getImagenesIzquierda().size()) {
                if (reproducirSonido) {
                    soundPool.play(sonido_aplauso_largo, 1, 1, 1, 0, 1f);
                }
                PanelesLayout.mostrarJuegoSolucionado(this, this, parametrosApp);
            }
        } else {
            if (reproducirSonido) {
                soundPool.play(sonido_fallo, 1, 1, 1, 0, 1f);
            }
            // Wrong drop: the image goes back to its own starting corner and keeps its listener,
            // so it can be dragged again.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = imagenIzquierda.getRecuadro().left;
            layoutParams.topMargin = imagenIzquierda.getRecuadro().top;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        }
    }


    // Empty: this game has no views to toggle.
    @Override
    public void setEnabledElements(boolean enabled) {
    }

    @Override
    public void hacerAlFinalizarJuego() {
        // The activity closes first, and the interstitial is shown only if it has already loaded;
        // otherwise the game just ends.
        finish();
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    // Nothing to do after the ad.
    @Override
    public void hacerAlFinalizarPublicidad() {}

}
