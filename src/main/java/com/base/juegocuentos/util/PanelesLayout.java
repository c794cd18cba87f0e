/*
 * Static helpers that build overlay views at runtime, add them on top of the activity's existing
 * content with addContentView, and then place them by rewriting their FrameLayout params with
 * margins and sizes computed from the screen dimensions. The caller passes an
 * InterfazHabilitarVistas: the information panel, the end-of-game image and the right/wrong image
 * first turn its elements off, and only the panel's action button turns them back on. The
 * end-of-game routine also updates map tile progress through FichasMapaDAO right away, and about
 * 1.5 seconds later calls hacerAlFinalizarJuego on the UI thread. The remaining methods create
 * styled buttons and text views, or look up resource ids.
 */
package com.base.juegocuentos.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.juegocuentos.R;
import com.base.juegocuentos.activity.juegos.InterfazHabilitarVistas;
import com.base.juegocuentos.bd.FichasMapaDAO;
import com.base.juegocuentos.persistence.FichaMapa;

@SuppressLint("DefaultLocale")
public class PanelesLayout {

	
	public static void mostrarLayoutBienvenida(InterfazHabilitarVistas habilitarVistas,Activity activity, String titulo, String mensaje) {
	}
	
	/**
	 * Inflates the information panel, fills in title, optional icon, message and action button,
	 * and lays it over the screen. Tapping the button hides the panel, re-enables the caller's
	 * views and then runs accionArealizar. Each call adds a new panel; a dismissed panel is only
	 * set to GONE and stays in the view tree.
	 */
	public static void mostrarPanelLayout(final Activity activity, InterfazHabilitarVistas habilitarVistas,String titulo, String mensaje, String tituloBotonAccion, boolean isOrientationPortrait, int screenWidth, int screenHeight, int iconoResultado,View.OnClickListener accionArealizar) {
		
		habilitarVistas.setEnabledElements(false);
	
		// All hyphens are dropped and each <br> becomes ": ", so a title such as "Nivel-1<br>Fin"
		// is shown as "Nivel1: Fin" on a single bold line.
		titulo = titulo.replace("-", "");
		titulo = titulo.replace("<br>", ": ");
					
		//----> Mostrar sobre frame_layout_principal (el padre sera el padre de vista view (el frame layout principal)
		LayoutInflater inflater = LayoutInflater.from(activity);

        // It is inflated with no parent; its real layout params are only created when it is added
        // with addContentView below.
        final LinearLayout panel_informacion = (LinearLayout) inflater.inflate(R.layout.layout_panel_informacion, null);

		LinearLayout layoutContenido = panel_informacion.findViewById(R.id.layoutContenido);
		layoutContenido.setBackgroundColor(Color.WHITE);
		
		final TextView textTitulo = panel_informacion.findViewById(R.id.textTitulo);
		textTitulo.setText(Html.fromHtml("<b>"+titulo+"</b>"));		
		textTitulo.setTextSize(23);
						
		Button buttonIcono = panel_informacion.findViewById(R.id.buttonIcono);
		
		// -1 is the value for "no icon", and in that case the icon button is removed from the
		// layout with GONE.
		if(iconoResultado!=-1) {
			buttonIcono = getButtonIcono(activity, buttonIcono, iconoResultado, isOrientationPortrait, screenWidth, screenHeight);
			buttonIcono.setVisibility(View.VISIBLE);
			buttonIcono.setBackgroundColor(Color.WHITE);
		}else {
			buttonIcono.setVisibility(View.GONE);
		}
		
		final TextView textMensaje = panel_informacion.findViewById(R.id.textMensaje);		
				
		textMensaje.setText(Html.fromHtml(mensaje));
		
		final Button botonAccion = panel_informacion.findViewById(R.id.botonAccion);	
      	botonAccion.setBackgroundColor(activity.getResources().getColorStateList(R.color.fondo_verde).getDefaultColor());
      	
      	// The "ok" image beside the button text is sized from the screen width: a tenth of it in
      	// portrait and a fifteenth in landscape.
      	if(isOrientationPortrait) {                	
    		Utilidades.setBotonConImagenAlaIzquierda(botonAccion,Utilidades.getDrawable(activity, "ok"),screenWidth/10);
    	}else    	{
    		Utilidades.setBotonConImagenAlaIzquierda(botonAccion,Utilidades.getDrawable(activity, "ok"),screenWidth/15);
    	}
		
		final View.OnClickListener onClickAccion = new View.OnClickListener() {
    	      @Override
    	      public void onClick(View view) {
    	    	  
    	    	  	habilitarVistas.setEnabledElements(true);
    	    	  	panel_informacion.setVisibility(View.GONE);
    	    	  			   	    	  			
    	    	  	// The action is run by making it the panel's click listener and firing
    	    	  	// performClick, so it receives the already hidden panel as its view; with
    	    	  	// null, dismissing is the only effect.
    	    	  	if(accionArealizar!=null) {
    	    	  		panel_informacion.setOnClickListener(accionArealizar);//Accion al tocar en el panel de informacion
    	    	  		panel_informacion.performClick();    	    	  		
    	    	  	}
    	      }
       	    };
       	    
            botonAccion.setOnClickListener(onClickAccion);
            // Concatenating the Spanned from Html.fromHtml with a String keeps only its plain
            // text, so the bold look comes from setTypeface on the next line; the leading spaces
            // push the text off the left image.
            botonAccion.setText("    "+Html.fromHtml("<b>"+tituloBotonAccion+"</b>"));//Para que quede alineado a la izquierda el texto
            botonAccion.setTypeface(null, Typeface.BOLD);
		
		panel_informacion.setVisibility(View.VISIBLE);	       

		activity.addContentView(panel_informacion, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// The cast relies on addContentView placing the view in a FrameLayout, which converts the
		// LinearLayout params given above into FrameLayout params.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)panel_informacion.getLayoutParams();  
		
		// Example in portrait at 1080x1920: leftMargin 108, topMargin 384, width 1080-216 = 864;
		// in landscape at 1920x1080: leftMargin 320, topMargin 154, width 1280.
		if(isOrientationPortrait) {
	        lp.leftMargin = screenWidth/10;
	        lp.topMargin  = screenHeight/5;
	        lp.width = screenWidth-(2*lp.leftMargin);	//El mismo margen a la izquierda y a la derecha
		}else {        	
	        lp.leftMargin = screenWidth/6;
	        lp.topMargin  = screenHeight/7;
	        lp.width = screenWidth-(2*lp.leftMargin);	//El mismo margen a la izquierda y a la derecha
		}  
		
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        
    	panel_informacion.setLayoutParams(lp); //causes layout update
    	panel_informacion.requestLayout();		//Debe ser abajo del all otro.
		
	}
	
	
	public static void mostrarJuegoSolucionado(InterfazHabilitarVistas habilitarVistas, final Activity activity, final ParametrosApp parametrosApp) {
		System.out.println("Esto hay que quitarlo");
	}
	
		
	public static void mostrarJuegoNoSolucionado(InterfazHabilitarVistas habilitarVistas, final Activity activity, final ParametrosApp parametrosApp) {
		System.out.println("Esto hay que quitarlo");
	}	
	
	
	/**
	 * Shows a large right or wrong image that shakes while sliding to the horizontal centre,
	 * schedules hacerAlFinalizarJuego, and, when the game was solved, records progress on the map.
	 * The activity's intent must carry a FichaMapa under "fichaMapaSeleccionado" whenever
	 * esSolucionado is true, since its id is read below.
	 */
	public static void mostrarDedoFinJuego(final InterfazHabilitarVistas habilitarVistas, final Activity activity, final ParametrosApp parametrosApp,RelativeLayout relativeLayout,final boolean esSolucionado) {

		habilitarVistas.setEnabledElements(false);

    	FichaMapa fichaMapaActual = (FichaMapa) activity.getIntent().getSerializableExtra("fichaMapaSeleccionado");
    	
    	final int idDrawable;
    	if (esSolucionado) {
    		idDrawable = Utilidades.getIdDrawable(activity, "ic_resp_correcta");
    	}else {
    		idDrawable = Utilidades.getIdDrawable(activity, "ic_resp_incorrecta");
    	}
    	    	
    	final ImageView imagenView = new ImageView(activity);
    	imagenView.setImageResource(idDrawable);
    	
    	activity.addContentView(imagenView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));    	
        		
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)imagenView.getLayoutParams();
		
