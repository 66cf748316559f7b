package internet.speed.boosterr;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.DebugLogQueue;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewDataInterface;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.LineGraphView;
import com.test.internetbooster.RateMyApp;

import java.util.Map;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    private static final String LOG_TAG = "MainActivity";

    private AdView adView;

	//=============>> DATOS PARA EL MODO TURBO 

	//Estado actual del modo Turbo
	boolean modoTurboActivo=false;
	
	//Atributo para gestionar el progreso del dialogo
	int progresoDialogo = 0;
	
	//Contador para declarar la posición X donde grafico cada punto
		int valorXactual = 0;
	
	//Valores para graficar velocidad normal
	int VALOR_MIN_DESCARGA_NORMAL =  61;
	int VALOR_MAX_DESCARGA_NORMAL =  84;

	//Valores para graficar velocidad con modo TURBO ACTIVADO
	int VALOR_MIN_DESCARGA_TURBO =  96;
	int VALOR_MAX_DESCARGA_TURBO =  135;
	
	//Valores para graficar velocidad normal
	int VALOR_MIN_SUBIDA_NORMAL =  14;
	int VALOR_MAX_SUBIDA_NORMAL =  32;

	//Valores para graficar velocidad con modo TURBO ACTIVADO
	int VALOR_MIN_SUBIDA_TURBO =  33;
	int VALOR_MAX_SUBIDA_TURBO =  66;
	
	//EL Dialog que mostraremos mientras se activa/desactiva el modo turbo
	ProgressDialog dialogoTrabajando;

	GraphView graphViewImpl;
	
	boolean debug = false;
	
	//Definicion de la lista de datos que se graficarán
		    GraphViewSeries serieDeDatosVelocidadDescarga;
		    
		    GraphViewSeries serieDeDatosVelocidadSubida;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Log.d("FUCK","--->MAIN CREADO");

        AppsFlyerLib.setAppsFlyerKey("YOUR_APPSFLYER_DEV_KEY");
        AppsFlyerLib.sendTracking(getApplicationContext());



        AppsFlyerLib.registerConversionListener(this, new AppsFlyerConversionListener() {
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                DebugLogQueue.getInstance().push("\nGot conversion data from server");

                for (String attrName : conversionData.keySet()) {
                    //Mostramos en el log cada atributo recibido
                    Log.d(LOG_TAG, "attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
                Log.d(LOG_TAG, "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                printMap(attributionData);

            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d(LOG_TAG, "error onAttributionFailure : " + errorMessage);
            }


            private void printMap(Map<String, String> map) {
                for (String key : map.keySet()) {
                    Log.d(LOG_TAG, key + "=" + map.get(key));

                }
            }


        }

        );

        //Pedimos al usuario que evalue la app (RateMyApp está en su propia Class en otro archivo)
        new RateMyApp(this).app_launched();

                //Para agregar GoogleAds
        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        interstitial = new InterstitialAd(MainActivity.this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitial.loadAd(new AdRequest.Builder().build());
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
                super.onAdLoaded();
            }
        });



		//>>>>>>>>>>>>>>>>>>> GRAFICA DE VELOCIDAD DE INTERNET <<<<<<<<<<<<<<<<<<<<<<<<
				
					//Definicion de la lista de datos que se graficarán
				serieDeDatosVelocidadDescarga = new GraphViewSeries(getResources().getString(R.string.descarga), null, new GraphViewDataInterface[0]);
				serieDeDatosVelocidadDescarga.getStyle().color = Color.rgb(77,144, 254);
				
				serieDeDatosVelocidadSubida = new GraphViewSeries(getResources().getString(R.string.subida), null, new GraphViewDataInterface[0]);
				serieDeDatosVelocidadSubida.getStyle().color = Color.rgb(239,72, 54);
				
					//Graphview
				graphViewImpl = new LineGraphView(this ,getResources().getString(R.string.velocidad));
				
		        graphViewImpl.setManualYAxisBounds(140, 0);
		        graphViewImpl.setScrollable(true);
		        graphViewImpl.setScalable(true);	
		        
		        graphViewImpl.setShowLegend(true);
		        graphViewImpl.setLegendAlign(GraphView.LegendAlign.BOTTOM);
		        graphViewImpl.getGraphViewStyle().setLegendWidth(250);
		        
		        graphViewImpl.getGraphViewStyle().setHorizontalLabelsColor(Color.rgb(0,0,0));
		        graphViewImpl.getGraphViewStyle().setVerticalLabelsColor(Color.rgb(0,0,0));
		        graphViewImpl.getGraphViewStyle().setNumHorizontalLabels(6);
		        
		        //Ahora agregamos a la vista, la serie de datos que queremos mostrar
		        graphViewImpl.addSeries(serieDeDatosVelocidadDescarga);
		        graphViewImpl.addSeries(serieDeDatosVelocidadSubida);

		        
		        LinearLayout layout = findViewById(R.id.graph1);
		        layout.addView(graphViewImpl);
		        

		        //Creamos un objeto tarea de la clase interna
		        new TareaDibujaGrafica().execute();
		       
        
       //------------>Este boton es para activar el MODO TURBO

        ToggleButton toggle = findViewById(R.id.toggleButton1);

