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

/**
 * Quiz screen for one level: the user types the answer that matches the audio clip. A correct
 * answer stores the level as solved and adds one point. Spending 7 points unlocks the level
 * without answering.
 */
public class Opcion1 extends Activity {
	private EditText txtescribir;
	private ImageButton play;
	/**
	 * Question clip. Which raw resource it comes from depends on the idioma string and the
	 * "castellano" preference. It is released in onDestroy.
	 */
	private MediaPlayer reproductor;
	/**
	 * Success sound for a right answer or an unlock. It may still be playing when the screen is
	 * destroyed, and onDestroy handles that case.
	 */
	private MediaPlayer acierto;
	/**
	 * Points read from "pto" when the screen opens. Later writes start from this copy, so a change
	 * made to "pto" by another screen in the meantime is overwritten.
	 */
	private int puntuacion;
	/**
	 * Count of solved levels read from the "intro" key. Each solve or unlock writes it back plus
	 * one.
	 */
	private int intros;
	
	/**
	 * Looked up by name with getIdentifier. If no drawable has this name the id is 0 and the icon
	 * does not change.
	 */
	private final String pause_button = "pause_button";
	private final String play_button = "play_button";
	/**
	 * Play-button state: 0 means stopped or paused, 1 means playing. It briefly reaches 2 and then
	 * drops back to 0.
	 */
	private int contador = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Ocultar barra de título
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// Asignar layout a la actividad
		setContentView(R.layout.activity_opcion1);
		
		// Indicar a qué widget corresponden las variables
		TextView txtpto = (TextView) findViewById(R.id.txtpto);
		ImageButton comprar = (ImageButton) findViewById(R.id.btncomprar);
		
