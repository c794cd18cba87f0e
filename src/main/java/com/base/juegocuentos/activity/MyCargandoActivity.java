/*
 * Loading screen that shows its layout, starts the mobile ads SDK when an application code is
 * configured and then launches MyAsyncActualizarAplicacion. That task later opens
 * claseDestinoPrincipalActivity and finishes this activity; the subclass supplies the database
 * processor, the parameters and the destination through the onCreate overload.
 */
package com.base.juegocuentos.activity;

import android.app.Activity;
import android.os.Bundle;

import com.base.juegocuentos.R;
import com.base.juegocuentos.util.ParametrosApp;
import com.google.android.gms.ads.MobileAds;

public class MyCargandoActivity extends MyActivity implements CargandoInterface {
    private ProcesarDatosBDInterface procesarDatosBD;

    private ParametrosApp parametrosApp;
    static final int REQUEST_CODE_RECOVER_PLAY_SERVICES = 1001;
    private Class<?> claseDestinoPrincipalActivity;

    public void onCreate(Bundle savedInstanceState, ProcesarDatosBDInterface procesarDatosBD, ParametrosApp parametrosApp,
                         Class<?> claseDestinoPrincipalActivity) {

        // Loads the AsyncTask class from this thread before any task is created, so its static
        // setup happens here; any failure is ignored.
        try {
            //Forzamos la carga de la clase AsyncTask
            Class.forName("android.os.AsyncTask");
        } catch(Throwable ignore) {
        }

        super.onCreate(savedInstanceState,parametrosApp);
        setContentView(R.layout.activity_cargando);

        //Importamos los parámetros de la activity en curso
        this.parametrosApp = parametrosApp;
        this.procesarDatosBD = procesarDatosBD;
        this.claseDestinoPrincipalActivity=claseDestinoPrincipalActivity;

        //Iniciamos el sistema de publicidad
        if(!parametrosApp.getApplicationCode().equals(""))
            MobileAds.initialize(getApplicationContext(), parametrosApp.getApplicationCode());

        // Must come after the fields are assigned, because the task is built from them.
        this.actualizarPreguntas();
    }

    /**
     * A new task is created on every call, since an AsyncTask instance can only be executed once.
     */
    public void actualizarPreguntas(){
        MyAsyncActualizarAplicacion myAsyncActualizarAplicacion = new MyAsyncActualizarAplicacion(this,this.procesarDatosBD,this.parametrosApp,this.claseDestinoPrincipalActivity);
        myAsyncActualizarAplicacion.execute();
    }

    public Activity getActivity(){
        return this;
    }
}
