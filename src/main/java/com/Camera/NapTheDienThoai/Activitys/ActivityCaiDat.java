/*
 * Shows the settings screen. It has an optional banner fed by the ad settings that SplashActivity
 * downloaded, and four cards: privacy policy, rating, more apps and sharing. Each card first asks
 * the shared InterstitialAdManager to show an ad and acts only inside the ShowCallback. The action
 * therefore runs either after the ad or at once when the manager skips it. The banner is built
 * only when SplashActivity.adConfigs already holds entries, so it depends on the splash fetch
 * having finished.
 */
package com.Camera.NapTheDienThoai.Activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import com.Camera.NapTheDienThoai.R;
import com.Camera.NapTheDienThoai.SplashActivity;
import com.Camera.NapTheDienThoai.ads.InterstitialAdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class ActivityCaiDat extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cai_dat);
        // adConfigs is filled asynchronously by the splash screen; while it is still empty, the
        // whole banner block is skipped and the container keeps the visibility set in the layout.
        if(SplashActivity.adConfigs.size() != 0){
            final LinearLayout adContainer = findViewById(R.id.unitquangcao);
            //Ad On App
            MobileAds.initialize(getApplicationContext(), SplashActivity.adConfigs.get(0).getValue());
            //Banner
            final AdView mAdView = new AdView(this);
            // Index 0 of adConfigs went to MobileAds.initialize above and index 1 is the banner
            // unit id here; InterstitialAdManager reads indices 2 and 3.
            mAdView.setAdUnitId(SplashActivity.adConfigs.get(1).getValue());
            mAdView.setAdSize(AdSize.a);
            adContainer.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // The container is made visible only from inside the listener's a(), so until that
            // callback runs it stays as the layout defines it.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void a() {
                    super.a();
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
        }
        CardView btnPolicy=findViewById(R.id.btnpolicy);
        CardView btnRate=findViewById(R.id.btndanhgia);
        CardView btnMoreApps=findViewById(R.id.btnthemud);
        CardView btnShare=findViewById(R.id.btnchiase);
        btnPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation waits for onFinished, which the manager calls at once when no ad is
                // loaded or when the interval since the last ad has not passed.
                InterstitialAdManager.getInstance().show(new InterstitialAdManager.ShowCallback() {
                    @Override
                    public void onFinished() {
                        Intent intent=new Intent(getApplicationContext(), Privacy_Policy_Activity.class);
                        startActivity(intent);
                    }
                });
            }
        });
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAdManager.getInstance().show(new InterstitialAdManager.ShowCallback() {
                    @Override
                    public void onFinished() {
                        // The store link is built from getPackageName(), so it points at whichever
                        // package is installed rather than a fixed id.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                        startActivity(intent);
                    }
                });
            }
        });

        btnMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAdManager.getInstance().show(new InterstitialAdManager.ShowCallback() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.LinkGoogleDeveloper)));
                        startActivity(intent);
                    }
                });
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAdManager.getInstance().show(new InterstitialAdManager.ShowCallback() {
                    @Override
                    public void onFinished() {
                        // ACTION_SEND with type text/plain carries the same store link in
                        // EXTRA_TEXT; wrapping it in a chooser lets the user pick among apps that
                        // accept plain text.
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        share.setType("text/plain");
                        startActivity(Intent.createChooser(share, "Chia sẻ"));
                    }
                });
            }
        });
    }
}
