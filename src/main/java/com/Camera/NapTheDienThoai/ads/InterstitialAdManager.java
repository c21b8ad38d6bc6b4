/*
 * Keeps one app-wide interstitial, loads it with the unit id from SplashActivity.adConfigs, and
 * decides on each show() whether to display it or let the caller continue at once. The time of the
 * last display is stored in the DataSaveTimeQC preferences, which SplashActivity resets to 0 at
 * launch. show() skips the ad until intervalMillis has passed since that time. The caller's
 * ShowCallback is kept in a field and run from the listener's b(), after which the next ad is
 * requested. init must run before show() can display anything.
 */
package com.Camera.NapTheDienThoai.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.Camera.NapTheDienThoai.SplashActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAdManager {
    private static InterstitialAdManager instance;
    private InterstitialAd interstitial;
    private SharedPreferences prefs;
    private Long intervalMillis;
    private boolean retried = false;
    private ShowCallback callback;

    public interface ShowCallback {
        void onFinished();
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    private boolean isLoaded() {
        return interstitial != null && interstitial.a();
    }

    private void loadAd() {
        if (interstitial != null && !interstitial.b() && !interstitial.a()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }

    public void init(Context context) {
        String adMob = "";
        String placement = "";
        if (SplashActivity.adConfigs.size() != 0) {
            adMob = SplashActivity.adConfigs.get(0).getValue();
            placement = SplashActivity.adConfigs.get(2).getValue();
            intervalMillis = Long.parseLong(SplashActivity.adConfigs.get(3).getValue());
        }
        MobileAds.initialize(context, adMob);
        interstitial = new InterstitialAd(context);
        prefs = context.getSharedPreferences("DataSaveTimeQC", Context.MODE_PRIVATE);
        interstitial.setAdUnitId(placement);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void b() {
                super.b();
                // The stored callback continues the navigation that show() was asked for; a new ad
                // is requested right after, so one can be ready for the next show().
                if (callback != null) callback.onFinished();
                loadAd();
            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Retry loading only once after a failure
                if (!retried) {
                    retried = true;
                    loadAd();
                }
            }
        });
        loadAd();
    }

    public void show(ShowCallback callback) {
        long currentTime = System.currentTimeMillis();
        // prefs is null when init never ran, as after a restored process; no ad is loaded then.
        long lastShownTime = prefs != null ? prefs.getLong("TimeShowFullBN", 0) : 0;

        // Example: with intervalMillis at 60000 and the last ad shown 30000 ms ago, 30000 < 60000,
        // so no ad is shown, a load is requested, and the caller continues immediately.
        if (!isLoaded() || currentTime - lastShownTime < intervalMillis) {
            loadAd();
            callback.onFinished();
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("TimeShowFullBN", currentTime);
        editor.apply();
        // Clearing retried gives the next load its own single retry after a failure.
        retried = false;
        this.callback = callback;
        interstitial.c();
    }
}
