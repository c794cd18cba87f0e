package com.base.juegocuentos.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.base.juegocuentos.activity.ConfiguracionActivityAcciones;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@SuppressLint("DefaultLocale")
public class Utilidades {

    /*Devolver el codigo de la aplicacion mediante el AndroidManifest.xml*/
    public static int getVersionCode(Context context){
        // Stays 0 when the package lookup fails, so callers get 0 rather than an exception.
        int versionCode = 0;

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }
    public static String getFechaActual() {
        final Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. Parts are not zero-padded, so this text
        // matches only other strings built the same way, as in mostrarAppEnlaces.
        return c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + (c.get(Calendar.YEAR));

    }
    public static int getImagen(Context context, String imagen) {
        // getIdentifier returns 0 when no drawable has that name; unlike getIdDrawable, the name
        // is not trimmed first.
        return context.getResources().getIdentifier(imagen, "drawable", context.getPackageName());
    }

    public static void setBotonConImagenAlaIzquierda(Button b, Drawable drawable, int tamanoAncho) {
        setBotonConImagenAlaIzquierda(b, drawable, tamanoAncho, tamanoAncho);
    }

    public static void setBotonConImagenAlaIzquierda(Button b, Drawable drawable, int tamanoAncho, int tamanoAlto) {
        // setCompoundDrawables draws using the drawable's own bounds, so with a width of 0 or less
        // the bounds it already has are kept.
        if (tamanoAncho > 0 && drawable != null) {
            drawable.setBounds(0, 0, tamanoAncho, tamanoAlto);
        }
        //para que se cargen los drawables con las posiciones.
        b.setCompoundDrawables(drawable, null, null, null);
    }

    public static void setBotonConImagenAlaDerecha(Button b, Drawable drawable, int tamano) {
        if (drawable != null) {
            drawable.setBounds(0, 0, tamano, tamano);
        }
        //para que se cargen los drawables con las posiciones.
        b.setCompoundDrawables(null, null, drawable, null);
    }

    public static void setBotonConImagenArriba(Button b, Drawable drawable, int tamano) {
        if (drawable != null) {
            drawable.setBounds(0, 0, tamano, tamano);
        }
        //para que se cargen los drawables con las posiciones.
        b.setCompoundDrawables(null, drawable, null, null);
    }

