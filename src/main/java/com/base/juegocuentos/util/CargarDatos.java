/*
 * Loads the questions for the map tile passed in the launching Intent and prepares an Examen sized
 * to them. cargarDatos must run first: it sets listaPreguntas, titulo and examen, which the
 * getters return. The question source depends on whether the tile is special and on the app's
 * loading mode. The questions are then rewritten for the listening or image games, and
 * getListaPreguntas shuffles them again on each call.
 */
package com.base.juegocuentos.util;

import android.app.Activity;
import android.content.Context;

import com.base.juegocuentos.R;
import com.base.juegocuentos.bd.LaminaDAO;
import com.base.juegocuentos.bd.PalabraDeMilDAO;
import com.base.juegocuentos.bd.PreguntaDAO;
import com.base.juegocuentos.bd.TemaDAO;
import com.base.juegocuentos.persistence.Examen;
import com.base.juegocuentos.persistence.FichaMapa;
import com.base.juegocuentos.persistence.Pregunta;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CargarDatos {

  private Activity activity;
  private ParametrosApp parametrosApp;
  private ArrayList<Pregunta> listaPreguntas;
  private Examen examen;
  private String titulo;
  private FichaMapa fichaMapa;


  public CargarDatos(Activity activity, ParametrosApp parametrosApp) {
    this.activity = activity;
    this.parametrosApp = parametrosApp;
    titulo = "";
  }

  public void cargarDatos(){
    fichaMapa = (FichaMapa) activity.getIntent().getSerializableExtra("fichaMapaSeleccionado");
    PreguntaDAO preguntaDAO = new PreguntaDAO(activity, parametrosApp);
    // A special tile always gets a random exam, whatever the loading mode.
    if (fichaMapa.isFichaEspecial()) {
      simularExamen(activity, parametrosApp, parametrosApp.getNumeroPreguntasSimularExamen());
      titulo = activity.getString(R.string.ExamenFinal);
    } else {
      if (parametrosApp.getTipoCargaDePreguntas() == 1) {
        listaPreguntas = new ArrayList<Pregunta>(preguntaDAO.getListPreguntasPorIdTest(fichaMapa.getIdJuego()));
        titulo = activity.getString(R.string.Ficha)+" "+fichaMapa.getTexto();
      }
      else if (parametrosApp.getTipoCargaDePreguntas() == 2) {
        listaPreguntas = new ArrayList<Pregunta>(preguntaDAO.getListPreguntasPorTema(fichaMapa.getIdJuego()));
        TemaDAO temaDAO = new TemaDAO(activity, parametrosApp);
        titulo = fichaMapa.getTexto()+". "+temaDAO.getTema(fichaMapa.getIdJuego()).getTema();
      }
      else if (parametrosApp.getTipoCargaDePreguntas() == 4) {
        simularExamen(activity, parametrosApp, parametrosApp.getNumeroPreguntasSimularExamen());
        titulo = activity.getString(R.string.Examen);
      }
      else if (parametrosApp.getTipoCargaDePreguntas() == 5) {
        listaPreguntas = new ArrayList<>(preguntaDAO.getListPreguntasPorTema(fichaMapa.getIdJuego()));
        LaminaDAO laminaDAO = new LaminaDAO(activity);
        titulo = fichaMapa.getTexto()+". "+ laminaDAO.getLamina(fichaMapa.getIdJuego()).getNombreLamina();
      }
    }

    //Adaptamos las preguntas segun el tipo de juego, ya que se cargan por Tema o IdTest y luego se adaptan
    if (fichaMapa.getIdTipoJuego() == 10) {
      listaPreguntas = adaptarPreguntasAlListening(listaPreguntas, fichaMapa);
    } else if(fichaMapa.getIdTipoJuego() == 9) {
      listaPreguntas = adaptarJuegoAlCualEsImagen(listaPreguntas, fichaMapa);
    }
    examen = new Examen(activity.getString(R.string.APROBADO),activity.getString(R.string.SUSPENDIDO));
    examen.setNumeroPreguntas(listaPreguntas.size());
  }

  /**
   * Replaces each question's image name with the value the word map gives for it. A name missing
   * from the map becomes null. Special tiles use the full word map; others use the map for their
   * sheet.
   */
  private ArrayList<Pregunta> adaptarJuegoAlCualEsImagen(ArrayList<Pregunta> preguntas, FichaMapa fichaMapa) {
    PalabraDeMilDAO palabraDeMilDAO = new PalabraDeMilDAO(activity, -1, -1);
    Map<String, String> mapa;
    if (fichaMapa.isFichaEspecial()) {
      mapa = palabraDeMilDAO.getMapPalabras();
    } else {
      mapa = palabraDeMilDAO.getMapPalabrasPorLamina(fichaMapa.getIdJuego());
    }
    for (int i = 0; i < preguntas.size(); i++){
      preguntas.get(i).setImagen(mapa.get(preguntas.get(i).getImagen()));
    }
    return preguntas;
  }

  private ArrayList<Pregunta> adaptarPreguntasAlListening(ArrayList<Pregunta> preguntas, FichaMapa fichaMapa) {
    PalabraDeMilDAO palabraDeMilDAO = new PalabraDeMilDAO(activity, -1, -1);
    Map<String, String> mapa = palabraDeMilDAO.getMapPalabrasPorLamina(fichaMapa.getIdJuego());
    for (int i = 0; i < preguntas.size(); i++){
      preguntas.get(i).setAudio(palabraDeMilDAO.getPalabraPorTexto(preguntas.get(i).getImagen()).getNombreAudio());
      preguntas.get(i).setRespuestaA(mapa.get(preguntas.get(i).getRespuestaA()));
      preguntas.get(i).setRespuestaB(mapa.get(preguntas.get(i).getRespuestaB()));
      preguntas.get(i).setRespuestaC(mapa.get(preguntas.get(i).getRespuestaC()));
      preguntas.get(i).setRespuestaD(mapa.get(preguntas.get(i).getRespuestaD()));
      preguntas.get(i).setRespuesta(mapa.get(preguntas.get(i).getRespuesta()));
      preguntas.get(i).setImagen("altavoz_on");
      // The true flag is passed on to Pregunta to reorder the answers after they have been mapped.
      preguntas.get(i).desordenarRespuestasPosibles(true);
    }
    return preguntas;
  }

  /**
   * Shuffles in place with the Fisher-Yates method and returns the same list. Calls with an
   * ArrayList bind here; calls with a plain List, such as a subList, bind to the overload below.
   */
  private ArrayList<Pregunta> desordenarLista(ArrayList<Pregunta> lista) {
    for (int i = lista.size() - 1; i >= 0; i--) {
      int j = (int) Math.floor(Math.random() * (i + 1));
      Pregunta temp = lista.get(i);
      lista.set(i, lista.get(j));
      lista.set(j, temp);
    }
    return lista;
  }

  /**
   * Each call reorders the stored list itself, so two calls return the same object in different
   * orders.
   */
  public ArrayList<Pregunta> getListaPreguntas(){
    return desordenarLista(listaPreguntas);
  }

  public Examen getExamen() {
    return examen;
  }

  /**
   * Picks up to the requested number of distinct random ids in [0, total) and loads those
   * questions. For example, a request for 5 with 3 available is capped to 3. The count must end up
   * above zero, or the empty id list makes substring throw.
   */
  public void simularExamen(Context context, ParametrosApp parametrosApp, int numeroPreguntasAresolver) {
    PreguntaDAO preguntaDAO = new PreguntaDAO(context, parametrosApp);
    int numeroPreguntasTotales = preguntaDAO.getNumeroDeRegistros();
    String listadoPreguntasAresolver = "";
    if (numeroPreguntasTotales < numeroPreguntasAresolver) {
      numeroPreguntasAresolver = numeroPreguntasTotales;
    }
    Set<Integer> idsPreguntas = new HashSet<Integer>();
    while (idsPreguntas.size() < numeroPreguntasAresolver) {
      idsPreguntas.add(seleccionaUnIdPregunta(numeroPreguntasTotales));
    }
    for (Integer valor : idsPreguntas) {
      // Builds a list such as "3, 7, 0, "; the substring below strips the trailing ", ".
      listadoPreguntasAresolver += valor + ", ";
    }
    List<Pregunta> preguntas = preguntaDAO.getListPreguntasPorId(listadoPreguntasAresolver.substring(0, listadoPreguntasAresolver.length() - 2));
    if (preguntas.size() > numeroPreguntasAresolver) {
      // Shuffles the subList view in place, then copies it into a new ArrayList.
      listaPreguntas = new ArrayList<Pregunta>(desordenarLista(preguntas.subList(0, numeroPreguntasAresolver)));
    } else {
      listaPreguntas = new ArrayList<Pregunta>(desordenarLista(preguntas));
    }
  }

  private List<Pregunta> desordenarLista(List<Pregunta> lista) {
    for (int i = lista.size() - 1; i >= 0; i--) {
      int j = (int) Math.floor(Math.random() * (i + 1));
      Pregunta temp = lista.get(i);
      lista.set(i, lista.get(j));
      lista.set(j, temp);
    }
    return lista;
  }

  private Integer seleccionaUnIdPregunta(int numeroPreguntasTotales) {
    // Returns an int from 0 to total minus 1, so id total is never chosen.
    return (int) (Math.random() * numeroPreguntasTotales);
  }


  public String getTitulo() {
    return titulo;
  }


  public FichaMapa getFichaMapa() {
    return fichaMapa;
  }


}
