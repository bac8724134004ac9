/*
 * Shows the solved screen for this level: the series title in the chosen language variant, an ad
 * banner, and an embedded video player. The player cues a clip chosen by the same idioma and
 * castellano rules as the quiz. The activity registers itself as the player's initialization
 * listener, so the video is picked in onInitializationSuccess after initialize completes. The next
 * button opens level 32's quiz, or its solved screen if "nombre32" is "co32"; the back button and
 * the system back key both return to Menuniveles2.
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

/**
 * The YouTube player library requires its player view to be hosted in a YouTubeBaseActivity.
 */
public class Opcion31_acertada extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {

    /**
     * Passed to the player view's initialize call in onCreate.
     */
    private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opcion1_acertada);

        //Botones
        Button siguiente = (Button)findViewById(R.id.btnsiguiente);
        Button atras = (Button)findViewById(R.id.btnatras);

        //Nombre de la serie
        TextView titulo = (TextView)findViewById(R.id.txtrespuesta);

        //Sharedpreferences para el acceso a la memoria
        SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
        //Obtenemos la verisión de los dibujos (latino o castellano)
        final boolean castellano = mispreferencias.getBoolean("castellano", true); //Si castellano=false entonces latino

        //Obtener el idioma español o ingles (strings)
        String idioma = getResources().getString(R.string.idioma);

        //Cambiar nombre de la serie al español o inglés
        if (idioma.equals("es") && castellano ==true) {
            titulo.setText(getResources().getString(R.string.R31));
        }else if (idioma.equals("es") && castellano ==false){
            titulo.setText("Las chicas superpoderosas");
        }else if(idioma.equals("en")){titulo.setText(getResources().getString(R.string.R31));
        }

        //Publicidad
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Métodos
        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preferences are read at click time, so a purchase or solve of level 32 made
                // after this screen opened is still seen.
                SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                String comprada = mispreferencias.getString("nombre32", "");
                if(comprada.equals("co32")){
                    Intent nuevoform = new Intent(Opcion31_acertada.this, Opcion32_acertada.class);
                    startActivity(nuevoform);
                    finish();overridePendingTransition(R.anim.entrada, R.anim.salida);
                }else{
                    Intent nuevoform = new Intent(Opcion31_acertada.this, Opcion32.class);
                    startActivity(nuevoform);
                    finish();overridePendingTransition(R.anim.entrada, R.anim.salida);
                }
            }
        });

        atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nuevoform = new Intent(Opcion31_acertada.this, Menuniveles2.class);
                startActivity(nuevoform);
                overridePendingTransition(R.anim.entrada2, R.anim.salida2);
                finish();
            }
        });

        // Initializing video player with developer key
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtubeplayerview);
        // Initialization is asynchronous; its outcome arrives in onInitializationFailure or
        // onInitializationSuccess below.
        youTubePlayerView.initialize(API_KEY, this);

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // Only a fixed message is shown; the result's error details are not used.
        Toast.makeText(getApplicationContext(), "onInitializationFailure()",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When wasRestored is true the player has brought back its own earlier state, so cueing
        // again is skipped to avoid resetting the video.
        if (!wasRestored) {
            String idioma = getResources().getString(R.string.idioma);
            String VIDEO_ID;
            SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
            //Obtenemos la verisión de los dibujos (latino o castellano)
            boolean castellano = mispreferencias.getBoolean("castellano", true); //Si castellano=false entonces latino
            if (idioma.equals("es") && castellano ==true) {
                //Si el idioma del movil esta en español
                VIDEO_ID = "K3arNat71K4";    //cueVideo carga el vídeo sin reproducirlo
                player.cueVideo(VIDEO_ID);
            }else if (idioma.equals("es") && castellano ==false){
                VIDEO_ID = "gzLNid5uCoY";
                player.cueVideo(VIDEO_ID);
            }else if(idioma.equals("en")){VIDEO_ID = "4mmCMUPCNgE";
                player.cueVideo(VIDEO_ID);
            }
            // Rotating to landscape switches the player to fullscreen.
            player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
        }
    }

    //Cambiar el botón atrás
    public void onBackPressed() {
        // Same exit as the back button: open Menuniveles2 with the reverse animation and finish
        // this screen.
        Intent nuevoform = new Intent(this, Menuniveles2.class);
        startActivity(nuevoform);
        overridePendingTransition(R.anim.entrada2, R.anim.salida2);
        finish();
    }
}
