/*
 * A map tile that points to a game through a game type id and a game id, carries a state value and
 * an optional special flag, and picks the drawable name for its icon. getNombreImagenFichaMapa
 * chooses between type-specific and generic names from ParametrosMapa and the special flag.
 * getIntFichaEspecial gives the flag as 1 or 0.
 */
package com.base.juegocuentos.persistence;

import com.base.juegocuentos.util.ParametrosMapa;

public class FichaMapa extends ElementoMapa {

    private static final long serialVersionUID = 1L;
    private String texto;
    private int idTipoJuego;
    private int idJuego;
    private int estado;
    private boolean fichaEspecial = false;

    public FichaMapa() {
        super();
    }

    /**
     * id, posicionX and posicionY are inherited fields written directly, without going through any
     * setter.
     */
    public FichaMapa(int id, String texto, int idTipoJuego, int idJuego, int posicionX, int posicionY, int estado) {
        this();
        this.id = id;
        this.texto = texto;
        this.idTipoJuego = idTipoJuego;
        this.idJuego = idJuego;
        this.posicionX = posicionX;
        this.posicionY = posicionY;
        this.estado = estado;
    }

    /**
     * The constructors without an id give every tile the id 1.
     */
    public FichaMapa(String texto, int idTipoJuego, int idJuego, int posicionX, int posicionY, int estado) {
        this(1, texto, idTipoJuego, idJuego, posicionX, posicionY, estado);
    }

    public FichaMapa(String texto, int idTipoJuego, int idJuego, int posicionX, int posicionY, int estado, boolean fichaEspecial) {
        this(1, texto, idTipoJuego, idJuego, posicionX, posicionY, estado);
        // Set after delegating, so the other constructors leave the flag false.
        this.fichaEspecial = fichaEspecial;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public int getIdTipoJuego() {
        return this.idTipoJuego;
    }

    public void setIdTipoJuego(int idTipoJuego) {
        this.idTipoJuego = idTipoJuego;
    }

    public int getIdJuego() {
        return this.idJuego;
    }

    public void setIdJuego(int idJuego) {
        this.idJuego = idJuego;
    }

    public int getEstado() {
        return this.estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public boolean isFichaEspecial() {
        return fichaEspecial;
    }
    
    public int getIntFichaEspecial() {
        return fichaEspecial?1:0;
    }

    public void setFichaEspecial(boolean fichaEspecial) {
        this.fichaEspecial = fichaEspecial;
    }

    
    /**
     * Type-specific names are used only when parametrosMapa enables icons and the tile is not
     * special; every other case uses the generic names. State 1 maps to "no_disponible", 0 to
     * "disponible" and 2 to "realizado". Any other state gives "", as does a type other than 9 or
     * 10 when icons are enabled. For example, type 10 with state 2 gives
     * "ficha_mapa_listening_juego_realizado".
     */
    public String getNombreImagenFichaMapa(ParametrosMapa parametrosMapa){
        String salida = "";
        if(parametrosMapa.isPublicarIconosEnFichasMapas() && !this.isFichaEspecial()){
            //10: juego de listening, 9: juego de imágenes
            if(getIdTipoJuego()==10){
                if (getEstado() == 1) {
                    salida = "ficha_mapa_listening_juego_no_disponible";
                } else if (getEstado() == 0) {
                    salida = "ficha_mapa_listening_juego_disponible";
                } else if (getEstado() == 2) {
                    salida = "ficha_mapa_listening_juego_realizado";
                }
            }else if(getIdTipoJuego()==9){
                if (getEstado() == 1) {
                    salida = "ficha_mapa_imagen_juego_no_disponible";
                } else if (getEstado() == 0) {
                    salida = "ficha_mapa_imagen_juego_disponible";
                } else if (getEstado() == 2) {
                    salida = "ficha_mapa_imagen_juego_realizado";
                }
            }
        }else{
            if (getEstado() == 1) {
                salida = "ficha_mapa_juego_no_disponible";
            } else if (getEstado() == 0) {
                salida = "ficha_mapa_juego_disponible";
            } else if (getEstado() == 2){
                salida = "ficha_mapa_juego_realizado";
            }
        }
        return salida;
    }
}
