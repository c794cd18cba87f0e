package com.base.juegocuentos.persistence;

import android.annotation.SuppressLint;

import java.io.Serializable;

/**
 * Serializable data for one app entry. Both constructors set rutaIcono and nombreIcono to empty
 * strings, which the getters read as "not given" and replace with derived values.
 */
@SuppressLint("DefaultLocale")
public class App implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private Integer idApp;
	
	private String nombre;
	
	private String rutaVersionPago;
	
	private String bottonColor;
	
	private String rutaIcono;
	
	private String nombreIcono;
	
	private int orden;
		

	/**
	 * Constructor
	 */
	public App() {
		rutaIcono = "";
		nombreIcono = "";
	}
	
	
	/**
	 * Constructor
	 */
	public App(int idApp, String nombre, String rutaVersionPago, String bottonColor, int orden) {
		this.idApp = idApp;
		this.nombre = nombre;
		this.rutaVersionPago = rutaVersionPago; 
		this.bottonColor = bottonColor;
		this.orden = orden;
		
		rutaIcono = "";
		nombreIcono = "";
	}


	/**
	 * @return the idApp
	 */
	public Integer getIdApp() {
		return idApp;
	}


	/**
	 * @param idApp the idApp to set
	 */
	public void setIdApp(Integer idApp) {
		this.idApp = idApp;
	}


	/**
	 * @return the nombre
	 */
	public String getNombre() {
		return nombre;
	}


	/**
	 * @param nombre the nombre to set
	 */
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}


	/**
	 * @return the rutaVersionPago
	 */
	public String getRutaVersionPago() {
		return rutaVersionPago;
	}


	/**
	 * @param rutaVersionPago the rutaVersionPago to set
	 */
	public void setRutaVersionPago(String rutaVersionPago) {
		this.rutaVersionPago = rutaVersionPago;
	}


	/**
	 * @return the bottonColor
	 */
	public String getBottonColor() {
		return bottonColor;
	}


	/**
	 * @param bottonColor the bottonColor to set
	 */
	public void setBottonColor(String bottonColor) {
		this.bottonColor = bottonColor;
	}
	
	
	/**
	 * Nombre del icono de la app. Si no se ha indicado, se genera a partir del nombre
	 * sin espacios, barras ni acentos, en minúsculas y con extensión .gif
	 * @return
	 */
	public String getNombreIcono() {
		String salida;
		// An empty nombreIcono means no icon name was given. The name is then built from nombre:
		// spaces and slashes become underscores, accented characters are replaced, the result is
		// lowercased and ".gif" is appended.
		if (nombreIcono.equals("")) {
			salida =  nombre.replace(" ", "_").replace("\u00c3\u00a1", "a")
												.replace("\u00c3\u00a9", "e")
												.replace("\u00c3\u00ad", "i")
												.replace("\u00c3\u00b3", "o")
												.replace("\u00c3\u00ba", "u")
												.replace("/", "_")
												.replace("\u00c3\u00b1", "n")
												.replace(" ", "_")
												.replace("\u00e1", "a")
												.replace("\u00e9", "e")
												.replace("\u00ed", "i")
												.replace("\u00f3", "o")
												.replace("\u00fa", "u")
												.replace("/", "_")
												.replace("\u00f1", "n").toLowerCase() + ".gif";
		} else { 
			salida = nombreIcono;
		}
		
		// This looks for "gif" anywhere in the name, not only at the end. A name that already
		// contains it gets no second suffix.
		if (!salida.contains("gif")) {
			salida = salida + ".gif";
		}
		
		return  salida;
	}


	/**
	 * @param nombreIcono the nombreIcono to set
	 */
	public void setNombreIcono(String nombreIcono) {
		// Null is ignored so nombreIcono stays non-null for the equals check in getNombreIcono.
		if (nombreIcono != null) {
			this.nombreIcono = nombreIcono;
		}
	}


	/**
	 * @return the rutaIcono
	 */
	public String getRutaIcono() {
		// An empty path means none was given. The path is then built from the fixed remote icon
		// folder plus getNombreIcono().
		if (rutaIcono.equals("")) {
			return "http://www.iconos-juegos.example/iconosApps/png/" + getNombreIcono();
		} else {
			return rutaIcono;
		}
		
	}


	/**
	 * @param rutaIcono the rutaIcono to set
	 */
	public void setRutaIcono(String rutaIcono) {
		this.rutaIcono = rutaIcono;
	}


	/**
	 * @return the orden
	 */
	public int getOrden() {
		return orden;
	}


	/**
	 * @param orden the orden to set
	 */
	public void setOrden(int orden) {
		this.orden = orden;
	}
	
	
}
