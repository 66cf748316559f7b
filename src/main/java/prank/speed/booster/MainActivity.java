/*
 * Shows a line graph of made-up download and upload speeds together with banner and interstitial
 * ads, and registers install-attribution tracking at startup. onCreate builds the graph and starts
 * TareaDibujaGrafica, a background loop that posts a tick to the UI thread every 700 ms. Each tick
 * appends one random point to each series, redraws the graph, and advances any progress dialog
 * opened by the toggle button. Both the points and the dialog read and write the same activity
 * fields, and those fields are touched only inside the ticks. The loop, not the button, switches
 * modoTurboActivo once the dialog's progress reaches its end value.
 */
package prank.speed.booster;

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

    /**
     * Tag for the attribution callbacks' log output.
     */
    private static final String LOG_TAG = "MainActivity";
    GraphViewSeries serieDeDatosVelocidadDescarga,serieDeDatosVelocidadSubida;
    GraphView graphViewImpl;
    private AdView adView;
    /**
     * Chooses which value ranges each tick draws from and which dialog sequence runs. It is
     * changed only by the tick loop when a dialog finishes.
     */
    boolean modoTurboActivo=false;
    /**
     * Null until the toggle is first clicked. The loop checks for null before touching it.
     */
    ProgressDialog dialogoTrabajando;
    /**
     * Advances by 5 per tick while a dialog is showing and goes back to 0 when the dialog is
     * dismissed.
     */
    int progresoDialogo=0;
    /**
     * Shared x counter for both series. Each tick uses two values, so upload gets even x and
     * download odd x (0 and 1, then 2 and 3).
     */
    int valorXactual=0;
    /**
     * Each MIN/MAX pair bounds the random value as MIN + nextInt(MAX - MIN), giving MIN up to MAX
     * - 1. For example, normal download is 61 + nextInt(23), which lands in 61..83.
     */
    int VALOR_MIN_DESCARGA_NORMAL=61;
    int VALOR_MAX_DESCARGA_NORMAL=84;
    /**
     * The turbo download maximum is 135, so drawn values stay at or below 134, inside the graph's
     * fixed Y bound of 140.
     */
    int VALOR_MIN_DESCARGA_TURBO=96;
    int VALOR_MAX_DESCARGA_TURBO=135;
    int VALOR_MIN_SUBIDA_NORMAL=14;
    int VALOR_MAX_SUBIDA_NORMAL=32;
    int VALOR_MIN_SUBIDA_TURBO=33;
    int VALOR_MAX_SUBIDA_TURBO=66;
    boolean debug=false;
    InterstitialAd interstitial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Log.d("FUCK","--->MAIN CREADO");

        AppsFlyerLib.setAppsFlyerKey("YOUR_APPSFLYER_DEV_KEY");
        AppsFlyerLib.sendTracking(this.getApplicationContext());
        // The callbacks only write what they receive to the log. None of them changes the
        // activity's state.
        AppsFlyerLib.registerConversionListener(this, new AppsFlyerConversionListener() {

            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                DebugLogQueue.getInstance().push("\nGot conversion data from server");
                // Log the conversion data.
                for (String attrName : conversionData.keySet()) {
                    Log.d(LOG_TAG, "attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onInstallConversionFailure(String error) {
                Log.d(LOG_TAG, "error getting conversion data: " + error);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                printMap(attributionData);
            }

            @Override
            public void onAttributionFailure(String error) {
                Log.d(LOG_TAG, "error onAttributionFailure : "+error);
            }

            private void printMap(Map<String, String> inputMap) {
                for(Map.Entry<String, String> entrySet : inputMap.entrySet()){
                    Log.d(LOG_TAG, entrySet.getKey() + "=" + entrySet.getValue());
                }
            }
        });

        //RATE ME APLICACION
        new RateMyApp(this).app_launched();

        //CREAR COMPONENTE DE PUBLICIDAD
        adView = findViewById(R.id.adView);

        //CARGAR AD EN EL REQUEST
        adView.loadAd(new AdRequest.Builder().build());

        //INSTERESTITIAL
        // Prepare an interstitial Add
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        //START LOADING
        interstitial.loadAd(new AdRequest.Builder().build());

        //TO SHOW OR NOT?
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
                super.onAdLoaded();
            }
        });

        //INICIO DE GRAFICA
        //Linea azul
        serieDeDatosVelocidadDescarga = new GraphViewSeries(getResources().getString(R.string.descarga), null, new GraphViewDataInterface[0]);
        // The download series is drawn blue and the upload series red, each named by a string
        // resource for the legend.
        serieDeDatosVelocidadDescarga.getStyle().color= Color.rgb(77,144,254);

        //Linea roja
        serieDeDatosVelocidadSubida = new GraphViewSeries(getResources().getString(R.string.subida), null, new GraphViewDataInterface[0]);
        serieDeDatosVelocidadSubida.getStyle().color= Color.rgb(239,72,54);

        //Definir ejes
        graphViewImpl=new LineGraphView(this, getResources().getString(R.string.velocidad));
        // Fixes the Y axis at 0..140 so the scale does not jump as random values change, and keeps
        // the turbo download peak of 134 on screen.
        graphViewImpl.setManualYAxisBounds(140, 0);
        graphViewImpl.setScrollable(true);
        graphViewImpl.setScalable(true);
        graphViewImpl.setShowLegend(true);
        graphViewImpl.setLegendAlign(GraphView.LegendAlign.BOTTOM);
        graphViewImpl.getGraphViewStyle().setLegendWidth(250);
        graphViewImpl.getGraphViewStyle().setHorizontalLabelsColor(Color.rgb(0,0,0));
        graphViewImpl.getGraphViewStyle().setVerticalLabelsColor(Color.rgb(0,0,0));
        graphViewImpl.getGraphViewStyle().setNumHorizontalLabels(6);

        // Both series must be added before the graph is attached to the layout and before the
        // drawing loop starts appending to them.
        graphViewImpl.addSeries(serieDeDatosVelocidadDescarga);
        graphViewImpl.addSeries(serieDeDatosVelocidadSubida);
        LinearLayout layout = findViewById(R.id.graph1);
        layout.addView(graphViewImpl);

        //Llamar Hilo para dibujar la grafica con datos aleatorios
        new TareaDibujaGrafica().execute();

        //Asiganar boton que activa y desactiva el modo turbo
        final ToggleButton botonModoTurbo=findViewById(R.id.toggleButton1);
        //Que hacer cuando se haga click?
        botonModoTurbo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click only opens a new dialog. The tick loop later advances it,
                        // changes its message, dismisses it and flips the turbo flag.
                        dialogoTrabajando=new ProgressDialog(MainActivity.this);
                        // Because the dialog can't be cancelled, it closes only when the loop
                        // reaches its end value.
                        dialogoTrabajando.setCancelable(false);
                        //D.titulo
                        dialogoTrabajando.setTitle(getResources().getString(R.string.espere));
                        //Que decir mientras revierto o analizo?
                        if (modoTurboActivo)
                            dialogoTrabajando.setMessage(getResources().getString(R.string.revirtiendo));
                        else
                            dialogoTrabajando.setMessage(getResources().getString(R.string.analizando));

                        dialogoTrabajando.show();
                    }
                }
        );

    }

    @Override
    protected void onResume() {
        Log.d("FUCK","---> RESUME INTERNET");
        // The banner ad follows the activity's resume, pause and destroy callbacks.
        adView.resume();
        super.onResume();
    }

    @Override
    protected void onPause() {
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

    public void displayInterstitial() {
        // Shows the interstitial only if it has loaded, so calls made before loading finishes do
        // nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Shows the interstitial, if one is loaded, before the normal back handling finishes the
        // activity.
        displayInterstitial();
        super.onBackPressed();
    }


    //Hilo que actualiza grafica cada 700 milisegundos con
    //valores aleatorios, agrega los nuevos valores a
    // las series de datos y luego redibuja la grafica.
    private class TareaDibujaGrafica extends AsyncTask<Object, Object, Object> {



        @Override
        protected Object doInBackground(Object... params) {
            Random generator = new Random();
            // Runs until its activity is destroyed. All reads and writes of the shared fields happen
            // inside runOnUiThread, so they never race with the UI thread.
            while (!isDestroyed())
            {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (modoTurboActivo)
                        {
                            // Ticks in turbo mode draw from the higher ranges, for example upload
                            // 33 + nextInt(33), which gives 33..65.
                            int cantAsumar=generator.nextInt(VALOR_MAX_SUBIDA_TURBO-VALOR_MIN_SUBIDA_TURBO);
                            // With scrollToEnd false and a maximum of 20, each series keeps only
                            // the most recent 20 points.
                            serieDeDatosVelocidadSubida.appendData(new PuntoEnGrafica(valorXactual++,VALOR_MIN_SUBIDA_TURBO+cantAsumar),false,20);
                            cantAsumar=generator.nextInt(VALOR_MAX_DESCARGA_TURBO-VALOR_MIN_DESCARGA_TURBO);
                            serieDeDatosVelocidadDescarga.appendData(new PuntoEnGrafica(valorXactual++,VALOR_MIN_DESCARGA_TURBO+cantAsumar),false,20);
                        }
                        else
                        {
                            int cantAsumar=generator.nextInt(VALOR_MAX_SUBIDA_NORMAL-VALOR_MIN_SUBIDA_NORMAL);
                            serieDeDatosVelocidadSubida.appendData(new PuntoEnGrafica(valorXactual++,VALOR_MIN_SUBIDA_NORMAL+cantAsumar),false,20);
                            cantAsumar=generator.nextInt(VALOR_MAX_DESCARGA_NORMAL-VALOR_MIN_DESCARGA_NORMAL);
                            serieDeDatosVelocidadDescarga.appendData(new PuntoEnGrafica(valorXactual++,VALOR_MIN_DESCARGA_NORMAL+cantAsumar),false,20);
                        }
                        graphViewImpl.redrawAll();

                        if (dialogoTrabajando!=null && dialogoTrabajando.isShowing() ){
                            // At 5 per 700 ms tick, one step of 25 takes five ticks, about 3.5
                            // seconds.
                            progresoDialogo+=5;
                            //Logica que actualiza el mensaje del D.Progreso
                            if (modoTurboActivo)
                            { // modo turbo esta activo. Solo se revierte y cancela.
                                // Switching turbo off finishes at 75, which is 15 ticks or about
                                // 10.5 seconds. progresoDialogo is then reset so the next dialog
                                // starts from 0.
                                if (progresoDialogo==75)
                                {
                                    dialogoTrabajando.dismiss();
                                    Toast.makeText(MainActivity.this,getResources().getString(R.string.modo_turbo_desactivado),Toast.LENGTH_SHORT).show();
                                    progresoDialogo=0;
                                    modoTurboActivo=false;
                                }

                            }
                            else
                            {
                                //Actualizacion de mensaje de dialogo de progreso
                                if (progresoDialogo==25)
                                {
                                    dialogoTrabajando.setMessage(getResources().getString(R.string.wifi));
                                }
                                else if (progresoDialogo==50)
                                {
                                    dialogoTrabajando.setMessage(getResources().getString(R.string.dns));
                                }
                                else if (progresoDialogo==75)
                                {
                                    dialogoTrabajando.setMessage(getResources().getString(R.string.ttl));
                                }
                                else if (progresoDialogo==100)
                                {
                                    dialogoTrabajando.setMessage(getResources().getString(R.string.tresg));
                                }
                                //Terminada la aparente tarea. Veamos que fue lo que tenia.
                                else if (progresoDialogo==125)
                                { // Termino la ejecución de las tareas
                                    //Supongamos que sirvio, dejemosle prendida la luz
                                    dialogoTrabajando.dismiss();
                                    Toast.makeText(MainActivity.this,getResources().getString(R.string.modo_turbo_activado),Toast.LENGTH_SHORT).show();
                                    progresoDialogo=0;
                                    // Once this is set, later ticks switch to the turbo ranges,
                                    // and the next click shows the reverting message.
                                    modoTurboActivo=true;
                                }

                            }

                        }


                    }

                });
                try {
                    // Sets the tick rate. Because runOnUiThread only posts or runs the Runnable,
                    // the background thread does the waiting and the UI thread stays free.
                    Thread.sleep(700);
                } catch (InterruptedException e) {
                    // An interruption is only printed, and the loop continues until the activity
                    // is destroyed.
                    e.printStackTrace();
                }
            }
            // The task produces no result. It returns only once the activity is destroyed.
            return null;
        }


    }


    //Clase punto
    private class PuntoEnGrafica implements GraphViewDataInterface {

        double x,y;
        /**
         * A fixed (x, y) pair handed to GraphView for one data point.
         */
        public PuntoEnGrafica(double x2, double y2){
            x=x2;
            y=y2;
        }
        @Override
        public double getX() {
            return x;
        }

        @Override
        public double getY() {
            return y;
        }
    }



}
