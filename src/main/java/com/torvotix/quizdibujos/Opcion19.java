/*
 * A single quiz level: the player types an answer, can play and pause a sound clip, can skip to
 * the next level, or can spend points to unlock this one. The score and progress live in the
 * "PreferenciasUsuario" preferences file. That file is read once in onCreate and rewritten by
 * guardar or by the purchase dialog. A right answer or a purchase marks the level with nombre19 =
 * co19 and then replaces this screen with Opcion19_acertada. The Siguiente button reads the
 * matching nombre20 entry to pick between Opcion20_acertada and Opcion20.
 */
package com.torvotix.quizdibujos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

public class Opcion19 extends Activity{
	
	private EditText txtescribir;
	private ImageButton play;
	/**
	 * Drawable names that are resolved at run time through getIdentifier. They swap the play
	 * button's icon between playing and paused.
	 */
	private final String pause_button = "pause_button";
	private final String play_button = "play_button";
    /**
     * Tap counter for the play button: 0 means stopped and 1 means playing. Completion, onPause
     * and the second tap all set it back to 0.
     */
    private int contador = 0;
    /**
     * Points read from "pto" in onCreate and never changed in memory afterwards. Both the reward
     * and the purchase write their new totals from this starting value.
     */
    private int puntuacion;
    /**
     * Value of "intro2" at creation, written back one higher when this level is solved or bought.
     */
    private int intros2;
    private MediaPlayer reproductor,acierto;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_opcion1);
		TextView txtpto = (TextView)findViewById(R.id.txtpto);
		ImageButton comprar = (ImageButton)findViewById(R.id.btncomprar);
		// The same preferences file is opened again inside the listeners and in guardar, so every
		// read and write goes to one store.
		SharedPreferences mispreferencias = getSharedPreferences ("PreferenciasUsuario", Context.MODE_PRIVATE);
		int pto = mispreferencias.getInt("pto", 0);
		intros2 = mispreferencias.getInt("intro2", 0);
		puntuacion = pto;
		txtpto.setText(pto + " " + getResources().getString(R.string.puntos));
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		Button aceptar = (Button)findViewById(R.id.btnaceptar);
		Button siguiente = (Button)findViewById(R.id.btnsiguiente);
		play = (ImageButton)findViewById(R.id.btnplay);
		txtescribir = (EditText) findViewById(R.id.txtescribir);
		// reproductor belongs to this screen and is released in onDestroy. acierto can keep
		// sounding after finish(), which onDestroy handles.
		reproductor = MediaPlayer.create(this,R.raw.asterix_y_obelix);
		acierto = MediaPlayer.create(this, R.raw.acierto);
		aceptar.setOnClickListener(new OnClickListener() {
			
			  // Cuando pulsamos el botón Aceptar
			@Override
		    public void onClick(View v) {
				// Lower-cases the input, turns any run of whitespace into one space, then trims
				// the ends. For example, "  Asterix   Y  " becomes "asterix y".
				String nombre = txtescribir.getText().toString().toLowerCase().replaceAll("\\s+", " ").trim();
				// NFD splits each accented letter into a base letter plus a combining mark. The
				// next line strips the non-ASCII marks, so "é" ends up as "e".
				nombre = Normalizer.normalize(nombre, Normalizer.Form.NFD);
				nombre = nombre.replaceAll("[^\\p{ASCII}]", "");
				// The check only passes if the normalised text exactly equals one of these three
				// strings, so extra words or punctuation fail.
				if (nombre.equals("asterix y obelix") || nombre.equals("asterix") || nombre.equals("the adventures of asterix")){
					// The sound is started before finish(), so it keeps playing while the next
					// screen opens.
					acierto.start();
					guardar();
	            	Intent nuevoform = new Intent(Opcion19.this, Opcion19_acertada.class);
	            	startActivity(nuevoform);
	            	finish();
				}
				else if (nombre.endsWith("obelix")){
					Toast message = Toast.makeText(getApplicationContext(), getResources().getString(R.string.casi), Toast.LENGTH_SHORT);
				    message.show();
				}
				else{
					// Wrong answer: shake the text field and show the no_es_correcto toast.
					// Nothing is saved.
					Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
					txtescribir.startAnimation(shake);
					Toast message = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_es_correcto), Toast.LENGTH_SHORT);
				    message.show();
				}
			}
		});        	
	        	
		// Cuando se acaba de reproducir el sonido
		reproductor.setOnCompletionListener(new OnCompletionListener() {			
					
			@Override
	        public void onCompletion(MediaPlayer mp) {
				// At the end of the clip, reset the icon and the counter, so the next tap counts
				// as a first tap and restarts playback.
				int res = getResources().getIdentifier(play_button, "drawable", getPackageName());
	            play.setImageResource(res);
	            reproductor.pause();
	            contador = 0;
			}
		});
					        	
	    // Cuando pulsamos el botón Play
		play.setOnClickListener(new OnClickListener() {					
					
			@Override
			public void onClick(View v) {
				int resId = getResources().getIdentifier(pause_button, "drawable", getPackageName());
				int res = getResources().getIdentifier(play_button, "drawable", getPackageName());
                // Trace: from 0 a tap makes 1, which shows the pause icon and starts playing. The
                // next tap makes 2, which pauses and subtracts 2 to return to 0. The second if
                // never sees the value the first one just set.
                contador  = contador + 1;
                if(contador == 1) {
                	play.setImageResource(resId);
                	// Seeking to 0 makes every start play from the beginning instead of resuming
                	// where it was paused.
                	reproductor.seekTo(0);
                	reproductor.start();
                }
                if(contador == 2) {
                	play.setImageResource(res);
                	reproductor.pause();
                	contador = contador - 2;
                }
            }
		});
						
		// Cuando pulsamos el botón Siguiente
		siguiente.setOnClickListener(new OnClickListener() {
							
			@Override
		    public void onClick(View v) {
				String nombre20;
				SharedPreferences mispreferencias = getSharedPreferences ("PreferenciasUsuario", Context.MODE_PRIVATE);
				nombre20 = mispreferencias.getString("nombre20", "");	
				// If the next level was already solved or bought, "nombre20" holds "co20" and the
				// player goes straight to its solved screen. Otherwise the unsolved level opens.
				if(nombre20.equals("co20")){
					Intent nuevoform = new Intent(Opcion19.this, Opcion20_acertada.class);
	            	startActivity(nuevoform);
	            	finish();
	            	overridePendingTransition(R.anim.entrada,R.anim.salida);
				}
				else{
					Intent nuevoform = new Intent(Opcion19.this, Opcion20.class);
	            	startActivity(nuevoform);
	            	finish();
	            	overridePendingTransition(R.anim.entrada,R.anim.salida);
				}
	        }
		});
		    
		comprar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Avisamos que si tiene puntos suficiene para la compra
				if (puntuacion > 6){
					AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion19.this);
					builder2.setCancelable(false);
					builder2.setTitle(getResources().getString(R.string.desbloquear1));
					builder2.setMessage(getResources().getString(R.string.desbloquear2));
					builder2.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {				
						}
					});
					builder2.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							acierto.start();
							SharedPreferences mispreferencias = getSharedPreferences ("PreferenciasUsuario", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = mispreferencias.edit();
							editor.putString("nombre19", "co19");
							// Deducts the price from the value loaded at creation. For example, 10
							// points are stored as 3.
							editor.putInt("pto", puntuacion - 7);
							editor.putInt("intro2", intros2 + 1);
							// commit writes synchronously, so the values are stored before the
							// solved screen starts.
							editor.commit();
			            	Intent nuevoform = new Intent(Opcion19.this, Opcion19_acertada.class);
			            	startActivity(nuevoform);
			            	finish();
						}
					});
					AlertDialog dialog = builder2.create();
					dialog.show();
				}
		        
				// Avisamos que no tiene puntos suficientes para la compra
				if(puntuacion < 7){
					AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion19.this);
					builder2.setCancelable(false);
					builder2.setTitle(getResources().getString(R.string.aviso));
					builder2.setMessage(getResources().getString(R.string.aviso2));
					builder2.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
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
		// Paramos el sonido											
		reproductor.pause();
		// Stop playback when the screen leaves the foreground, and return the icon and counter to
		// their idle state to match.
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

	private void guardar(){
		SharedPreferences mispreferencias = getSharedPreferences ("PreferenciasUsuario", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mispreferencias.edit();
		editor.putString("nombre19", "co19");
   		// A correct answer is worth one point. For example, 5 stored points become 6.
   		editor.putInt("pto", puntuacion + 1);
   		editor.putInt("intro2", intros2 + 1);
   		editor.commit();
	}
	
    @Override
    public void onBackPressed() {
    	// Back goes to the level menu and finishes this activity, so it is not left on the back
    	// stack.
    	Intent nuevoform = new Intent(Opcion19.this, Menuniveles2.class);
    	startActivity(nuevoform);
    	overridePendingTransition(R.anim.entrada2,R.anim.salida2);
    	finish();
    }
}
