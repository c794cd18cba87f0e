/*
 * Holds the settings of one map as a serializable bundle: map and tile size, three display flags,
 * the lists of characters and labels, a star and a start circle. Callers fill it through setters
 * and the add methods and read it back through getters. No value is checked or derived, except
 * that the relation between characters and tiles is stored as one int and read back only through
 * three boolean tests.
 */
package com.base.juegocuentos.util;

import com.base.juegocuentos.persistence.CirculoInicioMapa;
import com.base.juegocuentos.persistence.EstrellaMapa;
import com.base.juegocuentos.persistence.PersonajeMapa;
import com.base.juegocuentos.persistence.RotuloMapa;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParametrosMapa implements Serializable{
	/**
	 * Fixed so that serialized copies stay readable; changing it makes Java serialization reject
	 * instances written with the old value.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Both map dimensions start at 0 until a caller sets them, and no range is enforced.
	 */
	private int alturaMapa = 0;
	private int anchuraMapa = 0;
	private boolean publicarBotonLimpiarFichasALaIzquierda = true;
	private boolean publicarIconosEnFichasMapas = false;
	private boolean rotuloMapaColorBlanco = false;
	/**
	 * The lists and the star and circle objects are created eagerly, so their getters never return
	 * null on a new instance until a setter replaces them.
	 */
	private List<PersonajeMapa> personajesMapa =  new ArrayList<PersonajeMapa>();
	private List<RotuloMapa> rotulosMapa = new ArrayList<RotuloMapa>();
	private EstrellaMapa estrellaMapa = new EstrellaMapa();
	private CirculoInicioMapa circuloInicioMapa = new CirculoInicioMapa();

	/**
	 * Allowed values for relacionPersonajesFichas; each one matches exactly one of the isTiene
	 * tests below.
	 */
	public final static int SIN_PERSONAJES = 0;
	public final static int PERSONAJES_RELACIONADOS_CON_LAS_FICHAS = 1;
	public final static int PERSONAJES_SIN_RELACION_CON_LAS_FICHAS = 2;
	private int relacionPersonajesFichas = SIN_PERSONAJES;
	private int anchoFicha = 67;
	private int altoFicha = 67;

	public int getAlturaMapa() {
		return alturaMapa;
	}
	public void setAlturaMapa(int alturaMapa) {
		this.alturaMapa = alturaMapa;
	}
	public int getAnchuraMapa() {
		return anchuraMapa;
	}
	public void setAnchuraMapa(int anchuraMapa) {
		this.anchuraMapa = anchuraMapa;
	}
	public boolean isPublicarBotonLimpiarFichasALaIzquierda() {
		return publicarBotonLimpiarFichasALaIzquierda;
	}
	public void setPublicarBotonLimpiarFichasALaIzquierda(
			boolean publicarBotonLimpiarFichasALaIzquierda) {
		this.publicarBotonLimpiarFichasALaIzquierda = publicarBotonLimpiarFichasALaIzquierda;
	}
	public boolean isPublicarIconosEnFichasMapas() {
		return publicarIconosEnFichasMapas;
	}
	public void setPublicarIconosEnFichasMapas(boolean publicarIconosEnFichasMapas) {
		this.publicarIconosEnFichasMapas = publicarIconosEnFichasMapas;
	}
	public boolean isRotuloMapaColorBlanco() {
		return rotuloMapaColorBlanco;
	}

	public void setRotuloMapaColorBlanco(boolean rotuloMapaColorBlanco) {
		this.rotuloMapaColorBlanco = rotuloMapaColorBlanco;
	}
	/**
	 * Returns the live list, not a copy, so changes made through it alter this object's state.
	 */
	public List<PersonajeMapa> getPersonajesMapa() {
		return personajesMapa;
	}
	/**
	 * Replaces the list reference; after passing null, a later addPersonajeMapa throws
	 * NullPointerException.
	 */
	public void setPersonajesMapa(List<PersonajeMapa> personajesMapa) {
		this.personajesMapa = personajesMapa;
	}

	public void addPersonajeMapa(PersonajeMapa personajeMapa){
		this.personajesMapa.add(personajeMapa);
	}
	public List<RotuloMapa> getRotulosMapa() {
		return rotulosMapa;
	}
	public void setRotulosMapa(List<RotuloMapa> rotulosMapa) {
		this.rotulosMapa = rotulosMapa;
	}

	public void addRotuloMapa(RotuloMapa rotuloMapa){
		this.rotulosMapa.add(rotuloMapa);
	}
	public EstrellaMapa getEstrellaMapa() {
		return estrellaMapa;
	}
	public void setEstrellaMapa(EstrellaMapa estrellaMapa) {
		this.estrellaMapa = estrellaMapa;
	}
	public CirculoInicioMapa getCirculoInicioMapa() {
		return circuloInicioMapa;
	}
	public void setCirculoInicioMapa(CirculoInicioMapa circuloInicioMapa) {
		this.circuloInicioMapa = circuloInicioMapa;
	}
	/**
	 * Any int is stored as is; a value other than 0, 1 or 2 makes all three tests below return
	 * false.
	 */
	public void setRelacionPersonajesFichas(int relacionPersonajesFichas){
		this.relacionPersonajesFichas = relacionPersonajesFichas;
	}
	/**
	 * A new instance answers true here until the relation is set to another constant.
	 */
	public boolean isTieneSinPersonajes(){
		return this.relacionPersonajesFichas == SIN_PERSONAJES;
	}
	public boolean isTienePersonajesRelacionadosConLasFichas(){
		return this.relacionPersonajesFichas == PERSONAJES_RELACIONADOS_CON_LAS_FICHAS;
	}
	public boolean isTienePersonajesSinRelacionConLasFichas(){
		return this.relacionPersonajesFichas == PERSONAJES_SIN_RELACION_CON_LAS_FICHAS;
	}
	public int getAnchoFicha() {
		return anchoFicha;
	}
	public void setAnchoFicha(int anchoFicha) {
		this.anchoFicha = anchoFicha;
	}
	public int getAltoFicha() {
		return altoFicha;
	}
	public void setAltoFicha(int altoFicha) {
		this.altoFicha = altoFicha;
	}
}
