/*
 * Runs one quiz level: the player plays an audio clip, types a guess, or spends points to unlock
 * the level. onCreate reads the score and the intro2 counter from the PreferenciasUsuario
 * preferences into fields, and both solving paths write back a solved marker for this level, the
 * new score and the counter plus one before opening Opcion27_acertada. One play button toggles the
 * clip through contador, which onPause and the clip's completion listener reset so the icon and
 * the state stay in step. Each navigation path starts the next screen and then finishes this
 * activity.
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

public class Opcion27 extends Activity {
    /**
     * Question clip, created in onCreate from a raw resource and released in onDestroy.
     */
    private MediaPlayer reproductor;
    /**
     * Success sound, played on a correct answer or an unlock; onDestroy defers its release while
     * it is still sounding.
     */
    private MediaPlayer acierto;
    /**
     * Score as read once in onCreate; it is not refreshed, so every write is based on the value at
     * creation time.
     */
    private int puntuacion;
    /**
     * Value of the intro2 key read in onCreate; each solve stores it back increased by one.
     */
    private int intros2;
    private EditText txtescribir;
    private ImageButton play;
    /**
     * Drawable names are resolved to ids with getIdentifier when they are needed, not through
     * R.drawable.
     */
    private final String pause_button="pause_button";
    private final String play_button="play_button";
    /**
     * Toggle state of the play button: 0 means stopped or paused, 1 means playing.
     */
    private int contador=0;
    /**
     * Wires the screen: reads the saved score, loads the banner ad, creates both players and
     * attaches the answer, play, next and unlock listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window features requested after content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is shared with other levels; only the clip, the answer and the preference
        // keys differ.
        setContentView(R.layout.activity_opcion1);
        TextView txtpto = (TextView) findViewById(R.id.txtpto);
        ImageButton comprar = (ImageButton) findViewById(R.id.btncomprar);
        SharedPreferences mispreferencias=getSharedPreferences("PreferenciasUsuario",
                Context.MODE_PRIVATE);
        // Both reads default to 0 when nothing has been saved yet, as on a first launch.
        int pto = mispreferencias.getInt("pto", 0);
        intros2 = mispreferencias.getInt("intro2", 0);
        puntuacion = pto;
        txtpto.setText(pto+" " + getResources().getString(R.string.puntos));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Button aceptar = (Button) findViewById(R.id.btnaceptar);
        Button siguiente = (Button) findViewById(R.id.btnsiguiente);
        play = (ImageButton) findViewById(R.id.btnplay);
        txtescribir = (EditText) findViewById(R.id.txtescribir);
        reproductor = MediaPlayer.create(Opcion27.this, R.raw.death_note);
        acierto = MediaPlayer.create(Opcion27.this, R.raw.acierto);
        aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Normalises the guess: lower case, each whitespace run collapsed to one space,
                // trimmed, then NFD splits accented letters into a base letter plus a combining
                // mark, and the non-ASCII filter drops the marks, so "É" becomes "e" and extra
                // spaces do not matter.
                String nombre = txtescribir.getText().toString().toLowerCase();
                nombre = nombre.replaceAll("\\s+"," ");
                nombre = nombre.trim();
                nombre = Normalizer.normalize(nombre, Normalizer.Form.NFD);
                nombre = nombre.replaceAll("[^\\p{ASCII}]", "");
                // Only an exact match after normalisation solves the level; guardar commits the
                // progress before the next screen opens.
                if (nombre.equals("death note")) {
                    acierto.start();
                    guardar();
                    Intent nuevoform = new Intent(Opcion27.this, Opcion27_acertada.class);
                    startActivity(nuevoform);
                    finish();
                }
                else if(nombre.endsWith("note")){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.casi), Toast.LENGTH_SHORT).show();
                }
                else if(nombre.startsWith("death")){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.casi), Toast.LENGTH_SHORT).show();
                }
                else{
                    Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                    txtescribir.startAnimation(shake);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_es_correcto), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // When the clip ends, the icon and contador return to the stopped state, so the next tap
        // starts playback again.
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
                // Trace: from 0 a tap makes 1, showing the pause icon and starting the clip; the
                // next tap makes 2, shows the play icon, pauses, and subtracts 2 back to 0. The
                // two checks run in order, but contador only reaches 2 on a tap that began at 1.
                contador++;
                if (contador==1){
                    play.setImageResource(resId);
                    // Rewinds first, so every start plays the clip from the beginning instead of
                    // resuming it.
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
        // Moves to level 28: if its saved marker shows it solved, opens its solved screen,
        // otherwise its question screen.
        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mispreferencias=getSharedPreferences("PreferenciasUsuario",
                        Context.MODE_PRIVATE);
                // An empty default means level 28 has no saved marker, so its question screen
                // opens.
                String prox_nivel = mispreferencias.getString("nombre28", "");
                if (prox_nivel.equals("co28")) {
                    Intent nuevoform = new Intent(Opcion27.this, Opcion28_acertada.class);
                    startActivity(nuevoform);
                    finish();
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                }
                else {
                    Intent nuevoform = new Intent(Opcion27.this, Opcion28.class);
                    startActivity(nuevoform);
                    finish();
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                }
            }
        });
        comprar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlocking costs 7 points; "> 6" means at least 7. Example: with 7 points a
                // confirmed unlock stores 0.
                if (puntuacion>6){
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion27.this);
                    // Not cancelable, so the player has to press one of the buttons to close the
                    // dialog.
                    builder2.setCancelable(false);
                    builder2.setTitle(getResources().getString(R.string.desbloquear1));
                    builder2.setMessage(getResources().getString(R.string.desbloquear2));
                    builder2.setNegativeButton(getResources().getString(R.string.no),
                            new DialogInterface.OnClickListener() {
                                // The "no" listener does nothing beyond the dialog closing.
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
                                    // Same keys as guardar, but the score drops by 7 instead of
                                    // rising by 1.
                                    editor.putString("nombre27", "co27");
                                    editor.putInt("pto", puntuacion-7);
                                    editor.putInt("intro2", intros2+1);
                                    // commit writes synchronously, so the values are saved before
                                    // the solved screen starts and reads them.
                                    editor.commit();
                                    Intent nuevoform = new Intent(Opcion27.this, Opcion27_acertada.class);
                                    startActivity(nuevoform);
                                    finish();
                                }
                            });
                    AlertDialog dialog = builder2.create();
                    dialog.show();
                }
                // The two checks are exclusive; below 7 points a warning with a single OK button
                // is shown instead.
                if (puntuacion<7){
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion27.this);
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
     * Stops the clip whenever the screen leaves the foreground and resets the icon and contador,
     * so the next tap restarts from the beginning.
     */
    @Override
    protected void onPause(){
        super.onPause();
        reproductor.pause();
        play.setImageResource(getResources().getIdentifier(play_button, "drawable", getPackageName()));
        contador=0;
    }

    /**
     * Frees both players when the activity ends.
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
     * Marks level 27 solved with "co27" under "nombre27", adds one point to the score read in
     * onCreate and increments intro2, committing synchronously before the caller opens the solved
     * screen.
     */
    private void guardar(){
        SharedPreferences mispreferencias=getSharedPreferences("PreferenciasUsuario",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=mispreferencias.edit();
        editor.putString("nombre27", "co27");
        editor.putInt("pto", puntuacion+1);
        editor.putInt("intro2", intros2+1);
        editor.commit();
    }
    /**
     * Back always goes to the Menuniveles2 level menu with its own transition instead of returning
     * to the previous activity.
     */
    @Override
    public void onBackPressed() {
        // volver a la pagina anterior
        Intent nuevoform = new Intent(Opcion27.this, Menuniveles2.class);
        startActivity(nuevoform);
        overridePendingTransition(R.anim.entrada2, R.anim.salida2);
        finish();
    }
}
