/*
 * Installs the app's SQLite database by copying it from the assets folder whenever it is missing
 * or out of date. Before an overwrite it saves stories, map tiles and basic configuration from the
 * old file, then writes them back into the fresh copy. createDataBase must run before other code
 * opens the database. The ProcesarDatosBDInterface callbacks run around the copy: obtenerDatos
 * before it and procesarDatos after it.
 */
package com.base.juegocuentos.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.base.juegocuentos.activity.ProcesarDatosBDInterface;
import com.base.juegocuentos.bd.ConfiguracionBD;
import com.base.juegocuentos.bd.ConfiguracionDAO;
import com.base.juegocuentos.bd.CuentoDAO;
import com.base.juegocuentos.bd.FichasMapaDAO;
import com.base.juegocuentos.persistence.Cuento;
import com.base.juegocuentos.persistence.FichaMapa;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CargarBD extends SQLiteOpenHelper {

  private final Context context;
  private boolean baseDatosCreada;
  private ParametrosApp parametrosApp;
  private ConfiguracionDAO configuracionDAO;
  private ConfiguracionBD configuracionBD;
  private ProcesarDatosBDInterface procesarDatosBD;

  public CargarBD(Context context, ProcesarDatosBDInterface procesarDatosBD, ParametrosApp parametrosApp) {
    // Version 1 with empty onCreate and onUpgrade means the helper never builds or migrates the
    // schema itself. The content comes only from the asset copy.
    super(context, "temp_kakjdfiu_1lkjsdaf.mp3", null, 1);
    this.context = context;
    this.procesarDatosBD = procesarDatosBD;
    this.parametrosApp = parametrosApp;
    baseDatosCreada = false;
  }

  public void createDataBase() {
    actualizaBD();
  }

  /* La BD se actualiza o copia si:
  *  - BD no existe
  *  - BD existe y la tabla de configuración no existe
  *  - La versión de la BD no está guardada o es distinta de la requerida por la app
  */
  @SuppressLint("UseSparseArrays")
  private void actualizaBD() {
    boolean copiarBD = false;
    boolean copiarDatos = false;
    // Decides between three cases. With no file, it copies. With a file but no configuration
    // table, it copies without saving old data. With a missing or different "versionBD", it copies
    // and saves the old data.
    if (existeBD("temp_kakjdfiu_1lkjsdaf.mp3")) {
      configuracionDAO = new ConfiguracionDAO(context);
      configuracionBD = new ConfiguracionBD(context);
      if (configuracionBD.existeTabla()) {
        if (configuracionDAO.getConfiguracion("versionBD").getValor() == null) {
          copiarBD = true;
          copiarDatos = true;
        } else {
          // Integer.valueOf throws on a non-numeric stored version. The comparison is by value
          // after auto-unboxing.
          if (Integer.valueOf(configuracionDAO.getConfiguracion("versionBD").getValor()) != parametrosApp.getVersionBD()) {
            copiarBD = true;
            copiarDatos = true;
          }
        }
      } else {
        copiarBD = true;
        baseDatosCreada = true;
      }
    } else {
      copiarBD = true;
      baseDatosCreada = true;
    }

    if (copiarBD) {
      Map<String, String> valoresConfiguracion = new HashMap<>();
      List<Cuento> cuentos = new ArrayList<>();
      List<FichaMapa> fichasMapa = new ArrayList<>();

      // Opening the database creates the databases directory and file if they are absent. That
      // gives the FileOutputStream in copyDataBase a place to write.
      getReadableDatabase();

      if (copiarDatos) {
        CuentoDAO cuentoDao = new CuentoDAO(context, parametrosApp);
        FichasMapaDAO fichasMapaDAO = new FichasMapaDAO(context);
        if (cuentoDao.existeTabla()) {
          cuentos = cuentoDao.getListCuento();
        }
        if (fichasMapaDAO.existeTabla()) {
          fichasMapa = fichasMapaDAO.getListFichaMapa();
        }
        ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(context);
        if (configuracionDAO.isExisteTablaConfiguracion()) {
          valoresConfiguracion = configuracionDAO.getListValoresConfiguracionBasicos();
        }
        procesarDatosBD.obtenerDatos();
        // Closed so the old connection is released before the file is replaced.
        close();
      }

      try {
        copyDataBase("temp_kakjdfiu_1lkjsdaf.mp3");
        copyDataBase("temp_kakjdfiu_2lkjsdaf.mp3");
        // Closing and reopening makes the helper read the newly copied file instead of the handle
        // it held before the overwrite.
        close();
        getWritableDatabase();
        CuentoDAO cuentoDAO = new CuentoDAO(context, parametrosApp);
        FichasMapaDAO fichasMapaDAO = new FichasMapaDAO(context);
        // When nothing was saved, these receive the empty lists created above.
        cuentoDAO.actualizarValores(cuentos);
        fichasMapaDAO.actualizarValores(fichasMapa);
        configuracionDAO = new ConfiguracionDAO(context);
        // The version is recorded only if the copied asset has a configuration table. Without one,
        // the next start copies again.
        if (configuracionDAO.isExisteTablaConfiguracion()) {
          ConfiguracionDAO conf = new ConfiguracionDAO(context);
          conf.actualizarConfiguracion(valoresConfiguracion);
          conf.setConfiguracion("versionBD", "" + parametrosApp.getVersionBD());
        }
        procesarDatosBD.procesarDatos();
        close();
      } catch (IOException e) {
        Toast.makeText(this.context, "Error al generar la base de datos 1", Toast.LENGTH_SHORT).show();
        throw new Error("Error copiando database 1");
      }
    }
  }

  private boolean existeBD(String baseDeDatos) {
    File dbFile = new File(getPathDatabase() + baseDeDatos);
    return dbFile.exists();
  }

  /**
   * Overwrites the target file with the asset of the same name, in 1 KB chunks, until read returns
   * -1.
   */
  private void copyDataBase(String baseDeDatos) throws IOException {
    InputStream myInput;
    OutputStream myOutput;
    myInput = context.getAssets().open(baseDeDatos);
    myOutput = new FileOutputStream(getPathDatabase() + baseDeDatos);

    /* Transfer bytes from the inpufile to the outputfile */
    byte[] buffer = new byte[1024];
    int length;
    while ((length = myInput.read(buffer)) > 0) {
      myOutput.write(buffer, 0, length);
    }

    /* Close the streams */
    myInput.close();
    myOutput.flush();
    myOutput.close();

  }

  @Override
  public synchronized void close() {
    super.close();
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  /**
   * Derives the databases folder from the files folder. For example, /data/data/app/files/ becomes
   * /data/data/app/databases/.
   */
  private String getPathDatabase() {
    String path = context.getFilesDir().getAbsolutePath() + File.separator;
    return path.replace("files", "databases");
  }

  /**
   * True only when the file or its configuration table was missing, so no user data had to be
   * kept.
   */
  public boolean isBaseDatosCreada() {
    return baseDatosCreada;
  }

}
