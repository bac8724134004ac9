/*
 * Shows the solved screen for a question: the answer text, a banner ad, a YouTube player and
 * buttons to go on or back to Menuniveles. onCreate sets up the views and starts player
 * initialization with this activity as the listener. onInitializationSuccess then cues a video
 * chosen from the idioma string and the "castellano" preference. The next button reads "nombre12"
 * to decide between Opcion12 and its solved screen.
 */
package com.torvotix.quizdibujos;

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

public class Opcion11_acertada extends YouTubeBaseActivity implements
		OnInitializedListener {
	
	/**
	 * Handed to YouTubePlayerView.initialize in onCreate; a rejected initialization reaches
	 * onInitializationFailure.
	 */
	private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_opcion1_acertada);

		Button siguiente = (Button) findViewById(R.id.btnsiguiente);
		Button atras = (Button) findViewById(R.id.btnatras);

		TextView titulo = (TextView) findViewById(R.id.txtrespuesta);

		titulo.setText(getResources().getString(R.string.R11));
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);

		siguiente.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences mispreferencias = getSharedPreferences(
						"PreferenciasUsuario", MODE_PRIVATE);
				String pre = mispreferencias.getString("nombre12", "");
				// A stored "co12" means the next question was already solved, so its answered
				// screen opens instead.
				if (pre.equals("co12")) {
					Intent nuevoform = new Intent(Opcion11_acertada.this,
							Opcion12_acertada.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				} else {
					Intent nuevoform = new Intent(Opcion11_acertada.this,
							Opcion12.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				}
			}
		});

		atras.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent nuevoform = new Intent(Opcion11_acertada.this,
						Menuniveles.class);
				startActivity(nuevoform);
				overridePendingTransition(R.anim.entrada2, R.anim.salida2);
				finish();
			}
		});
		
		YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtubeplayerview);
		// Initialization is asynchronous. The result arrives later in onInitializationSuccess or
		// onInitializationFailure on this activity.
		youTubeView.initialize(API_KEY, this);
	}

	@Override
	public void onInitializationFailure(Provider provider,
			YouTubeInitializationResult result) {
		// Only a toast reports the failure; the buttons and ad stay usable.
		Toast.makeText(getApplicationContext(), "onInitializationFailure()", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onInitializationSuccess(Provider provider, YouTubePlayer player,
			boolean wasRestored) {
		// When the player restored its own state, no video is cued again, so recreating the
		// activity does not reset what was showing.
		if (!wasRestored) {
			String VIDEO_ID = "";
			String idioma = getResources().getString(R.string.idioma);

			SharedPreferences mispreferencias = getSharedPreferences(
					"PreferenciasUsuario", MODE_PRIVATE);

			boolean castellano = mispreferencias
					.getBoolean("castellano", true);

			// Same locale rule as the question screen: "es" picks one of two Spanish videos by
			// castellano, and "en" picks a third. Any other idioma value leaves nothing cued.
			if (idioma.equals("es") && castellano) {
				VIDEO_ID = "HhAN-L0EzCI";
				// cueVideo loads the video without starting playback; the user presses play.
				player.cueVideo(VIDEO_ID);
			} else if (idioma.equals("es") && !castellano) {
				VIDEO_ID = "_XhLITNs9qk";
				player.cueVideo(VIDEO_ID);
			} else if (idioma.equals("en")) {
				VIDEO_ID = "JLZagFNM1XQ";
				player.cueVideo(VIDEO_ID);
			}

			// In landscape the player always switches to fullscreen.
			player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
		}
	}
	
	 /**
	  * Back leads to Menuniveles, not to the question screen that was finished on the way here.
	  */
	 public void onBackPressed() {
	   	Intent nuevoform = new Intent(Opcion11_acertada.this, Menuniveles.class);
	   	startActivity(nuevoform);
	   	overridePendingTransition(R.anim.entrada2, R.anim.salida2);
		finish();
	 }

}
