package prank.speed.booster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class SplashActivity extends Activity {

    private int welcomeScreenDisplay;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Must run before setContentView, because window features cannot be requested after
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen);
        welcomeScreenDisplay=4000;
        /* create a thread to show splash up to splash time */
        Thread welcomeThread = new Thread() {

            int wait = 0;

            @Override
            public void run() {
                try {
                    super.run();
                    // Sleeps in 100 ms steps until 4000 ms have passed, which is 40 iterations.
                    while (wait < welcomeScreenDisplay) {
                        sleep(100);
                        wait = wait + 100;
                    }
                } catch (Exception e) {
                    System.out.println("EXc=" + e);
                    return;
                } finally {
                    /* Called after splash times up. Do some action after splash
                     * times up. Here we moved to another main activity class */
                    // Not after the user left this splash with back, or it was recreated.
                    if (!isFinishing() && !isDestroyed()) {
                        Intent inicio = new Intent(SplashActivity.this,MainActivity.class);
                        startActivity(inicio);
                        // Finishing keeps the back key from returning to the splash screen.
                        SplashActivity.this.finish();
                    }
                }
            }
        };
        welcomeThread.start();
    }
}
