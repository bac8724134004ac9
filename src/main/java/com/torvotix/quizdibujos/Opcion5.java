/*
 * Runs one quiz level. The user plays an audio clip, types a name, and the typed text is
 * normalized and compared with a fixed answer. A correct answer or a paid unlock writes the
 * level's solved marker, the updated points and the intro counter to the shared
 * "PreferenciasUsuario" preferences. It then replaces this screen with the solved screen. The play
 * button, the clip's completion listener and onPause all share the contador toggle and the button
 * image, and each of them resets both together. The next button opens the next level's solved or
 * unsolved screen, chosen by that level's stored marker.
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

public class Opcion5 extends Activity{
	
	private EditText txtescribir;
	/**
	 * Points snapshot read once in onCreate; every later write of "pto" is computed from this
	 * value, not from a fresh read of preferences.
	 */
	private int puntuacion;
	/**
	 * Counter read from the "intro" key in onCreate; it is written back plus one on a correct
	 * answer or an unlock.
	 */
	private int intros;
	private MediaPlayer reproductor;
	private MediaPlayer acierto;
    private ImageButton play;
	/**
	 * Drawable names resolved at run time with getIdentifier to swap the play button's image.
	 */
	private final String pause_button="pause_button";
	private final String play_button="play_button"; 
	/**
	 * Play-button state: 0 means stopped and 1 means playing. A second press pauses and brings it
	 * back to 0, and clip completion and onPause also reset it to 0.
	 */
	private int contador=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_opcion1);
		
		TextView txtpto=(TextView)findViewById(R.id.txtpto);
		ImageButton comprar=(ImageButton)findViewById(R.id.btncomprar);
		// Every handler that reads or writes progress uses this same preferences file name in
		// private mode, so they all see one store.
		SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
    	 int pto = mispreferencias.getInt("pto", 0);
    	 intros = mispreferencias.getInt("intro", 0);
		 puntuacion=pto;
		 txtpto.setText(pto+" "+getResources().getString(R.string.puntos));
		  // Look up the AdView as a resource and load a request.
		  AdView mAdView = (AdView) this.findViewById(R.id.adView);
		  AdRequest adRequest = new AdRequest.Builder().build();
		  mAdView.loadAd(adRequest);
		
		Button aceptar=(Button)findViewById(R.id.btnaceptar);
		Button siguiente=(Button)findViewById(R.id.btnsiguiente);
		play=(ImageButton)findViewById(R.id.btnplay);
		txtescribir=(EditText)findViewById(R.id.txtescribir);
		// Both players are created once per activity instance and released in onDestroy.
		reproductor=MediaPlayer.create(this, R.raw.pokemon);
		acierto=MediaPlayer.create(this, R.raw.acierto);
		
		aceptar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String nombre;
				nombre=txtescribir.getText().toString();
				// Worked example of the steps below: "  Árbol  Rojo " lowercases to "  árbol  rojo
				// ", whitespace runs collapse to single spaces, trim gives "árbol rojo", and
				// accent stripping gives "arbol rojo".
				nombre=nombre.toLowerCase();
				nombre=nombre.replaceAll("\\s+", " ");
				nombre=nombre.trim();
				// NFD has to run before the non-ASCII filter: it splits an accented letter into a
				// base letter plus a combining mark, so only the mark is removed. Letters with no
				// ASCII base are dropped entirely.
				nombre=Normalizer.normalize(nombre, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
				// The chime is started before finish; onDestroy delays its release until it ends,
				// so it keeps sounding over the solved screen.
				if(nombre.equals("pokemon")){
					acierto.start();
					guardar();
					Intent nuevoform=new Intent(Opcion5.this, Opcion5_acertada.class);
					startActivity(nuevoform);
					finish();
				}else{
				// Any other text, including empty input, shakes the field and shows a toast, and
				// nothing is saved.
				Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
				txtescribir.startAnimation(shake);
				Toast.makeText(getApplicationContext(),getResources().getString(R.string.no_es_correcto), Toast.LENGTH_SHORT).show();	
				}
			}
		});
		
		// When the clip ends on its own, the button shows play again and contador resets, so the
		// next press starts a fresh play.
		reproductor.setOnCompletionListener(new OnCompletionListener() {
			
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
				int res = getResources().getIdentifier(pause_button, "drawable", getPackageName());
				int res2 = getResources().getIdentifier(play_button, "drawable", getPackageName());
				// First press makes contador 1, shows pause and restarts from position 0. Second
				// press makes it 2, shows play and pauses, then 2-2 returns it to 0. Playback
				// therefore always restarts from the beginning and never resumes.
				contador=contador+1;
				if (contador==1){
					play.setImageResource(res);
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
			
			@Override
			public void onClick(View v) {
				
				 // An empty default means unsolved; only the value "co6" sends the user to the
				 // next level's solved screen.
				 SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
			     String nombre6 = mispreferencias.getString("nombre6", "");

				  if(nombre6.equals("co6")){
						Intent nuevoform=new Intent(Opcion5.this, Opcion6_acertada.class);
						startActivity(nuevoform);
						finish();
						overridePendingTransition (R.anim.entrada,R.anim.salida);
				  }else{
						Intent nuevoform=new Intent(Opcion5.this, Opcion6.class);
						startActivity(nuevoform);
						finish();
						overridePendingTransition (R.anim.entrada,R.anim.salida);
					}
				
				
			}
		});
		
		comprar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlocking costs 7 points. With 7 or more a confirm dialog appears; with fewer,
				// only a notice is shown. Exactly one branch runs, since every int is either above
				// 6 or below 7.
				if(puntuacion>6){
				AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion5.this);
				 builder2.setCancelable(false);
				 builder2.setTitle(getResources().getString(R.string.desbloquear1));
		 		 builder2.setMessage(getResources().getString(R.string.desbloquear2));
		 		 builder2.setNegativeButton(getResources().getString(R.string.no),new DialogInterface.OnClickListener(){
		 			 @Override
		 			 public void onClick(DialogInterface dialogo1, int id){
		 			 }
		 		 });
		 		 builder2.setPositiveButton(getResources().getString(R.string.si),new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialogo1, int id){
							acierto.start();
							SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor=mispreferencias.edit();
							editor.putString("nombre5", "co5");
							// Example: with 9 points, confirming stores 2. The level marker and
							// intro counter are updated just as in guardar.
							editor.putInt("pto", puntuacion-7);
							editor.putInt("intro", intros+1);
							// commit writes synchronously, so the values are stored before the
							// solved screen starts.
							editor.commit();
							Intent nuevoform=new Intent(Opcion5.this, Opcion5_acertada.class);
							startActivity(nuevoform);
							finish();
						}
					});
					AlertDialog dialog = builder2.create();
				    dialog.show();
					}
				if(puntuacion<7){	
				AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion5.this);
		   		 builder2.setCancelable(false);
		   		 builder2.setTitle(getResources().getString(R.string.aviso));
		   		 builder2.setMessage(getResources().getString(R.string.aviso2));
		   		 builder2.setPositiveButton(getResources().getString(R.string.ok),new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialogo1, int id){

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
        // Pausing here stops the clip in the background. Resetting the image and contador makes
        // the next press start from the beginning.
        reproductor.pause();
        play.setImageResource(getResources().getIdentifier(play_button, "drawable", getPackageName()));
        contador=0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The audio clip can be released at once because nothing plays it after the activity ends.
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
 * Stores the solved marker "co5" and adds 1 to the points snapshot and to the intro counter; for
 * example, 4 points become 5. It is called only from the correct-answer path.
 */
private void guardar(){
		
		SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor=mispreferencias.edit();
	    editor.putString("nombre5", "co5");
		editor.putInt("pto", puntuacion+1);
		editor.putInt("intro", intros+1);
		editor.commit();	
	}
	
	@Override
	public void onBackPressed() {
		// Back starts the level menu explicitly and finishes this activity with its own
		// transition, instead of returning to whatever screen is below in the stack.
		Intent nuevoform=new Intent(Opcion5.this, Menuniveles.class);
		startActivity(nuevoform);
		overridePendingTransition (R.anim.entrada2,R.anim.salida2);
		finish();
}
	
}