		// Obtener las preferencias para la puntuación de pistas y el contador de niveles acertados
		SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);

		// Missing keys default to 0 on a first run, so a new user starts with 0 points and cannot
		// unlock a level.
		int pto = mispreferencias.getInt("pto", 0);  // Obtener los puntos	
		// Only used as intros+1 when saving. It is never shown on this screen.
		intros = mispreferencias.getInt("intro", 0);
		puntuacion=pto; 	// Asignar puntuación
		
		// Cambiar el texto a la etiqueta 'puntos'
		txtpto.setText(pto + " " + getResources().getString(R.string.puntos));
		
		// Cargar el banner de Admob
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
		
	    // Indicar a qué widget corresponden las variables
		Button aceptar = (Button) findViewById(R.id.btnaceptar);
		Button siguiente = (Button) findViewById(R.id.btnsiguiente);
		play = (ImageButton) findViewById(R.id.btnplay);
		txtescribir = (EditText) findViewById(R.id.txtescribir);

		// Indicar a qué archivos de sonido corresponden las variables
		// The clip follows the language build and, in Spanish, the "castellano" version.
		boolean castellano = mispreferencias.getBoolean("castellano", true);
		// The value comes from the string resources for the current locale. Only "es" and "en" are
		// matched below.
		String idioma = getResources().getString(R.string.idioma);
		if (idioma.equals("es") && castellano) {
			reproductor = MediaPlayer.create(this, R.raw.dragon_ball);
		} else if (idioma.equals("es") && !castellano) {
			reproductor = MediaPlayer.create(this, R.raw.dragon_ball_lat);
		} else if (idioma.equals("en")) {
			reproductor = MediaPlayer.create(this, R.raw.dragon_ball_en);
		}
		acierto = MediaPlayer.create(this, R.raw.acierto);
		
		// Checks the typed answer. A correct answer saves progress and opens the solved screen. A
		// near miss shows the "casi" toast. Anything else shakes the text field and shows the "no
		// es correcto" toast.
		aceptar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Obtener la respuesta que ha dado el usuario
				String nombre = txtescribir.getText().toString().toLowerCase().replaceAll("\\s+", " ").trim();
				// NFD splits accented letters into a base letter plus a combining mark, and the
				// non-ASCII filter then drops the mark. For example "bola de dragón" becomes "bola
				// de dragon". Empty input ends up as "" and falls to the wrong-answer branch.
				nombre = Normalizer.normalize(nombre, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
		            
		            // Si la respuesta es correcta...
					if (nombre.equals("bola de dragon") || nombre.equals("dragon ball")) {
						// Started before finish(). onDestroy lets it end before releasing it, so
						// the sound carries into the solved screen.
						acierto.start(); // Reproducir sonido de acierto
						// Saved before the next screen starts. commit() returns only after the
						// values are written.
						guardar(); // Guardar respuesta acertada
					    Intent nuevoform = new Intent(Opcion1.this, Opcion1_acertada.class);
					    startActivity(nuevoform);
					    // Finishing removes this quiz instance from the back stack, so leaving the
					    // solved screen does not return to it.
					    finish();
					}
				
					// Si la respuesta es incorrecta pero muy parecida a la correcta...
					else if (nombre.startsWith("bola") || nombre.startsWith("dragon") || nombre.endsWith("ball") || nombre.endsWith("dragon")) {
						// Exact titles are tested first, so only other text reaches this branch.
						// For example "dragon ball z" starts with "dragon" and gets the hint, and
						// so does "bola" alone.
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.casi), Toast.LENGTH_SHORT).show();
					}
					// Si no ha acertado...
					else {
						// Loaded on each wrong answer and played on the text field only. The typed
						// text stays as it was.
						Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
						txtescribir.startAnimation(shake);
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_es_correcto), Toast.LENGTH_SHORT).show();
					}
			}
		});

		// Cambiar imagen de los controles cuando el audio acaba de reproducirse (para saber si se está ejecutando el audio)
		reproductor.setOnCompletionListener(new OnCompletionListener() {
			// Resetting contador keeps the next press on the play branch. Without the reset, the
			// first press after the clip ends would pause it instead of replaying it.
			public void onCompletion(MediaPlayer mp) {
			// Resolved on each completion rather than cached. getIdentifier returns 0 for an
			// unknown name.
			int res = getResources().getIdentifier(play_button, "drawable", getPackageName());
			play.setImageResource(res);
			reproductor.pause();
			contador = 0;
			}
		});
		
		// Al presionar el botón play...
		play.setOnClickListener(new OnClickListener() {
			// Cambiar la imagen de los controles y reproducir/pausar el audio
			public void onClick(View v){
			int resId = getResources().getIdentifier(pause_button, "drawable", getPackageName());
			int res = getResources().getIdentifier(play_button, "drawable", getPackageName());
			// The press count alternates between play and pause. 0→1 starts the clip from the
			// beginning, and 1→2 pauses it and drops the count back to 0.
			contador = contador + 1;
			
			if (contador == 1)
			{
				play.setImageResource(resId);
				// The clip always restarts from 0, so pausing and then playing again does not
				// resume where it stopped.
				reproductor.seekTo(0);
				reproductor.start();
			}
			// This is a separate if, not an else. After the first branch contador is 1, so a
			// single tap never both starts and pauses the clip.
			if (contador == 2)
			{
				play.setImageResource(res);
				reproductor.pause();
				// Back to 0, so the next tap takes the play branch again.
				contador = contador - 2;
			}			
		    }
		});
		
		// Al presionar el botón siguiente...
		siguiente.setOnClickListener(new OnClickListener() {
			// Mirar si ya se ha validado la siguiente respuesta y abrir la activity correspondiente
			public void onClick(View v) {
				 // Read when the button is pressed, not in onCreate, so a next level solved after
				 // this screen opened is still seen.
				 SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
				 // Chooses the next screen: the solved screen of the next level if the flag
				 // "nombre2" holds "co2", otherwise its question screen.
				 String nombre = mispreferencias.getString("nombre2", "");
				 
					if (nombre.equals("co2")){
					    Intent nuevoform = new Intent(Opcion1.this, Opcion2_acertada.class);
					    startActivity(nuevoform);
					    finish();
			            // Called right after finish() so the entrada/salida animations replace the
			            // default transition.
			            overridePendingTransition(R.anim.entrada, R.anim.salida);
					}
					else {
					    Intent nuevoform = new Intent(Opcion1.this, Opcion2.class);
					    startActivity(nuevoform);
					    finish();
			            overridePendingTransition(R.anim.entrada, R.anim.salida);
					}
			}
		});
		
		// Al presionar el botón 'comprar'...
		comprar.setOnClickListener(new OnClickListener() {
			// Mostrar mensaje con opciones SI o NO
			public void onClick(View v) {
				// An unlock costs 7 points, so a score of exactly 7 leaves 0. This check and the
				// one below for under 7 are exclusive and together cover every int.
				if (puntuacion > 6){
					AlertDialog.Builder builder = new AlertDialog.Builder(Opcion1.this);  // Nuevo cuadro de diálogo
					// The dialog closes only through its buttons, not with back or an outside tap.
					builder.setCancelable(false);
		            builder.setTitle(getResources().getString(R.string.desbloquear1));	// Título del cuadro de diálogo
		            builder.setMessage(getResources().getString(R.string.desbloquear2)); // Mensaje del cuadro de diálogo

		            // Texto y comportamiento para el caso de que haya contestado no (sólo debe cerrar el cuadro de diálogo)
					builder.setNegativeButton(getResources().getString(R.string.no),
							new DialogInterface.OnClickListener() {
								// Nothing else happens. Pressing a dialog button dismisses the
								// dialog.
								public void onClick(DialogInterface dialog, int which) {
								}
							});
					
					// Si ha contestado 'SÍ'...
					builder.setPositiveButton(getResources().getString(R.string.si),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// Same success sound as a right answer, and it outlives the
									// screen the same way.
									acierto.start();
									
									// Obtener las preferencias, desbloquear el nivel y descontar 7 puntos
									SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
									SharedPreferences.Editor editor = mispreferencias.edit();
						            // Writes the same solved flag and intro count as guardar(),
						            // but takes 7 points instead of adding 1.
						            editor.putString("nombre", "co1");
						            // Example: with 10 points loaded, the unlock stores 3,
						            // whatever "pto" holds at this moment.
						            editor.putInt("pto", puntuacion-7);
						            editor.putInt("intro", intros+1);
									// commit() writes synchronously, so the new values are stored
									// before the next activity reads them.
									editor.commit();
									
									// Mostrar pantalla de acierto
									Intent nuevoform = new Intent(Opcion1.this, Opcion1_acertada.class);
								    startActivity(nuevoform);
								    finish();
								}
							});
					AlertDialog dialog = builder.create();  // Crear el cuadro de diálogo
					
					dialog.show();  // Mostrar el cuadro de diálogo
				}
				
				// Si no tiene suficientes puntos, mostrar mensaje indicándolo
				if (puntuacion < 7) {
					// Reached only with under 7 points, including 0 on a first run. It only
					// informs and stores nothing.
					AlertDialog.Builder builder = new AlertDialog.Builder(Opcion1.this);  // Nuevo cuadro de diálogo
					builder.setCancelable(false); // El usuario debe reaccionar al cuadro de diálogo
		            builder.setTitle(getResources().getString(R.string.aviso));	// Título del cuadro de diálogo
		            builder.setMessage(getResources().getString(R.string.aviso2));	// Mensaje del cuadro de diálogo

		            // Botón OK (sólo debe cerrar el cuadro de diálogo)
					builder.setPositiveButton(getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							});
					AlertDialog dialog = builder.create();  // Crear el cuadro de diálogo
					
					dialog.show();  // Mostrar el cuadro de diálogo
				}
			}
		});
	}
	
	/**
	 * Pauses the audio and shows play again with contador reset, so the next play press after
	 * returning plays. The players are released in onDestroy.
	 */
	protected void onPause() {
		super.onPause();
		reproductor.pause();  // Pausar el audio
		play.setImageResource(getResources().getIdentifier(play_button, "drawable", getPackageName()));
		contador = 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Released only here. onPause pauses it but keeps it for when the screen comes back.
		reproductor.release();
		// After a right answer acierto is still sounding; it is released when it ends.
		if (acierto.isPlaying()) {
			acierto.setOnCompletionListener(new OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					// mp is acierto itself, released once its sound has ended.
					mp.release();
				}
			});
		} else {
			// Nothing is playing, so it can be released at once.
			acierto.release();
		}
	}
	
	/**
	 * Stores the level as solved, adds one point and adds one to the intro counter. The writes
	 * start from the values loaded in onCreate, not from what is currently stored.
	 */
	private void guardar() {
		// Obtener las preferencias, indicar que se ha acertado el nivel y sumar 1 punto y 1 intro
		SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mispreferencias.edit();
        editor.putString("nombre", "co1");
        // Example: with 4 points loaded, a right answer stores 5.
        editor.putInt("pto", puntuacion+1);
        editor.putInt("intro", intros+1);
		editor.commit();
	}
	
	/**
	 * Back always goes to the level menu and finishes this screen instead of returning to the
	 * previous one in the stack.
	 */
	public void onBackPressed(){
			Intent nuevoform = new Intent(Opcion1.this, Menuniveles.class);
		    startActivity(nuevoform);
            // Set before finish() so the entrada2/salida2 pair animates the move back to the menu.
            overridePendingTransition(R.anim.entrada2, R.anim.salida2);
            finish();
	}

}
