/*
 * Shows the answer screen for question 9: it fills a shared answer layout with this question's
 * text, loads a banner ad and starts the YouTube player, which reports back to this activity when
 * it is ready. The video chosen depends on the build's idioma resource and, for Spanish, on the
 * "castellano" flag in the "PreferenciasUsuario" preferences. Siguiente reads the same preferences
 * to go either to question 10's answer screen or to the question itself, while Atras and Back both
 * return to the level menu.
 */
package com.torvotix.quizdibujos;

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

/**
 * Extends YouTubeBaseActivity because the YouTubePlayerView in the layout must be hosted by that
 * activity type, and implements the listener so this activity can be passed to initialize.
 */
public class Opcion9_acertada extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener{

    //Google Api Key
    private static final String API_KEY = "YOUR_API_KEY";


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses question 1's answer layout; only the text set on txtrespuesta below makes it
        // question 9's.
        setContentView(R.layout.activity_opcion1_acertada);

        Button siguiente = (Button) findViewById(R.id.btnsiguiente);
        Button atras = (Button) findViewById(R.id.btnatras);
        TextView titulo =(TextView) findViewById(R.id.txtrespuesta);
        titulo.setText(getResources().getString(R.string.R9));
        //Publicidad
        AdView mAdView;
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        //En caso de pulsar sobre el boton Siguiente
        siguiente.setOnClickListener(new View.OnClickListener() {
            public void onClick (View v) {
                //Si la 10 ya se ha acertado anteriormente se salta a su respuesta
                SharedPreferences prefs = getSharedPreferences("PreferenciasUsuario", MODE_PRIVATE);
                String restoredText = prefs.getString("nombre10", "");
                // A stored "co10" under "nombre10" opens question 10's answer screen directly; any
                // other value, including the empty default on a first run, opens the question.
                if (restoredText.equals("co10")) {
                    Intent nuevoform = new Intent(Opcion9_acertada.this, Opcion10_acertada.class);
                    startActivity(nuevoform);
                    // finish takes this screen off the back stack, so Back on the next screen does
                    // not return here.
                    finish();
                    //Animación para ir a la siguiente pregunta
                    overridePendingTransition(R.anim.entrada,R.anim.salida);
                }
                else{
                    Intent nuevoform = new Intent(Opcion9_acertada.this, Opcion10.class);
                    startActivity(nuevoform);
                    finish();
                    overridePendingTransition(R.anim.entrada,R.anim.salida);
                }
            }
        });

        //En caso de pulsar sobre el boton Atras
        atras.setOnClickListener(new View.OnClickListener() {
            public void onClick (View v) {
                // Uses the entrada2/salida2 animations for the backward move, the same ones
                // onBackPressed uses.
                Intent nuevoform = new Intent(Opcion9_acertada.this, Menuniveles.class);
                startActivity(nuevoform);
                overridePendingTransition(R.anim.entrada2,R.anim.salida2);
                finish();
            }
        });

        //Colocamos el video
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtubeplayerview);
        // The result arrives later in onInitializationSuccess or onInitializationFailure.
        youTubePlayerView.initialize(API_KEY, this);

    }



    //Funciones Google Api Youtube
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,YouTubeInitializationResult errorReason) {
        Toast.makeText(getApplicationContext(), "onInitializationFailure()", Toast.LENGTH_LONG).show();
    }



    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,   YouTubePlayer player, boolean wasRestored) {

        // If the player restored its own state, for example after rotation, nothing is cued again,
        // so the current video is not reset.
        if (!wasRestored) {
            //Miramos que tipo de binario se descargo del market
            String idioma = getResources().getString(R.string.idioma);
            SharedPreferences prefs = getSharedPreferences("PreferenciasUsuario", MODE_PRIVATE);
            boolean castellano = prefs.getBoolean("castellano", true);
            // The castellano flag defaults to true when it was never set. If idioma is neither
            // "es" nor "en", no video is cued, but the fullscreen flag below is still added.
            if (idioma.equals("es") && castellano) {
                String VIDEO_ID = "lQ5rsx94_CA";
                player.cueVideo(VIDEO_ID);
            }
            else if (idioma.equals("es") && !castellano) {
                String VIDEO_ID = "Ehw3ir2Hsaw";
                player.cueVideo(VIDEO_ID);
            }
            else if (idioma.equals("en")) {
                String VIDEO_ID = "FvTwxXTaISQ";
                player.cueVideo(VIDEO_ID);
            }
            player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
        }
    }
    @Override
    public void onBackPressed() {
        // Replaces the default Back so that it opens the level menu, like Atras, and closes this
        // screen.
        Intent nuevoform = new Intent(this, Menuniveles.class);
        startActivity(nuevoform);
        overridePendingTransition(R.anim.entrada2,R.anim.salida2);
        finish();
    }
}
