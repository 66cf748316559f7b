/*
 * Stand-in for Google's mobile ads banner (com.google.android.gms.ads.AdView), an ad service that is
 * not rebuilt here: loadAd shows a plain placeholder, one solid shape with a word on it, with no
 * network. A paused banner takes no taps; a destroyed one shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.rgb(255, 193, 7));
        setTextColor(Color.BLACK);
        setText("Anuncio");
    }

    public void pause() {
        setEnabled(false);
    }

    public void resume() {
        setEnabled(true);
    }

    public void destroy() {
        setText(null);
        setBackground(null);
    }
}
