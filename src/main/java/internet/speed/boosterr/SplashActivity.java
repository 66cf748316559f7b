package internet.speed.boosterr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class SplashActivity extends Activity {

	   //Esta variable guarda cuanto tiempo el Activity Splash se muestra
	private int welcomeScreenDisplay;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		/*
		 * Este código hace que no se muestre la barra de título en esta
		 * pantalla
		 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);

		welcomeScreenDisplay = 4000;

		Thread welcomeThread = new Thread() {
			int wait = 0;

			@Override
			public void run() {
				try {
					super.run();

					while (wait < welcomeScreenDisplay) {
						sleep(100);
						wait += 100;
					}
				} catch (Exception e) {
					System.out.println("EXc=" + e);
				} finally {

					//Si el usuario salió o la pantalla se recreó, esta instancia ya no abre la principal
					if (!isFinishing() && !isDestroyed()) {
						Intent inicio = new Intent(SplashActivity.this,
								MainActivity.class);
						startActivity(inicio);
						finish();
					}
				}
			}
		};
		welcomeThread.start();
	}
	
	
}
