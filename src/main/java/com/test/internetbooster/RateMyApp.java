/*
 * Asks the user to rate the app once it has been launched enough times over enough days. Each
 * app_launched call bumps a launch count in a private SharedPreferences file and keeps the time of
 * the first counted launch. Once both thresholds hold, it shows a three-button dialog. Rate now
 * and no thanks set a flag that makes later calls return before counting, while later stores
 * nothing.
 */
package com.test.internetbooster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Pide al usuario que califique la app, una vez que la abrió varias veces durante algunos días.
 */
public class RateMyApp {

	//Lanzamientos y días que deben pasar antes de preguntar
	static final int LANZAMIENTOS_HASTA_PREGUNTAR = 5;
	static final int DIAS_HASTA_PREGUNTAR = 3;

	static final String PREFERENCIAS = "ratemyapp";
	static final String LANZAMIENTOS = "lanzamientos";
	static final String FECHA_PRIMER_LANZAMIENTO = "fecha_primer_lanzamiento";
	static final String NO_PREGUNTAR_MAS = "no_preguntar_mas";

	private final Context contexto;

	public RateMyApp(Context contexto) {
		this.contexto = contexto;
	}

	public void app_launched() {
		SharedPreferences preferencias = contexto.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE);
		// Once the flag is set, launches are no longer counted and the stored count and date stay
		// as they are.
		if (preferencias.getBoolean(NO_PREGUNTAR_MAS, false)) {
			return;
		}

		//Contamos este lanzamiento y guardamos la fecha del primero
		long lanzamientos = preferencias.getLong(LANZAMIENTOS, 0) + 1;
		// A stored 0 means no first launch is recorded yet, so the first counted call stores the
		// current time and the day count starts there.
		long fechaPrimerLanzamiento = preferencias.getLong(FECHA_PRIMER_LANZAMIENTO, 0);
		if (fechaPrimerLanzamiento == 0) {
			fechaPrimerLanzamiento = System.currentTimeMillis();
		}
		preferencias.edit()
				.putLong(LANZAMIENTOS, lanzamientos)
				.putLong(FECHA_PRIMER_LANZAMIENTO, fechaPrimerLanzamiento)
				.apply();

		// Both must hold. Three days is 3 * 86,400,000 = 259,200,000 ms, kept in long by 24L. A
		// fifth launch two days in asks nothing, but the count keeps growing, so the first launch
		// after day three asks.
		if (lanzamientos >= LANZAMIENTOS_HASTA_PREGUNTAR
				&& System.currentTimeMillis() >= fechaPrimerLanzamiento + DIAS_HASTA_PREGUNTAR * 24L * 60 * 60 * 1000) {
			mostrarDialogo(preferencias);
		}
	}

	private void mostrarDialogo(final SharedPreferences preferencias) {
		new AlertDialog.Builder(contexto)
				.setTitle(R.string.calificar_titulo)
				.setMessage(R.string.calificar_mensaje)
				.setPositiveButton(R.string.calificar_ahora, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						contexto.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + contexto.getPackageName())));
						preferencias.edit().putBoolean(NO_PREGUNTAR_MAS, true).apply();
					}
				})
				//Más tarde: no guardamos nada, así se vuelve a preguntar en otro lanzamiento
				.setNeutralButton(R.string.calificar_luego, null)
				.setNegativeButton(R.string.calificar_no_gracias, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						preferencias.edit().putBoolean(NO_PREGUNTAR_MAS, true).apply();
					}
				})
				.show();
	}
}
