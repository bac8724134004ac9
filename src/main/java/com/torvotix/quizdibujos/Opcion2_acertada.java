/*
 * Shows the solved screen for level 2: the answer text, a banner ad, and a video chosen from the
 * app language and a stored Spanish-variant flag. The next button checks "nombre3" in
 * "PreferenciasUsuario" to open level 3's solved screen or its question screen. The back button
 * and the back key return to the Menuniveles menu. Each navigation finishes this activity, so it
 * does not stay on the back stack.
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

public class Opcion2_acertada extends YouTubeBaseActivity implements
		OnInitializedListener {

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
		// The layout is shared with the other solved screens; only the string resource picks the
		// answer text.
		titulo.setText(getResources().getString(R.string.R2));
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		siguiente.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences preferencias = getSharedPreferences(
						"PreferenciasUsuario", Context.MODE_PRIVATE);
				// "co3" under "nombre3" means level 3 was answered or unlocked. The empty default
				// sends a missing key to the question screen.
				String prox_nivel = preferencias.getString("nombre3", "");
				if (prox_nivel.equals("co3")) {
					Intent nuevoform = new Intent(Opcion2_acertada.this,
							Opcion3_acertada.class);
					startActivity(nuevoform);
					finish();
					// The transition override follows startActivity so it applies to this switch.
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				} else {
					Intent nuevoform = new Intent(Opcion2_acertada.this,
							Opcion3.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				}
			}
		});
		atras.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent nuevoform = new Intent(Opcion2_acertada.this,
						Menuniveles.class);
				startActivity(nuevoform);
				// Here the transition is set before finish, while the next button sets it after.
				overridePendingTransition(R.anim.entrada2, R.anim.salida2);
				finish();
			}
		});
		YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtubeplayerview);
		// Initialization runs asynchronously and reports back through the two callbacks below.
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
		// A restored player keeps its earlier video, so setup runs only on first initialization.
		if (!wasRestored) {
			String idioma = getResources().getString(R.string.idioma);
			SharedPreferences prefs = getSharedPreferences("PreferenciasUsuario", 
		            					Context.MODE_PRIVATE);
			// castellano defaults to true when it was never stored. Spanish with the flag on and
			// English cue the same id, while Spanish with the flag off cues a different one. Any
			// idioma other than "es" or "en" cues nothing, but still gets the fullscreen flag.
			boolean castellano = prefs.getBoolean("castellano", true);
			if (idioma.equals("es") && castellano) {
				String VIDEO_ID = "ZGpXlL5Ltdc";
				player.cueVideo(VIDEO_ID);
			} else if (idioma.equals("es") && castellano == false) {
				String VIDEO_ID = "0tpv-sqn3fk";
				player.cueVideo(VIDEO_ID);
			} else if (idioma.equals("en")) {
				String VIDEO_ID = "ZGpXlL5Ltdc";
				player.cueVideo(VIDEO_ID);
			}
			// Switches the player to fullscreen whenever the device is in landscape.
			player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
		}
	}
	
	@Override
    public void onBackPressed() {
        // The back key goes to the level menu rather than to the previous screen.
        Intent nuevoform = new Intent(this, Menuniveles.class);
        startActivity(nuevoform);
        overridePendingTransition(R.anim.entrada2, R.anim.salida2);
        finish();
    }
}
