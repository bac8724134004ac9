/*
 * Runs one quiz question. The user plays an audio clip and types its name, which is normalized and
 * matched against a fixed answer. A correct answer plays a success sound, stores the level as
 * solved with one extra point, and opens the solved screen. Near misses get a hint toast, and any
 * other input gets a shake. Points are read once into puntuacion in onCreate and serve both
 * scoring and the buy button, which spends seven points to unlock the level. The play button, the
 * completion listener and onPause share contador and the button icon to keep the playback state in
 * step.
 */
package com.torvotix.quizdibujos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.Normalizer;

public class Opcion29 extends Activity {

	/**
	 * Drawable names looked up at runtime with getIdentifier to swap the play button's icon.
	 */
	private final String pause_button = "pause_button";
	private final String play_button = "play_button";
	/**
	 * Play button state: 0 means stopped, 1 means playing. It reaches 2 only during the pausing
	 * click and is reset to 0 in the same click.
	 */
	private int contador = 0;
	private EditText txtescribir;
	private MediaPlayer reproductor;
	private MediaPlayer acierto;
	private ImageButton play;
	/**
	 * Snapshot of the stored "pto" points taken in onCreate. Later writes add to or subtract from
	 * this snapshot rather than rereading the store.
	 */
	private int puntuacion;
	/**
	 * Snapshot of the stored "intro2" count, stored plus one on each correct answer or unlock.
	 */
	private int intros2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_opcion1);
		TextView txtpto = (TextView) findViewById(R.id.txtpto);
		ImageButton comprar = (ImageButton) findViewById(R.id.btncomprar);
		SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
		int pto = mispreferencias.getInt("pto", 0);
		intros2 = mispreferencias.getInt("intro2", 0);
		puntuacion = pto;
		txtpto.setText(pto + " " + getResources().getString(R.string.puntos));
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		Button aceptar = (Button) findViewById(R.id.btnaceptar);
		Button siguiente = (Button) findViewById(R.id.btnsiguiente);
		play = (ImageButton) findViewById(R.id.btnplay);
		txtescribir = (EditText) findViewById(R.id.txtescribir);
		// Both players are created here and released in onDestroy.
		reproductor = MediaPlayer.create(this, R.raw.teen_titans);
		acierto = MediaPlayer.create(this, R.raw.acierto);
		aceptar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Lowercases, collapses whitespace runs to one space and trims, so "  Teen
				// Titans " becomes "teen titans".
				String nombre = txtescribir.getText().toString().toLowerCase()
						.replaceAll("\\s+", " ").trim();
				// NFD splits accented letters into a base letter plus a combining mark, and
				// stripping non-ASCII characters drops the marks, so "é" becomes "e".
				nombre = Normalizer.normalize(nombre, Normalizer.Form.NFD)
						.replaceAll("[^\\p{ASCII}]", "");
				// The exact match must come first, because "teen titans" also ends with "titans"
				// and would otherwise only get the hint.
				if (nombre.equals("teen titans")) {
					acierto.start();
					// commit in guardar writes synchronously, so the solved state is stored before
					// this screen finishes.
					guardar();
					Intent nuevoform = new Intent(Opcion29.this,
							Opcion29_acertada.class);
					startActivity(nuevoform);
					finish();
				} else if (nombre.endsWith("titans")) {
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.casi),
							Toast.LENGTH_SHORT).show();
				} else if (nombre.startsWith("teen")) {
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.casi),
							Toast.LENGTH_SHORT).show();
				} else {
					// Any other input, including an empty one, shakes the field and reports a
					// wrong answer.
					Animation shake = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.shake);
					txtescribir.startAnimation(shake);
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(R.string.no_es_correcto),
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		reproductor
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// When the clip ends, the icon and counter are reset so the next click
						// starts playback again.
						int res = getResources().getIdentifier(play_button,
								"drawable", getPackageName());
						play.setImageResource(res);
						reproductor.pause();
						contador = 0;
					}
				});
		play.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int res1 = getResources().getIdentifier(pause_button,
						"drawable", getPackageName());
				int res2 = getResources().getIdentifier(play_button,
						"drawable", getPackageName());
				// First click (contador 1) rewinds and plays. The second click (contador 2) pauses
				// and brings contador back to 0. Pausing does not resume later from the same spot,
				// because the next start seeks to 0.
				contador++;
				if (contador == 1) {
					play.setImageResource(res1);
					reproductor.seekTo(0);
					reproductor.start();
				}
				if (contador == 2) {
					play.setImageResource(res2);
					reproductor.pause();
					contador = contador - 2;
				}
			}
		});
		siguiente.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences preferencias = getSharedPreferences(
						"PreferenciasUsuario", Context.MODE_PRIVATE);
				// Same check as in the solved screens: "co30" under "nombre30" means level 30 is
				// already done.
				String prox_nivel = preferencias.getString("nombre30", "");
				if (prox_nivel.equals("co30")) {
					Intent nuevoform = new Intent(Opcion29.this,
							Opcion30_acertada.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				} else {
					Intent nuevoform = new Intent(Opcion29.this,
							Opcion30.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				}
			}
		});
		
		comprar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlocking costs 7 points. With 7 or more the confirmation dialog shows, and
				// below 7 a warning shows. The two checks do not overlap, so 6 gives only the
				// warning and 7 only the confirmation.
				if (puntuacion > 6) {
					AlertDialog.Builder builder2 = new AlertDialog.Builder(
							Opcion29.this);
					// Not cancelable, so the dialog closes only through one of its buttons.
					builder2.setCancelable(false);
					builder2.setTitle(getResources().getString(R.string.desbloquear1));
					builder2.setMessage(getResources().getString(R.string.desbloquear2));
					builder2.setNegativeButton(getResources().getString(R.string.no),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					builder2.setPositiveButton(getResources().getString(R.string.si),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									acierto.start();
									SharedPreferences mispreferencias = getSharedPreferences(
											"PreferenciasUsuario",
											Context.MODE_PRIVATE);
									Editor editor = mispreferencias.edit();
									// Marks level 29 solved just as guardar does, but takes 7
									// points instead of adding 1, so 10 points become 3. intro2
									// still grows by 1.
									editor.putString("nombre29", "co29");
									editor.putInt("pto", puntuacion - 7); // Restamos
																	// 7 a los
																	// puntos
																	// totales
									editor.putInt("intro2", intros2 + 1); // Sumamos
																	// 1 a las
																	// introducciones
									editor.commit();
									Intent nuevoform = new Intent(Opcion29.this,
											Opcion29_acertada.class);
									startActivity(nuevoform);
									finish();
								}
							});
					AlertDialog dialog = builder2.create();
					dialog.show();
				}
				if (puntuacion < 7) {
					AlertDialog.Builder builder2 = new AlertDialog.Builder(
							Opcion29.this);
					builder2.setCancelable(false);
					builder2.setTitle(getResources().getString(R.string.aviso));
					builder2.setMessage(getResources().getString(R.string.aviso2));
					builder2.setPositiveButton(getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					AlertDialog dialog = builder2.create();
					dialog.show();
				}
			}
		});
	}
	@Override
	protected void onPause(){
		super.onPause();
		// Stops the sound when the screen is left, and resets the counter and the play icon.
		reproductor.pause();
		play.setImageResource(getResources().getIdentifier(play_button, "drawable", getPackageName()));
		contador = 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The clip player is not needed once the screen is destroyed.
		reproductor.release();
		// After a right answer acierto is still sounding; it is released when it ends.
		if (acierto.isPlaying()) {
			acierto.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
		} else {
			acierto.release();
		}
	}
	/**
	 * Records a correct answer. It sets "nombre29" to "co29" so the level screens open the solved
	 * screen, stores the point snapshot plus 1, and stores intro2 plus 1. Calling it twice in one
	 * visit stores the same values again, because it reuses the onCreate snapshots.
	 */
	private void guardar() {
		SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
		Editor editor = mispreferencias.edit();
		editor.putString("nombre29", "co29");
		editor.putInt("pto", puntuacion + 1); // Sumamos 1 a los puntos totales
		editor.putInt("intro2", intros2 + 1); // Sumamos 1 a las introducciones
		editor.commit();
	}
	
	@Override
    public void onBackPressed() {
        // The back key returns to the level menu rather than to the previous screen.
        Intent nuevoform = new Intent(this, Menuniveles2.class);
        startActivity(nuevoform);
        overridePendingTransition(R.anim.entrada2, R.anim.salida2);
        finish();
    }
}
