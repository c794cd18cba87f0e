/*
 * Writes a block of question text to a numbered test file in a subfolder on external storage,
 * creating the folders as needed.
 */
package com.base.juegocuentos.util;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;

public class UtilidadesFile {

	
    public void copyPreguntasToSD(String preguntas, String dirPreguntas, int numeroTest) {
  	   try {  
  		   String nombre;
  		   // Numbers below 10 get a leading zero, e.g. 7 gives test07.txt and 12 gives test12.txt;
  		   // a negative such as -5 gives test0-5.txt.
  		   if(numeroTest < 10){
  			nombre = "test0" + numeroTest + ".txt";
  		   }else{
  	  		nombre = "test" + numeroTest + ".txt";  			   
  		   }  

           File ficheroPreguntas = getFicheroPreguntas(dirPreguntas, nombre);
	    	
			// FileWriter without append replaces any existing file with the same name. The writer
			// is closed on leaving, also when the write fails.
			try (BufferedWriter escritorFichero = new BufferedWriter(new FileWriter(ficheroPreguntas))) {
			
	        escritorFichero.write(preguntas);
			}
	    	
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("Error1: " + e.toString());
		}
	}
    

    private File getFicheroPreguntas(String dirPreguntas, String nombreFichero) {
    	String ruta = Environment.getExternalStorageDirectory().getAbsolutePath()+"/eluniversodeandroid/db/"+dirPreguntas+"/";
        File dir = new File(ruta);
        // mkdirs builds every missing level, including the dirPreguntas subfolder.
        dir.mkdirs();
        return new File(dir,nombreFichero);
    }
}
