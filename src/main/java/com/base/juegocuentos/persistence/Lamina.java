package com.base.juegocuentos.persistence;

import android.content.Context;
import android.widget.RelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Objeto que se visualiza en el mapa, muestra una imagen que se expande por toda la anchura del mobil y a una determinada altura de la imagen
 *
 */
public class Lamina extends ElementoMapa implements Serializable, InterfazElementoMapa {
	
	private static final long serialVersionUID = 1L;
	
	private String nombreLamina = "";
        private List<ObjetoLamina> objetosLaminas;
        //El ancho y el alto originales de la imagen
	private int anchoImagenOriginal;
        private int altoImagenOriginal;
        
        //Posición X a partir de la cuál se empieza a pintar la imagen
        private int posicionXComienzoContenido;
        //Posición Y a partir de la cuál se empieza a visualizar el contenido de la lámina
        private int posicionYComienzoContenido;
        
	/**
	 * Width and height stay 0 until set from the image.
	 */
	public Lamina() {
		super();
                //No se utiliza el nombre de imagen heredado de ElementoMapa
		this.nombreImagen="";
                this.objetosLaminas = new ArrayList<ObjetoLamina>();
                this.anchoImagenOriginal = 0;
                this.altoImagenOriginal = 0;
	}
        
	public String getNombreLamina() {
		return nombreLamina;
	}
	public void setNombreLamina(String nombre) {
		this.nombreLamina = nombre;
	}
        public List<ObjetoLamina> getObjetosLaminas() {
            return objetosLaminas;
        }
        public void setObjetosLaminas(List<ObjetoLamina> objetosLaminas) {
            this.objetosLaminas = objetosLaminas;
        }
        /**
         * Anchura original de la imagen
         */
	public int getAnchoImagenOriginal() {
            return anchoImagenOriginal;
        }
        public void setAnchoImagenOriginal(int anchoImagenOriginal) {
            this.anchoImagenOriginal = anchoImagenOriginal;
        }
        public int getAltoImagenOriginal() {
            return altoImagenOriginal;
        }
        public void setAltoImagenOriginal(int altoImagen) {
            this.altoImagenOriginal = altoImagen;
        }
        public int getPosicionXComienzoContenido() {
            return posicionXComienzoContenido;
        }
        public void setPosicionXComienzoContenido(int posicionXComienzoContenido) {
            this.posicionXComienzoContenido = posicionXComienzoContenido;
        }
        public int getPosicionYComienzoContenido() {
            return posicionYComienzoContenido;
        }
        public void setPosicionYComienzoContenido(int posicionYComienzoContenido) {
            this.posicionYComienzoContenido = posicionYComienzoContenido;
        }

        /**
         * The content start point is written both to the lamina's own fields and to the inherited
         * position, so both agree after the call.
         */
        public void adaptarValoresAlMarcoActual(int anchoLaminaEnMobil, int alturaLaminaEnMobil, int posicionXComienzoContenido, int posicionYComienzoContenido) {
            //Adapta el tamaño y la posición de la lámina al espacio donde se pinta
            
            this.posicionXComienzoContenido = posicionXComienzoContenido;
            this.posicionYComienzoContenido = posicionYComienzoContenido;

            this.setAncho(anchoLaminaEnMobil);
            this.setAltura(alturaLaminaEnMobil);
            
            this.setPosicionX(posicionXComienzoContenido);
            this.setPosicionY(posicionYComienzoContenido);
            
            //Las láminas no realizan efectos
            this.setPuedeRealizarEfecto(false);
        }
        
        /**
         * At most two copies are published, whatever numeroLaminas is above 1. The first is
         * published before the shift; the second is the same object moved one pixel past its
         * width, for example ancho 1080 puts it at x 1081. posicionX stays shifted after the call.
         */
        public void publicarLaminas(Context context, RelativeLayout layout, int numeroLaminas) {
            publicarElementoMapa(context, layout);
            //La segunda lámina se publica a continuación de la primera
            if(numeroLaminas>1){
                this.setPosicionX(this.getAncho()+1);
                publicarElementoMapa(context, layout);
            }
        }
}
