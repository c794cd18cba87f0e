/*
 * A puzzle piece that keeps its solution rectangle, the rectangle where it rests by default and a
 * rotation angle in quarter turns. setPosicionesOriginal and setPosicionesSolucion each record a
 * rectangle and also move the inherited position and size onto it. esSolucion tests a point
 * against the solution rectangle, so setPosicionesSolucion must have run first.
 */
package com.base.juegocuentos.persistence;

import android.graphics.Rect;

import java.io.Serializable;

public class PiezaPuzzle extends ElementoMapa implements Serializable, InterfazElementoMapa {
	
	private static final long serialVersionUID = 1L;

        //Rectangulo con los datos solución de la pieza
        private Rect recuadroSolucion;
        
        //Rectangulo con los datos por defecto de la pieza (independientemente de si está en una posición donde no es solución)
        private Rect recuadroOriginal;
        private int anguloRotacionActual;
        
        public PiezaPuzzle() {
            super();
            anguloRotacionActual = 0;
        }
        
	/**
	 * Starts at a random angle, 0, 90, 180 or 270, while the no-argument constructor starts at 0.
	 */
	public PiezaPuzzle(int id,String nombreImagen, int posicionX, int posicionY, int ancho, int altura) {
		super(id,nombreImagen, posicionX, posicionY, ancho, altura);
                //0, 90, 180 o 270
                anguloRotacionActual = ((int)(Math.random() * 4))*90;
	}
	
	public PiezaPuzzle(PiezaPuzzle piezaPuzzle) {
		super(piezaPuzzle);
                // The copy shares the same Rect objects as the source, so changing one rectangle
                // in place affects both pieces.
                this.recuadroOriginal = piezaPuzzle.getRecuadroOriginal();
                this.recuadroSolucion = piezaPuzzle.getRecuadroSolucion();
                this.anguloRotacionActual = piezaPuzzle.getAnguloRotacionActual();
	}

    public int getAnguloRotacionActual() {
        return anguloRotacionActual;
    }

    public void setAnguloRotacionActual(int anguloRotacionActual) {
        this.anguloRotacionActual = anguloRotacionActual;
    }
    
    public void rotar(int angulo) {
        // It resets only when the sum is exactly 360: 270 plus 90 gives 0, while 270 plus 180
        // gives 450 and stays there.
        anguloRotacionActual += angulo;
        if(anguloRotacionActual==360){
            anguloRotacionActual = 0;
        }
    }
        
	public void setPosicionesOriginal(int posicionX, int posicionY, int ancho, int alto) {
            // Rect takes right and bottom edges, so the width and height are added to the origin.
            recuadroOriginal = new Rect(posicionX, posicionY, posicionX + ancho, posicionY + alto);
		this.posicionX = posicionX;
		this.posicionY = posicionY;
		this.ancho = ancho;
		this.altura = alto;
	}

        public Rect getRecuadroOriginal() {
            return recuadroOriginal;
        }
        public void setRecuadroOriginal(Rect recuadroOriginal) {
            this.recuadroOriginal = recuadroOriginal;
        }

	public void setPosicionesSolucion(Rect recuadroSolucion) {
		this.recuadroSolucion = recuadroSolucion;
                
                this.posicionX = recuadroSolucion.left;
		this.posicionY = recuadroSolucion.top;
		// The size is recovered from the edges: Rect(10, 20, 110, 70) gives ancho 100 and altura
		// 50.
		this.ancho = recuadroSolucion.right - recuadroSolucion.left;
		this.altura = recuadroSolucion.bottom - recuadroSolucion.top;
                
	}
	public boolean esSolucion(int x, int y) {
		// Rect.contains counts the left and top edges as inside and the right and bottom edges as
		// outside.
		return this.recuadroSolucion.contains(x, y);
	}
    public Rect getRecuadroSolucion() {
        return recuadroSolucion;
    }
}
