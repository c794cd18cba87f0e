/*
 * Builds a horizontally scrollable map of square images placed side by side below the top
 * navigation bar, lays a row of numbered, draggable buttons over it, and prints the buttons'
 * positions to standard output as Java or SQL lines. onCreate only wires the buttons. The images
 * and buttons are created later, on the first window-focus change that finds yaPublicado cleared,
 * because the bar must already be measured. Dragging an image shifts every image and button by the
 * same left-margin delta, clamped at both ends. Dragging a button moves only that button.
 * positionScrollX is shared by both touch listeners.
 */
package com.base.juegocuentos.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.base.juegocuentos.R;
import com.base.juegocuentos.persistence.FichaMapa;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.Utilidades;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class MyMapaMueveFichasActivity extends MyActivity {

	private ParametrosApp parametrosApp;	
	/**
	 * Last touch coordinates. They are raw screen X for map scrolling, and view-relative X/Y for
	 * button dragging.
	 */
	private float positionScrollX = 0;
	private float positionScrollY = 0;
	private List<ImageView> imagenesMapa;
	/**
	 * Left margin of the first map image, refreshed on each rightward drag and used to clamp it.
	 */
	private int margenPantallaIzquierdo;
	/**
	 * Guards the one-time creation of views in onWindowFocusChanged. onResume clears it.
	 */
	private boolean yaPublicado;
	private List<FichaMapa> listaFichaMapa;
	private List<Button> imagenesFicha;
	/**
	 * Number of buttons generated by getFichasMapa, which also sets their spacing.
	 */
	private int numeroFichasAmostrar = 36;
	
	/**
	 * The class parameters are not read in this body. It sets the layout, hides the seek bar, and
	 * makes both visible buttons print the Java coordinates.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, Class<?> classCargarInterstitialActivity, 
			Class<?> classDestinoEncuentraLasParejasActivity, Class<?> classDestinoEncuentraDiferenciasActivity, 
			Class<?> classDestinoPuzzleMoveActivity, Class<?> classDestinoPuzzleRotateActivity, 
			Class<?> classDestinoRelacionElementosActivity, Class<?> classDestinoDondeEstaActivity) {
        
    	super.onCreate(savedInstanceState, parametrosApp);        
        setContentView(R.layout.activity_mapa_juegos);
		setNavegacionSuperior();
        
        this.parametrosApp = parametrosApp;
        margenPantallaIzquierdo = 0;
        yaPublicado = false;
        
        // Makes the clear button a square with a side of one fifteenth of the screen width.
        Utilidades.escalarView(findViewById(R.id.buttonLimpiarPaginas), screenWidth/15, screenWidth/15);
            
        ((Button) findViewById(R.id.buttonLimpiarPaginas)).setVisibility(View.VISIBLE);        
        ((Button) findViewById(R.id.buttonLimpiarPaginas)).setOnClickListener(new OnClickListener() {
			public void onClick(View vista) {
				imprimirCoordenadasParaJava();
			}
        });
        
        ((Button) findViewById(R.id.buttonVolver)).setOnClickListener(new OnClickListener() {
			public void onClick(View vista) {
				imprimirCoordenadasParaJava();
			}
        });
        
        ((SeekBar) findViewById(R.id.seekBar)).setVisibility(View.GONE);
        
    }

	@Override
	protected void onResume() {
		super.onResume();
		yaPublicado = false;
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
	    if (!yaPublicado) {
	    	yaPublicado = true;
	    	
	    	// Obtener un rectangulo para obtener la diferencia entre el frameGame y LinearLayout con el diseño        		
			Rect recuadroBarraBotoneraSuperiorNavegacion = new Rect();			
            ((LinearLayout) findViewById(R.id.barraBotoneraSuperiorNavegacion)).getDrawingRect(recuadroBarraBotoneraSuperiorNavegacion);
            
            // The drawing rect is in the bar's own coordinates, so its bottom is taken as the bar
            // height and used as the top of the map area.
            int comienzoContenido = recuadroBarraBotoneraSuperiorNavegacion.bottom;
            
            // Each map image is a square filling the height left under the bar. For example, a
            // screenHeight of 720 with a bar of 120 gives 600-pixel tiles.
            int tamanoAnchoImagenMapa = screenHeight - comienzoContenido;         
            
            // Publicar imagenes
            imagenesMapa = new ArrayList<ImageView>();
            for (int i=1; i<=this.parametrosApp.getNumeroImagenesMapa(); i++) {
            	String nombre;
            	// Resource names are padded to two digits: i=3 gives "mapa_juego_03" and i=12
            	// gives "mapa_juego_12". Tile i starts at x = side*(i-1).
            	if (i<10) {
            		nombre = "mapa_juego_0" + i;
            	} else {
            		nombre = "mapa_juego_" + i;
            	}
	            imagenesMapa.add(publicarMapa(tamanoAnchoImagenMapa * (i-1), comienzoContenido, tamanoAnchoImagenMapa, tamanoAnchoImagenMapa, Utilidades.getIdDrawable(this, nombre) ));
            }
            
            // Must run after the images exist, since the button row is laid out from the last
            // image's edges.
            this.listaFichaMapa = getFichasMapa();
            
            Rect rectanguloContenido = new Rect();
            rectanguloContenido.set(0, comienzoContenido, tamanoAnchoImagenMapa * 4, screenHeight);
            
            // Each button is a square one sixth of a tile's side, so a 600 tile gives 100-pixel
            // buttons.
            int tamanoAnchoFicha = tamanoAnchoImagenMapa / 6;
            imagenesFicha = new ArrayList<Button>();
            for (FichaMapa fichaMapa : this.listaFichaMapa) {
	            imagenesFicha.add(publicarBoton(fichaMapa, tamanoAnchoFicha, tamanoAnchoFicha, rectanguloContenido));
            }
	    }
	}
	
	public Button publicarBoton(FichaMapa fichaMapa, int width, int height, Rect rectanguloContenido){          
    	Button boton = new Button(getBaseContext());
    	
    	// Estado 1, 0 and 2 pick unavailable, available and done backgrounds. Any other value
    	// keeps the default button background.
    	if (fichaMapa.getEstado()==1) {
    		boton.setBackgroundResource(R.drawable.ficha_mapa_juego_no_disponible);
    	} else if (fichaMapa.getEstado()==0) {
    		boton.setBackgroundResource(R.drawable.ficha_mapa_juego_disponible);
    	} else if (fichaMapa.getEstado()==2) {
    		boton.setBackgroundResource(R.drawable.ficha_mapa_juego_realizado);
    	}   	
    
    	boton.setText(fichaMapa.getTexto());
    	boton.setTextSize(18);
    	boton.setTextColor(Color.BLACK);
          
    	// The views are attached to the activity's content frame. That frame converts these params
    	// to FrameLayout.LayoutParams, which the cast below relies on.
    	addContentView(boton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
          
    	FrameLayout.LayoutParams lp   = (FrameLayout.LayoutParams) boton.getLayoutParams();
    	lp.leftMargin = fichaMapa.getPosicionX();
    	lp.topMargin = fichaMapa.getPosicionY();
    	lp.width = width;  // Si cogemos un 1/6 de dimensiones de las imagenes
    	lp.height = height;
    	lp.gravity = Gravity.LEFT|Gravity.TOP;
    	boton.setLayoutParams(lp);
    	boton.requestLayout();

    	boton.setOnTouchListener( moverFicha );

    	return boton ;
    }
	
	
	/**
	 * Scrolls the whole map when a map image is dragged, and consumes every event by returning
	 * true.
	 */
	public OnTouchListener moverElementos = new OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
		public boolean onTouch (View v, MotionEvent event){
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
 
                case MotionEvent.ACTION_DOWN:
                 positionScrollX = event.getRawX();
                 break;
 
                // UP falls through to POINTER_UP, so neither does anything.
                case MotionEvent.ACTION_UP:
               
                case MotionEvent.ACTION_POINTER_UP:
                 break;
 
                case MotionEvent.ACTION_MOVE:
                	boolean mover = false;
                	// A positive value means the finger moved left. moverView subtracts it from
                	// the margins, so the content follows the finger. Moves within 20 pixels are
                	// ignored.
                	float moverX  = positionScrollX - event.getRawX();
                 
                	if (moverX < -20) {
                		FrameLayout.LayoutParams layoutParams = (LayoutParams) imagenesMapa.get(0).getLayoutParams();						
                		margenPantallaIzquierdo = layoutParams.leftMargin;
                		// This clamps the first image's left margin at 0. With margin -30 and
                		// moverX -25, futuroX is 5, which is below 20, so moverX becomes -30 and
                		// the margin lands at 0.
                		float futuroX = margenPantallaIzquierdo * -1 + moverX;
                		if (futuroX < 20) {
                			moverX = margenPantallaIzquierdo;
                		}
                		mover = true;
						
                	}else if (moverX > 20) {
                		FrameLayout.LayoutParams layoutParams = (LayoutParams) imagenesMapa.get(imagenesMapa.size()-1).getLayoutParams();
                		float margenDerecho = layoutParams.leftMargin + layoutParams.width;
                		// This keeps the last image's right edge from passing screenWidth. With
                		// width 1080, right edge 1100 and moverX 40, futuroX is 1060, so moverX
                		// becomes 20 and the edge lands at 1080.
                		float futuroX = margenDerecho - moverX;
                		if (futuroX < screenWidth) {
                			moverX = margenDerecho - screenWidth;
                		}
                		mover = true;						
                	}
                	
                	if (mover) {
                		for (ImageView imageView : imagenesMapa) {
                			moverView(imageView, moverX);
                		}                		
                		for (Button button : imagenesFicha) {
                			moverView(button, moverX);
                		}                		
                		// This is updated only after an actual move, so small motions accumulate
                		// until they exceed the 20-pixel threshold.
                		positionScrollX = event.getRawX();
                	}
                 break;
                }
            return true;
        }
    };
    
    /**
     * Drags a single button. getX/getY are relative to the button, which moves with the finger, so
     * each MOVE applies only the offset from the original grab point.
     */
    public OnTouchListener moverFicha = new OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
		public boolean onTouch (View v, MotionEvent event){
            // The action is compared without masking, so multi-touch actions match no case.
            switch (event.getAction()) {
   
                case MotionEvent.ACTION_DOWN:
                	positionScrollX = event.getX();
                	positionScrollY = event.getY();
                	break;
 
                case MotionEvent.ACTION_UP:
                	break;
 
                case MotionEvent.ACTION_MOVE:
                	moverView(v, positionScrollX - event.getX(), positionScrollY - event.getY());
                	break;
            }
            return true;
        }
    };
    
    /**
     * Subtracts the deltas from the left and top margins. The (int) cast truncates toward zero,
     * dropping fractions of a pixel on every move.
     */
    public void moverView(View vista, float x, float y) {
    	FrameLayout.LayoutParams layoutParams = (LayoutParams) vista.getLayoutParams();						
		layoutParams.leftMargin -= (int)x;
		layoutParams.topMargin -= (int)y;
		vista.setLayoutParams(layoutParams);
    }
    
    public void moverView(View vista, float x) {
    	FrameLayout.LayoutParams layoutParams = (LayoutParams) vista.getLayoutParams();						
		layoutParams.leftMargin -= (int)x;
		vista.setLayoutParams(layoutParams);
    }
    
    /**
     * Tiles get moverElementos, so touching any tile starts a map scroll.
     */
    public ImageView publicarMapa(int x, int y, int width, int height, int idImageResource) {
		
		ImageView imagen = new ImageView(getBaseContext());
		
		imagen.setImageResource(idImageResource);
		addContentView(imagen, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT ));		 
		
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imagen.getLayoutParams();		
		
		layoutParams.leftMargin = x;
		layoutParams.topMargin = y;
		
		layoutParams.width = width;  
		layoutParams.height = height;
		layoutParams.gravity = Gravity.LEFT|Gravity.TOP;			
		imagen.setLayoutParams(layoutParams);
		
		imagen.setOnTouchListener(moverElementos);
			
		return imagen;
	}
    
    /**
     * Prints one line per button in list order. The margins include the current scroll offset.
     */
    public void imprimirCoordenadasParaJava() {    		
    	for (Button button : imagenesFicha) {
    		FrameLayout.LayoutParams layoutParams = (LayoutParams) button.getLayoutParams();
    		System.out.println("coordenadas.add(new Coordenada(" + layoutParams.leftMargin + ", " + layoutParams.topMargin + "));  "); 
    	}
    }
    
    public void imprimirCoordenadasParaSQL() {
    	// The margins are absolute only when the map is scrolled fully left. Here the button index
    	// fills the id, text and game id columns, numbered from 1.
    	generarAlertOKCancel("Aviso", "Asegúrate que el scrool horizontal está al principio de la pantalla.", -1, null);
    	int i=1;
    	for (Button button : imagenesFicha) {
    		FrameLayout.LayoutParams layoutParams = (LayoutParams) button.getLayoutParams();
    		System.out.println("INSERT INTO FichasMapa (idFichaMapa, texto, idTipoJuego, idJuego, posicionX, posicionY, estado) values (" + i + "," + i + ",1," + i + "," + layoutParams.leftMargin + "," + layoutParams.topMargin + ",0);");
    		i++;
    	}
    }
    
    /**
     * Spreads the buttons evenly across the full width of the map. Four 600 tiles give a right
     * edge of 2400 and a gap of 2400/38, about 63, so x runs 63, 126, and so on. y is half the
     * tiles' bottom edge, for example 700/2 = 350.
     */
    public List<FichaMapa> getFichasMapa() {    		
    	List<FichaMapa> lista = new ArrayList<FichaMapa>();    		
    	FrameLayout.LayoutParams lp = (LayoutParams) imagenesMapa.get(imagenesMapa.size()-1).getLayoutParams();
    	float margenDerecho = lp.leftMargin + lp.width;
    	float margenInferior = lp.topMargin + lp.height;
    		
    	float espacioSeparacion = margenDerecho / (numeroFichasAmostrar + 2);
    	float puntoX = espacioSeparacion;
    	for (int i=1; i<=numeroFichasAmostrar; i++) {	                	
    		lista.add(new FichaMapa(i, i + "", 3, i, (int)puntoX, (int)(margenInferior/2), 0));
    		puntoX = puntoX + espacioSeparacion;
    	} 
    	
    	return lista;
    }
}
