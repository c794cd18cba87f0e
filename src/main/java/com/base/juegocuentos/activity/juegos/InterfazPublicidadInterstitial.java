package com.base.juegocuentos.activity.juegos;

/**
 * Lo que hace la pantalla de juego al terminar la publicidad intersticial.
 */
public interface InterfazPublicidadInterstitial {

	void hacerAlFinalizarPublicidad();
}
