/*
 * Runs quiz level 6 on the same layout as level 5. The user plays an audio clip, types a name, and
 * the normalized text is checked against three accepted forms. A near miss that ends with the
 * shared last word gets a hint instead of the shake. A correct answer or a paid unlock writes
 * marker "co6" under "nombre6", the updated points and the intro counter to "PreferenciasUsuario",
 * then opens the solved screen. The play button, the completion listener and onPause share
 * contador and the button image, and each resets both. Next opens level 7's solved or unsolved
 * screen according to its stored marker.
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

public class Opcion6 extends Activity{
	
	private EditText txtescribir;
    /**
     * Points snapshot read once in onCreate; the unlock and guardar both compute the new "pto"
     * from it.
     */
    private int puntuacion;
    /**
     * Value of the "intro" key at creation; it is written back plus one when the level is solved
     * or unlocked.
     */
    private int intros;
    private MediaPlayer reproductor;
    private MediaPlayer acierto;
    private ImageButton play;
	private final String pause_button="pause_button";
	private final String play_button="play_button";
	/**
	 * Play-button state: 0 means stopped and 1 means playing. A second press pauses and returns it
	 * to 0, and completion and onPause also reset it.
	 */
	private int contador=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_opcion1);
		

		TextView txtpto=(TextView)findViewById(R.id.txtpto);
		ImageButton comprar=(ImageButton)findViewById(R.id.btncomprar);
		// Same preferences file and mode as every other progress read or write in these screens.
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
		// Both players live for one activity instance and are released in onDestroy.
		reproductor=MediaPlayer.create(this, R.raw.los_simpsons);
		acierto=MediaPlayer.create(this, R.raw.acierto);
		
		aceptar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String nombre;
				nombre=txtescribir.getText().toString();
				// Lowercasing, collapsing whitespace runs, trimming and stripping accents make
				// input with extra spaces, capitals or accents compare equal to the plain answer.
				nombre=nombre.toLowerCase();
				nombre=nombre.replaceAll("\\s+", " ");
				nombre=nombre.trim();
				// NFD splits accented letters into a base letter plus a combining mark, so the
				// non-ASCII filter removes only the mark. Letters with no ASCII base vanish
				// entirely.
				nombre=Normalizer.normalize(nombre, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
				// Three normalized forms count as correct. Each match plays the chime, saves
				// progress and replaces this screen with the solved one.
				if(nombre.equals("los simpsons") || nombre.equals("simpsons") || nombre.equals("the simpsons")){
					acierto.start();
					guardar();
					Intent nuevoform=new Intent(Opcion6.this, Opcion6_acertada.class);
					startActivity(nuevoform);
					finish();
				}
				else{
					// Text that ends with the shared last word but matches none of the three
					// forms, such as one with a different leading word, gets only the "casi"
					// toast. Everything else, including empty input, shakes the field.
					if (nombre.endsWith("simpsons")){
						Toast.makeText(getApplicationContext(),getResources().getString(R.string.casi), Toast.LENGTH_SHORT).show();	
					}else{
				Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
				txtescribir.startAnimation(shake);
				Toast.makeText(getApplicationContext(),getResources().getString(R.string.no_es_correcto), Toast.LENGTH_SHORT).show();	
					}
				}
			}
		});
		
		// When the clip finishes, the play image and contador are reset so the next press plays
		// from the start.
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
				// First press makes contador 1, shows pause, seeks to 0 and plays. Second press
				// makes it 2, shows play and pauses, then subtracts 2 back to 0. Each new play
				// restarts from the beginning.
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
				
				 // An empty default means level 7 is unsolved; only "co7" opens its solved screen.
				 SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
			     String nombre7 = mispreferencias.getString("nombre7", "");

				  if(nombre7.equals("co7")){
						Intent nuevoform=new Intent(Opcion6.this, Opcion7_acertada.class);
						startActivity(nuevoform);
						finish();
						overridePendingTransition (R.anim.entrada,R.anim.salida);
				  }else{
						Intent nuevoform=new Intent(Opcion6.this, Opcion7.class);
						startActivity(nuevoform);
						finish();
						overridePendingTransition (R.anim.entrada,R.anim.salida);
					}
			}
		});
		
		comprar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlocking costs 7 points: 7 or more shows a confirm dialog, fewer shows a
				// notice. The two conditions cover every int, so exactly one dialog appears.
				if(puntuacion>6){
				AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion6.this);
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
							editor.putString("nombre6", "co6");
							// Example: 12 points become 5 after confirming. The marker and intro
							// counter are stored just as in guardar.
							editor.putInt("pto", puntuacion-7);
							editor.putInt("intro", intros+1);
							// commit is synchronous, so progress is stored before the solved
							// screen is started.
							editor.commit();
							Intent nuevoform=new Intent(Opcion6.this, Opcion6_acertada.class);
							startActivity(nuevoform);
							finish();
						}
					});
					AlertDialog dialog = builder2.create();
				    dialog.show();
					}
				if(puntuacion<7){	
				AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion6.this);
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
        // Stops the clip while the activity is not in the foreground. Resetting the image and
        // counter keeps the button consistent with the paused player.
        reproductor.pause();
        play.setImageResource(getResources().getIdentifier(play_button, "drawable", getPackageName()));
        contador=0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The level's clip is released immediately because nothing uses it after this point.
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
	 * Writes marker "co6" and adds 1 to the points snapshot and to the intro counter; for example,
	 * 0 points become 1. It is reached only from a correct answer.
	 */
	private void guardar(){
		
		SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor=mispreferencias.edit();
	    editor.putString("nombre6", "co6");
		editor.putInt("pto", puntuacion+1);
		editor.putInt("intro", intros+1);
		editor.commit();	
	}
	
	@Override
	public void onBackPressed() {
		// Back explicitly starts the level menu with its own transition and finishes this screen
		// rather than popping the back stack.
		Intent nuevoform=new Intent(Opcion6.this, Menuniveles.class);
		startActivity(nuevoform);
		overridePendingTransition (R.anim.entrada2,R.anim.salida2);
		finish();
}
}
