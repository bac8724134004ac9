/*
 * Runs one level of a guess-the-title quiz. It plays an audio clip chosen by the app language and
 * the "castellano" preference, then checks the title the player types. Points ("pto"), the solved
 * count ("intro") and the solved flag "nombre8" live in the "PreferenciasUsuario" preferences.
 * They are read into fields once in onCreate, so every later write adds to or subtracts from those
 * starting values. A right answer, or spending 7 points through the unlock dialog, stores the flag
 * and opens Opcion8_acertada. The next button opens level 9 in its solved or unsolved form,
 * depending on "nombre9".
 */
package com.torvotix.quizdibujos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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

public class Opcion8 extends Activity {
	private final String pause_button = "pause_button";
	private final String play_button = "play_button";
	/**
	 * Solved count as read in onCreate; guardar and the unlock dialog both store this value plus
	 * one.
	 */
	private int intros;
	/**
	 * Points as read in onCreate; nothing on this screen updates it afterwards, so the reward and
	 * the cost are both computed from the starting value.
	 */
	private int puntuacion;
	private MediaPlayer reproductor;
	private MediaPlayer acierto;
	private ImageButton play;
	private EditText txtescribir;
	/**
	 * Tap counter for the play button: 0 means stopped or paused, 1 means playing, and reaching 2
	 * pauses and drops back to 0.
	 */
	private int contador = 0;


