/*
 * Robolectric tests for the splash, main, settings and policy screens and the interstitial gate,
 * run against a MockWebServer that ApiClient reaches through the api.base.url property. Static
 * state, SplashActivity.adConfigs and the gate singleton, outlives each test, so setUp resets the
 * list and one test clears the singleton by reflection. Time is driven by advancing the main
 * looper's clock: the splash timeline runs to 6.1 s, and the ad classes deliver load and close
 * results as posted tasks that idle(0) runs. The gate's last-show time is read from the
 * DataSaveTimeQC preferences.
 */
package com.Camera.NapTheDienThoai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.Camera.NapTheDienThoai.Activitys.ActivityCaiDat;
import com.Camera.NapTheDienThoai.Activitys.Privacy_Policy_Activity;
import com.Camera.NapTheDienThoai.ads.InterstitialAdManager;
import com.Camera.NapTheDienThoai.network.AdConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Indexed as the app reads it, so 30000 is the gate interval in ms, long enough that a second
     * show within one test falls inside it.
     */
    static final String CONFIG = "[{\"value\":\"app\"},{\"value\":\"banner\"},{\"value\":\"interstitial\"},{\"value\":\"30000\"}]";
    static final String STORE = "https://play.google.com/store/apps/details?id=com.Camera.NapTheDienThoai";
    final Context context = RuntimeEnvironment.getApplication();
    final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Static fields survive between Robolectric tests, so a list left full by useConfig or a
        // launch would leak config into the next test.
        SplashActivity.adConfigs = new ArrayList<>();
        server.start();
        // Set before any activity starts, because ApiClient reads the property only when it builds
        // a service.
        System.setProperty("api.base.url", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task due by then; idle(0) runs
        // only what is already due, such as the ad classes' posted callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void useConfig() {
        // Fills the list directly, with no network, as if the splash had already fetched CONFIG.
        SplashActivity.adConfigs = new Gson().fromJson(CONFIG, new TypeToken<ArrayList<AdConfig>>() {}.getType());
    }

    SharedPreferences prefs() {
        return context.getSharedPreferences("DataSaveTimeQC", Context.MODE_PRIVATE);
    }

    long shownAt() {
        // -1 means the key was never written; the tests below expect 0 after a launch without
        // config and a positive time once an ad has shown.
        return prefs().getLong("TimeShowFullBN", -1);
    }

    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Launches the splash, waits for the served response and runs the timeline to 6.1 s. */
    void launch(MockResponse response) throws Exception {
        server.enqueue(response);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals("/adconfig", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // Polls up to 50 × 20 ms = 1 s of real time, because the response arrives on a thread the
        // looper does not drive; for error responses the list stays empty and the loop just runs
        // out.
        for (int i = 0; i < 50 && SplashActivity.adConfigs.isEmpty(); i++) Thread.sleep(20);
        idle(100);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnget).getVisibility());
        // With the 100 ms above this reaches 6.1 s of looper time, by which the splash must have
        // started MainActivity and be finishing.
        idle(6000);
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchFetchesConfigAndGoesThroughTheGateToMain() throws Exception {
        long recent = System.currentTimeMillis();
        // A time inside the 30 s interval would make the gate skip the ad, so a changed value
        // afterwards shows the splash reset it before showing.
        prefs().edit().putLong("TimeShowFullBN", recent).apply();
        launch(new MockResponse().setBody(CONFIG));
        assertEquals(4, SplashActivity.adConfigs.size());
        assertEquals("30000", SplashActivity.adConfigs.get(3).getValue());
        assertTrue("the splash zeroed the time and the interstitial was shown", shownAt() > 0 && shownAt() != recent);
    }

    @Test
    public void launchWithoutConfigStillReachesMain() throws Exception {
        launch(new MockResponse().setResponseCode(500));
        // The second launch reuses the same server with its own queued response; an empty 204 body
        // must not fill the list either.
        launch(new MockResponse().setResponseCode(204));
        assertTrue(SplashActivity.adConfigs.isEmpty());
        // 0 rather than -1: the time was written, and with no config no ad ran to overwrite it.
        assertEquals(0, shownAt());
    }

    @Test
    public void launchOfflineOpensMainAtOnce() {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // The second case is a device without a mobile radio.
        for (NetworkInfo mobile : new NetworkInfo[] {ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED), null}) {
            // Only the mobile-type entry is replaced, and no response is queued for this test, so
            // main must be reached by 5.1 s without a served config.
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            idle(5100);
            assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void mainButtonOpensSettings() {
        InterstitialAdManager.getInstance().init(context);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // No config is loaded, so the click reaches settings without any looper idling.
        main.findViewById(R.id.btncaidat).performClick();
        assertEquals(ActivityCaiDat.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void settingsCardsOpenTheirTargets() throws Exception {
        // First as after a restored process, where the splash never initialised the gate.
        Field instance = InterstitialAdManager.class.getDeclaredField("instance");
        // Needs a static field named exactly instance on InterstitialAdManager; renaming it makes
        // getDeclaredField throw NoSuchFieldException.
        instance.setAccessible(true);
        // The target is null because the field is static; this clears the singleton so the first
        // click runs with no initialised gate.
        instance.set(null, null);
        ActivityCaiDat settings = Robolectric.setupActivity(ActivityCaiDat.class);
        settings.findViewById(R.id.btnpolicy).performClick();
        assertEquals(Privacy_Policy_Activity.class.getName(), started(settings).getComponent().getClassName());
        // The second click checks the same card with a ready gate and still no config.
        InterstitialAdManager.getInstance().init(context);
        settings.findViewById(R.id.btnpolicy).performClick();
        assertEquals(Privacy_Policy_Activity.class.getName(), started(settings).getComponent().getClassName());
        settings.findViewById(R.id.btndanhgia).performClick();
        assertEquals(STORE, started(settings).getDataString());
        settings.findViewById(R.id.btnthemud).performClick();
        // Compared with the string resource rather than a literal, so the test follows the
        // resource.
        assertEquals(settings.getString(R.string.LinkGoogleDeveloper), started(settings).getDataString());
        settings.findViewById(R.id.btnchiase).performClick();
        Intent chooser = started(settings);
        // The chooser wraps the send intent in EXTRA_INTENT, so the type and text are read from
        // the inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Chia sẻ", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyPolicyLoadsTheAssetPage() throws Exception {
        Privacy_Policy_Activity policy = Robolectric.setupActivity(Privacy_Policy_Activity.class);
        WebView webView = policy.findViewById(R.id.policy);
        assertEquals("file:///android_asset/privacy_policy/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());
        // The WebView shadow only records the URL, so opening the asset is what proves the page is
        // packaged; a missing file throws IOException.
        policy.getAssets().open("privacy_policy/privacy_policy.html").close();
    }

    @Test
    public void bannerShowsOnlyWithConfigOnceLoaded() {
        ViewGroup none = Robolectric.setupActivity(ActivityCaiDat.class).findViewById(R.id.unitquangcao);
        // Without config the container stays hidden and no AdView is added at all.
        assertEquals(View.GONE, none.getVisibility());
        assertEquals(0, none.getChildCount());
        useConfig();
        // A raw Class array, so the element type is unchecked.
        for (Class<? extends Activity> screen : new Class[] {ActivityCaiDat.class, Privacy_Policy_Activity.class}) {
            // Only create() runs, so the AdView's posted load result is still pending at the first
            // assertion.
            ViewGroup banner = Robolectric.buildActivity(screen).create().get().findViewById(R.id.unitquangcao);
            assertEquals(View.GONE, banner.getVisibility());
            // Runs that posted load result, after which the container shows with its one child.
            idle(0);
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertEquals(1, banner.getChildCount());
        }
    }

    @Test
    public void gateShowsAfterTheIntervalAndSkipsWithinIt() {
        useConfig();
        InterstitialAdManager gate = InterstitialAdManager.getInstance();
        gate.init(context);
        // Lets the interstitial's posted load finish, so the first show below has a loaded ad.
        idle(0);
        final int[] finished = {0};
        InterstitialAdManager.ShowCallback callback = () -> finished[0]++;
        gate.show(callback);
        assertEquals("runs only when the ad closes", 0, finished[0]);
        // Delivers the close that the ad posted when shown.
        idle(0);
        assertEquals(1, finished[0]);
        long shownAt = shownAt();
        assertTrue(shownAt > 0);
        // Far less than 30000 ms of looper time has passed, so this call must skip the ad and
        // leave the stored time alone.
        gate.show(callback);
        assertEquals("within the interval it runs at once", 2, finished[0]);
        assertEquals(shownAt, shownAt());
    }
}
