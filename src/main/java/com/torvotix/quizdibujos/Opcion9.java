/*
 * Runs quiz level 9. A single audio clip plays for every language, and the typed title is accepted
 * in Spanish or English forms. Points ("pto") and the solved count ("intro") are read from
 * "PreferenciasUsuario" once in onCreate. A right answer adds to them, and the unlock dialog
 * subtracts 7 points. Both paths store "co9" under "nombre9", which the level 8 screens check, and
 * then open Opcion9_acertada. The next button opens level 10 in its solved or unsolved form,
 * depending on "nombre10". The play button is a two-state toggle driven by contador, which is
 * reset on completion and on pause.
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

public class Opcion9 extends Activity {
	private final String pause_button = "pause_button";
	private final String play_button = "play_button";
	/**
	 * Solved count from onCreate; each write stores it plus one.
	 */
	private int intros;
	/**
	 * Points from onCreate; never refreshed here, so both the +1 reward and the -7 cost start from
	 * this value.
	 */
	private int puntuacion;
	private MediaPlayer reproductor;
	private MediaPlayer acierto;
	private ImageButton play;
	private EditText txtescribir;
	/**
	 * Play tap counter: 0 stopped, 1 playing; it wraps back to 0 after the pausing tap.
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

		play = (ImageButton)findViewById(R.id.btnplay);
		txtescribir = (EditText)findViewById(R.id.txtescribir);
		
		// Unlike level 8, neither the language nor the "castellano" preference is read, so the
		// same clip always plays.
		reproductor = MediaPlayer.create(this, R.raw.el_laboratorio_de_dexter);
				
		acierto = MediaPlayer.create(this, R.raw.acierto);
		
		
		aceptar.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Lowercases, collapses whitespace and trims; for example "Dexter's  Laboratory "
				// becomes "dexter's laboratory".
				String nombre = txtescribir.getText().toString().toLowerCase().replaceAll("\\s+", " ").trim();
				// Strips accents by NFD decomposition and non-ASCII removal. The apostrophe is
				// ASCII and survives, which is why the accepted list has forms both with and
				// without it.
				nombre = Normalizer.normalize(nombre, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", ""); 				

				// Four exact titles are accepted: two Spanish and two English.
				if (nombre.equals("el laboratorio de dexter") || nombre.equals("laboratorio de dexter") || nombre.equals("dexter's laboratory")|| nombre.equals("dexters laboratory")){
					// The sound starts before finish; onDestroy lets it play to the end.
					acierto.start();
					guardar();
					Intent nuevoform = new Intent(Opcion9.this,Opcion9_acertada.class);
					startActivity(nuevoform);	
					finish();				
				}else if (nombre.endsWith("laboratory") || nombre.endsWith("laboratorio") || nombre.startsWith("dexter")){
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.casi), Toast.LENGTH_SHORT).show();
				}else{
					Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
					txtescribir.startAnimation(shake);
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_es_correcto), Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// At the end of the clip, the icon and counter reset so the next tap starts over.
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
				
				// The first tap makes contador 1, seeks to 0 and plays; the second makes it 2,
				// pauses and subtracts 2 back to 0.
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
				// "co10" under "nombre10" marks level 10 solved; the empty default opens its quiz
				// screen.
				String escrito = mispreferencias.getString("nombre10", "");
				if (escrito.equals("co10")){
					Intent nuevoform = new Intent(Opcion9.this,Opcion10_acertada.class);
					startActivity(nuevoform);	
					finish();
					overridePendingTransition (R.anim.entrada,R.anim.salida);
				}else{
					Intent nuevoform = new Intent(Opcion9.this,Opcion10.class);
					startActivity(nuevoform);	
					finish();
					overridePendingTransition (R.anim.entrada,R.anim.salida);
				}
			}
		});
		
		
		
		
		comprar.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Above 6 asks to confirm spending 7 points. Below 7 only shows a notice, so
				// exactly one dialog appears.
				if(puntuacion>6){

					Builder builder2 = new AlertDialog.Builder(
							Opcion9.this);
					builder2.setCancelable(false);
					builder2.setTitle(getResources().getString(R.string.desbloquear1));
					builder2.setMessage(getResources().getString(R.string.desbloquear2));
					builder2.setNegativeButton(getResources().getString(R.string.no),
							new DialogInterface.OnClickListener() {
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
									editor.putString("nombre9", "co9"); 
									// The cost is 7 points; for example 7 points are stored as 0.
									editor.putInt("pto", puntuacion-7);
									editor.putInt("intro", intros+1);
									editor.commit();

									
									Intent nuevoform = new Intent(Opcion9.this,Opcion9_acertada.class);
									startActivity(nuevoform);	
									finish();
							}
					});
					AlertDialog dialog = builder2.create();
					dialog.show();
				}
				if(puntuacion<7){

					Builder builder2 = new AlertDialog.Builder(
							Opcion9.this);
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
	 * Stops the clip and resets the toggle, so returning needs a fresh tap that restarts from the
	 * beginning.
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
		// The clip player is released unconditionally; the answer sound is released now or when it
		// finishes.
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
	 * Marks level 9 solved and adds one point and one solve; for example 0 points become 1.
	 */
	private void guardar() {
	        SharedPreferences mispreferencias = getSharedPreferences
	                ("PreferenciasUsuario", Context.MODE_PRIVATE);
			Editor editor = mispreferencias.edit();
			editor.putString("nombre9", "co9"); 
			editor.putInt("pto", puntuacion+1);
			editor.putInt("intro", intros+1);
			editor.commit();
		}

	/**
	 * Back goes to the level menu with the reverse transition and finishes this screen.
	 */
	public void onBackPressed() {
		Intent nuevoform = new Intent(Opcion9.this,Menuniveles.class);
		startActivity(nuevoform);
		overridePendingTransition(R.anim.entrada2,R.anim.salida2);
		finish();
	}
	

}
