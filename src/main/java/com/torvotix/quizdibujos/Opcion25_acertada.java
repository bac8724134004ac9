/*
 * Shows the solved screen for question 25. It sets the answer title from a string resource, loads
 * a banner ad and starts the embedded video player, whose callback cues a clip chosen by language.
 * The next button reads the "PreferenciasUsuario" store and opens either the solved screen or the
 * unsolved screen for question 26. The back button and the system back both return to the level
 * menu.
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

public class Opcion25_acertada extends YouTubeBaseActivity implements
YouTubePlayer.OnInitializedListener {

	/**
	 * Passed to the player view's initialize call in onCreate; the outcome arrives in one of the
	 * two listener callbacks below.
	 */
	private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opcion1_acertada);
		Button siguiente = (Button)this.findViewById(R.id.btnsiguiente);
		Button atras = (Button)this.findViewById(R.id.btnatras);
		TextView titulo = (TextView)this.findViewById(R.id.txtrespuesta);
		titulo.setText(getResources().getString(R.string.R25));
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		siguiente.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { 
				SharedPreferences misPreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
				// Opcion26 writes "co26" under "nombre26" when question 26 is solved or bought, so
				// a done question skips straight to its answer screen; a missing key reads as an
				// empty string and leads to the question.
				if (misPreferencias.getString("nombre26", "").equals("co26")){
					Intent nuevoform = new Intent (Opcion25_acertada.this, Opcion26_acertada.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				}else{
					Intent nuevoform = new Intent (Opcion25_acertada.this, Opcion26.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				}
			}
		});
		atras.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent nuevoform = new Intent (Opcion25_acertada.this, Menuniveles2.class);
				startActivity(nuevoform);
				overridePendingTransition(R.anim.entrada2, R.anim.salida2);
				finish();
			}
		});	
		YouTubePlayerView youTubeView =
				(YouTubePlayerView) findViewById(R.id.youtubeplayerview);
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
		// When wasRestored is true the player has brought back its own state, so no clip is cued
		// again.
		if (!wasRestored) {
			String VIDEO_ID;
			String idioma = getResources().getString(R.string.idioma);
			SharedPreferences misPreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
			boolean castellano  = misPreferencias.getBoolean("castellano", true);
			// The choice uses the idioma resource and the castellano preference, which defaults to
			// true: idioma "es" with nothing stored cues the first clip, and an idioma other than
			// "es" or "en" cues nothing.
			if (idioma.equals("es") && castellano){
				VIDEO_ID = "rAJUj9wgCe0";
				player.cueVideo(VIDEO_ID);
			}else if (idioma.equals("es") && !castellano){
				VIDEO_ID = "ZaAd9f1cs1g";
				player.cueVideo(VIDEO_ID);
			}else if (idioma.equals("en")){
				VIDEO_ID = "CWrkCWmS2Wjc";
				player.cueVideo(VIDEO_ID);
			}
			player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
		}
	}
	/**
	 * Mirrors the back button by opening the level menu with the reverse animation and finishing,
	 * instead of returning to the previous screen.
	 */
	public void onBackPressed() {
		Intent nuevoform = new Intent (Opcion25_acertada.this, Menuniveles2.class);
		startActivity(nuevoform);
		overridePendingTransition(R.anim.entrada2, R.anim.salida2);
		finish();
	}
}
