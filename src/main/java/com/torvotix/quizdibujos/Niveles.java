/*
 * Shows the level selection screen. It reads per-level counts of correct intros (keys intro to
 * intro4, default 0) from PreferenciasUsuario, shows each as n/16, hides the lock image of levels
 * 2 to 4 when the count of the level before it is above 6, and requests a banner ad. Level 1
 * always opens Menuniveles. Level 2 opens Menuniveles2 only when the level 1 count is above 6;
 * otherwise a toast says how many more are needed. Levels 3 and 4 show the proximamente toast.
 */
package com.torvotix.quizdibujos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Niveles extends Activity {

    /**
     * The fields hold the level 1 count and how many more are needed to reach 7, so the nivel2
     * click handler can read both after onCreate returns.
     */
    private int intros, niv2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_niveles);

        /** Obtención de dato para mostrar el número de nivel (las intros acertadas)  */
        SharedPreferences mispreferencias = Niveles.this.getSharedPreferences("PreferenciasUsuario",
                Context.MODE_PRIVATE);
        int intro = mispreferencias.getInt("intro",0);
        int intro2 = mispreferencias.getInt("intro2",0);
        int intro3 = mispreferencias.getInt("intro3",0);
        int intro4 = mispreferencias.getInt("intro4",0);

        intros = intro;
        // The unlock point is 7 (count > 6). With intro = 4, niv2 = 7 − 4 = 3; with intro = 6,
        // niv2 = 1. Above 6 the value drops to zero or below, but the handler does not show it
        // then.
        niv2 = 7 - intros;

        TextView txtintro1 = (TextView) findViewById(R.id.txtintro1);
        TextView txtintro2 = (TextView) findViewById(R.id.txtintro2);
        TextView txtintro3 = (TextView) findViewById(R.id.txtintro3);
        TextView txtintro4 = (TextView) findViewById(R.id.txtintro4);
        // The denominator is fixed at 16 whatever count is stored.
        txtintro1.setText(intro+"/16 "+getResources().getString(R.string.intros));
        txtintro2.setText(intro2+"/16 "+getResources().getString(R.string.intros));
        txtintro3.setText(intro3+"/16 "+getResources().getString(R.string.intros));
        txtintro4.setText(intro4+"/16 "+getResources().getString(R.string.intros));


        // Hiding a lock only changes the look. Level 2's click handler checks intros itself, and
        // levels 3 and 4 respond the same whether their lock is shown or not.
        ImageView bloqueado2 = (ImageView) findViewById(R.id.lock2);
        ImageView bloqueado3 = (ImageView) findViewById(R.id.lock3);
        ImageView bloqueado4 = (ImageView) findViewById(R.id.lock4);

        ImageButton nivel1 = (ImageButton) findViewById(R.id.btnnivel1);
        ImageButton nivel2 = (ImageButton) findViewById(R.id.btnnivel2);
        ImageButton nivel3 = (ImageButton) findViewById(R.id.btnnivel3);
        ImageButton nivel4 = (ImageButton) findViewById(R.id.btnnivel4);

        /** Desbloquear niveles según las preguntas acertadas */
        if (intros>6){
            bloqueado2.setVisibility(View.INVISIBLE);
        }

        if (intro2>6){
            bloqueado3.setVisibility(View.INVISIBLE);
        }

        if (intro3>6){
            bloqueado4.setVisibility(View.INVISIBLE);
        }

        /** Admob */
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        nivel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent nuevoform =new Intent(Niveles.this,Menuniveles.class);
                startActivity(nuevoform);
                overridePendingTransition(R.anim.entrada,R.anim.salida);
                finish();

            }
        });

        nivel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: intros = 7 opens Menuniveles2 and finishes this screen.
                if (intros > 6) {
                    Intent nuevoform = new Intent(Niveles.this, Menuniveles2.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                } else if(intros < 6) {
                    Toast.makeText(Niveles.this.getApplicationContext(),getResources().getString(R.string.necesitas_acertar)+" "+niv2+" "+getResources().getString(R.string.intros_mas),Toast.LENGTH_SHORT).show();
                } else if (intros ==6){
                    Toast.makeText(Niveles.this.getApplicationContext(),getResources().getString(R.string.necesitas_acertar)+" "+niv2+" "+getResources().getString(R.string.intros_mas2),Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Shows the proximamente toast no matter whether lock3 is visible.
        nivel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(Niveles.this.getApplicationContext(),getResources().getString(R.string.proximamente),Toast.LENGTH_SHORT).show();

            }
        });

        nivel4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(Niveles.this.getApplicationContext(),getResources().getString(R.string.proximamente),Toast.LENGTH_SHORT).show();

            }
        });

    }
    /**
     * Does not call super; it starts Principal and finishes, using the backward animation pair
     * entrada2/salida2.
     */
    @Override
    public void onBackPressed() {
        Intent nuevoform =new Intent(Niveles.this,Principal.class);
        startActivity(nuevoform);
        overridePendingTransition(R.anim.entrada2,R.anim.salida2);
        finish();
    }
}
