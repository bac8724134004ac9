/*
 * Screen shown once level 1 is solved. It displays the R1 answer text and a banner ad, and plays a
 * YouTube clip that depends on language. Player initialization is asynchronous, and
 * onInitializationSuccess picks the video using the idioma string resource and the "castellano"
 * preference. Siguiente opens level 2's solved or unsolved screen depending on whether "nombre2"
 * equals "co2". Atrás and Back both return to Menuniveles, without the custom transition animation
 * used elsewhere.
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

public class Opcion1_acertada extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener{

	// ID API de Youtube
	private static final String API_KEY="YOUR_YOUTUBE_API_KEY";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opcion1_acertada);
		Button siguiente = (Button)findViewById(R.id.btnsiguiente);
		Button atras = (Button)findViewById(R.id.btnatras);
		TextView titulo = (TextView)findViewById(R.id.txtrespuesta);
		titulo.setText(getResources().getString(R.string.R1));
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		// Cuando pulsamos el botón Siguiente
		siguiente.setOnClickListener(new OnClickListener() {					 	            
		    	            
			@Override
			public void onClick(View v) {
				String nombre2;
				SharedPreferences mispreferencias = getSharedPreferences ("PreferenciasUsuario", Context.MODE_PRIVATE);
				// "nombre2" set to "co2" means level 2 is already solved. A missing key defaults
				// to "", which sends the player to the unsolved Opcion2.
				nombre2 = mispreferencias.getString("nombre2", "");	
				if(nombre2.equals("co2")){
					Intent nuevoform = new Intent(Opcion1_acertada.this, Opcion2_acertada.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada,R.anim.salida);
				}
				else{
					Intent nuevoform = new Intent(Opcion1_acertada.this, Opcion2.class);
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
				// Unlike Siguiente, this path calls no overridePendingTransition, so the default
				// animation is used.
				Intent nuevoform = new Intent(Opcion1_acertada.this, Menuniveles.class);
				startActivity(nuevoform);
		    	finish();
			}
		});
						
		YouTubePlayerView player = (YouTubePlayerView)findViewById(R.id.youtubeplayerview);
		// The video is chosen later, in onInitializationSuccess, once the player is ready.
		player.initialize(API_KEY, this);					
	}

	@Override
	public void onInitializationFailure(Provider provider,YouTubeInitializationResult result) {
		Toast.makeText(getApplicationContext(), "onInitializationFailure()", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onInitializationSuccess(Provider provider,YouTubePlayer player, boolean wasRestored) {
		if(!wasRestored){
			// idioma comes from the string resources, so it follows the device locale through
			// resource qualifiers.
			String idioma = getResources().getString(R.string.idioma);
			SharedPreferences mispreferencias = getSharedPreferences ("PreferenciasUsuario", Context.MODE_PRIVATE);
			// A missing "castellano" entry counts as true, so the first branch is the default for
			// "es".
			boolean castellano = mispreferencias.getBoolean("castellano", true);
			// "es" with castellano true or false selects one of two clips. "en" selects a third.
			// With any other idioma value no video is cued, but the fullscreen flag is still
			// added.
			if (idioma.equals("es") && castellano == true){
				final String VIDEO_ID = "_HmasaSBzYM";
				player.cueVideo(VIDEO_ID);
			}
			else if (idioma.equals("es") && castellano == false){
				final String VIDEO_ID = "bPZkSB-qEO0";
				player.cueVideo(VIDEO_ID);
			}
			else if (idioma.equals("en")){
				final String VIDEO_ID = "113yv-Kdy7I";
				player.cueVideo(VIDEO_ID);
			}
			// Added whether or not a video was cued, so it applies to all three branches.
			player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
		}	
	}
	
    @Override
   	public void onBackPressed() {
   	    // Same destination as Atrás, again without a custom transition, and finish() keeps this
   	    // screen off the back stack.
   	    Intent nuevoform = new Intent(Opcion1_acertada.this, Menuniveles.class);
   		startActivity(nuevoform);
   	    finish();
   	}
}
