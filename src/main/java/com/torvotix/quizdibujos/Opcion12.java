/*
 * Runs the next quiz question on the same layout as Opcion11: one audio clip and a typed answer
 * accepted only as "futurama" after normalisation. Points and unlock rules are stored in
 * "PreferenciasUsuario". A correct answer, or an unlock paid for with 7 points, writes "nombre12"
 * as "co12" and opens Opcion12_acertada. The next button checks "nombre13" to choose between
 * Opcion13 and its solved screen. The play button, the completion listener and onPause share
 * contador to keep the play/pause icon in step with the clip, and onDestroy frees both players.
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

public class Opcion12 extends Activity {

	private MediaPlayer reproductor, acierto;
	private ImageButton play;
	private final String pause_button = "pause_button", play_button = "play_button";
	/**
	 * Tap count since the clip last stopped: 1 means playing, and it is reset to 0 on the second
	 * tap, at clip end and in onPause.
	 */
	private int contador = 0;
	/**
	 * Snapshots of "intro" and "pto" taken in onCreate; every write in this activity is derived
	 * from them.
	 */
	private int intros;
	private int puntuacion;

	private EditText txtescribir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Same layout as Opcion11, so the same view ids are looked up below.
		setContentView(R.layout.activity_opcion1);
		
		TextView txtpto = (TextView) findViewById(R.id.txtpto);

		ImageButton comprar = (ImageButton) findViewById(R.id.btncomprar);
		
		SharedPreferences mispreferencias = getSharedPreferences(
				"PreferenciasUsuario", MODE_PRIVATE);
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

		// There is no locale switch here; one clip serves every language setting.
		reproductor = MediaPlayer.create(this, R.raw.futurama);

		acierto = MediaPlayer.create(this, R.raw.acierto);

		aceptar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Normalises case, whitespace and accents, so for example " FUTURÁMA  " becomes
				// "futurama".
				String nombre = txtescribir.getText().toString().toLowerCase()
						.replaceAll("\\s+", " ").trim();
				nombre = Normalizer.normalize(nombre, Form.NFD).replaceAll(
						"[^\\p{ASCII}]", "");

				// Only the exact title counts. There is no partial-match hint, so anything else
				// shakes the field.
				if (nombre.equals("futurama")) {
					acierto.start();

					guardar();

					Intent nuevoform = new Intent(Opcion12.this,
							Opcion12_acertada.class);
					startActivity(nuevoform);
					finish();
				} else {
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

		// Resetting contador at clip end means the next tap counts as 1 and restarts from 0.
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

				// The first tap raises contador from 0 to 1 and starts the clip. The second raises
				// it to 2, pauses the clip and subtracts 2, giving 0 again.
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
				String pre = mispreferencias.getString("nombre13", "");
				// Opcion13_acertada opens only when "nombre13" holds "co13"; a never-written key
				// gives "" and opens Opcion13.
				if (pre.equals("co13")) {
					Intent nuevoform = new Intent(Opcion12.this,
							Opcion13_acertada.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				} else {
					Intent nuevoform = new Intent(Opcion12.this,
							Opcion13.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				}
			}
		});

		comprar.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Exactly one of the two ifs runs for any score: 7 points or more gives the unlock
				// dialog, and fewer gives the notice.
				if (puntuacion > 6) {
					AlertDialog.Builder builder2 = new AlertDialog.Builder(
							Opcion12.this);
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
									acierto.start();

									SharedPreferences mispreferencias = getSharedPreferences(
											"PreferenciasUsuario", MODE_PRIVATE);
									SharedPreferences.Editor editor = mispreferencias
											.edit();
									editor.putString("nombre12", "co12");
									// Charges 7 points against the snapshot, for example 7 becomes
									// 0. It marks the question solved and bumps "intro", just as a
									// correct answer does.
									editor.putInt("pto", puntuacion - 7);
									editor.putInt("intro", intros + 1);
									editor.commit();

									Intent nuevoform = new Intent(
											Opcion12.this,
											Opcion12_acertada.class);
									startActivity(nuevoform);
									finish();
								}
							});
					AlertDialog dialog = builder2.create();
					dialog.show();
				}

				if (puntuacion < 7) {
					AlertDialog.Builder builder2 = new AlertDialog.Builder(
							Opcion12.this);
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
		// Pausing here and showing the play icon with contador at 0 keeps the next tap consistent
		// after the user returns.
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
	 * Same write as after a correct answer: solved flag, points plus one and "intro" plus one,
	 * committed synchronously.
	 */
	private void guardar() {
		SharedPreferences mispreferencias = getSharedPreferences(
				"PreferenciasUsuario", MODE_PRIVATE);
		SharedPreferences.Editor editor = mispreferencias.edit();
		editor.putString("nombre12", "co12");
		editor.putInt("pto", this.puntuacion + 1);
		editor.putInt("intro", this.intros + 1);
		editor.commit();
	}
	
	 /**
	  * Back goes to Menuniveles with the entrada2 and salida2 transition and finishes this screen.
	  */
	 public void onBackPressed() {
	   	Intent nuevoform = new Intent(Opcion12.this, Menuniveles.class);
	   	startActivity(nuevoform);
	   	overridePendingTransition(R.anim.entrada2, R.anim.salida2);
		finish();
	 }
}
