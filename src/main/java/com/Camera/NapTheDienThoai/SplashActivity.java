/*
 * Runs the launch screen. It clears the saved time of the last interstitial, starts fetching the
 * ad settings in the background, and plays the intro animations. A chain of handler delays then
 * initializes the interstitial manager and opens MainActivity. The fetched list lands in the
 * static adConfigs, which InterstitialAdManager and the other screens read by position, so init
 * sees whatever has arrived by about 3.1 s. With mobile data or Wi-Fi connected, the exit goes
 * through an interstitial; otherwise MainActivity opens directly.
 */
package com.Camera.NapTheDienThoai;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Camera.NapTheDienThoai.ads.InterstitialAdManager;
import com.Camera.NapTheDienThoai.network.AdConfig;
import com.Camera.NapTheDienThoai.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity {
    ImageView bgImage;
    Button btnGet;
    Animation fromBottomAnim, fromTopAnim;
    TextView subtitleText;
    SharedPreferences prefs;
    ArrayList<String> names = new ArrayList<>();
    /** Runs the splash steps, so that leaving the splash can remove the pending ones. */
    Handler handler = new Handler();
    /**
     * Read by position across the app: 0 is passed to MobileAds.initialize, 1 is the banner unit,
     * 2 is the interstitial unit, and 3 is the minimum gap between interstitials. A failed call or
     * a null body leaves the list as it was.
     */
    public static ArrayList<AdConfig> adConfigs = new ArrayList<>();

    private void fetchAdConfig() {
        Call<List<AdConfig>> call = ApiClient.getService().getAdConfigs();
        
        call.enqueue(new Callback<List<AdConfig>>() {
            @Override
            public void onResponse(Call<List<AdConfig>> call, Response<List<AdConfig>> response) {
                // The list is replaced as a whole rather than appended to, so readers see either
                // the previous list or the full response.
                if (response.body() != null) {
                    adConfigs = (ArrayList<AdConfig>) response.body();
                }
            }

            @Override
            public void onFailure(Call<List<AdConfig>> call, Throwable t) {
                // Lỗi mạng hoặc không kết nối được
            }
        });
    }

    private void goToMain() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        assert connectivityManager != null;
        // A device without a mobile radio, such as a Wi-Fi-only tablet, has no mobile info.
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Both connected branches wait 1000 ms, then show an interstitial and move on in
        // onFinished, so MainActivity opens after the ad or at once when the manager skips it.
        if (mobile != null && NetworkInfo.State.CONNECTED == mobile.getState()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InterstitialAdManager.getInstance().show(new InterstitialAdManager.ShowCallback() {
                        @Override
                        public void onFinished() {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }, 1000);
        } else if (NetworkInfo.State.CONNECTED == connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InterstitialAdManager.getInstance().show(new InterstitialAdManager.ShowCallback() {
                        @Override
                        public void onFinished() {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }, 1000);
        } else if (mobile != null && NetworkInfo.State.DISCONNECTED == mobile.getState() || NetworkInfo.State.DISCONNECTED == connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        prefs = getSharedPreferences("DataSaveTimeQC", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Resetting the last-shown time to 0 makes the first show() after each launch measure the
        // gap from 0, so the interval check does not hold it back.
        editor.putLong("TimeShowFullBN", 0L);
        editor.apply();
        fetchAdConfig();
        // Timeline from onCreate: animations start at 100 ms, interstitial init runs at 3100 ms,
        // goToMain runs at 5100 ms, and when online the ad comes at about 6100 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bgImage = findViewById(R.id.bgone);
                btnGet = findViewById(R.id.btnget);
                subtitleText = findViewById(R.id.textView2);
                btnGet.setVisibility(View.VISIBLE);
                bgImage.animate().scaleX(2).scaleY(2).setDuration(5000).start();
                fromBottomAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.frombottom);
                fromTopAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fromtop);
                btnGet.startAnimation(fromTopAnim);
                subtitleText.startAnimation(fromTopAnim);
                // init is deferred so that the fetch started above has about 3 s to fill
                // adConfigs; if it is still empty, init uses empty ids.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InterstitialAdManager.getInstance().init(getApplicationContext());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goToMain();
                            }
                        }, 2000);
                    }
                }, 3000);
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        // Back during the splash destroys it; the pending steps would still open MainActivity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
