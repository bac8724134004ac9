/*
 * Runs the next quiz level with the same layout as Opcion31 and the same points bookkeeping in
 * "PreferenciasUsuario", but with one tune for every language and a single accepted answer. A
 * correct answer or a 7-point purchase sets "nombre32" to "co32", updates "pto" and "intro2" from
 * the values read in onCreate, and opens Opcion32_acertada. Opcion31 and its solved screen check
 * that mark to skip straight to the solved screen. The play button, its completion listener and
 * onPause share contador, and the next-level button is hidden.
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

public class Opcion32 extends Activity {
    /**
     * Snapshots of "pto" and "intro2" taken in onCreate and never reloaded, so both saves compute
     * from the values seen when the screen opened.
     */
    private int puntuacion, intros2;
    private MediaPlayer reproductor, acierto;
    private ImageButton play;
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
        // This reuses Opcion31's layout, which is why a next button exists here and has to be
        // hidden later.
        setContentView(R.layout.activity_opcion1);//Layout siguiente nivel

        //Establecemos contador de puntos
        final TextView txtpto = (TextView)findViewById(R.id.txtpto);
        final ImageButton comprar = (ImageButton)findViewById(R.id.btncomprar);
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

        //Botón de reproducción de la melodía
        play = (ImageButton)findViewById(R.id.btnplay);

        //Edittext
        txtescribir=(EditText)findViewById(R.id.txtescribir);

        //Reproducir méloda
        reproductor = MediaPlayer.create(this, R.raw.titeuf);
        acierto = MediaPlayer.create(this, R.raw.acierto);

        //Botón aceptar
        aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Obtener el EditText
                String nombre = txtescribir.getText().toString();  //Pasamos el nombre(editext) a string
                // Same cleanup as in Opcion31: for example, " Tïteuf " becomes "titeuf" after
                // lowercasing, trimming, NFD and the ASCII filter.
                nombre = nombre.toLowerCase();  //Pasar todo a minusculas
                nombre = nombre.replaceAll("\\s+"," "); //Eliminar más de un espacio seguido
                nombre = nombre.trim();  //Eliminar espacios del comienzo y del final del string
                nombre = Normalizer.normalize(nombre, Normalizer.Form.NFD);//Pasar acentos a letras normales
                nombre = nombre.replaceAll("[^\\p{ASCII}]", "");//Hacer los cambios

                // Only the exact normalized title is accepted; unlike Opcion31, there is no
                // near-miss hint, so any other text goes to the shake.
                if (nombre.equals("titeuf")){
                    acierto.start();
                    guardar(); //Guardar
                    //Abrimos la pantalla de acierto
                    Intent nuevoform = new Intent(Opcion32.this, Opcion32_acertada.class);
                    startActivity(nuevoform);
                    // Finishing removes the quiz from the back stack while acierto keeps sounding,
                    // which onDestroy allows for.
                    finish();
                    //Mostrar el texto en forma de toast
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
                // When the tune ends, the icon and contador are reset, so the next tap plays again
                // instead of counting as a pause.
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
                // Tap cycle: contador goes 0→1, which shows the pause icon and plays from the
                // start; the next tap goes 1→2, which shows the play icon, pauses and drops back
                // to 0.
                contador = contador + 1;

                if(contador==1){
                    play.setImageResource(res2);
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

        // INVISIBLE hides the button but keeps its space in the layout, so the other views do not
        // shift.
        siguiente.setVisibility(siguiente.INVISIBLE);

        //Botón de comprar siguiente opción
        comprar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two tests are complementary, so exactly one dialog opens. Unlocking costs 7
                // points: with puntuacion 12, choosing yes stores "pto" as 5.
                if (puntuacion>6){
                    final AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion32.this);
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
                            editor.putString("nombre32", "co32");
                            editor.putInt("pto", puntuacion-7);
                            editor.putInt("intro2", intros2+1);
                            editor.commit();
                            Intent nuevoform = new Intent(Opcion32.this, Opcion32_acertada.class);
                            startActivity(nuevoform);
                            finish();
                        }
                    });
                    AlertDialog dialog = builder2.create();
                    dialog.show();
                }
                // Shown when the player has fewer than 7 points, and it offers only an OK button.
                if(puntuacion<7){
                    final AlertDialog.Builder builder2 = new AlertDialog.Builder(Opcion32.this);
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
        // Pauses the tune on leaving. contador and the icon are reset.
        reproductor.pause();
        play.setImageResource(getResources().getIdentifier(play_button, "drawable", getPackageName()));
        contador = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tune player is released here, after which its completion callback can no longer run.
        reproductor.release();
        // After a right answer acierto is still sounding; it is released when it ends.
        if (acierto.isPlaying()) {
            // acierto is released only after its sound finishes, so a correct answer's sound is
            // not cut off when the screen closes.
            acierto.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        } else {
            acierto.release();
        }
    }

    //Guarda las variables en las preferencias
    private void guardar(){
        SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mispreferencias.edit(); //Poder editar las preferencias
        // Trace: with puntuacion 0 and intros2 0 at onCreate, this stores "pto" 1 and "intro2" 1,
        // and commit writes them before the solved screen opens.
        editor.putString("nombre32", "co32");
        editor.putInt("pto", puntuacion+1);
        editor.putInt("intro2", intros2+1);
        editor.commit();
    }

    //Cambiar animación del boton atrás
    @Override
    public void onBackPressed() {
        // Back opens Menuniveles2 rather than returning to the previous screen, and finishes this
        // screen.
        Intent nuevoform = new Intent(Opcion32.this, Menuniveles2.class);
        startActivity(nuevoform);
        overridePendingTransition(R.anim.entrada2, R.anim.salida2);
        finish();
    }
}
