/*
 * Shows the screen for a solved quiz level. It sets the answer text, loads a banner ad, cues a
 * video picked from the language settings, and sends the user onward. The next button reads the
 * shared "PreferenciasUsuario" store to choose between the following level's solved screen and its
 * question screen. The back button and the system back key both return to the Menuniveles2 menu.
 * Each navigation starts the new screen and finishes this one, so this screen is not kept on the
 * back stack.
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
import com.google.android.youtube.player.YouTubePlayer.OnInitializedListener;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;

public class Opcion28_acertada extends YouTubeBaseActivity implements OnInitializedListener {

	/**
	 * Passed to the player view's initialize call at the end of onCreate.
	 */
	private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opcion1_acertada);
		Button siguiente = (Button) findViewById(R.id.btnsiguiente);
		Button atras = (Button) findViewById(R.id.btnatras);
		TextView titulo = (TextView) findViewById(R.id.txtrespuesta);
		// The layout is shared with the other solved screens, so only the string resource changes
		// the answer shown.
		titulo.setText(getResources().getString(R.string.R28));
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		siguiente.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences preferencias = getSharedPreferences(
						"PreferenciasUsuario", Context.MODE_PRIVATE);
				// "nombre29" holds "co29" once level 29 has been answered or unlocked in Opcion29.
				// The empty default means a missing key leads to the question screen.
				String prox_nivel = preferencias.getString("nombre29", "");
				if (prox_nivel.equals("co29")) {
					Intent nuevoform = new Intent(Opcion28_acertada.this,
							Opcion29_acertada.class);
					startActivity(nuevoform);
					finish();
					// The transition override follows startActivity so that it applies to this
					// switch.
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				} else {
					Intent nuevoform = new Intent(Opcion28_acertada.this,
							Opcion29.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				}
			}
		});
		atras.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent nuevoform = new Intent(Opcion28_acertada.this,
						Menuniveles2.class);
				startActivity(nuevoform);
				finish();
				overridePendingTransition(R.anim.entrada2, R.anim.salida2);
			}
		});
		YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtubeplayerview);
		// Initialization runs asynchronously and reports back through onInitializationFailure or
		// onInitializationSuccess on this activity.
		youTubeView.initialize(API_KEY, this);
	}

	@Override
	public void onInitializationFailure(Provider provider,
			YouTubeInitializationResult result) {
		Toast.makeText(getApplicationContext(), "onInitializationFailure()",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onInitializationSuccess(Provider provider,
			YouTubePlayer player, boolean wasRestored) {
		// A restored player keeps its earlier video, so cueing and flag setup are skipped in that
		// case.
		if (!wasRestored) {
			String idioma = getResources().getString(R.string.idioma);
			SharedPreferences prefs = getSharedPreferences("PreferenciasUsuario", 
		            					Context.MODE_PRIVATE);
			// castellano defaults to true when it was never stored. Both Spanish branches cue the
			// same id here, so for this level the flag does not change the video. An idioma other
			// than "es" or "en" cues nothing, but the fullscreen flag is still added.
			boolean castellano = prefs.getBoolean("castellano", true);
			if (idioma.equals("es") && castellano) {
				String VIDEO_ID = "ga8GpSsph2k";
				player.cueVideo(VIDEO_ID);
			} else if (idioma.equals("es") && castellano == false) {
				String VIDEO_ID = "ga8GpSsph2k";
				player.cueVideo(VIDEO_ID);
			} else if (idioma.equals("en")) {
				String VIDEO_ID = "nWwIyKOCrd8";
				player.cueVideo(VIDEO_ID);
			}
			// Switches the player to fullscreen whenever the device is in landscape.
			player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
		}
	}
	
	@Override
    public void onBackPressed() {
        // The back key goes to the level menu instead of the previous screen. Here the transition
        // is set before finish, while the buttons set it after.
        Intent nuevoform = new Intent(this, Menuniveles2.class);
        startActivity(nuevoform);
        overridePendingTransition(R.anim.entrada2, R.anim.salida2);
        finish();
    }
}
