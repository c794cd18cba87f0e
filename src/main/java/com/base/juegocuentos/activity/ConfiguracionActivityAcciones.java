/*
 * Reads and writes the app's settings through the inherited configuracionDAO, each stored as a
 * string under a fixed key, and falls back to the defaults kept in this class's fields. Ad unit
 * ids are chosen by the caller's class name, and the toggle methods read the current value before
 * writing its opposite. configurarIdioma and configurarMayusculasMinusculas fill settings-screen
 * preferences. When the user changes one, the value is saved and the title and summary are
 * rebuilt, so the screen always shows what is stored.
 */
package com.base.juegocuentos.activity;

import android.content.Context;
import android.preference.ListPreference;
import android.preference.Preference;

import com.base.juegocuentos.R;
import com.base.juegocuentos.persistence.Configuracion;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.Utilidades;

/**
 * Clase principal de configuracionActivity
 */
public class ConfiguracionActivityAcciones extends ConfiguracionActivityBase {

	private Context context;
	private ParametrosApp parametrosApp;
	/**
	 * An empty default passed to getValorString is written as "" the first time a key is missing,
	 * and is then returned as the value.
	 */
	private String publicidadAdmobBannerPorDefecto = "";
	private String publicidadAdmobInterstitialPorDefecto = "";
	private String idiomaPorDefecto = "";
	/**
	 * Default ad type returned by getTipoPublicidad when no value is stored, or when the stored
	 * value is empty.
	 */
	private int tipoPublicidadPorDefecto = 1;
	private int numeroIntentosPubliInter=0;
	private int numeroVisualizacionesInstrucciones=0;
	private int milisegundosEsperaCargaFramePorDefecto=6000;
	

	public ConfiguracionActivityAcciones(Context context) {
		super(context);
		this.context = context;
	}

	public ParametrosApp getParametrosApp() {
		return parametrosApp;
	}

	public void setParametrosApp(ParametrosApp parametrosApp) {
		this.parametrosApp = parametrosApp;
	}

	/**
	 * The read comes first, so a missing key is created as "no" before the toggle; missing key:
	 * read gives false, "yes" is written, and true is returned.
	 */
	public boolean cambiarReproducirSonido() {
		boolean reproducirSonido = getReproducirSonido();
		if (reproducirSonido)
			this.configuracionDAO.setConfiguracion("Configuracion_reproducirSonido", "no");
		else
			this.configuracionDAO.setConfiguracion("Configuracion_reproducirSonido", "yes");

		reproducirSonido = !reproducirSonido;

		return reproducirSonido;
	}

	/**
	 * Only the exact string "yes" counts as on; a missing row or null value is stored as "no", and
	 * any other text reads as off.
	 */
	public boolean getReproducirSonido() {

		boolean salida = false;

		Configuracion configuracion = this.configuracionDAO.getConfiguracion("Configuracion_reproducirSonido");

		if (configuracion == null)
			this.configuracionDAO.addConfiguracion("Configuracion_reproducirSonido", "no");
		else if (configuracion.getValor() == null)
			this.configuracionDAO.addConfiguracion("Configuracion_reproducirSonido", "no");
		else if (configuracion.getValor().equals("yes"))
			salida = true;

		return salida;
	}

	/**
	 * nameClass must be non-null; only an exact match on the simple name
	 * "SimularExamenListadoActivity" gets its own key, and every other caller shares
	 * "admob_inter".
	 */
	public String getPublicidadGooglePlayInterstitial(String nameClass) {
		String salida;

		if (nameClass.equals("SimularExamenListadoActivity"))
			salida = getValorString(publicidadAdmobInterstitialPorDefecto, "admob_inter_simularExamenListado");
		else
			salida = getValorString(publicidadAdmobInterstitialPorDefecto, "admob_inter");

		return salida;
	}

