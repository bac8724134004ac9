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

/**
 * Screen shown after level 24 is solved or unlocked; plays the level's video and routes on to
 * level 25.
 */
public class Opcion24_acertada extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
	
	
	// The video of this level is not known, so no id is given.
	private static final String VIDEO_ID = "";
	private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same layout as the other answer screens. The level-specific text is set on
		// txtrespuesta below.
		setContentView(R.layout.activity_opcion1_acertada);	
		
		
		Button siguiente = (Button)findViewById(R.id.btnsiguiente);		
		Button atras = (Button)findViewById(R.id.btnatras);
		
		//cargo el titulo de la respuesta
		TextView titulo = (TextView)findViewById(R.id.txtrespuesta);	
		titulo.setText(getResources().getString(R.string.R24));
		
		//cargo el banner de admob
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    
		
		siguiente.setOnClickListener(new OnClickListener() {
			
			
			
			public void onClick(View v) {
				
				
				// Reads the shared "PreferenciasUsuario" file. A missing "nombre25" key reads as
				// "", so an unsolved level opens the Opcion25 question.
				SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
		    	String nombre = mispreferencias.getString("nombre25", "");
				
		    	// "co25" under "nombre25" is written only by Opcion25 on a correct answer or a
		    	// paid unlock, so a solved level 25 skips straight to its answer screen.
		    	if (nombre.equals("co25")) {		    		
		    		
		    		//nuevo activity
		    		Intent nuevoform = new Intent(Opcion24_acertada.this,Opcion25_acertada.class);
		    				    			    				    		
		    		startActivity(nuevoform);
		    		finish();
		    		// Called after startActivity so the custom enter/exit animation replaces the
		    		// default one for this transition.
		    		overridePendingTransition (R.anim.entrada, R.anim.salida);
					
		    	} else {		    		
		    		
		    		//nuevo activity
		    		Intent nuevoform = new Intent(Opcion24_acertada.this,Opcion25.class);				
		    		
		    		startActivity(nuevoform);
		    		finish();
		    		overridePendingTransition (R.anim.entrada, R.anim.salida);
		    	}
			}
		});
		
		atras.setOnClickListener(new OnClickListener() {
			
			
			public void onClick(View v) {

				//nuevo activity
	    		Intent nuevoform = new Intent(Opcion24_acertada.this,Menuniveles2.class);
	    			    					
				startActivity(nuevoform);
				overridePendingTransition (R.anim.entrada2, R.anim.salida2);
				// Here the transition is overridden before finish(), unlike the forward path; both
				// orders apply the animation to the same switch.
				finish();
			}
		});
		
		
		YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtubeplayerview);
		// The player reports back asynchronously to this activity, through onInitializationSuccess
		// or onInitializationFailure.
		youTubeView.initialize(API_KEY, this);	
	}

	@Override
	public void onInitializationFailure(Provider provider,
			YouTubeInitializationResult result) {
		// Only a toast is shown. Navigation and the banner do not depend on the player.
		Toast.makeText(getApplicationContext(), "onInitializationFailure()", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onInitializationSuccess(Provider provider, YouTubePlayer player,
			boolean wasRestored) {
		// When the player is restored, it already holds its video and state, so cueing again would
		// reset it.
		if (!wasRestored) {
			// cueVideo loads the thumbnail without autoplay; playback starts only when the user
			// taps.
			player.cueVideo(VIDEO_ID);
			// Makes the player switch to fullscreen automatically in landscape.
			player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);		

		}
	}
	
	/**
	 * Back always goes to the level menu rather than the previous quiz screen, which was already
	 * finished.
	 */
	@Override
	public void onBackPressed() {
		//nuevo activity
		Intent nuevoform = new Intent(this, Menuniveles2.class);
																
		// No intent flags are set. finish() keeps this screen off the back stack after the menu
		// opens.
		startActivity(nuevoform);
		overridePendingTransition (R.anim.entrada2, R.anim.salida2);
        finish();
	}
}
