package com.base.juegocuentos.util;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.base.juegocuentos.R;
import com.base.juegocuentos.activity.ConfiguracionActivityAcciones;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Banner de publicidad de la pantalla, dentro del FrameLayout R.id.banner de su layout.
 */
public class FrameExt {

	/** Tipo de publicidad AdMob (el valor por defecto de la configuración). */
	private static final int TIPO_PUBLICIDAD_ADMOB = 1;

	private Activity activity;
	private Runnable cargaPendiente;

	/**
	 * parametrosApp no se usa: el banner sale de la configuración guardada.
	 */
	public FrameExt(Activity activity, ParametrosApp parametrosApp) {
		this.activity = activity;
	}

	/**
	 * Pone en el frame el banner del bloque configurado para esta pantalla (por el nombre
	 * simple de su clase) y lo carga pasados los milisegundos de espera configurados.
	 * Sin bloque, o con otro tipo de publicidad, el frame se oculta (GONE).
	 * Se llama en cada onStart: el banner anterior y su carga pendiente se descartan.
	 */
	public void cargarFrame() {
		final FrameLayout frame = activity.findViewById(R.id.banner);
		if (frame == null) {
			return;
		}

		if (cargaPendiente != null) {
			frame.removeCallbacks(cargaPendiente);
			cargaPendiente = null;
		}
		frame.removeAllViews();

		ConfiguracionActivityAcciones configuracion = new ConfiguracionActivityAcciones(activity);
		String bloqueAnuncio = configuracion.getPublicidadGooglePlayBanner(activity.getClass().getSimpleName()).trim();

		if (bloqueAnuncio.equals("") || configuracion.getTipoPublicidad() != TIPO_PUBLICIDAD_ADMOB) {
			frame.setVisibility(View.GONE);
			return;
		}

		final AdView adView = new AdView(activity);
		adView.setAdUnitId(bloqueAnuncio);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Sin anuncio el frame no ocupa sitio (solo si este banner sigue en el frame)
				if (adView.getParent() == frame) {
					frame.setVisibility(View.GONE);
				}
			}
		});

		frame.addView(adView);
		frame.setVisibility(View.VISIBLE);

		cargaPendiente = new Runnable() {
			@Override
			public void run() {
				cargaPendiente = null;
				adView.loadAd(new AdRequest.Builder().build());
			}
		};
		frame.postDelayed(cargaPendiente, configuracion.getMilisegundosEsperaCargaFrame());
	}
}
