/*
 * Shows the solved screen for level 8: the answer title, an ad banner and an embedded YouTube
 * player. The player cues a video chosen by the same language and "castellano" rules that the quiz
 * uses for its clip. The activity is its own OnInitializedListener. onCreate starts player
 * initialization, and the library then calls either onInitializationSuccess or
 * onInitializationFailure. The next button opens level 9 in its solved or unsolved form, depending
 * on "nombre9". The back button and the back key return to Menuniveles.
 */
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

public class Opcion8_acertada extends YouTubeBaseActivity implements OnInitializedListener {
	
	private static final String API_KEY ="YOUR_YOUTUBE_API_KEY";

	@Override 
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opcion1_acertada);
		
		Button siguiente = (Button)findViewById(R.id.btnsiguiente);
		Button atras = (Button)findViewById(R.id.btnatras);
		TextView titulo = (TextView)findViewById(R.id.txtrespuesta);
		// The layout is shared, so the level-specific answer text is set here.
		titulo.setText(getResources().getString(R.string.R8));
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
		
        siguiente.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				SharedPreferences mispreferencias = getSharedPreferences
						("PreferenciasUsuario", Context.MODE_PRIVATE);
				// An empty default means level 9 is unsolved and opens the quiz screen.
				String escrito = mispreferencias.getString("nombre9", "");
				if (escrito.equals("co9")){
					Intent nuevoform = new Intent(Opcion8_acertada.this,Opcion9_acertada.class);
					startActivity(nuevoform);	
					finish();
					overridePendingTransition (R.anim.entrada,R.anim.salida);
				}else{
					Intent nuevoform = new Intent(Opcion8_acertada.this,Opcion9.class);
					startActivity(nuevoform);	
					finish();
					overridePendingTransition (R.anim.entrada,R.anim.salida);
				}
			}
		});
		
		atras.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				Intent nuevoform = new Intent(Opcion8_acertada.this,Menuniveles.class);
				startActivity(nuevoform);
				overridePendingTransition(R.anim.entrada2,R.anim.salida2);
				finish();
			}
		});
		
		 YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtubeplayerview);    
		 // Initialization is asynchronous; its outcome arrives through the two callbacks below.
		 youTubeView.initialize(API_KEY, this);
	}

	public void onInitializationFailure(Provider provider,
			YouTubeInitializationResult result) {
		// On failure only a toast with the callback name is shown; the navigation buttons still
		// work.
		Toast.makeText(getApplicationContext(), "onInitializationFailure()", Toast.LENGTH_LONG).show();
		
	}

	public void onInitializationSuccess(Provider provider,
			YouTubePlayer player, boolean restored) {
		// When the player restores its own state, for example after a rotation, it skips cueing so
		// the current video and position are kept.
		if (!restored){
			final String VIDEO_ID;
			String idioma = getResources().getString(R.string.idioma);
			
	        SharedPreferences mispreferencias = getSharedPreferences
	                ("PreferenciasUsuario", Context.MODE_PRIVATE);
			boolean castellano = mispreferencias.getBoolean("castellano", true);
			
			// cueVideo loads the video without starting playback. If the language is neither "es"
			// nor "en", nothing is cued.
			if (idioma.equals("es") && castellano){
				VIDEO_ID= "_0qbwaBs53s";
				player.cueVideo(VIDEO_ID);
			}else if (idioma.equals("es") && !castellano){
				VIDEO_ID = "D-76PIrJy3c";
				player.cueVideo(VIDEO_ID);
			}else if (idioma.equals("en")){
				VIDEO_ID = "iR2l9M0KzuQ";
				player.cueVideo(VIDEO_ID);
			}
			// The player switches to fullscreen whenever the device turns to landscape.
			player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
		}
		
	}

	/**
	 * The back key behaves like the back button and goes to the level menu.
	 */
	public void onBackPressed() {
		Intent nuevoform = new Intent(Opcion8_acertada.this,Menuniveles.class);
		startActivity(nuevoform);
		overridePendingTransition(R.anim.entrada2,R.anim.salida2);
		finish();
	}

}
