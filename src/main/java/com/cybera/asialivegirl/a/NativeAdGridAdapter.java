/*
 * Wraps another RecyclerView adapter and inserts native ad rows into its list: one at
 * startPosition, then one wherever position + 1 is a multiple of adInterval + 1 past startPosition
 * + 2. getItemCount, getItemViewType and onBindViewHolder share this position arithmetic. Ad slots
 * get view type 900 and an ad holder, and every other position is shifted back by the ad slots
 * before it and passed to the wrapped adapter. Each ad holder loads its own ad on first bind from
 * the network named by AppConfig.primaryNetwork, Facebook or StartApp, and keeps a loaded flag so
 * later binds reuse it. Instances come only from Builder, which fills an AdGridConfig first.
 */
package com.cybera.asialivegirl.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adapter.wrapper.RecyclerAdapterWrapper;
import com.cybera.asialivegirl.R;
import com.cybera.asialivegirl.util.AppConfig;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAdGridAdapter extends RecyclerAdapterWrapper {

    private final AdGridConfig config;
    /**
     * Shared by all ad holders: each Facebook load replaces it, and that load's listener reads
     * this field rather than its ad argument, except in onMediaDownloaded.
     */
    private NativeAd facebookNativeAd;
    /**
     * Replaced by each StartApp load; onReceiveAd reads its ads from whichever instance is
     * current.
     */
    private StartAppNativeAd startAppNativeAd;

    private NativeAdGridAdapter(AdGridConfig config) {
        super(config.adapter);
        this.config = config;
        // Runs before the span lookup is installed, so a grid whose column count does not divide
        // the interval is rejected in the constructor.
        validateSpanCount();
        applySpanSizeLookup();
    }

    private void validateSpanCount() {
        if (config.layoutManager == null) {
            return;
        }

        int spanCount = config.layoutManager.getSpanCount();
        // Requires the interval to be a multiple of the column count; for example interval 4
        // passes with 2 columns and throws with 3, since 4 % 3 = 1.
        if (config.adInterval % spanCount != 0) {
            throw new IllegalArgumentException(
                    String.format("The adItemInterval (%d) is not divisible by number of columns in GridLayoutManager (%d)",
                            config.adInterval, spanCount));
        }
    }

    /**
     * Maps an adapter position to the wrapped adapter's position by subtracting the ad slots
     * before it: the ad at startPosition, and the interval slots past startPosition + 2 (the
     * slots up to there, skippedSlots, hold no ad). For example, with interval 4 and startPosition
     * 0, position 3 gives nextPosition 4, then 4/5 - 0 = 0, then 3 - 0 - 1 = 2. Positions before
     * startPosition have no ad before them and map to themselves.
     */
    private int toDataPosition(int position) {
        int nextPosition = position + 1;
        return position > config.startPosition ? position - Math.max(0, nextPosition
                / (config.adInterval + 1) - skippedSlots()) - 1 : position;
    }

    /** The interval slots at or before startPosition + 2, where isAdPosition puts no ad. */
    private int skippedSlots() {
        return (config.startPosition + 3) / (config.adInterval + 1);
    }

    /**
     * Once the wrapped list is longer than startPosition, the count adds the ad at startPosition
     * and each interval slot past startPosition + 2 that has items after it. For example, 10
     * items with interval 4 and startPosition 0 give 10 + 10/4 + 1 = 13. Shorter lists get no ad
     * rows at all.
     */
    @Override
    public int getItemCount() {
        int regularItemCount = super.getItemCount();
        if (regularItemCount > config.startPosition) {
            // Divides by adInterval, so setAdInterval must have been given a non-zero value before
            // the list is measured.
            return regularItemCount + Math.max(0, (regularItemCount - skippedSlots()) / config.adInterval - skippedSlots()) + 1;
        }
        return regularItemCount;

    }

    @Override
    public int getItemViewType(int position) {
        if (isAdPosition(position)) {
            // 900 marks an ad row; onBindViewHolder and onCreateViewHolder test for the same
            // value, so the three must stay in step.
            return 900;
        }
        // Non-ad positions are shifted back to the wrapped adapter's index so it reports the type
        // of its own item.
        return super.getItemViewType(toDataPosition(position));
    }


    private boolean isAdPosition(int position) {
        // True at startPosition itself, and beyond startPosition + 2 wherever position + 1 is a
        // multiple of adInterval + 1. With interval 1 and startPosition 1, position 3 falls inside
        // the window even though 4 % 2 == 0, so ads land at 1, 5, 7, 9.
        return ((position > config.startPosition + 2 || position == config.startPosition) && (position == config.startPosition || (position + 1) % (config.adInterval + 1) == 0));
    }

    private void bindAdHolder(RecyclerView.ViewHolder holder) {
        AdViewHolder adHolder = (AdViewHolder) holder;
        // A holder whose last load failed keeps loaded false, so its next bind requests again; a
        // loaded holder keeps showing its ad when reused.
        if (!adHolder.loaded) {
            loadAd(adHolder);
        }
    }

    private void loadAd(final AdViewHolder holder) {
        // The network is read from AppConfig on every load and matched case-insensitively.
        if (AppConfig.primaryNetwork.equalsIgnoreCase(AppConfig.facebookKey)) {
            Log.d("NATIVE", "FB NATIVE");
            loadFacebookAd(holder);
        } else if (AppConfig.primaryNetwork.equalsIgnoreCase(AppConfig.startappKey)) {
            Log.d("NATIVE", "startapp NATIVE");
            // The StartApp SDK is initialised and consent recorded on every StartApp load, before
            // the request.
            StartAppSDK.init(config.activity, AppConfig.startAppId,
                    new SDKAdPreferences().setAge(AppConfig.userAge).setGender(SDKAdPreferences.Gender.MALE), false);
            StartAppSDK.setUserConsent(config.context, "pas",
                    System.currentTimeMillis(), true);
            loadStartAppAd(holder);
        } else {
            // With no recognised network the slot stays in the list, but its container is hidden.
            holder.adContainer.setVisibility(View.GONE);
        }

    }

    private void loadStartAppAd(final AdViewHolder holder) {
        // Each call creates a new StartAppNativeAd and overwrites the field that onReceiveAd
        // reads.
        startAppNativeAd = new StartAppNativeAd(config.context);
        AdEventListener adListener = new AdEventListener() {

            @Override
            public void onReceiveAd(Ad ad) {
                NativeAdDetails clickDetails = null;
                ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds();    // get NativeAds list
                // Only the first ad is used, matching the request for a single ad below; with an
                // empty list clickDetails stays null, nothing is filled and loaded stays false.
                if (nativeAds.size() > 0)
                    clickDetails = nativeAds.get(0);
                if (clickDetails != null) {
                    clickDetails.sendImpression(config.context);
                    holder.titleText.setEnabled(true);
                    holder.mediaView.setEnabled(true);
                    holder.adContainer.setVisibility(View.VISIBLE);
                    // StartApp supplies its icon as a bitmap, so the plain ImageView is shown and
                    // the Facebook icon view is hidden.
                    holder.iconImage.setVisibility(View.VISIBLE);
                    holder.adIconView.setVisibility(View.GONE);
                    holder.titleText.setText(clickDetails.getTitle());
                    // Math.abs strips the sign, so a negative rating shows as positive.
                    String rating=String.valueOf(Math.abs(clickDetails.getRating()));
                    holder.durationText.setText(rating);
                    holder.tagText.setText(clickDetails.getCategory());
                    holder.artworkImage.setImageBitmap(clickDetails.getImageBitmap());
                    holder.iconImage.setImageBitmap(clickDetails.getSecondaryImageBitmap());
                    holder.actionText.setText("Downlaod");
                    holder.subtitleText.setText(clickDetails.getDescription());
                    holder.loaded = true;
                }
                // set the onClick listeners to the ad
                final NativeAdDetails finalClickDetails = clickDetails;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalClickDetails != null) {
                            finalClickDetails.sendClick(config.context);
                        }
                    }
                });

                holder.adContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalClickDetails != null) {
                            finalClickDetails.sendClick(config.context);
                        }
                    }
                });

                holder.actionText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalClickDetails != null) {
                            finalClickDetails.sendClick(config.context);
                        }
                    }
                });
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // Failure leaves the holder's views as inflated.
                Log.d("NATIVE", ad.getErrorMessage());

            }
        };
        // Asks for one ad with bitmaps downloaded by the SDK, so getImageBitmap and
        // getSecondaryImageBitmap can be read directly in onReceiveAd.
        startAppNativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(3), adListener);
    }


    private void loadFacebookAd(final AdViewHolder holder) {

        // Repeats the check in bindAdHolder, so a direct call on a loaded holder only logs.
        if (!holder.loaded) {

            facebookNativeAd = new NativeAd(config.context, AppConfig.fbNativeId);
            Log.d("NATIVE", "HI");
            facebookNativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                    // Native ad finished downloading all assets
                    if (facebookNativeAd != ad) {
                        // Callbacks from an ad that a later load has already replaced are ignored.
                        return;
                    }
                    Log.d("NATIVE", "onMediaDownloaded");
                }

                @Override
                public void onError(com.facebook.ads.Ad ad, AdError error) {
                    // Native ad failed to load
                    holder.adContainer.setVisibility(View.GONE);
                    // Both the container and the card are hidden, whereas the no-network case
                    // hides only the container; loaded stays false, so a later bind retries.
                    holder.cardView.setVisibility(View.GONE);
                    Log.d("NATIVE", "Error: " + error.getErrorMessage());

                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    holder.adContainer.setVisibility(View.VISIBLE);
                    // Facebook media replaces the static artwork and the detail row used by
                    // StartApp ads.
                    holder.mediaView.setVisibility(View.VISIBLE);
                    holder.artworkImage.setVisibility(View.GONE);
                    holder.detailLayout.setVisibility(View.GONE);
                    holder.titleText.setText(facebookNativeAd.getAdvertiserName());
                    holder.subtitleText.setText(facebookNativeAd.getAdBodyText());
                    holder.actionText.setText(facebookNativeAd.getAdCallToAction());
                    // Add adChoices icon
                    AdChoicesView adChoicesView = new AdChoicesView(holder.getContext(), facebookNativeAd, true);
                    // The AdChoices view is appended, not swapped in; because loaded is set below
                    // and never cleared, a holder reaches this only once.
                    holder.adChoicesContainer.addView(adChoicesView);
                    // Views that respond to ad clicks
                    final List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(holder.subtitleText);
                    clickableViews.add(holder.adContainer);
                    clickableViews.add(holder.mediaView);
                    clickableViews.add(holder.actionText);
                    if (facebookNativeAd != null) {
                        // Handler() posts to the calling thread's looper. Registering the click
                        // views waits 2000 ms, but loaded is set at once, so a rebind during that
                        // delay does not start another load.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                facebookNativeAd.registerViewForInteraction(holder.adContainer, holder.mediaView,
                                        holder.adIconView, clickableViews);
                            }
                        }, 2000);
                        holder.loaded = true;
                    }

                }


                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                    // Native ad clicked

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    // Native ad impression

                }
            });

            // Request an ad
            facebookNativeAd.loadAd();
        } else {
            Log.d("NATIVE", "adHolder loaded");
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses getItemViewType, so ad slots are chosen by the same test as in the other overrides.
        if (getItemViewType(position) == 900) {
            bindAdHolder(holder);
        } else {
            // The wrapped adapter binds with its own index, from the same mapping getItemViewType
            // used.
            super.onBindViewHolder(holder, toDataPosition(position));
        }
    }


    private RecyclerView.ViewHolder createAdViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The outer layout is inflated first and the ad card is added inside its ad container;
        // AdViewHolder then finds the card's views from the outer root.
        View rootView = inflater.inflate(config.adItemLayout, parent, false);

        ViewGroup adContainer = rootView.findViewById(config.adContainerId);
        // native_ads_grid must have a CardView root, or this cast throws.
        CardView adView = (CardView) inflater.inflate(R.layout.native_ads_grid, parent, false);
        adContainer.addView(adView);
        return new AdViewHolder(rootView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 900) {
            return createAdViewHolder(parent);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    private void applySpanSizeLookup() {
        if (config.layoutManager == null) {
            return;
        }

        final GridLayoutManager.SpanSizeLookup originalSpanSizeLookup =
                config.layoutManager.getSpanSizeLookup();

        // Ad positions take whatever span the previous lookup gives, and all other positions take
        // one column.
        config.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isAdPosition(position)) {
                    return originalSpanSizeLookup.getSpanSize(position);
                } else {
                    return 1;
                }
            }
        });
    }

    public static class Builder {

        private final AdGridConfig config;

        private Builder(AdGridConfig config) {
            this.config = config;
        }

        /**
         * Fills defaults for the ad layout and container id; interval and start position stay 0
         * until their setters are called.
         */
        public static Builder create(Context context, Activity activity, RecyclerView.Adapter adapter) {
            AdGridConfig config = new AdGridConfig();
            config.context = context;
            config.adapter = adapter;
            config.activity = activity;
            config.adItemLayout = R.layout.item_facebook_native_ad;
            config.adContainerId = R.id.ad_container;
            config.autoLoad = false;
            return new Builder(config);
        }

        public Builder setAdInterval(int interval) {
            config.adInterval = interval;
            return this;
        }

        public Builder setStartPosition(int startAt) {
            config.startPosition = startAt;
            return this;
        }


        /**
         * The constructor throws IllegalArgumentException here for an interval that does not fit a
         * configured grid.
         */
        public NativeAdGridAdapter build() {
            return new NativeAdGridAdapter(config);
        }
    }

    /**
     * Holds both networks' views in one layout; each load shows the views its network uses and
     * hides the rest.
     */
    private static class AdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout adContainer;
        CardView cardView;
        TextView subtitleText;
        TextView titleText;
        TextView actionText;
        TextView durationText;
        TextView tagText;
        TextView sponsoredLabel;
        ImageView artworkImage;
        LinearLayout detailLayout;
        AdIconView adIconView;
        MediaView mediaView;
        ImageView iconImage;
        LinearLayout adChoicesContainer;

        /**
         * Set by a successful load and never cleared, so a recycled holder keeps its ad at
         * whatever position it is bound to.
         */
        boolean loaded;


        AdViewHolder(View itemView) {
            super(itemView);
            this.adContainer = itemView.findViewById(R.id.ad_container);
            this.cardView = itemView.findViewById(R.id.card_view);
            this.iconImage = itemView.findViewById(R.id.tv_icon_start);
            this.subtitleText = itemView.findViewById(R.id.tv_sub);
            this.titleText = itemView.findViewById(R.id.tv_name);
            this.durationText = itemView.findViewById(R.id.tv_duration);
            this.tagText = itemView.findViewById(R.id.tv_tag);
            this.artworkImage = itemView.findViewById(R.id.tv_artwork);

            this.mediaView = itemView.findViewById(R.id.native_ad_media);
            this.actionText = itemView.findViewById(R.id.tv_action);
            this.adIconView = itemView.findViewById(R.id.tv_icon);
            this.sponsoredLabel = itemView.findViewById(R.id.sponsored_label);
            this.detailLayout = itemView.findViewById(R.id.tv_detail);
            this.adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
            this.loaded = false;
        }


        public Context getContext() {

            // Context of the ad container, used to build the AdChoices view.
            return adContainer.getContext();
        }
    }

    private static class AdGridConfig {
        AdGridConfig() {

        }

        /**
         * The StartApp SDK init uses the activity; every other SDK call uses context.
         */
        Activity activity;
        Context context;
        RecyclerView.Adapter adapter;
        int adInterval;
        int adItemLayout;
        int startPosition;
        int adContainerId;
        /**
         * Builder does not assign this, and while it is null the span check and the span lookup
         * are skipped.
         */
        GridLayoutManager layoutManager;
        boolean autoLoad;
    }
}
