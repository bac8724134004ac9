/*
 * Screen shown once level 19 is solved. It displays the answer text from R19, loads a banner ad,
 * and embeds a YouTube player for a fixed video. Initialization runs asynchronously with this
 * activity as the listener, and the video is only cued once the player reports success. Siguiente
 * chooses the next level's solved or unsolved screen from the "nombre20" preference. Atrás and
 * Back both return to Menuniveles2.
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
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;

public class Opcion19_acertada extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener{

	// ID API de Youtube
	private static final String API_KEY="YOUR_YOUTUBE_API_KEY";
    
    // ID Video de Youtube
	private static final String VIDEO_ID = "NagfA2X1DjQ";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opcion1_acertada);
		Button siguiente = (Button)findViewById(R.id.btnsiguiente);
		Button atras = (Button)findViewById(R.id.btnatras);
		TextView titulo = (TextView)findViewById(R.id.txtrespuesta);
		titulo.setText(getResources().getString(R.string.R19));
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		// Cuando pulsamos el botón Siguiente
		siguiente.setOnClickListener(new OnClickListener() {					 	            
		    	            
			@Override
			public void onClick(View v) {
				String nombre20;
				SharedPreferences mispreferencias = getSharedPreferences ("PreferenciasUsuario", Context.MODE_PRIVATE);
				// "co20" under "nombre20" marks level 20 as already done, so the player skips
				// straight to its solved screen.
				nombre20 = mispreferencias.getString("nombre20", "");	
				if(nombre20.equals("co20")){
					Intent nuevoform = new Intent(Opcion19_acertada.this, Opcion20_acertada.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada,R.anim.salida);
				}
				else{
					Intent nuevoform = new Intent(Opcion19_acertada.this, Opcion20.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada,R.anim.salida);
				}
			}
		});
						
		// Cuando pulsamos el botón Atrás
		atras.setOnClickListener(new OnClickListener() {					 	            
		    	            
			@Override
			public void onClick(View v) {
				Intent nuevoform = new Intent(Opcion19_acertada.this, Menuniveles2.class);
				startActivity(nuevoform);
				overridePendingTransition(R.anim.entrada2,R.anim.salida2);
		    	finish();
			}
		});
						
		YouTubePlayerView player = (YouTubePlayerView)findViewById(R.id.youtubeplayerview);
		// Asynchronous: the result arrives later through onInitializationSuccess or
		// onInitializationFailure.
		player.initialize(API_KEY, this);					
	}

	@Override
	public void onInitializationFailure(Provider provider,YouTubeInitializationResult result) {
		// On failure the player area stays empty and only a toast is shown. Navigation keeps
		// working.
		Toast.makeText(getApplicationContext(), "onInitializationFailure()", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onInitializationSuccess(Provider provider,YouTubePlayer player, boolean wasRestored) {
		// If the player restored its own state, for example after a configuration change, the
		// video is not cued again.
		if(!wasRestored){
			// cueVideo loads the video without playing it, so the user has to press play.
			player.cueVideo(VIDEO_ID);
			// This flag lets the app manage the layout itself when the player switches to
			// fullscreen.
			player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
		}	
	}
	
    	@Override
    	public void onBackPressed() {
    	    // Same target and transition as the Atrás button, so both ways out behave alike.
    	    Intent nuevoform = new Intent(Opcion19_acertada.this, Menuniveles2.class);
    		startActivity(nuevoform);
    		overridePendingTransition(R.anim.entrada2,R.anim.salida2);
    	    finish();
    	}
}
