/*
 * Base activity that gives subclasses a full-screen window without a title and, when parametrosApp
 * names a language, switches the resources' locale to it. The one-argument onCreate does no setup;
 * the overload taking ParametrosApp does the actual work.
 */
package com.base.juegocuentos.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.base.juegocuentos.util.ParametrosApp;

import java.util.Locale;

public class MyBaseActivity extends Activity {
    public void onCreate(Bundle savedInstanceState){
        System.out.println("No utilizar");
    }

    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp){
        // The window feature and flags are set before super.onCreate and before any content view,
        // which requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // An empty language keeps the device locale; a value such as "es" makes later resource
        // lookups use that language.
        if(!parametrosApp.getIdioma().equals("")){
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = new Locale(parametrosApp.getIdioma());
            res.updateConfiguration(conf, dm);
        }
    }

    public Context getMyContext(){
        return getApplicationContext();
    }
}
