/*
 * Shows the solved screen for question 21: the answer text, an ad banner, and a YouTube player
 * that cues a video chosen by language. The activity is its own YouTube init listener: onCreate
 * calls initialize, and the player reports back through onInitializationSuccess or
 * onInitializationFailure. The next button sends the player to question 22's solved or unsolved
 * screen, based on the "nombre22" preference; back and atras both return to the level menu.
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

public class Opcion21_acertada extends YouTubeBaseActivity implements OnInitializedListener{
	/**
	 * Handed to YouTubePlayerView.initialize; the outcome arrives through the listener methods
	 * below.
	 */
	private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opcion1_acertada);
		
		Button siguiente=(Button)findViewById(R.id.btnsiguiente);
		Button atras=(Button)findViewById(R.id.btnatras);
		TextView titulo=(TextView)findViewById(R.id.txtrespuesta);	
		// R21 holds the answer text for this question.
		titulo.setText(getResources().getString(R.string.R21));	
		
		AdView mAdView = (AdView) findViewById(R.id.adView);//banner de anuncios
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		siguiente.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences mispreferencias=getSharedPreferences("PreferenciasUsuario",Context.MODE_PRIVATE);
				String nombre22=mispreferencias.getString("nombre22","");			
				// Same routing as on the question screen: "co22" means question 22 is already
				// solved.
				if(nombre22.equals("co22")){
					Intent nuevoform=new Intent(Opcion21_acertada.this,Opcion22_acertada.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada,R.anim.salida);
				}else{
					Intent nuevoform=new Intent(Opcion21_acertada.this,Opcion22.class);
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada,R.anim.salida);
				}
			}
		});
		
		atras.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent nuevoform=new Intent(Opcion21_acertada.this,Menuniveles2.class);
				startActivity(nuevoform);
				overridePendingTransition(R.anim.entrada2,R.anim.salida2);
				finish();
			}
		});
		
		YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtubeplayerview);
		// Passing this makes the activity receive the init callbacks; the player can only be used
		// after onInitializationSuccess.
		youTubeView.initialize(API_KEY, this);
	}

	@Override
	public void onInitializationFailure(Provider provider,
			YouTubeInitializationResult error) {
		// Only a toast is shown; the error details are not used, and no video is loaded.
		Toast.makeText(getApplicationContext(), "onInitializationFailure()",Toast.LENGTH_LONG).show();
	}

	@Override
	public void onInitializationSuccess(Provider provider,
			YouTubePlayer player, boolean wasRestored) {
		// A restored player already has its video, so a video is cued only on a fresh start.
		if (!wasRestored) {
            String VIDEO_ID;
			String idioma = getResources().getString(R.string.idioma);
			SharedPreferences mispreferencias=getSharedPreferences("PreferenciasUsuario",Context.MODE_PRIVATE);
			// Spanish locales pick between two videos based on the castellano preference, which
			// defaults to true. An English locale gets a third video. Any other idioma value cues
			// nothing.
			boolean castellano=mispreferencias.getBoolean("castellano",true);
			if(idioma.equals("es") && castellano){ VIDEO_ID="9SyUDo9yXec";
				// cueVideo loads the video and its thumbnail without starting playback.
				player.cueVideo(VIDEO_ID);
			}else if(idioma.equals("es") && !castellano){ VIDEO_ID="KriIPo0zJcw";
				player.cueVideo(VIDEO_ID);
			}else if(idioma.equals("en")){ VIDEO_ID="tv1tJOBh12k";
				player.cueVideo(VIDEO_ID);
			}
			
	        // The flag is added only on a fresh start, together with cueing.
	        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
		}
	}
	@Override
	public void onBackPressed() {//boton de atras
		Intent nuevoform=new Intent(Opcion21_acertada.this,Menuniveles2.class);
		startActivity(nuevoform);
		overridePendingTransition(R.anim.entrada2,R.anim.salida2);
		finish();
	}
}
