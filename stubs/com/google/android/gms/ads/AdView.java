/*
 * Stand-in for the ad service (not the real library; no ads are fetched or shown): only the
 * members that the app calls, under the names that it calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A banner that shows nothing. Loading reports back on the main looper. */
public class AdView extends View {
    private String adUnitId;
    private AdListener listener = new AdListener();

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** An empty ad unit id fails to load (no fill); any other loads. */
    public void loadAd(AdRequest request) {
        // The result comes on a later main-looper turn without any network request, unlike the
        // real view.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId.isEmpty()) listener.onAdFailedToLoad(3);
                else listener.a();
            }
        });
    }
}
