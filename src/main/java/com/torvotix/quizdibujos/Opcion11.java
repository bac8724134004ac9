/*
 * Runs one quiz question. The player hears an audio clip and types its name, and points and solved
 * state are kept in the "PreferenciasUsuario" shared preferences. onCreate reads the stored points
 * and counter into fields, picks the clip from the idioma string and the "castellano" preference,
 * and wires the answer, play, next and unlock buttons. A right answer, or an unlock paid for with
 * 7 points, writes "nombre11" as "co11" and opens Opcion11_acertada. The next button checks
 * "nombre12" to open the following question as solved or unsolved. onPause and onDestroy stop and
 * free the two MediaPlayer objects the handlers share.
 */
package com.torvotix.quizdibujos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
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
import java.text.Normalizer.Form;

public class Opcion11 extends Activity {
	
	/**
	 * reproductor plays the question clip and acierto the success sound; both are used by several
	 * handlers and are released in onDestroy.
	 */
	private MediaPlayer reproductor, acierto;
	private ImageButton play;
	private final String pause_button = "pause_button", play_button = "play_button";
	/**
	 * Counts taps on the play button since the clip last stopped. It is 1 while playing and goes
	 * back to 0 on the second tap, when the clip ends and in onPause.
	 */
	private int contador = 0;
	/**
	 * intros and puntuacion are copies of the stored "intro" and "pto" values, read once in
	 * onCreate. guardar and the unlock dialog compute the new stored values from these copies
	 * instead of reading the preferences again.
	 */
	private int intros;
	private int puntuacion;

