/*
 * Shows the solved screen for level 29: the answer text, a banner ad, and one fixed video cued in
 * the player. The next button checks "nombre30" in the shared preferences to open level 30's
 * solved screen or its question screen. The back button and the back key return to the
 * Menuniveles2 menu. Every navigation finishes this activity, so it leaves the back stack.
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

public class Opcion29_acertada extends YouTubeBaseActivity implements
		OnInitializedListener {

	/**
	 * Cued whatever the language settings are, unlike the solved screens that choose an id by
	 * idioma and castellano.
	 */
	private static final String VIDEO_ID = "QWaWvQuIVMI";
	private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opcion1_acertada);
		Button siguiente = (Button) findViewById(R.id.btnsiguiente);
		Button atras = (Button) findViewById(R.id.btnatras);
		TextView titulo = (TextView) findViewById(R.id.txtrespuesta);
		// Same layout as the other solved screens; only this string resource sets the answer
		// shown.
		titulo.setText(getResources().getString(R.string.R29));
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		siguiente.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences preferencias = getSharedPreferences(
						"PreferenciasUsuario", Context.MODE_PRIVATE);
				// An empty default means a missing key opens the level 30 question screen.
				String prox_nivel = preferencias.getString("nombre30", "");
				if (prox_nivel.equals("co30")) {
					Intent nuevoform = new Intent(Opcion29_acertada.this,
							Opcion30_acertada.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				} else {
					Intent nuevoform = new Intent(Opcion29_acertada.this,
							Opcion30.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				}
			}
		});
		atras.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent nuevoform = new Intent(Opcion29_acertada.this,
						Menuniveles2.class);
				startActivity(nuevoform);
				overridePendingTransition(R.anim.entrada2, R.anim.salida2);
				finish();
			}
		});
		YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtubeplayerview);
		// The player reports back through onInitializationFailure or onInitializationSuccess on
		// this activity.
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
		// A restored player keeps its earlier video, so it is cued only on first setup.
		if (!wasRestored) {
			player.cueVideo(VIDEO_ID);
			// Switches the player to fullscreen whenever the device is in landscape.
			player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
		}
	}

	@Override
    public void onBackPressed() {
        // The back key goes to the level menu instead of the previous screen.
        Intent nuevoform = new Intent(this, Menuniveles2.class);
        startActivity(nuevoform);
        overridePendingTransition(R.anim.entrada2, R.anim.salida2);
        finish();
    }
}
