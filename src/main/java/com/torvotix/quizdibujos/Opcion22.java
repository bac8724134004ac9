/*
 * Runs quiz question 22: it plays an audio clip chosen by language, checks the typed title, and
 * records progress in the "PreferenciasUsuario" preferences. In those preferences, "pto" holds
 * points, "intro2" counts solved questions, and "nombre22" is set to "co22" once this question is
 * solved. onCreate reads the points once, picks the clip, and wires the buttons. A right answer,
 * or buying the answer for 7 points, saves these values and opens Opcion22_acertada. The next
 * button checks "nombre23" to choose between question 23's solved screen and its question screen.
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

public class Opcion22 extends Activity{
	private EditText txtescribir;
	private MediaPlayer reproductor,acierto;
	private ImageButton play;
	/**
	 * Drawable names for the play button icon, resolved at run time with getIdentifier.
	 */
	private final String pause_button="pause_button",play_button="play_button";
	/**
	 * Copies read once in onCreate; the values written later are based on these copies.
	 */
	private int puntuacion,intros2;
	/**
	 * Play button state: 0 means idle and 1 means playing.
	 */
	private int contador=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_opcion1);
		
		TextView txtpto=(TextView)findViewById(R.id.txtpto);
		ImageButton comprar=(ImageButton)findViewById(R.id.btncomprar);
		
		SharedPreferences mispreferencias=getSharedPreferences("PreferenciasUsuario",Context.MODE_PRIVATE);
		int pto=mispreferencias.getInt("pto",0);
		// Both counters default to 0 if the keys have never been written.
		intros2=mispreferencias.getInt("intro2",0);
		
		puntuacion=pto;
		txtpto.setText(pto+" "+getResources().getString(R.string.puntos));
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		Button aceptar=(Button)findViewById(R.id.btnaceptar);
		Button siguiente=(Button)findViewById(R.id.btnsiguiente);
		// Defaults to true, so Spanish locales use the first clip until the preference is set to
		// false.
		boolean castellano=mispreferencias.getBoolean("castellano",true);
		play=(ImageButton)findViewById(R.id.btnplay);
		txtescribir=(EditText)findViewById(R.id.txtescribir);
		
		// idioma comes from a locale-dependent string resource. "es" with castellano, "es" without
		// it, and "en" each load a different raw clip.
		String idioma = getResources().getString(R.string.idioma);
		if(idioma.equals("es") && castellano){
			reproductor=MediaPlayer.create(this, R.raw.kim_possible);
		}else if(idioma.equals("es") && !castellano){
			reproductor=MediaPlayer.create(this, R.raw.kim_possible_lat);
		}else if(idioma.equals("en")){
			reproductor=MediaPlayer.create(this, R.raw.kim_possible_en);
		}
		// One shared sound for both a right answer and a purchase.
		acierto=MediaPlayer.create(this, R.raw.acierto);

		aceptar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Lower-cases the text, collapses runs of whitespace, and trims, so "  Kim
				// Possible " becomes "kim possible".
				String nombre = txtescribir.getText().toString().toLowerCase().replaceAll("\\s+", " ").trim();
				// NFD plus removing non-ASCII strips accents, so "é" becomes "e" before the text
				// is compared.
				nombre = Normalizer.normalize(nombre, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
				if(nombre.equals("kim possible")){
					acierto.start();
					// Saved before leaving; commit is synchronous, so the solved screen sees the
					// new values.
					guardar();
					Intent nuevoform=new Intent(Opcion22.this,Opcion22_acertada.class);
					startActivity(nuevoform);
					finish();
				}else{
					// Near miss: text ending in "possible" or starting with "kim" gets the "casi"
					// toast without the shake; for example, "kim" alone.
					if(nombre.endsWith("possible") || nombre.startsWith("kim")){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.casi), Toast.LENGTH_SHORT).show();
					}else{
						Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
						txtescribir.startAnimation(shake);
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_es_correcto), Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		
		// When the clip ends, the icon and contador return to idle, so the next press restarts it.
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
				// First press: contador goes from 0 to 1, and the clip plays from the start.
				// Second press: it goes to 2, the clip pauses, and contador is set back to 0.
				// Resuming always starts over because of seekTo(0).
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
				String nombre23=mispreferencias.getString("nombre23","");		
				// "co23" under "nombre23" means question 23 is solved; the default "" leads to its
				// question screen.
				if(nombre23.equals("co23")){
					Intent nuevoform=new Intent(Opcion22.this,Opcion23_acertada.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada,R.anim.salida);
				}else{
					Intent nuevoform=new Intent(Opcion22.this,Opcion23.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada,R.anim.salida);
				}
			}
		});
		
		comprar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Price is 7 points. The conditions >6 and <7 split every int, so exactly one
				// dialog appears.
				if(puntuacion>6){
					AlertDialog.Builder builder2=new AlertDialog.Builder(Opcion22.this);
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
							// Plays the same sound as a right answer, then records the question as
							// solved.
							acierto.start();
							SharedPreferences mispreferencias=getSharedPreferences("PreferenciasUsuario",Context.MODE_PRIVATE);
							SharedPreferences.Editor editor=mispreferencias.edit();
							editor.putString("nombre22","co22");
							// For example, 10 points become 3. The marker and the solved count are
							// written as in guardar.
							editor.putInt("pto",puntuacion-7);
							editor.putInt("intro2",intros2+1);		
							editor.commit();	
							
							Intent nuevoform=new Intent(Opcion22.this,Opcion22_acertada.class);
							startActivity(nuevoform);
							finish();
						}
					});
					 
					AlertDialog dialog=builder2.create();
					dialog.show();

				}
				
				// Below 7 points, only a warning with an OK button is shown.
				if(puntuacion<7){
					AlertDialog.Builder builder2=new AlertDialog.Builder(Opcion22.this);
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
		// Pause when the screen is left; icon and contador are reset.
		reproductor.pause();
		play.setImageResource(getResources().getIdentifier(play_button, "drawable", getPackageName()));
		contador=0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The clip belongs only to this screen, so it is released right away.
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
	 * Marks question 22 solved, adds one point and one to the solved count; for example, pto 0
	 * becomes 1.
	 */
	private void guardar(){//guardar info
		SharedPreferences mispreferencias=getSharedPreferences("PreferenciasUsuario",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=mispreferencias.edit();
		editor.putString("nombre22","co22");
		editor.putInt("pto",puntuacion+1);
		editor.putInt("intro2",intros2+1);	
		editor.commit();
	}
	@Override
	public void onBackPressed() {//boton de atras
		// Back always opens the level menu and finishes this screen, instead of popping the back
		// stack.
		Intent nuevoform=new Intent(Opcion22.this,Menuniveles2.class);
		startActivity(nuevoform);
		overridePendingTransition(R.anim.entrada2,R.anim.salida2);
		finish();
	}
}
