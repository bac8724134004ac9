package com.torvotix.quizdibujos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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

/**
 * Quiz screen for level 13: the user hears an audio clip and types its name; a correct answer or a
 * paid unlock marks the level solved.
 */
public class Opcion13 extends Activity {
	
	//variable contador
	private int contador = 0;
	/**
	 * Drawable names resolved at runtime through getIdentifier, so renaming the drawables breaks
	 * the play button icon silently (res becomes 0).
	 */
	private final String pause_button = "pause_button";
	private final String play_button = "play_button";	
	
	private MediaPlayer acierto;
	private EditText txtescribir;
	private ImageButton play;
	private MediaPlayer reproductor;
	
	//sharedpreferences
	private int intros;
	/**
	 * Snapshot of "pto" taken in onCreate; guardar() and the unlock both write relative to this
	 * value, not a fresh read.
	 */
	private int puntuacion;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//quitar la barra superior del titulo de la aplicación
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_opcion1);
		
		TextView txtpto = (TextView)findViewById(R.id.txtpto);
		ImageButton comprar = (ImageButton)findViewById(R.id.btncomprar);
		
		//carga de puntos
		SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
    	int pto = mispreferencias.getInt("pto", 0);
    	intros = mispreferencias.getInt("intro", 0);
    	
    	// Kept in a field so the click handlers use the value loaded here, even if preferences
    	// change while the screen is open.
    	puntuacion = pto;
    	
    	//puntos
    	txtpto.setText(pto + " " + getResources().getString(R.string.puntos));
    	
    	//adview
    	AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);	  	    
	    
	    
		Button aceptar = (Button)findViewById(R.id.btnaceptar);
		Button siguiente = (Button)findViewById(R.id.btnsiguiente);
		play = (ImageButton)findViewById(R.id.btnplay);
		txtescribir = (EditText)findViewById(R.id.txtescribir);
			
		//cargar audio
		reproductor = MediaPlayer.create(this,R.raw.vaca_y_pollo);
		acierto = MediaPlayer.create(this,R.raw.acierto);
		
		
		aceptar.setOnClickListener(new OnClickListener() {									
						
			public void onClick(View v) {
				
				// Lowercase, collapse whitespace runs to one space, then trim, so "  Vaca   Y
				// Pollo " becomes "vaca y pollo".
				String nombre = txtescribir.getText().toString().toLowerCase().replaceAll("\\s+", " ").trim();
				
				//quitar caracteres especiales
				nombre = Normalizer.normalize(nombre, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
								
				// Both the Spanish and English names are accepted regardless of device language.
				if (nombre.equals("vaca y pollo") || nombre.equals("cow and chicken")) {					
					
					//efecto de audio
					acierto.start();
					
					//guardar tus preferencias con este nivel y metiendole 1 puntos
					guardar();
					
					//nuevo activity
		    		Intent nuevoform = new Intent(Opcion13.this,Opcion13_acertada.class);
									
					startActivity(nuevoform);
					
					//cerrar activity
					Opcion13.this.finish();
					
					//si falla
		    	} else if (nombre.endsWith("pollo") || nombre.startsWith("vaca") || nombre.endsWith("chicken") || nombre.startsWith("cow")) {
		    			    		
		    		Toast.makeText(getApplicationContext(),getResources().getString(R.string.casi), Toast.LENGTH_SHORT).show();
		    				    				    		
		    	} else {
		    		
		    		//se carga la animación
		    		Animation shake = AnimationUtils.loadAnimation(Opcion13.this.getApplicationContext(), R.anim.shake);
		    		txtescribir.startAnimation(shake);
		    		
		    		Toast.makeText(getApplicationContext(),getResources().getString(R.string.no_es_correcto), Toast.LENGTH_SHORT).show();
		    	}
			}
		});
		
		//audio
		reproductor.setOnCompletionListener(new OnCompletionListener() {
			
			// Restores the play icon and resets the toggle so the next tap starts from the
			// beginning again.
			public void onCompletion(MediaPlayer mp) {
				
				//cargamos recurso
				int res = getResources().getIdentifier(play_button, "drawable", getPackageName());     			
    			//cargamos imagen
				play.setImageResource(res);
												
				reproductor.pause();
				
				//se vuelve a cero el contador para que vuelva a empezar
				contador = 0;
				
			}
		});
		
		//comprobar si pulsas durante la reproduccion
		play.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				
				//cargamos recurso del boton pause
				int resId = getResources().getIdentifier(pause_button, "drawable", getPackageName());
				
				//cargamos recurso del boton play
				int res = getResources().getIdentifier(play_button, "drawable", getPackageName());
				
				//apretamos a que funcione el boton y empiece la musica
				contador = contador + 1;
								
				//si hemos pulsado una vez...
				if (contador==1) {
					
					//cargamos imagen
    				play.setImageResource(resId);
					
    				// Rewinds so every play tap restarts the clip instead of resuming where it was
    				// paused.
    				reproductor.seekTo(0);
					//iniciamos la musica
        			reproductor.start();					
				}				
				
				//si hemos pulsado dos veces...
				if (contador==2) {
					
					//cargamos imagen
    				play.setImageResource(res);
										
    				reproductor.pause();					
    				
    				//se vuelve a cero el contador para que vuelva a empezar
    				contador = contador - 2;		
				}				
			}
		});
		
		//al decir que no...
		siguiente.setOnClickListener(new OnClickListener() {
							
			public void onClick(View v) {
				
				SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
		    	String nombre = mispreferencias.getString("nombre14", "");
				
		    	// Same routing rule as the answer screens: a solved level 14 opens its answer
		    	// screen directly.
		    	if (nombre.equals("co14")) {			    		
		    		
		    		//nuevo activity
		    		Intent nuevoform = new Intent(Opcion13.this,Opcion14_acertada.class);
		    				    			    				    		
		    		startActivity(nuevoform);
		    		finish();
		    		overridePendingTransition (R.anim.entrada, R.anim.salida);
					
		    	} else {		    		
		    		
		    		//nuevo activity
		    		Intent nuevoform = new Intent(Opcion13.this,Opcion14.class);				
		    		
		    		startActivity(nuevoform);
		    		finish();
		    		overridePendingTransition (R.anim.entrada, R.anim.salida);
		    	}
			}
		});
		
		comprar.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				//si tiene mas de 6 puntos
				if (puntuacion > 6) {
					
					//Creamos el AlertDialog y su Builder
	                AlertDialog.Builder builder2;                 
	                
	                //Instanciamos los metodos para crear object y la propiedad setCancelable
	                builder2 = new AlertDialog.Builder(Opcion13.this);
	                // Not cancelable, so the dialog closes only through one of its buttons.
	                builder2.setCancelable(false);
	                
	                //Creamos el titulo, el mensaje y el boton que estara en el Dialog 
	                //y llamamos a los valores que estan en el archivo string.xml por ID
	                builder2.setTitle(getResources().getString(R.string.desbloquear1));
	                builder2.setMessage(getResources().getString(R.string.desbloquear2));
	                builder2.setNegativeButton(getResources().getString(R.string.no), 
	                                           new DialogInterface.OnClickListener() {
	                                                          
	                    //Sin necesidad de parametros simplemente cerramos el Dialog
	                    public void onClick(DialogInterface dialog, int which) {
	                                                                  
	                    }
	                });
	                
	           
	                builder2.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
	                                                          
	                    //Creamos un OnClickListener para el button positivo
	                    public void onClick(DialogInterface dialog, int which) {	                                                                  
	                        
	                    	//se carga la animacion de sonido
	                    	acierto.start();
	                    	
	                    	//se resta 7 puntos de golpe
	                    	//PreferenciasUsuario
	                    	SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
	                    	SharedPreferences.Editor editor = mispreferencias.edit();
	                        // Marks level 13 solved exactly as a correct answer does, so the
	                        // level's later screens treat both the same.
	                        editor.putString("nombre13", "co13");                        	                                            	                        
	                        // Example: with 9 points stored, the unlock saves 2. The snapshot is
	                        // used, so any points earned after onCreate are not counted.
	                        editor.putInt("pto", puntuacion-7);	                        
	                        editor.putInt("intro", intros+1);
	                        // commit() writes synchronously, so the next screen reads the updated
	                        // values when it starts.
	                        editor.commit();
	                        
							//nuevo activity
							Intent nuevoform = new Intent(Opcion13.this,Opcion13_acertada.class);
								
							startActivity(nuevoform);									
									
							//cerrar activity
							finish();
	                    }
	                });			                
	               
	                //Creamos el dialog
	                AlertDialog dialog = builder2.create();
	                //y lo mostramos
	                dialog.show();					
				}
				
				//si tiene menos de 7 puntos
				if (puntuacion < 7) {
					
					//Creamos el AlertDialog y su Builder
	                AlertDialog.Builder builder2;                 
	                
	                //Instanciamos los metodos para crear object y la propiedad setCancelable
	                builder2 = new AlertDialog.Builder(Opcion13.this);
	                builder2.setCancelable(false);
	                
	                //Creamos el titulo, el mensaje y el boton que estara en el Dialog 
	                //y llamamos a los valores que estan en el archivo string.xml por ID
	                builder2.setTitle(getResources().getString(R.string.aviso));
	                builder2.setMessage(getResources().getString(R.string.aviso2));
	                builder2.setPositiveButton(getResources().getString(R.string.ok), 
	                                           new DialogInterface.OnClickListener() {
	                                                          
	                    //Sin necesidad de parametros simplemente cerramos el Dialog
	                    public void onClick(DialogInterface dialog, int which) {
	                                                                  
	                    }
	                });			                                               
	               
	                //Creamos el dialog
	                AlertDialog dialog = builder2.create();
	                //y lo mostramos
	                dialog.show();										
				}								 
			}
		});
	}
	

	@Override	
	protected void onPause() {
		super.onPause();
		// Stops the clip when the screen leaves the foreground; the icon and contador go back to
		// play.
		reproductor.pause();
		play.setImageResource(getResources().getIdentifier(play_button, "drawable", getPackageName()));
		contador = 0;
	}	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		reproductor.release();
		// After a right answer acierto is still sounding; it is released when it ends.
		if (acierto.isPlaying()) {
			acierto.setOnCompletionListener(new OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
		} else {
			acierto.release();
		}
	}
	
	
	/**
	 * Records a correct answer: marks the level solved, adds 1 point to the snapshot and
	 * increments "intro". Calling it twice from the same screen still yields only +1 overall.
	 */
	private void guardar() {

		//carga sharedpreferences
		SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mispreferencias.edit();
        editor.putString("nombre13", "co13");                        	                                            
        //puntos recogidos + 1
        editor.putInt("pto", puntuacion+1);
        editor.putInt("intro", intros+1);
        editor.commit();
		
	}
	
	@Override
	public void onBackPressed() {
		//nuevo activity
		Intent nuevoform = new Intent(this, Menuniveles.class);
																
		startActivity(nuevoform);
		overridePendingTransition (R.anim.entrada2, R.anim.salida2);
        finish();
	}
}
