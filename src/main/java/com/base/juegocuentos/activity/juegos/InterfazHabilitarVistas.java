package com.base.juegocuentos.activity.juegos;

/**
 * Lo que los paneles necesitan de la pantalla de juego sobre la que se muestran.
 */
public interface InterfazHabilitarVistas {

	void setEnabledElements(boolean enabled);

	void hacerAlFinalizarJuego();

	int getScreenWidth();

	int getScreenHeight();
}
