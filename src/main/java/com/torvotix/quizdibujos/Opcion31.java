/*
 * Runs one quiz level: a tune plays on demand, and the player types the name of the cartoon it
 * belongs to. Points and progress are kept in the "PreferenciasUsuario" preferences. onCreate
 * reads "pto" and "intro2" once into fields, and both a correct answer (guardar) and a purchase
 * write new values derived from those fields before opening Opcion31_acertada. The play button,
 * the completion listener and onPause share contador to keep the icon and the playback in step.
 * Each way out of the screen starts another activity and finishes this one.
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

public class Opcion31 extends Activity {
    /**
     * Snapshots of "pto" and "intro2" taken in onCreate and never reloaded, so every save computes
     * from the values seen when the screen opened.
     */
    private int puntuacion, intros2;
    /**
     * reproductor holds the level's tune; acierto holds the success sound, which may still be
     * playing when the activity is destroyed (see onDestroy).
     */
    private MediaPlayer reproductor, acierto;
    private ImageButton play;
    /**
     * Drawable names, resolved to resource ids at runtime with getIdentifier.
     */
    private final String pause_button = "pause_button";
    private final String play_button = "play_button";
    private EditText txtescribir;
    /**
     * 0 means the tune is stopped or paused and 1 means it is playing; the value 2 exists only
     * briefly inside the play click handler.
     */
    private int contador = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // Sin título
        setContentView(R.layout.activity_opcion1);//Layout siguiente nivel

        //Establecemos contador de puntos
        final TextView txtpto = (TextView)findViewById(R.id.txtpto);
        final ImageButton comprar = (ImageButton)findViewById(R.id.btncomprar);
        // The same preferences file is read and written by every screen shown here.
        final SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
        int pto = mispreferencias.getInt("pto",0);
        intros2 = mispreferencias.getInt("intro2", 0);
        puntuacion = pto;
        txtpto.setText(pto +" " + getResources().getString(R.string.puntos));

        //Publicidad
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Botones
        final Button aceptar = (Button)findViewById(R.id.btnaceptar);
        final Button siguiente = (Button)findViewById(R.id.btnsiguiente);

        //Variables
        final boolean castellano = mispreferencias.getBoolean("castellano", true); //Si castellano=false entonces latino

        //Botón de reproducción de la melodía
        play = (ImageButton)findViewById(R.id.btnplay);

        //Edittext
        txtescribir=(EditText)findViewById(R.id.txtescribir);

        //Obtener el idioma español o ingles (strings)
        String idioma = getResources().getString(R.string.idioma);

        //Reproducir méloda
        if (idioma.equals("es") && castellano ==true) {
            //Si el idioma del movil esta en español
            reproductor = MediaPlayer.create(this, R.raw.supernenas);
        }else if (idioma.equals("es") && castellano ==false){
            reproductor = MediaPlayer.create(this, R.raw.supernenas_lat);
        }else if(idioma.equals("en")){reproductor = MediaPlayer.create(this, R.raw.supernenas_en);
        }
        // The success sound is created up front so it can start at once on a correct answer or a
        // purchase.
        acierto = MediaPlayer.create(this, R.raw.acierto);

        //Botón aceptar
        aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Obtener el EditText
                String nombre = txtescribir.getText().toString();  //Pasamos el nombre(editext) a string
                // Order matters here: whitespace is collapsed before trimming, and NFD splits each
                // accented letter into a base letter plus a combining mark, so the ASCII filter
                // removes only the mark. Trace: "  Las   Súpernenas " becomes "  las   súpernenas
                // ", then " las súpernenas ", then "las supernenas", and after NFD and filtering
                // "las supernenas".
                nombre = nombre.toLowerCase();  //Pasar todo a minusculas
                nombre = nombre.replaceAll("\\s+"," "); //Eliminar más de un espacio seguido
                nombre = nombre.trim();  //Eliminar espacios del comienzo y del final del string
                nombre = Normalizer.normalize(nombre, Normalizer.Form.NFD);//Pasar acentos a letras normales
                nombre = nombre.replaceAll("[^\\p{ASCII}]", "");//Hacer los cambios

                // The normalized text must equal one of these titles exactly; they cover the
                // Spanish, Latin American and English names, with and without the article.
                if (nombre.equals("las supernenas") || nombre.equals("the powerpuff girls") || nombre.equals("powerpuff girls")
                        || nombre.equals("las chicas superpoderosas") || nombre.equals("chicas superpoderosas") || nombre.equals("supernenas")){
                    acierto.start();
                    // guardar uses commit, which writes synchronously, so the new points are
                    // stored before the solved screen opens and reads them.
                    guardar(); //Guardar los puntos
                    //Abrimos la pantalla de acierto
                    Intent nuevoform = new Intent(Opcion31.this, Opcion31_acertada.class);
                    startActivity(nuevoform);
                    // Finishing removes the quiz from the back stack; acierto keeps sounding after
                    // this, which onDestroy allows for.
                    finish();
                    //Mostrar el texto en forma de toast
                }else if (nombre.endsWith("supernenas") || nombre.startsWith("las") || nombre.endsWith("girls") || nombre.startsWith("powerpuff")|| nombre.endsWith("superpoderosas")){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.casi), Toast.LENGTH_SHORT).show();
                }else{
                    //Animación
                    Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                    txtescribir.startAnimation(shake);
                    //Mensaje
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_es_correcto), Toast.LENGTH_SHORT).show();
                }
            }
        });

        //Controlar botones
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
                int res2 = getResources().getIdentifier(pause_button, "drawable", getPackageName());
                int res = getResources().getIdentifier(play_button, "drawable", getPackageName());
                // Tap cycle: contador goes 0→1, which shows the pause icon and plays; the next tap
                // goes 1→2, which shows the play icon, pauses and drops back to 0.
                contador = contador + 1;

                if(contador==1){
                    play.setImageResource(res2);
                    // Seeking to 0 means each play tap restarts the tune from the beginning rather
                    // than resuming where it was paused.
                    reproductor.seekTo(0);
                    reproductor.start();
                }
                if(contador==2){
                    play.setImageResource(res);
                    reproductor.pause();
                    contador = contador - 2;
                }
            }
        });

        //Pasar al siguiente nivel
        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "nombre32" holds "co32" once level 32 has been solved or bought (Opcion32 writes
                // it), and in that case the screen jumps straight to that level's solved screen.
                String comprada = mispreferencias.getString("nombre32", "");
                if(comprada.equals("co32")){
                    Intent nuevoform = new Intent(Opcion31.this, Opcion32_acertada.class);
                    startActivity(nuevoform);
                    finish();overridePendingTransition(R.anim.entrada, R.anim.salida);
                }else{
                    Intent nuevoform = new Intent(Opcion31.this, Opcion32.class);
                    startActivity(nuevoform);
                    finish();overridePendingTransition(R.anim.entrada, R.anim.salida);
                }


            }
        });

        //Botón de comprar siguiente opción
        comprar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two tests are complementary, so exactly one dialog opens. Unlocking costs 7
                // points: with puntuacion 9, choosing yes stores "pto" as 2.
                if (puntuacion>6){
                    final AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion31.this);
                    // The dialog is not cancelable, so it closes only through one of its buttons.
                    builder2.setCancelable(false);
                    builder2.setTitle(getResources().getString(R.string.desbloquear1));
                    builder2.setMessage(getResources().getString(R.string.desbloquear2));
                    builder2.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            //nada
                        }
                    });

                    builder2.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            acierto.start(); //Reproducción de sonido de acierto
                            SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mispreferencias.edit(); //Poder editar las preferencias
                            // These are the same keys guardar writes, so the level counts as
                            // solved, but the points are debited by 7 instead of credited by 1.
                            editor.putString("nombre31", "co31");
                            editor.putInt("pto", puntuacion-7);
                            editor.putInt("intro2", intros2+1);
                            editor.commit();
                            Intent nuevoform = new Intent(Opcion31.this, Opcion31_acertada.class);
                            startActivity(nuevoform);
                            finish();
                        }
                    });
                    AlertDialog dialog = builder2.create();
                    dialog.show();
                }
                // Shown when the player has fewer than 7 points, e.g. 6, and it offers only an OK
                // button.
                if(puntuacion<7){
                    final AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion31.this);
                    builder2.setCancelable(false);
                    builder2.setTitle(getResources().getString(R.string.aviso));
                    builder2.setMessage(getResources().getString(R.string.aviso2));
                    builder2.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            //nada
                        }
                    });
                    AlertDialog dialog = builder2.create();
                    dialog.show();
                }
            }
        });
    }

    //Pausar la melodía al salir de la pantalla
    protected void onPause() {
        super.onPause();
        // Stops the tune when the screen loses focus. contador is reset, so the next play tap
        // plays.
        reproductor.pause();
        play.setImageResource(getResources().getIdentifier(play_button, "drawable", getPackageName()));
        contador = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tune player is released unconditionally, so no callback on it may run after this.
        reproductor.release();
        // After a right answer acierto is still sounding; it is released when it ends.
        if (acierto.isPlaying()) {
            acierto.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    // mp is the acierto player itself, released only once its sound has finished.
                    mp.release();
                }
            });
        } else {
            acierto.release();
        }
    }

    //Guarda las variables en las preferencias
    private void guardar(){
        // Trace: with puntuacion 4 and intros2 2 at onCreate, this stores "pto" 5, "intro2" 3 and
        // "nombre31" as "co31".
        SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mispreferencias.edit(); //Poder editar las preferencias
        editor.putString("nombre31", "co31");
        editor.putInt("pto", puntuacion+1);
        editor.putInt("intro2", intros2+1);
        editor.commit();
    }

    //Cambiar animación del boton atrás
    @Override
    public void onBackPressed() {
        // Back opens Menuniveles2 rather than returning to the previous screen, using the reverse
        // animation pair, and finishes this screen.
        Intent nuevoform = new Intent(Opcion31.this, Menuniveles2.class);
        startActivity(nuevoform);
        overridePendingTransition(R.anim.entrada2, R.anim.salida2);
        finish();
    }
}
