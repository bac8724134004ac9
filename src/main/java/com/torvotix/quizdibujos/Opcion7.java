/*
 * Runs question seven: the player listens to an audio clip and types an answer. The answer is
 * normalized and compared with several accepted spellings. A match plays a success sound, saves
 * progress through guardar and opens Opcion7_acertada; a partial match shows a hint toast, and
 * anything else shakes the text box. Points and the "intro" counter are read once in onCreate into
 * puntuacion and intros, and both guardar and the unlock dialog write their new values from those
 * copies. The play button, the completion listener and onPause share contador and the player to
 * keep the icon and playback in step.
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

public class Opcion7 extends Activity {

	private ImageButton play;
	private MediaPlayer reproductor;
	private MediaPlayer acierto;
	private final String pause_button="pause_button";
	private final String play_button="play_button";
	/**
	 * Play-button state: 0 means stopped or paused and 1 means playing. It reaches 2 only briefly,
	 * on the click that pauses, and is set straight back to 0.
	 */
	private int contador=0;
	private EditText txtescribir;
	private int puntuacion;
	private int intros;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_opcion1);
		TextView txtpto;
		String puntos;
		txtpto=(TextView) findViewById(R.id.txtpto);
		ImageButton comprar = (ImageButton) findViewById(R.id.btncomprar);
		SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
		int pto = mispreferencias.getInt("pto",0);
		intros = mispreferencias.getInt("intro",0);
		puntuacion = pto;
		puntos = getResources().getString(R.string.puntos);
		txtpto.setText(pto + " " + puntos);
		
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

		Button aceptar; Button siguiente;
		aceptar=(Button) findViewById(R.id.btnaceptar);
		siguiente=(Button) findViewById(R.id.btnsiguiente);
		
		// Defaults to true, so with nothing saved the "es" locale uses the first audio clip.
		final boolean castellano = mispreferencias.getBoolean("castellano", true);
		
		play=(ImageButton) findViewById(R.id.btnplay);
		txtescribir=(EditText) findViewById(R.id.txtescribir);
		
		//Audio
		String idioma = getResources().getString(R.string.idioma);
		if (idioma.equals("es") && castellano) {
			reproductor = MediaPlayer.create(this, R.raw.oliver_y_benji);
		}
		else if (idioma.equals("es") && !castellano) {
			reproductor = MediaPlayer.create(this, R.raw.oliver_y_benji_en);
		}
		else if (idioma.equals("en")) {
			reproductor = MediaPlayer.create(this, R.raw.oliver_y_benji_en);
		}
		// One success sound serves both a correct answer and a bought unlock; onDestroy decides
		// when it is released.
		acierto = MediaPlayer.create(this, R.raw.acierto);
		
		aceptar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Normalizes before comparing. For input "  Capitán   Tsubasa ", lowercasing,
				// collapsing whitespace runs and trimming give "capitán tsubasa". NFD then splits
				// á into a plus a combining accent, and dropping non-ASCII characters leaves
				// "capitan tsubasa", which matches.
				String nombre=txtescribir.getText().toString().toLowerCase();
				nombre = nombre.replaceAll("\\s+", " ").trim();
				nombre = Normalizer.normalize(nombre, Normalizer.Form.NFD);
				nombre = nombre.replaceAll("[^\\p{ASCII}]","");

				if (nombre.equals("oliver y benji") || nombre.equals("capitan tsubasa") || nombre.equals("captain tsubasa") || nombre.equals("super campeones")) {
					acierto.start();
					guardar();
					Intent nuevoform= new Intent( Opcion7.this, Opcion7_acertada.class );
					startActivity(nuevoform);
					finish();
				}
				else if (nombre.endsWith("benji") || nombre.startsWith("oliver") || nombre.endsWith("tsubasa") || nombre.startsWith("capitan") || nombre.startsWith("captain") || nombre.startsWith("super") || nombre.endsWith("campeones")) {
		            Toast.makeText(getApplicationContext(), getResources().getString(R.string.casi), Toast.LENGTH_SHORT).show();
				}
				else {
					Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
					txtescribir.startAnimation(shake);
		            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_es_correcto), Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		reproductor.setOnCompletionListener(new OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				// When the clip ends, the icon goes back to play and contador to 0, so the next
				// tap restarts from the beginning rather than trying to pause.
				final int res = getResources().getIdentifier(play_button, "drawable", getPackageName());
				play.setImageResource(res);
				reproductor.pause();
				contador=0;
				
			}
		});
		
		play.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final int res = getResources().getIdentifier(pause_button, "drawable", getPackageName());
				final int res2 = getResources().getIdentifier(play_button, "drawable", getPackageName());
				// Tap one (0 to 1) seeks to 0 and starts the clip; tap two (1 to 2) pauses and
				// subtracts 2, back to 0. Each tap runs at most one branch, because the second
				// check still sees 1 after the first branch.
				contador=contador+1;
				if (contador==1) {
				play.setImageResource(res);
				reproductor.seekTo(0);
				reproductor.start();
				}
				if (contador==2) {
					play.setImageResource(res2);
					reproductor.pause();
					contador=contador-2;
				}
			}
		});
		
		siguiente.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences mispreferencias
				= getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE); 
				// Same routing rule that Opcion6_acertada uses for question seven, keyed on
				// "nombre8" and "co8" for question eight.
				String co8 = mispreferencias.getString("nombre8", "");
				if (co8.equals("co8")) {
					Intent nuevoform= new Intent( Opcion7.this, Opcion8_acertada.class );
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				}
				else {
					Intent nuevoform= new Intent( Opcion7.this, Opcion8.class );
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				}
			}
		});
		
		comprar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// Unlocking costs 7 points, so it needs a puntuacion of 7 or more; with 10 the
				// stored total becomes 3. The two if conditions split every int, so exactly one
				// dialog opens.
				if (puntuacion>6) {
					AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion7.this);
					builder2.setCancelable(false);
					builder2.setTitle(getResources().getString(R.string.desbloquear1));
					builder2.setMessage(getResources().getString(R.string.desbloquear2));
					builder2.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					builder2.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							acierto.start();
							SharedPreferences mispreferencias
							= getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = mispreferencias.edit(); 
							// Same marker that a correct answer writes through guardar, so
							// question seven shows as solved from then on.
							editor.putString("nombre7","co7"); 
							editor.putInt("pto", puntuacion - 7);
							editor.putInt("intro", intros + 1);
							editor.commit();
							Intent nuevoform= new Intent( Opcion7.this, Opcion7_acertada.class );
							startActivity(nuevoform);
							finish();
						}
					});
					AlertDialog dialog = builder2.create();
					dialog.show();
				}
				// Below 7 points only a notice with an OK button appears, and nothing is stored.
				if (puntuacion<7) {
					AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion7.this);
					builder2.setCancelable(false);
					builder2.setTitle(getResources().getString(R.string.aviso));
					builder2.setMessage(getResources().getString(R.string.aviso2));
					builder2.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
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
    	// Pausing keeps the player usable when the user returns. Resetting the icon and contador
    	// makes the next tap a fresh start from 0.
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
    
	private void guardar() {
		SharedPreferences mispreferencias
		= getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mispreferencias.edit(); //Nos permite editar el contenido actual. Abrir el fichero para modificar
		editor.putString("nombre7","co7"); //Añade una etiqueta y luego un contenido
		// Adds one point to the value read in onCreate. commit writes synchronously, so the new
		// values are stored before Opcion7_acertada starts.
		editor.putInt("pto", puntuacion + 1);
		editor.putInt("intro", intros + 1);
		editor.commit();
		
	}

	@Override
	public void onBackPressed(){
		// Back leaves for the level menu and finishes, matching the back handling of the solved
		// screens.
		Intent nuevoform= new Intent( Opcion7.this, Menuniveles.class );
		startActivity(nuevoform);
		overridePendingTransition(R.anim.entrada2, R.anim.salida2);
		finish();
	}
}
