/*
 * A serializable bag of app-wide settings, each held in a private field with a default value and
 * exposed through a plain getter and setter with no checks. Instances are passed between
 * components, among them the game-end helpers in PanelesLayout, and Serializable lets a whole
 * instance travel inside an Intent or Bundle. Nothing is computed or validated here, so a setter
 * accepts any value, including negatives for counts or out-of-range percentages and proportions.
 * The defaults below are what callers see until a setter is called.
 */
package com.base.juegocuentos.util;

import java.io.Serializable;

public class ParametrosApp implements Serializable{
	
	/**
	 * Kept fixed so serialized instances still load after fields change; changing it makes older
	 * serialized copies fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private String nombreApp;
	private int versionBD;
		
	private String siglasAPPPro;
	
	/**
	 * Defaults to 11, the same as playStoreSubido further down; the two fields are independent and
	 * have separate setters.
	 */
	private int tipoAplicacion =11;
	
	private boolean actualizarApps = true;
	private boolean actualizarConfiguraciones = true;
	
	/**
	 * Empty strings, not null, are the defaults for the language, analytics id and application
	 * code, so callers can call String methods on them without a null check.
	 */
	private String idioma = "";
	
	private String propertyIdAnalytic = "";
	
	private int numeroImagenesMapa = 0;							//El número de imagenes de fondo que se tiene para el mapa
	private int numeroDeFichasDesbloqueadasAlLimpiarMapa = 0;
		
	private int numeroDePantallasHastaMostrarPublicidad = 0;				//Cada cuantas pantallas se muestra la publicidad
	
	private boolean tienenLosJuegosTextos = false;
	private int numeroCartasPosteriores = 0;
		
	private boolean vibrarFichasMapa = true;
	
	/**
	 * -1 is the default both for the question loading type and for the number of questions in a
	 * simulated exam.
	 */
	private int tipoCargaDePreguntas = -1;
	
	private int numeroPreguntasSimularExamen = -1;
	/**
	 * Stored as a percentage from 0 to 100, not a fraction, so 90 means 90 % and 0.9 would mean
	 * under one percent.
	 */
	private double tantoPorCientoDePreguntasAacertarParaAprobar = 90; //90%.
	
	private boolean mostrarPantallaConfiguracion = true;
	private boolean buscaImagenPorTexto = false;
	
	/**
	 * The image width is half the screen width and its height two thirds of that width; on a 1080
	 * wide screen that gives 540 by 360.
	 */
	private double proporcionAnchoImagenRespectoAlAnchoPantalla = 0.5;
	private double proporcionAltoImagenRespectoAnchoImagen = 2.0/3.0;
	
	private boolean desordenarRespuestasPosibles= true ;
	
	private boolean cargarPubliInterAlfinal = false;
	
	private String applicationCode = "";
	private boolean isDesignedForFamilies = false;
	
	/**
	 * A float, unlike the double proportions above, with a default of 0.
	 */
	private float nivelTransparenciaInicial = 0f;
	
		
	public int getPlayStoreSubido() {
		return playStoreSubido;
	}
	public void setPlayStoreSubido(int playStoreSubido) {
		this.playStoreSubido = playStoreSubido;
	}
	/**
	 * Declared after its accessors; field order has no effect on the initial value, which is set
	 * when the object is constructed.
	 */
	private int playStoreSubido = 11;
	
	public String getNombreApp() {
		return nombreApp;
	}
	public void setNombreApp(String nombreApp) {
		this.nombreApp = nombreApp;
	}
	public String getSiglasAPPPro() {
		return siglasAPPPro;
	}
	public void setSiglasAPPPro(String siglasAPPPro) {
		this.siglasAPPPro = siglasAPPPro;
	}
	public int getVersionBD() {
		return versionBD;
	}
	public void setVersionBD(int versionBD) {
		this.versionBD = versionBD;
	}
	public String getIdioma() {
		return idioma;
	}
	public void setIdioma(String idioma) {
		this.idioma = idioma;
	}
	public boolean isActualizarApps() {
		return actualizarApps;
	}
	public void setActualizarApps(boolean actualizarApps) {
		this.actualizarApps = actualizarApps;
	}
	public boolean isActualizarConfiguraciones() {
		return actualizarConfiguraciones;
	}
	public void setActualizarConfiguraciones(
			boolean actualizarConfiguraciones) {
		this.actualizarConfiguraciones = actualizarConfiguraciones;
	}
	
	
	public int getTipoAplicacion() {
		return tipoAplicacion;
	}
	public void setTipoAplicacion(int tipoAplicacion) {
		this.tipoAplicacion = tipoAplicacion;
	}
	
	
	
