/*
 * Shows a paged grid of shows fetched from the server: either the full list, or one narrowed by
 * the type and query arguments given by CategoryFragment. More pages are requested through
 * Paginate as the user scrolls. Each page goes both to the adapter and into items, whose order
 * click positions rely on. Tapping a show opens InfoActivity with that show, and may first show an
 * interstitial ad from the network chosen by AppConfig.defaultNetwork. The loaded, isLoading and
 * page fields are shared between setUpViews, the Paginate callbacks and the request callbacks, and
 * keep a rebuilt view from fetching again.
 */
package com.cybera.asialivegirl.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybera.asialivegirl.R;
import com.cybera.asialivegirl.a.NativeAdGridAdapter;
import com.cybera.asialivegirl.a.VideoGridAdapter;
import com.cybera.asialivegirl.activity.InfoActivity;
import com.cybera.asialivegirl.application.AppRegistry;
import com.cybera.asialivegirl.api.ApiClient;
import com.cybera.asialivegirl.api.TvShow;
import com.cybera.asialivegirl.util.AppConfig;
import com.cybera.asialivegirl.util.DialogUtil;
import com.cybera.asialivegirl.util.OnItemClickListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.paginate.Paginate;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment2 extends BaseFragment {
    View view;

    /**
     * Set when the first request starts; from then on setUpViews keeps the existing items and
     * adapter instead of making new ones.
     */
    boolean loaded;
    private RecyclerView recyclerView;
    public VideoGridAdapter adapter;
    /**
     * Grows by one page per successful response, in the order the pages arrive.
     */
    private List<TvShow> items;

    /**
     * type and query come from the arguments; while type is null, requests ask for the unfiltered
     * list.
     */
    String type, query, barTitle;
    ProgressDialog progressDialog;

    /**
     * Kept so onResume can tell that this fragment was opened from a category.
     */
    Bundle arguments;

    // To Flag whether recyclerView is Loading or Not
    boolean isLoading = false;

    // Storing current page number
    int page = 1;

    /**
     * At most one of these is created in setUpViews, depending on which network defaultNetwork
     * names.
     */
    private InterstitialAd admobInterstitial;
    private com.facebook.ads.InterstitialAd facebookInterstitial;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        setHasOptionsMenu(true);

        //Check for bundle arguments to pass the type, query, and barTitle
        arguments = getArguments();
        // Without arguments, type, query and barTitle stay null and the title is not changed.
        if (arguments != null) {
            type = arguments.getString("type");
            query = arguments.getString("query");
            barTitle = arguments.getString("bartitle");
            //Update title
            AppRegistry.getInstance().getService().updateTitle(DialogUtil.formatTitle(barTitle));
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Implementing infinite scroll by utility class
        Paginate.with(recyclerView, new Paginate.Callbacks(){

            @Override
            public void onLoadMore() {
                // Load the next page
                loadPage(AppConfig.scriptUrl, page + 1);
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                // The end is never reported, so Paginate keeps asking for more whenever no request
                // is running; an empty page still moves page forward.
                return false;
            }
        }).build();
    }

    private void initProgressDialog() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading...");
    }

    @Override
    protected void setUpViews() {
        // A new dialog is made on each call, tied to the current activity.
        progressDialog = new ProgressDialog(getActivity());
        initProgressDialog();
        // A view made again keeps the shows already loaded, since they are not asked for again.
        if (!loaded) {
            items = new ArrayList<>();
            adapter = new VideoGridAdapter();
        }

        recyclerView = view.findViewById(R.id.recycler_tv);

        // The column count is the screen width divided by sizeLimit, using integer division. For
        // example, 1080 / 360 gives 3 columns. A width below sizeLimit gives 1.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), Math.max(1, DialogUtil.getScreenWidth() / AppConfig.sizeLimit));
        RecyclerView.ItemDecoration itemDecoration = new GridSpacingDecoration(getActivity().getApplicationContext(), R.dimen.item_offset);

        recyclerView.setLayoutManager(mLayoutManager);

        // "0" means no ad network; otherwise the video adapter is wrapped in a NativeAdGridAdapter
        // set up with nativeAdStart and nativeAdInterval.
        if (!AppConfig.defaultNetwork.equals("0")){
            Log.d("NATIVE", AppConfig.primaryNetwork);
            NativeAdGridAdapter mAdapter = NativeAdGridAdapter.Builder.create(getActivity(), getActivity(), adapter)
                    .setStartPosition(AppConfig.nativeAdStart)
                    .setAdInterval(AppConfig.nativeAdInterval)
                    .build();
            recyclerView.setAdapter(mAdapter);
        } else {
            recyclerView.setAdapter(adapter);
        }

        recyclerView.addItemDecoration(itemDecoration);
        adapter.notifyDataSetChanged();

        // The listener goes on the inner adapter, and its position is used as an index into items.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TvShow item = items.get(position);
                Intent intent = new Intent(getActivity().getApplicationContext(), InfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tv_data", item);

                launchWithInterstitial(intent);
            }
        });

        // Only the first setUpViews call asks for page 1; later pages come through Paginate.
        if (!loaded){ loadPage(AppConfig.scriptUrl, 1); }

        if (!AppConfig.defaultNetwork.equals("0")){
            // Keys are compared ignoring case; if none of the three matches, no interstitial is
            // prepared.
            if (AppConfig.defaultNetwork.equalsIgnoreCase(AppConfig.admobKey)){
                Log.d("ADS", "ADMOB INTER");

                // Prepare the Interstitial Ad
                admobInterstitial = new InterstitialAd(getActivity());
                // Insert the Ad Unit ID
                admobInterstitial.setAdUnitId(AppConfig.interstitialId);
                // Call load Ad here
                loadAdmobAd();
            }
            else if (AppConfig.defaultNetwork.equalsIgnoreCase(AppConfig.facebookKey)){
                Log.d("ADS", "FB INTER");

                facebookInterstitial = new com.facebook.ads.InterstitialAd(getActivity(), AppConfig.fbInterstitialId);
                facebookInterstitial.loadAd();

            }
            else if (AppConfig.defaultNetwork.equalsIgnoreCase(AppConfig.startappKey)){
                Log.d("ADS", "STARTAPP INTER");
                StartAppSDK.init(getActivity(), AppConfig.startAppId, new SDKAdPreferences()
                        .setAge(AppConfig.userAge)
                        .setGender(SDKAdPreferences.Gender.MALE), false);
                StartAppSDK.setUserConsent(getActivity(),
                        "pas",
                        System.currentTimeMillis(),
                        true);

            }
        }
    }

    public void loadPage(String scriptUrl, final int pageNumber) {
        // For example, page 2 gives scriptUrl + "&page=2", or with type "cat" and query "Drama"
        // gives scriptUrl + "&type=cat&query=Drama&page=2".
        String url = scriptUrl + "&page=" + pageNumber;

        if (type != null){
            url = scriptUrl + "&type=" + type + "&query=" + query +"&page=" + pageNumber;
        }

        Call<List<TvShow>> response = ApiClient.createApiService().getTvShows(url);

        //setting page loading indicator
        if (progressDialog != null && pageNumber == 1){
            progressDialog.show();
        }

        // Set at request time, so a rebuilt view does not ask for page 1 a second time.
        loaded = true;
        // Paginate asks for no other page while this one is on its way.
        isLoading = true;
        response.enqueue(new Callback<List<TvShow>>() {
            @Override
            public void onResponse(Call<List<TvShow>> call, Response<List<TvShow>> response) {
                progressDialog.dismiss();
                List<TvShow> tvList = response.body();

                if (tvList != null){
                    recyclerView.setVisibility(View.VISIBLE);

                    // The adapter and items both receive the same page, which keeps click
                    // positions in step with what is shown.
                    adapter.setPage(response.body(), pageNumber);
                    items.addAll(response.body());
                    page = pageNumber;
                } else {
                    Log.d("TV", "RESP NULL");
                }
                // Cleared only once the page is in place, so the adapter's change doesn't ask for
                // this page again.
                isLoading = false;
            }

            @Override
            public void onFailure(Call<List<TvShow>> call, Throwable t) {
                // isLoading is cleared on failure too, or Paginate would never ask again.
                progressDialog.dismiss();
                isLoading = false;
                Log.d("ERR", String.valueOf(t.getMessage()));
            }
        });
    }

    private void loadAdmobAd(){
        // A new ad request is made only when no ad is already loaded and waiting.
        if (admobInterstitial == null || !admobInterstitial.isLoaded()){

            // Create ad request
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            // Begin loading your interstitial
            admobInterstitial.loadAd(adRequest);
        }
    }

    /**
     * With a loaded ad, the ad is shown and the activity starts when it is dismissed; otherwise
     * the activity starts at once. The listener is set after either branch and replaces any
     * earlier one, so a dismissal always starts this call's intent.
     */
    public void launchWithFacebookAd(final Intent intent){
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()){
            facebookInterstitial.show();
        } else {
            startActivity(intent);
        }

        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Load the Ad for the next use.
                facebookInterstitial.loadAd();

                startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError error) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad is ready for use.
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
     * Picks how to start the activity from defaultNetwork, using the same key checks as
     * setUpViews.
     */
    public void launchWithInterstitial(final Intent intent){
        if (!AppConfig.defaultNetwork.equals("0")){
            if (AppConfig.defaultNetwork.equalsIgnoreCase(AppConfig.admobKey)){
                Log.d("ADS", "ADMOB INTER SHOW");
                if (admobInterstitial != null && admobInterstitial.isLoaded()){
                    admobInterstitial.show();
                } else {
                    startActivity(intent);
                }

                // The listener is replaced on every tap, so closing the ad starts the intent of
                // the latest tap.
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Preload the next interstitial
                        loadAdmobAd();
                        // launch the target after interstitial is closed
                        startActivity(intent);
                    }
                });
                loadAdmobAd();

            }
            else if (AppConfig.defaultNetwork.equalsIgnoreCase(AppConfig.facebookKey)){
                Log.d("ADS", "FB INTER SHOW");

                launchWithFacebookAd(intent);
            }
            else {
                // Any network other than the AdMob and Facebook keys ends up here: the activity is
                // started first and the StartApp ad is shown after it.
                Log.d("ADS", "STARTAPP INTER SHOW");
                startActivity(intent);
                StartAppAd.showAd(getActivity());


            }
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a fragment opened from a category, and so given arguments, handles the back key
        // itself.
        if (arguments != null){
            //handle response when back button is pressed
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acting only on release keeps the press and the release of one back key from
                    // both triggering.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        // Back puts in a new CategoryFragment without touching the back stack; a
                        // new instance starts with categoriesLoaded false, so it fetches the
                        // genres again.
                        CategoryFragment fragment = new CategoryFragment();

                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment_container, fragment);
                        transaction.commit();

                        return true;
                    }

                    return false;
                }
            });
        }
    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        GridSpacingDecoration(Context context,int spacingId) {
            this(context.getResources().getDimensionPixelSize(spacingId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Equal insets on all sides, as in CategoryFragment's decoration.
            outRect.set(spacing, spacing, spacing, spacing);
        }
    }

    /**
     * Left empty; loading here is driven by setUpViews and the Paginate callbacks.
     */
    @Override
    protected void loadData() {

    }

}
