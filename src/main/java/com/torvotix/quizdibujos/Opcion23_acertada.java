/*
 * Shows the solved screen for level 23: its answer title, a banner ad and a YouTube player that
 * cues a single fixed clip. Next moves on to level 24. It opens that level's solved screen
 * directly when the preferences hold "co24" under "nombre24", and otherwise the level itself. The
 * Back button and the back key return to the level menu. The player loads asynchronously and
 * reports through the two OnInitializedListener callbacks.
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

public class Opcion23_acertada extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
	
	private static final String API_KEY="YOUR_YOUTUBE_API_KEY";
	/**
	 * The same clip is cued whatever the language, unlike the level 22 solved screen.
	 */
	private static final String VIDEO_ID = "1DM0jNpCmJ4";
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opcion1_acertada);
		
		
		final Button siguiente = (Button) findViewById(R.id.btnsiguiente);
		final Button atras = (Button) findViewById(R.id.btnatras);
		TextView titulo = (TextView) findViewById(R.id.txtrespuesta);
		titulo.setText(getResources().getString(R.string.R23));
		
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		siguiente.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//obtenemos preferencia y si ya ha pasado ese nivel vamos a su opcion acertada
				SharedPreferences preferences = getSharedPreferences("PreferenciasUsuario", 
						Context.MODE_PRIVATE);
				// An absent key gives "", which opens the unsolved level 24.
				String nuevo = preferences.getString("nombre24", "");
				if(nuevo.equals("co24")){
					Intent nuevoform = new Intent(Opcion23_acertada.this,Opcion24_acertada.class);
					startActivity(nuevoform);
					finish();
					// Applies the entrada/salida animations to this switch between screens.
					overridePendingTransition(R.anim.entrada, R.anim.salida );
				}else{
					Intent nuevoform = new Intent(Opcion23_acertada.this,Opcion24.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida );
				}
			}
			
		});
		
		atras.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View view) {
				Intent nuevoform = new Intent(Opcion23_acertada.this,Menuniveles2.class);
				startActivity(nuevoform);
				overridePendingTransition(R.anim.entrada2, R.anim.salida2);
				finish();
			}
			
		});
		
		
		YouTubePlayerView youtubeView = (YouTubePlayerView) findViewById(R.id.youtubeplayerview);
		// Returns at once; onInitializationSuccess or onInitializationFailure runs later with the
		// outcome.
		youtubeView.initialize(API_KEY, this);
	}

	@Override
	public void onInitializationFailure(Provider provider,
			YouTubeInitializationResult result) {
		Toast.makeText(getApplicationContext(), "onInitializationFailure()", Toast.LENGTH_LONG).show();
		
	}

	@Override
	public void onInitializationSuccess(Provider provider, YouTubePlayer player,
			boolean wasRestored) {
		
		// A restored player keeps its own video and state, so nothing is cued and the flag is not
		// added again.
		if (!wasRestored) {
			player.cueVideo(VIDEO_ID);
		
		// Turning the device to landscape switches the player to fullscreen.
		player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
		}
		
	}
	public void onBackPressed(){
		// The back key does the same as the Back button: it opens the level menu with the reverse
		// animations and closes this screen.
		Intent nuevoform = new Intent(Opcion23_acertada.this,Menuniveles2.class);
		startActivity(nuevoform);
		overridePendingTransition(R.anim.entrada2,R.anim.salida2);
		finish();
	}

}
