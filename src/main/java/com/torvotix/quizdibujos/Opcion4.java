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
 * Level 4 question screen. The player types the answer, can play a sound clue, skip to level 5, or
 * spend points to unlock this level. Progress is kept in the "PreferenciasUsuario" preferences.
 */
public class Opcion4 extends Activity {
	//declaraciones
	private MediaPlayer reproductor, acierto;
	private EditText txtescribir;
	/**
	 * Copies of "pto" and "intro" are read once in onCreate. Every later write is based on these
	 * copies, not on fresh reads.
	 */
	private int puntuacion, intros;
	private final String pause_button="pause_button", play_button="play_button";
	private ImageButton play;
	/**
	 * Play button state: 0 means stopped with the play icon, and 1 means playing with the pause
	 * icon. It goes up to 2 only for an instant inside the click handler.
	 */
	private int contador=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//quito el titulo de la aplicacion
		setContentView(R.layout.activity_opcion1);

		TextView txtpto = (TextView)findViewById(R.id.txtpto);
		ImageButton comprar = (ImageButton)findViewById(R.id.btncomprar);
		//leo las preferencias
		SharedPreferences mispreferencias=getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
		// Both counters default to 0 when the keys do not exist yet, so a first run starts with 0
		// points.
		int pto= mispreferencias.getInt("pto", 0); //lo leo y si no existe devuelve 0
		intros=mispreferencias.getInt("intro",0);

		puntuacion=pto; //setear el valor para ponerlo mas adelante
		//escribo la puntuacion
		txtpto.setText(pto +" "+getResources().getString(R.string.puntos));

		//Anuncio
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		//localizo los componentes
		Button aceptar = (Button)findViewById(R.id.btnaceptar);
		Button siguiente = (Button)findViewById(R.id.btnsiguiente);
		play = (ImageButton)findViewById(R.id.btnplay);
		txtescribir = (EditText)findViewById(R.id.txtescribir);
		reproductor=MediaPlayer.create(this, R.raw.looney_tunes);
		acierto = MediaPlayer.create(this, R.raw.acierto);

		//accions del boton aceptar
		aceptar.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				//Obtenemos el texto introducido y lo convertimos a minusculas
				String nombre= txtescribir.getText().toString().toLowerCase();

				//quitar espacios en blanco del string
				nombre = nombre.replaceAll("\\s+", " ").trim();

				//quitar acentos
				nombre = Normalizer.normalize(nombre, Normalizer.Form.NFD);
				// NFD splits each accented letter into its base letter plus a combining mark, and
				// this line drops everything outside ASCII. For example "tünes" becomes "tunes".
				// Other non-ASCII letters are removed completely.
				nombre = nombre.replaceAll("[^\\p{ASCII}]", "");

