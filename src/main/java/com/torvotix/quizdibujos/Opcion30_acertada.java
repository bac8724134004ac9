/*
 * Shows the answer to question 30: it sets the title from R.string.R30, loads a banner ad and
 * embeds a YouTube player that cues a fixed video, with buttons that move to question 31 or back
 * to the Menuniveles2 menu. The activity is itself the player's initialization listener, so the
 * initialize call in onCreate ends in one of the two callbacks below.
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

public class Opcion30_acertada extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private static final String API_KEY = "YOUR_API_KEY";
    private static final String VIDEO_ID = "na4n8eiE0Ak";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opcion1_acertada);

        Button siguiente = (Button) findViewById(R.id.btnsiguiente);
        Button atras = (Button) findViewById(R.id.btnatras);
        TextView titulo = (TextView) findViewById(R.id.txtrespuesta);
        titulo.setText(getResources().getString(R.string.R30));

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                // The same check as on the quiz screen: question 31's answer screen opens when
                // "nombre31" holds "co31", otherwise its quiz does.
                String nombre = mispreferencias.getString("nombre31", "");

                if (nombre.equals("co31")) {
                    Intent nuevoform = new Intent(Opcion30_acertada.this, Opcion31_acertada.class);
                    startActivity(nuevoform);
                    finish();
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                } else {
                    Intent nuevoform = new Intent(Opcion30_acertada.this, Opcion31.class);
                    startActivity(nuevoform);
                    finish();
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                }
            }
        });

        atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button and onBackPressed both open Menuniveles2 with the same
                // transition and finish this screen.
                Intent nuevoform = new Intent(Opcion30_acertada.this, Menuniveles2.class);
                startActivity(nuevoform);
                overridePendingTransition(R.anim.entrada2, R.anim.salida2);
                finish();
            }
        });

        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtubeplayerview);
        // Initialization runs asynchronously and reports back through onInitializationSuccess or
        // onInitializationFailure on this activity.
        youTubePlayerView.initialize(API_KEY, this);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // The failure toast shows fixed text and does not include the result reason.
        Toast.makeText(getApplicationContext(), "onInitializationFailure()", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When the player restores its own state, cueing again would reset it, so the video is
        // cued only on a fresh start; cueVideo loads the video without playing it.
        if (!wasRestored) {
            player.cueVideo(VIDEO_ID);
            // This flag makes the player switch to fullscreen whenever the device is turned to
            // landscape.
            player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
        }
    }

    @Override
    public void onBackPressed() {
        Intent nuevoform = new Intent(this, Menuniveles2.class);
        startActivity(nuevoform);
        overridePendingTransition(R.anim.entrada2, R.anim.salida2);
        finish();
    }
}
