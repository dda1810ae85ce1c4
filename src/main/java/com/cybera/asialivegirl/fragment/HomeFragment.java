/*
 * Shows the saved favorites in a grid and opens a show's details, with an interstitial ad where
 * one is configured. setUpViews runs after the view is created. It opens the database, sizes the
 * grid from the screen width, loads every favorite, and prepares the ad network named by
 * AppConfig.defaultNetwork, where "0" means no ads. A tap turns the Favorite into a TvShow and
 * hands it to startWithInterstitial, which shows an ad or starts InfoActivity.
 */
package com.cybera.asialivegirl.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cybera.asialivegirl.R;
import com.cybera.asialivegirl.activity.InfoActivity;
import com.cybera.asialivegirl.a.TvAdapter;
import com.cybera.asialivegirl.api.TvShow;
import com.cybera.asialivegirl.database.DatabaseHelper;
import com.cybera.asialivegirl.database.Favorite;
import com.cybera.asialivegirl.util.AppConfig;
import com.cybera.asialivegirl.util.DialogUtil;
import com.cybera.asialivegirl.util.OnItemClickListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment handles the operations and UI of list of saved favorites.
 */

public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private View rootView;
    private RecyclerView recyclerView;

    private InterstitialAd adMobAd;
    private com.facebook.ads.InterstitialAd fbAd;

    DatabaseHelper database;
    TvAdapter adapter;
    List<Favorite> favorites;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        setHasOptionsMenu(true);
        return rootView;
    }

 // Setup views and initialize ads.
    @Override
    protected void setUpViews() {

        // Initializing Database
        database = new DatabaseHelper(getActivity());
        // Opens a second helper through the enum singleton; the list reads through the local
        // database field, not through this one.
        DatabaseHelper.DatabaseHolder.INSTANCE.init(getActivity());

        // Setting up LayoutManager for RecyclerView
        final GridLayoutManager manager = new GridLayoutManager(getActivity().getApplicationContext(),
                Math.max(1, DialogUtil.getScreenWidth() / AppConfig.sizeLimit));

        // Setting up RecyclerView ItemDecoration
        final SpacingItemDecoration itemDecoration = new SpacingItemDecoration(getActivity().getApplicationContext(),
                R.dimen.item_offset);

        // Setting up RecyclerView
        recyclerView = rootView.findViewById(R.id.recycler_tv);
        recyclerView.setVisibility(View.VISIBLE);
        // Column count is screen width divided by AppConfig.sizeLimit, at least 1: a width of 1080
        // with sizeLimit 360 gives 3 columns, and any width below sizeLimit gives 0, raised to 1.
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(itemDecoration);

        // Must come after recyclerView and database are assigned, since loadFavorites uses both.
        loadFavorites();

        // Any other value is matched case-insensitively against the AdMob, Facebook and StartApp
        // keys, and a key matching none prepares no ad.
        if (!AppConfig.defaultNetwork.equals("0")) {
            if (AppConfig.defaultNetwork.equalsIgnoreCase(AppConfig.admobKey)) {
                Log.d("ADS", "ADMOB INTER");
                adMobAd = new InterstitialAd(getActivity());
                adMobAd.setAdUnitId(AppConfig.interstitialId);
                loadAdMobAd();
            } else if (AppConfig.defaultNetwork.equalsIgnoreCase(AppConfig.facebookKey)) {
                Log.d("ADS", "FB INTER");
                fbAd = new com.facebook.ads.InterstitialAd(getActivity(), AppConfig.fbInterstitialId);
                fbAd.loadAd();
            } else if (AppConfig.defaultNetwork.equalsIgnoreCase(AppConfig.startappKey)) {
                Log.d("ADS", "STARTAPP INTER");
                // StartApp keeps no ad object here; its SDK is initialised with targeting
                // preferences and a consent value of true stamped with the current time.
                StartAppSDK.init(getActivity(), AppConfig.startAppId, new SDKAdPreferences().setAge(AppConfig.userAge).setGender(SDKAdPreferences.Gender.MALE), false);
                StartAppSDK.setUserConsent (getActivity(),
                        "pas",
                        System.currentTimeMillis(),
                        true);
            }
        }

    }


    private void loadFavorites() {
        favorites = database.getAllFavorites();
        // Each call builds a new adapter over a fresh list, so refreshFavorites replaces the grid
        // contents, and the click listener has to be attached again.
        adapter = new TvAdapter(favorites);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the favorites field, which is always set together with the adapter, so
                // position matches the tapped item.
                Favorite favorite = favorites.get(position);
                final Intent intent = new Intent(getActivity().getApplicationContext(), InfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tv_data", toTvShow(favorite));
                startWithInterstitial(intent);
            }
        });
    }

    /**
     * The single stored link becomes a one-item links list; id, duration and tag are not copied
     * and stay null on the result.
     */
    private TvShow toTvShow(Favorite favorite) {
        TvShow tvShow = new TvShow();
        List<String> links = new ArrayList<String>();

        links.add(favorite.getTvLink());

        tvShow.setName(favorite.getTvTitle());
        tvShow.setInfo(favorite.getTvInfo());
        tvShow.setImage(favorite.getTvImage());
        tvShow.setLinks(links);

        Log.d("Data", tvShow.getName());

        return tvShow;

    }

    // Loads a new AdMob interstitial unless one is already loaded.
    private void loadAdMobAd(){
        if (adMobAd == null || !adMobAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adMobAd.loadAd(adRequest);

        }

    }

    /**
     * For AdMob and Facebook, a loaded ad is shown and the intent starts when the ad closes; with
     * no ad ready, the intent starts at once. Any key other than AdMob or Facebook falls to the
     * last branch, which starts the activity and then shows a StartApp ad.
     */
    public void startWithInterstitial (final Intent intent) {
        if (!AppConfig.defaultNetwork.equals("0")) {
            if (AppConfig.defaultNetwork.equalsIgnoreCase(AppConfig.admobKey)) {
                Log.d("ADS", "ADMOB INTER SHOW");
                if (adMobAd != null && adMobAd.isLoaded()) {
                    adMobAd.show();
                } else {
                    startActivity(intent);
                }
                // The listener is replaced on every call, so closing the ad starts this call's
                // intent after requesting the next ad.
                adMobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        loadAdMobAd();
                        startActivity(intent);
                    }
                });
                // Requests a replacement once the current ad has been shown or when none was
                // ready; it does nothing while an ad is still loaded.
                loadAdMobAd();
            } else if (AppConfig.defaultNetwork.equalsIgnoreCase(AppConfig.facebookKey)) {
                Log.d("ADS", "FB INTER SHOW");
                showFbInterstitial(intent);
            } else {
                Log.d("ADS", "STARTAPP INTER SHOW");
                startActivity(intent);
                StartAppAd.showAd(getActivity());
            }
        } else {
            startActivity(intent);
        }
    }



    public void showFbInterstitial(final Intent intent) {
        if (fbAd != null && fbAd.isAdLoaded()) {
            fbAd.show();
        } else {
            startActivity(intent);
        }
        // Reset on every call so that dismissing the ad starts the latest intent and loads another
        // ad; errors are ignored, so a failed load only means later taps open the activity
        // directly.
        fbAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                fbAd.loadAd();
                startActivity(intent);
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



    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,long id) {

    }

    @Override
    protected void loadData() {
    }

    /**
     * A call before setUpViews has created the database only logs and leaves the grid as it is.
     */
    public void refreshFavorites(){
        if (database == null) {
            Log.d("ABC", "DB IS NULL");
        } else {
            loadFavorites();
        }
    }

    /**
     * Class to handle RecyclerView layout spacing.
     */
    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Pixel gap applied to all four sides of each item, so neighbouring items end up 2 ×
         * spacing apart.
         */
        private int spacing;

        SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        /**
         * getDimensionPixelSize rounds the dimension to whole pixels; 4dp on a screen with density
         * 2.0 gives 8.
         */
        SpacingItemDecoration(Context context, int spacingId) {
            this(context.getResources().getDimensionPixelSize(spacingId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(spacing, spacing, spacing, spacing);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