				//si el nombre es igual al nombre modificado
				if(nombre.equals("looney tunes")){
					//sonido de acierto
					acierto.start();
					//guardar en el preferences la pista superada
					guardar();
					//ahora voy a general otro intent (formulario) para que pase automaticamente a la pantalla de acertada
					Intent nuevoform = new Intent(Opcion4.this, Opcion4_acertada.class);
					startActivity(nuevoform);
					finish();
				}else if(nombre.endsWith("tunes")||nombre.startsWith("looney")){
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.casi), Toast.LENGTH_SHORT).show();
				}else{

					//Animacion cuando la respuesta es incorrecta
					//creo objeto animacion para luego setearlo donde quiera
					Animation shake = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake);
					// lo seteo al editText
					txtescribir.startAnimation(shake);

					//toast que no corresponde
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_es_correcto), Toast.LENGTH_SHORT).show();
				}

			}} );

		//cuando termina el sonido vuelvo al estado de play
		reproductor.setOnCompletionListener(new OnCompletionListener() {
			// se ejecuta cuando el sonido llega hasta el final
			@Override
			public void onCompletion(MediaPlayer mp) {
				// When the clip ends, the button shows the play icon again and contador goes back
				// to 0. Without this, the next tap would give 2 and pause instead of playing.
				int res=getResources().getIdentifier("play_button", "drawable", getPackageName());
				//coger el play
				play.setImageResource(res);

				//paro la reproduccion
				reproductor.pause();
				//estado de play
				contador=0;
			}
		});

		//al pulsar en el boton de play
		play.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {

				//masque estado de pausa entocnes ponga el icono del play
				int resId= getResources().getIdentifier("pause_button", "drawable", getPackageName());
				int res= getResources().getIdentifier("play_button", "drawable", getPackageName());
				// Each tap adds 1: from 0 it becomes 1 and the clip plays from the start; from 1
				// it becomes 2, the clip pauses, and contador drops back to 0.
				contador=contador+1;
				//el contador empieza en 0 el estado es de play, pasa a 1 el estado es de pausa pero con el play
				//si vuelve a pulsar pasa a 1 el estado de pausa pero con el play y si pulso otra vez cero estado de play

				//si esta en estado de pause
				if (contador==1) {

					//pongo la imagen de pausa y empiezo la reproduccion
					play.setImageResource(resId);
					//empieza desde el principio el sonido
					reproductor.seekTo(0);
					//reproduce el mensaje
					reproductor.start();
				}
				//si esta en estado de play
				if(contador==2){
					//pongo la imagen de play
					play.setImageResource(res);
					//paro la revproduccion y vuelvo a 0
					reproductor.pause();
					// Brings the state from 2 back to 0, so the cycle keeps alternating between
					// the play and pause states.
					contador=contador-2;
				}

			}});


		siguiente.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				//leo la preferencia y si es igual paso a acertada y si no paso a la normal
				SharedPreferences mispreferencias=getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);

				// A missing key gives "", so without the "co5" marker the player always goes to
				// the unsolved level 5 screen.
				String prox_nivel= mispreferencias.getString("nombre5", "");

				if(prox_nivel.equals("co5")){
					//para ir a acertadas ahora
					Intent nuevoform=new Intent (Opcion4.this,Opcion5_acertada.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);

				}else{

					Intent nuevoform=new Intent (Opcion4.this,Opcion5.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				}

			}} );

		//si se pulsa la imagen de comprar nivel
		comprar.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				//abrir dialog con mesage para saber si se quiere o no
				if(puntuacion>6){ //si tiene mas de 6 puntos abrir
					AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion4.this);
					//no se saldra clicando fuera pq les va a desbloquear el nivel
					builder2.setCancelable(false);
					builder2.setTitle(getResources().getString(R.string.desbloquear1));
					builder2.setMessage(getResources().getString(R.string.desbloquear2));

					//cuando digan no:
					builder2.setNegativeButton(getResources().getString(R.string.no),
							new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//cerrar el dialog solo
						}
					});
					//por si pulsan si
					builder2.setPositiveButton(getResources().getString(R.string.si),
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							//sonido de acierto
							acierto.start();
							//cambiar las preferencias y pasar al siguiente nivel
							//leo las preferencias
							SharedPreferences mispreferencias=getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor=mispreferencias.edit();
							//1º cosa a guardar un string guardar  en la variable
							editor.putString("nombre4", "co4");
							//le quitamos 7 puntos por la compra
							editor.putInt("pto", puntuacion-7);
							//las intros suman 1 vez mas
							editor.putInt("intro", intros+1);
							//y ahora le digo que confirme lo anterior
							editor.commit();

							//para ir a acertadas ahora porque ya esta desbloqueado
							Intent nuevoform=new Intent (Opcion4.this,Opcion4_acertada.class);
							startActivity(nuevoform);
							finish();
						}});
					AlertDialog dialog = builder2.create();
					dialog.show();
				}
				// This limit complements the check above, so each tap on the buy button shows
				// exactly one of the two dialogs.
				if (puntuacion<7){ //y si no tiene suficientes
					AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion4.this);
					//no se saldra clicando fuera pq les aparece ahora los botones de esta pagina
					builder2.setCancelable(false);
					builder2.setTitle(getResources().getString(R.string.aviso));
					builder2.setMessage(getResources().getString(R.string.aviso2));

					//boton de ok
					builder2.setPositiveButton(getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}});
					AlertDialog dialog = builder2.create();
					dialog.show();

				}

			}} );

	}


	//que no siga el sonido cuando pulsen en el android y salga de la aplicacion
	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the clue sound when the screen leaves the foreground. contador and the icon are reset
		// here, so after returning the first tap plays.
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
	 * Records level 4 as solved and adds one point and one "intro". It writes absolute values
	 * based on the counters read in onCreate, so calling it twice on the same screen still adds
	 * only one point.
	 */
	private void guardar(){
		//leemos las cosas qu tenemos guardadas en este fichero
		SharedPreferences mispreferencias=getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
		//lo guardamos en un objeto para despues modificarlo
		SharedPreferences.Editor editor=mispreferencias.edit();
		//1º cosa a guardar un string guardar  en la variable
		editor.putString("nombre4", "co4");
		//metemos un punto mas porque esta bien
		editor.putInt("pto", puntuacion+1);
		//las intros suman 1 vez mas
		editor.putInt("intro", intros+1);
		//y ahora le digo que confirme lo anterior
		editor.commit();

	}

	//cuando pulsen atras vaya a la actividad donde estan los niveles
	public void onBackPressed(){
		Intent nuevoform=new Intent (Opcion4.this,Menuniveles.class);
		startActivity(nuevoform);
		overridePendingTransition(R.anim.entrada2, R.anim.salida2);
		finish();
	}

}
