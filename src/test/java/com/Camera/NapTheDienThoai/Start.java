/*
 * Drives SplashActivity by hand and asserts nothing. Unlike AppTest it sets no base URL and queues
 * no response, so the splash talks to whatever server the property or its default names, and the
 * printout is the only result.
 */
package com.Camera.NapTheDienThoai;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.Camera.NapTheDienThoai.network.AdConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, outside the default test run: launches the launcher activity against the config
 * server at api.base.url (default http://localhost:8080/), runs the splash timeline and prints
 * the screen that it reaches and the configuration that it fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The fetch runs on a real thread, so the looper's clock advances in short real pauses.
        for (int i = 0; i < 65; i++) {
            // 65 rounds give 6.5 s of looper time, past the 6.1 s that AppTest needs, and about
            // 1.3 s of real time for the response.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // getNextStartedActivity gives null when the splash started nothing, which prints as none.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Screen reached: " + (next == null ? "none" : next.getComponent().getClassName()));
        System.out.println("Configuration fetched: " + SplashActivity.adConfigs.size() + " entries");
        for (AdConfig config : SplashActivity.adConfigs) {
            System.out.println("  " + config.getValue());
        }
    }
}
