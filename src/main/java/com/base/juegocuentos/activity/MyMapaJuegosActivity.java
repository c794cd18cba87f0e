/*
 * Shows a game map made of square image tiles laid side by side in one row, with a button for each
 * map ficha placed over them, and lets the player scroll it sideways by dragging a tile or moving
 * the SeekBar. The layout is built once, on the first window focus, since it needs the height left
 * below the top navigation bar. Every scroll goes through moverPantallaAlPuntoX, which shifts the
 * left margin of every tile and button by the same amount, while puntoXsobreMapaCompleto keeps the
 * running offset. Tapping an available or finished ficha stores it and opens classDestino, and the
 * buttons are refreshed from the database when focus returns.
 */
package com.base.juegocuentos.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.base.juegocuentos.R;
import com.base.juegocuentos.bd.FichasMapaDAO;
import com.base.juegocuentos.bd.JuegosDAO;
import com.base.juegocuentos.bd.TipoJuegoDAO;
import com.base.juegocuentos.persistence.FichaMapa;
import com.base.juegocuentos.persistence.TipoJuego;
import com.base.juegocuentos.util.EfectosImagen;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.Utilidades;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ClickableViewAccessibility")
public class MyMapaJuegosActivity extends MyActivity {

    private ParametrosApp parametrosApp;
    private List<ImageView> imagenesMapa;
    private List<Button> imagenesFicha;
    /**
     * Side in pixels of each square map tile, equal to the screen height minus the bottom of the
     * navigation bar; zero until the first window focus.
     */
    private int tamanoAnchoImagenMapa;
    private int margenPantallaIzquierdo;
    /**
     * Full width of the map in unscrolled pixels (right edge of the last tile), so the largest
     * scroll offset is this minus screenWidth.
     */
    private int margenDerechoMapaCompleto;
    /**
     * Current scroll offset in pixels from the map's left end, kept between 0 and
     * margenDerechoMapaCompleto - screenWidth by the drag and SeekBar code.
     */
    private int puntoXsobreMapaCompleto;
    private SeekBar seekBar = null;
    /**
     * Guards the one-time layout in onWindowFocusChanged, so later focus changes do not add tiles
     * and buttons again.
     */
    private boolean yaPublicado;
    private Class<?> classDestino;
    private FichasMapaDAO fichasMapaDAO;
    private List<FichaMapa> listaFichaMapa;
    /**
     * Non-null once a ficha has been tapped; onWindowFocusChanged then re-reads the ficha states
     * to show the result of the game.
     */
    private FichaMapa fichaMapaSeleccionada;

