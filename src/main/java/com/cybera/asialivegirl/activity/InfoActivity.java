/*
 * Shows one TV show passed in the launching intent under "tv_data": its name, HTML info and
 * artwork, a favourite toggle stored in a local database, and a play button. Playing runs as a
 * chain. playClickListener asks for confirmation on mobile data, loadVideoUrl resolves the first
 * link on a background task, playVideo builds the player intent, and playWithAd may show a
 * full-screen ad before launchPlayer starts it. Ads come from AppConfig: the default network
 * drives the banner through initAds and then showBannerAd, and the secondary network picks the
 * full-screen ad. Ad objects and the URL task are kept in fields so the lifecycle callbacks can
 * pause, resume, destroy or cancel them.
 */
package com.cybera.asialivegirl.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cybera.asialivegirl.R;
import com.cybera.asialivegirl.application.AppRegistry;
import com.cybera.asialivegirl.database.DatabaseHelper;
import com.cybera.asialivegirl.database.Favorite;
import com.cybera.asialivegirl.api.TvShow;
import com.cybera.asialivegirl.util.AppConfig;
import com.cybera.asialivegirl.util.DialogUtil;
import com.cybera.asialivegirl.util.RequestFactory;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class InfoActivity extends AppCompatActivity {

    private RequestFactory letterIconGenerator;
    public String title;
    public String imageUrl;
    /**
     * Only the first entry is ever read, by both play and add-to-favourite, so the list must hold
     * at least one link or get(0) throws.
     */
    public List<String> links;
    public TvShow tvData;
    DatabaseHelper favoritesDao;
    ProgressDialog progressDialog;
    /**
     * Static, so it is shared by every instance. playVideo writes each source here before checking
     * it, so it can hold null after a failed resolve.
     */
    public static String currentVideoUrl;
    private AdView adView;

    private RewardedVideoAd rewardedVideoAd;
    private FloatingActionButton loveButton;
    private StartAppAd startAppAd;
    private com.facebook.ads.AdView facebookAdView;
    private InterstitialAd interstitialAd;
    /**
     * Only the most recent resolve task is kept; onDestroy cancels this one.
     */
    private AsyncTask<Integer, Void, String> urlTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        progressDialog = new ProgressDialog(this);
        setupProgressDialog();

        Toolbar toolbar = findViewById(R.id.toolbar_tv_detail);
        letterIconGenerator = new RequestFactory(getApplicationContext());
        // The extra must be present: everything below reads tvData without a null check.
        tvData = (TvShow) getIntent().getSerializableExtra("tv_data");
        title = tvData.getName();
        imageUrl = tvData.getImage();
        links = tvData.getLinks();

        favoritesDao = new DatabaseHelper(this);

        FloatingActionButton fabPlay = findViewById(R.id.fabPlay);
        fabPlay.setOnClickListener(playClickListener);

        loveButton = findViewById(R.id.fabLove);
        loveButton.setOnClickListener(loveClickListener);

        // Sets the heart from the database before any click; loveClickListener keeps it in step
        // afterwards.
        updateLoveIcon(isFavorite());


        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        populateViews();

        // Must run before showBannerAd, which adds the AdMob or Facebook view created here to the
        // layout.
        initAds();

        // A default network of "0" turns off all ads: no full-screen ad is prepared, no banner is
        // shown, and playWithAd launches the player directly.
        if (!AppConfig.defaultNetwork.equals("0")) {
            // The full-screen ad for the chosen secondary network is loaded now, so it may be
            // ready by the time play is pressed. Keys are compared ignoring case.
            if (AppConfig.secondaryNetwork.equalsIgnoreCase(AppConfig.admobKey)) {
                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
                loadRewardedVideoAd();
            } else if (AppConfig.secondaryNetwork.equalsIgnoreCase(AppConfig.facebookKey)) {
                interstitialAd = new InterstitialAd(this, AppConfig.fbInterstitialId);
                interstitialAd.loadAd();
            } else if (AppConfig.secondaryNetwork.equalsIgnoreCase(AppConfig.startappKey)) {
                startAppAd = new StartAppAd(this);
                StartAppSDK.init(this, AppConfig.startAppId, new SDKAdPreferences().setAge(AppConfig.userAge)
                        .setGender(SDKAdPreferences.Gender.MALE), false);
                StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), true);
            }
            showBannerAd();
        }
    }

    private void loadRewardedVideoAd() {
        rewardedVideoAd.loadAd(AppConfig.rewardedId, new AdRequest.Builder().build());
    }

    /**
     * ic_loves marks a favourite and ic_loves_first a show that is not one.
     */
    private void updateLoveIcon(boolean favorite) {

        if (favorite) {
            loveButton.setImageResource(R.drawable.ic_loves);
        } else {
            loveButton.setImageResource(R.drawable.ic_loves_first);
        }

    }

    private View.OnClickListener loveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the database on every click rather than a cached flag, so each tap toggles the
            // real stored state.
            if (isFavorite()) {
                removeFromFavorite();
                loveButton.setImageResource(R.drawable.ic_loves_first);
            } else {
                addToFavorite();
                loveButton.setImageResource(R.drawable.ic_loves);
            }

        }
    };

    public void addToFavorite() {
        // Stores the show's first link along with its id, name, image and info.
        Favorite favorite = new Favorite(tvData.getId(), tvData.getName(), tvData.getImage(), tvData.getInfo(), tvData.getLinks().get(0));
        favoritesDao.insertFavorite(favorite);
        // Asks the app-wide service to reload after the database changes. removeFromFavorite does
        // the same.
        AppRegistry.getInstance().getService().reload();
        showToast(tvData.getName() + " Added to Favorite");
    }


    public void removeFromFavorite() {

        // Deletion and isFavorite both go by title, so favourites are identified by name rather
        // than by show id.
        favoritesDao.deleteFavoriteByTitle(title);
        AppRegistry.getInstance().getService().reload();
        showToast(title + " Removed!");
    }

    private void showToast(String string) {
        Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT).show();

    }

    /**
     * True when any stored row has this title, whatever id that row has.
     */
    public boolean isFavorite() {
        return favoritesDao.getFavoritesByTitle(title).size() != 0;
    }

    /**
     * Creates only the banner object for the default network. The StartApp branch builds no view
     * here; showBannerAd creates its Banner directly.
     */
    private void initAds() {
        if (!AppConfig.defaultNetwork.equals("0")) {
            if (AppConfig.defaultNetwork.equalsIgnoreCase(AppConfig.admobKey)) {
                adView = new AdView(this);
                adView.setAdUnitId(AppConfig.bannerId);
                adView.setAdSize(AdSize.SMART_BANNER);
            } else if (AppConfig.defaultNetwork.equalsIgnoreCase(AppConfig.facebookKey)) {
                facebookAdView = new com.facebook.ads.AdView(this, AppConfig.fbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else if (AppConfig.defaultNetwork.equalsIgnoreCase(AppConfig.startappKey)) {
                startAppAd = new StartAppAd(this);
                StartAppSDK.init(this, AppConfig.startAppId, new SDKAdPreferences().setAge(AppConfig.userAge)
                        .setGender(SDKAdPreferences.Gender.MALE), false);
                StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), true);
            }
        }
        Log.d("ADS", AppConfig.defaultNetwork);
    }

    /**
     * Every branch places its banner in the same R.id.adView layout. A default network that
     * matches no key shows nothing.
     */
    private void showBannerAd() {
        if (!AppConfig.defaultNetwork.equals("0")) {
            if (AppConfig.defaultNetwork.equalsIgnoreCase(AppConfig.admobKey)) {
                Log.d("ADS", "ADMOB1");
                LinearLayout adLayout = findViewById(R.id.adView);
                adLayout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            } else if (AppConfig.defaultNetwork.equalsIgnoreCase(AppConfig.facebookKey)) {

                Log.d("ADS", "FB");
                LinearLayout adLayout = findViewById(R.id.adView);
                adLayout.addView(facebookAdView);
                facebookAdView.setAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                // Registers a device id with the Facebook ad settings as a test device before the
                // banner loads.
                AdSettings.addTestDevice("2e2aaaf4-4ba5-4284-9c93-924cee9a6a06");
                facebookAdView.loadAd();
            } else if (AppConfig.defaultNetwork.equalsIgnoreCase(AppConfig.startappKey)) {
                Log.d("ADS", "STARTAPP");
                LinearLayout startAppView = findViewById(R.id.adView);
                startAppView.addView(new Banner(this));
            }

        }

    }

    private void populateViews() {
        TextView tvNameTxt = findViewById(R.id.tv_name);
        HtmlTextView tvInfoTxt = findViewById(R.id.tv_info);
        ImageView iconView = findViewById(R.id.tv_artwork);
        // A placeholder is built from the first one or two characters of the name. Picasso then
        // replaces it when an image URL is present.
        iconView.setImageDrawable(letterIconGenerator.createLetterTile(tvData.getName().substring(0, Math.min(2, tvData.getName().length()))));
        // Skips the network load when the image URL contains "error", so the letter tile stays.
        // Picasso's transparent placeholder replaces the tile while loading, and its transparent
        // error drawable stays if the load fails.
        if (!(tvData.getImage().contains("error"))) {
            Picasso.with(iconView.getContext())
                    .load(tvData.getImage())
                    .error(android.R.color.transparent)
                    .placeholder(android.R.color.transparent)
                    .into(iconView);
        }
        tvNameTxt.setText(title);
        // The info text is rendered as HTML, not plain text.
        tvInfoTxt.setHtml(tvData.getInfo());
    }


    /**
     * Back can cancel the dialog but a touch outside cannot. No cancel listener is set, so
     * cancelling only hides the dialog while the task keeps running.
     */
    private void setupProgressDialog() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading...");
    }

    /**
     * True only for an active cellular connection. Wi-Fi, any other type or no network gives
     * false, so play goes ahead without asking.
     */
    private boolean isMobileDataConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private void playVideo(String videoSource) {
        InfoActivity.currentVideoUrl = videoSource;
        if (videoSource != null) {
            // Any source with "m3u8" anywhere in it, such as a URL ending in index.m3u8?token=1,
            // is tagged "m3u8"; every other source is tagged "mp4".
            String extension = videoSource.contains("m3u8") ? "m3u8" : "mp4";
            Intent intent = buildPlayerIntent(videoSource, extension);

            playWithAd(intent);

        } else if (!isFinishing()) {
            // A null source shows the error dialog, but only while the activity is not finishing,
            // so no dialog is attached to a closing window.
            DialogUtil.showDialog(false, "Oops! Video Error", "Movies Error!", InfoActivity.this);
        }
    }

    /**
     * Links containing "vnd.youtube" go to whatever app handles ACTION_VIEW for that URI; all
     * others open the in-app PlayerActivity with the title and extension as extras.
     */
    private Intent buildPlayerIntent(String videoSource, String extension) {
        Intent intent = null;
        if (!videoSource.contains("vnd.youtube")) {
            try {
                intent = new Intent(getBaseContext(), PlayerActivity.class)
                        .setData(Uri.parse(videoSource))
                        .setAction("com.google.android.exoplayer.demo.action.VIEW")
                        .putExtra("extension", extension)
                        .putExtra("movie_title", title);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(InfoActivity.this, "Please Install Youtube to Play Videos", Toast.LENGTH_LONG).show();
            }
        } else {
            intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(videoSource));

            // NEW_TASK starts the external handler in its own task; REORDER_TO_FRONT reuses an
            // existing instance of it if there is one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("force_fullscreen", true);

        }

        return intent;
    }


    @SuppressLint("StaticFieldLeak")
    private void loadVideoUrl(final String link) {
        // A local class, so it captures link from the enclosing call and reaches progressDialog
        // and playVideo through the activity.
        class AsyncParser extends AsyncTask<Integer, Void, String> {

            @Override
            protected void onPreExecute() {
                // Runs on the main thread before the background work starts, so the spinner covers
                // the whole resolve.
                progressDialog.show();
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Integer... params) {
                // Runs off the main thread; DialogUtil.resolveUrl may return null, which
                // onUrlLoaded handles.
                return fetchUrl(params);
            }

            @Override
            protected void onPostExecute(String s) {
                onUrlLoaded(s);
            }

            protected String fetchUrl(Integer... params) {
                return DialogUtil.resolveUrl(link);
            }

            /**
             * The 500 ms delay gives the progress dialog time to close before the ad or player
             * activity appears. A null URL closes the dialog and shows the video error. Once the
             * screen is destroyed the task is cancelled: neither this nor the delayed play runs.
             */
            protected void onUrlLoaded(final String s) {
                progressDialog.dismiss();
                if (s != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isCancelled()) {
                                playVideo(s);
                            }
                        }
                    }, 500);

                } else {
                    playVideo(null);
                }
            }

        }
        // Runs with no parameters and replaces any earlier task in urlTask, so only the newest one
        // is cancelled on destroy.
        urlTask = new AsyncParser().execute();
    }


    private View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The link is read at click time, and a confirmed dialog resolves that same link
            // later.
            String cellNetworkNotification = getString(R.string.cell_network);

            final String link = tvData.getLinks().get(0);
            // On mobile data the resolve waits until the user presses OK; Cancel just closes the
            // dialog.
            if (isMobileDataConnected()) {

                AlertDialog.Builder builder = new AlertDialog.Builder(InfoActivity.this);
                builder.setMessage(cellNetworkNotification);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        loadVideoUrl(link);

                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builder.show();

            } else {

                loadVideoUrl(link);

            }

        }
    };

    /**
     * The single place where a player intent is started. An ActivityNotFoundException, for example
     * when no app handles a vnd.youtube URI, becomes a toast and does not crash.
     */
    private void launchPlayer(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(InfoActivity.this, "Please Install Youtube to Play Videos", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the Facebook interstitial when it has loaded and starts the player at once otherwise.
     * When an ad is shown, the player starts from onInterstitialDismissed.
     */
    public void showInterstitialAd(final Intent intent) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            launchPlayer(intent);
        }
        // The listener is attached after show() returns; its dismissal callback comes later, when
        // the user closes the ad.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Loads the next interstitial before launching the player, so a later play can
                // show one.
                interstitialAd.loadAd();
                launchPlayer(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Any secondary value other than the AdMob or Facebook key, an unknown one included, falls
     * through to the StartApp rewarded video.
     */
    private void playWithAd(final Intent intent) {
        if (!AppConfig.defaultNetwork.equals("0")) {
            if (AppConfig.secondaryNetwork.equalsIgnoreCase(AppConfig.admobKey)) {
                showRewardedVideoAd(intent);
            } else if (AppConfig.secondaryNetwork.equalsIgnoreCase(AppConfig.facebookKey)) {
                showInterstitialAd(intent);
            } else {
                showStartAppRewardedAd(intent);
            }
        } else {
            launchPlayer(intent);
        }

    }

    /**
     * Builds a fresh StartAppAd on each play instead of using the startAppAd field. Only two
     * callbacks here start the player: a completed video or a failed load.
     */
    private void showStartAppRewardedAd(final Intent intent) {
        final StartAppAd ad = new StartAppAd(this);
        ad.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                launchPlayer(intent);
            }
        });
        ad.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad receivedAd) {
                // Shows the video as soon as it arrives; the player then waits for
                // onVideoCompleted.
                ad.showAd();
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad failedAd) {
                launchPlayer(intent);
            }
        });
    }

    /**
     * Relies on rewardedVideoAd having been created in onCreate, which happens under the same
     * AdMob secondary-network condition that routes playWithAd here.
     */
    private void showRewardedVideoAd(final Intent intent) {
        // A loaded ad is shown and the player starts when it closes. Otherwise the player starts
        // now and no ad appears.
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        } else {
            launchPlayer(intent);
        }
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            boolean rewarded = false;

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.d("ADS", "onRewardedVideoAdLoaded");

            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.d("ADS", "onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.d("ADS", "onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Load the next ad, so that a later play can show one.
                loadRewardedVideoAd();
                // Runs after any close, rewarded or not, so the player always follows a shown
                // rewarded ad.
                launchPlayer(intent);
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The player starts only when the ad closes, so this message tells the user how to
                // get to the video.
                DialogUtil.showMessage(InfoActivity.this, "Press Close or Back Button to watch the video");
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.d("ADS", "onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });

    }

    /**
     * Forwards the pause to whichever ad objects exist; fields stay null for networks that were
     * not configured.
     */
    @Override
    public void onPause() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(this);
        }
        if (startAppAd != null) {
            startAppAd.onPause();
        }
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // cancel(false) does not interrupt the running resolve. It marks the task cancelled, so
        // onPostExecute is skipped and the delayed runnable's isCancelled check stops playback.
        if (urlTask != null) {
            urlTask.cancel(false);
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(this);
        }
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Resumes the same ad objects that onPause paused, before the activity resumes.
     */
    @Override
    protected void onResume() {
        Log.d("tvDetail", "onResume() was called");
        if (rewardedVideoAd != null) {
            rewardedVideoAd.resume(this);
        }
        if (startAppAd != null) {
            startAppAd.onResume();
        }
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The toolbar's up arrow also lands here, so both close the screen the same way.
        super.onBackPressed();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates no menu items; returning true still lets the options menu be displayed, and it
        // is empty.
        return true;
    }


}
