/*
 * Shows the solved screen for level 22: the answer title, a banner ad and a YouTube player whose
 * cued clip depends on the language resource and a stored preference. Next opens level 23, and
 * goes straight to its solved screen when the preferences already mark that level done. The Back
 * button and the back key both return to the level menu. The player starts asynchronously:
 * initialize registers this activity as listener, and one of the two callbacks runs later with the
 * outcome.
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

public class Opcion22_acertada extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
	
/**
 * Key handed to the player view's initialize call at the end of onCreate.
 */
private static final String API_KEY="YOUR_YOUTUBE_API_KEY";


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opcion1_acertada);
		
		
		final Button siguiente = (Button) findViewById(R.id.btnsiguiente);
		final Button atras = (Button) findViewById(R.id.btnatras);
		TextView titulo = (TextView) findViewById(R.id.txtrespuesta);
		titulo.setText(getResources().getString(R.string.R22));
		
		
		  //******************   Anuncio google  ************************************
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		
		
		siguiente.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//obtenemos preferencia y si ya ha pasado ese nivel vamos a su opcion acertada
				SharedPreferences preferences = getSharedPreferences("PreferenciasUsuario", 
						Context.MODE_PRIVATE);
				// Opcion23 stores "co23" under "nombre23" when level 23 is answered or bought. An
				// absent key gives "", which leads to the unsolved level.
				String nuevo = preferences.getString("nombre23", "");
				if(nuevo.equals("co23")){
					Intent nuevoform = new Intent(Opcion22_acertada.this,Opcion23_acertada.class);
					startActivity(nuevoform);
					finish();
					// Applies the entrada/salida animations to this switch between screens.
					overridePendingTransition(R.anim.entrada, R.anim.salida );
				}else{
					Intent nuevoform = new Intent(Opcion22_acertada.this,Opcion23.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida );
				}
			}
			
		});
		
		atras.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View view) {
				Intent nuevoform = new Intent(Opcion22_acertada.this,Menuniveles2.class);
				startActivity(nuevoform);
				overridePendingTransition(R.anim.entrada2, R.anim.salida2);
				finish();
			}
			
		});
		
		// ****************  Reproductor **********************************
		YouTubePlayerView youtubeView = (YouTubePlayerView) findViewById(R.id.youtubeplayerview);
		// Returns at once; the result arrives later through onInitializationFailure or
		// onInitializationSuccess.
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
		
		// When the player restores its own state, nothing is cued and the fullscreen flag is not
		// added again.
		if (!wasRestored) {
			String idioma = getResources().getString(R.string.idioma);
			SharedPreferences preferences = getSharedPreferences("PreferenciasUsuario",
					Context.MODE_PRIVATE);
					
			// Defaults to true, so a Spanish build with no stored choice cues the first clip.
			boolean espanol = preferences.getBoolean("castellano",true);
			// Example: idioma "es" with castellano false cues the second clip, and idioma "en"
			// cues the third whatever castellano holds. Any other idioma cues nothing, yet the
			// fullscreen flag below is still added.
			if(idioma.equals("es") && (espanol==true)){
				String VIDEO_ID = "9DJzIVRyeLY";
			player.cueVideo(VIDEO_ID);
			}else if(idioma.equals("es") && (espanol==false)){
				  String VIDEO_ID = "6dCmvb_2hyk";
				player.cueVideo(VIDEO_ID);
			}else if(idioma.equals("en")){
				String VIDEO_ID = "NDFCR1AhWRI";
				player.cueVideo(VIDEO_ID);
			}
		
		// Turning the device to landscape switches the player to fullscreen.
		player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
		}
		
	}
	public void onBackPressed(){
		// The back key does the same as the Back button: it opens the level menu with the reverse
		// animations and closes this screen.
		Intent nuevoform = new Intent(Opcion22_acertada.this,Menuniveles2.class);
		startActivity(nuevoform);
		overridePendingTransition(R.anim.entrada2,R.anim.salida2);
		finish();
	}


}
