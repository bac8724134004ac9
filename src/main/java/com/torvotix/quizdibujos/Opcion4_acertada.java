package com.torvotix.quizdibujos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * Screen shown once level 4 is solved. It plays a fixed video, and its next button chooses between
 * the solved and unsolved level 5 screens.
 */
public class Opcion4_acertada extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener{

	// Esta es la clave de api
	private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
	// Este es el id del vídeo que muestra en el reproductor que estamos usando
	//el id es las letras que vienen a continuación del "=" de la pagina de youtube del vídeo que queramos
	private static final String VIDEO_ID = "uPItNLXT_pw";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shares the layout with the other solved screens; only the title string R4 and the video
		// id make it specific to level 4.
		setContentView(R.layout.activity_opcion1_acertada);

		Button siguiente = (Button)findViewById(R.id.btnsiguiente);
		Button atras = (Button)findViewById(R.id.btnatras);
		TextView titulo = (TextView)findViewById(R.id.txtrespuesta);
		
		titulo.setText(getResources().getString(R.string.R4));
		
		//Anuncio
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		

		siguiente.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				//leo la preferencia y si es igual paso a acertada y si no paso a la normal
				SharedPreferences mispreferencias=getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);

				// Reads "nombre5", the marker for level 5, not level 4. A missing key gives "",
				// which leads to the unsolved screen.
				String prox_nivel= mispreferencias.getString("nombre5", "");

				// "co5" must match the value that the level 5 screen saves when it is solved.
				if(prox_nivel.equals("co5")){
					//para ir a acertadas ahora
					Intent nuevoform=new Intent (Opcion4_acertada.this,Opcion5_acertada.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
					
				}else{
					
				Intent nuevoform=new Intent (Opcion4_acertada.this,Opcion5.class);
				startActivity(nuevoform);
				finish();
				overridePendingTransition(R.anim.entrada, R.anim.salida);
				}
				

			}} );
		atras.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				//ir atras

				Intent nuevoform=new Intent (Opcion4_acertada.this,Menuniveles.class);
				// Back returns to the first levels menu and finishes this screen, so pressing back
				// again does not come back here.
				startActivity(nuevoform);
				overridePendingTransition(R.anim.entrada2, R.anim.salida2);
				finish();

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
		// Cues the video only on a fresh start; a restored player keeps its previous video and
		// position.
		if (!wasRestored) {

			// cargo los vídeos indicados a partir su id
			player.cueVideo(VIDEO_ID);

			// activo el modo de pantalla completa
			player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);


		}

	}

	//cuando pulsen atras vaya a la actividad donde estan los niveles
	public void onBackPressed(){
		Intent nuevoform=new Intent (Opcion4_acertada.this,Menuniveles.class);
		startActivity(nuevoform);
		overridePendingTransition(R.anim.entrada2, R.anim.salida2);
		finish();
	}

}
