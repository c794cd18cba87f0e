/*
 * Base helper that owns the ConfiguracionDAO and reads typed settings by key with a default. Each
 * getter repairs storage: when the row is missing, or its value is null or the text "null", the
 * default is written back and returned. An empty stored string also returns the default, but
 * writes nothing.
 */
package com.base.juegocuentos.activity;

import android.content.Context;

import com.base.juegocuentos.bd.ConfiguracionDAO;
import com.base.juegocuentos.persistence.Configuracion;

/**
 * Clase principal de configuracionActivity
 */
public class ConfiguracionActivityBase {

	protected ConfiguracionDAO configuracionDAO;
	
	public ConfiguracionActivityBase(Context context) {
		this.configuracionDAO = new ConfiguracionDAO(context);
	}

	/**
	 * Example: default "x" and stored "" returns "x"; stored "es" returns "es".
	 */
	public String getValorString(String valorPorDefecto, String clave) {
		String valor = valorPorDefecto;
		Configuracion configuracion = this.configuracionDAO.getConfiguracion(clave);

		if (configuracion == null)
			this.configuracionDAO.addConfiguracion(clave, valor + "");
		else if (configuracion.getValor() == null)
			this.configuracionDAO.addConfiguracion(clave, valor + "");
		else if (configuracion.getValor().equals("null"))
			this.configuracionDAO.addConfiguracion(clave, valor + "");
		else if (!configuracion.getValor().equals(""))
			valor = configuracion.getValor();

		return valor;
	}

	/**
	 * Non-numeric stored text makes Integer.valueOf throw NumberFormatException; e.g. stored "250"
	 * gives 250, while a missing key stores and returns the default.
	 */
	public int getValorInt(int valorPorDefecto, String clave) {
		int valor = valorPorDefecto;
		Configuracion configuracion = this.configuracionDAO.getConfiguracion(clave);

		if (configuracion == null)
			this.configuracionDAO.addConfiguracion(clave, valor + "");
		else if (configuracion.getValor() == null)
			this.configuracionDAO.addConfiguracion(clave, valor + "");
		else if (configuracion.getValor().equals("null"))
			this.configuracionDAO.addConfiguracion(clave, valor + "");
		else if (!configuracion.getValor().equals(""))
			valor = Integer.valueOf(configuracion.getValor());

		return valor;
	}

	/**
	 * The default is given as 0 or 1 and stored in that form; any non-empty stored value other
	 * than "1", e.g. "true", reads as false.
	 */
	public boolean getValorBoolean(int valorPorDefecto, String clave) {
		int valor = valorPorDefecto;
		boolean salida = (valorPorDefecto == 1);

		Configuracion configuracion = this.configuracionDAO.getConfiguracion(clave);

		if (configuracion == null)
			this.configuracionDAO.addConfiguracion(clave, valor + "");
		else if (configuracion.getValor() == null)
			this.configuracionDAO.addConfiguracion(clave, valor + "");
		else if (configuracion.getValor().equals("null"))
			this.configuracionDAO.addConfiguracion(clave, valor + "");
		else if (!configuracion.getValor().equals("")) {
			if (configuracion.getValor().equals("1"))
				salida = true;
			else
				salida = false;
		}

		return salida;
	}
}
