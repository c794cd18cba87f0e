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
import com.base.juegocuentos.persistence.DondeEsta;
import com.base.juegocuentos.persistence.Imagen;
import com.base.juegocuentos.persistence.Juego;
import com.base.juegocuentos.persistence.TipoJuego;
import com.base.juegocuentos.util.PanelesLayout;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.Utilidades;

import java.util.ArrayList;
import java.util.List;

/**
 * Where-is-it game. The screen is filled with a jittered grid of randomly picked images, and one
 * cell is replaced by the correct answer. Touching that cell solves the game and any other cell
 * plays the fail sound.
 */
public class MyDondeEstaActivity extends MyJuegoActivity implements InterfazHabilitarVistas,
        InterfazPublicidadInterstitial {
	
	
	private Juego juego;
	private TipoJuego tipoJuego;
	
	private int anchoImagen;
	private int altoImagen;
	
	private boolean yaPublicado;
	
	private List<Imagen> imagenes;
	
	private DondeEsta dondeEsta;
	
	private int numeroImagenesAloAncho;
	private int margenEntreImagenes;
	private int margenPantalla;
	
	
	
	public void onCreate(Bundle savedInstanceState,ParametrosApp parametrosApp,
			Class<?> classCargarInterstitialActivity,Class<?> classDestinoCuentoActivity) {

		super.onCreate(savedInstanceState,parametrosApp,this,this);
		
		setContentView(R.layout.activity_donde_esta);
		
		//Se establece las propiedades del juego
		setParametrosJuego();
		
		numeroImagenesAloAncho=20;
		margenEntreImagenes=1;
		margenPantalla=10;
		
		//Se para obtener los objetos de imagenes que crearemos para el juego
		imagenes = new ArrayList<Imagen>();
		
		juego=(Juego)getIntent().getSerializableExtra("juegoSeleccionado");
		tipoJuego=(TipoJuego)getIntent().getSerializableExtra("tipoJuegoSeleccionado");
		
		//Se inicia el indicador de que aun no se han publicado lo objetos en la pantalla
		yaPublicado=false;
		
		dondeEsta=new DondeEsta(tipoJuego,juego,getString(R.string.IndicaDondeSeEncuentraLaSiguienteImagen));

		buttonTexto.setText(Html.fromHtml(dondeEsta.getTexto()));
		
		// Width is the screen minus both screen margins and one gap per candidate image, shared by
		// 20 columns. For example, 1080 wide with 5 candidates gives (1080-20-5)/20 = 52 after
		// integer division.
		anchoImagen=(screenWidth-(margenPantalla*2)-(margenEntreImagenes*dondeEsta.getImagenes().size()))/numeroImagenesAloAncho;
		// Multiplying before dividing keeps the type's aspect ratio without early truncation;
		// 52*300/200 = 78. A type width of 0 throws ArithmeticException.
		altoImagen=anchoImagen*tipoJuego.getAltoImagen()/tipoJuego.getAnchoImagen();
		//Cargamos la imagen que se debe encontrar
		Utilidades.setBotonConImagenAlaDerecha(buttonTexto,Utilidades.getDrawable(this,dondeEsta.getRespuestaCorrecta()),altoImagen);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		
		super.onWindowFocusChanged(hasFocus);  

		// View sizes are only known once the window has focus, and focus can change many times.
		// The flag makes the grid get built only once; without it, every focus regain would stack
		// another full layer of images.
		if(!yaPublicado)
		{
		    yaPublicado=true;

			//Se obtiene la altura de la cabecera fija de la página
			int posicionComienzoContenido=0;
			LinearLayout barraBotoneraSuperiorJuegos=findViewById(R.id.barraBotoneraSuperiorJuegos);
			Rect recuadroBarraBotoneraSuperiorJuegos = new Rect(); 
			barraBotoneraSuperiorJuegos.getDrawingRect(recuadroBarraBotoneraSuperiorJuegos);
			posicionComienzoContenido=recuadroBarraBotoneraSuperiorJuegos.bottom+5;	
			
			yaPublicado=true;
			
			int totalAncho=0;
			int totalAlto=0;
			
			Imagen imagen=null;
			
			//Obtenemos la desviación de la imagen, es decir mientras mas alto sea el valor mas alejada del borde
			//quedará un poco la posición salvo en el borde
			int desviacionX=0;
			int desviacionY=0;
			
			int contador=0;

			// Rows start 10px further below the header and stop while a whole image still fits
			// above the bottom of the screen.
			totalAlto=posicionComienzoContenido+10;
			
			//Ánchura y altura de la hoja teniendo en cuenta las márgenes
			while ((totalAlto)<(screenHeight-altoImagen)){

				totalAncho=margenPantalla;
				// Columns start at the screen margin and continue while a whole image still fits
				// before the right edge.
				while ((totalAncho)<(screenWidth-anchoImagen)){
					
					imagen=new Imagen(contador,dondeEsta.getImagenes().get(Utilidades.getNumeroAzar(dondeEsta.getImagenes().size(),0)));
					
					desviacionX=Utilidades.getNumeroAzar(15,0);
					desviacionY=Utilidades.getNumeroAzar(15,0);
					
					//Se modifica el porcentaje a 15 el porcentaje de desviación en función de donde se esté tanto
					//a lo alto como al ancho
					if((((totalAncho*totalAlto)+1)%5)==0 || (((totalAncho*totalAlto)+1)%5)==3){
						desviacionX=desviacionX*-1;
					}
					if((((totalAncho*totalAlto)-2)%5)==1 || (((totalAncho*totalAlto)-2)%5)==4){
						desviacionY=desviacionY*-1;
					}
					
					//Se establecen las posiciones del recuadro en pantalla
					imagen.setPosiciones(totalAncho+desviacionX,totalAlto+desviacionY,anchoImagen,altoImagen);
					imagenes.add(imagen);//Se almacena el objeto publicado
					contador++;

					totalAncho+=anchoImagen+margenEntreImagenes;
				}			
				

				totalAlto+=altoImagen+margenEntreImagenes;
			}		
			
			//Sobre las imagenes publicadas se destacará una de ellas que será la solución, seleccionando un indice cualquiera del array de imagenes
			int indiceImagenSolucion=Utilidades.getNumeroAzar(imagenes.size(), 0);
			
			//Recorremos todos los elementos para publicar todas las imagenes
			for (int i=0;i<imagenes.size();i++){
				// The solution is skipped here and added last, so it lies above any overlapping
				// decoy and gets touches first.
				if(i!=indiceImagenSolucion){
					publicarImagen(imagenes.get(i),false);
				}
			}
			
			Imagen imagenConRespuesta=imagenes.get(indiceImagenSolucion);
			imagenConRespuesta.setNombreImagen(dondeEsta.getRespuestaCorrecta());
			publicarImagen(imagenConRespuesta,true);
			
		}
	}
	
	private void publicarImagen(Imagen imagen,boolean esSolucion){
		
		int idImageResource=Utilidades.getIdDrawable(this, imagen.getNombreImagen());
		
		//Se crea la vista de la imagen y se añade al contenido de la pantalla
		ImageView imagenView = new ImageView(getBaseContext());
		imagenView.setImageResource(idImageResource);
		// The content parent is a FrameLayout, which converts these params, so the cast below
		// holds. FILL_PARENT is then replaced by the cell size and position.
		addContentView(imagenView, new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imagenView.getLayoutParams();

		params.leftMargin=imagen.getRecuadro().left;
		params.topMargin=imagen.getRecuadro().top;
		
		params.width=imagen.getRecuadro().width();
		params.height=imagen.getRecuadro().height();
		
		params.gravity = Gravity.LEFT | Gravity.TOP;
		
		if(esSolucion){

			imagenView.setOnTouchListener(new View.OnTouchListener() {
				@SuppressLint("ClickableViewAccessibility")
				@Override
				public boolean onTouch(View v, MotionEvent event) {	
					// Consuming the touch keeps a decoy lying underneath from also receiving it;
					// the rest of the gesture then comes here too, so only its first event counts.
					if(event.getAction()==MotionEvent.ACTION_DOWN){
						if(reproducirSonido){
							soundPool.play(sonido_aplauso_largo,1,1,1,0,1);
						}
						PanelesLayout.mostrarJuegoSolucionado(MyDondeEstaActivity.this, MyDondeEstaActivity.this,parametrosApp);
					}
					return true;
				}
			});
		}
		else{
			
			imagenView.setOnTouchListener(new View.OnTouchListener() {
				
				@SuppressLint("ClickableViewAccessibility")
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if(reproducirSonido){
						soundPool.play(sonido_fallo,1,1,1,0,1);
					}
					
					return false;
				}
			}); 
		}

		imagenView.setLayoutParams(params);
		imagenView.requestLayout();
	}
	
	@Override
	public void setEnabledElements(boolean enabled) {
		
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
