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

import java.util.HashSet;
import java.util.Set;

/**
 * Spot-the-difference game. Each difference area is placed on both plates, the right copy
 * invisible, and tapping either copy marks both as found. The game completes when every difference
 * has been found.
 */
@SuppressLint("ClickableViewAccessibility")
public class MyEncuentraDiferenciasActivity extends MyJuegoActivity implements InterfazHabilitarVistas,
        InterfazPublicidadInterstitial {
	
	//Contiene las diferencias encontradas
	private Set<String> diferenciasEncontradas;
	
	//Contiene la lamina donde se encuentra la diferencia
	private Lamina laminaDiferencia;
	
	public int tamanoEstrella;
	
	private RelativeLayout linearLayout01;
	
	private boolean yaPublicado;

	public void onCreate(Bundle savedInstanceState,ParametrosApp parametrosApp,
			Class<?> classCargarInterstitialActivity,Class<?> classDestinoCuentoActivity) {

		super.onCreate(savedInstanceState,parametrosApp,this,this);
		
		setContentView(R.layout.activity_encuentra_diferencias);
		
		
		//Se establece las propiedades del juego
		setParametrosJuego();
		
		//Se inicia el indicador de que aun no se han publicado lo objetos en la pantalla
		yaPublicado=false;
		
		//Contendrá las diferencias encontradas
		diferenciasEncontradas=new HashSet<String>();
		
		backgroundLayout01=findViewById(R.id.background);
		linearLayout01=findViewById(R.id.LinearLayout01);
		
		FichaMapa fichaMapa=(FichaMapa) getIntent().getSerializableExtra("fichaMapaSeleccionado");
		
		LaminaDAO laminaDAO;
		laminaDAO = new LaminaDAO(this);
		laminaDiferencia= laminaDAO.getLamina(fichaMapa.getIdJuego());
		
		buttonTexto.setScroller(new Scroller(this));
		buttonTexto.setMaxLines(2);
		buttonTexto.setVerticalScrollBarEnabled(true);
		buttonTexto.setMovementMethod(new ScrollingMovementMethod());
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		
		super.onWindowFocusChanged(hasFocus);  

		// Layout sizes are only valid after focus; the flag keeps this from running again on later
		// focus changes.
		if(!yaPublicado)
		{
		    yaPublicado=true;

			//Se obtiene la altura de la cabecera fija de la página
			int posicionComienzoContenido=0;
			LinearLayout barraBotoneraSuperiorJuegos=findViewById(R.id.barraBotoneraSuperiorJuegos);
			Rect recuadroBarraBotoneraSuperiorJuegos = new Rect(); 
			barraBotoneraSuperiorJuegos.getDrawingRect(recuadroBarraBotoneraSuperiorJuegos);
			posicionComienzoContenido=recuadroBarraBotoneraSuperiorJuegos.bottom;
			
			linearLayout01.setMinimumHeight(screenHeight-posicionComienzoContenido);
			linearLayout01.setMinimumWidth(screenWidth);
			
			//Mantiene las proporciones de los objetos dado el área disponible sin se pierdan la relación de anchura/altura del área previa
			laminaDiferencia.adaptarValoresAlMarcoActual(screenWidth/2,screenHeight-posicionComienzoContenido,0,posicionComienzoContenido);

			laminaDiferencia.publicarLaminas(this,linearLayout01,2);

			//Publica todas las diferencias que pueden o no ser encontradas por el usuario
			for (int i=0; i<laminaDiferencia.getObjetosLaminas().size(); i++){

				//Se recupera el objeto
				ObjetoLamina diferencia=laminaDiferencia.getObjetosLaminas().get(i); 

				// Must run after adaptarValoresAlMarcoActual, since it scales from the original
				// image size to the plate's current width and height.
				diferencia.adaptarValoresAlDispositivoActual(laminaDiferencia.getAncho(), laminaDiferencia.getAltura(),
						laminaDiferencia.getAnchoImagenOriginal(),laminaDiferencia.getAltoImagenOriginal());

				publicarDiferencia(this,linearLayout01,laminaDiferencia,diferencia);
			}
			
			//Publica las estrellas de las diferencias a encontrar
			publicarEstrellasAencontrar(laminaDiferencia.getObjetosLaminas().size());

			publicarInstrucciones(screenWidth/5,screenHeight/3,linearLayout01,getString(R.string.InstruccionesEncuentraLasDiferencias),false);
        }
	}

	/**
	 * Publica un área en la superficie de nombre diferencia y una copia de dicha diferencia encima que no será visible para el usuario
	 * @param context Hace referencia al contexto utilizado para el despliegue de los elementos de la lámina
	 * @param linearLayout01 Layout donde se publicará la diferencia.
	 * @param laminaDiferencia Lámina donde se publicará la diferencia
	 * @param diferencia Área de diferencia.
	 */
	public void publicarDiferencia(Context context,RelativeLayout linearLayout01,Lamina laminaDiferencia,ObjetoLamina diferencia){

		//Modificamos el objeto a publicar
		diferencia.setPosicionY(diferencia.getPosicionY()+laminaDiferencia.getPosicionYComienzoContenido());
		
		// The copy is taken after the Y shift, so both share it. It then moves one plate width
		// plus 1px to the right to sit over the second plate.
		ObjetoLamina diferencia2=new ObjetoLamina(diferencia);
		diferencia2.setPosicionX(diferencia2.getPosicionX()+laminaDiferencia.getAncho()+1);
		
		Button button1=diferencia.publicarElementoMapa(context,linearLayout01);
		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				diferenciaEncontrada(diferencia,diferencia2);
			}
		});
		
		Button button2=diferencia2.publicarElementoMapa(context,linearLayout01);
		// Alpha 0 hides the copy but leaves it clickable.
		button2.setAlpha(0f);
		button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The arguments are swapped so the tapped copy always comes first.
				diferenciaEncontrada(diferencia2,diferencia);
			}
		});
	}
	
	/**
	 * Marca una diferencia como encontrada si no lo estaba y completa el juego cuando se han encontrado todas
	 * @param diferencia1 Área de diferencia pulsada.
	 * @param diferencia2 Área de diferencia correspondiente en la otra lámina.
	 */
	public void diferenciaEncontrada(ObjetoLamina diferencia1,ObjetoLamina diferencia2){

		// Found differences are keyed by image name, so repeated taps do nothing. Names must be
		// distinct or the count never reaches the total.
		if(!diferenciasEncontradas.contains(diferencia2.getNombreImagen())){
			
			//Se registra la diferencia encontrada
			diferenciasEncontradas.add(diferencia2.getNombreImagen());
			
			publicarCirculoRojo(diferencia1);
			publicarCirculoRojo(diferencia2);
			
			//Publica una leyenda informativa y autocierre de acertado
			mostrarSolucionParcialCorrecta2opciones(diferencia1,diferencia2, diferenciasEncontradas.size());



			//Cuando se seleccionan todas las diferencias completamos el juego
			if(diferenciasEncontradas.size()==laminaDiferencia.getObjetosLaminas().size()){
				mostrarJuegoSolucionado();
			}
		}
	}
	


	/**
	 * Publica un círculo rojo alrededor de la diferencia
	 * @param diferencia Área de diferencia.
	 */
	public void publicarCirculoRojo(ObjetoLamina diferencia){
		
		int margen=30;
		
		// The circle is 30px larger than the area and centred on it; a 40x40 area at (100,200)
		// gets a 70x70 circle at (85,185).
		ElementoMapa elementoMapa=new ElementoMapa(1,"circulo_rojo",diferencia.getPosicionX()-(margen/2),diferencia.getPosicionY()-(margen/2),diferencia.getAncho()+margen, diferencia.getAltura()+margen);
		elementoMapa.publicarElementoMapa(this, linearLayout01);
	}

    @Override
    public void setEnabledElements(boolean enabled) {
		
	}

	/**
	 * Muestra un mensaje de juego completado
	 */
	public void mostrarJuegoSolucionado(){

		if(reproducirSonido){
    		soundPool.play(sonido_aplauso_largo,1,1,1,0,1);
		}

		//Muestra el juego completado
		crearEfectoFuegosArtificiales();
		
		//Se programa para mostrar el juego solucionado despues de acabar de publicarse el efecto de los fuegos artificiales
        //Esto se hace con un hilo para evitar que se bloquee el proceso del juego
        Thread thread = new Thread(){
	    	 @Override
	         public void run() {
	    	    // wait() needs the thread's own monitor. Nothing notifies it, so this acts as a 3s
	    	    // delay, and an interrupt skips the final panel.
	    	    try {
	    	        synchronized(this){
	    	            wait(3000);
				   		// The panel touches views, so it must run on the UI thread.
				   		runOnUiThread(new Runnable() {
				         @Override
				         public void run() {	
				   			PanelesLayout.mostrarDedoFinJuego(MyEncuentraDiferenciasActivity.this, MyEncuentraDiferenciasActivity.this,parametrosApp,backgroundLayout01,true);
				          }
				      });
	    	        }
	    	    } catch  (InterruptedException e) {
	    	        e.printStackTrace();
	    	    }
	    	 }
        };
        thread.start();
	}
	
	@Override
	public void hacerAlFinalizarJuego() {
		//Se finaliza la actividad y se muestra la publicidad si está cargada
		finish();
        // finish() is requested first, and the interstitial is then shown over the closing
        // activity.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } 
	}

	@Override
	public void hacerAlFinalizarPublicidad() {
		
	}
}
