/*
 * Runs the startup refresh in the background. Before the work starts it compares today's date with
 * the stored "ultimaFechactualizada" to decide whether a daily refresh is due. It then builds the
 * local database and, on a due day, downloads the app list and ad settings as JSON and writes them
 * into local tables. getApps and getConfiguraciones fill listApps and listConfiguraciones, which
 * actualizarApps and actualizarConfiguraciones then persist, so each download has to run before
 * its matching write. When the work ends the task opens classDestino and finishes the calling
 * activity.
 */
package com.base.juegocuentos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.base.juegocuentos.bd.AppBD;
import com.base.juegocuentos.bd.AppDAO;
import com.base.juegocuentos.bd.ConfiguracionDAO;
import com.base.juegocuentos.persistence.App;
import com.base.juegocuentos.persistence.Configuracion;
import com.base.juegocuentos.util.CargarBD;
import com.base.juegocuentos.util.Httppostaux;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.Utilidades;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAsyncActualizarAplicacion extends AsyncTask<String, String, String> {
    private Activity activity;

    private boolean actualizarApps;
    private boolean actualizarConfiguraciones;
    /**
     * Decided in onPreExecute and cleared again in doInBackground when the database has just been
     * created, so a first run after install skips the download.
     */
    private boolean actualizacionDiaria = false;
    private Class<?> classDestino;
    private Httppostaux post;
    private String fechaActual;
    private String fechaGuardada;

    private List<App> listApps;
    private AppDAO appDAO;
    private AppBD appBD;
    private List<Configuracion> listConfiguraciones;
    private ConfiguracionDAO configuracionDAO;
    private ParametrosApp parametrosApp;
    private ProcesarDatosBDInterface procesarDatosBD;

    /**
     * The two update switches are copied from parametrosApp once, here, so changing parametrosApp
     * later has no effect on this task.
     */
    public MyAsyncActualizarAplicacion(Activity activity, ProcesarDatosBDInterface procesarDatosBD, ParametrosApp parametrosApp, Class<?> classDestino){
        this.activity = activity;
        this.parametrosApp = parametrosApp;
        this.classDestino = classDestino;
        this.actualizarApps = parametrosApp.isActualizarApps();
        this.actualizarConfiguraciones = parametrosApp.isActualizarConfiguraciones();
        this.post = new Httppostaux();
        this.procesarDatosBD= procesarDatosBD;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, and dates are compared as plain strings: a
        // stored value equal to today's string means no refresh, and any other value means a
        // refresh.
        this.fechaActual = Utilidades.getFechaActual();
        this.configuracionDAO = new ConfiguracionDAO(activity);
        // Concatenating with "" gives a String even for a null value ("null"), which never equals
        // today's date and so forces a refresh.
        this.fechaGuardada = ""+this.configuracionDAO.getConfiguracion("ultimaFechactualizada").getValor();

        if(this.fechaGuardada.equals(fechaActual)){
            this.actualizacionDiaria = false;
        }else{
            this.actualizacionDiaria = true;
        }

        // The lists are only allocated on a refresh day, because getApps and getConfiguraciones
        // append to them and doInBackground only calls those when actualizacionDiaria is true.
        if(this.actualizacionDiaria) {
            this.listApps = new ArrayList<App>();
            this.listConfiguraciones = new ArrayList<Configuracion>();

            this.appBD = new AppBD(activity);
        }
    }

    protected String doInBackground(String... params) {
		String salida = "";

		//Creamos la base de datos en local
		CargarBD cargarBD = new CargarBD(activity,this.procesarDatosBD,parametrosApp);
		// The database has to exist before any DAO below reads or writes its tables.
		cargarBD.createDataBase();

		// On a freshly created database both dates are stamped with today and the refresh is
		// skipped, so the first download happens on a later day.
		if(cargarBD.isBaseDatosCreada()){
            this.actualizacionDiaria = false;
            this.configuracionDAO = new ConfiguracionDAO(activity);
            this.configuracionDAO.setConfiguracion("ultimaFechactualizada", this.fechaActual);
            this.configuracionDAO.setConfiguracion("fechaInstalacionAplicacion", this.fechaActual);
        }

        if(this.actualizacionDiaria){
            if (actualizarApps) {
                this.getApps();
                // The table is replaced only when the download produced at least one app, so a
                // failed or empty response keeps the old rows.
                if (this.listApps != null && this.listApps.size() != 0) {
                    this.actualizarApps();
                }
            }

            if (actualizarConfiguraciones) {
                this.getConfiguraciones();
                // The current flag is read before the downloaded settings overwrite it; if it was
                // on, it is set back to "1" afterwards, so a downloaded value cannot switch off a
                // pending message.
                boolean mostrarMensajePublicidad = new ConfiguracionActivityAcciones(activity).isMostrarMensajePublicidad();
                if (this.listConfiguraciones != null && this.listConfiguraciones.size() != 0) {
                    this.actualizarConfiguraciones();
                }

                if (mostrarMensajePublicidad)
                    this.configuracionDAO.setConfiguracion("mostrar_mensaje_publicidad", "1");
            }

            new ConfiguracionActivityAcciones(activity).setMostrarAppEnlacesPantallaPrincipal(true);

            //Si hemos actualizado apps o configuraciones
            if (actualizarApps || actualizarConfiguraciones) {
                this.configuracionDAO = new ConfiguracionDAO(activity);
                this.configuracionDAO.setConfiguracion("ultimaFechactualizada", this.fechaActual);
            }
        } else{
            //Mostramos los enlaces a las apps
            if(!new ConfiguracionActivityAcciones(activity).isMostrarAppEnlacesPantallaPrincipal())
                Utilidades.mostrarAppEnlaces(activity);
        }

        // The language is applied on both paths, after any settings have been written.
        Utilidades.setEstablecerIdioma(activity);

		return(salida);
	}

    /**
     * Runs on the UI thread after doInBackground; finishing here removes the loading screen from
     * the back stack once the destination opens.
     */
    protected void onPostExecute(String result) {
        Intent intent = new Intent(activity,classDestino);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Sends the local app count and the app identifiers from parametrosApp, then turns each JSON
     * object of the reply into an App appended to listApps.
     */
    protected void getApps(){
        ArrayList<NameValuePair> postparameters2send = new ArrayList<NameValuePair>();
        this.appBD = new AppBD(this.activity);
        this.appDAO = new AppDAO(this.activity);

        //Enviamos al servicio php la informacion de las apps y el nombre abreviado que tiene en play_store
        postparameters2send.add(new BasicNameValuePair("numApps",""+this.appDAO.getNumeroApp()));
        postparameters2send.add(new BasicNameValuePair("play_store",""+this.parametrosApp.getPlayStoreSubido()));
        postparameters2send.add(new BasicNameValuePair("siglas_app",""+this.parametrosApp.getSiglasAPPPro()));

        //Realizamos la peticion a php y lo devuelve en json
        JSONArray jdata;
        jdata = post.getserverdata(postparameters2send,"https://www.servidor-apps.example/Apps/getListAppsYenlaces.php");

        // A null or empty reply only logs, and listApps stays empty, so actualizarApps is skipped.
        if (jdata!=null && jdata.length() > 0){
            JSONObject json_data; //Creamos un objeto JSON
            // The try wraps the whole loop, so a missing or mistyped field stops parsing at that
            // object but keeps the apps already added. For example, if the third of five objects
            // lacks "orden", two apps are kept and they replace the table.
            try {
                //Recorremos todos los registros obtenidos para actualizar las apps en local
                for(int i=0; i<jdata.length(); i++){
                    json_data = jdata.getJSONObject(i);
                    App app = new App();
                    app.setIdApp(json_data.getInt("idApp"));
                    app.setNombre(json_data.getString("nombre"));
                    app.setRutaVersionPago(json_data.getString("rutaVersionPago"));
                    app.setBottonColor(json_data.getString("bottonColor"));
                    app.setOrden(json_data.getInt("orden"));
                    app.setNombreIcono(json_data.getString("icono")+"");

                    this.listApps.add(app);
                }
            }catch(JSONException e1){
                e1.printStackTrace();
            }
        }else{
            Log.e("JSON ", "ERROR" );
        }
    }

    /**
     * Deleting every row before inserting makes the table mirror exactly the downloaded list.
     */
    protected void actualizarApps(){
        //Borramos todas las apps
        this.appBD.borrarDatosTabla();

        //Insertamos datos
        this.appBD.addApp(this.listApps);
    }

    /**
     * Reads the same eight keys from every object in the reply; values are appended in reply
     * order, so with several objects a later value for the same key is written last.
     */
    protected void getConfiguraciones(){
        ArrayList<NameValuePair> postparameters2send= new ArrayList<NameValuePair>();

        //Enviamos al servicio php las siglas de la app
        postparameters2send.add(new BasicNameValuePair("siglasAPPPro",parametrosApp.getSiglasAPPPro()));

        //Realizamos la peticion a php y lo devuelve en json
        JSONArray jdata;
        jdata = post.getserverdata(postparameters2send,"https://www.servidor-apps.example/Apps/getConfiguracionesPubli.php");

        if (jdata!=null && jdata.length() > 0){
            JSONObject json_data; //Creamos un objeto JSON
            try {
                for(int i=0; i<jdata.length(); i++){
                    json_data = jdata.getJSONObject(i);

                    this.getConfiguracionDeRed(json_data,"tipo_publicidad");
                    this.getConfiguracionDeRed(json_data, "admob_banner");
                    this.getConfiguracionDeRed(json_data,"milisegundos_espera_carga_frame");
                    this.getConfiguracionDeRed(json_data,"admob_banner_principal");
                    this.getConfiguracionDeRed(json_data,"admob_inter");
                    this.getConfiguracionDeRed(json_data,"admob_inter_pregunta");
                    this.getConfiguracionDeRed(json_data,"admob_inter_simularExamenListado");
                    this.getConfiguracionDeRed(json_data,"mostrar_mensaje_publicidad");
                }
            }catch(JSONException e1){
                e1.printStackTrace();
            }
        }else{
            Log.e("JSON ", "ERROR" );
        }
    }

    /**
     * Values are trimmed and blank ones skipped, so a blank field leaves the local setting
     * unchanged. A missing key throws here and is caught, so only that key is lost while the other
     * keys of the object are still read.
     */
    protected void getConfiguracionDeRed(JSONObject json_data, String clave){
        try{
            if(!json_data.getString(clave).trim().equals(""))
                this.listConfiguraciones.add(new Configuracion(clave, json_data.getString(clave).trim()));
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Writes in list order, so for a duplicated key the last value in the list is what remains
     * stored.
     */
    protected void actualizarConfiguraciones() {
        //Insertamos datos
        this.configuracionDAO = new ConfiguracionDAO(this.activity);
        for (int i = 0; i < this.listConfiguraciones.size(); i++) {
            this.configuracionDAO.setConfiguracion(this.listConfiguraciones.get(i).getClave(), this.listConfiguraciones.get(i).getValor());
        }
    }

}