toggle.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {

        dialogoTrabajando = new ProgressDialog(MainActivity.this);
        dialogoTrabajando.setCancelable(false);
        dialogoTrabajando.setTitle(getResources().getString(R.string.espere));

        if (modoTurboActivo){
            dialogoTrabajando.setMessage(getResources().getString(R.string.revirtiendo));
        }
        else{
            dialogoTrabajando.setMessage(getResources().getString(R.string.analizando));
        }

        dialogoTrabajando.show();
    }
});

        
    }

    @Override
    protected void onResume(){
        Log.d("FUCK","---> RESUME INTERNET");
        adView.resume();
        super.onResume();
    }

    @Override
    protected void onPause(){
        Log.d("FUCK","---> PAUSA INTERNET");
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Log.d("FUCK","---> DESTROY INTERNET");
        adView.destroy();
        super.onDestroy();
    }

    InterstitialAd interstitial;
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    public void onBackPressed() {
        displayInterstitial();
        super.onBackPressed();
    }




   
    private class TareaDibujaGrafica extends AsyncTask<Object, Object, Object>{
    	
        @Override
        protected Object doInBackground(Object... params) {
            Random generator = new Random();

            while (!isDestroyed()) {
               

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                    	//Si entra aquí => El modo Turbo está activado
	                	if (modoTurboActivo){

	                		//Valor aleatorio subida=
                        int cantAsumar = generator.nextInt(VALOR_MAX_SUBIDA_TURBO - VALOR_MIN_SUBIDA_TURBO);
                        	//Ese valor será agregado a una Graf positiva random dentro de los valores 
		                	serieDeDatosVelocidadSubida.appendData(new PuntoEnGrafica( valorXactual++, (VALOR_MIN_SUBIDA_TURBO+cantAsumar) ),false,20);
	      


	                		//Valor aleatorio descarga=
                          cantAsumar = generator.nextInt(VALOR_MAX_DESCARGA_TURBO - VALOR_MIN_DESCARGA_TURBO);
	                	//Ese valor será agregado a una Graf positiva random dentro de los valores 
		                	serieDeDatosVelocidadDescarga.appendData(new PuntoEnGrafica( valorXactual++, (VALOR_MIN_DESCARGA_TURBO+cantAsumar) ),false,20);
	                
	                	}else{

                          //Se tienen el SWITCH DE MODO TURBO apagado
                          //Valor aleatorio subida=
                          int cantAsumar = generator.nextInt(VALOR_MAX_SUBIDA_NORMAL - VALOR_MIN_SUBIDA_NORMAL);
                          //Ese valor será agregado a una Graf positiva random dentro de los valores
                          serieDeDatosVelocidadSubida.appendData(new PuntoEnGrafica( valorXactual++, (VALOR_MIN_SUBIDA_NORMAL+cantAsumar) ),false,20);

                          //Valor aleatorio descarga=
                          cantAsumar = generator.nextInt(VALOR_MAX_DESCARGA_NORMAL - VALOR_MIN_DESCARGA_NORMAL);
                          //Ese valor será agregado a una Graf positiva random dentro de los valores
                          serieDeDatosVelocidadDescarga.appendData(new PuntoEnGrafica( valorXactual++, (VALOR_MIN_DESCARGA_NORMAL+cantAsumar) ),false,20);

                      }
	                    
	                    graphViewImpl.redrawAll();
	                    
	                     
						    //Lógica para control de la ventana de espera de cambio de Modo Turbo. Es muy importante comprobar que el diálogo no sea NULL antes
						    //de preguntar si se está mostrando ya que, si recién se abre la app, podría ser nulo y provocar una excepción.
						    if (dialogoTrabajando != null && dialogoTrabajando.isShowing() ){
	
						    	//Avanzamos el progreso del dialogo en cada paso de la tarea
						    	progresoDialogo = progresoDialogo + 5;
						    	
						    	//Lógica diferencial según el modo: Si está activado o apagado
						    	//En caso de estar encendido, entonces lo apagamos (Estado revertir)
						    	if (modoTurboActivo){
						    
						    		//Está todo activado y vamos a revertir el estado
						    		if (progresoDialogo == 75){
						    			
                					
                						dialogoTrabajando.dismiss();
                						
                						Toast.makeText(MainActivity.this, getResources().getString(R.string.modo_turbo_desactivado), Toast.LENGTH_SHORT).show();
                						
                						progresoDialogo = 0;
                						modoTurboActivo = false;
	                						
                					}
						    		
						    	}else{

						    			if (progresoDialogo == 25){

	                					dialogoTrabajando.setMessage(getResources().getString(R.string.wifi));
	                					
	                				}else if (progresoDialogo == 50){
	                					
	                					dialogoTrabajando.setMessage(getResources().getString(R.string.dns));
	                					
	                				}else if (progresoDialogo == 75){
	                					
	                					dialogoTrabajando.setMessage(getResources().getString(R.string.ttl));
	                					
	                				}else if (progresoDialogo == 100){
	                					
	                					dialogoTrabajando.setMessage(getResources().getString(R.string.tresg));
	                					
	                				}else if (progresoDialogo == 125){

                					
                					dialogoTrabajando.dismiss();
                					
                					Toast.makeText(MainActivity.this, getResources().getString(R.string.modo_turbo_activado), Toast.LENGTH_SHORT).show();
                					
                					progresoDialogo = 0;
                					modoTurboActivo = true;
                										
                				}
	                				
						    	}
		                	       
	                	}
                        
                        }

                });

                try {

                	//Dormimos este hilo durante un tiempo entre cada punto de la grafica
                	Thread.sleep(700);
                
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

           
            return null;
        }

      
    }
    
	private class PuntoEnGrafica implements GraphViewDataInterface{
		
		double x, y;
		
		public PuntoEnGrafica(double x, double y){
			this.x=x;
			this.y=y;
		}

		@Override
		public double getX() {
			return this.x;
		}

		@Override
		public double getY() {
			return this.y;
		}
		
	}
    
}
