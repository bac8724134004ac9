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
 * Quiz screen for a level whose audio clip depends on the language resource and the "castellano"
 * preference. Progress is counted under "intro2" rather than "intro".
 */
public class Opcion20 extends Activity {
	private EditText txtescribir;
	private ImageButton play;
	private MediaPlayer reproductor;
	private MediaPlayer acierto;
	private int puntuacion;
	/**
	 * Solved count read from the "intro2" key, kept apart from the "intro" count that the Opcion2
	 * screen uses.
	 */
	private int intros2;
	
	private final String pause_button = "pause_button";
	private final String play_button = "play_button";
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

		int pto = mispreferencias.getInt("pto", 0);  // Obtener los puntos	
		// Defaults to 0 when the key has never been written.
		intros2 = mispreferencias.getInt("intro2", 0);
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

		// Obtener las preferencias sobre qué idioma del audio es correcto
		boolean castellano = mispreferencias.getBoolean("castellano", true);

		play = (ImageButton) findViewById(R.id.btnplay);
		txtescribir = (EditText) findViewById(R.id.txtescribir);
		
		// Mostrar audio en castellano o latinoamericano según preferencias
		String idioma = getResources().getString(R.string.idioma);  // Obtener idioma de los recursos
		// Teniendo en cuenta el idioma...
		// Si el idioma es español y la preferencia castellano = true, entonces reproducir audio en castellano
		if (idioma.equals("es") && castellano == true){
			reproductor = MediaPlayer.create(this, R.raw.agallas_el_perro_cobarde);
		}
		// Si el idioma es español y la preferencia castellano = false, entonces reproducir audio en latinoamericano
		else if (idioma.equals("es") && castellano == false){
			reproductor = MediaPlayer.create(this, R.raw.agallas_el_perro_cobarde_lat);
		}
		// Si el idioma es inglés entonces reproducir audio en inglés
		else if (idioma.equals("en")){
			reproductor = MediaPlayer.create(this, R.raw.agallas_el_perro_cobarde_en);
		}
		acierto = MediaPlayer.create(this, R.raw.acierto);
		
		aceptar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Obtener la respuesta que ha dado el usuario
				String nombre = txtescribir.getText().toString().toLowerCase().replaceAll("\\s+", " ").trim();
				// Accents are stripped after lowercasing, so "Agallas" and "ágallas" both reach
				// the same comparison.
				nombre = Normalizer.normalize(nombre, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
		            
		            // Si la respuesta es correcta...
					if (nombre.equals("agallas el perro cobarde") || nombre.equals("courage the cowardly dog") || nombre.equals("coraje el perro cobarde")) {
						acierto.start(); // Reproducir sonido de acierto
						guardar(); // Guardar respuesta acertada
					    Intent nuevoform = new Intent(Opcion20.this, Opcion20_acertada.class);
					    startActivity(nuevoform);
					    finish();
					}
				
					// Si la respuesta es incorrecta pero muy parecida a la correcta...
					else if (nombre.endsWith("cobarde") || nombre.startsWith("agallas") || nombre.endsWith("dog") || nombre.startsWith("courage")) {
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.casi), Toast.LENGTH_SHORT).show();
					}
					// Si no ha acertado...
					else {
						Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
						txtescribir.startAnimation(shake);
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_es_correcto), Toast.LENGTH_SHORT).show();
					}
			}
		});

		// Cambiar imagen de los controles cuando el audio acaba de reproducirse (para saber si se está ejecutando el audio)
		reproductor.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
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
			// Same two-state toggle as the other quiz screens: 1 plays from 0, and 2 pauses and
			// resets the count to 0.
			contador = contador + 1;
			
			if (contador == 1)
			{
				play.setImageResource(resId);
				reproductor.seekTo(0);
				reproductor.start();
			}
			if (contador == 2)
			{
				play.setImageResource(res);
				reproductor.pause();
				contador = contador - 2;
			}			
		    }
		});
		
		// Al presionar el botón siguiente...
		siguiente.setOnClickListener(new OnClickListener() {
			// Mirar si ya se ha validado la siguiente respuesta y abrir la activity correspondiente
			public void onClick(View v) {
				 SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
				 // Next-level routing depends on the flag "nombre21" being "co21".
				 String nombre = mispreferencias.getString("nombre21", "");
				 
					if (nombre.equals("co21")){
					    Intent nuevoform = new Intent(Opcion20.this, Opcion21_acertada.class);
					    startActivity(nuevoform);
					    finish();
			            overridePendingTransition(R.anim.entrada, R.anim.salida);
					}
					else {
					    Intent nuevoform = new Intent(Opcion20.this, Opcion21.class);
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
				// Costs 7 points, so the balance never drops below 0 through this path.
				if (puntuacion > 6){
					AlertDialog.Builder builder = new AlertDialog.Builder(Opcion20.this);  // Nuevo cuadro de diálogo
					builder.setCancelable(false);
		            builder.setTitle(getResources().getString(R.string.desbloquear1));	// Título del cuadro de diálogo
		            builder.setMessage(getResources().getString(R.string.desbloquear2)); // Mensaje del cuadro de diálogo

		            // Texto y comportamiento para el caso de que haya contestado no (sólo debe cerrar el cuadro de diálogo)
					builder.setNegativeButton(getResources().getString(R.string.no),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							});
					
					// Si ha contestado 'SÍ'...
					builder.setPositiveButton(getResources().getString(R.string.si),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									acierto.start();
									
									// Obtener las preferencias, desbloquear el nivel y descontar 7 puntos
									SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
									SharedPreferences.Editor editor = mispreferencias.edit();
						            // Uses the same solved flag "nombre20" and counter "intro2" as
						            // guardar().
						            editor.putString("nombre20", "co20");
						            editor.putInt("pto", puntuacion-7);
						            editor.putInt("intro2", intros2+1);
									editor.commit();
									
									// Mostrar pantalla de acierto
									Intent nuevoform = new Intent(Opcion20.this, Opcion20_acertada.class);
								    startActivity(nuevoform);
								    finish();
								}
							});
					AlertDialog dialog = builder.create();  // Crear el cuadro de diálogo
					
					dialog.show();  // Mostrar el cuadro de diálogo
				}
				
				// Si no tiene suficientes puntos, mostrar mensaje indicándolo
				if (puntuacion < 7) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Opcion20.this);  // Nuevo cuadro de diálogo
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
	
	protected void onPause() {
		super.onPause();
		// Throws if reproductor was never created for an unsupported idioma value.
		reproductor.pause();  // Pausar el audio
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
	
	/**
	 * Marks this level as solved and adds one point and one to "intro2", starting from the values
	 * loaded in onCreate.
	 */
	private void guardar() {
		// Obtener las preferencias, indicar que se ha acertado el nivel y sumar 1 punto y 1 intro
		SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mispreferencias.edit();
        editor.putString("nombre20", "co20");
        editor.putInt("pto", puntuacion+1);
        editor.putInt("intro2", intros2+1);
		editor.commit();
	}
	
	/**
	 * Returns to the second level menu rather than the first.
	 */
	public void onBackPressed(){
			Intent nuevoform = new Intent(Opcion20.this, Menuniveles2.class);
		    startActivity(nuevoform);
            overridePendingTransition(R.anim.entrada2, R.anim.salida2);
            finish();
	}
}
