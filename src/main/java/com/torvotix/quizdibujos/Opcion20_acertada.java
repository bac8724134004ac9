package com.torvotix.quizdibujos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.OnInitializedListener;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Solved screen for the level: shows the title and a video chosen by language and the "castellano"
 * preference.
 */
public class Opcion20_acertada extends YouTubeBaseActivity implements OnInitializedListener {
	 
	/**
	 * Passed to YouTubePlayerView.initialize. An invalid key makes the onInitializationFailure
	 * path run.
	 */
	private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Asignar layout a la actividad
		setContentView(R.layout.activity_opcion1_acertada);
		
		// Indicar a qué widget corresponden las variables
		Button siguiente = (Button) findViewById(R.id.btnsiguiente);
		Button atras = (Button) findViewById(R.id.btnatras);
		TextView titulo = (TextView) findViewById(R.id.txtrespuesta);
		
		// Obtener las preferencias sobre qué idioma del audio es correcto
		SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
		boolean castellano = mispreferencias.getBoolean("castellano", true);

		// Obtener el idioma para elegir el título de la serie
		String idioma = getResources().getString(R.string.idioma);
		// Teniendo en cuenta el idioma...
		// Si el idioma es español y la preferencia castellano = true, entonces mostrar el título en castellano
		if (idioma.equals("es") && castellano == true){
			titulo.setText(getResources().getString(R.string.R20));
		}
		// Si el idioma es español y la preferencia castellano = false, entonces mostrar el título de Latinoamérica
		else if (idioma.equals("es") && castellano == false){
			titulo.setText("Coraje el perro cobarde");
		}
		// Si el idioma es inglés entonces mostrar el título del recurso
		else if (idioma.equals("en")){
			titulo.setText(getResources().getString(R.string.R20));
		}
		
		// Cargar el banner de AdMob
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
		
	    // Al presionar el botón siguiente...
		siguiente.setOnClickListener(new OnClickListener() {
			// Mirar si ya se ha validado la siguiente respuesta y abrir la activity correspondiente
			public void onClick(View v) {
				 SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
				 // Uses the same routing rule as the quiz screen: "co21" in "nombre21" goes
				 // straight to the next solved screen.
				 String nombre = mispreferencias.getString("nombre21", "");
				 
					if (nombre.equals("co21")){
					    Intent nuevoform = new Intent(Opcion20_acertada.this, Opcion21_acertada.class);
					    startActivity(nuevoform);
					    finish();
			            overridePendingTransition(R.anim.entrada, R.anim.salida);
					}
					else {
					    Intent nuevoform = new Intent(Opcion20_acertada.this, Opcion21.class);
					    startActivity(nuevoform);
					    finish();
			            overridePendingTransition(R.anim.entrada, R.anim.salida);
					}
			}
		});
		
		// Al presionar el botón atrás...
		atras.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
					Intent nuevoform = new Intent(Opcion20_acertada.this, Menuniveles2.class);
				    startActivity(nuevoform);
		            overridePendingTransition(R.anim.entrada2, R.anim.salida2);
		            finish();
			}
		});
		
		// Mostrar vídeo de YouTube
		YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtubeplayerview);
		// The player arrives asynchronously through onInitializationSuccess or
		// onInitializationFailure on this activity.
		youTubeView.initialize(API_KEY, this);
	}
	 
	@Override
	public void onInitializationFailure(Provider provider,
	YouTubeInitializationResult result) {
	// Only shows a toast, so the screen stays usable without the video.
	Toast.makeText(getApplicationContext(), "onInitializationFailure()",Toast.LENGTH_LONG).show();
	}
	 
	@Override
	public void onInitializationSuccess(Provider provider,
		YouTubePlayer player, boolean wasRestored) {
		// When the player is restored it already holds its video, so cueing it again is skipped.
		if (!wasRestored) {
		// Obtener el idioma para elegir el vídeo
		String idioma = getResources().getString(R.string.idioma);
		
		// Obtener las preferencias sobre qué idioma del audio es correcto
		SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
		boolean castellano = mispreferencias.getBoolean("castellano", true);
		
		// Teniendo en cuenta el idioma...
		// Si el idioma es español y la preferencia castellano = true, entonces mostrar vídeo con intro castellana normal
		if (idioma.equals("es") && castellano == true){
			String VIDEO_ID = "XjUF0dNNVf4";
			// cueVideo loads the video without starting playback.
			player.cueVideo(VIDEO_ID);
		}
		// Si el idioma es español y la preferencia castellano = false, entonces mostrar vídeo con intro hispanoamericana
		else if (idioma.equals("es") && castellano == false){
			String VIDEO_ID = "CzfGpBF33HE";
			player.cueVideo(VIDEO_ID);
		}
		// Si el idioma es inglés entonces mostrar vídeo con intro en inglés
		else if (idioma.equals("en")){
			String VIDEO_ID = "G2VnQ4d0QPs";
			player.cueVideo(VIDEO_ID);
		}
		
		// Pasar siempre a pantalla completa en horizontal
		player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
		}
	}
	
	public void onBackPressed(){
		Intent nuevoform = new Intent(Opcion20_acertada.this, Menuniveles2.class);
	    startActivity(nuevoform);
        overridePendingTransition(R.anim.entrada2, R.anim.salida2);
        finish();
	}
}
