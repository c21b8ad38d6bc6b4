/*
 * Inflates the main layout and wires btncaidat so that ActivityCaiDat is started only from the
 * onFinished callback handed to InterstitialAdManager.show; if the gate never calls it back, the
 * click opens nothing.
 */
package com.Camera.NapTheDienThoai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.Camera.NapTheDienThoai.Activitys.ActivityCaiDat;
import com.Camera.NapTheDienThoai.ads.InterstitialAdManager;

/**
 * Main screen opened by the splash. Its one button opens the settings through the interstitial
 * gate.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btncaidat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAdManager.getInstance().show(new InterstitialAdManager.ShowCallback() {
                    @Override
                    public void onFinished() {
                        // The application context only supplies the package for the component;
                        // startActivity is still called on this activity, so no new-task flag is
                        // needed.
                        Intent intent = new Intent(getApplicationContext(), ActivityCaiDat.class);
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
