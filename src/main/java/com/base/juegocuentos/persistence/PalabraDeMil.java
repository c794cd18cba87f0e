/*
 * A word shown on the map with an arrow, an image name and an audio name, which works out where
 * its text box goes relative to the element. The layout getters combine the inherited position and
 * size with orientacionFlecha, the text length, the shared text size and an arrow size taken from
 * screenHeight. setTexto and setScreenHeight must therefore be called before the layout getters
 * are read.
 */
package com.base.juegocuentos.persistence;

public class PalabraDeMil extends ElementoMapa {


    private static final long serialVersionUID = 1L;


    private int idLaminaMilPalabras;
    
    private int idPalabra;

    private String texto;
    
    private int orientacionFlecha;
    
    /**
     * Static and public, so changing it alters the text size, padding and widths of every instance
     * at once.
     */
    public static int tamanoTexto = 40;
    
    /**
     * Shadows the inherited nombreImagen field. The overridden getter and setter use this one, so
     * code that reads the inherited field directly does not see the value.
     */
    private String nombreImagen;
    
    private int screenHeight;
    private int screenWidth;
    protected boolean publicarImagenEnLamina;
    
    private String nombreAudio = "";
    
    public PalabraDeMil() {
            super();
    }
    
    public int getIdPalabra() {
        return idPalabra;
    }

    public void setIdPalabra(int idPalabra) {
        this.idPalabra = idPalabra;
    }

    public int getIdLaminaMilPalabras() {
        return idLaminaMilPalabras;
    }

    public void setIdLaminaMilPalabras(int idLaminaMilPalabras) {
        this.idLaminaMilPalabras = idLaminaMilPalabras;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    @Override
    public String getNombreImagen() {
        return nombreImagen;
    }

    @Override
    public void setNombreImagen(String nombreImagen) {
        this.nombreImagen = nombreImagen;
    }

    public String getNombreAudio() {
        return nombreAudio;
    }

    public void setNombreAudio(String nombreAudio) {
        this.nombreAudio = nombreAudio;
    }

    public int getOrientacionFlecha() {
        return orientacionFlecha;
    }

    public void setOrientacionFlecha(int orientacionFlecha) {
        this.orientacionFlecha = orientacionFlecha;
    }
    
    /**
     * Half the text size: 20 with the default of 40.
     */
    public int getPaddingTexto(){
        return tamanoTexto/2;
    }

    public int getTamanoTexto() {
        return tamanoTexto;
    }
    
    //Orientación de la flecha: 1 izquierda, 2 derecha, 3 abajo, 4 arriba
    public int getPosicionXtexto() {
        // With a right arrow the text starts 5 px past the element's right edge: x 100 and width
        // 50 give 155. With a left arrow it ends 5 px before the left edge; otherwise it is
        // centred. Results below 0 are clamped to 0.
        int posicion;
        if(getOrientacionFlecha()==2){
            posicion = getPosicionX() + getAncho() + 5;
        }else if(getOrientacionFlecha()==1){
            posicion = getPosicionX() - getTamanoWidthTexto() - 5;
        }else{
            posicion = getPosicionX() + getAncho()/2 - getTamanoWidthTexto()/2;
        }
        
        if(posicion<0){
            posicion = 0;
        }
        return posicion;
    }

    public int getPosicionYtexto() {
        int posicion;
        if(getOrientacionFlecha()==4){
            // With screenHeight 1000 and the default text size, the arrow is 100 and the padding
            // 20, so the text sits at y minus 100, 60 and 40, that is y minus 200. The result is
            // then clamped at 0.
            posicion = getPosicionY() - getTamanoFlecha() - this.getPaddingTexto()*3 - tamanoTexto;
        }else if(getOrientacionFlecha()==3){
            posicion = getPosicionY() + getAltura() + 5;
        }else{
            posicion = getPosicionY();
        }
        
        if(posicion<0){
            posicion = 0;
        }
        return posicion;
    }
    
    public int getTamanoWidthTexto() {
        int salida;
        if(getOrientacionFlecha()==2||getOrientacionFlecha()==1){
            // Width grows with the character count plus two: "casa" at size 40 gives 6 times 40 =
            // 240. Side arrows add the arrow size. getTexto must not be null.
            salida = (getTexto().length()+2) * tamanoTexto + getTamanoFlecha();
        }else{
            salida = (getTexto().length()+2) * tamanoTexto;
        }
        return salida;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getTamanoFlecha() {
        // Integer division by 10, so the result is 0 until setScreenHeight has been called.
        return screenHeight/10;
    }

    public boolean isPublicarImagenEnLamina() {
        return publicarImagenEnLamina;
    }

    public void setPublicarImagenEnLamina(boolean publicarImagenEnLamina) {
        this.publicarImagenEnLamina = publicarImagenEnLamina;
    }
    
}
