/*
 * Shows the solved screen for question 26, where the title and the cued video both depend on the
 * idioma resource and the castellano preference. A banner ad is loaded and the player view is
 * initialized in onCreate. The listener callbacks below then either cue a clip or show a failure
 * toast. The next button opens question 27 or its solved screen depending on the "nombre27" flag,
 * while the back button and system back return to the level menu.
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
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;

public class Opcion26_acertada extends YouTubeBaseActivity implements
YouTubePlayer.OnInitializedListener {

	private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opcion1_acertada);
		Button siguiente = (Button)this.findViewById(R.id.btnsiguiente);
		Button atras = (Button)this.findViewById(R.id.btnatras);
		TextView titulo = (TextView)this.findViewById(R.id.txtrespuesta);
		SharedPreferences misPreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
		// castellano defaults to true when never stored, so a Spanish build without the preference
		// shows the resource title.
		boolean castellano  = misPreferencias.getBoolean("castellano", true);
		String idioma = getResources().getString(R.string.idioma);
		if (idioma.equals("es") && castellano){
			titulo.setText(getResources().getString(R.string.R26));
		}else if (idioma.equals("es") && !castellano){
			// Spanish without castellano gets a fixed title instead of a resource; for an idioma
			// other than "es" or "en" the title is not set here.
			titulo.setText("Recreo");
		}else if (idioma.equals("en")){
			titulo.setText(getResources().getString(R.string.R26));
		}
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		siguiente.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { 
				SharedPreferences misPreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
				// A missing key reads as an empty string and so opens the unsolved question 27.
				if (misPreferencias.getString("nombre27", "").equals("co27")){
					Intent nuevoform = new Intent (Opcion26_acertada.this, Opcion27_acertada.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				}else{
					Intent nuevoform = new Intent (Opcion26_acertada.this, Opcion27.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				}		
			}
		});
		atras.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent nuevoform = new Intent (Opcion26_acertada.this, Menuniveles2.class);
				startActivity(nuevoform);
				overridePendingTransition(R.anim.entrada2, R.anim.salida2);
				finish();
			}
		});		
		YouTubePlayerView youTubeView =
				(YouTubePlayerView) findViewById(R.id.youtubeplayerview);
		// initialize reports back through onInitializationSuccess or onInitializationFailure on
		// this activity, which implements the listener.
		youTubeView.initialize(API_KEY, this);
	}

	@Override
	public void onInitializationFailure(Provider provider,
			YouTubeInitializationResult result) {
		Toast.makeText(getApplicationContext(),
				"onInitializationFailure()",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onInitializationSuccess(Provider provider,
			YouTubePlayer player, boolean wasRestored) {
		// The clip is cued only on a fresh start, since a restored player keeps its own state;
		// cueVideo loads the clip without starting playback.
		if (!wasRestored) {
			String VIDEO_ID;
			String idioma = getResources().getString(R.string.idioma);
			SharedPreferences misPreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
			boolean castellano  = misPreferencias.getBoolean("castellano", true);
			if (idioma.equals("es") && castellano){
				VIDEO_ID = "wnbLDOPgqEI";
				player.cueVideo(VIDEO_ID);
			}else if (idioma.equals("es") && !castellano){
				VIDEO_ID = "M8-fedLWZf4";
				player.cueVideo(VIDEO_ID);
			}else if (idioma.equals("en")){
				VIDEO_ID = "zObiglKZKZc";
				player.cueVideo(VIDEO_ID);
			}
			// Switches the player to fullscreen whenever the device is in landscape.
			player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
		}
	}
	/**
	 * Opens the level menu with the reverse animation rather than returning to the previous
	 * screen.
	 */
	public void onBackPressed() {
		Intent nuevoform = new Intent (Opcion26_acertada.this, Menuniveles2.class);
		startActivity(nuevoform);
		overridePendingTransition(R.anim.entrada2, R.anim.salida2);
		finish();
	}
}