    public static void setBotonConImagenAbajo(Button b, Drawable drawable, int tamano) {
        if (drawable != null) {
            drawable.setBounds(0, 0, tamano, tamano);
        }
        //para que se cargen los drawables con las posiciones.
        b.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * In-place Fisher-Yates shuffle: each position i swaps with a random j from 0 to i. The same
     * list is returned, and an empty list is left unchanged.
     */
    public static List<String> desordenarLista(List<String> lista) {
        for (int i = lista.size() - 1; i >= 0; i--) {
            int j = (int) Math.floor(Math.random() * (i + 1));
            String temp = lista.get(i);
            lista.set(i, lista.get(j));  //swap.
            lista.set(j, temp);          //swap.
        }
        return lista;
    }

    public static int getIdView(Context ctx, String strName) {
        Resources res = ctx.getResources();
        return res.getIdentifier(strName, "id", ctx.getPackageName());
    }

    public static int getIdDrawable(Context ctx, String strName) {
        Resources res = ctx.getResources();
        // The name is trimmed, so a name with surrounding spaces still resolves; 0 means not
        // found.
        return res.getIdentifier(strName.trim(), "drawable", ctx.getPackageName());
    }

    public static Drawable getDrawable(Context ctx, String strName) {
        return getDrawable(ctx, getIdDrawable(ctx, strName));
    }

    public static Drawable getDrawable(Context ctx, int id) {
        Drawable drawable = null;
        // Id 0 means not found and gives null; any failure while loading is swallowed and also
        // gives null.
        if (id != 0) {
            try {
                drawable = ctx.getResources().getDrawable(id);
            } catch (Exception e) {
            }
        }
        return drawable;
    }

    /**
     * El nuevo ancho de la imagen en pixeles. El layout apunta a ser un'LinearLayout'
     */
    public static void escalarView(View view, int anchoPixeles, int altoPixeles) {
        //Obtener los parametros del layout
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();

        //Establecer nuevo ancho y alto
        params.width = anchoPixeles;
        params.height = altoPixeles;

        // Arriba y centrado horizontalmente
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        //Colocar las caracteristicas en el View.
        view.setLayoutParams(params);
        view.requestLayout();
    }

    /**
     * Si conocemos el ancho nuevo de una imagen,calculamos el alto.
     * View Imagen para escalar.
     * anchuraDeseada Nueva anchura de la imagen en píxeles
     * anchuraActual Anchura actual de la imagen (en pixeles)
     * alturaActual Altura actual de la imagen (en pixeles)
     */
    public static void escalarViewSabiendoSoloAncho(View imageView, int anchuraDeseada, int anchuraActual, int alturaActual) {
        //Calcula el nuevo alto.
        int nuevoAlto = (anchuraDeseada * alturaActual) / anchuraActual;

        //Permite establecer en la imagen
        escalarView(imageView, anchuraDeseada, nuevoAlto);
    }

    /**
     * Si conocemos el nuevo alto de la imagen, calculamos el ancho.
     * View: Imagen que se va escalar.
     * alturaDeseada: Nueva altura de la imagen, en pixeles.
     * anchuraActual: Ancho Actual de la imagen en pixeles.
     * alturaActual: Alto Actual de la imagen en pixeles.
     */
    public static void escalarViewSabiendoSoloAlto(View imageView, int alturaDeseada, int anchuraActual, int alturaActual) {
        //Calcular nuevo ancho.
        int nuevoAncho = (alturaDeseada * anchuraActual) / alturaActual;

        //Permite establecer en la imagen
        escalarView(imageView, nuevoAncho, alturaDeseada);
    }

    /**
     * Cuando queremos obtener un num aleatorio entre 2 numeros dados: el total, y su posicion inicial.
     * Por ejemplo, si queremos num entre 1 y 9 tendriamos q indicar el total: 9, su posicion inicial: 1.
     *
     * @param total      Cantidad de numeros posibles.
     * @param desde      Indica un valor donde se inician los numeros.
     */
    public static int getNumeroAzar(int total, int desde) {
        // Gives desde up to desde + total - 1; total 9, desde 1 yields 1..9. A result of -1,
        // reachable only with a negative desde, is turned into 0.
        int numero = (int) Math.floor(Math.random() * total) + desde;
        if (numero == -1) {
            numero = 0;
        }
        return numero;
    }

    public static DisplayMetrics getScreenTam(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static void alinearView(View view, int align) {
        //Configuramos los parametros del layout
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();

        //comprobracion alineada
        params.gravity = align;

        //Colocar caracteristicas en el View para que aparezcan en esa posicion
        view.setLayoutParams(params);
        view.requestLayout();
    }

    /**
     * Establecemos idioma de la aplicacion dependiendo del idioma guardado o, si no hay, del idioma del sistema.
     * @param activity Contexto actual.
     */

    public static void setEstablecerIdioma(Context activity) {
        Resources res = activity.getResources();
        // Cambiar la localidad
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        ConfiguracionActivityAcciones config = new ConfiguracionActivityAcciones(activity);
        //Obtener el idioma guardado en la configuracion.
        String idioma = config.getIdioma() + "";
        //Si aun no se ha cambiado el idioma.
        if (idioma.equals("")) {
            //Obtener el idioma que tiene el movil
            idioma = ("" + conf.locale).split("_")[0].toLowerCase();
            //Solo ofrecemos algunos idiomas, asi que los demas van en ingles.
            if (idioma.equals("es")
                    || idioma.equals("en")
                    || idioma.equals("pt")
                    || idioma.equals("de") //aleman
                    || idioma.equals("id") //indonesio
                    || idioma.equals("it") //italiano
                    || idioma.equals("ru") //ruso
                    || idioma.equals("tr")) //turco
            {
                //Se mantiene el idioma...
            } else {
                idioma = "en";
            }
            //Guardo el idioma actual para poner el cambio.
            config.setIdioma(idioma);
        }

        //Establecemos la configuracion del idioma.
        conf.locale = new Locale(idioma);
        // Applies the locale to these Resources only; views already created keep their earlier
        // text.
        res.updateConfiguration(conf, dm);
    }

    /*Comprobar si la fecha del juego es la misma que la actual, para mostrar el cuadro de dialogo de
          aplicaciones de enlaces o no.*/
    public static void mostrarAppEnlaces(Context activity) {
        try {
            ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 0);
            // The build day is taken from the timestamp of classes.dex inside the installed APK.
            // If that entry is missing, the null entry throws and the catch below sets the flag to
            // false.
            ZipFile zf = new ZipFile(ai.sourceDir);
            ZipEntry ze = zf.getEntry("classes.dex");
            zf.close();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(ze.getTime());
            String fechaApk = c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + (c.get(Calendar.YEAR));

            String fechaActual = getFechaActual();

            // On the day matching the APK timestamp the links dialog is turned off; on any other
            // day it is turned on.
            if (fechaApk.equals(fechaActual)) {
                new ConfiguracionActivityAcciones(activity).setMostrarAppEnlacesPantallaPrincipal(false);
            } else {
                new ConfiguracionActivityAcciones(activity).setMostrarAppEnlacesPantallaPrincipal(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            //Si no se puede comprobar, no se muestra nada.
            new ConfiguracionActivityAcciones(activity).setMostrarAppEnlacesPantallaPrincipal(false);
        }
    }

    public static int getNumberVersion(String nombreVersion) {
        // Dots become dashes so the text can be split on one separator. Example: "app-2.15" gives
        // "app-2-15", and the last part, 15, is returned. A non-numeric last part throws
        // NumberFormatException.
        nombreVersion = nombreVersion.trim().replace(".", "-");
        final String partes[] = nombreVersion.split("-");
        //La ultima posicion tiene el numero de version.
        return Integer.valueOf(partes[partes.length - 1]);
    }

    public static int getTamanoRecuadro(int anchoPantalla,
                                        int altoPantalla) {
        int tamanoRecuadro;
        // Returns the smaller side, so a square box fits the screen; 1080 by 1920 gives 1080.
        if(anchoPantalla > altoPantalla){
            tamanoRecuadro = altoPantalla;
        }else{
            tamanoRecuadro = anchoPantalla;
        }
        return tamanoRecuadro;
    }
}
