/*
 * Stand-in for the ad service (not the real library; no ads are fetched or shown): only the
 * members that the app calls, under the names that it calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A full-screen ad that shows nothing. Loading and closing report back on the main looper. */
public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener = new AdListener();
    private boolean loaded;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** An empty ad unit id fails to load (no fill); any other loads. */
    public void loadAd(AdRequest request) {
        loading = true;
        // No network: the result arrives on the next main-looper turn.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = !adUnitId.isEmpty();
                if (loaded) listener.a();
                else listener.onAdFailedToLoad(3);
            }
        });
    }

    /** Is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Is loading. */
    public boolean b() {
        return loading;
    }

    /** Shows a loaded ad, which at once reports that it has closed. */
    public void c() {
        if (!loaded) return;
        loaded = false;
        // Closes with no user action, unlike the real ad, which stays up until dismissed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.b();
            }
        });
    }
}
