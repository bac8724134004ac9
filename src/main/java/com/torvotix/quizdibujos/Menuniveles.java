/*
 * Shows a menu of sixteen level buttons and opens each level's screen depending on a completion
 * marker saved in the "PreferenciasUsuario" private preferences. Each level N has one string
 * entry, keyed "nombre" for level 1 and "nombreN" for levels 2 to 16, and counts as completed only
 * when that entry equals exactly "coN". onCreate reads all sixteen entries once, swaps the icon of
 * each completed level's button to point2 and loads a banner ad. Each click listener reads its own
 * entry again and starts either the _acertada screen or the plain Opcion screen, then finishes
 * this activity. The back key starts Niveles instead of only closing this screen.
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
 * Holds no fields, so every piece of state it uses lives in the shared preferences file or in
 * locals of onCreate, and a new instance rebuilds the whole menu from storage.
 */
public class Menuniveles extends Activity {

    /**
     * Builds the menu in a fixed order: window feature, layout, preference reads, ad, icons, then
     * listeners; the view lookups need the layout to be set first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because Android rejects requesting a window feature
        // once the content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Every findViewById below depends on this layout holding the adView and the sixteen
        // button ids; a missing id gives null and a NullPointerException at the first use.
        setContentView(R.layout.activity_menuniveles);

        // Private mode keeps the file to this app; the same file name is opened again in every
        // click handler, so the marker writes must use this exact name to be seen here.
        SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);

        // Level 1's key is plain "nombre" with no number, unlike the others; an entry saved under
        // "nombre1" would not be read. The default "" means a level that was never marked fails
        // the comparison below.
        String completado  = mispreferencias.getString("nombre", "");
        String completado2  = mispreferencias.getString("nombre2", "");
        String completado3  = mispreferencias.getString("nombre3", "");
        String completado4  = mispreferencias.getString("nombre4", "");
        String completado5  = mispreferencias.getString("nombre5", "");
        String completado6  = mispreferencias.getString("nombre6", "");
        String completado7  = mispreferencias.getString("nombre7", "");
        String completado8  = mispreferencias.getString("nombre8", "");
        String completado9  = mispreferencias.getString("nombre9", "");
        String completado10  = mispreferencias.getString("nombre10", "");
        String completado11  = mispreferencias.getString("nombre11", "");
        String completado12  = mispreferencias.getString("nombre12", "");
        String completado13  = mispreferencias.getString("nombre13", "");
        String completado14  = mispreferencias.getString("nombre14", "");
        String completado15  = mispreferencias.getString("nombre15", "");
        // These sixteen values are a snapshot taken once when the activity is created and are used
        // only to pick the icons; the listeners do not reuse them.
        String completado16  = mispreferencias.getString("nombre16", "");

        // Ad loading is asynchronous, so the rest of onCreate continues whether or not the ad
        // arrives.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Uses a default AdRequest with no targeting; the result of the load is not observed
        // anywhere in this class.
        mAdView.loadAd(adRequest);

        // The same pattern repeats for all sixteen buttons: look up the button and, if its level's
        // marker matches, replace the layout's default image.
        ImageButton primero = (ImageButton)findViewById(R.id.primero);
        // The match is exact and case-sensitive: for level 1 only "co1" counts, so "CO1" or "co1 "
        // leaves the default icon.
        if(completado.equals("co1")){
            primero.setImageResource(R.drawable.point2);
        }

        // Level 2 reads "nombre2" and expects "co2"; each later button follows the same number
        // pairing up to 16.
        ImageButton segundo = (ImageButton)findViewById(R.id.segundo);
        if(completado2.equals("co2")){
            segundo.setImageResource(R.drawable.point2);
        }

        // An icon is only ever switched to point2 here, never switched back, so a level that loses
        // its marker shows the default image only on the next new instance of this menu.
        ImageButton tercero = (ImageButton)findViewById(R.id.tercero);
        if(completado3.equals("co3")){
            tercero.setImageResource(R.drawable.point2);
        }

        ImageButton cuarto = (ImageButton)findViewById(R.id.cuarto);
        if(completado4.equals("co4")){
            cuarto.setImageResource(R.drawable.point2);
        }

        ImageButton quinto = (ImageButton)findViewById(R.id.quinto);
        if(completado5.equals("co5")){
            quinto.setImageResource(R.drawable.point2);
        }

        ImageButton sexto = (ImageButton)findViewById(R.id.sexto);
        if(completado6.equals("co6")){
            sexto.setImageResource(R.drawable.point2);
        }

        ImageButton septimo = (ImageButton)findViewById(R.id.septimo);
        if(completado7.equals("co7")){
            septimo.setImageResource(R.drawable.point2);
        }

        ImageButton octavo = (ImageButton)findViewById(R.id.octavo);
        if(completado8.equals("co8")){
            octavo.setImageResource(R.drawable.point2);
        }

        ImageButton noveno = (ImageButton)findViewById(R.id.noveno);
        if(completado9.equals("co9")){
            noveno.setImageResource(R.drawable.point2);
        }

        // From level 10 on, the key and marker carry two digits, for example "nombre10" and
        // "co10", so there is no prefix clash with level 1's "nombre" and "co1".
        ImageButton decimo = (ImageButton)findViewById(R.id.decimo);
        if(completado10.equals("co10")){
            decimo.setImageResource(R.drawable.point2);
        }

        ImageButton undecimo = (ImageButton)findViewById(R.id.undecimo);
        if(completado11.equals("co11")){
            undecimo.setImageResource(R.drawable.point2);
        }

        ImageButton duodecimo = (ImageButton)findViewById(R.id.duodecimo);
        if(completado12.equals("co12")){
            duodecimo.setImageResource(R.drawable.point2);
        }

        ImageButton decimotercero = (ImageButton)findViewById(R.id.decimotercero);
        if(completado13.equals("co13")){
            decimotercero.setImageResource(R.drawable.point2);
        }

        ImageButton decimocuarto = (ImageButton)findViewById(R.id.decimocuarto);
        if(completado14.equals("co14")){
            decimocuarto.setImageResource(R.drawable.point2);
        }

        ImageButton decimoquinto = (ImageButton)findViewById(R.id.decimoquinto);
        if(completado15.equals("co15")){
            decimoquinto.setImageResource(R.drawable.point2);
        }

        // Last of the sixteen icon checks; the same key and marker pair is checked again by this
        // button's listener further down.
        ImageButton decimosexto = (ImageButton)findViewById(R.id.decimosexto);
        if(completado16.equals("co16")){
            decimosexto.setImageResource(R.drawable.point2);
        }


        // Each listener reads its marker again at click time, so the screen it picks follows the
        // value stored at that moment, even if it changed after the icon was chosen.
        primero.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the same private preferences file as onCreate; nothing else is captured
                // from the enclosing method.
                SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                // Example: if "nombre" holds "co1", the first branch opens Opcion1_acertada; if it
                // is absent, the default "" fails the check and Opcion1 opens.
                String completado =  mispreferencias.getString("nombre", "");
                if(completado.equals("co1")){
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion1_acertada.class);
                    startActivity(nuevoform);
                    // Must come right after startActivity to replace the default transition with
                    // the entrada and salida animations for this switch.
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    // Finishing removes this menu from the back stack, so pressing back in the
                    // level screen does not return to this instance; the menu is rebuilt only when
                    // something starts it again.
                    finish();
                }
                else{
                    // Any value other than "co1", including the empty default or another level's
                    // marker, ends up here.
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion1.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });


        // Level 2 reads "nombre2" and opens Opcion2_acertada for "co2", otherwise Opcion2, with
        // the same animation and finish steps.
        segundo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                String completado =  mispreferencias.getString("nombre2", "");
                if(completado.equals("co2")){
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion2_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
                else{
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion2.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });


        // Level 3 uses "nombre3" and "co3"; as with every button, both branches start an activity
        // and finish this one, so each click leaves the menu.
        tercero.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                String completado =  mispreferencias.getString("nombre3", "");
                if(completado.equals("co3")){
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion3_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
                else{
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion3.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });


        // Level 4 uses "nombre4" and "co4" to choose between Opcion4_acertada and Opcion4.
        cuarto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                String completado =  mispreferencias.getString("nombre4", "");
                if(completado.equals("co4")){
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion4_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
                else{
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion4.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });


        // Level 5 example: stored "co5" gives Opcion5_acertada and the point2 icon; a missing
        // entry gives Opcion5 and the layout's own image.
        quinto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                String completado =  mispreferencias.getString("nombre5", "");
                if(completado.equals("co5")){
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion5_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
                else{
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion5.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });


        // Level 6 uses "nombre6" and "co6"; the key read here must stay the same as the one read
        // in onCreate, or the icon and the target screen could disagree.
        sexto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                String completado =  mispreferencias.getString("nombre6", "");
                if(completado.equals("co6")){
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion6_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
                else{
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion6.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });


        // Level 7 uses "nombre7" and "co7"; the lookup is repeated on each click instead of
        // sharing the onCreate value.
        septimo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                String completado =  mispreferencias.getString("nombre7", "");
                if(completado.equals("co7")){
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion7_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
                else{
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion7.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });


        // Level 8 uses "nombre8" and "co8" to pick Opcion8_acertada or Opcion8.
        octavo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                String completado =  mispreferencias.getString("nombre8", "");
                if(completado.equals("co8")){
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion8_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
                else{
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion8.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });


        // Level 9 uses "nombre9" and "co9"; the ninth button is the last one with single-digit
        // keys.
        noveno.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                String completado =  mispreferencias.getString("nombre9", "");
                if(completado.equals("co9")){
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion9_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
                else{
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion9.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });


        // Level 10 reads "nombre10" and needs "co10"; a stored "co1" here would not match and
        // would open Opcion10.
        decimo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                String completado =  mispreferencias.getString("nombre10", "");
                if(completado.equals("co10")){
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion10_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
                else{
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion10.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });


        // Level 11 uses "nombre11" and "co11" with the same branch layout as the others.
        undecimo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                String completado =  mispreferencias.getString("nombre11", "");
                if(completado.equals("co11")){
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion11_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
                else{
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion11.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });


        // Level 12 uses "nombre12" and "co12"; both branches use the entrada and salida
        // animations.
        duodecimo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                String completado =  mispreferencias.getString("nombre12", "");
                if(completado.equals("co12")){
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion12_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
                else{
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion12.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });


        // Level 13 uses "nombre13" and "co13" to pick between the two screens.
        decimotercero.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                String completado =  mispreferencias.getString("nombre13", "");
                if(completado.equals("co13")){
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion13_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
                else{
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion13.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });


        // Level 14 uses "nombre14" and "co14"; changing the target classes here does not affect
        // the icon, which only reads the preference.
        decimocuarto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                String completado =  mispreferencias.getString("nombre14", "");
                if(completado.equals("co14")){
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion14_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
                else{
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion14.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });


        // Level 15 uses "nombre15" and "co15", reading the marker afresh on each click.
        decimoquinto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                String completado =  mispreferencias.getString("nombre15", "");
                if(completado.equals("co15")){
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion15_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
                else{
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion15.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
            }
        });

        // Level 16 uses "nombre16" and "co16" and is the last of the sixteen listeners set up by
        // onCreate.
        decimosexto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                String completado =  mispreferencias.getString("nombre16", "");
                // Only the exact marker "co16" routes to Opcion16_acertada; every other value
                // falls through to Opcion16.
                if(completado.equals("co16")){
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion16_acertada.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    finish();
                }
                else{
                    Intent nuevoform = new Intent(Menuniveles.this, Opcion16.class);
                    startActivity(nuevoform);
                    overridePendingTransition(R.anim.entrada, R.anim.salida);
                    // Like every branch, finishing here means the level screen is left without
                    // this menu beneath it.
                    finish();
                }
            }
        });


    }

    /**
     * Replaces the default back behaviour: instead of just popping this activity, it always starts
     * Niveles and then closes this menu.
     */
    @Override
    public void onBackPressed() {
        // A new Niveles activity is started each time back is pressed, whatever screen came before
        // this one.
        Intent nuevoform = new Intent(Menuniveles.this, Niveles.class);
        startActivity(nuevoform);
        // Uses the entrada2 and salida2 animations, which differ from the ones used when opening a
        // level, so going back has its own transition; it has to follow startActivity to take
        // effect.
        this.overridePendingTransition(R.anim.entrada2,R.anim.salida2);
        // super.onBackPressed is not called, so this finish is what actually closes the menu.
        finish();
    }
}
