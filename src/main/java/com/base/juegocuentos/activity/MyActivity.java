/*
 * Base activity giving screens shared helpers. At creation it records the screen size and density
 * and creates a dialog builder. It then shows OK and OK/Cancel alerts, a progress dialog and
 * screen launches. The intent field blocks repeat launches: once set, further cargarActivity calls
 * by class do nothing until onResume clears it. Every progress dialog is cancelled in onStop and
 * onDestroy, as well as after a launch.
 */
package com.base.juegocuentos.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.base.juegocuentos.R;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.Utilidades;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class MyActivity extends MyBaseActivity implements InterfaceLanzarApp {
    public AlertDialog.Builder builder;
    public ProgressDialog progressDialog;
    protected Button buttonVolver;
    protected int screenWidth;
    protected int screenHeight;
    protected int densityDpi;

    /**
     * Non-null while a launch is pending; this keeps double taps from opening the same screen
     * twice.
     */
    private Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
        super.onCreate(savedInstanceState, parametrosApp);
        this.builder = new AlertDialog.Builder(this);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Pixel sizes of the default display, read once in onCreate; setNavegacionSuperior depends
        // on them.
        this.screenWidth = displaymetrics.widthPixels;
        this.screenHeight = displaymetrics.heightPixels;
        this.densityDpi = displaymetrics.densityDpi;
    }

    protected void setNavegacionSuperior() {
        buttonVolver = findViewById(R.id.buttonVolver);
        // Makes the back button a square of one fifteenth of the screen width; e.g. a 1080 px wide
        // screen gives 72 x 72 px. This needs onCreate to have run and the layout to contain
        // buttonVolver.
        Utilidades.escalarView(buttonVolver, screenWidth / 15, screenWidth / 15);

    }

    public void generarAlert(final String title, final String message, final int icon, final String textoBotton, final DialogInterface.OnClickListener onClickListener) {
        generarAlert(title, message, icon, textoBotton, false, onClickListener);
    }

    /**
     * A null message repeats the title as the body, an icon of -1 means no icon, and a null
     * listener makes OK just cancel the dialog. The dialog cannot be dismissed without pressing
     * OK.
     */
    public void generarAlert(final String title, final String message, final int icon, final String textoBotton, final boolean mensajeParteInferior, final DialogInterface.OnClickListener onClickListener) {
        this.builder = new AlertDialog.Builder(this);
        this.builder.setTitle(Html.fromHtml(title));

        if (message != null)
            this.builder.setMessage(Html.fromHtml(message));
        else
            this.builder.setMessage(Html.fromHtml(title));

        if (icon != -1)
            this.builder.setIcon(icon);

        DialogInterface.OnClickListener onClickListenerFinal = onClickListener;

        if (onClickListener == null) {
            onClickListenerFinal = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            };
        }

        this.builder.setPositiveButton("OK", onClickListenerFinal);
        this.builder.setCancelable(false);

        AlertDialog alert = builder.create();
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Moves the dialog to the bottom centre of the screen by changing its window gravity
        // before it is shown.
        if (mensajeParteInferior) {
            WindowManager.LayoutParams wmlp = alert.getWindow().getAttributes();
            wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }

        alert.show();
    }

    /**
     * The OK button runs the caller's listener, and Cancelar only closes the dialog; message must
     * be non-null for Html.fromHtml.
     */
    public void generarAlertOKCancel(final String title, final String message, final int icon, final DialogInterface.OnClickListener onClickListener) {
        this.builder = new AlertDialog.Builder(this);
        this.builder.setTitle(Html.fromHtml(title));
        this.builder.setMessage(Html.fromHtml(message));

        if (icon != -1)
            this.builder.setIcon(icon);

        this.builder.setPositiveButton("OK", onClickListener);

        DialogInterface.OnClickListener onClickListenerCancel = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        };

        this.builder.setNegativeButton("Cancelar", onClickListenerCancel);

        AlertDialog alert = builder.create();
        alert.show();
    }

    protected void onResume() {
        super.onResume();
        // Clearing the pending intent on return to this screen allows the next launch.
        this.intent = null;

    }

    /**
     * Copies every map entry into the intent's extras under its key, then delegates to the Intent
     * overload.
     */
    public void cargarActivity(Activity activity, Class<?> myClass, Map<String, Serializable> datos, String mensaje) {
        if (this.intent == null) {
            this.intent = new Intent();
            Bundle bundle = new Bundle();

            Iterator<Map.Entry<String, Serializable>> iterator = datos.entrySet().iterator();
            Map.Entry<String, Serializable> registro;

            while (iterator.hasNext()) {
                registro = iterator.next();
                bundle.putSerializable(registro.getKey(), registro.getValue());
            }

            this.intent.putExtras(bundle);

            this.intent.setClass(activity, myClass);
            cargarActivity(activity, this.intent, mensaje);
        }
    }

    public void cargarActivity(final Activity activity, final Intent intent, String mensaje) {
        // The progress dialog and the launch only run when mensaje is non-empty; the start call
        // runs on a new thread, and the dialog is cancelled when it returns.
        if (!mensaje.equals("")) {
            progressDialog = ProgressDialog.show(this, "", mensaje);
            new Thread() {
                public void run() {
                    activity.startActivity(intent);
                    cancelarProgress();
                }
            }.start();
        }
    }

    /**
     * Sets the intent field first, so later calls are ignored until onResume; the target class is
     * set inside the thread before starting.
     */
    public void cargarActivity(final Activity activity, final Class<?> myClass, String mensaje) {
        if (this.intent == null) {
            this.intent = new Intent();
            progressDialog = ProgressDialog.show(this, "", mensaje);
            new Thread() {
                public void run() {
                    intent.setClass(activity, myClass);
                    activity.startActivity(intent);
                    cancelarProgress();
                }
            }.start();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        cancelarProgress();
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        // No active network returns false; a network that is still connecting counts as online.
        if (netInfo == null)
            return false;

        return netInfo.isConnectedOrConnecting();
    }

    /**
     * Cancels only a dialog that exists and is visible, so it is safe to call repeatedly from
     * onStop, onDestroy and pararCargando.
     */
    private void cancelarProgress() {
        if (this.progressDialog != null)
            if (this.progressDialog.isShowing())
                this.progressDialog.cancel();
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelarProgress();
    }

    @Override
    public void lanzarCargando() {
        // The loading dialog stays up until pararCargando, onStop or onDestroy cancels it.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.cargando));
        new Thread() {
            public void run() {
            }
        }.start();
    }

    @Override
    public void pararCargando() {
        this.cancelarProgress();
    }

    public void setTextoFormateado(TextView textView, String texto) {
        // Only text containing <br> or <b> is parsed as HTML; e.g. "a<i>b</i>" is shown with its
        // tags as plain text.
        if (texto.contains("<br>") || texto.contains("<b>"))
            textView.setText(Html.fromHtml(texto));
        else
            textView.setText(texto);
    }

    public void onClickVolver(View botton) {
        this.finish();
    }
}
