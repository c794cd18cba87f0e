/*
 * Builds the fixed layout of the topic map as a new ParametrosMapa on each call, and
 * MapaVerticalJuegosActivity passes the result to its base class. It sets a 600 by 900 map size
 * and adds 22 text labels, numbered 1 to 22 in order. It also places a start circle and a final
 * star, marks the map as having no characters tied to tokens, and sets a 52 by 52 token size.
 */
package com.app.city.test.cuartoPrimariaMatematicas.util;

import com.base.juegocuentos.persistence.CirculoInicioMapa;
import com.base.juegocuentos.persistence.EstrellaMapa;
import com.base.juegocuentos.persistence.RotuloMapa;
import com.base.juegocuentos.util.ParametrosMapa;

public class UtilParametrosMapa {

    public static ParametrosMapa getMiInstancia() {

        ParametrosMapa parametrosMapa = new ParametrosMapa();

        // All label placement numbers stay inside this size: the largest third argument among the
        // labels is 514, below the 600 width, and the largest fourth is 793, below the 900 height.
        parametrosMapa.setAnchuraMapa(600);
        parametrosMapa.setAlturaMapa(900);
        parametrosMapa.setPublicarBotonLimpiarFichasALaIzquierda(false);

        // Each label gets its number, its text and two placement numbers. The numbers run from 1
        // to 22 without gaps, and label 22, the final exam, sits at 377,787, next to the star at
        // 378,798.
        parametrosMapa.addRotuloMapa(new RotuloMapa(1, "Números de 5\n" +
                "cifras", 17, 60));
        parametrosMapa.addRotuloMapa(new RotuloMapa(2, "Números de 7\n" +
                "cifras", 230, 42));
        parametrosMapa.addRotuloMapa(new RotuloMapa(3, "Redondeos a la decena,\n" +
                "centena y unidades\n" +
                "de millar", 373, 0));
        parametrosMapa.addRotuloMapa(new RotuloMapa(4, "Sumas y\n" +
                "restas", 514, 69));
        parametrosMapa.addRotuloMapa(new RotuloMapa(5, "Multiplicador de varias\n" +
                "cifras y unidad\n" +
                "seguida de ceros", 372, 188));
        parametrosMapa.addRotuloMapa(new RotuloMapa(6, "División: divisores\n" +
                "de 1 y 2 cifras", 179, 220));
        parametrosMapa.addRotuloMapa(new RotuloMapa(7, "Fracciones propias\n" +
                "e impropias", 8, 210));
        parametrosMapa.addRotuloMapa(new RotuloMapa(8, "Fracciones\n" +
                "(Operaciones)", 130, 342));
        parametrosMapa.addRotuloMapa(new RotuloMapa(9, "Medios, Tercios\n" +
                "y Cuartos", 308, 345));
        parametrosMapa.addRotuloMapa(new RotuloMapa(10, "Números decimales", 445, 340));
        parametrosMapa.addRotuloMapa(new RotuloMapa(11, "Números decimales\n" +
                "(Operaciones)", 400, 485));
        parametrosMapa.addRotuloMapa(new RotuloMapa(12, "Números romanos", 236, 453));
        parametrosMapa.addRotuloMapa(new RotuloMapa(13, "Las medidas de\n" +
                "longitud", 40, 440));
        parametrosMapa.addRotuloMapa(new RotuloMapa(14, "Medidas de longitud\n" +
                "(Operaciones)", 52, 586));
        parametrosMapa.addRotuloMapa(new RotuloMapa(15, "Capacidad y masa\n" +
                "(Operaciones)", 262, 575));
        parametrosMapa.addRotuloMapa(new RotuloMapa(16, "El tiempo", 502, 580));
        parametrosMapa.addRotuloMapa(new RotuloMapa(17, "Medidas de\n" +
                "dinero", 405, 665));
        parametrosMapa.addRotuloMapa(new RotuloMapa(18, "Rectas y\n" +
                "ángulos", 220, 666));
        parametrosMapa.addRotuloMapa(new RotuloMapa(19, "Figuras\n" +
                "planas", 40, 683));
        parametrosMapa.addRotuloMapa(new RotuloMapa(20, "Perímetro y\n" +
                "área", 80, 793));
        parametrosMapa.addRotuloMapa(new RotuloMapa(21, "Estadística", 218, 775));
        parametrosMapa.addRotuloMapa(new RotuloMapa(22, "EXAMEN FINAL", 377, 787));

        // The start circle at 15,75 lies beside label 1 at 17,60. The circle and the star each
        // take an id, a name, two placement numbers and a square size of 98 or 103.
        parametrosMapa.setCirculoInicioMapa(new CirculoInicioMapa(1, "circulo_inicio",
                15, 75, 98, 98));
        parametrosMapa.setEstrellaMapa(new EstrellaMapa(1, "estrella_final", 378, 798,
                103, 103));
        /*1 si las fichas están relacionadas con las pantallas con las que forman los juegos
        (Todas las pantallas excepto la de introducción o bienvenida y las de descripción del juego).
        En caso contrario poner 0.*/
        parametrosMapa.setRelacionPersonajesFichas(ParametrosMapa.SIN_PERSONAJES);
        // Tokens are 52 by 52, roughly half the size of the 98 by 98 start circle.
        parametrosMapa.setAnchoFicha(52);
        parametrosMapa.setAltoFicha(52);

        return parametrosMapa;
    }
}
