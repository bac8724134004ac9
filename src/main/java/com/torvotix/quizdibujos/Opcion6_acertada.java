/*
 * Shows the answer screen for question six once it counts as solved: it sets the answer title,
 * loads a banner ad and cues a fixed video in the embedded player. Player initialization is
 * asynchronous, and this activity is its own listener, so the video is only cued in
 * onInitializationSuccess after onCreate has returned. The forward button reads the shared
 * "PreferenciasUsuario" store to decide whether question seven opens already solved. The back
 * button and the system back key both return to the level menu.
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
import com.google.android.youtube.player.YouTubePlayerView;

public class Opcion6_acertada extends YouTubeBaseActivity implements OnInitializedListener {
		
    private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
    private static final String VIDEO_ID = "DX1iplQQJTo";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opcion1_acertada);
		Button siguiente;
		Button atras;
		TextView titulo;
		siguiente=(Button) findViewById (R.id.btnsiguiente);
		atras=(Button) findViewById(R.id.btnatras);
		titulo=(TextView) findViewById(R.id.txtrespuesta);
		titulo.setText(getResources().getString(R.string.R6));
		
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
		
		siguiente.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences mispreferencias
			    = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE); 
				// Opcion7 stores "co7" under "nombre7" through guardar and through its unlock
				// dialog. With that marker present, question seven opens straight on its solved
				// screen; the "" default sends a fresh install to the unsolved Opcion7.
				String co7 = mispreferencias.getString("nombre7", "");
				if (co7.equals("co7")) {
					Intent nuevoform= new Intent( Opcion6_acertada.this, Opcion7_acertada.class );
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				}
				else {
					Intent nuevoform= new Intent( Opcion6_acertada.this, Opcion7.class );
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				}
			}
		});
		
		atras.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nuevoform= new Intent( Opcion6_acertada.this, Menuniveles.class );
				startActivity(nuevoform);
				overridePendingTransition(R.anim.entrada2, R.anim.salida2);
				finish();
			}
		}); 
		
		//Youtube
    	
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtubeplayerview);
        // The activity passes itself as the listener, so exactly one of the two callbacks below
        // runs once initialization finishes.
        youTubePlayerView.initialize(API_KEY,this);
    }
    
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
            YouTubeInitializationResult result) {
        Toast.makeText(getApplicationContext(), "onInitializationFailure()",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
            YouTubePlayer player, boolean wasRestored) {
        // When wasRestored is true the player has brought back its own earlier state, so cueing
        // again would reset it. cueVideo loads the video without starting playback.
        if (!wasRestored) {
            player.cueVideo(VIDEO_ID); 
            player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
        }
    }
    
	@Override
	public void onBackPressed(){
		// Back goes to the level menu instead of the previous screen, and finish drops this
		// activity from the stack.
		Intent nuevoform= new Intent( Opcion6_acertada.this, Menuniveles.class );
		startActivity(nuevoform);
		overridePendingTransition(R.anim.entrada2, R.anim.salida2);
		finish();
	}
}
