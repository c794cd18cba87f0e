package com.app.city.test.cuartoPrimariaMatematicas.util;

import com.base.juegocuentos.util.ParametrosApp;

public class UtilParametrosApp {
    /**
     * Builds a new ParametrosApp on every call, so each activity gets its own instance. Values
     * come only from Constantes, so a setting is changed there, not here. Anything not set below
     * keeps whatever default ParametrosApp has.
     */
    public static ParametrosApp getMiInstancia() {
        ParametrosApp parametrosApp = new ParametrosApp();

        parametrosApp.setNombreApp(Constantes.nombreApp);
        parametrosApp.setSiglasAPPPro(Constantes.siglasAPPPro);
        parametrosApp.setVersionBD(Constantes.versionBD);
        // Constantes.playStore feeds setPlayStoreSubido; the names differ.
        parametrosApp.setPlayStoreSubido(Constantes.playStore);
        parametrosApp.setTipoAplicacion(Constantes.tipoAplicacion);
        parametrosApp.setPropertyIdAnalytic(Constantes.propertyIdAnalytic);
        parametrosApp.setNumeroImagenesMapa(Constantes.numeroImagenesMapa);
        parametrosApp.setNumeroDePantallasHastaMostrarPublicidad(Constantes
                .numeroDePantallasHastaMostrarPublicidad);
        /*número de fichas o iconos que salen desbloqueadas en el mapa tras realizar el examen final.
         Con -1 el número de iconos dependerá de numeroDePantallasHastaMostrarPublicidad.*/
        parametrosApp.setNumeroDeFichasDesbloqueadasAlLimpiarMapa(Constantes
                .numeroDeFichasDesbloqueadasAlLimpiarMapa);
        /*Las fichas del mapa se mostrarán asociadas a una pantalla,
          con forma de maleante, que estará relacionado con los textos de las preguntas
         */
        parametrosApp.setTienenLosJuegosTextos(Constantes.tienenLosJuegosTextos);
        parametrosApp.setVibrarFichasMapa(Constantes.vibrarFichasMapa);
        parametrosApp.setTipoCargaDePreguntas(Constantes.tipoCargaDePreguntas);
        parametrosApp.setNumeroPreguntasSimularExamen(Constantes.numeroPreguntasSimularExamen);
        parametrosApp.setTantoPorCientoDePreguntasAacertarParaAprobar(Constantes
                .tantoPorCientoDePreguntasAacertarParaAprobar);
        parametrosApp.setCargarPubliInterAlfinal(Constantes.cargarPubliInterAlfinal);
        parametrosApp.setApplicationCode(Constantes.applicationCode);

        return parametrosApp;
    }
}
