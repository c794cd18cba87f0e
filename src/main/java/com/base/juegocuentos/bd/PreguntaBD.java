package com.base.juegocuentos.bd;

import android.content.Context;

/**
 * Question table helper whose table name can be chosen per instance. TABLENAME is only the default
 * name.
 */
public class PreguntaBD extends AccesoBD {

	// -----------------------------------------------------------------------------------
	// 		VARIABLES
	// -----------------------------------------------------------------------------------
	
	private String nombreTabla;

	 // --------------------------------------------------------------------------------
	 //       CONSTANTES
	 // -------------------------------------------------------------------------------- 
    final public static String TABLENAME = "Preguntas";
    
	final public static String IDPREGUNTA = "idPregunta";
	final public static String PREGUNTA = "pregunta";
	final public static String  PREGUNTA2 = "pregunta2";
	final public static String RESPUESTA = "respuesta";
	final public static String TEST = "test";
	final public static String TEMA = "tema";
	final public static String TEMATEST = "temaTest";
	final public static String RESPUESTAA = "respuestaA";
	final public static String RESPUESTAB = "respuestaB";
	final public static String RESPUESTAC = "respuestaC";
	final public static String RESPUESTAD = "respuestaD";
	final public static String IMAGEN = "imagen";
	final public static String IMAGENA = "imagenA";
	final public static String IMAGENB = "imagenB";
	final public static String IMAGENC = "imagenC";
	final public static String IMAGEND = "imagenD";
	
	public static boolean iniciadaConexion = false;

/**
 * Constructor base, deberan establecerse todos los parametros imprescindibles en la BD
 * @param context Contesto asociado a la BD
 * @param nombreBD nombre de la BD
 * @param nombreTabla nombre de la tabla
 */
public PreguntaBD( Context context, String nombreBD, String nombreTabla)
{
// The table name is passed before the database name, matching the order used by the other helpers'
// super calls.
super( context, nombreTabla, nombreBD );

// Kept so callers can find out which table this instance was built for through getNombreTabla().
this.nombreTabla = nombreTabla;
}

/**
 * Constructor por defecto, hara uso de la BD por defecto.
 * @param context Contexto asociado a la BD.
 * @param nombreTabla nombre de la tabla
 */
public PreguntaBD( Context context, String nombreTabla)
{
// This fixed string is the database name used by both shorter constructors, so it must be changed
// in both places together.
this(context,"temp_kakjdfiu_2lkjsdaf.mp3", nombreTabla);

}

/**
 * Constructor por defecto, hara uso de la BD por defecto y el nombre de tabla por defecto.
 * @param context Contexto asociado a la BD.
 */
public PreguntaBD( Context context)
{
// Uses both the default database name and the default table name.
this(context,"temp_kakjdfiu_2lkjsdaf.mp3", TABLENAME);

}

/**
 * Consigue el nombre de la tabla asociada a la BD.
 * @return Nombre de la tabla.
 */	
public String getNombreTabla()
{
return this.nombreTabla;

}

}
