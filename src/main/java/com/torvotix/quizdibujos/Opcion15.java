/*
 * Runs the level 15 question screen. It shows the stored "pto" score and a banner ad, lets one
 * play button start and pause the level's clip, and checks the typed answer. A correct answer or a
 * confirmed purchase writes the level marker, a new score and a raised "intro" count to the
 * "PreferenciasUsuario" preferences, then opens Opcion15_acertada. The score and the count are
 * read once in onCreate, and both later writes are computed from those snapshots. The clip is
 * paused in onPause, and both players are released in onDestroy.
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

/**
 * Question screen for level 15, Doraemon. The user plays an audio clip and types the show's name,
 * or spends 7 points to unlock the answer.
 */
public class Opcion15 extends Activity{
	private EditText txtescribir;
	private ImageButton play;
	/**
	 * reproductor plays the level clip and acierto plays the success sound. Both are created in
	 * onCreate and released in onDestroy.
	 */
	private MediaPlayer reproductor,acierto;
	final private String pause_button="pause_button";
	final private String play_button="play_button";
	/**
	 * contador counts play taps and is back to 0 or 1 between taps. puntuacion and intros hold the
	 * "pto" and "intro" values read in onCreate and are not reloaded afterwards.
	 */
	private int contador=0,puntuacion,intros;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Quitar barra de titulo
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature above has to run before setContentView, because a window feature
		// cannot be requested once content has been added.
		setContentView(R.layout.activity_opcion1);
		
		TextView txtpto = (TextView)findViewById(R.id.txtpto);
		final ImageButton comprar = (ImageButton)findViewById(R.id.btncomprar);
		
		SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
		int pto=mispreferencias.getInt("pto", 0);
		// Missing keys default to 0, so a first run starts with no points and a zero count.
		intros=mispreferencias.getInt("intro", 0);
		
		puntuacion=pto;
		
		//Ponemos la puntuacion 
		txtpto.setText(pto +" "+ getResources().getString(R.string.puntos));		
				
		//INICIO ANUNCIOS
	    	AdView mAdView = (AdView) findViewById(R.id.adView);
	    	AdRequest adRequest =  new AdRequest.Builder().build();
	    	mAdView.loadAd(adRequest);
		//FIN ANUNCIOS
	    	
	    	final Button aceptar = (Button)findViewById(R.id.btnaceptar);
			Button siguiente = (Button)findViewById(R.id.btnsiguiente);
			play = (ImageButton)findViewById(R.id.btnplay);
		  	txtescribir = (EditText)findViewById(R.id.txtescribir);
		  	
	    	reproductor = MediaPlayer.create(this, R.raw.doraemon);
	    	acierto = MediaPlayer.create(this, R.raw.acierto);
	    	
