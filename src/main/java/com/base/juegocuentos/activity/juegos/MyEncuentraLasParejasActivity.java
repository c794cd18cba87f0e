package com.base.juegocuentos.activity.juegos;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.juegocuentos.R;
import com.base.juegocuentos.persistence.EncuentraLasParejas;
import com.base.juegocuentos.persistence.Imagen;
import com.base.juegocuentos.persistence.Juego;
import com.base.juegocuentos.util.EfectosImagen;
import com.base.juegocuentos.util.PanelesLayout;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.Utilidades;

import java.util.ArrayList;
import java.util.List;

/**
 * Memory-pairs game: each card is a Button in cuerpoCentral whose tag says whether it is face down
 * ("carta_posterior") or face up (the image name).
 */
public class MyEncuentraLasParejasActivity extends MyJuegoActivity implements InterfazHabilitarVistas, InterfazPublicidadInterstitial{
	
	private Juego juego;
	private EncuentraLasParejas encuentraLasParejas;	
	private List<Imagen> imagenes;
	private int idDrawableCartaPosterior;		
	private int numeroImagenesAloAncho;	
	private RelativeLayout cuerpoCentral;
	private boolean puedePulsarCarta;
	private int margenPantalla;
	private int margenEntreImagenes;
	private ImageView imagenExplosion1;
	private ImageView imagenExplosion2;
	private int indiceImagenSeleccionada;
	private int anchoImagen;	
	private boolean yaPublicado;
	
