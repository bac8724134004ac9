/*
 * Shows the answer screen after question 15 is solved. It puts the R15 answer text into the shared
 * answer layout, loads a banner ad and starts a YouTube player whose initialization result comes
 * back to this activity. The next button reads the user preferences to choose between the solved
 * screen and the unsolved question 16. The back button and system back both go to Menuniveles with
 * the return transition.
 */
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
import com.google.android.youtube.player.YouTubePlayer.OnInitializedListener;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;

public class Opcion15_acertada extends YouTubeBaseActivity implements OnInitializedListener {

	/**
	 * Passed to cueVideo once the player is ready, and only when the player has not restored its
	 * own state.
	 */
	private static final String VIDEO_ID ="xfzynwmrlok";
	private static final String API_KEY ="YOUR_YOUTUBE_API_KEY";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opcion1_acertada);
		
		Button btnsiguiente = (Button)findViewById(R.id.btnsiguiente);
		Button btnatras = (Button)findViewById(R.id.btnatras);
		TextView txtrespuesta = (TextView)findViewById(R.id.txtrespuesta);
		txtrespuesta.setText(getResources().getString(R.string.R15));
		
		//INICIO ANUNCIOS
		    AdView mAdView = (AdView) findViewById(R.id.adView);
	    	AdRequest adRequest =  new AdRequest.Builder().build();
	    	mAdView.loadAd(adRequest);
		//FIN ANUNCIOS
		
		btnsiguiente.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				// The "nombre16" key holds "co16" once question 16 has been answered or bought in
				// Opcion16. A missing key yields the empty default, which opens the unsolved
				// question.
				SharedPreferences sharedPreferences = getSharedPreferences ("PreferenciasUsuario", Context.MODE_PRIVATE);
				String co16 =sharedPreferences.getString("nombre16","");
				if(co16.equals("co16")){
				Intent nuevoform= new Intent(Opcion15_acertada.this,Opcion16_acertada.class);
	            startActivity(nuevoform);
	            finish();
	            overridePendingTransition(R.anim.entrada , R.anim.salida );
				}else{
					Intent nuevoform= new Intent(Opcion15_acertada.this,Opcion16.class);
		            startActivity(nuevoform);
		            finish();
		            overridePendingTransition(R.anim.entrada , R.anim.salida);
				}
			}
		});	
		
		btnatras.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				
				//Volvemos a la pantalla principal 
				Intent nuevoform= new Intent(Opcion15_acertada.this,Menuniveles.class);
	            startActivity(nuevoform);
	            overridePendingTransition(R.anim.entrada2 , R.anim.salida2);
				finish();
			}
		});	
		
		//INICIO YOUTUBE	
		YouTubePlayerView youTubePlayerView = (YouTubePlayerView)findViewById (R.id.youtubeplayerview);
		// Initialization is asynchronous. Its outcome arrives later in onInitializationSuccess or
		// onInitializationFailure, with this activity as the listener.
		youTubePlayerView.initialize(API_KEY, this);		
		//FIN YOUTUBE
		
	}

	@Override
	public void onInitializationFailure(Provider provider,
			YouTubeInitializationResult result) {
		// The failure result is not inspected, so the same fixed text is shown whatever the cause.
		Toast.makeText(getApplicationContext(), "onInitializationFailure()",
				Toast.LENGTH_LONG).show();	
	}

	@Override
	public void onInitializationSuccess(Provider provider, YouTubePlayer player,
			boolean wasRestored) {		
		// When the player restores its own state after a recreation, cueing is skipped so the
		// restored position is kept. cueVideo loads the video without starting playback, and the
		// flag makes landscape always fullscreen.
		if(!wasRestored){
			player.cueVideo(VIDEO_ID);
			player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
		}
	}	
	
	@Override
	public void onBackPressed(){
    	// Does not call super, so back opens the level menu and finishes this screen instead of
    	// popping the back stack.
    	Intent nuevoform= new Intent(Opcion15_acertada.this,Menuniveles.class);
        startActivity(nuevoform);
        overridePendingTransition(R.anim.entrada2 , R.anim.salida2);
			finish();
    }
}