	private EditText txtescribir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_opcion1);
		
		TextView txtpto = (TextView) findViewById(R.id.txtpto);

		ImageButton comprar = (ImageButton) findViewById(R.id.btncomprar);

		SharedPreferences mispreferencias = getSharedPreferences(
				"PreferenciasUsuario", MODE_PRIVATE);
		// Both values default to 0 when the keys have never been written.
		int pto = mispreferencias.getInt("pto", 0);
		intros = mispreferencias.getInt("intro", 0);

		this.puntuacion = pto;

		txtpto.setText(pto + " " + getResources().getString(R.string.puntos));
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);

		Button aceptar = (Button) findViewById(R.id.btnaceptar);

		Button siguiente = (Button) findViewById(R.id.btnsiguiente);

		play = (ImageButton) findViewById(R.id.btnplay);

		txtescribir = (EditText) findViewById(R.id.txtescribir);

		// This clip is the fallback when the locale string is neither "es" nor "en"; the branches
		// below release and replace it for those locales.
		reproductor = MediaPlayer.create(this, R.raw.padre_de_familia);

		boolean castellano = mispreferencias.getBoolean("castellano", true);
		String idioma = getResources().getString(R.string.idioma);
		
		// Only "es" with castellano false picks the _lat clip. "es" with the default castellano
		// true, and "en", load the same clip as the fallback.
		if (idioma.equals("es") && castellano) {
			reproductor.release();
			reproductor = MediaPlayer.create(this, R.raw.padre_de_familia);
		} else if (idioma.equals("es") && !castellano) {
			reproductor.release();
			reproductor = MediaPlayer
					.create(this, R.raw.padre_de_familia_lat);
		} else if (idioma.equals("en")) {
			reproductor.release();
			reproductor = MediaPlayer.create(this, R.raw.padre_de_familia);
		}

		acierto = MediaPlayer.create(this, R.raw.acierto);

		aceptar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The answer is lower-cased, runs of whitespace collapse to one space and the ends
				// are trimmed. NFD then splits accented letters into a base letter plus a mark,
				// and the non-ASCII marks are dropped. For example, "  Padre   de  Família "
				// becomes "padre de familia".
				String nombre = txtescribir.getText().toString().toLowerCase()
						.replaceAll("\\s+", " ").trim();
				nombre = Normalizer.normalize(nombre, Form.NFD).replaceAll(
						"[^\\p{ASCII}]", "");

				// Either the Spanish or the English title counts as correct.
				if (nombre.equals("padre de familia")
						|| nombre.equals("family guy")) {
					// The sound starts before finish(), and onDestroy keeps acierto alive until it
					// ends.
					acierto.start();

					guardar();

					Intent nuevoform = new Intent(Opcion11.this,
							Opcion11_acertada.class);
					startActivity(nuevoform);
					finish();
				} else if (nombre.endsWith("familia")
						|| nombre.startsWith("padre")
						|| nombre.endsWith("guy") || nombre.startsWith("familia")) {
					// A partial answer gets only the hint toast, with no shake. For example,
					// "padre" matches startsWith("padre") and "the guy" matches endsWith("guy").
					Toast t1 = Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.casi),
							Toast.LENGTH_SHORT);
					t1.show();
				} else {
					// Any other answer shakes the input field and shows the wrong-answer toast;
					// nothing is stored.
					Animation shake = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.shake);
					txtescribir.startAnimation(shake);

					Toast t1 = Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.no_es_correcto),
							Toast.LENGTH_SHORT);
					t1.show();	
				}
			}
		});

		// When the clip ends, the icon goes back to play and contador to 0, so the next tap
		// restarts the clip from the beginning.
		reproductor.setOnCompletionListener(new OnCompletionListener() {

			public void onCompletion(MediaPlayer mp) {
				int res = getResources().getIdentifier(play_button, "drawable",
						getPackageName());

				play.setImageResource(res);
				reproductor.pause();

				contador = 0;
			}
		});

		play.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				int resId = getResources().getIdentifier(pause_button,
						"drawable", getPackageName());
				int res = getResources().getIdentifier(play_button, "drawable",
						getPackageName());

				// First tap: contador goes from 0 to 1, the icon shows pause and the clip restarts
				// from 0. Second tap: it goes from 1 to 2, the icon shows play, the clip pauses
				// and contador drops back to 0.
				contador++;

				if (contador == 1) {
					play.setImageResource(resId);
					reproductor.seekTo(0);
					reproductor.start();
				}
				if (contador == 2) {
					play.setImageResource(res);
					reproductor.pause();

					contador -= 2;
				}
			}
		});

		siguiente.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences mispreferencias = getSharedPreferences(
						"PreferenciasUsuario", MODE_PRIVATE);
				// The next question opens on its solved screen only when this key holds "co12". A
				// missing key reads as "", which opens the question itself.
				String pre = mispreferencias.getString("nombre12", "");
				if (pre.equals("co12")) {
					Intent nuevoform = new Intent(Opcion11.this,
							Opcion12_acertada.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				} else {
					Intent nuevoform = new Intent(Opcion11.this,
							Opcion12.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				}
			}
		});

		comprar.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The two ifs give every score exactly one dialog: 7 points or more offers the
				// unlock, and fewer than 7 shows only a notice.
				if (puntuacion > 6) {
					AlertDialog.Builder builder2 = new AlertDialog.Builder(
							Opcion11.this);
					builder2.setCancelable(false);
					builder2.setTitle(getResources().getString(
							R.string.desbloquear1));
					builder2.setMessage(getResources().getString(
							R.string.desbloquear2));
					builder2.setNegativeButton(
							getResources().getString(R.string.no),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					builder2.setPositiveButton(
							getResources().getString(R.string.si),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Unlocking costs 7 points, so for example 10 stored points
									// become 3. It marks the question solved and bumps "intro",
									// just as a correct answer does.
									acierto.start();

									SharedPreferences mispreferencias = getSharedPreferences(
											"PreferenciasUsuario", MODE_PRIVATE);
									SharedPreferences.Editor editor = mispreferencias
											.edit();
									editor.putString("nombre11", "co11");
									editor.putInt("pto", puntuacion - 7);
									editor.putInt("intro", intros + 1);
									editor.commit();

									Intent nuevoform = new Intent(
											Opcion11.this,
											Opcion11_acertada.class);
									startActivity(nuevoform);
									finish();
								}
							});
					AlertDialog dialog = builder2.create();
					dialog.show();
				}

				if (puntuacion < 7) {
					AlertDialog.Builder builder2 = new AlertDialog.Builder(
							Opcion11.this);
					builder2.setCancelable(false);
					builder2.setTitle(getResources().getString(R.string.aviso));
					builder2.setMessage(getResources().getString(R.string.aviso2));
					builder2.setPositiveButton(
							getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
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
	protected void onPause() {
		super.onPause();
		// Pausing the clip and resetting the icon and contador keeps the toggle in step, so the
		// first tap after returning starts playback again.
		reproductor.pause();
		play.setImageResource(getResources().getIdentifier(play_button, "drawable", getPackageName()));
		contador = 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		reproductor.release();
		// After a right answer acierto is still sounding; it is released when it ends.
		if (acierto.isPlaying()) {
			acierto.setOnCompletionListener(new OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
		} else {
			acierto.release();
		}
	}
	
	/**
	 * Marks this question solved and adds one point and one "intro" to the values read in
	 * onCreate. commit writes synchronously before the activity is replaced.
	 */
	private void guardar() {
		SharedPreferences mispreferencias = getSharedPreferences(
				"PreferenciasUsuario", MODE_PRIVATE);
		SharedPreferences.Editor editor = mispreferencias.edit();
		editor.putString("nombre11", "co11");
		editor.putInt("pto", this.puntuacion + 1);
		editor.putInt("intro", this.intros + 1);
		editor.commit();
	}
	
	 /**
	  * Back always goes to Menuniveles with its own transition and finishes this screen, rather
	  * than returning to the previous activity.
	  */
	 public void onBackPressed() {
	   	Intent nuevoform = new Intent(Opcion11.this, Menuniveles.class);
	   	startActivity(nuevoform);
	   	overridePendingTransition(R.anim.entrada2, R.anim.salida2);
	   	finish();
	 }
}
