/*
 * Shows a list of App entries two per row, each slot a button styled by DesignerButtonApp with an
 * icon the owning activity supplies by list index. getCount reports the row count, and getView
 * maps each row to a pair of list entries and fills a recycled or newly inflated row layout. When
 * the list length is odd, the last row's second button is hidden.
 */
package com.base.juegocuentos.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.base.juegocuentos.R;
import com.base.juegocuentos.persistence.App;
import com.base.juegocuentos.util.DesignerButtonApp;

import java.util.List;

public class MyOtrasAppsListAdapter extends ArrayAdapter<App> implements
		AdapterView.OnItemClickListener {
	private MyOtrasAppsActivity appContext = null;
	private List<App> apps = null;
	private DesignerButtonApp designerButtonApp;
	private int tamanoIcono;

	public MyOtrasAppsListAdapter(MyOtrasAppsActivity context,
			int textViewResourceId, List<App> apps, int tamanoIcono) {
		super(context, textViewResourceId, apps);
		this.appContext = context;
		this.apps = apps;
		this.designerButtonApp = new DesignerButtonApp(appContext);
		this.tamanoIcono = tamanoIcono;
	}

	// Each row shows two apps side by side
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;

		if (v == null) {
			LayoutInflater inflador = (LayoutInflater) appContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflador.inflate(R.layout.linea_app, null);
		}
		// Row p covers apps 2p and 2p+1, so row 2 shows apps 4 and 5; getIcono is called with the
		// same index, so the activity's icons must line up with this list.
		int indice = position * 2;

		App app = apps.get(indice);

		Button buttonApp = v.findViewById(R.id.buttonApp01);
		Drawable icono = appContext.getIcono(indice);
		designerButtonApp
				.getDesignerButtonOtrasApps(buttonApp, app, icono, tamanoIcono);

		indice = position * 2 + 1;
		buttonApp = v.findViewById(R.id.buttonApp02);
		// With 5 apps the last row (position 2) gives index 5, which is out of range, so the
		// second button is hidden; both branches set visibility because a recycled row may still
		// carry the previous state.
		if (indice < apps.size()) {
			app = apps.get(indice);
			icono = appContext.getIcono(indice);
			buttonApp = designerButtonApp.getDesignerButtonOtrasApps(
					buttonApp, app, icono, tamanoIcono);
			buttonApp.setVisibility(View.VISIBLE);
		} else {
			buttonApp.setVisibility(View.INVISIBLE);
		}

		return v;

	}

	@Override
	public void onItemClick(AdapterView<?> lista, View vista, int posicion, long id) {

	}

	@Override
	public int getCount() {
		int tam;
		// Rows are the app count halved and rounded up: 5 apps give 2+1=3 rows, 4 give 2, an empty
		// list gives 0.
		if (apps.size() % 2 == 0)
			tam = apps.size() / 2;
		else
			tam = apps.size() / 2 + 1;

		return tam;
	}
}
