/*
 * Builds the main menu screen. Its onCreate is an overload taking settings and destination
 * activity classes, and it stores state that onStart, the focus handler and the click handlers
 * read later. onStart loads the frame, button text and background. Each time window focus changes,
 * the toolbar buttons are sized from the screen width and, when enabled, up to six link buttons
 * are filled from AppDAO records. The click handlers open the stored destination activities
 * through cargarActivity or show a share chooser.
 */
package com.base.juegocuentos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.base.juegocuentos.R;
import com.base.juegocuentos.bd.AppDAO;
import com.base.juegocuentos.persistence.App;
import com.base.juegocuentos.util.DesignerButtonApp;
import com.base.juegocuentos.util.FrameExt;
import com.base.juegocuentos.util.ParametrosApp;
import com.base.juegocuentos.util.Utilidades;

import java.util.List;

public class MyPrincipalActivity extends MyActivity {
	private Class<?> claseDestinoEligeModalidadTestActivity;
	private Class<?> claseDestinoConfiguracionActivity;
	private Class<?> claseDestinoOtrasAppsActivity;
	private ParametrosApp parametrosApp;
	private ScrollView scrollview;
	private Button buttonComenzar;
	private FrameExt frameExt;
	private DesignerButtonApp designerButtonApp;

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState,
			ParametrosApp parametrosApp,
			Class<?> claseDestinoEligeModalidadTestActivity,
			Class<?> claseDestinoConfiguracionActivity,
			Class<?> claseDestinoOtrasAppsActivity) {
		// frameExt, buttonComenzar and parametrosApp are set only here, so this overload must run
		// before onStart or the focus handler, which dereference them.
		super.onCreate(savedInstanceState, parametrosApp);
		setContentView(R.layout.activity_principal);
		this.parametrosApp = parametrosApp;
		frameExt = new FrameExt(this, parametrosApp);
		this.claseDestinoEligeModalidadTestActivity = claseDestinoEligeModalidadTestActivity;
		this.claseDestinoConfiguracionActivity = claseDestinoConfiguracionActivity;
		this.claseDestinoOtrasAppsActivity = claseDestinoOtrasAppsActivity;
		designerButtonApp = new DesignerButtonApp(this);

		buttonComenzar = findViewById(R.id.buttonComenzar);

		// 225 of 255 leaves the background slightly translucent; the play icon is a tenth of the
		// screen width, e.g. 108 px on a 1080 px screen.
		buttonComenzar.getBackground().setAlpha(225);
		Utilidades.setBotonConImagenAlaIzquierda(buttonComenzar, Utilidades
				.getDrawable(this, "play"), Utilidades.getScreenTam(this).widthPixels / 10);

		scrollview = findViewById(R.id.ScrlView);
		// Posting delays the scroll until the view has been laid out, so the screen opens scrolled
		// to the top.
		scrollview.post(new Runnable() {
			public void run() {
				scrollview.fullScroll(ScrollView.FOCUS_UP);
			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();
		frameExt.cargarFrame();
		buttonComenzar.setText(getString(R.string.Comenzar));
		((RelativeLayout) findViewById(R.id.background))
				.setBackgroundResource(R.drawable.background);
	}

	@Override
	public void onWindowFocusChanged (boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Recomputed on every focus change; on a 1080 px wide screen this is 77 px, so the square
		// buttons are 77x77 and the other-apps button 154x77.
		int tamano = Utilidades.getScreenTam(this).widthPixels / 14;
		Button buttonConfiguracion = findViewById(R.id.buttonConfiguracion);
		Button buttonShare = findViewById(R.id.buttonShare);
		Button buttonOtrasApps = findViewById(R.id.buttonOtrasApps);
		buttonConfiguracion
				.setLayoutParams(new LinearLayout.LayoutParams(tamano, tamano));
		buttonShare.setLayoutParams(new LinearLayout.LayoutParams(tamano,
				tamano));
		buttonOtrasApps.setLayoutParams(new LinearLayout.LayoutParams(
				tamano * 2, tamano));

		if (parametrosApp.isMostrarPantallaConfiguracion())
			buttonConfiguracion.setVisibility(View.VISIBLE);
		else
			buttonConfiguracion.setVisibility(View.GONE);

		buttonShare.setVisibility(View.VISIBLE);
		buttonOtrasApps.setVisibility(View.VISIBLE);

		ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(
				this);
		if (configuracionActivityAcciones
				.isMostrarAppEnlacesPantallaPrincipal()) {
			AppDAO appDAO = new AppDAO(this);
			// The query argument is this app's market URL built from the package name.
			List<App> apps = appDAO.getListApp("market://details?id="
					+ getPackageName());
			designerButtonApp = new DesignerButtonApp(this);

			// Up to six link buttons (buttonOtraApp1..6) for other apps
			for (int i = 0; i < 6; i++) {
				Button button = findViewById(getIdentificadorView(
						"buttonOtraApp", "id", (i + 1)));
				if (apps.size() > i) {
					designerButtonApp.getDesignerButtonPrincipal(button,
							apps.get(i), tamano);
					button.setVisibility(View.VISIBLE);
				} else {
					button = findViewById(getIdentificadorView(
							"buttonOtraApp", "id", (i + 1)));
					button.setVisibility(View.GONE);
				}
			}
		}

	}

	/**
	 * Each navigation handler passes this activity, the destination class stored in onCreate and
	 * the cargando string to cargarActivity.
	 */
	public void onClickComenzar(View botton) {
		cargarActivity(this, claseDestinoEligeModalidadTestActivity,
				getString(R.string.cargando));
	}

	public void onClickConfiguracion(View botton) {
		cargarActivity(this, claseDestinoConfiguracionActivity,
				getString(R.string.cargando));
	}

	public void onClickOtrasApps(View botton) {
		cargarActivity(this, claseDestinoOtrasAppsActivity,
				getString(R.string.cargando));
	}

	public void onClickShare(View botton) {
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				parametrosApp.getNombreApp());
		// The shared text is the web store link for this package, unlike the market: scheme used
		// for the DAO query.
		String shareBody = "https://play.google.com/store/apps/details?id="
				+ getPackageName();
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent,
				getString(R.string.SeleccionaApp)));
	}

	/**
	 * Makes the button visible, then styles it with the designerButtonApp field, so that field
	 * must already be set by onCreate.
	 */
	public void defineAppEnlacePantallaPrincipal(App app, Button boton,
			int tamano) {
		boton.setVisibility(View.VISIBLE);
		designerButtonApp.getDesignerButtonPrincipal(boton, app, tamano);
	}

	private int getIdentificadorView(String prefijo, String tipoRecurso,
			int indice) {

		// The resource name is the prefix plus the index, e.g. buttonOtraApp3, resolved as the
		// given resource type within this app's package.
		return getResources().getIdentifier(
				prefijo + indice, tipoRecurso, getPackageName());

	}

}
