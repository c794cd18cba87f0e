/*
 * Preference screen built from R.layout.activity_configuracion that hands the behaviour of its
 * options to ConfiguracionActivityAcciones. It shows the upper/lower case option only when the
 * games have texts, and always wires up the language list.
 */
package com.base.juegocuentos.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.view.Window;
import android.view.WindowManager;

import com.base.juegocuentos.R;
import com.base.juegocuentos.util.ParametrosApp;

public class MyConfiguracionActivity extends PreferenceActivity {

	private Preference buttonMayusculasMinusculas;

    private ConfiguracionActivityAcciones configuracionActivityAcciones;
    public AlertDialog.Builder builder;

	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
        // Window features are requested before super.onCreate and before the preferences are
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.builder = new AlertDialog.Builder(this);

		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.layout.activity_configuracion);

        this.configuracionActivityAcciones = new ConfiguracionActivityAcciones(this);
        // The helper needs parametrosApp before the configure calls below use it.
        this.configuracionActivityAcciones.setParametrosApp(parametrosApp);

        //Mostramos la opcion o la quitamos
        this.buttonMayusculasMinusculas = getPreferenceManager().findPreference("buttonMayusculasMinusculas");
        // When the games have texts, the option's current state is set up first and its click is
        // handled by the helper; returning true marks the click as consumed.
        if(parametrosApp.isTienenLosJuegosTextos()){
            this.configuracionActivityAcciones.configurarMayusculasMinusculas(buttonMayusculasMinusculas);
            this.buttonMayusculasMinusculas.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preferencia) {
                    configuracionActivityAcciones.onClickMayusculasMinusculas(buttonMayusculasMinusculas);
                    return true;
                }
            });
        }else{
            // Otherwise the option is removed from the "preferences" category, so it never
            // appears.
            PreferenceCategory categoria = (PreferenceCategory) findPreference("preferences");
            categoria.removePreference(this.buttonMayusculasMinusculas);
        }

        this.configuracionActivityAcciones.configurarIdioma((ListPreference)findPreference("listaIdiomas"));
	}
}