	@Override 
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_opcion1);
		
		TextView txtpto = (TextView)findViewById(R.id.txtpto);
		ImageButton comprar = (ImageButton)findViewById(R.id.btncomprar);
		SharedPreferences mispreferencias = getSharedPreferences
				("PreferenciasUsuario", Context.MODE_PRIVATE);
		int pto = mispreferencias.getInt("pto", 0);
		intros = mispreferencias.getInt("intro", 0);
		puntuacion = pto;
		txtpto.setText(pto+" "+getResources().getString(R.string.puntos));
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
		
		Button aceptar = (Button)findViewById(R.id.btnaceptar);
		Button siguiente = (Button)findViewById(R.id.btnsiguiente);
		
		// Defaults to true, so with no stored choice a Spanish-language install gets the first
		// clip below.
		boolean castellano = mispreferencias.getBoolean("castellano", true);
		play = (ImageButton)findViewById(R.id.btnplay);
		txtescribir = (EditText)findViewById(R.id.txtescribir);
		
		
		String idioma = getResources().getString(R.string.idioma);
		
		// The "es" language picks between the plain clip and the _lat clip by the preference, and
		// "en" always gets the _en clip.
		if (idioma.equals("es") && castellano){
			reproductor = MediaPlayer.create(this, R.raw.detective_conan);
		}else if (idioma.equals("es") && !castellano){
			reproductor = MediaPlayer.create(this, R.raw.detective_conan_lat);
		}else if (idioma.equals("en")){
			reproductor = MediaPlayer.create(this, R.raw.detective_conan_en);
		}
		
		// Sound for a right answer or an unlock; it outlives the activity when it is still playing
		// in onDestroy.
		acierto = MediaPlayer.create(this, R.raw.acierto);
		
		
		aceptar.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Lowercases, collapses each run of whitespace to one space and trims; for example
				// "  Detective   Conán " becomes "detective conán".
				String nombre = txtescribir.getText().toString().toLowerCase().replaceAll("\\s+", " ").trim();
				// NFD splits accented letters into a base letter plus a combining mark, and the
				// non-ASCII filter drops the mark, so "detective conán" becomes "detective conan".
				nombre = Normalizer.normalize(nombre, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", ""); 				
				if (nombre.equals("detective conan")){
					acierto.start();
					guardar();
					Intent nuevoform = new Intent(Opcion8.this,Opcion8_acertada.class);
					startActivity(nuevoform);
					finish();				
				}else if (nombre.endsWith("conan") || nombre.startsWith("detective")){
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.casi), Toast.LENGTH_SHORT).show();
				}else{

					Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
					txtescribir.startAnimation(shake);
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_es_correcto), Toast.LENGTH_SHORT).show();

				}
			}
		});
		
		// When the clip ends, the icon and counter are reset, so the next tap counts as the first
		// and restarts from the beginning.
		reproductor.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				int res = getResources().getIdentifier(play_button, "drawable", getPackageName());;
				play.setImageResource(res);
				reproductor.pause();
				contador=0;
			}
		});

		play.setOnClickListener(new OnClickListener() {

			// First tap plays from the start, second tap pauses
			public void onClick(View v) {
				int res1 = getResources().getIdentifier(pause_button, "drawable", getPackageName());
				int res2 = getResources().getIdentifier(play_button, "drawable", getPackageName());
				
				// Trace: the first tap takes contador to 1 and plays from 0 ms; the second takes
				// it to 2, pauses and returns it to 0. Playback therefore never resumes mid-clip.
				contador=contador+1;
				if (contador==1){
					play.setImageResource(res1);
					reproductor.seekTo(0);
					reproductor.start();

				}
				if (contador==2){
					play.setImageResource(res2);
					reproductor.pause();
					contador=contador-2;
				}
			}	
			
		});
		
		siguiente.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				SharedPreferences mispreferencias = getSharedPreferences
						("PreferenciasUsuario", Context.MODE_PRIVATE);
				// "nombre9" holds "co9" once level 9 is solved; the empty default sends the player
				// to the unsolved screen.
				String escrito = mispreferencias.getString("nombre9", "");
				if (escrito.equals("co9")){
					Intent nuevoform = new Intent(Opcion8.this,Opcion9_acertada.class);
					startActivity(nuevoform);	
					finish();
					overridePendingTransition (R.anim.entrada,R.anim.salida);
				}else{
					Intent nuevoform = new Intent(Opcion8.this,Opcion9.class);
					startActivity(nuevoform);	
					finish();
					overridePendingTransition (R.anim.entrada,R.anim.salida);
				}
			}
		});
		
		
		
		
		comprar.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// The checks above 6 and below 7 cover every int, so each tap shows exactly one of
				// the two dialogs.
				if(puntuacion>6){

					Builder builder2 = new AlertDialog.Builder(
							Opcion8.this);
					builder2.setCancelable(false);
					builder2.setTitle(getResources().getString(R.string.desbloquear1));
					builder2.setMessage(getResources().getString(R.string.desbloquear2));
					builder2.setNegativeButton(getResources().getString(R.string.no),
							new DialogInterface.OnClickListener() {
								// Declining does nothing beyond closing the dialog.
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					builder2.setPositiveButton(getResources().getString(R.string.si),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									acierto.start();
							        SharedPreferences mispreferencias = getSharedPreferences
							                ("PreferenciasUsuario", Context.MODE_PRIVATE);
									Editor editor = mispreferencias.edit();
									editor.putString("nombre8", "co8"); 
									// Unlocking costs 7 points; for example 9 points are stored as
									// 2.
									editor.putInt("pto", puntuacion-7);
									editor.putInt("intro", intros+1);
									editor.commit();

									
									Intent nuevoform = new Intent(Opcion8.this,Opcion8_acertada.class);
									startActivity(nuevoform);	
									finish();
							}
					});
					AlertDialog dialog = builder2.create();
					dialog.show();
				}
				if(puntuacion<7){

					Builder builder2 = new AlertDialog.Builder(
							Opcion8.this);
					builder2.setCancelable(false);
					builder2.setTitle(getResources().getString(R.string.aviso));
					builder2.setMessage(getResources().getString(R.string.aviso2));
					builder2.setPositiveButton(getResources().getString(R.string.ok),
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
	
	/**
	 * Pausing stops the clip and resets the icon and counter, so after returning, a tap restarts
	 * the clip from the start.
	 */
	protected void onPause(){
		super.onPause();
		reproductor.pause();
		play.setImageResource(getResources().getIdentifier(play_button, "drawable", getPackageName()));
		contador = 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The clip player is always released here; acierto is handled separately below.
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
	 * Awards one point and marks level 8 solved; for example 4 points are stored as 5. commit
	 * writes synchronously before the caller finishes the activity.
	 */
	private void guardar() {
	        SharedPreferences mispreferencias = getSharedPreferences
	                ("PreferenciasUsuario", Context.MODE_PRIVATE);
			Editor editor = mispreferencias.edit();
			editor.putString("nombre8", "co8"); 
			editor.putInt("pto", puntuacion+1);
			editor.putInt("intro", intros+1);
			editor.commit();
		}

	/**
	 * Back returns to Menuniveles with the reverse transition pair instead of popping the back
	 * stack.
	 */
	public void onBackPressed() {
		Intent nuevoform = new Intent(Opcion8.this,Menuniveles.class);
		startActivity(nuevoform);
		overridePendingTransition(R.anim.entrada2,R.anim.salida2);
		finish();
	}
	

}
