/*
 * Intermediate screen placed before a destination activity, whose class arrives in the intent
 * extra "classDestino". It counts screen changes and, on every due change, loads an interstitial
 * ad for that destination. It then forwards the incoming extras plus "interCargado" to the
 * destination and finishes. Several ad callbacks can lead to seguirApp, and paginaYaLanzada makes
 * sure only the first one opens the destination.
 */
package com.base.juegocuentos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.base.juegocuentos.R;
import com.base.juegocuentos.util.ParametrosApp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class MyCargarInterstitialActivity extends MyActivity {
    private Intent intent;
    private Class<?> classDestino;
    private ConfiguracionActivityAcciones configuracionActivityAcciones;

    private ParametrosApp parametrosApp;
    private boolean paginaYaLanzada;

    @Override
    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState,parametrosApp);
        setContentView(R.layout.activity_cargar_interstitial);

        this.parametrosApp = parametrosApp;

        // The progress dialog covers the wait for the ad and is dismissed in seguirApp.
        this.lanzarCargando();

        this.paginaYaLanzada = false;

            intent = this.getIntent();
            configuracionActivityAcciones = new ConfiguracionActivityAcciones(this);

            // The incoming intent is reused with its class replaced, so every extra it carried
            // reaches the destination.
            classDestino = (Class<?>) this.getIntent().getSerializableExtra("classDestino");
            intent.setClass(this, classDestino);

            this.getInter();
    }

    /**
     * The flag is set first so that any later ad callback sees the page as launched. The extras
     * are read, extended and put back, so "interCargado" travels with the original extras.
     */
    public void seguirApp(boolean interCargado){
        this.paginaYaLanzada = true;
        this.pararCargando();

        Bundle bundle = intent.getExtras();
        bundle.putSerializable("interCargado",interCargado);

        intent.putExtras(bundle);

        startActivity(intent);
        finish();
    }

    public boolean isPaginaYaLanzada(){
        return this.paginaYaLanzada;
    }

    public void getInter(){
        final InterstitialAd interstitial;

        //Comprobamos que los servicios de Google Play estan disponibles
        if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS){
            int numeroIntentosPubliInter = configuracionActivityAcciones.getNumeroIntentosPubliInter();

            // The stored counter grows by one per screen change until it equals the threshold. For
            // example, with a threshold of 3 the counter goes 0→1, 1→2, 2→3 without ads, and on
            // the next change it reads 3, resets to 0 and tries an ad, so an ad is attempted on
            // every fourth change.
            if(numeroIntentosPubliInter==parametrosApp.getNumeroDePantallasHastaMostrarPublicidad()) {
                configuracionActivityAcciones.setNumeroIntentosPubliInter(0);

                // The ad unit is looked up by the destination class's simple name; an empty value
                // means that screen has no interstitial.
                String publicidadGooglePlay = this.configuracionActivityAcciones.getPublicidadGooglePlayInterstitial(classDestino.getSimpleName()).trim();

                if(!publicidadGooglePlay.equals("")) {
                    // Create the interstitial
                    interstitial = new InterstitialAd(this);
                    interstitial.setAdUnitId(publicidadGooglePlay);

                    //Hacer pruebas
                    boolean modoDesarrollador = false;

                    AdRequest adRequest;
                    if(modoDesarrollador) {
                        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("8525C639F221A41643539823559721EC").addTestDevice("E17A4D80B39B2A129FA178261A18E405").build();
                    }else{
                        adRequest = new AdRequest.Builder().build();
                    }

                    interstitial.loadAd(adRequest);

                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            System.out.println("onAdLoaded");
                            // The ad is shown as soon as it finishes loading, and the destination
                            // only opens once it is closed.
                            if (interstitial.isLoaded()) {
                                interstitial.show();
                            }
                        }

                        @Override
                        public void onAdOpened(){
                            System.out.println("onAdOpened");
                        }

                        @Override
                        public void onAdClosed(){
                            System.out.println("onAdClosed");

                            if(!isPaginaYaLanzada()) {
                                seguirApp(true);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorcode){
                            System.out.println("onAdFailedToLoad: "+errorcode);

                            // A load failure continues to the destination without an ad.
                            if(!isPaginaYaLanzada())
                                seguirApp(true);
                        }

                        @Override
                        public void onAdLeftApplication(){
                            System.out.println("onAdLeftApplication");
                        }
                    });
                } else{
                    // With no ad unit configured the app continues immediately.
                    if(!isPaginaYaLanzada())
                        seguirApp(true);
                }
            }else{
                // Not due yet: the incremented count is saved and the app continues with no ad.
                numeroIntentosPubliInter++;
                configuracionActivityAcciones.setNumeroIntentosPubliInter(numeroIntentosPubliInter);
                seguirApp(true);
            }
        }
    }
}