	/**
	 * Expects the intent extra "juegoSeleccionado" to hold a Juego. Only card sizes are worked out
	 * here; the cards are placed once the window has focus.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp,
			Class<?> classCargarInterstitialActivity,
			Class<?> classDestinoCuentoActivity) {
		 super.onCreate(savedInstanceState,parametrosApp,this,this);
		 setContentView(R.layout.activity_encuentra_las_parejas);	
	 	 setParametrosJuego();
	 	 	 	 
	 	 puedePulsarCarta = true;	 	 
	 	 yaPublicado=false;
		 	
	     //obtenemos el intent que nos permite en que juego estamos
		 juego = (Juego)getIntent().getSerializableExtra("juegoSeleccionado");
		 
		 //inicializamos el juego
		 encuentraLasParejas = new EncuentraLasParejas(juego, getString(R.string.PulseSobreLasImagenesYencuentraLasParejas));
		 encuentraLasParejas.setImagenes(Utilidades.desordenarLista(encuentraLasParejas.getImagenes()));
		 
		 backgroundLayout01 = findViewById(R.id.background);
		 cuerpoCentral = findViewById(R.id.cuerpoCentral);
		 imagenes = new ArrayList<Imagen>();	

		 // Columns are the image count divided by rows, rounded up. For example, 10 images in 3
		 // rows gives 10/3 = 3, and 3*3 < 10 bumps it to 4.
		 numeroImagenesAloAncho = encuentraLasParejas.getImagenes().size()/encuentraLasParejas.getNumeroFilas();
		 if (numeroImagenesAloAncho*encuentraLasParejas.getNumeroFilas() < encuentraLasParejas.getImagenes().size()){
			 numeroImagenesAloAncho++;
		 }		 
		 
		 margenPantalla = 5;
		 margenEntreImagenes = 5;		
		 
		 //cargamos la imagen posterior de la carta para el juego
		 int numeroCartasPosteriores = parametrosApp.getNumeroCartasPosteriores();
		 // When numeroCartasPosteriores is 0 the unnumbered back drawable is used instead of a
		 // numbered one.
		 if (numeroCartasPosteriores == 0){
			 idDrawableCartaPosterior = Utilidades.getIdDrawable(this,"carta_posterior");
		 }else{
			 idDrawableCartaPosterior = Utilidades.getIdDrawable(this,"carta_posterior0"+Utilidades.getNumeroAzar(numeroCartasPosteriores,1));
		 }
		 // Width left per card after both screen margins and the gaps between columns. For
		 // example, 1080 px and 4 columns gives (1080 - 10 - 15)/4 = 263.
		 int anchoImagenCalculado = (screenWidth - (margenPantalla*2) - (margenEntreImagenes *(numeroImagenesAloAncho-1)))/numeroImagenesAloAncho;
		 // The same split for height, with 100 px more held back for the button bar.
		 int altoImagenCalculado = (screenHeight - (margenPantalla*2) - (margenEntreImagenes *(encuentraLasParejas.getNumeroFilas()-1)) - 100)/ encuentraLasParejas.getNumeroFilas();
		 // Width the card would have if it filled the computed height at the juego's aspect ratio.
		 // The smaller of the two widths makes the card fit both ways.
		 int anchoImagenSobreAltoImagen = (juego.getAnchoImagen()*altoImagenCalculado)/juego.getAltoImagen();		
		 if (anchoImagenCalculado < anchoImagenSobreAltoImagen)
			 anchoImagen = anchoImagenCalculado;
		 else
			 anchoImagen = anchoImagenSobreAltoImagen;
		 
		 //limitamos el ancho maximo de la imagen
		 int anchoImagenMaximo = (screenWidth - (margenPantalla*2) - (margenEntreImagenes *12))/6; 
		 // Cards are never wider than a six-column layout allows. At 1080 px that is (1080 - 10 -
		 // 60)/6 = 168.
		 if (anchoImagen > anchoImagenMaximo)
			 anchoImagen = anchoImagenMaximo;
		 
		 //creamos ambas imagenes para mostrar la explosion cuando hay una pareja incorrecta
		 int idDrawableExplosion =Utilidades.getIdDrawable(this, "explosion");
		 // The explosions are square, anchoImagen on each side. efectoExplosion casts their layout
		 // params to FrameLayout.LayoutParams.
		 imagenExplosion1 = crearImagen(idDrawableExplosion, 0, 0, anchoImagen, anchoImagen);
		 imagenExplosion1.setVisibility(View.GONE);
		 imagenExplosion2 = crearImagen(idDrawableExplosion, 0, 0, anchoImagen, anchoImagen);
		 imagenExplosion2.setVisibility(View.GONE);
	 }	
	
	//la primera vez que la ventana obtiene el foco colocamos las cartas en pantalla
	public void onWindowFocusChanged (boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	    // Focus can be gained many times; yaPublicado makes the cards get placed only once. The
	    // bar's size is only known after layout, which is why this is not done in onCreate.
	    if (yaPublicado==false){
		    yaPublicado=true;
		 
		    // Height from width, keeping the juego image's aspect ratio.
		    int altoImagen = (anchoImagen*juego.getAltoImagen()) / juego.getAnchoImagen();
		    
		    LinearLayout barraBotoneraSuperiorJuegos = findViewById(R.id.barraBotoneraSuperiorJuegos);					
			//obtenemos la posicion dibujada en el layout
			Rect recuadroBarraBotoneraSuperiorJuegos = new Rect();
			barraBotoneraSuperiorJuegos.getDrawingRect(recuadroBarraBotoneraSuperiorJuegos);
		    
			// getDrawingRect is in the bar's own coordinates, so bottom is its height and the
			// first row starts just below it.
			int posicionY = recuadroBarraBotoneraSuperiorJuegos.bottom;
			
		    int indiceImagen = 0;
		    int posicionX;
		    for (int fila=0;fila<encuentraLasParejas.getNumeroFilas();fila++){			    	
		    	// Each row starts at the margin plus half the unused width, which centres the row.
		    	posicionX = margenPantalla + ((screenWidth -((anchoImagen*numeroImagenesAloAncho) + (margenEntreImagenes *(numeroImagenesAloAncho-1))))/2) ;
		    	for (int columna=0;columna<numeroImagenesAloAncho;columna++){
		    		//ordenamos de forma aleatoria la imagen
		    		if (imagenes.size()< encuentraLasParejas.getImagenes().size()){
			    		// The face shown on touch is looked up by index in the list shuffled in
			    		// onCreate, not by this name.
			    		String nombreImagen = encuentraLasParejas.getImagenes().get(Utilidades.getNumeroAzar(encuentraLasParejas.getImagenes().size(),0));
			    		Imagen imagen = new Imagen (indiceImagen, nombreImagen);
			    		
			    		imagen.setPosiciones(posicionX, posicionY, anchoImagen, altoImagen);			    	
			    		imagenes.add(imagen);
			    		posicionX = posicionX + anchoImagen + margenEntreImagenes;
			    		indiceImagen++;						
		    		}
		    	}
		    	posicionY = posicionY + altoImagen + margenEntreImagenes;
		    }						    	
		    //ya solo quedara por crear las imagenes en las posiciones
		    for (int x=0;x<imagenes.size();x++){
		    	publicarImagen(imagenes.get(x));
		    }

		    //ponemos el numero de estrellas que hay que encontrar
		    publicarEstrellasAencontrar(encuentraLasParejas.getImagenes().size()/2);
		    
			publicarInstrucciones(screenWidth/4, screenHeight/3, cuerpoCentral, getString(R.string.InstruccionesEncuentraLasParejas),false);
	    }
	}	
	
	private void publicarImagen(final Imagen imagen) {
		//por cada imagen creamos un boton con la imagen que le corresponde
		Button boton = new Button(this);
		
		//id =  numero de identificador + 999
		int id = imagen.getId() + 999;
		boton.setId(id);
		//background = idDrawableCartaPosterior
		boton.setBackgroundResource(idDrawableCartaPosterior);
		// Only cards with this tag react to touch. Flipping a card replaces the tag with its image
		// name.
		boton.setTag("carta_posterior");
			
		//ponemos el margen izquierdo y superior de la imagen
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);//9
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);//10
		layoutParams.leftMargin = imagen.getRecuadro().left;
		layoutParams.topMargin = imagen.getRecuadro().top;
		//ponemos tambien el ancho y el altura de la imagen
		layoutParams.width = imagen.getRecuadro().width();
		layoutParams.height = imagen.getRecuadro().height();

		boton.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// False during the one-second pause after a wrong pair, so no third card can be
				// turned.
				if (puedePulsarCarta){
					if ( ((String)boton.getTag()).equals("carta_posterior")){//Si esta boca abajo, no permito otras acciones
						indiceImagenSeleccionada = imagen.getId();
						//cambiamos la imagen posterior por la imagen de la carta seleccionada, para ello, 
						//cambiamos la imagen del tag
						boton.setTag(encuentraLasParejas.getImagenes().get(imagen.getId()));
						
						boton.setBackgroundResource(Utilidades.getIdDrawable(MyEncuentraLasParejasActivity.this,encuentraLasParejas.getImagenes().get(imagen.getId())));
						
						String imagenSeleccionada = encuentraLasParejas.getImagenes().get(imagen.getId());
						// The first card of a turn vibrates. It is only kept as the selection if
						// its image is not already among the found pairs.
						if ( encuentraLasParejas.hayCartaSeleccionada() == false ){							
							//efecto de vibracion de la imagen
							EfectosImagen.efectoVibracion(boton, 3);
							if ( encuentraLasParejas.isParejaEncontrada(imagenSeleccionada) == false )
								encuentraLasParejas.setCartaSeleccionada(imagen.getId(), imagenSeleccionada, imagen);
						}else{//comprobamos si es la misma carta seleccionada
							// An id of -1 means no first card is pending (set after a found pair and in
							// voltearCartas). Touching the same card again does nothing.
							if ( encuentraLasParejas.getCartaSeleccionada().getId() != imagen.getId() && encuentraLasParejas.getCartaSeleccionada().getId() != -1){
								//vemos si son pareja correcta
								if ( encuentraLasParejas.esCartaPareja(imagen.getId(), imagenSeleccionada)){
									// Stops the vibration started on the first card.
									Button carta1 = findViewById(encuentraLasParejas.getCartaSeleccionada().getId()+999);
									carta1.clearAnimation();
									
									encuentraLasParejas.addParejaEncontrada(imagenSeleccionada);
									
									//Mostramos la solucion parcial correcta con 2 opciones de respuesta
									mostrarSolucionParcialCorrecta2opciones(encuentraLasParejas.getCartaSeleccionada(),imagen,encuentraLasParejas.getNumeroParejasEncontradas());
									
									//indicamos que se ha acabado de procesar una pareja 
									encuentraLasParejas.setCartaSeleccionada(-1, "");
									
									//Comprobamos si el juego queda resulto con esta respuesta
									if (encuentraLasParejas.esJuegoSolucionado()){							
										mostrarJuegoSolucionado();
									}else if (reproducirSonido){
										soundPool.play(sonido_acierto, 1, 1, 1, 0, 1f);
									}
								
								}else{
									if (reproducirSonido){
										soundPool.play(sonido_fallo, 1, 1, 1, 0, 1f);
									}
									// Runs while the first card is still stored as the selection.
									// voltearCartas needs that selection and is what clears it.
									parejaIncorrecta();		
								}
							}
						}										
					}//Mostramos la carta
				}	//puedePulsarCarta
				
				// Not consuming the event lets the Button keep its normal touch handling. The
				// listener sees every event of a touch, and the tag change on the first event
				// stops the later ones from repeating the turn.
				return false;
			}
			
		});		
		
		//publicamos
		boton.setLayoutParams(layoutParams);
		boton.requestLayout();
			
		//añadimos la imagen al layout
		cuerpoCentral.addView(boton);		
	}
	
	public void mostrarJuegoSolucionado(){				
		if (reproducirSonido){
			  //reproducimos el sonido de aplausos
			  soundPool.play(sonido_aplauso_largo, 1, 1, 1, 0, 1f);			
		}
		  crearEfectoFuegosArtificiales();						
		  Thread thread = new Thread(){    		
			    public void run() {		
			    	try {
				    	// wait needs the thread's own monitor held, otherwise it throws. Here it
				    	// serves as a 3-second delay before the end panel.
				    	synchronized(this) {				    		
				    		wait(3000);			    		
				    		// View changes must be made on the UI thread.
				    		runOnUiThread(new Runnable() {								
					    		@Override
					    		public void run() {
					    			PanelesLayout.mostrarDedoFinJuego(MyEncuentraLasParejasActivity.this,MyEncuentraLasParejasActivity.this,parametrosApp, backgroundLayout01,true);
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
	
	public void parejaIncorrecta(){
		//efecto de explosion en las dos parejas seleccionadas
		crearEfectoParejaIncorrecta();
		
		// Touches stay blocked for one second so both wrong cards can be seen before they flip
		// back. Blocked here, before the thread starts, so no third card gets in first.
		puedePulsarCarta = false;
		
		//volteamos de nuevo las cartas
		Thread thread = new Thread(){    		
		    public void run() {		
		    	try {
			    	synchronized(this) {
			    		wait(1000);			    		
			    		runOnUiThread(new Runnable() {								
				    		@Override
				    		public void run() {						    					    			
				    			voltearCartas();
				    			puedePulsarCarta = true;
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
	 * indice 1 or 2 picks which explosion is hidden when the animation ends. Any other value
	 * leaves the view visible.
	 */
	public void efectoExplosion(View explosion, int indice,int valorX, int valorY, int duracion){
		  //colocamos la explosion en la posicion indicada y la mostramos
		  FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)explosion.getLayoutParams();
		  layoutParams.leftMargin= valorX;
		  layoutParams.topMargin =valorY;
		  layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		  explosion.setLayoutParams(layoutParams);
		  explosion.requestLayout();
		  explosion.setVisibility(View.VISIBLE);
		  explosion.bringToFront();
		  
