/*
 * Runs the start screen. It loads a banner ad and an interstitial ad, shows the interstitial as
 * soon as it loads, and ends the app if the hosts file mentions admob. Until the user picks the
 * notice button that stores "dial" = 1 through guardar, a notice appears on every launch. Two
 * switches form a mutually exclusive choice stored as the "castellano" preference, which answer
 * screens read to pick a video; English builds hide them. The play button opens the levels screen
 * and finishes this one.
 */
package com.torvotix.quizdibujos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;

public class Principal extends AppCompatActivity {
    /**
     * Kept as a field so that the anonymous AdListener can check and show this same instance.
     */
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);
        // dial stays 0 until guardar stores 1, so a missing key behaves like a first run.
        SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
        // Con esto compruebo que en anteriores ocasiones se ha pulsado el boton "Continuar"
        int dial = mispreferencias.getInt("dial", 0);
        //Recogemos switch
        Switch switch1= (Switch) findViewById(R.id.switch1);
        Switch switch2= (Switch) findViewById(R.id.switch2);


        //Generamos el anuncio intersticial
        // Create the interstitial.
        interstitial = new InterstitialAd(Principal.this);
        interstitial.setAdUnitId("YOUR_AD_UNIT_ID");

        //Banner
        AdView mAdView;
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Cargamos el intersticial
        interstitial.loadAd(adRequest);

        // The interstitial is shown the moment loading finishes, and the isLoaded check keeps show
        // from running on an ad that is not ready. The banner's AdRequest is reused for it above.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        });



        final ImageButton jugar=(ImageButton) findViewById(R.id.btnjugar);

        // Comprobamos que admob no esta bloqueado en el fichero hosts
        adblockcheck();


        // Si no se ha pulsado en continuar muestro el aviso
        if (dial==0){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so the notice closes only through one of its two buttons.
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(R.string.principal1));
            builder.setMessage(getResources().getString(R.string.principal2));
            // This button persists dial = 1 so the notice stops appearing. The positive button
            // only dismisses it, so the notice returns on the next launch.
            builder.setNegativeButton(getResources().getString(R.string.principal3), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    guardar();
                }
            });
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();



        }

        //Miramos que idioma
        //Miramos en el dispositivo y en preferencias en caso de ser castellano que version de binario se descargo del market
        SharedPreferences prefs = getSharedPreferences("PreferenciasUsuario", MODE_PRIVATE);
        // Because the default is true, switch1 starts checked on a first run. These setChecked
        // calls run before the listeners are attached, so they write nothing.
        boolean castellano = prefs.getBoolean("castellano", true);
        String idioma = getResources().getString(R.string.idioma);

        //Miramos si esta seleccionado el boton castellano del binario en el momento de descargar
        if (castellano){
            switch1.setChecked(true);
        }else if (!castellano){
            switch2.setChecked(true);
        }

        // English builds hide both switches, and the answer screens check idioma before the flag.
        if (idioma.equals("en")) {
            switch1.setVisibility(View.GONE);
            switch2.setVisibility(View.GONE);
        }

        //Pulsar sobre los switch de idioma
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            final Switch switch2 = (Switch) Principal.this.findViewById(R.id.switch2);
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle leaves exactly one switch on. For example, when the user unchecks
                // switch1, switch2.setChecked(true) fires switch2's listener with isChecked true.
                // Its switch1.setChecked(false) changes nothing because switch1 is already off,
                // and castellano = false is committed.
                if (isChecked){
                    switch2.setChecked(false);
                    SharedPreferences mispreferencias= getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=mispreferencias.edit();
                    editor.putBoolean("castellano",true);
                    // commit writes synchronously, so the flag is stored before any later screen
                    // reads it.
                    editor.commit();
                } else{
                    switch2.setChecked(true);
                }
            }});

        switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            final Switch switch1 = (Switch) Principal.this.findViewById(R.id.switch1);
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirror of switch1's listener, storing false instead of true.
                if (isChecked){
                    switch1.setChecked(false);
                    SharedPreferences mispreferencias= getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=mispreferencias.edit();
                    editor.putBoolean("castellano",false);
                    editor.commit();

                } else{
                    switch1.setChecked(true);
                }
            }});


        jugar.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent nuevoform = new Intent(Principal.this, Niveles.class);
                startActivity(nuevoform);
                overridePendingTransition(R.anim.entrada,R.anim.salida);
                // finish removes the start screen, so it is not left under the levels screen.
                finish();
            }
        });
    }
    //Funcion para recordar que el aviso ya no debe mostrarse
    private void guardar(){
        SharedPreferences mispreferencias= getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=mispreferencias.edit();
        // Only the dial key changes; other keys in the same preferences file are kept.
        editor.putInt("dial", 1);


        editor.commit();

    }

    //Funcion para comprobar si admob esta bloqueado en el fichero hosts

    private void adblockcheck() {
        boolean safe = true;
        // Reads the hosts file line by line and stops at the first line that contains "admob"
        // anywhere, comment lines included.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts")))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.contains("admob")) {
                    safe = false;
                    break;
                }
            }
        } catch (UnknownHostException e) {
        } catch (IOException e) {
            // A missing or unreadable hosts file is only logged; the flag stays true and no dialog
            // is shown.
            e.printStackTrace();
        }
        // The dialog cannot be cancelled, and its only button ends the process.
        if (!safe) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
            builder2.setCancelable(false);
            builder2.setTitle(getResources().getString(R.string.admob1));
            builder2.setMessage(getResources().getString(R.string.admob2));
            builder2.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    //Al pulsar cerramos la aplicación
                    System.exit(0);
                }
            });
            AlertDialog dialog = builder2.create();
            dialog.show();
        }

    }

    @Override
    public void onBackPressed() {
        // Back ends the whole process instead of just finishing this activity.
        System.exit(0);
    }
}
