/*
 * Asks the player to type the name of the drawing for question 26 and checks it against accepted
 * answers after normalizing case, spaces and accents. A right answer plays a sound and saves a
 * solved flag, one more point and one more solve in "PreferenciasUsuario", then opens the answer
 * screen; the buy button trades seven points for the same flag. The play button toggles a song
 * clip, and contador, the completion listener and onPause keep the icon and counter in step.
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
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.View;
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

public class Opcion26 extends Activity {

	/**
	 * Points are read from "pto" once in onCreate; guardar and the buy dialog write values derived
	 * from this copy rather than rereading the store.
	 */
	private int puntuacion;
	private int intros2;
	private MediaPlayer reproductor;
	private MediaPlayer acierto;
	private final String pause_button = "pause_button";
	private final String play_button = "play_button";
	private ImageButton play;
	/**
	 * Counts presses since the clip was last stopped: 1 means it is playing, and 2 triggers a
	 * pause and returns the counter to 0.
	 */
	private int contador = 0;
	private EditText txtescribir;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_opcion1);
		TextView txtpto = (TextView)this.findViewById(R.id.txtpto);
		ImageButton comprar = (ImageButton)this.findViewById(R.id.btncomprar);
		SharedPreferences misPreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
		int pto = misPreferencias.getInt("pto", 0);
		intros2 = misPreferencias.getInt("intro2", 0);
		puntuacion = pto;
		txtpto.setText(pto + " " + getResources().getString(R.string.puntos));
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		Button aceptar = (Button)this.findViewById(R.id.btnaceptar);
		Button siguiente = (Button)this.findViewById(R.id.btnsiguiente);
		play = (ImageButton)this.findViewById(R.id.btnplay);
		txtescribir = (EditText)this.findViewById(R.id.txtescribir);
		reproductor = MediaPlayer.create(Opcion26.this, R.raw.la_banda_del_patio);
		acierto = MediaPlayer.create(this, R.raw.acierto);
		aceptar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { 
				// Lowercasing, turning each run of whitespace into one space and trimming turns "
				// La   Banda " into "la banda".
				String nombre = txtescribir.getText().toString().toLowerCase().replaceAll("\\s+", " ").trim();
				// NFD splits an accented letter into its base letter plus a combining mark, and
				// dropping non-ASCII characters removes the mark, so "patío" becomes "patio".
				nombre = Normalizer.normalize(nombre, java.text.Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", ""); // Para quitar los acentos
				// Three spellings are accepted; on a match the sound starts, the progress is saved
				// and this screen is replaced by the answer screen.
				if (nombre.equals("la banda del patio") || nombre.equals("recess") || nombre.equals("recreo")){
					acierto.start();
					guardar();
					Intent nuevoform = new Intent (Opcion26.this, Opcion26_acertada.class);
					startActivity(nuevoform);
					finish();
				}else if (nombre.endsWith("patio") || nombre.startsWith("la")){
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.casi), Toast.LENGTH_SHORT).show();
				}else{
					Animation shake = AnimationUtils.loadAnimation(Opcion26.this.getApplicationContext(), R.anim.shake);
					txtescribir.startAnimation(shake);
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_es_correcto), Toast.LENGTH_SHORT).show();
				}
			}
		});
		// When the clip ends, the icon goes back to play and contador to 0, so the next press
		// restarts the clip rather than counting as a pause.
		reproductor.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				int res = getResources().getIdentifier(play_button, "drawable", getPackageName());
				play.setImageResource(res);
				reproductor.pause();
				contador = 0;
			}
		});
		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { 
				int resId = getResources().getIdentifier(pause_button, "drawable", getPackageName());
				int res = getResources().getIdentifier(play_button, "drawable", getPackageName());
				contador++;
				// The first press seeks to 0 before starting, so every play begins at the start of
				// the clip.
				if (contador == 1){
					play.setImageResource(resId);
					reproductor.seekTo(0);
					reproductor.start();
				}
				if (contador == 2){
					play.setImageResource(res);
					reproductor.pause();
					contador = contador-2;
				}
			}
		});	
		siguiente.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { 
				SharedPreferences misPreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
				// A stored "co27" under "nombre27" means question 27 is already done, so its
				// answer screen opens instead of the question.
				if (misPreferencias.getString("nombre27", "").equals("co27")){
					Intent nuevoform = new Intent (Opcion26.this, Opcion27_acertada.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				}else{
					Intent nuevoform = new Intent (Opcion26.this, Opcion27.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				}			
			}
		});
		comprar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Buying costs 7 points, so at least 7 are needed; with 10 points, confirming
				// stores 3. Because puntuacion is an int, this test and the one below are
				// exclusive and exactly one dialog appears.
				if (puntuacion > 6){
					AlertDialog.Builder builder = new AlertDialog.Builder(Opcion26.this);
					builder.setCancelable(false);
					builder.setTitle(getResources().getString(R.string.desbloquear1));
					builder.setMessage(getResources().getString(R.string.desbloquear2));
					// setCancelable(false) leaves the two buttons as the only way out; "no" just
					// closes the dialog.
					builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					builder.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							acierto.start();
							SharedPreferences misPreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
							Editor editor = misPreferencias.edit();
							editor.putString("nombre26","co26");
							editor.putInt("pto", puntuacion-7);
							editor.putInt("intro2", intros2+1);
							// commit writes synchronously, so the flag and new totals are stored
							// before the answer screen starts.
							editor.commit();
							Intent nuevoform = new Intent (Opcion26.this, Opcion26_acertada.class);
							startActivity(nuevoform);
							finish();
						}
					});
					AlertDialog dialog = builder.create();
					dialog.show();		
				}
				// With fewer than 7 points, only a notice with an OK button is shown and nothing
				// is stored.
				if (puntuacion < 7){
					AlertDialog.Builder builder = new AlertDialog.Builder(Opcion26.this);
					builder.setCancelable(false);
					builder.setTitle(getResources().getString(R.string.aviso));
					builder.setMessage(getResources().getString(R.string.aviso2));
					builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					AlertDialog dialog = builder.create();
					dialog.show();		
				}	
			}
		});		
	}
	protected void onPause(){
		super.onPause();
		// Pauses the song when the screen leaves the foreground. contador and the icon are reset,
		// so the next press plays.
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
	 * Records a solve: it writes the "co26" flag checked by the next buttons, adds one point and
	 * raises the solve count by one, all in a synchronous commit.
	 */
	private void guardar(){
		SharedPreferences misPreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
		Editor editor = misPreferencias.edit();
		editor.putString("nombre26","co26");
		editor.putInt("pto", puntuacion+1);
		editor.putInt("intro2", intros2+1);
		editor.commit();
	}
	public void onBackPressed() {
		Intent nuevoform = new Intent (Opcion26.this, Menuniveles2.class);
		startActivity(nuevoform);
		overridePendingTransition(R.anim.entrada2, R.anim.salida2);
		finish();
	}
}
