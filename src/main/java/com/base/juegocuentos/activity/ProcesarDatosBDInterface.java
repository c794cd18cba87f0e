package com.base.juegocuentos.activity;

/**
 * Lo que la aplicación hace con sus datos al copiar la base de datos: obtenerDatos antes de
 * sobrescribirla y procesarDatos después.
 */
public interface ProcesarDatosBDInterface {

	void obtenerDatos();

	void procesarDatos();
}
