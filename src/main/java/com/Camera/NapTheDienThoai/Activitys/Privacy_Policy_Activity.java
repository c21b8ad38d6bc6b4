/*
 * Shows the privacy policy HTML bundled in the app's assets inside a WebView. Above it sits the
 * same optional banner block as the settings screen, built only once SplashActivity.adConfigs
 * holds entries.
 */
package com.Camera.NapTheDienThoai.Activitys;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.Camera.NapTheDienThoai.R;
import com.Camera.NapTheDienThoai.SplashActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Privacy_Policy_Activity extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy__policy);
        // Same banner setup as the settings screen: index 0 initializes MobileAds, index 1 is the
        // banner unit, and the container is shown only from the listener's a().
        if(SplashActivity.adConfigs.size() != 0){
            final LinearLayout adContainer = findViewById(R.id.unitquangcao);
            //Ad On App
            MobileAds.initialize(getApplicationContext(), SplashActivity.adConfigs.get(0).getValue());
            //Banner
            final AdView mAdView = new AdView(this);
            mAdView.setAdUnitId(SplashActivity.adConfigs.get(1).getValue());
            mAdView.setAdSize(AdSize.a);
            adContainer.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void a() {
                    super.a();
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
        }
        // Đường dẫn tệp HTML trong thư mục assets
        String htmlUrl = "file:///android_asset/privacy_policy/privacy_policy.html";

        WebView webView = findViewById(R.id.policy);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is turned on for the local page, which is why the SetJavaScriptEnabled lint
        // warning is suppressed on onCreate.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);

        // A plain WebViewClient keeps link loads inside this WebView instead of handing them to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(htmlUrl);
    }
}
