/*
 * Starts the app. On a fresh launch it makes sure the tvService runs and is registered in
 * AppRegistry, downloads remote settings into the static AppConfig fields, then hands over to
 * MainActivity. If no service is registered yet, it starts the service, binds it after one second
 * and loads the settings at 1.5 seconds. Otherwise it loads the settings at once. A later launch
 * brought to the front only forwards any "url" extra to a viewer and closes.
 */
package com.cybera.asialivegirl.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.cybera.asialivegirl.api.ApiClient;
import com.cybera.asialivegirl.api.ConfigResponse;
import com.cybera.asialivegirl.application.AppRegistry;
import com.cybera.asialivegirl.service.tvService;
import com.cybera.asialivegirl.util.AppConfig;
import com.cybera.asialivegirl.util.DialogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {

    private ServiceConnection serviceConnection;
    /**
     * Static, so it stays set for the life of the process once the first normal launch has run.
     */
    public static boolean launchedOnce;


    /**
     * Bound to the main looper, so every delayed step runs on the UI thread and can be cancelled
     * in onDestroy.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = getIntent().getExtras();
        // Only a repeat launch carrying FLAG_ACTIVITY_REORDER_TO_FRONT takes this short path. A
        // first launch always runs the full startup.
        if (launchedOnce && getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
            if (extras != null && extras.getString("url") != null) {
                String url = extras.getString("url");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The viewer is opened in a new task, and that task is cleared first.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
            // Closes in every case on this path, whether or not a URL was forwarded.
            finish();
        } else {
            launchedOnce = true;
            checkServiceAndProceed();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only once the service is bound: a service already registered had the
                    // settings loaded at once.
                    if (serviceConnection != null) {
                        // This checks only that a bind was requested, not that onServiceConnected
                        // has already run.
                        loadConfig();
                    }
                }
            }, 1500);

        }
    }


    private void checkServiceAndProceed() {
        if (AppRegistry.getService() == null) {
            // Starting the service first keeps it running after the later unbind in onDestroy.
            startTvService();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindTvService();
                }
            }, 1000);
        } else {

            loadConfig();
        }
    }

    private void startTvService() {
        Intent serviceIntent = new Intent(this, tvService.class);
        startService(serviceIntent);
    }

    private void bindTvService() {
        Intent intent = new Intent();
        intent.setClass(this, tvService.class);
        // Setting this field is what lets the 1.5-second step load the settings and lets onDestroy
        // unbind.
        serviceConnection = new TvServiceConnection();
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    private class TvServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast only works when the binder is the service's own in-process LocalBinder.
            AppRegistry.setService(((tvService.LocalBinder) service).getService());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    void loadConfig() {
        // The request runs asynchronously. Retrofit on Android delivers its callbacks on the main
        // thread, where this screen can start activities.
        Call<ConfigResponse> call = ApiClient.createApiService().getConfig(AppConfig.dataUrl);
        call.enqueue(new Callback<ConfigResponse>() {
            @Override
            public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
                // Retrofit leaves the body null for non-success HTTP statuses, so an error status
                // also leads to the dialog.
                ConfigResponse appConfig = response.body();
                if (appConfig != null) {
                    AppConfig.blockMode = appConfig.blockMode;
                    AppConfig.defaultMessage = appConfig.defaultMessage;
                    AppConfig.sessionToken = appConfig.sessionToken;
                    AppConfig.debugMode = appConfig.debugMode;
                    AppConfig.defaultNetwork = appConfig.defaultNetwork;
                    AppConfig.primaryNetwork = appConfig.primaryNetwork;
                    AppConfig.secondaryNetwork = appConfig.secondaryNetwork;
                    AppConfig.sizeLimit = appConfig.sizeLimit;
                    // The ad identifiers are copied only when defaultNetwork is not the text "0".
                    // Otherwise AppConfig keeps its earlier values.
                    if (!appConfig.defaultNetwork.equals("0")) {
                        AppConfig.bannerId = appConfig.bannerId;
                        AppConfig.interstitialId = appConfig.interstitialId;
                        AppConfig.rewardedId = appConfig.nativeId;
                        AppConfig.fbBannerId = appConfig.rewardId;
                        AppConfig.fbInterstitialId = appConfig.appOpenId;
                        AppConfig.fbNativeId = appConfig.videoId;
                        AppConfig.startAppId = appConfig.version;
                        AppConfig.nativeAdStart = appConfig.maxRetries;
                        AppConfig.nativeAdInterval = appConfig.maxCount;
                    }
                    // MainActivity opens only after a usable body has been stored.
                    openMainActivity();
                } else {
                    DialogUtil.showDialog(true, "Oops! Unable to Connect!", "Network Error!", SplashActivity.this);
                }
            }

            @Override
            public void onFailure(Call<ConfigResponse> call, Throwable t) {
                DialogUtil.showDialog(true, "Oops! Unable to Connect! Please try again", "Network Error!", SplashActivity.this);
                // String.valueOf turns a null message into the text "null", so the log call always
                // gets a string.
                Log.d("ERROR", String.valueOf(t.getMessage()));
            }

        });
    }

    /**
     * Open the MainActivity
     */
    private void openMainActivity() {
        // Launch extras are applied after the downloaded settings and override them. Example: with
        // msg "hi" and url "x", debugMode becomes true, defaultMessage becomes "hi" and
        // sessionToken ends as "x", because the url step runs last.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getString("msg") != null) {
                AppConfig.debugMode = true;
                AppConfig.sessionToken = "";
                AppConfig.defaultMessage = extras.getString("msg");
            }

            if (extras.getString("url") != null) {
                AppConfig.sessionToken = extras.getString("url");
            }
        }

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The bind and the settings load wait no longer once the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (serviceConnection != null) {
            // Unbinding does not stop the service, because it was also started with startService.
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

}
