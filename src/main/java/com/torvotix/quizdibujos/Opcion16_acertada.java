/*
 * Shows the solved screen for question 16: the R16 answer text in the shared answer layout, a
 * banner ad, and a YouTube player that cues one video once initialization succeeds. The next
 * button is hidden, so the only ways out are the back button and system back. Both go to
 * Menuniveles with the return transition.
 */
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
import com.google.android.youtube.player.YouTubePlayer.OnInitializedListener;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;

public class Opcion16_acertada extends YouTubeBaseActivity implements OnInitializedListener {

	/**
	 * Cued when the player initializes without a restored state.
	 */
	private static final String VIDEO_ID ="tG4dOOiGV7U";
	private static final String API_KEY ="YOUR_YOUTUBE_API_KEY";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opcion1_acertada);
		
		Button btnsiguiente = (Button)findViewById(R.id.btnsiguiente);
		Button btnatras = (Button)findViewById(R.id.btnatras);
		TextView txtrespuesta = (TextView)findViewById(R.id.txtrespuesta);
		txtrespuesta.setText(getResources().getString(R.string.R16));
		
		//INICIO ANUNCIOS
		    AdView mAdView = (AdView) findViewById(R.id.adView);
	    	AdRequest adRequest =  new AdRequest.Builder().build();
	    	mAdView.loadAd(adRequest);
		//FIN ANUNCIOS
		
		btnsiguiente.setVisibility(View.INVISIBLE);	
		
		btnatras.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				//Volvemos a la pantalla principal 
				Intent nuevoform= new Intent(Opcion16_acertada.this,Menuniveles.class);
	            startActivity(nuevoform);
	            finish();
	            overridePendingTransition(R.anim.entrada2 , R.anim.salida2);
			}
		});	
		
		//INICIO YOUTUBE	
		YouTubePlayerView youTubePlayerView = (YouTubePlayerView)findViewById (R.id.youtubeplayerview);
		// The result arrives asynchronously in the two callbacks below, with this activity as the
		// listener.
		youTubePlayerView.initialize(API_KEY, this);		
		//FIN YOUTUBE
		
	}

	@Override
	public void onInitializationFailure(Provider provider,
			YouTubeInitializationResult result) {
		// The failure result is not inspected; every cause shows this same text.
		Toast.makeText(getApplicationContext(), "onInitializationFailure()",
				Toast.LENGTH_LONG).show();	
	}

	@Override
	public void onInitializationSuccess(Provider provider, YouTubePlayer player,
			boolean wasRestored) {		
		// Skipped when the player restored its own state, so a recreation keeps the current
		// position. cueVideo loads without autoplay, and the flag makes landscape always
		// fullscreen.
		if(!wasRestored){
			player.cueVideo(VIDEO_ID);
			player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
		}
	}	
	
	@Override
	public void onBackPressed(){
    	// Replaces the default back handling: it opens the level menu and finishes this screen.
    	Intent nuevoform= new Intent(Opcion16_acertada.this,Menuniveles.class);
        startActivity(nuevoform);
        overridePendingTransition(R.anim.entrada2 , R.anim.salida2);
			finish();
    }
}