		// Both sides derive from the screen height; with a height of 1080 the image is 540 wide,
		// 810 tall and starts 180 from the top at the left edge.
		int ancho = habilitarVistas.getScreenHeight()/2;		
		int alto  = habilitarVistas.getScreenHeight()*3/4;
		
		int leftMargin = 0;
		int topMargin = habilitarVistas.getScreenHeight()/6;						
		
		layoutParams.leftMargin = leftMargin;
		layoutParams.topMargin = topMargin;	
		layoutParams.width = ancho;
		layoutParams.height = alto;

		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

		imagenView.setLayoutParams(layoutParams);

		// A ±3 degree turn around the image centre lasting 20 ms, reversed forever, gives a
		// continuous shake.
		Animation r_animation = new RotateAnimation(-3f, 3f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		r_animation.setDuration(20);
		r_animation.setFillAfter(true);
		r_animation.setRepeatCount(Animation.INFINITE);
		r_animation.setRepeatMode(Animation.REVERSE);
		
		// Moves the image from the left edge to where its centre meets the screen centre; for a
		// 1920 wide screen and a 540 wide image it travels 960-270 = 690.
		Animation t_animation = new TranslateAnimation(0, habilitarVistas.getScreenWidth()/2 - ancho/2, 0, 0);
	    t_animation.setDuration(400);
	    t_animation.setFillAfter(true);
		
		// false means the two animations do not share one interpolator, so each keeps its own
		// timing.
		AnimationSet animacion = new AnimationSet(false);
		animacion.addAnimation(r_animation);
		animacion.addAnimation(t_animation);

		imagenView.startAnimation(animacion);

		imagenView.requestLayout();

		// A background thread waits 1500 ms on its own monitor as a timer and then hands the
		// callback to the UI thread; if interrupted, the callback is never run.
		new Thread() {
			@Override
			public void run() {					
				synchronized (this) {						
					try {							
						wait(1500);
						
						activity.runOnUiThread(new Runnable() {								
							@Override
							public void run() {
								habilitarVistas.hacerAlFinalizarJuego();
							}
						});
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
					
		// This progress update runs at once on the calling thread, so it is finished before
		// hacerAlFinalizarJuego fires.
		if (esSolucionado) {														  
			
			FichasMapaDAO fichasMapaDAO = new FichasMapaDAO(activity);
			
			FichaMapa fichaMapa = fichasMapaDAO.getFicha(fichaMapaActual.getId());
			
			// Only a tile whose state is 0 is marked done and unlocks the first unavailable tile;
			// a special tile is not unlocked here.
			if(fichaMapa.getEstado() == 0) {	//Para las fichas ya completadas, ningun efecto.	    									    																	
				
				fichasMapaDAO.setFichaRealizado(fichaMapaActual.getId()); 				
				FichaMapa siguienteFicha = fichasMapaDAO.getPrimeraFichaNoDisponible();
									
				if(siguienteFicha.getId() != 0 || !fichasMapaDAO.estanTodasLasFichasCompletadas()) {
						
					if(!siguienteFicha.isFichaEspecial()) {	//Si es ficha especial hay que completar el resto de las fichas para desbloquearlo.
						fichasMapaDAO.setFichaDisponible(siguienteFicha.getId());
					}
					
				}
					    									
			}
			
			// Once all non-special tiles are done, and the table has the special-tile column,
			// every special tile becomes available in one step.
			if(!fichasMapaDAO.estanTodasLasFichasCompletadas()) {
				if(fichasMapaDAO.existeColumnaFichaEspecial() && fichasMapaDAO.todasLasFichasNoEspecialesEstanCompletadas()) {
					fichasMapaDAO.marcarTodasFichasEspecialesComoDisponibles();
				}								
			}
		}		   	
	}
	
	private static void mostrarLayoutJuegoSolucionado_old(InterfazHabilitarVistas habilitarVistas, Activity activity, ParametrosApp parametrosApp,boolean juegoSolucionado) {
	}		

	/**
	 * Sets 10 px margins on every side; the button must already sit in a LinearLayout, since its
	 * params are cast to LinearLayout params.
	 */
	public static void setBottonMargin(Button boton) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) boton.getLayoutParams();
		params.setMargins(10, 10, 10, 10);

		boton.setLayoutParams(params);
	}

	/**
	 * Builds a resource name with a two-digit index and returns its id, or 0 if no such resource
	 * exists. Example: prefix "boton" with index 7 looks up "boton07", and with index 12 looks up
	 * "boton12".
	 */
	public static int getIdentificadorView(Activity activity, String prefijo,String elementoAbuscar, int indice) {
		if (indice < 10) {			
			// Los indices de una cifra llevan un cero delante
			return activity.getResources().getIdentifier(prefijo + "0" + indice, elementoAbuscar,activity.getPackageName());
		}
		return activity.getResources().getIdentifier(prefijo + indice,elementoAbuscar, activity.getPackageName());
	}

	public static Button getBoton(Activity activity,View.OnClickListener onClickListener, String texto) {

		Button boton = new Button(activity);
		
		boton.setBackgroundColor(activity.getResources().getColorStateList(R.color.fondo_verde).getDefaultColor());
		boton.setTextColor(Color.BLACK);
		boton.setTextSize(25);
		boton.setPadding(15, 15, 15, 15);
		boton.setOnClickListener(onClickListener);
		
		boton.setText("    "+Html.fromHtml("<b>"+texto+"</b>"));//Para que quede alineado a la izquierda el texto
		boton.setTypeface(null, Typeface.BOLD);		
		return boton;
	}

	public static TextView getTextViewTitulo(Activity activity, String texto) {

		TextView textoTitulo = new TextView(activity);
		textoTitulo.setText(Html.fromHtml("<b>"+texto+"</b>"));
		textoTitulo.setPadding(50, 50, 50, 10);
		textoTitulo.setBackgroundDrawable(null);
		textoTitulo.setCompoundDrawablePadding(0);	
		textoTitulo.setGravity(Gravity.CENTER);
		textoTitulo.setTextColor(Color.WHITE);
		textoTitulo.setTextSize(23);

		return textoTitulo;
	}

	public static TextView getTextViewMensaje(Activity activity, String texto) {

		TextView textoMensaje = new TextView(activity);
		textoMensaje.setText(Html.fromHtml(texto));
		textoMensaje.setPadding(60, 10, 60, 15);
		textoMensaje.setGravity(Gravity.CENTER);
		textoMensaje.setTextColor(Color.WHITE);
		textoMensaje.setTextSize(17);

		return textoMensaje;
	}
	
		
	/**
	 * Shows the right or wrong answer image as the background of a new overlay and disables the
	 * caller's views; nothing here re-enables them or removes the overlay. Example with a 1080
	 * wide screen: leftMargin 135 and width 1080-270 = 810.
	 */
	public static void mostrarDedoRespuestaCorrectaIncorrecta(InterfazHabilitarVistas habilitarVistas,Activity activity, boolean esRespuestaCorrecta) {
	
		habilitarVistas.setEnabledElements(false);
		
		LinearLayout layoutPrincipal = new LinearLayout(activity);
		layoutPrincipal.setOrientation(LinearLayout.VERTICAL);	
		
		if (esRespuestaCorrecta) {
			layoutPrincipal.setBackgroundResource(Utilidades.getIdDrawable(activity, "ic_resp_correcta"));
		} else {
			layoutPrincipal.setBackgroundResource(Utilidades.getIdDrawable(activity, "ic_resp_incorrecta"));
		}
		layoutPrincipal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));				
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params3.gravity = Gravity.CENTER_HORIZONTAL;
				
		activity.addContentView(layoutPrincipal, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)layoutPrincipal.getLayoutParams();  
						        
        lp.leftMargin = habilitarVistas.getScreenWidth()/8;
        lp.topMargin  = habilitarVistas.getScreenHeight()/20;
        lp.width = habilitarVistas.getScreenWidth() - (2 * lp.leftMargin);	//Dos veces el trozo que se le quita a los lados       
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        layoutPrincipal.setLayoutParams(lp);   
        
        layoutPrincipal.requestLayout();	
        
	}
	
	/**
	 * Sets the icon drawable on the left of the button, sized from Utilidades.getTamanoRecuadro
	 * (for 600: 120 wide, 150 tall), and attaches a 300 ms animation that moves the button 50 px
	 * down and repeats forever.
	 */
	public static Button getButtonIcono(Activity activity, Button boton, int iconoResultado,boolean isOrientationPortrait, int anchoPantalla,int altoPantalla) {
		
		if(iconoResultado!=-1) {
			
			int tamanoRecuadro = Utilidades.getTamanoRecuadro(anchoPantalla, altoPantalla);			
			int anchoImagen = tamanoRecuadro/5;
			int altoImagen = tamanoRecuadro/4;
			
			Drawable drawable = activity.getResources().getDrawable(iconoResultado);
			drawable.setBounds(0, 0, anchoImagen, altoImagen);
			boton.setCompoundDrawables(drawable, null, null, null);
			
		}
				
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 50);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setRepeatCount(Animation.INFINITE);
        
        boton.setAnimation(animation);		
        return boton;
	}
	
}
