package com.base.juegocuentos.activity;

/**
 * Pantallas que muestran y quitan el aviso de cargando.
 */
public interface InterfaceLanzarApp {

	void lanzarCargando();

	void pararCargando();
}
