/*
 * Runs a quiz question whose clip is fixed and whose answer may be given in Spanish or English
 * ("la pantera rosa", "pink panther" or "the pink panther"). onCreate reads the points and the
 * "intro2" counter from the "PreferenciasUsuario" preferences once into puntuacion and intros2,
 * then wires the answer, play, next, skip and back controls. Correct answers and skips both mark
 * the question solved through "nombre30" and write new totals computed from those snapshots.
 * Playback state lives in contador and the play button image, and the completion listener and
 * onPause reset both.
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

public class Opcion30 extends Activity {

    private EditText txtescribir;
    private MediaPlayer reproductor, acierto;
    private ImageButton play;
    /**
     * intros2 holds the "intro2" counter, a different key from the "intro" counter that the
     * Opcion3 screen in this document updates.
     */
    private int puntuacion, intros2;
    private final String pause_button = "pause_button";
    private final String play_button = "play_button";
    private int contador = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_opcion1);

        TextView txtpto = (TextView) findViewById(R.id.txtpto);
        ImageButton comprar = (ImageButton) findViewById(R.id.btncomprar);

        SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
        int pto = (mispreferencias.getInt("pto", 0));
        // A missing "intro2" entry reads as 0, so the first solved question stores 1.
        intros2 = mispreferencias.getInt("intro2", 0);
        puntuacion = pto;
        txtpto.setText(pto + " " + getResources().getString(R.string.puntos));

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Button aceptar = (Button) findViewById(R.id.btnaceptar);
        Button siguiente = (Button) findViewById(R.id.btnsiguiente);
        play = (ImageButton) findViewById(R.id.btnplay);
        txtescribir = (EditText) findViewById(R.id.txtescribir);

        // One clip serves every language; unlike Opcion3 there is no locale or preference check.
        reproductor = MediaPlayer.create(this, R.raw.la_pantera_rosa);
        acierto = MediaPlayer.create(this, R.raw.acierto);

        aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nombre = txtescribir.getText().toString();
                // Input is normalized the same way as in Opcion3: "The  Pink Panther" becomes "the
                // pink panther", and accented letters lose their marks after NFD.
                nombre = nombre.toLowerCase().replaceAll("\\s+", " ").trim();
                nombre = Normalizer.normalize(nombre, Normalizer.Form.NFD);
                nombre = nombre.replaceAll("[^\\p{ASCII}]", "");

                // Three accepted spellings cover both languages; any of them saves progress and
                // moves to the answer screen.
                if ((nombre.equals("la pantera rosa")) || (nombre.equals("pink panther")) || (nombre.equals("the pink panther"))) {
                    acierto.start();
                    guardar();
                    Intent nuevoform = new Intent(Opcion30.this, Opcion30_acertada.class);
                    startActivity(nuevoform);
                    finish();
                } else if (nombre.endsWith("rosa") || nombre.endsWith("panther") || nombre.startsWith("la") || nombre.startsWith("pink")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.casi), Toast.LENGTH_SHORT).show();
                } else {
                    Animation shake = AnimationUtils.loadAnimation(Opcion30.this.getApplicationContext(), R.anim.shake);
                    txtescribir.startAnimation(shake);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_es_correcto), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Resets the button and counter when the clip finishes, so the player and the icon stay in
        // step.
        reproductor.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                int res = getResources().getIdentifier(play_button, "drawable", getPackageName());
                play.setImageResource(res);
                reproductor.pause();
                contador = 0;
            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int resId = getResources().getIdentifier(pause_button, "drawable", getPackageName());
                int res = getResources().getIdentifier(play_button, "drawable", getPackageName());

                // Odd taps restart the clip from 0 and show the pause image; even taps pause it
                // and reset the counter to 0.
                contador = contador + 1;

                if (contador == 1) {
                    play.setImageResource(resId);
                    reproductor.seekTo(0);
                    reproductor.start();
                }

                if (contador == 2) {
                    play.setImageResource(res);
                    reproductor.pause();
                    contador = contador - 2;
                }
            }
        });

        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                // Question 31 counts as solved when "nombre31" holds "co31"; then its answer
                // screen opens directly instead of the quiz.
                String nombre = mispreferencias.getString("nombre31", "");

                if (nombre.equals("co31")) {
                    Intent nuevoform = new Intent(Opcion30.this, Opcion31_acertada.class);
                    startActivity(nuevoform);
                    finish();
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                } else {
                    Intent nuevoform = new Intent(Opcion30.this, Opcion31.class);
                    startActivity(nuevoform);
                    finish();
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                }
            }
        });

        comprar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly one dialog shows: at 7 points or more the unlock offer, below 7 the
                // notice.
                if (puntuacion > 6) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion30.this);

                    builder2.setCancelable(false);
                    builder2.setTitle(getResources().getString(R.string.desbloquear1));
                    builder2.setMessage(getResources().getString(R.string.desbloquear2));
                    builder2.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder2.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            acierto.start();
                            SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mispreferencias.edit();
                            editor.putString("nombre30", "co30");
                            // The skip subtracts 7 from the starting points (e.g. 12 becomes 5),
                            // sets the solved flag and bumps "intro2" before opening the answer
                            // screen.
                            editor.putInt("pto", (puntuacion - 7));
                            editor.putInt("intro2", (intros2 + 1));
                            editor.commit();
                            Intent nuevoform = new Intent(Opcion30.this, Opcion30_acertada.class);
                            startActivity(nuevoform);
                            finish();
                        }
                    });

                    AlertDialog dialog = builder2.create();
                    dialog.show();
                }

                if (puntuacion < 7) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion30.this);
                    builder2.setCancelable(false);
                    builder2.setTitle(getResources().getString(R.string.aviso));
                    builder2.setMessage(getResources().getString(R.string.aviso2));
                    builder2.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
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

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing in onPause also puts the icon back to play and contador to 0, so the next tap
        // starts from the beginning.
        reproductor.pause();
        play.setImageResource(getResources().getIdentifier(play_button, "drawable", getPackageName()));
        contador = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reproductor is released immediately because nothing plays it after this screen closes.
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
     * A correct answer adds one point to the value read in onCreate (e.g. 5 becomes 6); commit
     * writes synchronously before the next activity reads the same keys.
     */
    private void guardar() {
        SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mispreferencias.edit();
        editor.putString("nombre30", "co30");
        editor.putInt("pto", (puntuacion + 1));
        editor.putInt("intro2", (intros2 + 1));
        editor.commit();
    }

    @Override
    public void onBackPressed() {
        // Back leads to Menuniveles2, which is the same menu the answer screen's back button
        // opens.
        Intent nuevoform = new Intent(this, Menuniveles2.class);
        startActivity(nuevoform);
        overridePendingTransition(R.anim.entrada2, R.anim.salida2);
        finish();
    }
}
