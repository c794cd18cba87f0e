package com.app.city.test.cuartoPrimariaMatematicas.util;

/**
 * Every field here is copied into ParametrosApp by UtilParametrosApp.getMiInstancia, so a new
 * field needs a matching setter call there.
 */
public class Constantes {

    /**
     * Parámetros obligatorios a cumplimentar para realizar una aplicación desde la plantilla proyecto.
     * Todos estos parámetros se utilizan en el método UtilParametrosApp.getMiInstancia().
     */

    public final static String nombreApp = "Matematicas 9 años";
    public final static String siglasAPPPro = "CuarPrimMatem";
    public final static int versionBD = 6;
    public final static int playStore = 12;
    public final static int tipoAplicacion = 12;
    public final static String propertyIdAnalytic = "";
    public final static int numeroImagenesMapa = 8; //número a partir del cual se añade fondo a mapa.
    /**
     * With numeroDeFichasDesbloqueadasAlLimpiarMapa at -1, this value decides how many icons are
     * unlocked.
     */
    public final static int numeroDePantallasHastaMostrarPublicidad = 0;
    /**
     * número de fichas o iconos que salen desbloqueadas en el mapa tras realizar el examen final.
     * Con -1 el número de iconos dependerá de numeroDePantallasHastaMostrarPublicidad.
     */
    public final static int numeroDeFichasDesbloqueadasAlLimpiarMapa = -1;
    /**
     * Las fichas del mapa se mostrarán asociadas a una pantalla,
     * con forma de maleante, que estará relacionado con los textos de las preguntas
     */
    public final static boolean tienenLosJuegosTextos = false;
    public final static boolean vibrarFichasMapa = true;
    public final static int tipoCargaDePreguntas = 2;
    public final static int numeroPreguntasSimularExamen = 20;
    /**
     * With 20 exam questions, 80 percent means 16 correct answers are needed.
     */
    public final static int tantoPorCientoDePreguntasAacertarParaAprobar = 80;

    public final static boolean cargarPubliInterAlfinal = true;
    public final static String applicationCode = "ca-app-pub-0000000000000000~0000000000";


}