	/**
	 * Same key-per-caller scheme as the interstitial: "PrincipalActivity" has its own banner key,
	 * and all other screens use "admob_banner".
	 */
	public String getPublicidadGooglePlayBanner(String nameClass) {
		String salida;
		if (nameClass.equals("PrincipalActivity")) {
			salida = getValorString(publicidadAdmobBannerPorDefecto, "admob_banner_principal");
		} else {
			salida = getValorString(publicidadAdmobBannerPorDefecto, "admob_banner");
		}

		return salida;
	}

	public int getTipoPublicidad() {
		return getValorInt(this.tipoPublicidadPorDefecto, "tipo_publicidad");
	}

	/**
	 * Default 0 means false, and only a stored "1" turns this on.
	 */
	public boolean isMostrarMensajePublicidad() {
		return getValorBoolean(0, "mostrar_mensaje_publicidad");
	}

	public boolean isMostrarAppEnlacesPantallaPrincipal() {
		return getValorBoolean(0, "mostrar_AppEnlacesPantallaPrincipal");
	}

	/**
	 * Writes "1"/"0" because getValorBoolean treats only "1" as true.
	 */
	public void setMostrarAppEnlacesPantallaPrincipal(boolean mostrar) {
		if (mostrar)
			this.configuracionDAO.setConfiguracion("mostrar_AppEnlacesPantallaPrincipal", "1");
		else
			this.configuracionDAO.setConfiguracion("mostrar_AppEnlacesPantallaPrincipal", "0");
	}

	public int getNumeroIntentosPubliInter() {
		return getValorInt(this.numeroIntentosPubliInter, "numeroIntentosPubliInter");
	}

	/**
	 * Stored as a decimal string so that getValorInt can parse it back.
	 */
	public void setNumeroIntentosPubliInter(int numeroIntentos) {
		this.configuracionDAO.setConfiguracion("numeroIntentosPubliInter", numeroIntentos+"");
	}

