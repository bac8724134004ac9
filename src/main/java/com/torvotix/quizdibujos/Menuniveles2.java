/*
 * Shows the second level menu: sixteen image buttons, each tied to one question numbered 17 to 32.
 * On creation it reads one completion string per question from the private preferences file
 * PreferenciasUsuario and swaps a button's image to point2 when that string equals the question's
 * marker, then requests a banner ad. Each button's click handler reads its key again and opens
 * either the answered screen (Opcion<n>_acertada) or the question screen (Opcion<n>), then
 * finishes this activity. Back press does not pop the stack; it starts Niveles explicitly and
 * finishes.
 */
package com.torvotix.quizdibujos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Button k of the layout (1 to 16) maps to question n = k + 16, which sets its preference key
 * nombre<n>, its marker co<n> and both destination classes; for example the fifth button, quinto,
 * uses nombre21, co21, Opcion21 and Opcion21_acertada. If one of these numbers is changed in only
 * one place, the icon and the destination of that button stop agreeing.
 */
public class Menuniveles2 extends Activity {

    /**
     * Runs on every entry to this menu, because each path that leaves it calls finish and each
     * path back starts a new instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android throws an AndroidRuntimeException when a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_menuniveles);

        // The same file name, PreferenciasUsuario, is opened again in every click handler and in
        // Niveles, so a completion written under any other file name would never show here.
        SharedPreferences mispreferencias = this.getSharedPreferences("PreferenciasUsuario",
                Context.MODE_PRIVATE);
        // A missing key yields the empty string, which never equals a co marker, so a question
        // with nothing saved counts as not completed; the default also keeps equals from being
        // called on null.
        String completado = mispreferencias.getString("nombre17", "");
        String completado2 = mispreferencias.getString("nombre18", "");
        String completado3 = mispreferencias.getString("nombre19", "");
        String completado4 = mispreferencias.getString("nombre20", "");
        String completado5 = mispreferencias.getString("nombre21", "");
        String completado6 = mispreferencias.getString("nombre22", "");
        String completado7 = mispreferencias.getString("nombre23", "");
        String completado8 = mispreferencias.getString("nombre24", "");
        String completado9 = mispreferencias.getString("nombre25", "");
        String completado10 = mispreferencias.getString("nombre26", "");
        String completado11 = mispreferencias.getString("nombre27", "");
        String completado12 = mispreferencias.getString("nombre28", "");
        String completado13 = mispreferencias.getString("nombre29", "");
        String completado14 = mispreferencias.getString("nombre30", "");
        String completado15 = mispreferencias.getString("nombre31", "");
        String completado16 = mispreferencias.getString("nombre32", "");

        // A new request is built and loaded on each onCreate, so an ad is requested every time the
        // player comes back to this menu.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Only the image changes for a completed question; the button stays clickable either way,
        // and its click handler below makes its own check to pick the destination.
        ImageButton primero = (ImageButton) findViewById(R.id.primero);
        // The comparison is exact and case-sensitive: a stored value such as CO17, or co17 with a
        // trailing space, leaves the default image.
        if (completado.equals("co17")) {
            primero.setImageResource(R.drawable.point2);
        }

        // Second button: key nombre18 must hold co18 for the completed image.
        ImageButton segundo = (ImageButton) findViewById(R.id.segundo);
        if (completado2.equals("co18")) {
            segundo.setImageResource(R.drawable.point2);
        }

        ImageButton tercero = (ImageButton) findViewById(R.id.tercero);
        if (completado3.equals("co19")) {
            tercero.setImageResource(R.drawable.point2);
        }

        ImageButton cuarto = (ImageButton) findViewById(R.id.cuarto);
        if (completado4.equals("co20")) {
            cuarto.setImageResource(R.drawable.point2);
        }

        // Fifth button: question 21 = 5 + 16.
        ImageButton quinto = (ImageButton) findViewById(R.id.quinto);
        if (completado5.equals("co21")) {
            quinto.setImageResource(R.drawable.point2);
        }

        ImageButton sexto = (ImageButton) findViewById(R.id.sexto);
        if (completado6.equals("co22")) {
            sexto.setImageResource(R.drawable.point2);
        }

        ImageButton septimo = (ImageButton) findViewById(R.id.septimo);
        if (completado7.equals("co23")) {
            septimo.setImageResource(R.drawable.point2);
        }

        ImageButton octavo = (ImageButton) findViewById(R.id.octavo);
        if (completado8.equals("co24")) {
            octavo.setImageResource(R.drawable.point2);
        }

        // Ninth button: key nombre25 and marker co25.
        ImageButton noveno = (ImageButton) findViewById(R.id.noveno);
        if (completado9.equals("co25")) {
            noveno.setImageResource(R.drawable.point2);
        }

        ImageButton decimo = (ImageButton) findViewById(R.id.decimo);
        if (completado10.equals("co26")) {
            decimo.setImageResource(R.drawable.point2);
        }

        ImageButton undecimo = (ImageButton) findViewById(R.id.undecimo);
        if (completado11.equals("co27")) {
            undecimo.setImageResource(R.drawable.point2);
        }

        // Twelfth button: question 28 = 12 + 16.
        ImageButton duodecimo = (ImageButton) findViewById(R.id.duodecimo);
        if (completado12.equals("co28")) {
            duodecimo.setImageResource(R.drawable.point2);
        }

        ImageButton decimotercero = (ImageButton) findViewById(R.id.decimotercero);
        if (completado13.equals("co29")) {
            decimotercero.setImageResource(R.drawable.point2);
        }

        ImageButton decimocuarto = (ImageButton) findViewById(R.id.decimocuarto);
        if (completado14.equals("co30")) {
            decimocuarto.setImageResource(R.drawable.point2);
        }


        // Fifteenth button: key nombre31 and marker co31.
        ImageButton decimoquinto = (ImageButton) findViewById(R.id.decimoquinto);
        if (completado15.equals("co31")) {
            decimoquinto.setImageResource(R.drawable.point2);
        }

        // Last button: question 32, the top of the 17 to 32 range this menu covers.
        ImageButton decimosexto = (ImageButton) findViewById(R.id.decimosexto);
        if (completado16.equals("co32")) {
            decimosexto.setImageResource(R.drawable.point2);
        }

        // The handler reads the preference again at tap time rather than using completado from
        // onCreate, so the destination follows whatever value is stored when the button is
        // pressed.
        primero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened through Menuniveles2.this because, inside the anonymous listener, this
                // refers to the listener and not to the activity.
                SharedPreferences mispreferencias = Menuniveles2.this.getSharedPreferences("PreferenciasUsuario",
                        Context.MODE_PRIVATE);
                String completado = mispreferencias.getString("nombre17", "");
                // Completed: open the answered screen of question 17. Otherwise, including when
                // nothing is saved, open the question screen so it can be answered.
                if (completado.equals("co17")) {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion17_acertada.class);
                    startActivity(nuevoform);
                    // Called right after startActivity so the forward pair entrada/salida applies
                    // to this transition; back presses use entrada2/salida2 instead.
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    // Finishing takes this menu off the back stack, so backing out of the question
                    // screen does not land on this instance; this menu appears again only when it
                    // is started anew.
                    finish();
                } else {
                    // Same animation and finish as the completed branch; only the target class
                    // differs.
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion17.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });

        // Second button, question 18: the same read, compare and navigate steps as the first.
        segundo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mispreferencias = Menuniveles2.this.getSharedPreferences("PreferenciasUsuario",
                        Context.MODE_PRIVATE);
                // The key number is the button position plus 16, so 2 + 16 = 18 here.
                String completado = mispreferencias.getString("nombre18", "");
                if (completado.equals("co18")) {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion18_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                } else {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion18.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });

        // Third button, question 19.
        tercero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mispreferencias = Menuniveles2.this.getSharedPreferences("PreferenciasUsuario",
                        Context.MODE_PRIVATE);
                String completado = mispreferencias.getString("nombre19", "");
                // Marker co19 opens Opcion19_acertada; any other value, including empty, opens
                // Opcion19.
                if (completado.equals("co19")) {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion19_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                } else {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion19.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });

        // Fourth button, question 20.
        cuarto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mispreferencias = Menuniveles2.this.getSharedPreferences("PreferenciasUsuario",
                        Context.MODE_PRIVATE);
                String completado = mispreferencias.getString("nombre20", "");
                if (completado.equals("co20")) {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion20_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                } else {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion20.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });

        // Fifth button, question 21.
        quinto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mispreferencias = Menuniveles2.this.getSharedPreferences("PreferenciasUsuario",
                        Context.MODE_PRIVATE);
                String completado = mispreferencias.getString("nombre21", "");
                if (completado.equals("co21")) {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion21_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                } else {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion21.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });

        // Sixth button, question 22.
        sexto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mispreferencias = Menuniveles2.this.getSharedPreferences("PreferenciasUsuario",
                        Context.MODE_PRIVATE);
                String completado = mispreferencias.getString("nombre22", "");
                // Key nombre22 holding co22 picks the answered screen.
                if (completado.equals("co22")) {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion22_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                } else {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion22.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });

        // Seventh button, question 23.
        septimo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mispreferencias = Menuniveles2.this.getSharedPreferences("PreferenciasUsuario",
                        Context.MODE_PRIVATE);
                String completado = mispreferencias.getString("nombre23", "");
                if (completado.equals("co23")) {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion23_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                } else {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion23.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });

        // Eighth button, question 24.
        octavo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mispreferencias = Menuniveles2.this.getSharedPreferences("PreferenciasUsuario",
                        Context.MODE_PRIVATE);
                String completado = mispreferencias.getString("nombre24", "");
                if (completado.equals("co24")) {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion24_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                } else {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion24.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });

        // Ninth button, question 25.
        noveno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mispreferencias = Menuniveles2.this.getSharedPreferences("PreferenciasUsuario",
                        Context.MODE_PRIVATE);
                String completado = mispreferencias.getString("nombre25", "");
                if (completado.equals("co25")) {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion25_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                } else {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion25.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });

        // Tenth button, question 26.
        decimo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mispreferencias = Menuniveles2.this.getSharedPreferences("PreferenciasUsuario",
                        Context.MODE_PRIVATE);
                String completado = mispreferencias.getString("nombre26", "");
                if (completado.equals("co26")) {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion26_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                } else {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion26.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });
        // Eleventh button, question 27.
        undecimo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mispreferencias = Menuniveles2.this.getSharedPreferences("PreferenciasUsuario",
                        Context.MODE_PRIVATE);
                String completado = mispreferencias.getString("nombre27", "");
                if (completado.equals("co27")) {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion27_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                } else {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion27.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });
        // Twelfth button, question 28.
        duodecimo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mispreferencias = Menuniveles2.this.getSharedPreferences("PreferenciasUsuario",
                        Context.MODE_PRIVATE);
                String completado = mispreferencias.getString("nombre28", "");
                if (completado.equals("co28")) {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion28_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                } else {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion28.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });
        // Thirteenth button, question 29.
        decimotercero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mispreferencias = Menuniveles2.this.getSharedPreferences("PreferenciasUsuario",
                        Context.MODE_PRIVATE);
                String completado = mispreferencias.getString("nombre29", "");
                if (completado.equals("co29")) {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion29_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                } else {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion29.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });

        // Fourteenth button, question 30.
        decimocuarto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mispreferencias = Menuniveles2.this.getSharedPreferences("PreferenciasUsuario",
                        Context.MODE_PRIVATE);
                String completado = mispreferencias.getString("nombre30", "");
                if (completado.equals("co30")) {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion30_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                } else {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion30.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });

        // Fifteenth button, question 31.
        decimoquinto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mispreferencias = Menuniveles2.this.getSharedPreferences("PreferenciasUsuario",
                        Context.MODE_PRIVATE);
                String completado = mispreferencias.getString("nombre31", "");
                if (completado.equals("co31")) {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion31_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                } else {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion31.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });



        // Sixteenth and last button, question 32.
        decimosexto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mispreferencias = Menuniveles2.this.getSharedPreferences("PreferenciasUsuario",
                        Context.MODE_PRIVATE);
                String completado = mispreferencias.getString("nombre32", "");
                // Marker co32 opens Opcion32_acertada, otherwise Opcion32; the animation and
                // finish match every other handler.
                if (completado.equals("co32")) {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion32_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                } else {
                    Intent nuevoform = new Intent(Menuniveles2.this, Opcion32.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });
    }

    /**
     * Does not call super, so the system does not simply pop this activity. Niveles is started
     * explicitly because Niveles finished itself when it opened this menu, so it may no longer be
     * on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent nuevoform = new Intent(Menuniveles2.this, Niveles.class);
        startActivity(nuevoform);
        // The backward pair entrada2/salida2 also appears when Niveles goes back to Principal.
        overridePendingTransition(R.anim.entrada2, R.anim.salida2);
        finish();
    }
}
