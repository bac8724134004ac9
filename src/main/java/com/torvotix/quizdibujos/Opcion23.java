/*
 * Runs quiz level 23: the player hears a sound clip, types the answer and, on a match, gains a
 * point and moves to the solved screen. Progress lives in the "PreferenciasUsuario" preferences
 * under three keys: pto holds the points, intro2 is raised by one when the level is passed, and
 * nombre23 is what the other screens check to treat level 23 as solved. Points can also be spent
 * to unlock the level without answering. The stored values are read once in onCreate into
 * puntuacion and intros2, and every later write is derived from those copies.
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

public class Opcion23 extends Activity {
	private ImageButton play;
	/**
	 * Copy of pto taken in onCreate. Both guardar and the unlock dialog compute their writes from
	 * this value rather than reading the preferences again.
	 */
	private int puntuacion;
	private int intros2;
	private EditText txtescribir;
	private MediaPlayer reproductor;
	private MediaPlayer acierto;
	private final String pause_button ="pause_button";
	private final String play_button = "play_button";
	/**
	 * Counts play-button presses: 0 means stopped and 1 means playing. A second press pauses the
	 * clip and brings the count back to 0.
	 */
	private int contador=0;

	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_opcion1);
		TextView txtpto = (TextView) findViewById(R.id.txtpto);
		ImageButton comprar = (ImageButton) findViewById(R.id.btncomprar);

		 //**********************  Mostrar puntuacion**********************************
		 SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", MODE_PRIVATE);                 
		 int pto = mispreferencias.getInt("pto",0);
		 intros2 = mispreferencias.getInt("intro2",0);
		 puntuacion= pto;
		 txtpto.setText(pto + " "+ getResources().getString(R.string.puntos)); //muestra la puntuacion en la interfaz.
	    //******************   Anuncio google  ************************************
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		Button aceptar = (Button) findViewById(R.id.btnaceptar);
		Button siguiente = (Button) findViewById(R.id.btnsiguiente);
		play = (ImageButton) findViewById(R.id.btnplay);
		this.txtescribir = (EditText) findViewById(R.id.txtescribir);
		// Clip the level asks about; acierto is the success sound for a right or bought answer.
		// Both players are released in onDestroy.
		reproductor= MediaPlayer.create(this,R.raw.naruto);
		acierto = MediaPlayer.create(this,R.raw.acierto);
		
			
		aceptar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Lowercases the input, collapses each run of whitespace to one space and trims
				// the ends. Inner spaces are kept, so "naru to" still fails.
				String nombre=txtescribir.getText().toString().toLowerCase().replaceAll("\\s+"," ").trim();
			    String permitido = Normalizer.normalize(nombre, Normalizer.Form.NFD);
			    // NFD splits each accented letter into its base letter plus a combining mark, and
			    // this line drops the marks. So "Narutó" and " NARUTO " both end up as "naruto".
			    permitido = permitido.replaceAll("[^\\p{ASCII}]", "");
            if(permitido.equals("naruto")){
            
            	// The sound keeps playing after finish(); onDestroy defers releasing it until it
            	// ends.
            	acierto.start();
            	// commit writes synchronously, so the new score and nombre23 are stored before the
            	// solved screen opens.
            	guardar();									
            	Intent nuevoform = new Intent(Opcion23.this,Opcion23_acertada.class);
            	startActivity(nuevoform);
            	finish();
            }else{
            	
            	Animation shake = AnimationUtils.loadAnimation(Opcion23.this.getApplicationContext(), R.anim.shake);
            	txtescribir.startAnimation(shake);
            	Toast.makeText(Opcion23.this.getApplicationContext(), getResources().getString(R.string.no_es_correcto), Toast.LENGTH_SHORT).show();
			}
			
							
  }
		});
		
		// When the clip ends, the icon, the player and contador go back to the stopped state, so
		// the next press replays the clip from the start.
		reproductor.setOnCompletionListener(new OnCompletionListener() {//al acabar sonido
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				int res = getResources().getIdentifier(play_button, "drawable", getPackageName());
				play.setImageResource(res);
				reproductor.pause();
				contador=0;
				
			}
		});
		
		play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Icons are looked up by drawable name at run time.
				int resId = getResources().getIdentifier(pause_button, "drawable", getPackageName());
				int res = getResources().getIdentifier(play_button, "drawable", getPackageName());
				// Trace: on the first press contador becomes 1, the icon turns to pause and the
				// clip restarts from 0. On the second press contador becomes 2, so the clip
				// pauses, the icon returns to play and contador drops to 0. The next press
				// therefore restarts the clip instead of resuming it.
				contador=contador+1;
				
				if(contador== 1){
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
				SharedPreferences preferences = getSharedPreferences("PreferenciasUsuario", 
						Context.MODE_PRIVATE);
				// "co24" under "nombre24" marks level 24 as done, so its solved screen opens
				// directly; otherwise the level itself opens.
				String nuevo = preferences.getString("nombre24", "");
				if(nuevo.equals("co24")){
					Intent nuevoform = new Intent(Opcion23.this,Opcion24_acertada.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida );
				}else{
					Intent nuevoform = new Intent(Opcion23.this,Opcion24.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida );
				}
				
			}
		});
		
		comprar.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View view) {
				
				// Unlocking costs 7 points. This test is >6 and the one below is <7, so for any
				// score exactly one of the two dialogs opens.
				if(puntuacion>6){
					AlertDialog.Builder builder= new AlertDialog.Builder(Opcion23.this);
					builder.setCancelable(false);//para que no se cierre porq toqen fuera
					builder.setTitle(getResources().getString(R.string.desbloquear1));
					builder.setMessage(getResources().getString(R.string.desbloquear2));
					
					builder.setNegativeButton(getResources().getString(R.string.no),//cuando  pulsen no
						new DialogInterface.OnClickListener() {						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						
							
						}
					});
					
					builder.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									acierto.start();
									SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", MODE_PRIVATE);
						        	SharedPreferences.Editor editor = mispreferencias.edit();//recuperamos objeto para modificar entre activitys            
						            editor.putString("nombre23", "co23"); //clave - valor
						            // Example: with 10 points the store gets 3. No point is
						            // awarded here, but nombre23 and intro2 are set just as in
						            // guardar.
						            editor.putInt("pto", puntuacion-7);//les hace pagar los puntos
						            editor.putInt("intro2", intros2+1);
						            editor.commit(); //aqui se confirma la modificación en el varible de antes
						        	
						        	Intent nuevoform = new Intent(Opcion23.this,Opcion23_acertada.class);
									startActivity(nuevoform);
									finish();
									
								}
					});
					
					
					AlertDialog dialog=builder.create();
					dialog.show();
				}
				
				// Below 7 points only a notice appears, and its OK button just closes it.
				if(puntuacion<7){
					AlertDialog.Builder builder= new AlertDialog.Builder(Opcion23.this);
					builder.setCancelable(false);//para que no se cierre porq toqen fuera
					builder.setTitle(getResources().getString(R.string.aviso));
					builder.setMessage(getResources().getString(R.string.aviso2));
					
					
					builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									
						        	
									
								}
					});
					
					
					AlertDialog dialog=builder.create();
					dialog.show();
				}
				
				
			}
			
		});
		
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the clip when the screen leaves the foreground. The play icon and contador are
		// reset with it.
		reproductor.pause();
		// The play icon is restored so it matches the paused clip.
		play.setImageResource(getResources().getIdentifier(play_button, "drawable", getPackageName()));
		contador=0;
		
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
	//******************************METODO PARA GUARDAR**********************************************************
	private void guardar(){
		
		//******************************Instanciamos en la clase para recuperar preferencias********************************//
		SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", MODE_PRIVATE);
    	SharedPreferences.Editor editor = mispreferencias.edit();//recuperamos objeto para modificar entre activitys
            
		//******************************Guardar informacion opcion 23********************************//
        editor.putString("nombre23", "co23"); //clave - valor
        // Awards one point on top of the score read in onCreate, so a stored 5 becomes 6.
        editor.putInt("pto", puntuacion + 1);
        editor.putInt("intro2", intros2+1);
        editor.commit();
	}
public void onBackPressed(){
		// The back key opens the level menu with the reverse animations and closes this screen.
		Intent nuevoform = new Intent(Opcion23.this,Menuniveles2.class);
		startActivity(nuevoform);
		overridePendingTransition(R.anim.entrada2,R.anim.salida2);
		finish();
	}

}
