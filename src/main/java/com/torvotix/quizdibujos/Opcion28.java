/*
 * Runs quiz level 28, with the same flow as the other question levels: play a clip, type a guess,
 * or spend points to unlock. The clip is chosen from the app's language string and a saved
 * "castellano" preference. onCreate reads the score and the intro2 counter from
 * PreferenciasUsuario, and both solving paths (a correct guess, or a confirmed unlock) save the
 * "co28" marker, the new score and the counter plus one before opening Opcion28_acertada. The play
 * button toggles playback through contador, which onPause and the completion listener reset to the
 * stopped state.
 */
package com.torvotix.quizdibujos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.Normalizer;

public class Opcion28 extends Activity {
    /**
     * Question clip for the chosen language variant, assigned in onCreate and released in
     * onDestroy.
     */
    private MediaPlayer reproductor;
    /**
     * Success sound; onDestroy defers its release while it is still sounding.
     */
    private MediaPlayer acierto;
    /**
     * Score read once in onCreate; every later write is based on this value.
     */
    private int puntuacion;
    /**
     * Value of the intro2 key; each solve stores it back increased by one.
     */
    private int intros2;
    private EditText txtescribir;
    private ImageButton play;
    /**
     * Names of drawables resolved with getIdentifier when the icon is changed.
     */
    private final String pause_button="pause_button";
    private final String play_button="play_button";
    /**
     * 0 while the clip is stopped or paused, 1 while it plays.
     */
    private int contador=0;
    /**
     * Builds the level: reads the score, loads the ad, picks the clip for the language and
     * attaches the answer, play, next and unlock listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, since Android does not accept window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_opcion1);
        TextView txtpto = (TextView) findViewById(R.id.txtpto);
        ImageButton comprar = (ImageButton) findViewById(R.id.btncomprar);
        SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario",
                Context.MODE_PRIVATE);
        // Both reads default to 0 when no progress has been stored.
        int pto = mispreferencias.getInt("pto", 0);
        intros2 = mispreferencias.getInt("intro2", 0);
        puntuacion = pto;
        txtpto.setText(pto + " " + getResources().getString(R.string.puntos));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Button aceptar = (Button) findViewById(R.id.btnaceptar);
        Button siguiente = (Button) findViewById(R.id.btnsiguiente);
        // Defaults to true, so without a saved choice the first Spanish clip is used.
        boolean castellano = mispreferencias.getBoolean("castellano",true);
        play = (ImageButton) findViewById(R.id.btnplay);
        txtescribir = (EditText) findViewById(R.id.txtescribir);
        // Read from a string resource, so its value follows the locale-specific resources the app
        // resolves.
        String idioma = getResources().getString(R.string.idioma);
        // Clip selection: "es" with castellano true picks clifford, "es" with castellano false
        // picks clifford_lat, and "en" picks clifford_en.
        if (idioma.equals("es") && castellano) {
            reproductor = MediaPlayer.create(Opcion28.this, R.raw.clifford);
        } else if (idioma.equals("es") && !castellano) {
            reproductor = MediaPlayer.create(Opcion28.this, R.raw.clifford_lat);
        } else if (idioma.equals("en")) {
            reproductor = MediaPlayer.create(Opcion28.this, R.raw.clifford_en);
        }
        acierto = MediaPlayer.create(Opcion28.this, R.raw.acierto);
        aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same normalisation as the other levels: lower case, collapsed and trimmed
                // spaces, and accents removed by NFD decomposition followed by dropping every
                // non-ASCII character.
                String nombre = txtescribir.getText().toString().toLowerCase();
                nombre = nombre.replaceAll("\\s+"," ");
                nombre = nombre.trim();
                nombre = Normalizer.normalize(nombre, Normalizer.Form.NFD);
                nombre = nombre.replaceAll("[^\\p{ASCII}]", "");
                // Only the exact single-word answer solves the level and commits the progress
                // through guardar.
                if (nombre.equals("clifford")) {
                    acierto.start();
                    guardar();
                    Intent nuevoform = new Intent(Opcion28.this, Opcion28_acertada.class);
                    startActivity(nuevoform);
                    finish();
                }
                else if(nombre.endsWith("clifford")){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.casi), Toast.LENGTH_SHORT).show();
                }
                else if(nombre.startsWith("clifford")){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.casi), Toast.LENGTH_SHORT).show();
                }
                else{
                    Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                    txtescribir.startAnimation(shake);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_es_correcto), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // At the end of the clip the icon and contador return to the stopped state so the next tap
        // restarts playback.
        reproductor.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                int res_id = getResources().getIdentifier(play_button, "drawable",
                        getPackageName());
                play.setImageResource(res_id);
                reproductor.pause();
                contador=0;
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int resId= getResources().getIdentifier(pause_button, "drawable",
                        getPackageName());
                int res = getResources().getIdentifier(play_button, "drawable",
                        getPackageName());
                // Trace: a tap from 0 gives 1 and starts the clip from position 0 with the pause
                // icon; a tap from 1 gives 2, pauses, restores the play icon and returns contador
                // to 0.
                contador++;
                if (contador==1){
                    play.setImageResource(resId);
                    // Seeking to 0 first means playback never resumes mid-clip.
                    reproductor.seekTo(0);
                    reproductor.start();
                }
                if (contador==2) {
                    play.setImageResource(res);
                    reproductor.pause();
                    contador-=2;
                }
            }
        });
        // Continues to level 29: its solved screen if "nombre29" holds "co29", otherwise its
        // question screen.
        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mispreferencias=getSharedPreferences("PreferenciasUsuario",
                        Context.MODE_PRIVATE);
                // With no saved marker the empty default fails the check and the question screen
                // opens.
                String prox_nivel = mispreferencias.getString("nombre29", "");
                if (prox_nivel.equals("co29")) {
                    Intent nuevoform = new Intent(Opcion28.this, Opcion29_acertada.class);
                    startActivity(nuevoform);
                    finish();
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                }
                else {
                    Intent nuevoform = new Intent(Opcion28.this, Opcion29.class);
                    startActivity(nuevoform);
                    finish();
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                }
            }
        });
        comprar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unlock needs at least 7 points. Example: with 10 points a confirmed unlock
                // stores 3 and marks the level solved.
                if (puntuacion>6){
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion28.this);
                    // The dialog cannot be dismissed by back or an outside tap, only by its
                    // buttons.
                    builder2.setCancelable(false);
                    builder2.setTitle(getResources().getString(R.string.desbloquear1));
                    builder2.setMessage(getResources().getString(R.string.desbloquear2));
                    builder2.setNegativeButton(getResources().getString(R.string.no),
                            new DialogInterface.OnClickListener() {
                                // Declining only closes the dialog; nothing is saved.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    builder2.setPositiveButton(getResources().getString(R.string.si),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    acierto.start();
                                    SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario",
                                            Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = mispreferencias.edit();
                                    // Same keys as guardar, except that 7 points are subtracted
                                    // instead of 1 being added.
                                    editor.putString("nombre28", "co28");
                                    editor.putInt("pto", puntuacion-7);
                                    editor.putInt("intro2", intros2+1);
                                    // commit is synchronous, so the solved screen sees the stored
                                    // values.
                                    editor.commit();
                                    Intent nuevoform = new Intent(Opcion28.this, Opcion28_acertada.class);
                                    startActivity(nuevoform);
                                    finish();
                                }
                            });
                    AlertDialog dialog = builder2.create();
                    dialog.show();
                }
                // Exclusive with the check above: with fewer than 7 points only an informational
                // warning with one OK button is shown.
                if (puntuacion<7){
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion28.this);
                    builder2.setCancelable(false);
                    builder2.setTitle(getResources().getString(R.string.aviso));
                    builder2.setMessage(getResources().getString(R.string.aviso2));
                    builder2.setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    AlertDialog dialog = builder2.create();
                    dialog.show();
                }
            }
        });
    }
    /**
     * Pauses the clip when the activity leaves the foreground and resets the icon and contador,
     * keeping the toggle consistent on return.
     */
    @Override
    protected void onPause(){
        super.onPause();
        reproductor.pause();
        play.setImageResource(getResources().getIdentifier(play_button, "drawable", getPackageName()));
        contador=0;
    }

    /**
     * Releases both players at the end of the activity's life.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        reproductor.release();
        // After a right answer acierto is still sounding; it is released when it ends.
        if (acierto.isPlaying()) {
            acierto.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        } else {
            acierto.release();
        }
    }
    /**
     * Saves the solve for a correct guess: "co28" under "nombre28", the score read in onCreate
     * plus one and intro2 plus one, committed synchronously before the solved screen starts.
     */
    private void guardar(){
        SharedPreferences mispreferencias=getSharedPreferences("PreferenciasUsuario",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=mispreferencias.edit();
        editor.putString("nombre28", "co28");
        editor.putInt("pto", puntuacion+1);
        editor.putInt("intro2", intros2+1);
        editor.commit();
    }
    /**
     * The back key always opens the Menuniveles2 level menu and closes this level rather than
     * popping the back stack.
     */
    @Override
    public void onBackPressed() {
        // volver a la pagina anterior
        Intent nuevoform = new Intent(Opcion28.this, Menuniveles2.class);
        startActivity(nuevoform);
        overridePendingTransition(R.anim.entrada2, R.anim.salida2);
        finish();
    }
}
