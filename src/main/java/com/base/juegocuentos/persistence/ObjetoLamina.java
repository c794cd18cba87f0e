package com.base.juegocuentos.persistence;

/**
 * Objeto colocado sobre una lámina, que se publica en ella como un elemento del mapa.
 */
public class ObjetoLamina extends ElementoMapa {

	private static final long serialVersionUID = 1L;

	private int idLamina;

	public ObjetoLamina() {
		super();
	}

	public ObjetoLamina(ObjetoLamina objetoLamina) {
		super(objetoLamina);
		this.idLamina = objetoLamina.getIdLamina();
	}

	public int getIdLamina() {
		return idLamina;
	}

	public void setIdLamina(int idLamina) {
		this.idLamina = idLamina;
	}
}
