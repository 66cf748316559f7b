/*
 * Stand-in for Google's mobile ads (com.google.android.gms.ads.AdListener), an ad service that is not
 * rebuilt here: InterstitialAd calls onAdLoaded once its placeholder is ready.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