		  //fromXScale	Float: Multiplicador del valor de partida del eje de las X de un punto de la pantalla.
		  //toXScale	Float: Multiplicador del valor final del eje de las X de un punto de la pantalla.
		  //fromYScale	Float: Multiplicador del valor de partida del eje de las Y de un punto de la pantalla.
		  //toYScale	Float: Multiplicador del valor final del eje de las Y de un punto de la pantalla.
		  //pivotXType	Int: Indica el el tipo de desplazamiento mediante la X. Se usan las constantes ABSOLUTE, RELATIVE_TO_SELF y RELATIVE_TO_PARENT.
		  //pivotXValue	Float: Valor para especificar el desplazamiento sobre el eje X.
		  //pivotYType	Int: Indica el el tipo de desplazamiento mediante la Y. Se usan las constantes ABSOLUTE, RELATIVE_TO_SELF y RELATIVE_TO_PARENT.
		  //pivotYValue	Float: Valor para especificar el desplazamiento sobre el eje Y.
		  ScaleAnimation scal = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		  scal.setDuration(duracion);

		  scal.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}				
			@Override
			public void onAnimationEnd(Animation animation) {			
				if (indice == 1)
					imagenExplosion1.setVisibility(View.GONE);
				else if (indice == 2)
					imagenExplosion2.setVisibility(View.GONE);
			}
		});			  
		  
		  explosion.startAnimation(scal);
	}
	
	public void crearEfectoParejaIncorrecta(){
		// carta1 is the card just touched, and carta2 is the first card stored as the selection.
		Button carta1 = findViewById(indiceImagenSeleccionada+999);
		carta1.clearAnimation();
		Button carta2 = findViewById(encuentraLasParejas.getCartaSeleccionada().getId()+999);
		carta2.clearAnimation();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) carta1.getLayoutParams();
		int salidaX1 = layoutParams.leftMargin;
		int salidaY1 = layoutParams.topMargin;
		
		RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) carta2.getLayoutParams();
		int salidaX2 = layoutParams2.leftMargin;
		int salidaY2 = layoutParams2.topMargin;
		
		efectoExplosion(imagenExplosion1,1,salidaX1,salidaY1,500);
		efectoExplosion(imagenExplosion2,2,salidaX2,salidaY2,500);
	}	

	private void voltearCartas() {		
		int id = indiceImagenSeleccionada+999;
		Button carta1 = findViewById(id);
		id = encuentraLasParejas.getCartaSeleccionada().getId() + 999;
		Button carta2 = findViewById(id);
		
		carta1.setBackgroundResource(idDrawableCartaPosterior);
		carta1.setTag("carta_posterior");
		
		carta2.setBackgroundResource(idDrawableCartaPosterior);
		carta2.setTag("carta_posterior");
		
		encuentraLasParejas.setCartaSeleccionada(-1,"");
	}

	@Override
	public void setEnabledElements(boolean enabled) {
		
	}

	@Override
	public void hacerAlFinalizarJuego() {
		// The interstitial is shown only if it has already loaded. Otherwise the activity just
		// closes.
		finish();			
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}		
	}
	
	@Override
	public void hacerAlFinalizarPublicidad() {
	}
}