	public String getPropertyIdAnalytic() {
		return propertyIdAnalytic;
	}
	public void setPropertyIdAnalytic(String propertyIdAnalytic) {
		this.propertyIdAnalytic = propertyIdAnalytic;
	}
	public int getNumeroImagenesMapa() {
		return numeroImagenesMapa;
	}
	public void setNumeroImagenesMapa(int numeroImagenesMapa) {
		this.numeroImagenesMapa = numeroImagenesMapa;
	}
	
	
	public int getNumeroDeFichasDesbloqueadasAlLimpiarMapa() {
		return numeroDeFichasDesbloqueadasAlLimpiarMapa;
	}
	public void setNumeroDeFichasDesbloqueadasAlLimpiarMapa(int numeroDeFichasDesbloqueadasAlLimpiarMapa) {
		this.numeroDeFichasDesbloqueadasAlLimpiarMapa = numeroDeFichasDesbloqueadasAlLimpiarMapa;
	}
	public boolean isTienenLosJuegosTextos() {
		return tienenLosJuegosTextos;
	}
	public void setTienenLosJuegosTextos(boolean tienenLosJuegosTextos) {
		this.tienenLosJuegosTextos = tienenLosJuegosTextos;
	}
	public int getNumeroCartasPosteriores() {
		return numeroCartasPosteriores;
	}
	public void setNumeroCartasPosteriores(int numeroCartasPosteriores) {
		this.numeroCartasPosteriores = numeroCartasPosteriores;
	}
	
	
	public boolean isVibrarFichasMapa() {
		return vibrarFichasMapa;
	}
	public void setVibrarFichasMapa(boolean vibrarFichasMapa) {
		this.vibrarFichasMapa = vibrarFichasMapa;
	}
	
	
	public int getTipoCargaDePreguntas() {
		return tipoCargaDePreguntas;
	}
	public void setTipoCargaDePreguntas(int tipoCargaDePreguntas) {
		this.tipoCargaDePreguntas = tipoCargaDePreguntas;
	}
	public int getNumeroPreguntasSimularExamen() {
		return numeroPreguntasSimularExamen;
	}
	public void setNumeroPreguntasSimularExamen(int numeroPreguntasSimularExamen) {
		this.numeroPreguntasSimularExamen = numeroPreguntasSimularExamen;
	}
	public double getTantoPorCientoDePreguntasAacertarParaAprobar() {
		return tantoPorCientoDePreguntasAacertarParaAprobar;
	}
	public void setTantoPorCientoDePreguntasAacertarParaAprobar(
			double tantoPorCientoDePreguntasAacertarParaAprobar) {
		this.tantoPorCientoDePreguntasAacertarParaAprobar = tantoPorCientoDePreguntasAacertarParaAprobar;
	}
	public boolean isMostrarPantallaConfiguracion() {
		return mostrarPantallaConfiguracion;
	}
	public void setMostrarPantallaConfiguracion(boolean mostrarPantallaConfiguracion) {
		this.mostrarPantallaConfiguracion = mostrarPantallaConfiguracion;
	}
	public boolean isBuscaImagenPorTexto() {
		return buscaImagenPorTexto;
	}
	public void setBuscaImagenPorTexto(boolean buscaImagenPorTexto) {
		this.buscaImagenPorTexto = buscaImagenPorTexto;
	}
	
	public double getProporcionAnchoImagenRespectoAlAnchoPantalla() {
		return proporcionAnchoImagenRespectoAlAnchoPantalla;
	}
	public void setProporcionAnchoImagenRespectoAlAnchoPantalla(
			double proporcionAnchoImagenRespectoAlAnchoPantalla) {
		this.proporcionAnchoImagenRespectoAlAnchoPantalla = proporcionAnchoImagenRespectoAlAnchoPantalla;
	}
	public double getProporcionAltoImagenRespectoAnchoImagen() {
		return proporcionAltoImagenRespectoAnchoImagen;
	}
	public void setProporcionAltoImagenRespectoAnchoImagen(
			double proporcionAltoImagenRespectoAnchoImagen) {
		this.proporcionAltoImagenRespectoAnchoImagen = proporcionAltoImagenRespectoAnchoImagen;
	}
	public boolean isDesordenarRespuestasPosibles() {
		return desordenarRespuestasPosibles;
	}
	public void setDesordenarRespuestasPosibles(boolean desordenarRespuestasPosibles) {
		this.desordenarRespuestasPosibles = desordenarRespuestasPosibles;
	}
	
	
	public int getNumeroDePantallasHastaMostrarPublicidad() {
		return numeroDePantallasHastaMostrarPublicidad;
	}
	public void setNumeroDePantallasHastaMostrarPublicidad(
			int numeroDePantallasHastaMostrarPublicidad) {
		this.numeroDePantallasHastaMostrarPublicidad = numeroDePantallasHastaMostrarPublicidad;
	}
	
	
	public boolean isCargarPubliInterAlfinal() {
		return cargarPubliInterAlfinal;
	}
	public void setCargarPubliInterAlfinal(boolean cargarPubliInterAlfinal) {
		this.cargarPubliInterAlfinal = cargarPubliInterAlfinal;
	}
	public String getApplicationCode() {
		return applicationCode;
	}
	public void setApplicationCode(String applicationCode) {
		this.applicationCode = applicationCode;
	}
	/**
	 * The getter keeps the field's "is" prefix and the setter drops it, so property-style tools
	 * see the name designedForFamilies.
	 */
	public boolean isDesignedForFamilies() {
		return isDesignedForFamilies;
	}
	public void setDesignedForFamilies(boolean isDesignedForFamilies) {
		this.isDesignedForFamilies = isDesignedForFamilies;
	}
	public float getNivelTransparenciaInicial() {
		return nivelTransparenciaInicial;
	}
	public void setNivelTransparenciaInicial(float nivelTransparenciaInicial) {
		this.nivelTransparenciaInicial = nivelTransparenciaInicial;
	}
	
}
