/*
 * Holds one shadow-matching game: a prompt text, the original image, a shuffled list of shadow
 * image names and the correct answer. The second constructor fills all of these from a Juego's
 * first four parameters.
 */
package com.base.juegocuentos.persistence;

import com.base.juegocuentos.util.Utilidades;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Sombras implements Serializable {

	private static final long serialVersionUID = 1L;
	private int idSombra;
	private String texto;
	private String imagenSombraOriginal;
  /**
   * Package-private, unlike the other fields. The no-argument constructor leaves it null.
   */
  List<String> imagenesSombra;
  private String respuestaCorrecta;

  public Sombras() {
		super();
    texto ="";
  }

  public Sombras(TipoJuego tipoJuego, Juego juego) {
    super();
    this.texto = juego.getParam1();
    this.imagenSombraOriginal = juego.getParam2();
    this.imagenesSombra = new ArrayList<String>();
    // Splits on commas without trimming, so "a, b" yields "a" and " b". An empty param3 yields one
    // empty name, and a null param3 throws.
    String[] listaSombras = juego.getParam3().split(",");
    for (String sombra : listaSombras) {
      imagenesSombra.add(sombra);
    }
    // The field is replaced by the list Utilidades.desordenarLista returns. Any later order comes
    // from that shuffle, not from param3.
    imagenesSombra = Utilidades.desordenarLista(imagenesSombra);
    this.respuestaCorrecta = juego.getParam4();
  }

  public int getIdSombra() {
		return idSombra;
	}

	public void setIdSombra(int idSombra) {
		this.idSombra = idSombra;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

  public String getImagenSombraOriginal() {
    return imagenSombraOriginal;
  }

  public void setImagenSombraOriginal(String imagenSombraOriginal) {
    this.imagenSombraOriginal = imagenSombraOriginal;
  }

  public List<String> getImagenesSombra() {
    return imagenesSombra;
  }

  public void setImagenesSombra(List<String> imagenesSombra) {
    this.imagenesSombra = imagenesSombra;
  }

  public String getRespuestaCorrecta() {
    return respuestaCorrecta;
  }

  public void setRespuestaCorrecta(String respuestaCorrecta) {
    this.respuestaCorrecta = respuestaCorrecta;
  }
}
