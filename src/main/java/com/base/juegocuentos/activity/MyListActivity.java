/*
 * Base list activity providing a full-screen window, the screen width used to scale views, an
 * alert helper and navigation helpers. The navigation helpers open another activity from a
 * background thread while a progress dialog is shown. The intent field works as a launch guard:
 * the first cargarActivity call sets it and onResume clears it, so repeated taps before returning
 * to this screen launch only once.
 */
package com.base.juegocuentos.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.base.juegocuentos.R;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.Utilidades;

import java.io.Serializable;
import java.util.Map;

public class MyListActivity extends ListActivity implements InterfaceLanzarApp {
    public ProgressDialog progressDialog;

    private Intent intent;

    protected Button buttonVolver;
    protected TextView textViewTexto;

    public AlertDialog.Builder builder;
    protected int screenWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {}

    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        this.builder = new AlertDialog.Builder(this);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The width in pixels is the base used to scale views in subclasses.
        screenWidth = displaymetrics.widthPixels;
    }

    protected void setNavegacionSuperior(){
        textViewTexto = findViewById(R.id.textViewTexto);
        buttonVolver = findViewById(R.id.buttonVolver);

        // The back button is sized to a fifteenth of the width, for example 72×72 px on a screen
        // 1080 px wide.
        Utilidades.escalarView(buttonVolver, (this.screenWidth / 15), (this.screenWidth / 15));
    }

    /**
     * The builder is shared between calls, so each call overwrites title and message. An icon of
     * -1 skips setIcon, which means an icon set by an earlier call remains.
     */
    public void generarAlert(String title, String message, int icon, String textoBotton, DialogInterface.OnClickListener onClickListener){
        this.builder.setTitle(Html.fromHtml(title));
        this.builder.setMessage(Html.fromHtml(message));
        if(icon!=-1)
            this.builder.setIcon(icon);

        // Not cancelable, so only the button closes the dialog.
        this.builder.setCancelable(false)
                .setPositiveButton(textoBotton, onClickListener);

        AlertDialog alert = this.builder.create();
        alert.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The dialog is dismissed so it does not remain after the activity is gone.
        if( progressDialog!=null && progressDialog.isShowing() ){
            progressDialog.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The dialog is also dismissed whenever the screen stops being visible, for example after
        // the launched activity covers it.
        cancelarProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing the guard on return allows the next navigation.
        intent=null;
    }

    /**
     * Copies every map entry into the extras; for example, an entry "nivel" → 3 arrives in the new
     * activity as extra "nivel".
     */
    public void cargarActivity(final Activity activity, Class<?> myClass, Map<String, Serializable> datos, String mensaje){
        if (intent==null){
            intent = new Intent();
            Bundle bundle = new Bundle();

            for (Map.Entry<String, Serializable> registro : datos.entrySet()) {
                bundle.putSerializable(registro.getKey(), registro.getValue());
            }

            intent.putExtras(bundle);
            intent.setClass(activity, myClass);

            cargarActivity(activity, intent,mensaje);
        }
    }

    private void cargarActivity(final Activity activity, final Intent intent, String mensaje){
        progressDialog = ProgressDialog.show(this, "", mensaje);
        // The launch and the dialog dismissal run on a new thread, while the dialog itself is
        // shown from the calling thread.
        Thread hilo = new Thread() {
            public void run() {
                activity.startActivity(intent);
                cancelarProgress();
            }
        };
        hilo.start();
    }

    /**
     * Same guard as the map version, but the target class is set inside the worker thread and no
     * extras are sent.
     */
    public void cargarActivity(final Activity activity, final Class<?> myClass, String mensaje){
        if (intent==null){
            intent = new Intent();
            progressDialog = ProgressDialog.show(this, "", mensaje);
            Thread hilo = new Thread() {
                public void run() {
                    intent.setClass(activity,myClass);
                    activity.startActivity(intent);
                    cancelarProgress();
                }
            };
            hilo.start();
        }
    }

    /**
     * Checks both null and visibility, so calling it repeatedly, or before any dialog exists, does
     * nothing.
     */
    private void cancelarProgress(){
        if( progressDialog!=null && progressDialog.isShowing() ){
            progressDialog.cancel();
        }
    }

    /**
     * Shows the loading dialog, which stays up until pararCargando or onStop dismisses it.
     */
    public void lanzarCargando(){
        progressDialog = ProgressDialog.show(this, "", this.getString(R.string.cargando));
        Thread hilo = new Thread() {
            public void run() {
            }
        };
        hilo.start();
    }

    public void pararCargando(){cancelarProgress();}

    /**
     * getIdentifier returns 0 when no drawable has that name, so an unknown name makes getDrawable
     * below fail.
     */
    public int getIdDrawable(String nombre){
        return this.getResources().getIdentifier(nombre, "drawable", this.getPackageName());
    }

    public Drawable getDrawable(String nombre){
        return this.getResources().getDrawable(getIdDrawable(nombre));
    }

    /**
     * Handler for the back button; it only finishes this activity.
     */
    public void onClickVolver(View botton){
        this.finish();
    }
}
