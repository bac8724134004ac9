/*
 * Runs one quiz question: the player plays an audio clip, types its title, and either solves the
 * question or moves on. Points and progress are kept in the "PreferenciasUsuario" preferences:
 * "pto" holds points, "intro2" counts solved questions, and "nombre21" is set to "co21" once this
 * question is solved. onCreate reads the points once, shows them, and wires every button. A right
 * answer, or buying the answer for 7 points, writes these values and opens Opcion21_acertada. The
 * next button opens question 22's solved screen or its question screen, depending on its marker.
 */
package com.torvotix.quizdibujos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class Opcion21 extends Activity{
	private EditText txtescribir;
	private MediaPlayer reproductor,acierto;
	private ImageButton play;
	/**
	 * Drawable names for the play button icon, resolved at run time with getIdentifier.
	 */
	private final String pause_button="pause_button",play_button="play_button";
	/**
	 * Read once in onCreate; guardar and the buy dialog write values computed from these copies,
	 * not from a fresh read.
	 */
	private int puntuacion,intros2;
	/**
	 * Play button state: 0 means idle and 1 means playing; a second press pauses and brings it
	 * back to 0.
	 */
	private int contador=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Same layout as Opcion22; only the clip and the accepted answers differ.
		setContentView(R.layout.activity_opcion1);
		
		TextView txtpto=(TextView)findViewById(R.id.txtpto);
		ImageButton comprar=(ImageButton)findViewById(R.id.btncomprar);
		
		SharedPreferences mispreferencias=getSharedPreferences("PreferenciasUsuario",Context.MODE_PRIVATE);
		// Both counters default to 0 when the keys have never been written.
		int pto=mispreferencias.getInt("pto",0);
		intros2=mispreferencias.getInt("intro2",0);
		
		puntuacion=pto;
		txtpto.setText(pto+" "+getResources().getString(R.string.puntos));
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		Button aceptar=(Button)findViewById(R.id.btnaceptar);
		Button siguiente=(Button)findViewById(R.id.btnsiguiente);
		play=(ImageButton)findViewById(R.id.btnplay);
		txtescribir=(EditText)findViewById(R.id.txtescribir);
		
		reproductor=MediaPlayer.create(this, R.raw.george_de_la_jungla);
		acierto=MediaPlayer.create(this, R.raw.acierto);

		aceptar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Lower-cases the text, collapses whitespace runs into single spaces, and trims
				// the ends, so "  A   B " becomes "a b".
				String nombre = txtescribir.getText().toString().toLowerCase().replaceAll("\\s+", " ").trim();
				// NFD splits an accented letter into a base letter plus a combining mark, and
				// removing non-ASCII drops the mark, so "é" becomes "e".
				nombre = Normalizer.normalize(nombre, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
				// Either of two spellings of the title is accepted.
				if(nombre.equals("george de la jungla") || nombre.equals("george of the jungle")){
					// The sound keeps playing after finish(); onDestroy delays its release until
					// it ends.
					acierto.start();
					// Saved before the solved screen opens; commit writes synchronously, so later
					// screens read the new values.
					guardar();
					Intent nuevoform=new Intent(Opcion21.this,Opcion21_acertada.class);
					startActivity(nuevoform);
					finish();
				}else{
					// Near miss: text that starts with the first word or ends with the last word
					// gets the "casi" toast, without the shake.
					if(nombre.endsWith("jungla") || nombre.endsWith("jungle") || nombre.startsWith("george")){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.casi), Toast.LENGTH_SHORT).show();
					}else{
						Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
						txtescribir.startAnimation(shake);
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_es_correcto), Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		
		// At the end of the clip, the icon and contador go back to idle, so the next press starts
		// the clip again.
		reproductor.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				int res=getResources().getIdentifier(play_button, "drawable", getPackageName());
				play.setImageResource(res);
				reproductor.pause();
				contador=0;
			}
		});
		
		play.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {	
				int resId=getResources().getIdentifier(pause_button, "drawable", getPackageName());
				int res=getResources().getIdentifier(play_button, "drawable", getPackageName());
				// Press 1 takes contador from 0 to 1 and plays the clip from the start. Press 2
				// takes it to 2, pauses, and sets it back to 0. Because of seekTo(0), pressing
				// play again after a pause always restarts the clip.
				contador++;
				if(contador==1){
					play.setImageResource(resId);
					reproductor.seekTo(0);
					reproductor.start();	
				}
				if(contador==2){
					play.setImageResource(res);
					reproductor.pause();					
					contador=contador-2;
				}
			}
		});
		
		siguiente.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences mispreferencias=getSharedPreferences("PreferenciasUsuario",Context.MODE_PRIVATE);
				String nombre22=mispreferencias.getString("nombre22","");			
				// "co22" under "nombre22" marks question 22 as solved; the default "" sends the
				// player to its question screen.
				if(nombre22.equals("co22")){
					Intent nuevoform=new Intent(Opcion21.this,Opcion22_acertada.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada,R.anim.salida);
				}else{
					Intent nuevoform=new Intent(Opcion21.this,Opcion22.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada,R.anim.salida);
				}
			}
		});
		
		comprar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Buying costs 7 points. The conditions >6 and <7 cover every int, so exactly one
				// of the two dialogs is shown.
				if(puntuacion>6){
					AlertDialog.Builder builder2=new AlertDialog.Builder(Opcion21.this);
					// Not cancelable, so the dialog closes only through its buttons.
					builder2.setCancelable(false);
					builder2.setTitle(getResources().getString(R.string.desbloquear1));
					builder2.setMessage(getResources().getString(R.string.desbloquear2));
					builder2.setNegativeButton(getResources().getString(R.string.no),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					
					builder2.setPositiveButton(getResources().getString(R.string.si),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							acierto.start();
							SharedPreferences mispreferencias=getSharedPreferences("PreferenciasUsuario",Context.MODE_PRIVATE);
							SharedPreferences.Editor editor=mispreferencias.edit();
							editor.putString("nombre21","co21");
							// Deducts the price, so 9 points become 2, and marks the question
							// solved just as guardar does.
							editor.putInt("pto",puntuacion-7);
							editor.putInt("intro2",intros2+1);						
							editor.commit();	
							
							Intent nuevoform=new Intent(Opcion21.this,Opcion21_acertada.class);
							startActivity(nuevoform);
							finish();
						}
					});
					 
					AlertDialog dialog=builder2.create();
					dialog.show();

				}
				
				// With fewer than 7 points, only a warning with an OK button is shown.
				if(puntuacion<7){
					AlertDialog.Builder builder2=new AlertDialog.Builder(Opcion21.this);
					builder2.setCancelable(false);
					builder2.setTitle(getResources().getString(R.string.aviso));
					builder2.setMessage(getResources().getString(R.string.aviso2));
					builder2.setPositiveButton(getResources().getString(R.string.ok),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					 
					AlertDialog dialog=builder2.create();
					dialog.show();
				}
			}
		});	
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Stop the clip when the screen loses focus; the play icon and contador are reset
		// with it.
		reproductor.pause();
		play.setImageResource(getResources().getIdentifier(play_button, "drawable", getPackageName()));
		contador=0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The clip is always released here, because it is never handed to another screen.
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
	 * Marks the question solved, adds one point and counts one more solved question; for example,
	 * pto 4 becomes 5.
	 */
	private void guardar(){//guardar info
		SharedPreferences mispreferencias=getSharedPreferences("PreferenciasUsuario",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=mispreferencias.edit();
		editor.putString("nombre21","co21");
		editor.putInt("pto",puntuacion+1);
		editor.putInt("intro2",intros2+1);		
		editor.commit();	
	}
	@Override
	public void onBackPressed() {//boton de atras
		// Back always goes to the level menu and finishes this screen, instead of returning to
		// whatever is on the back stack.
		Intent nuevoform=new Intent(Opcion21.this,Menuniveles2.class);
		startActivity(nuevoform);
		overridePendingTransition(R.anim.entrada2,R.anim.salida2);
		finish();
	}
}
