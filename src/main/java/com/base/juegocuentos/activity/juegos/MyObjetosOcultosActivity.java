/*
 * Runs a hidden-objects game on a picture loaded from the database by the game id in the intent.
 * onCreate only creates the collections, loads the Lamina and makes the text scrollable. All
 * layout work waits for the first onWindowFocusChanged, because it needs the screen size and the
 * top bar's measured bounds. The screen is split into a left strip one fifth wide, holding three
 * "objects to find" slots, and the picture to its right, where each hidden object is placed as a
 * clickable button. A click moves the object's name from the pending map to the found set, refills
 * the slots from what is still pending, and circles the object in red. When the found count
 * reaches the object count, sound and fireworks play, then three seconds later the end-of-game
 * panel appears.
 */
package com.base.juegocuentos.activity.juegos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.base.juegocuentos.R;
import com.base.juegocuentos.bd.LaminaDAO;
import com.base.juegocuentos.persistence.ElementoMapa;
import com.base.juegocuentos.persistence.FichaMapa;
import com.base.juegocuentos.persistence.Lamina;
import com.base.juegocuentos.persistence.ObjetoLamina;
import com.base.juegocuentos.util.PanelesLayout;
import com.base.juegocuentos.util.ParametrosApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("ClickableViewAccessibility") 
public class MyObjetosOcultosActivity extends MyJuegoActivity implements
		InterfazHabilitarVistas, InterfazPublicidadInterstitial{


	private Lamina lamina;
	
	private Set<String> objetosOcultosEncontradas;
	/**
	 * Buttons currently shown in the side slots, keyed by image name. An entry is replaced each
	 * time the slots are refilled.
	 */
	private Map<String, Button> objetosABuscar;
	/**
	 * Holds the three side slot rectangles, which are filled once by
	 * calculaPosicionesObjetosAbuscar. Each slot records the name it currently shows, or "" when
	 * empty.
	 */
	private List<ElementoMapa> posicionesObjetosAbuscar;
	/**
	 * Objects not yet found, keyed by image name and kept at their unscaled size. The side slots
	 * are filled from this map.
	 */
	private Map<String, ObjetoLamina> objetosOcultosPendientesDeEncontrar;
	private RelativeLayout relativeLayout01;
	
	private boolean yaPublicado;
	
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, 
			Class<?> classCargarInterstitialActivity, Class<?> classDestinoCuentoActivity) {
		super.onCreate(savedInstanceState, parametrosApp, this, this);
		
		setContentView(R.layout.activity_objetos_ocultos);
		setParametrosJuego();
		
		yaPublicado = false;
		
		objetosOcultosEncontradas = new HashSet<String> ();
		objetosABuscar = new HashMap<String, Button>();
		posicionesObjetosAbuscar = new ArrayList<ElementoMapa>();
		objetosOcultosPendientesDeEncontrar = new HashMap<String, ObjetoLamina>();
		
		backgroundLayout01 = this.findViewById(R.id.background);
		relativeLayout01 = this.findViewById(R.id.RelativeLayout01);
		
		FichaMapa fichaMapa = (FichaMapa) getIntent().getSerializableExtra("fichaMapaSeleccionado");

	    LaminaDAO laminaDAO = new LaminaDAO(this);
		
		// Every later step reads lamina, so the lookup by the game id must return a picture.
		lamina = laminaDAO.getLamina( fichaMapa.getIdJuego() );
		
		// Limits the instruction text to two visible lines and lets the player scroll it
		// vertically to read the rest.
		buttonTexto.setScroller(new Scroller(this));
	    buttonTexto.setMaxLines(2);
	    buttonTexto.setVerticalScrollBarEnabled(true);
	    buttonTexto.setMovementMethod(new ScrollingMovementMethod());
	
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Focus changes can arrive many times. The yaPublicado flag makes the layout run only on
		// the first call, whatever hasFocus is, so views are not added twice.
		super.onWindowFocusChanged(hasFocus);

		if (this.yaPublicado)
			return;
		else
			this.yaPublicado = true;
		
		LinearLayout barraBotoneraSuperiorJuegos = findViewById(R.id.barraBotoneraSuperiorJuegos);
				
		Rect recuadroBarraBotoneraSuperiorJuegos = new Rect();
		// getDrawingRect gives the bar's bounds in its own coordinates, so when it is not
		// scrolled, bottom equals the bar's height. That height is where the content starts.
		barraBotoneraSuperiorJuegos.getDrawingRect(recuadroBarraBotoneraSuperiorJuegos);
		
		
		publicarEstrellasAencontrar(lamina.getObjetosLaminas().size());

		// Example: a screen of 1000 by 600 with a bar bottom of 100 gives a side strip 200 wide.
		// The picture is then 800 by 500 and starts at x=200, y=100.
		int anchoParteObjetosOcultos = this.screenWidth / 5;
		int anchoLaminaEnMobil = this.screenWidth - anchoParteObjetosOcultos; 
		int posicionXComienzoContenido = anchoParteObjetosOcultos; 
		int posicionYComienzoContenido = recuadroBarraBotoneraSuperiorJuegos.bottom ;
		int altoLaminaEnMobil = this.screenHeight  - posicionYComienzoContenido ;
		
		relativeLayout01.setMinimumHeight(altoLaminaEnMobil);
		relativeLayout01.setMinimumWidth(screenWidth);
		
		lamina.adaptarValoresAlMarcoActual(anchoLaminaEnMobil, altoLaminaEnMobil, posicionXComienzoContenido, posicionYComienzoContenido ); 
		
		lamina.publicarLaminas(this, relativeLayout01, 1);
		
		for (int i=0; i<lamina.getObjetosLaminas().size(); i++) {
			
			// Each object is copied twice. The shifted copy goes on the picture, and a separate
			// unscaled copy goes into the pending map, of which publicarObjetosABuscar resizes a
			// copy each time.
			// Image names must be unique: the map and the found set are keyed by name, and the
			// game ends only when the found count equals the list size.
			ObjetoLamina objetoOculto = new ObjetoLamina (lamina.getObjetosLaminas().get(i));
			// Scales the copy from the original image size to the picture's current size. Only X
			// is shifted here; publicarObjetoOculto adds the Y offset.
			objetoOculto.adaptarValoresAlDispositivoActual(lamina.getAncho(), lamina.getAltura(), 
					lamina.getAnchoImagenOriginal(), lamina.getAltoImagenOriginal());
			objetoOculto.setPosicionX(objetoOculto.getPosicionX()+posicionXComienzoContenido);
			
			this.publicarObjetoOculto(this, relativeLayout01, lamina, objetoOculto);
			this.objetosOcultosPendientesDeEncontrar.put(objetoOculto.getNombreImagen(),
					new ObjetoLamina(lamina.getObjetosLaminas().get(i)));
		}
		

		
		// The slots must exist before publicarObjetosABuscar runs, and the instruction call below
		// reads slot 0.
		this.calculaPosicionesObjetosAbuscar(anchoParteObjetosOcultos, posicionYComienzoContenido);

		this.publicarObjetosABuscar();
		
		// The instructions start at the picture's left edge, at the vertical middle of the first
		// slot.
		this.publicarInstrucciones(posicionXComienzoContenido, 
				this.posicionesObjetosAbuscar.get(0).getPosicionY() 
					+ this.posicionesObjetosAbuscar.get(0).getAltura()/2, 
				relativeLayout01, 
				getString(R.string.InstruccionesObjetosOcultos), true);

	}
	
	private void calculaPosicionesObjetosAbuscar(int anchoParteObjetosOcultos, int posicionYComienzoContenido) {
		
		// Example with a screen height of 600, a content start of 100 and a strip width of 200:
		// height (600-100-45)/3=151 and width 200-30=170. Each slot is the smaller value, 151,
		// square.
		int altoPrevistoRecuadroObjetoOculto = (screenHeight  - posicionYComienzoContenido - 45) / 3;

		int anchoPrevistoRecuadroObjetoOculto = anchoParteObjetosOcultos - 30;

		int tamCuadriculaRecuadroObjetoOculto;

		if (altoPrevistoRecuadroObjetoOculto < anchoPrevistoRecuadroObjetoOculto)
			tamCuadriculaRecuadroObjetoOculto = altoPrevistoRecuadroObjetoOculto;
		else
			tamCuadriculaRecuadroObjetoOculto = anchoPrevistoRecuadroObjetoOculto;

		// Each slot is centred in the strip, at x=(200-151)/2=24 in the example. Slots are 30
		// apart, so their tops fall at 100, 281 and 462.
		for (int i = 0; i < 3; i++) {

			ElementoMapa elementoMapa = new ElementoMapa(0, "",
					(anchoParteObjetosOcultos - tamCuadriculaRecuadroObjetoOculto) / 2,
					posicionYComienzoContenido, tamCuadriculaRecuadroObjetoOculto,
					tamCuadriculaRecuadroObjetoOculto);
			
			this.posicionesObjetosAbuscar.add(elementoMapa);

			posicionYComienzoContenido = posicionYComienzoContenido
					+ tamCuadriculaRecuadroObjetoOculto + 30;
		}
		
	}

	
	@SuppressWarnings("unchecked")
	public void publicarObjetosABuscar() {
		
			// Buttons from the previous fill are hidden, not removed, before new ones are
			// published over them.
			for (Map.Entry<String, Button> entry : this.objetosABuscar.entrySet()) {
		        entry.getValue().setVisibility(Button.GONE);
			}
	
			for (int i=0; i < this.posicionesObjetosAbuscar.size(); i++) {
			
			if (i< this.objetosOcultosPendientesDeEncontrar.size()) {
				
				ElementoMapa elementoMapa = this.posicionesObjetosAbuscar.get(i);
				// The pending object for slot i is picked by position in the HashMap's entry
				// array. This follows the map's iteration order, not the picture's object order.
				String nombreObjetoLamina = ((Map.Entry<String, ObjetoLamina>) this.objetosOcultosPendientesDeEncontrar.
						entrySet().toArray()[i]).getKey()+"";
				
				// A copy is sized, so each publication starts again from the stored size.
				ObjetoLamina objetoLamina = new ObjetoLamina(this.objetosOcultosPendientesDeEncontrar.get(nombreObjetoLamina));
				
				objetoLamina.setPosicionX(elementoMapa.getPosicionX());
				objetoLamina.setPosicionY(elementoMapa.getPosicionY());
				
				// Slot images are enlarged up to three times, with width and height each capped at
				// the slot size. Example with a slot of 151: an object of 40 by 30 becomes 120 by
				// 90, and 60 by 20 becomes 151 by 60.
				if (objetoLamina.getAncho()*3 < elementoMapa.getAncho())
					objetoLamina.setAncho(objetoLamina.getAncho()*3);
				else
					objetoLamina.setAncho(elementoMapa.getAncho());

				if (objetoLamina.getAltura()*3 < elementoMapa.getAltura())
					objetoLamina.setAltura(objetoLamina.getAltura()*3);
				else
					objetoLamina.setAltura(elementoMapa.getAltura());

				
				this.posicionesObjetosAbuscar.get(i).setNombreImagen(nombreObjetoLamina);
				this.objetosABuscar.put(nombreObjetoLamina, objetoLamina.publicarElementoMapa(this, relativeLayout01));
				
			}else {
			
				this.posicionesObjetosAbuscar.get(i).setNombreImagen("");
				
			}
			
		}
	}
	

	public void publicarObjetoOculto(Context context, RelativeLayout relativeLayout01, Lamina lamina, 
			final ObjetoLamina objeto) {


		// The caller has already shifted X. Adding the picture's content start to Y puts the
		// object in screen coordinates inside the layout.
		objeto.setPosicionY(objeto.getPosicionY()+lamina.getPosicionYComienzoContenido()) ;
		Button button = objeto.publicarElementoMapa(context, relativeLayout01);
		
		
		button.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				objetoOcultoEncontrado(objeto);
			}
		});
		
		
	}
	
	
	public void objetoOcultoEncontrado(ObjetoLamina objeto) {
		
		// Tapping an object that is already found does nothing, so it is not counted or circled
		// twice.
		if (!this.objetosOcultosEncontradas.contains(objeto.getNombreImagen())) {
		
			this.objetosOcultosEncontradas.add(objeto.getNombreImagen());
			this.objetosOcultosPendientesDeEncontrar.remove(objeto.getNombreImagen());

			this.publicarObjetosABuscar();
	
			int margen = 30;
			// The margin grows the circle by 15 pixels on each side. Example: an object at
			// (300,200) sized 50 by 40 gets a circle at (285,185) sized 80 by 70.
			ElementoMapa elementoMapa = new ElementoMapa(1, "circulo_rojo", 
					objeto.getPosicionX()-(margen/2), 
					objeto.getPosicionY()-(margen/2), 
					objeto.getAncho()+margen, 
					objeto.getAltura()+margen);
			elementoMapa.publicarElementoMapa(this, relativeLayout01);
			
			// Passes the running found count, so the partial-solution display knows how many
			// objects have been found.
			this.mostrarSolucionParcialCorrecta1opcion(objeto, this.objetosOcultosEncontradas.size());

			if (this.objetosOcultosEncontradas.size() == this.lamina.getObjetosLaminas().size()) {
				this.mostrarJuegoSolucionado();
			}
		}
	}
	
	@Override
	public void setEnabledElements(boolean enabled) {
		// Nada que hacer
	}


	public void mostrarJuegoSolucionado() {

		if (this.reproducirSonido)
			this.soundPool.play( this.sonido_aplauso_largo , 1, 1, 1, 0, 1 );
		
		this.crearEfectoFuegosArtificiales();

		// A background thread waits up to three seconds on its own monitor, then posts the end
		// panel to the UI thread. If the thread is interrupted, the stack trace is printed and the
		// panel is not shown.
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					synchronized (this) {
						wait(3000);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {

								PanelesLayout.mostrarDedoFinJuego(
										MyObjetosOcultosActivity.this, MyObjetosOcultosActivity.this,
										MyObjetosOcultosActivity.this.parametrosApp, 
										MyObjetosOcultosActivity.this.backgroundLayout01, true);
							 
							}
						});
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};

		t.start();
		
		
	}
	
	@Override
	public void hacerAlFinalizarJuego() {
		// finish() is called before the ad is shown. If no interstitial has loaded, the screen
		// just closes.
		finish();
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}
	
	
	@Override
	public void hacerAlFinalizarPublicidad() {
		// Nada que hacer
	}
	
	
}
