package com.base.juegocuentos.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.base.juegocuentos.R;
import com.base.juegocuentos.bd.AppDAO;
import com.base.juegocuentos.persistence.App;
import com.base.juegocuentos.util.ParametrosApp;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Clase para mostrar las Otras Apps
 *
 */
@SuppressLint("DefaultLocale")
public class MyOtrasAppsActivity extends MyListActivity implements AdapterView.OnItemClickListener{

	 /**
	  * Created only by cargarListado, after every icon slot has been filled.
	  */
	 private MyOtrasAppsListAdapter adaptador = null;
	 private AppDAO appDAO;
	 private List<App> apps;
	 /**
	  * Icons by app position; a null entry marks a download still in progress.
	  */
	 private List<Drawable> iconos;
	 private DisplayMetrics metrics;
	 
    
    @Override
    public void onCreate(Bundle savedInstanceState,ParametrosApp parametrosApp) {
    	
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
       
    	super.onCreate(savedInstanceState,parametrosApp);
        setContentView(R.layout.activity_otrasapps);
        
        TextView texto = findViewById(R.id.textoTest);
    	
		texto.setText(getString(R.string.otrasAPPTest).toUpperCase());
		
		// Lanzar progress
		lanzarCargando(); 
    }

	@Override
	protected void onStart() {
		super.onStart();
		 
		// Obtener el listado de APPs
    	appDAO=new AppDAO(this);
    	// The app list is requested with a market link built from this app's own package name.
    	apps=appDAO.getListApp("market://details?id=" + getPackageName());
    	
  	    
  	    // Establecer el listado a visualizar
  	    cargarImagenes();
  	    
	}
	
	
	public void cargarListado(){
		// One tenth of the screen width is passed to the adapter together with the app list.
		adaptador = new MyOtrasAppsListAdapter(this, 
	      		android.R.layout.simple_list_item_1, 
	      		apps, 
	      	    screenWidth/10);
	    setListAdapter(adaptador);
	    
	    metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        getListView().setOnItemClickListener(this);
        
        // Quitar cajon de cargando
        pararCargando();
	}

	@Override
	public void onItemClick(AdapterView<?> lista, View vista, int posicion, long id) {
		// Sin acción al hacer clic en la linea
	}
	
	public Drawable getIcono(int pos){
		return iconos.get(pos);
	}

	
	/***************************
	 * Cargar imagenes
	 ***************************/
	public void cargarImagenes(){
		iconos=new ArrayList<Drawable>();
		for (int i=0;i<apps.size();i++){
			App app=apps.get(i);
			if (!app.getNombreIcono().equals("")){
				// Removing ".gif" turns the icon file name into a drawable resource name;
				// getIdentifier returns 0 when no such drawable exists.
				int id=getResources().getIdentifier(app.getNombreIcono().replace(".gif", ""), "drawable", getPackageName());
				if (id!=0){
					iconos.add(i,getResources().getDrawable(id));
				}
				else{ 
					// A null placeholder keeps the slot at index i, so the download can later fill
					// the same position with set.
					iconos.add(i,null);
					try {
		            	
						CargarImagenTask hilo=new CargarImagenTask(app,i);
						hilo.execute();
						
		            } catch (Exception ex) {
		            	ex.printStackTrace();
		            }
				}
			}
		}
		
		// When every icon is bundled, the list is shown at once; otherwise the last download to
		// finish shows it.
		if (todosLosIconosRellenos()){
			cargarListado();
		}
		
	}

	/*****************************************
	 * Hilo para descargar las imagenes 
	 * de URL web
	 *****************************************/
	private class CargarImagenTask extends AsyncTask<String, Void, Bitmap> {
		private App app;
		private Bitmap bitmap;
		private int pos;

		public CargarImagenTask(App app,int pos) {
			this.app=app;
			this.pos=pos;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			// An empty icon path leaves bitmap null, so onPostExecute receives null.
			if (!app.getRutaIcono().equals("")){
				bitmap = downloadImage(app.getRutaIcono());
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
				// onPostExecute runs on the UI thread, so downloads finishing in any order update
				// iconos one at a time. A failed download still stores a non-null BitmapDrawable,
				// so its slot counts as filled.
				iconos.set(pos,new BitmapDrawable(getResources(), result));
				if (todosLosIconosRellenos()){
					cargarListado();
				}
		}
		

		// Descargar la imagen de la ruta indicada
		// ***************************************************************
		private Bitmap downloadImage(String ruta) {	
			Bitmap bitmap=null;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 1 decodes the image at full resolution.
			options.inSampleSize = 1;
			InputStream in = null;
			try {
				in = getHttpConnection(ruta);
				bitmap = BitmapFactory.decodeStream(in, null, options);
				if (in != null) {
					in.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return bitmap;
		}
		// *************************************************************

		// Devolver un inputStream a partir de una ruta
		// *********************************************
		private InputStream getHttpConnection(String ruta) throws IOException {
			InputStream stream = null;
			URL url = new URL(ruta);
			URLConnection connection = url.openConnection();
			try {
				// Non-HTTP connections and responses other than 200 leave the stream null; a
				// non-200 connection is disconnected first.
				if (connection instanceof HttpURLConnection) {
					HttpURLConnection httpConnection = (HttpURLConnection) connection;
					httpConnection.setRequestMethod("GET");
					httpConnection.connect();
					if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						stream = httpConnection.getInputStream();
					}
					else{
						httpConnection.disconnect();
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return stream;
		}
		// ***********************************************	
	}
	
	private boolean todosLosIconosRellenos(){
		boolean salida=true;
		// If the list sizes differ, the icons count as incomplete and the list is not built.
		if (iconos.size() == apps.size()){
			for (int i=0;i<iconos.size() && salida;i++){
				if (iconos.get(i)==null){
					salida=false;
				}
			}
		}
		else{
			salida=false;
		}
		return salida;
	}
	

	
}
