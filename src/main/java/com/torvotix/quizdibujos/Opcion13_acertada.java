/*
 * Shows the result screen for level 13 on the same layout and flow as the level 12 result screen,
 * but with the R13 title, a next button keyed on the "nombre14" flag, and a video chosen by
 * language. The next button opens Opcion14_acertada only when "nombre14" holds "co14", and
 * otherwise opens the Opcion14 question; back returns to Menuniveles. Once the embedded player
 * reports ready, onInitializationSuccess reads the language resource and the "castellano"
 * preference to pick which clip to cue.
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

public class Opcion13_acertada extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
	
	
	private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opcion1_acertada);	
		
		
		Button siguiente = (Button)findViewById(R.id.btnsiguiente);		
		Button atras = (Button)findViewById(R.id.btnatras);
		
		//cargo el titulo de la respuesta
		TextView titulo = (TextView)findViewById(R.id.txtrespuesta);
		
		titulo.setText(getResources().getString(R.string.R13));
		
		//cargo el banner de admob
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
		
		siguiente.setOnClickListener(new OnClickListener() {
			
			
			public void onClick(View v) {	
				
				SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
		    	// The flag is read on each click; an absent key returns "" and sends the user to
		    	// the Opcion14 question.
		    	String nombre = mispreferencias.getString("nombre14", "");
				
		    	if (nombre.equals("co14")) {			    		
		    		
		    		//nuevo activity
		    		Intent nuevoform = new Intent(Opcion13_acertada.this,Opcion14_acertada.class);
		    				    			    				    		
		    		startActivity(nuevoform);
		    		finish();
		    		overridePendingTransition (R.anim.entrada, R.anim.salida);
					
		    	} else {		    		
		    		
		    		//nuevo activity
		    		Intent nuevoform = new Intent(Opcion13_acertada.this,Opcion14.class);				
		    		
		    		startActivity(nuevoform);
		    		finish();
		    		overridePendingTransition (R.anim.entrada, R.anim.salida);
		    	}
			}
		});
		
		atras.setOnClickListener(new OnClickListener() {
			
			
			public void onClick(View v) {

				//nuevo activity
	    		Intent nuevoform = new Intent(Opcion13_acertada.this,Menuniveles.class);
	    			    					
				startActivity(nuevoform);
				overridePendingTransition (R.anim.entrada2, R.anim.salida2);
				finish();
			}
		});
		
		
		YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtubeplayerview);
		// Initialization is asynchronous, so the video is chosen later in the callback, not here.
		youTubeView.initialize(API_KEY, this);	
	}

	@Override
	public void onInitializationFailure(Provider provider,
			YouTubeInitializationResult result) {
		Toast.makeText(getApplicationContext(), "onInitializationFailure()", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onInitializationSuccess(Provider provider, YouTubePlayer player,
			boolean wasRestored) {
		if (!wasRestored) {
			// Declared without a value; each branch assigns it before cueing, and when no branch
			// matches nothing is cued.
			String VIDEO_ID;
			//obtenemos la configuracion del idioma
			String idioma = getResources().getString(R.string.idioma);
			//obtenemos la configuracion del lenguaje español
		    SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
			// Defaults to true, so a device with no saved choice and idioma "es" takes the first
			// branch; only a stored false selects the second clip.
			boolean castellano = mispreferencias.getBoolean("castellano",true);
						
			// Example: with idioma "es" and castellano false, the first test fails, the second
			// matches and its clip is cued. With idioma "en", castellano is ignored. Any other
			// idioma value matches no branch and the player stays empty.
			if (idioma.equals("es") && castellano) {											
		    	VIDEO_ID = "tUgNbdpt78Q";
		    	player.cueVideo(VIDEO_ID);			
			} else if (idioma.equals("es") && !castellano) {								
				VIDEO_ID = "IBEmpRJXesA";
				player.cueVideo(VIDEO_ID);										
			} else if (idioma.equals("en")) {					
				VIDEO_ID = "91-7L3WxNpA";
				player.cueVideo(VIDEO_ID);							
			}	
			// Runs whichever branch, if any, cued a clip, so every non-restored player gets the
			// fullscreen-on-landscape rule.
			player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
		}
	}
	
	/**
	 * Same as the atras button: opens Menuniveles with the reverse transition and finishes this
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		//nuevo activity
		Intent nuevoform = new Intent(this, Menuniveles.class);
																
		startActivity(nuevoform);
		overridePendingTransition (R.anim.entrada2, R.anim.salida2);
        finish();
	}
}
