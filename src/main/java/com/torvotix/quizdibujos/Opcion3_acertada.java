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
 * Screen shown once level 3 is solved. It plays a video that depends on the language, and its next
 * button leads to either the solved or the unsolved screen of level 4.
 */
public class Opcion3_acertada extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener{

	// Esta es la clave de api
	private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opcion1_acertada);

		Button siguiente = (Button)findViewById(R.id.btnsiguiente);
		Button atras = (Button)findViewById(R.id.btnatras);
		TextView titulo = (TextView)findViewById(R.id.txtrespuesta);
		
		titulo.setText(getResources().getString(R.string.R3));
		
		//Anuncio
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		

		siguiente.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				//leo la preferencia y si es igual paso a acertada y si no paso a la normal
				SharedPreferences mispreferencias=getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);

				// A missing key gives "", which never equals "co4", so a player with no saved
				// progress is sent to the unsolved level 4 screen.
				String prox_nivel= mispreferencias.getString("nombre4", "");

				// "co4" is the marker written when level 4 is guessed or bought; it must match the
				// value Opcion4 stores under "nombre4".
				if(prox_nivel.equals("co4")){
					//para ir a acertadas ahora
					Intent nuevoform=new Intent (Opcion3_acertada.this,Opcion4_acertada.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);

				}else{

					Intent nuevoform=new Intent (Opcion3_acertada.this,Opcion4.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				}


			}} );
		atras.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				//ir atras

				Intent nuevoform=new Intent (Opcion3_acertada.this,Menuniveles.class);
				startActivity(nuevoform);
				// Here the transition is set before finish(), while the next button sets it after;
				// both orders are used in these screens.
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
		if (!wasRestored) {

			//defino los idiomas
			String idioma=getResources().getString(R.string.idioma);
			//leo la preferencia del castellano
			SharedPreferences mispreferencias=getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
			// When the setting has never been stored it defaults to true, so a Spanish device gets
			// the first Spanish video.
			boolean castellano=mispreferencias.getBoolean("castellano", true);
			// The video is chosen from the language resource plus the "castellano" setting. The
			// setting only matters when the language is "es".
			if (idioma.equals("es")&&castellano){
			String VIDEO_ID= "xhxDfohMtiA";
			// cargo los vídeos indicados a partir su id
			player.cueVideo(VIDEO_ID);

			}else if (idioma.equals("es")&&(!castellano)){//si el idioma es español y tiene desactivado el castellano
				String VIDEO_ID= "6IJ0F8nuArE";
				// cargo los vídeos indicados a partir su id
				player.cueVideo(VIDEO_ID);
			}else if(idioma.equals("en")){
				String VIDEO_ID= "KdRhQ669s2c";
				// cargo los vídeos indicados a partir su id
				player.cueVideo(VIDEO_ID);
			}


			// activo el modo de pantalla completa
			player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);


		}

	}

	//cuando pulsen atras vaya a la actividad donde estan los niveles
	public void onBackPressed(){
		Intent nuevoform=new Intent (Opcion3_acertada.this,Menuniveles.class);
		startActivity(nuevoform);
		overridePendingTransition(R.anim.entrada2, R.anim.salida2);
		finish();
	}


}
