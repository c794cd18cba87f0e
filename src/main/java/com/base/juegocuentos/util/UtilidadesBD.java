/*
 * Locates and copies the app's database files. The constructor builds the internal databases
 * folder path from the package name. The query methods check a file in that folder and format its
 * modification time. The copy methods stream a database either to another name in the same folder
 * or to a fixed folder on external storage, and getDataBase exposes that external copy as a file
 * Uri.
 */
package com.base.juegocuentos.util;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class UtilidadesBD {
	private String pathDB;
	private String paqueteName;
    public UtilidadesBD(String packageName){
    	// The path ends with a slash, so callers pass a bare file name and it is appended
    	// directly.
    	this.pathDB = "/data/data/" + packageName + "/databases/";
        this.paqueteName = packageName;
    }
    public boolean existeBD(String nombreBD)
    {
        return new File(this.pathDB + nombreBD).exists(); 
    }
       
    public String fechaBD(String nombreBD)
    {    	
    	File file =  new File(this.pathDB + nombreBD);
        String fecha = "";
    	// A missing file yields an empty string rather than null.
    	if (file.exists())
        {               
               long ms = file.lastModified();
               Date d = new Date(ms);
               Calendar c = new GregorianCalendar();
               c.setTime(d);
               int dia = c.get(Calendar.DATE);
               int mes = c.get(Calendar.MONTH) +1;
               int annio = c.get(Calendar.YEAR);
               int hora = c.get(Calendar.HOUR_OF_DAY);
               int minuto = c.get(Calendar.MINUTE);
               int segundo = c.get(Calendar.SECOND);
               // The fields are not zero-padded, so a time of 9:05:07 comes out as 9:5:7.
               fecha = dia + "/" + mes + "/" + annio +" " + hora + ":" + minuto + ":" + segundo;               
        }           
        return fecha;
    }
    
    public void copyDataBase(String nameDBOriginal, String nombreDBDestino)
    {
        try{
        	String origen = "/data/data/" + this.paqueteName + "/databases/" + nameDBOriginal;
            File origenFile = new File(origen);
        	//Abrimos la BD vacia como BD de salida 
            String salida = this.pathDB + nombreDBDestino;
            File salidaFile = new File(salida);
            //Los ficheros se cierran al salir, también si algo falla
            try (InputStream myInput = new FileInputStream(origenFile);
        	     OutputStream myOutput = new FileOutputStream(salidaFile)) {
        	//Transferimos los bytes de entrada a la BD de salida
        	byte[] buffer = new byte[1024];
        	int length;
        	// read returns -1 at end of stream, and only the returned count is written, so the
        	// last partial buffer adds no stale bytes.
        	while ((length = myInput.read(buffer))>0){
        		myOutput.write(buffer, 0, length);
        	}
            }

        } catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    /**
     * Copies from the internal folder to the external file of the same name, overwriting it; I/O
     * errors are printed and not rethrown.
     */
    public void copyDataBase(final String nombreDB) {
    	   try {
			String origen = this.pathDB + nombreDB;
			File file = new File(origen);
           File ficheroBD = getFicheroBD(nombreDB);

		     // The streams are closed on leaving, also when opening or a write fails
		     try (InputStream myInput = new FileInputStream(file);
		          FileOutputStream fileOutput = new  FileOutputStream(ficheroBD)) {

		        
		        // Transfer bytes from the inputfile to the outputfile
				byte[] buffer = new byte[1024];
				int length;
				while ((length = myInput.read(buffer))>0){
					fileOutput.write(buffer, 0, length);
				}
		     }
		} catch (final MalformedURLException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			System.out.println("Error1: " + e.toString());
		}
	}

    public Uri getDataBase(final String nombreDB){
    	// The copy runs first so the Uri points at a fresh file; if the copy fails, the Uri is
    	// still built and may point to an older or absent file.
    	this.copyDataBase(nombreDB);
        File file = this.getFicheroBD(nombreDB);
    	return Uri.fromFile(file);
    }

    private File getFicheroBD(String nombreDB) {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/eluniversodeandroid/db/");
        // mkdirs creates any missing parent folders; if that fails, opening the output stream
        // throws, and copyDataBase catches the error.
        dir.mkdirs();
        return new File(dir,nombreDB);
    }

}
