package com.base.juegocuentos.util;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Petición POST a los servicios php del servidor de apps, que responden con un array JSON.
 */
public class Httppostaux {

	/** Milisegundos de espera para conectar y para leer. */
	private static final int TIEMPO_ESPERA = 5000;

	/**
	 * Envía los parámetros como formulario (application/x-www-form-urlencoded, UTF-8) y devuelve
	 * la respuesta como JSONArray, o null si falla la petición o la respuesta no es un array JSON.
	 */
	public JSONArray getserverdata(ArrayList<NameValuePair> parametros, String urlwebserver) {
		HttpURLConnection conexion = null;
		try {
			// nombre1=valor1&nombre2=valor2 ; un valor null se envía vacío
			StringBuilder formulario = new StringBuilder();
			for (NameValuePair parametro : parametros) {
				if (formulario.length() > 0) {
					formulario.append('&');
				}
				String valor = parametro.getValue() == null ? "" : parametro.getValue();
				formulario.append(URLEncoder.encode(parametro.getName(), "UTF-8"));
				formulario.append('=');
				formulario.append(URLEncoder.encode(valor, "UTF-8"));
			}
			byte[] datos = formulario.toString().getBytes("UTF-8");

			conexion = (HttpURLConnection) new URL(getDireccion(urlwebserver)).openConnection();
			conexion.setConnectTimeout(TIEMPO_ESPERA);
			conexion.setReadTimeout(TIEMPO_ESPERA);
			conexion.setRequestMethod("POST");
			conexion.setDoOutput(true);
			conexion.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			conexion.setFixedLengthStreamingMode(datos.length);

			OutputStream salida = conexion.getOutputStream();
			salida.write(datos);
			salida.close();

			// Un código de error (4xx, 5xx) hace que getInputStream lance IOException
			BufferedReader lector = new BufferedReader(new InputStreamReader(conexion.getInputStream(), "UTF-8"));
			StringBuilder respuesta = new StringBuilder();
			String linea;
			while ((linea = lector.readLine()) != null) {
				respuesta.append(linea).append('\n');
			}
			lector.close();

			return new JSONArray(respuesta.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			if (conexion != null) {
				conexion.disconnect();
			}
		}
		return null;
	}

	/**
	 * Con la propiedad de sistema servidorApps (p. ej. -DservidorApps=http://127.0.0.1:8089) se
	 * cambian protocolo, servidor y puerto de la dirección, conservando la ruta:
	 * https://www.servidor-apps.example/Apps/x.php pasa a http://127.0.0.1:8089/Apps/x.php
	 */
	private String getDireccion(String urlwebserver) throws IOException {
		String servidorApps = System.getProperty("servidorApps");
		if (servidorApps == null || servidorApps.trim().equals("")) {
			return urlwebserver;
		}
		URL servidor = new URL(servidorApps.trim());
		URL direccion = new URL(urlwebserver);
		return new URL(servidor.getProtocol(), servidor.getHost(), servidor.getPort(), direccion.getFile()).toString();
	}
}
