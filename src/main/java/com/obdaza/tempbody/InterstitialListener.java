package com.obdaza.tempbody;

import android.util.Log;

/**
 * Listener for interstitialAd. onAdLoaded() calls show() only when isLoaded() returns true;
 * otherwise it only logs.
 */
class InterstitialListener extends com.google.android.gms.ads.AdListener {
    final StartActivity activity;

    InterstitialListener (StartActivity act) {
        activity = act;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
    @Override
    public void onAdLoaded() {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            Log.d("aa", "Interstitial ad was not ready to be shown.");
        }
    }
}
