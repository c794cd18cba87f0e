/*
 * Keeps the state of one quiz attempt: the answer chosen for each question number, counters of
 * right and wrong answers, a raw score, the ids of failed questions, the current question index
 * and a finished flag. Callers fill the counters, the raw score and the failed ids through the add
 * and set methods. The derived getters turn them into a blank count, a percentage grade, a
 * formatted grade, a pass check and a result text. The pass check and the result text need a
 * ParametrosApp for the required percentage.
 */
package com.base.juegocuentos.persistence;

import android.annotation.SuppressLint;

import com.base.juegocuentos.util.ParametrosApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Examen implements Serializable {
	private static final long serialVersionUID = 1L;
	private int numeroPreguntas;

	/**
	 * Answers keyed by question number; an absent key means unanswered, and setRespuesta with a
	 * null answer removes the key.
	 */
	private Map<Integer, String> respuestas = new HashMap<Integer, String>();
        private List<Respuesta> listaSolucionesRespuesta = new ArrayList<Respuesta>();

	/**
	 * Raw score; it is scaled to a percentage only when read through getNota.
	 */
	private double nota;
	
	private int preguntasAcertadas;
	private int preguntasFalladas;
	/**
	 * Failed question ids are kept as text, so adding the same id twice leaves a single entry.
	 */
	private Set<String> idPreguntasFalladas = new HashSet<String>();
	
	private String textoAprobado;
	private String textoSuspenso;
	
	private int numeroPreguntaActual;
	private boolean terminado;

	@SuppressLint("UseSparseArrays")
	public Examen(String textoAprobado, String textoSuspenso) {
		super();
		
		this.textoAprobado=textoAprobado;
		this.textoSuspenso=textoSuspenso;
		
		this.numeroPreguntaActual=0;
		
		this.terminado=false;
	}

	public int getNumeroPreguntas() {
		return this.numeroPreguntas;
	}

	public void setNumeroPreguntas(int numeroPreguntas) {
		this.numeroPreguntas = numeroPreguntas;
	}

	public Map<Integer, String> getRespuestas() {
		return this.respuestas;
	}

	public void setRespuestas(Map<Integer, String> respuestas) {
		this.respuestas = respuestas;
	}

	public int getPreguntasAcertadas() {
		return preguntasAcertadas;
	}

	public void setPreguntasAcertadas(int preguntasAcertadas) {
		this.preguntasAcertadas = preguntasAcertadas;
	}

        public void addPreguntaAcertada(){
            this.preguntasAcertadas++;
        }
        
	public int getPreguntasFalladas() {
		return preguntasFalladas;
	}

	public void setPreguntasFalladas(int preguntasFalladas) {
		this.preguntasFalladas = preguntasFalladas;
	}

        public void addPreguntaFallada(){
             this.preguntasFalladas++;
        }

	/**
	 * Derived, not stored: 10 questions with 6 right and 3 wrong gives 1. The counters are not
	 * tied to the respuestas map, so the count is only right if callers update both in step.
	 */
	public int getPreguntasEnBlanco() {
		return this.numeroPreguntas - this.getPreguntasAcertadas()
				- this.getPreguntasFalladas();
	}

        public List<Respuesta> getListaSolucionesRespuesta() {
            return listaSolucionesRespuesta;
        }
        
        public void setListaSolucionesRespuesta(List<Respuesta> listaSolucionesRespuesta) {
            this.listaSolucionesRespuesta = listaSolucionesRespuesta;
        }

	/**
	 * A null answer drops the stored one. In exam mode a new answer always replaces the old one;
	 * otherwise it is stored only while the question has no answer yet.
	 */
	public void setRespuesta(int numeroPregunta, String respuesta, boolean esExamen) {
		if (respuesta == null) {
			this.respuestas.remove(Integer.valueOf(numeroPregunta));
		} else {
                    if(esExamen){
                        this.respuestas.put(Integer.valueOf(numeroPregunta), respuesta);
                    }else{
                        //No nos interesa sustituir la respuesta que ha marcado el usuario por la primera correcta a no ser que no haya marcado ninguna hasta el momento
                        if (this.respuestas.get(Integer.valueOf(numeroPregunta))==null) {
                            this.respuestas.put(Integer.valueOf(numeroPregunta), respuesta);
                        }
                    }
		}
	}

	/**
	 * A missing answer comes back as the text "null", because the null value is concatenated with
	 * ""; the result is never a null reference.
	 */
	public String getRespuesta(int idPregunta) {
		return this.respuestas.get(Integer.valueOf(idPregunta)) + "";
	}
        
	/**
	 * respuesta is dereferenced in the comparison, so it must not be null when a stored text is
	 * found.
	 */
	public boolean isRespuestaMarcada(int numeroPregunta, String respuesta) {
		String respuestaMarcada = this.respuestas.get(Integer.valueOf(numeroPregunta)) + "";
		if (!respuestaMarcada.equals("")) {
			return respuesta.equals(respuestaMarcada);
		} else {
			return false;
		}
	}

	public double getNota() {
            // Raw score as a percentage of the question count: nota 7 with 10 questions gives
            // 70.0. Negative results are clamped to 0.
            double nota = 100 * this.nota;
            nota = nota / this.getNumeroPreguntas();
            return nota>0?nota:0;
	}
        
        public String getNotaFormateada() {
            // Cuts the decimals of Double.toString without rounding: 66.66666666666667 becomes
            // "66.66", and 70.0 stays "70.0".
            String[] valores = (getNota()+"").split("\\.");
            String salida;
            if(valores[1].length()>2){
                salida = valores[0] + "." + valores[1].substring(0, 2);
            }else{
                salida = valores[0] + "." + valores[1];
            }
            return salida;
	}

	public void setNota(double nota) {
		this.nota = nota;
	}

        public void addIdPreguntaFallada(int idPreguntaFallada) {
            idPreguntasFalladas.add(idPreguntaFallada+"");
        }

        /**
         * Joins the ids with ", " in HashSet iteration order, which is not insertion order; an
         * empty set gives "".
         */
        public String getIdsPreguntasFalladas() {
            String salida = "";
            Iterator<String> it = idPreguntasFalladas.iterator();
            while (it.hasNext()) {
                salida += it.next();
                if (it.hasNext()) {
                      salida += ", ";
                }
            }
            return salida;
            }

        public boolean isFallo(int idPreguntaFallada) {
            return idPreguntasFalladas.contains(idPreguntaFallada+"");
	}

	public boolean isAprobado(ParametrosApp parametrosApp) {
            // The required number of hits is truncated: 10 questions at 55 percent gives 5.5, cast
            // to 5, so 5 correct answers pass.
            int numeroPreguntasQueHayQueAcertar = (int)( this.numeroPreguntas *  ( parametrosApp.getTantoPorCientoDePreguntasAacertarParaAprobar() / 100.0 ));
            return this.getPreguntasAcertadas() >= numeroPreguntasQueHayQueAcertar;
	}

        public String textoResultadoTest(ParametrosApp parametrosApp){
            return this.isAprobado(parametrosApp) ? this.textoAprobado : this.textoSuspenso;
        }
        
        public int getNumeroPreguntaActual() {
		return numeroPreguntaActual;
	}
	public void setNumeroPreguntaActual(int numeroPreguntaActual) {
		this.numeroPreguntaActual = numeroPreguntaActual;
	}
	/**
	 * The index starts at 0 and is moved with no bounds check, so it can go past the question
	 * count or below zero.
	 */
	public void aumentarNumeroPregunta() {
		this.numeroPreguntaActual++;
	}	
	public void disminuirNumeroPregunta() {
		this.numeroPreguntaActual--;
	}

	public boolean isTerminado() {
		return terminado;
	}
	public void setTerminado(boolean terminado) {
		this.terminado = terminado;
	}
}
