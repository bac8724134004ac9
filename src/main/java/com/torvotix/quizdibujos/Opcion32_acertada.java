package com.torvotix.quizdibujos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Screen shown once level 32 is solved. It is the last level, so it offers only a way back to the
 * second levels menu and a video cued from a fixed id.
 */
public class Opcion32_acertada extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener{

	// Esta es la clave de api
	private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
	// Este es el id del vídeo que muestra en el reproductor que estamos usando
	//el id es las letras que vienen a continuación del "=" de la pagina de youtube del vídeo que queramos
	private static final String VIDEO_ID = "w3jolHeMn10";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the layout of the first solved screen; only the title text set below tells the
		// levels apart.
		setContentView(R.layout.activity_opcion1_acertada);

		Button siguiente = (Button)findViewById(R.id.btnsiguiente);
		Button atras = (Button)findViewById(R.id.btnatras);
		TextView titulo = (TextView)findViewById(R.id.txtrespuesta);
		
		titulo.setText(getResources().getString(R.string.R32));
		
		//Anuncio
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		//desactivo el boton siguiente porque es la ultima opcion del juego
		siguiente.setVisibility(View.INVISIBLE);
		
		// Going back opens the second levels menu, not the first one that the earlier levels
		// return to.
		atras.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				//ir atras

				Intent nuevoform=new Intent (Opcion32_acertada.this,Menuniveles2.class);
				startActivity(nuevoform);
				finish();
				overridePendingTransition(R.anim.entrada2, R.anim.salida2);

			}} );
		// Inicializo el recurso YouTubePlayerView
		YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtubeplayerview);

		// Inicializo el reproductor con la clave de la api
		youTubePlayerView.initialize(API_KEY, this);

	}



	@Override
	public void onInitializationFailure(Provider provider,
			YouTubeInitializationResult result) {
		Toast.makeText(getApplicationContext(), "onInitializationFailure()",
				Toast.LENGTH_LONG).show();

	}

	@Override
	public void onInitializationSuccess(Provider provider,
			YouTubePlayer player, boolean wasRestored) {
		// When the player is restored it keeps its previous state, so the video is cued only on a
		// fresh start to avoid restarting it.
		if (!wasRestored) {

			// cargo los vídeos indicados a partir su id
			player.cueVideo(VIDEO_ID);

			// activo el modo de pantalla completa
			player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);


		}

	}

	//cuando pulsen atras vaya a la actividad donde estan los niveles
	public void onBackPressed(){
		// Back starts the levels menu and finishes this screen, so this solved screen is not left
		// on the back stack.
		Intent nuevoform=new Intent (Opcion32_acertada.this,Menuniveles2.class);
		startActivity(nuevoform);
		overridePendingTransition(R.anim.entrada2, R.anim.salida2);
		finish();
	}



}
