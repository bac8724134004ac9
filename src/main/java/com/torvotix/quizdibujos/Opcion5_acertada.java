/*
 * Shows the solved screen for level 5: the answer text, a banner ad, navigation buttons and an
 * embedded video player. onCreate wires the buttons and starts player initialization with API_KEY.
 * The player library then reports back through onInitializationSuccess or onInitializationFailure
 * on this activity. On success a video is cued, chosen by the language resource and the
 * "castellano" preference. Next opens level 6's solved or unsolved screen according to its stored
 * marker; atras and back both return to the level menu.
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

public class Opcion5_acertada extends YouTubeBaseActivity implements OnInitializedListener {

	/**
	 * Passed to YouTubePlayerView.initialize in onCreate.
	 */
	private static final String API_KEY="YOUR_YOUTUBE_API_KEY";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opcion1_acertada);
		
		
		Button siguiente=(Button)findViewById(R.id.btnsiguiente);
		Button atras=(Button)findViewById(R.id.btnatras);
		TextView titulo=(TextView)findViewById(R.id.txtrespuesta);
		titulo.setText(getResources().getString(R.string.R5));
		
		// Look up the AdView as a resource and load a request.
		  AdView mAdView = (AdView) this.findViewById(R.id.adView);
		  AdRequest adRequest = new AdRequest.Builder().build();
		  mAdView.loadAd(adRequest);
				
		siguiente.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same routing as the quiz screen's next button: "co6" under "nombre6" means level
				// 6 is already solved.
				SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
			     String nombre6 = mispreferencias.getString("nombre6", "");

				  if(nombre6.equals("co6")){
						Intent nuevoform=new Intent(Opcion5_acertada.this, Opcion6_acertada.class);
						startActivity(nuevoform);
						finish();
						overridePendingTransition (R.anim.entrada,R.anim.salida);
				  }else{
						Intent nuevoform=new Intent(Opcion5_acertada.this, Opcion6.class);
						startActivity(nuevoform);
						finish();
						overridePendingTransition (R.anim.entrada,R.anim.salida);
					}
			}
		});
		
atras.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nuevoform=new Intent(Opcion5_acertada.this, Menuniveles.class);
				startActivity(nuevoform);
				overridePendingTransition (R.anim.entrada2,R.anim.salida2);
				finish();
			}

		});
		

		YouTubePlayerView youTubePlayerView=(YouTubePlayerView)findViewById(R.id.youtubeplayerview);
		
		// Initialization runs asynchronously; because this activity is passed as the listener, the
		// result arrives through the two callbacks below.
		youTubePlayerView.initialize(API_KEY, this);
		
	}

	@Override
	public void onInitializationFailure(Provider provider, YouTubeInitializationResult result) {
		Toast.makeText(getApplicationContext(), "onInitializationFailure()",Toast.LENGTH_LONG).show();
	}

	@Override
	public void onInitializationSuccess(Provider provider, YouTubePlayer youTubePlayer,boolean restaurado) {
		// When the player state was restored, nothing is cued, so the existing video and its state
		// are kept.
		if(!restaurado){ 
			final String VIDEO_ID;
			String idioma=getResources().getString(R.string.idioma);
			boolean castellano;
			SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
	    	// The preference defaults to true, so with no stored choice the "es" resource selects
	    	// the first video.
	    	castellano = mispreferencias.getBoolean("castellano", true);
			
	    	// The language resource and preference pick one fixed video ID each for "es" with
	    	// true, "es" with false, and "en". cueVideo loads the video without starting playback.
	    	// Any other language cues nothing, but the fullscreen flag is still set.
	    	if(idioma.equals("es") && castellano){
				VIDEO_ID= "vYrSOdTrBzg";
				youTubePlayer.cueVideo(VIDEO_ID);
	    	}
	    	
	    	else if(idioma.equals("es") && castellano==false){
				VIDEO_ID= "1yyOH5ZZamE";
				youTubePlayer.cueVideo(VIDEO_ID);
	    	}
	    	
	    	else if(idioma.equals("en")){
				VIDEO_ID= "qyXTgqJtoGM";
				youTubePlayer.cueVideo(VIDEO_ID);
	    	}
			
			youTubePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
		}
	} 
	
	@Override
	public void onBackPressed() {
		// Back goes to the level menu and finishes this screen, the same as the atras button.
		Intent nuevoform=new Intent(Opcion5_acertada.this, Menuniveles.class);
		startActivity(nuevoform);
		overridePendingTransition (R.anim.entrada2,R.anim.salida2);
		finish();
}
	
}