	public void configurarIdioma(final ListPreference listPreference) {
		listPreference.setTitle(this.context.getString(R.string.Idioma));
		listPreference.setDialogTitle(this.context.getString(R.string.EscogeElIdioma));

		// The label array and arrayIdiomaValores are parallel: index i pairs a translated name
		// with its language code, e.g. index 1 is Espanol with "es".
		final CharSequence[] arrayIdioma = new CharSequence[] { this.context.getString(R.string.Ingles), this.context.getString(R.string.Espanol), this.context.getString(R.string.Portugues), this.context.getString(R.string.Aleman), this.context.getString(R.string.Indonesio), this.context.getString(R.string.Italiano), this.context.getString(R.string.Ruso), this.context.getString(R.string.Turco) };
		final CharSequence[] arrayIdiomaValores = new CharSequence[] { "en", "es", "pt", "de", "id", "it", "ru", "tr" };

		listPreference.setEntries(arrayIdioma);
		listPreference.setEntryValues(arrayIdiomaValores);

		// With no language stored, getIdioma returns the empty default, so no code matches, the
		// summary label stays "" and no entry is selected.
		CharSequence idiomaSeleccionado = this.getIdioma();
		CharSequence idiomaSeleccionadoTexto = this.getTextoIdioma(arrayIdioma, arrayIdiomaValores, idiomaSeleccionado);

		for (int i = 0; i < arrayIdiomaValores.length; i++) {
			if (arrayIdiomaValores[i].equals(idiomaSeleccionado))
				idiomaSeleccionadoTexto = arrayIdioma[i];
		}

		// Marks the stored code as the list's current value, so the dialog opens with it checked.
		for (int i = 0; i < arrayIdioma.length; i++) {
			if (arrayIdiomaValores[i].equals(idiomaSeleccionado + ""))
				listPreference.setValueIndex(i);
		}

		listPreference.setSummary(this.context.getString(R.string.EscogeElIdioma) + " (" + this.context.getString(R.string.Actualmente) + " " + idiomaSeleccionadoTexto + ")");

		listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// The new value is a language code from arrayIdiomaValores.
				String nuevoValor = (String) newValue;
				listPreference.setValue(nuevoValor);

				CharSequence idiomaSeleccionadoTexto = getTextoIdioma(arrayIdioma, arrayIdiomaValores, nuevoValor);

				listPreference.setSummary(context.getString(R.string.EscogeElIdioma) + " (" + context.getString(R.string.Actualmente) + " " + idiomaSeleccionadoTexto + ")");

				// Guardar Idioma
				configuracionDAO.setConfiguracion("idioma", nuevoValor);
				// Establecer Idioma
				Utilidades.setEstablecerIdioma(context);

				// Actualizar el texto de la configuración de idioma
				configurarIdioma(listPreference);

				// Returning true accepts the change.
				return true;
			}
		});
	}

	public String getIdioma() {
		return getValorString(this.idiomaPorDefecto, "idioma");
	}

	public void setIdioma(String idioma) {
		this.configuracionDAO.setConfiguracion("idioma", idioma);
	}

	/**
	 * Scans all codes and keeps the label of the last match; returns "" when the code is not in
	 * the list.
	 */
	public CharSequence getTextoIdioma(CharSequence[] arrayIdioma, CharSequence[] arrayIdiomaValores, CharSequence idiomaSeleccionado) {
		CharSequence salida = "";
		for (int i = 0; i < arrayIdiomaValores.length; i++)
			if (arrayIdiomaValores[i].equals(idiomaSeleccionado))
				salida = arrayIdioma[i];

		return salida;
	}

	/**
	 * The title shows the current mode, and the summary says what a tap will switch to.
	 */
	public void configurarMayusculasMinusculas(Preference button) {
		boolean esMayusculas = isMayusculas();
		if (esMayusculas) {
			button.setTitle(this.context.getString(R.string.TextosEnMayusculas));
			button.setSummary(this.context.getString(R.string.PulsaParaQueLosTextosDelCuentoSalganEnMinusculas));
		} else {
			button.setTitle(this.context.getString(R.string.TextosEnMinusculas));
			button.setSummary(this.context.getString(R.string.PulsaParaQueLosTextosDelCuentoSalganEnMayusculas));
		}
	}

	/**
	 * Toggles the stored mode, then refreshes the button, so its text always matches storage.
	 */
	public void onClickMayusculasMinusculas(Preference button) {
		boolean isMayusculas = isMayusculas();

		if (isMayusculas)
			this.configuracionDAO.setConfiguracion("mayusculasMinusculas", "minusculas");
		else
			this.configuracionDAO.setConfiguracion("mayusculasMinusculas", "mayusculas");

		configurarMayusculasMinusculas(button);
	}

	/**
	 * Only "mayusculas" means uppercase; a missing row or null value is stored as "minusculas", so
	 * lowercase is the default.
	 */
	public boolean isMayusculas() {
		boolean salida = false;

		Configuracion configuracion = this.configuracionDAO.getConfiguracion("mayusculasMinusculas");
		if (configuracion == null)
			this.configuracionDAO.addConfiguracion("mayusculasMinusculas", "minusculas");
		else if (configuracion.getValor() == null)
			this.configuracionDAO.addConfiguracion("mayusculasMinusculas", "minusculas");
		else if (configuracion.getValor().equals("mayusculas"))
			salida = true;

		return salida;
	}

	public int getNumeroVisualizacionesInstrucciones() {
		return getValorInt(numeroVisualizacionesInstrucciones, "visualizacionesInstrucciones");
	}
	public void setNumeroVisualizacionesInstrucciones(int numeroVisualizacionesInstrucciones) {
		this.configuracionDAO.setConfiguracion("visualizacionesInstrucciones", numeroVisualizacionesInstrucciones+"");
	}
		
	/**
	 * Default wait of 6000 ms, used until a different value is stored under the key.
	 */
	public int getMilisegundosEsperaCargaFrame() {
		return getValorInt(milisegundosEsperaCargaFramePorDefecto, "milisegundos_espera_carga_frame");
	}
}