    /**
     * A custom overload taking the app parameters and the activity to open for a ficha; it only
     * prepares data and listeners, because the tiles and buttons are sized and placed later, in
     * onWindowFocusChanged.
     */
    public void onCreate(Bundle savedInstanceState, ParametrosApp parametros, Class<?> destino) {
        super.onCreate(savedInstanceState, parametros);
        setContentView(R.layout.activity_mapa_juegos);
        setNavegacionSuperior();

        this.parametrosApp = parametros;
        this.classDestino = destino;
        this.margenPantallaIzquierdo = 0;
        this.tamanoAnchoImagenMapa = 0;
        yaPublicado = false;

        fichasMapaDAO = new FichasMapaDAO(this);
        // Kept in the same order as the buttons built from it, so index j of imagenesFicha and
        // listaFichaMapa refer to the same ficha.
        this.listaFichaMapa = fichasMapaDAO.getListFichaMapa();

        this.seekBar = findViewById(R.id.seekBar);
        this.seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                if (fromUser) {
                    // Maps the 0–100 progress onto the scroll range, e.g. with a 1800 px map on a
                    // 1000 px screen, progress 50 gives offset 400; from offset 100 the views then
                    // shift 300 px left.
                    int nuevoPuntoXsobreMapaCompleto = ((margenDerechoMapaCompleto - screenWidth) * progresValue) / 100;
                    int moverX = nuevoPuntoXsobreMapaCompleto - puntoXsobreMapaCompleto;
                    puntoXsobreMapaCompleto = nuevoPuntoXsobreMapaCompleto;
                    moverPantallaAlPuntoX(moverX);
                }
            }
        });

        // Makes the restart button a square of one fifteenth of the screen width.
        Utilidades.escalarView(findViewById(R.id.buttonLimpiarPaginas), screenWidth / 15, screenWidth / 15);
        ((Button) findViewById(R.id.buttonLimpiarPaginas)).setVisibility(Button.VISIBLE);

        yaPublicado = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If every ficha is already completed, the player is offered a fresh start through
        // empezarMapa.
        boolean estanTodasLasFichasCompletadas = fichasMapaDAO.estanTodasLasFichasCompletadas();
        if (estanTodasLasFichasCompletadas) {
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    empezarMapa();
                }
            };
            this.generarAlertOKCancel(this.getString(R.string.MapaCompletado), this.getString(R.string.HasCompletadoConExitoTodosLosJuegosDelMapa), -1, onClickListener);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Done on the first focus and not in onCreate, since the navigation bar's drawing rect
        // only has its real size once the window has been laid out.
        if (!yaPublicado) {
            this.lanzarCargando();
            yaPublicado = true;
            int position_y = 0, width = 0, height = 0;

            Rect recuadroBarraBotoneraSuperiorNavegacion = new Rect();
            LinearLayout barraBotoneraSuperiorNavegacion = findViewById(R.id.barraBotoneraSuperiorNavegacion);
            barraBotoneraSuperiorNavegacion.getDrawingRect(recuadroBarraBotoneraSuperiorNavegacion);

            int comienzoContenido = recuadroBarraBotoneraSuperiorNavegacion.bottom;

            position_y = comienzoContenido;

            // Tiles are square and fill the height below the bar, so one value serves as both
            // width and height.
            this.tamanoAnchoImagenMapa = screenHeight - comienzoContenido;
            width = tamanoAnchoImagenMapa;
            height = tamanoAnchoImagenMapa;

            this.imagenesMapa = new ArrayList<ImageView>();

            // Tiles are named with a two-digit number, e.g. mapa_juego_03 and mapa_juego_12, and
            // tile i starts at x = (i - 1) * width.
            for (int i = 1; i <= parametrosApp.getNumeroImagenesMapa(); i++) {
                String nombre = null;
                if (i < 10)
                    nombre = "mapa_juego_0" + i;
                else
                    nombre = "mapa_juego_" + i;
                this.imagenesMapa.add(publicarMapa((i - 1) * width, position_y, width, height, Utilidades.getIdDrawable(this, nombre), i));
            }

            // Ficha buttons are a sixth of a tile on each side.
            width = tamanoAnchoImagenMapa / 6;
            height = tamanoAnchoImagenMapa / 6;

            this.imagenesFicha = new ArrayList<Button>();

            // -1000 marks "not yet set": moverX becomes the distance, in map reference units, from
            // the first ficha to the first ficha with estado 0. If no ficha has estado 0, it stays
            // -1000, scales to a negative value and is clamped to 0 below.
            int moverX = -1000, posicionXprimeraFicha = -1000;
            for (FichaMapa fichaMapa : listaFichaMapa) {
                this.imagenesFicha.add(publicarBoton(fichaMapa, width, height));
                if (posicionXprimeraFicha == -1000)
                    posicionXprimeraFicha = fichaMapa.getPosicionX();
                if (moverX == -1000 && fichaMapa.getEstado() == 0)
                    moverX = fichaMapa.getPosicionX() - posicionXprimeraFicha;
            }

            LayoutParams layoutParams = (LayoutParams) this.imagenesMapa.get(this.imagenesMapa.size() - 1).getLayoutParams();
            // Read before any scroll is applied, so it is the total map width, e.g. 3 tiles of 600
            // px give 1800.
            margenDerechoMapaCompleto = layoutParams.leftMargin + layoutParams.width;

            // The start offset is scaled to pixels and clamped so that the view neither starts
            // before the map nor runs past its right end.
            moverX = adaptarPosicionXalDispositivoActual(moverX);
            if (moverX < 0)
                moverX = 0;
            if (moverX > margenDerechoMapaCompleto - screenWidth)
                moverX = margenDerechoMapaCompleto - screenWidth;
            puntoXsobreMapaCompleto = moverX;
            moverPantallaAlPuntoX(moverX);

            // para calcular el progreso del SeekBar
            actualizarSeekBar();
            this.pararCargando();
        }

        // Si estamos volviendo de un juego hay que actualizar las fichas del
        // mapa
        if (fichaMapaSeleccionada != null) {
            // Runs on every focus gain while a ficha is selected, not only the first, so returning
            // from a game updates the buttons.
            this.actualizarFichas();
        }
    }

    private void actualizarSeekBar() {
        // Offset as a percentage of the scroll range, e.g. offset 400 of a range of 800 gives 50.
        int progreso = puntoXsobreMapaCompleto * 100 / (margenDerechoMapaCompleto - screenWidth);
        if (progreso == 95){
            progreso = 100;
        }
        seekBar.setProgress(progreso);
    }

    /**
     * A positive moverX moves every tile and button left by that many pixels, showing more of the
     * map's right side; a negative one moves them right.
     */
    public void moverPantallaAlPuntoX(int moverX) {
        // Se mueven los elementos hacia la izquierda (es un scroll)
        for (ImageView imageView : this.imagenesMapa)
            moverView(imageView, moverX);
        for (Button button : this.imagenesFicha)
            moverView(button, moverX);
    }

    /**
     * Matches each reloaded ficha to a button by its text, taking the first button whose text is
     * equal; only fichas whose estado changed get a new background, vibration and click listener.
     */
    private void actualizarFichas() {
        List<FichaMapa> listaFichasActualizadas = fichasMapaDAO.getListFichaMapa();
        boolean encontrado;
        for (int i = 0; i < listaFichasActualizadas.size(); i++) {
            encontrado = false;
            final FichaMapa fichaMapaActualizada = listaFichasActualizadas.get(i);
            for (int j = 0; j < imagenesFicha.size() && !encontrado; j++) {
                if (imagenesFicha.get(j).getText().equals(fichaMapaActualizada.getTexto())) {
                    encontrado = true;
                    int nuevoEstado = fichaMapaActualizada.getEstado();
                    if (listaFichaMapa.get(j).getEstado() != nuevoEstado) {
                        listaFichaMapa.get(j).setEstado(nuevoEstado);
                        // Estado 1 is unavailable, 0 is available and vibrates, and 2 is done.
                        // Estados 0 and 2 get a click listener bound to the refreshed ficha;
                        // estado 1 loses it, as when it is published.
                        if (nuevoEstado == 1) {
                            imagenesFicha.get(j).setBackgroundResource(R.drawable.ficha_mapa_juego_no_disponible);
                            imagenesFicha.get(j).setOnClickListener(null);
                            if (parametrosApp.isVibrarFichasMapa())
                                EfectosImagen.efectoVibracion(imagenesFicha.get(j), 0);
                        } else if (nuevoEstado == 0) {
                            imagenesFicha.get(j).setBackgroundResource(R.drawable.ficha_mapa_juego_disponible);
                            if (parametrosApp.isVibrarFichasMapa())
                                EfectosImagen.efectoVibracion(imagenesFicha.get(j), 5);
                            imagenesFicha.get(j).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    fichaMapaSeleccionada = fichaMapaActualizada;
                                    accederJuego();
                                }
                            });
                        } else if (nuevoEstado == 2) {
                            imagenesFicha.get(j).setBackgroundResource(R.drawable.ficha_mapa_juego_realizado);
                            if (parametrosApp.isVibrarFichasMapa())
                                EfectosImagen.efectoVibracion(imagenesFicha.get(j), 0);
                            imagenesFicha.get(j).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    fichaMapaSeleccionada = fichaMapaActualizada;
                                    accederJuego();
                                }
                            });
                        }
                        imagenesFicha.get(j).requestLayout();
                    }
                }
            }
        }
    }

    /**
     * Builds one ficha button, sized width × height and placed at the ficha's position scaled from
     * map reference units; only estados 0 and 2 get a click listener, and only estado 0 vibrates
     * when vibration is enabled.
     */
    public Button publicarBoton(final FichaMapa fichaMapa, int width, int height) {
        Button boton = new Button(this.getBaseContext());
        if (fichaMapa.getEstado() == 1)
            boton.setBackgroundResource(R.drawable.ficha_mapa_juego_no_disponible);
        else if (fichaMapa.getEstado() == 0)
            boton.setBackgroundResource(R.drawable.ficha_mapa_juego_disponible);
        else if (fichaMapa.getEstado() == 2)
            boton.setBackgroundResource(R.drawable.ficha_mapa_juego_realizado);

        int x = adaptarPosicionXalDispositivoActual(fichaMapa.getPosicionX());
        int y = adaptarPosicionYalDispositivoActual(fichaMapa.getPosicionY());
        if (fichaMapa.getEstado() == 0 || fichaMapa.getEstado() == 2) {
            boton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    fichaMapaSeleccionada = fichaMapa;
                    accederJuego();
                }
            });
        }

        if (parametrosApp.isVibrarFichasMapa() && fichaMapa.getEstado() == 0)
            EfectosImagen.efectoVibracion(boton, 5);

        boton.setText(fichaMapa.getTexto());
        boton.setTextSize(19.0f);
        boton.setTextColor(Color.BLACK);

        boton.setPadding(0, 0, 0, 0);
        boton.setTypeface(null, Typeface.BOLD);

        // The layout params are cast to FrameLayout params after adding, so the margins with
        // TOP|LEFT gravity act as absolute x and y, which moverView then changes to scroll.
        addContentView(boton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LayoutParams layoutParams = (LayoutParams) boton.getLayoutParams();
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        boton.setLayoutParams(layoutParams);
        boton.requestLayout();

        return boton;
    }

    /**
     * Treats each tile as 421 reference units wide, so the result simplifies to position_x *
     * tamanoAnchoImagenMapa / 421, e.g. 421 units on 600 px tiles gives 600 px.
     */
    public int adaptarPosicionXalDispositivoActual(int position_x) {
        int anchoTotalMapa = tamanoAnchoImagenMapa * parametrosApp.getNumeroImagenesMapa();
        return (position_x * anchoTotalMapa) / (parametrosApp.getNumeroImagenesMapa() * 421);
    }

    public int adaptarPosicionYalDispositivoActual(int position_y) {
        // Same 421-unit scale for height, e.g. 210 on a 600 px tile gives 126000 / 421 = 299 px.
        return (tamanoAnchoImagenMapa * position_y) / 421;
    }

    public void moverView(View v, int x) {
        LayoutParams layoutParams = (LayoutParams) v.getLayoutParams();
        // Subtracting makes positive x move the view left, matching the scroll direction in
        // moverPantallaAlPuntoX.
        layoutParams.leftMargin = layoutParams.leftMargin - x;
        v.setLayoutParams(layoutParams);
    }

    /**
     * Places one tile at (x, y) with the given size; the tag holds its 1-based tile number, and
     * only tiles, not buttons, get the drag listener.
     */
    public ImageView publicarMapa(int x, int y, int width, int height, int idImageResource, int numeroMapa) {
        ImageView imagen = new ImageView(this.getBaseContext());
        imagen.setImageResource(idImageResource);
        addContentView(imagen, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LayoutParams layoutParams = (LayoutParams) imagen.getLayoutParams();
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        imagen.setLayoutParams(layoutParams);
        imagen.setTag(numeroMapa);
        imagen.setOnTouchListener(moverElementos);
        return imagen;
    }

    private int positionScrollX = 0;

    /**
     * Drag handler for the tiles. moverX is the previous finger x minus the current one, so
     * dragging the finger left gives a positive value, which scrolls toward the map's right end.
     */
    public OnTouchListener moverElementos = new OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Each move is measured from the point where the map last moved to, starting
                    // where the finger went down.
                    positionScrollX = (int) event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moverX = positionScrollX - (int) event.getRawX();
                    boolean mover = true;
                    // Moves within 20 px of that point are ignored.
                    if (moverX < -20) {
                        // movimiento hacia la derecha
                        margenPantallaIzquierdo = ((LayoutParams) imagenesMapa.get(0).getLayoutParams()).leftMargin;
                        if ((margenPantallaIzquierdo * -1 + moverX) < 20)
                            moverX = margenPantallaIzquierdo;
                    } else if (moverX > 20) {
                        // movimiento hacia la izquierda
                        LayoutParams layoutParams = (LayoutParams) imagenesMapa.get(imagenesMapa.size() - 1).getLayoutParams();
                        int margenDerecho = layoutParams.leftMargin + layoutParams.width;
                        // Where the map's right edge would land; if that is inside the screen, the
                        // move is cut so the edge meets the screen edge, e.g. edge 1100, screen
                        // 1000 and moverX 300 give moverX 100.
                        int futuroX = margenDerecho - moverX;
                        if (futuroX < screenWidth)
                            moverX = margenDerecho - screenWidth;
                    } else
                        // si se mueve menos que esos dos números no se mueve nada
                        mover = false;

                    if (mover) {
                        puntoXsobreMapaCompleto = puntoXsobreMapaCompleto + moverX;
                        moverPantallaAlPuntoX(moverX);
                        positionScrollX = (int) event.getRawX();

                        // para calcular el progreso del SeekBar
                        actualizarSeekBar();
                    }
                    break;
                default:
                    break;
            }
            // Returning true consumes ACTION_DOWN, which is needed for the following ACTION_MOVE
            // events to reach this listener.
            return true;
        }
    };

    /**
     * Called only from ficha click listeners, which set fichaMapaSeleccionada just before, so the
     * selection is never null here.
     */
    public void accederJuego() {
        Map<String, Serializable> datos = new HashMap<String, Serializable>();

        TipoJuegoDAO tipojuegoDAO = new TipoJuegoDAO(this);
        // The game-type record is looked up from the ficha's idTipoJuego and passed along with the
        // ficha itself.
        TipoJuego tipoJuego = tipojuegoDAO.getTipoJuego(fichaMapaSeleccionada.getIdTipoJuego());

        JuegosDAO juegosDAO = new JuegosDAO(this, parametrosApp);

        datos.put("tipoJuegoSeleccionado", tipoJuego);
        datos.put("fichaMapaSeleccionado", fichaMapaSeleccionada);

        // Only game types 1 to 6 also get the specific game loaded by idJuego; other types are
        // opened without a juegoSeleccionado entry.
        if (fichaMapaSeleccionada.getIdTipoJuego() == 1 || fichaMapaSeleccionada.getIdTipoJuego() == 2 || fichaMapaSeleccionada.getIdTipoJuego() == 3 || fichaMapaSeleccionada.getIdTipoJuego() == 4 || fichaMapaSeleccionada.getIdTipoJuego() == 5 || fichaMapaSeleccionada.getIdTipoJuego() == 6)
            datos.put("juegoSeleccionado", juegosDAO.getJuego(fichaMapaSeleccionada.getIdJuego()));

        datos.put("classDestino", classDestino);
        this.cargarActivity(this, classDestino, datos, this.getString(R.string.cargando));
    }

    /**
     * Takes a View, so it can serve as a click handler for the restart button; it asks for
     * confirmation before resetting through empezarMapa.
     */
    public void onClickLimpiar(View boton) {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                empezarMapa();
            }
        };
        this.generarAlertOKCancel(this.getString(R.string.EmpezarMapa), this.getString(R.string.SeVaAreiniciarElMapa), -1, onClickListener);
    }

    public void empezarMapa() {
        // The stored states are reset first; the buttons are refreshed only when the confirmation
        // dialog is closed.
        fichasMapaDAO.reiniciarEstadosFichaMapa(parametrosApp);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(this.getString(R.string.EmpezarMapa));
        alertDialog.setMessage(this.getString(R.string.ElMapaSeHaReiniciado));
        alertDialog.setPositiveButton(this.getString(R.string.cerrar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                // Clearing the selection stops onWindowFocusChanged from refreshing again when the
                // dialog's focus goes away; actualizarFichas is called directly instead.
                fichaMapaSeleccionada = null;
                actualizarFichas();
            }
        });
        alertDialog.show();
    }

}
