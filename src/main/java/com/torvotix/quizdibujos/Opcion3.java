/*
 * Runs one quiz question: it plays a sound clip, checks the typed answer against "johnny bravo"
 * with near-miss hints, and offers a paid skip plus navigation onward or back. onCreate reads the
 * points and the "intro" counter from the "PreferenciasUsuario" preferences once, keeps them in
 * puntuacion and intros, and wires every button. guardar and the skip dialog write new values
 * computed from those snapshots. The contador field and the play button image track play/pause
 * state, and the play handler, the completion listener and onPause keep the two in step. onDestroy
 * releases both players, deferring acierto until it finishes.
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

public class Opcion3 extends Activity {

    private EditText txtescribir;
    private MediaPlayer reproductor, acierto;
    private ImageButton play;
    /**
     * Points and the "intro" counter as read in onCreate; they are never re-read, so every later
     * write adds to or subtracts from these starting values.
     */
    private int puntuacion, intros;
    private final String pause_button = "pause_button";
    private final String play_button = "play_button";
    /**
     * Taps since playback last stopped: 0 means idle and 1 means playing; the play handler turns a
     * second tap back into 0.
     */
    private int contador = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_opcion1);

        TextView txtpto = (TextView) findViewById(R.id.txtpto);
        ImageButton comprar = (ImageButton) findViewById(R.id.btncomprar);

        // "pto" defaults to 0 when nothing has been saved yet, so a first run shows 0 points.
        SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
        int pto = (mispreferencias.getInt("pto", 0));
        intros = mispreferencias.getInt("intro", 0);
        puntuacion = pto;
        txtpto.setText(pto + " " + getResources().getString(R.string.puntos));

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Button aceptar = (Button) findViewById(R.id.btnaceptar);
        Button siguiente = (Button) findViewById(R.id.btnsiguiente);
        play = (ImageButton) findViewById(R.id.btnplay);
        txtescribir = (EditText) findViewById(R.id.txtescribir);

        // R.string.idioma comes from the locale's resources; for "es" the "castellano" flag
        // (default true) picks between two Spanish clips, and "en" picks the English one.
        boolean castellano = mispreferencias.getBoolean("castellano", true);
        String idioma = getResources().getString(R.string.idioma);

        if (idioma.equals("es") && castellano) {
            reproductor = MediaPlayer.create(this, R.raw.johnny_bravo);
        } else if (idioma.equals("es") && !castellano) {
            reproductor = MediaPlayer.create(this, R.raw.johnny_bravo_lat);
        } else if (idioma.equals("en")) {
            reproductor = MediaPlayer.create(this, R.raw.johnny_bravo_en);
        }

        // acierto is the success sound shared by the correct-answer path and the skip path.
        acierto = MediaPlayer.create(this, R.raw.acierto);

        aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nombre = txtescribir.getText().toString();
                // Lowercasing and collapsing whitespace come first: "  Johnny   Bravó " becomes
                // "johnny bravó", then NFD splits ó into o plus a combining mark and the ASCII
                // filter drops the mark, giving "johnny bravo".
                nombre = nombre.toLowerCase().replaceAll("\\s+", " ").trim();
                nombre = Normalizer.normalize(nombre, Normalizer.Form.NFD);
                nombre = nombre.replaceAll("[^\\p{ASCII}]", "");

                // An exact match saves progress before switching screens, and finish() removes the
                // quiz so back does not return to it.
                if (nombre.equals("johnny bravo")) {
                    acierto.start();
                    guardar();
                    Intent nuevoform = new Intent(Opcion3.this, Opcion3_acertada.class);
                    startActivity(nuevoform);
                    finish();
                } else if (nombre.endsWith("bravo") || nombre.startsWith("johnny")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.casi), Toast.LENGTH_SHORT).show();
                } else {
                    Animation shake = AnimationUtils.loadAnimation(Opcion3.this.getApplicationContext(), R.anim.shake);
                    txtescribir.startAnimation(shake);

                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_es_correcto), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // When the clip ends, the button goes back to the play image and contador to 0, so the
        // next tap starts the clip from the beginning.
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

                // First tap sets the counter to 1, seeks to 0 and starts; the second tap sets it
                // to 2, pauses and drops it back to 0. Each start therefore replays from the
                // beginning rather than resuming.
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
                // Checks whether the next question is already solved ("nombre4" holding "co4", the
                // same kind of flag guardar writes for this one) and opens its answer screen
                // instead of the quiz.
                SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                String nombre = mispreferencias.getString("nombre4", "");

                if (nombre.equals("co4")) {
                    Intent nuevoform = new Intent(Opcion3.this, Opcion4_acertada.class);
                    startActivity(nuevoform);
                    finish();
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                } else {
                    Intent nuevoform = new Intent(Opcion3.this, Opcion4.class);
                    startActivity(nuevoform);
                    finish();
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                }
            }
        });

        comprar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two conditions split the integers, so exactly one dialog appears: 7 or more
                // points offers the skip, and fewer shows a notice.
                if (puntuacion > 6) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion3.this);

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
                            editor.putString("nombre3", "co3");
                            // Skipping costs 7 points, e.g. 10 becomes 3, and it marks this
                            // question solved and bumps the "intro" counter just as a correct
                            // answer does.
                            editor.putInt("pto", (puntuacion - 7));
                            editor.putInt("intro", (intros + 1));
                            editor.commit();
                            Intent nuevoform = new Intent(Opcion3.this, Opcion3_acertada.class);
                            startActivity(nuevoform);
                            finish();
                        }
                    });

                    AlertDialog dialog = builder2.create();
                    dialog.show();
                }

                if (puntuacion < 7) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion3.this);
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
        // Playback stops when the screen leaves the foreground, and the button image and counter
        // are reset so the next tap starts over.
        reproductor.pause();
        play.setImageResource(getResources().getIdentifier(play_button, "drawable", getPackageName()));
        contador = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reproductor is not used after this screen, so it is released at once.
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
     * Stores the solved flag, one more point than the starting value (e.g. 5 becomes 6) and the
     * incremented "intro" counter. commit writes synchronously, so the next screen reads the new
     * values.
     */
    private void guardar() {
        SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mispreferencias.edit();
        editor.putString("nombre3", "co3");
        editor.putInt("pto", (puntuacion + 1));
        editor.putInt("intro", (intros + 1));
        editor.commit();
    }

    @Override
    public void onBackPressed() {
        // Back opens the level menu explicitly with its own transition and finishes this screen
        // instead of returning to the previous activity.
        Intent nuevoform = new Intent(this, Menuniveles.class);
        startActivity(nuevoform);
        overridePendingTransition(R.anim.entrada2, R.anim.salida2);
        finish();
    }
}
