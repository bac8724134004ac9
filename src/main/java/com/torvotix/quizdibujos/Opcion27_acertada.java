/*
 * Shows the solved screen for level 27: it sets the answer text, loads a banner ad and embeds a
 * YouTube player that cues a fixed video. The activity is its own initialisation listener, so the
 * initialize call in onCreate leads back to onInitializationSuccess or onInitializationFailure.
 * The next button opens level 28's solved or question screen depending on its saved marker, while
 * the back button and the system back key both return to Menuniveles2.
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
import com.google.android.youtube.player.YouTubePlayerView;

public class Opcion27_acertada extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {
    /**
     * Key passed to YouTubePlayerView.initialize in onCreate.
     */
    private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * Id of the video that is cued once the player is ready.
     */
    private static final String VIDEO_ID = "UiaPyUD6M2w";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout shared by the solved screens; the answer text and the video are set per level.
        setContentView(R.layout.activity_opcion1_acertada);
        Button siguiente = (Button) findViewById(R.id.btnsiguiente);
        Button atras = (Button) findViewById(R.id.btnatras);
        TextView titulo = (TextView) findViewById(R.id.txtrespuesta);
        titulo.setText(getResources().getString(R.string.R27));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Same branching as the next button of Opcion27: the saved "co28" marker selects level
        // 28's solved screen over its question screen.
        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario",
                        Context.MODE_PRIVATE);
                String prox_nivel = mispreferencias.getString("nombre28", "");
                if (prox_nivel.equals("co28")) {
                    Intent nuevoform = new Intent(Opcion27_acertada.this, Opcion28_acertada.class);
                    startActivity(nuevoform);
                    finish();
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                }
                else {
                    Intent nuevoform = new Intent(Opcion27_acertada.this, Opcion28.class);
                    startActivity(nuevoform);
                    finish();
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                }
            }
        });
        // Leaves to the level menu with the same transition as the back key.
        atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nuevoform = new Intent(Opcion27_acertada.this, Menuniveles2.class);
                startActivity(nuevoform);
                overridePendingTransition(R.anim.entrada2, R.anim.salida2);
                finish();
            }
        });
        // Initialisation is asynchronous; its result arrives in the two callbacks below because
        // this activity is the listener.
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtubeplayerview);
        youTubePlayerView.initialize(API_KEY, this);
    }
    /**
     * Shows a fixed toast; the failure result is not inspected.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {
        Toast.makeText(getApplicationContext(), "onInitializationFailure()",
                Toast.LENGTH_LONG).show();
    }
    /**
     * Sets up the video only on a fresh player.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        // When wasRestored is true the player has brought back its previous state, so cueing again
        // would reset it; cueVideo loads the video without starting playback.
        if (!wasRestored) {
            player.cueVideo(VIDEO_ID);
            // Makes the player switch to fullscreen whenever the device is held in landscape.
            player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
        }
    }
    /**
     * Back always returns to the level menu, finishing this screen.
     */
    @Override
    public void onBackPressed() {
        // volver a la pagina anterior
        Intent nuevoform = new Intent(Opcion27_acertada.this, Menuniveles2.class);
        startActivity(nuevoform);
        overridePendingTransition(R.anim.entrada2, R.anim.salida2);
        finish();
    }
}
