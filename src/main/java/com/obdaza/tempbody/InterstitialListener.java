package com.obdaza.tempbody;

import android.util.Log;

/**
 * Listener for interstitialAd. d() calls b() only when a() returns true; otherwise it only logs.
 */
class InterstitialListener extends com.google.android.gms.ads.a_2 {
    final StartActivity activity;

    InterstitialListener (StartActivity act) {
        activity = act;
    }

    @Override
    public void a(int errorCode) {
    }
    @Override
    public void d() {
        if (activity.interstitialAd.a()) {
            activity.interstitialAd.b();
        } else {
            Log.d("aa", "Interstitial ad was not ready to be shown.");
        }
    }
}
