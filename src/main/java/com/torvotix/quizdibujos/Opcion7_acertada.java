/*
 * Shows the solved screen for question seven. The title and the cued video both depend on the
 * idioma string resource and the saved "castellano" flag, read from "PreferenciasUsuario" with
 * true as the default. Opcion7 opens it after a correct answer or an unlock, and Opcion6_acertada
 * opens it when "nombre7" already holds "co7". The forward button routes to question eight, solved
 * or unsolved, by the "nombre8" marker, and both back paths return to the level menu. The video is
 * chosen only once the asynchronous player initialization reports success.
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
import com.google.android.youtube.player.YouTubePlayer.OnInitializedListener;
import com.google.android.youtube.player.YouTubePlayerView;

public class Opcion7_acertada extends YouTubeBaseActivity implements OnInitializedListener {
	
    private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opcion1_acertada);
		Button siguiente;
		Button atras;
		TextView titulo;
		siguiente=(Button) findViewById (R.id.btnsiguiente);
		atras=(Button) findViewById(R.id.btnatras);
		titulo=(TextView) findViewById(R.id.txtrespuesta);
		SharedPreferences mispreferencias
		= getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE); 
		boolean castellano = mispreferencias.getBoolean("castellano", true);
		String idioma = getResources().getString(R.string.idioma); 
		// Three cases: "es" with castellano shows R7, "es" without it shows a fixed title, and
		// "en" shows R7. Any other idioma leaves the layout's text unchanged.
		if (idioma.equals("es") && castellano) {
			titulo.setText(getResources().getString(R.string.R7));
		}
		else if (idioma.equals("es") && !castellano) {
			titulo.setText("Super Campeones");
		}
		else if (idioma.equals("en")) {
			titulo.setText(getResources().getString(R.string.R7));
		}
		
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
		
		siguiente.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences mispreferencias
				= getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE); 
				// A missing "nombre8" reads as "", which opens the unsolved Opcion8.
				String co8 = mispreferencias.getString("nombre8", "");
				if (co8.equals("co8")) {
					Intent nuevoform= new Intent( Opcion7_acertada.this, Opcion8_acertada.class );
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				}
				else {
					Intent nuevoform= new Intent( Opcion7_acertada.this, Opcion8.class );
					startActivity(nuevoform);
					finish();
					overridePendingTransition(R.anim.entrada, R.anim.salida);
				}
			}
		});
		
		atras.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nuevoform= new Intent( Opcion7_acertada.this, Menuniveles.class );
				startActivity(nuevoform);
				overridePendingTransition(R.anim.entrada2, R.anim.salida2);
				finish();
			}
		}); 
		
		//Youtube
    	
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtubeplayerview);
        // The activity is its own listener, so the video choice happens in onInitializationSuccess
        // and not here.
        youTubePlayerView.initialize(API_KEY,this);
    }
    
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
            YouTubeInitializationResult result) {
        Toast.makeText(getApplicationContext(), "onInitializationFailure()",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
            YouTubePlayer player, boolean wasRestored) {
        // Skipped on a restore, since the player keeps its earlier state. Otherwise the video is
        // picked with the same three idioma and castellano cases as the title in onCreate.
        if (!wasRestored) {
        	String VIDEO_ID;
			String idioma = getResources().getString(R.string.idioma);
			SharedPreferences mispreferencias
			= getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE); 
			boolean castellano = mispreferencias.getBoolean("castellano", true);
			if (idioma.equals("es") && castellano) {
				VIDEO_ID = "kCMfDbTOhQs";
				player.cueVideo(VIDEO_ID);
			}
			else if (idioma.equals("es") && !castellano) {
				VIDEO_ID = "O9ZZwMwqrok";
				player.cueVideo(VIDEO_ID);
			}
			else if (idioma.equals("en")) { 
				VIDEO_ID = "CImqTuRjWm4";
				player.cueVideo(VIDEO_ID);
			}
            // Set on every fresh initialization, whichever video branch ran.
            player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
        }
    }
    
	@Override
	public void onBackPressed(){
		// Back goes to the level menu and finishes this screen, the same as the atras button.
		Intent nuevoform= new Intent( Opcion7_acertada.this, Menuniveles.class );
		startActivity(nuevoform);
		overridePendingTransition(R.anim.entrada2, R.anim.salida2);
		finish();
	}
}