	    	aceptar.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					//Recogemos los datos y los comparamos para validar la respuesta
					String nombre= txtescribir.getText().toString(). toLowerCase().replaceAll("\\s+"," ").trim();
                       // Lower-casing, collapsing whitespace runs to one space and trimming run
                       // first. NFD then splits each accented letter into its base letter plus a
                       // combining mark, and the next line drops every non-ASCII char, so "
                       // Doráemon " becomes "doraemon". Inner spaces are kept, so "dora emon" does
                       // not match.
                       nombre = Normalizer.normalize(nombre, Normalizer.Form.NFD);
					   nombre = nombre.replaceAll("[^\\p{ASCII}]", "");
					if (nombre.equals("doraemon")) {
						// The success sound starts before finish(), and onDestroy lets it play to
						// the end.
						acierto.start();
						// guardar commits the marker synchronously, before Opcion15_acertada is
						// started.
						guardar();
						
						//Vamos a como pantalla acertada
						Intent nuevoform= new Intent(Opcion15.this,Opcion15_acertada.class);
			            startActivity(nuevoform);
			            finish();
					}else{
						// A wrong answer keeps the typed text; it only shakes the field and shows
						// a short toast, and nothing is saved.
						Animation shake = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.shake);
						txtescribir.startAnimation(shake);
						Toast.makeText( getApplicationContext(),getResources().getString(R.string.no_es_correcto),Toast.LENGTH_SHORT).show();
			}}
		});
	    	
	    	reproductor.setOnCompletionListener(new OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					// When the clip ends, the icon and contador go back to the stopped state, so
					// the next tap counts as 1 and plays from the start.
					int res = getResources().getIdentifier(play_button, "drawable", getPackageName());			    			    	                
	            		
		            //seteamos el recurso
					play.setImageResource(res);		
					//Pausamos el sonido
					reproductor.pause();
					contador=0;
				}
			});
	        	
	        	//PLAY
	    	play.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					//Mostrar el boton de pause
					final int resId=getResources().getIdentifier(pause_button, "drawable", getPackageName());
					final int res = getResources().getIdentifier(play_button, "drawable", getPackageName());
		                
		                //Variable para cambiar el sonido
					contador=contador+1;
		                
		                // Odd taps (contador 1) show the pause icon and play from the beginning.
		                // Even taps (contador 2) pause and drop contador back to 0. Because of
		                // seekTo(0), a play after a pause restarts the clip instead of resuming
		                // it.
		                if(contador == 1){
		                	//Seteamos el resId
			                play.setImageResource(resId);
			                reproductor.seekTo(0);
			                reproductor.start();
		                }
		                if (contador == 2) {
			                //seteamos el recurso
							play.setImageResource(res);
							//Pausamos el sonido
							reproductor.pause();
							contador=contador-2;
		                }
				}
			});
	    	
	  
	    	
    	siguiente.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				
				//Iniciamos el intent			
				SharedPreferences sharedPreferences = getSharedPreferences ("PreferenciasUsuario", Context.MODE_PRIVATE);
				// "nombre16" holds "co16" once level 16 is solved or bought, so next goes to its
				// answer screen instead of the question.
				String co16 =sharedPreferences.getString("nombre16","");
				if(co16.equals("co16")){
				Intent nuevoform= new Intent(Opcion15.this,Opcion16_acertada.class);
	            startActivity(nuevoform);
	            finish();
	            // finish() removes this question from the back stack, and
	            // overridePendingTransition applies the slide animation to the switch; the other
	            // branch does the same.
	            overridePendingTransition(R.anim.entrada , R.anim.salida );
				}else{
				Intent nuevoform= new Intent(Opcion15.this,Opcion16.class);
	            startActivity(nuevoform);
	            finish();
	            overridePendingTransition(R.anim.entrada , R.anim.salida );
				}
			}
		});			

    	
    	//Comprar la respuesta
    	comprar.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				// The two checks cover every score, so exactly one dialog opens: above 6 offers
				// the unlock, and below 7 shows a warning. With exactly 7 points the purchase
				// leaves "pto" at 0.
				if (puntuacion >6){
					AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion15.this);
					// The dialog is not cancelable, so only its buttons close it; the empty "no"
					// listener just lets the dialog dismiss.
					builder2.setCancelable(false);
					builder2.setTitle(getResources().getString(R.string.desbloquear1));
					builder2.setMessage(getResources().getString(R.string.desbloquear2));
					builder2.setNegativeButton(getResources().getString(R.string.no),new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
					builder2.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							acierto.start();
							//guardamos la puntuacion
							SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario",Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = mispreferencias.edit();
							// Same keys as guardar: "nombre15" marks the level done and "intro"
							// counts solves and purchases.
							editor.putString("nombre15", "co15");
							// Example: a stored score of 10 becomes 3. puntuacion itself is not
							// changed, because the screen finishes right after.
							editor.putInt("pto", puntuacion - 7);
							editor.putInt("intro", intros + 1);
							// commit writes synchronously, so the unlock is stored before the
							// answer screen opens.
							editor.commit();
							
							//Vamos a como pantalla acertada
							Intent nuevoform= new Intent(Opcion15.this,Opcion15_acertada.class);
				            startActivity(nuevoform);
				            finish();
						}
					});
					AlertDialog dialog = builder2.create();
					dialog.show();
				
				}
				if (puntuacion < 7){
				// Reached when puntuacion is 6 or less; this dialog only informs the user and
				// changes nothing.
				AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion15.this);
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
		// Pausing stops the clip when the screen leaves the foreground. Resetting the icon and
		// contador makes the next tap restart the clip from the beginning.
		reproductor.pause();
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
	
	/**
	 * Called only after a correct answer. Its values come from the onCreate snapshots, so with
	 * "pto" 5 and "intro" 2 it stores 6 and 3.
	 */
	private void guardar(){
		SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mispreferencias.edit();
		editor.putString("nombre15", "co15");
		// A correct answer adds one point and raises "intro" by one.
		editor.putInt("pto", puntuacion + 1);
		editor.putInt("intro", intros + 1);
		editor.commit();
	}
	
	@Override
	public void onBackPressed(){
    	// Back returns to the Menuniveles level list rather than the previous screen, and finish()
    	// drops this question from the stack.
    	Intent nuevoform= new Intent(Opcion15.this,Menuniveles.class);
        startActivity(nuevoform);
        overridePendingTransition(R.anim.entrada2 , R.anim.salida2);
			finish();
    }

}
