/*
 * Loads and shows ads from AdMob, Facebook Audience Network, AppLovin MAX and StartApp for one
 * activity. It keeps each network's banner, native and interstitial objects in public fields, so
 * listener classes that are handed this manager can reach them. Interstitial unit ids are drawn at
 * random from JSON lists kept in preferences. Failures go to AdCallbacks with a network code: 0
 * for AdMob, 1 for Facebook and 2 for MAX. showInterstitial counts calls in the shared static
 * AdConfig.impressionCount and, once the count reaches interstitialFrequency, shows the first
 * ready interstitial in the order AdMob, Facebook, MAX, StartApp. The activity and ad container
 * are held weakly, and destroy releases the ad objects and clears the container and callbacks.
 */
package app.common.common.ads;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.safedk.android.internal.special.SpecialsBridge;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.xxnxx.browser.vpn.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.browser.di.BrowserComponent;
import app.data.storage.settings.AppConfig;
import util.core.core.StringDecoder;
import com.google.gson.Gson;

import app.ads.AdConfig;
import app.ads.AdViewListener;
import app.ads.BannerAdListener;
import app.ads.MaxBannerListener;
import app.ads.NativeBannerAdListener;
import app.ads.ProxyManager;
import app.ads.StartAppAdListener;
import app.ads.StringListType;
import vendor.library.inject.component.base.provider.ConfigProvider;
import storage.base.base.base.PreferenceStore;

public class AdManager {

    /**
     * Held weakly so this manager does not keep a finished activity alive. Every load and show
     * method returns early once it has been cleared.
     */
    public final WeakReference<Activity> activityRef;

    public AppConfig settings;

    /**
     * The current and previous AdMob native ads are assigned outside this class; destroy releases
     * both.
     */
    public UnifiedNativeAd nativeAd;
    public UnifiedNativeAd previousNativeAd;
    public NativeAd facebookNativeAd;
    public NativeBannerAd facebookNativeBanner;


    public AdView adMobBanner;
    /**
     * These loaders are not built here. They must be assigned before loadAdMobNative or
     * loadSecondaryNative is called, since those call loadAd on them directly.
     */
    public AdLoader adMobNativeLoader, secondaryNativeLoader;

    public InterstitialAd adMobInterstitial;
    public MaxAdView maxBannerView,maxBannerSecondary;

    public MaxInterstitialAd maxInterstitial;

    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public com.facebook.ads.AdView facebookBanner;


    public StartAppAd startAppInterstitial;
    public Banner startAppBanner;



    /**
     * No-fill flags for the two native slots; each is reset when its load method starts a new
     * request.
     */
    public boolean nativeNoFill,secondaryNativeNoFill;
    /**
     * bannerNoFill is set by the AdMob interstitial's failure listener when the error matches
     * noFillMarker. adMobInterstitialNoFill makes showInterstitial retry the AdMob load halfway to
     * the display threshold. loadAdMobInterstitial clears both.
     */
    public boolean bannerNoFill,adMobInterstitialNoFill;

    /**
     * When true, each interstitial's dismissal callback starts loading the next ad at once, so one
     * can be ready for the next showInterstitial.
     */
    public boolean autoReload;
    // Set once an interstitial has been shown.
    public boolean interstitialShown;
    /**
     * Kept in a field so the reload after dismissal can pass the same listener again.
     */
    public InterstitialAdListener facebookInterstitialListener;
    /**
     * Number of showInterstitial calls needed before an ad is shown; forceNew doubles it. Zero or
     * less lets every call pass, since the count is at least 1 when compared.
     */
    public int interstitialFrequency;

    /**
     * Substring looked for in AdMob load error messages to tell this failure kind apart from the
     * others.
     */
    public String noFillMarker;

    /**
     * Also weak; setBannerVisible and destroy skip the container once it is gone.
     */
    public WeakReference<FrameLayout> containerRef;
    public AdCallbacks listener;

    public AdManager(Activity activity,
                     FrameLayout container,
                     AdCallbacks listener) {
        noFillMarker = StringDecoder.decode(-34441199417571L);

        // The settings come from the activity's dependency component, so the cast throws if the
        // component is not a BrowserComponent.
        this.settings = ((BrowserComponent) ConfigProvider.getComponent(activity)).userPreferencesProvider.get();
        this.activityRef = new WeakReference<>(activity);
        this.containerRef = new WeakReference<>(container);
        this.listener = listener;
    }


    /**
     * Host callbacks. The int argument is the network code used throughout this class: 0 for
     * AdMob, 1 for Facebook and 2 for MAX.
     */
    public interface AdCallbacks{
        void onAdReady();
        void onAdFailed(int network);
        void onNativeFailed(int network);
        void onRequestFailed(int network);
        void onAdDismissed();
    }

    //region MAX



    public void loadMaxInterstitial() {
        // Picks a MAX unit id, replaces any previous MAX interstitial and starts loading.
        // Readiness is not signalled on load; showInterstitial polls it later through isReady.
        if (activityRef.get() == null) return;

        Activity mActivity = activityRef.get();

        String maxIds = StringDecoder.decode(-35935848036579L);
        String default_max_id = StringDecoder.decode(-39075469129955L);

        // The stored value is a JSON array of unit ids; an empty string means none are stored and
        // the default id is used.
        String max_ids_str =PreferenceStore.getString(mActivity,maxIds);
        ArrayList<String> max_ids_arr;
        if(max_ids_str.length()>0) {
            max_ids_arr = new Gson().fromJson(max_ids_str, new StringListType().getType());
        }
        else  max_ids_arr = new ArrayList<>();
        String maxId;
        if(max_ids_arr.size()>0){
            // Math.random() lies in [0,1), so with 3 ids the product lies in [0,3) and the cast
            // yields index 0, 1 or 2.
            maxId = max_ids_arr.get((int) (Math.random()*max_ids_arr.size()));
            // The chosen id is removed and the shorter list saved, so later calls rotate through
            // the rest. For example, 3 ids shrink to 2, then 1, and the last one is kept and
            // reused on every call.
            if(max_ids_arr.size()>1) {
                max_ids_arr.remove(maxId);
                PreferenceStore.putList(mActivity, maxIds, max_ids_arr);
            }
        }
        else
            maxId = default_max_id;



        // An empty id cannot be loaded, so the failure is reported with MAX's code 2 instead.
        if (maxId.length() < 1){
            if (listener!=null) listener.onAdFailed(2);
            return;
        }

        // Destroyed before replacement so the old ad and its listener do not outlive the field.
        if (maxInterstitial != null)
            maxInterstitial.destroy();
        maxInterstitial = new MaxInterstitialAd(maxId, activityRef.get());
        maxInterstitial.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                if (listener!=null) listener.onAdFailed(2);
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                if (listener!=null) listener.onAdDismissed();
                // Reloads whatever object the field holds now; the listener set above stays
                // attached to it.
                if (autoReload)
                    maxInterstitial.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                if (listener!=null) listener.onAdFailed(2);
            }
        });

        maxInterstitial.loadAd();
    }

//endregion

//region FACEBOOK

    public void loadFacebookInterstitial() {
        // Same id rotation as the MAX loader, using the Facebook list and reporting failures with
        // code 1.
        if (activityRef.get() == null) return;

        Activity mActivity = activityRef.get();

        String facebookIds = StringDecoder.decode(-35819883919587L);
        String default_facebook_id = StringDecoder.decode(-39075469129955L);

        String facebook_ids_str =PreferenceStore.getString(mActivity,facebookIds);
        ArrayList<String> facebook_ids_arr;
        if(facebook_ids_str.length()>0) {
            facebook_ids_arr = new Gson().fromJson(facebook_ids_str, new StringListType().getType());
        }
        else  facebook_ids_arr = new ArrayList<>();
        String facebookId;
        // An empty list falls back to the same default id that the MAX and AdMob loaders use.
        if(facebook_ids_arr.size()>0){
            facebookId = facebook_ids_arr.get((int) (Math.random()*facebook_ids_arr.size()));
            if(facebook_ids_arr.size()>1) {
                facebook_ids_arr.remove(facebookId);
                PreferenceStore.putList(mActivity, facebookIds, facebook_ids_arr);
            }
        }
        else
            facebookId = default_facebook_id;



        if (facebookId.length() < 1){
            if (listener!=null) listener.onAdFailed(1);
            return;
        }

        // The old ad is destroyed and the field cleared before the new one is built, so the field
        // never points at a destroyed object.
        if (facebookInterstitial!=null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }

        com.facebook.ads.InterstitialAd interstitial = new com.facebook.ads.InterstitialAd(activityRef.get(), facebookId);
        facebookInterstitial = interstitial;
        facebookInterstitialListener = new InterstitialAdListener() {
            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                if (listener!=null) listener.onAdFailed(1);
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                if (listener!=null) listener.onAdDismissed();
                // Reloads through the field, which holds the newest Facebook interstitial, and
                // reuses the saved listener.
                if (autoReload)
                    facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(facebookInterstitialListener).build());
            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        };
        interstitial.loadAd(interstitial.buildLoadAdConfig().withAdListener(facebookInterstitialListener).build());
    }

//endregion

    //region ADMOB
    public final void loadAdMobNative() {
        // Starts a request on the primary AdMob native loader. If the request comes back null,
        // nothing is loaded and the host gets onRequestFailed(0).
        if (activityRef.get()==null) return;

        // Cleared before each attempt so the previous request's no-fill result does not carry
        // over.
        if (nativeNoFill) nativeNoFill=false;

        AdRequest request = new ProxyManager(activityRef.get()).buildAdRequest();

        if(request!=null){

            adMobNativeLoader.loadAd(request);
        }else
        {
            if (listener!=null) listener.onRequestFailed(0);
        }
    }

    /**
     * Same flow for the second native slot, but a missing request is reported through
     * onNativeFailed(0).
     */
    public final void loadSecondaryNative(){
        if (activityRef.get()==null) return;
        if (secondaryNativeNoFill) secondaryNativeNoFill=false;

        AdRequest request = new ProxyManager(activityRef.get()).buildAdRequest();

        if(request!=null) {
            secondaryNativeLoader.loadAd(request);
        }
        else {
            if (listener!=null) listener.onNativeFailed(0);
        }
    }

    /**
     * Loads into the interstitial built by createAdMobInterstitial, which must have run first
     * because adMobInterstitial is used directly here.
     */
    public final void loadAdMobInterstitial(){
        if (activityRef.get()==null) return;
        // Both flags are reset here, so the failure listener's verdict on this request decides
        // them again.
        if (bannerNoFill) bannerNoFill=false;
        if (adMobInterstitialNoFill) adMobInterstitialNoFill=false;

        AdRequest request = new ProxyManager(activityRef.get()).buildAdRequest();
        if(request!=null){
            adMobInterstitial.loadAd(request);
        }
        else {

            if (listener!=null) listener.onAdFailed(0);
        }
    }

    //endregion

    //region FALLBACKS

    // The ad area's first fallback: a Facebook native banner.
    public void loadFirstFallback() {
        // The listener receives this manager, so it can read facebookNativeBanner and the other
        // fields directly.
        if (activityRef.get() == null) return;
        facebookNativeBanner = new NativeBannerAd(activityRef.get(), pickUnitId("facebookNativeBannerIds"));
        facebookNativeBanner.loadAd(facebookNativeBanner.buildLoadAdConfig().withAdListener(new NativeBannerAdListener(this)).build());
    }

    // The ad area's second fallback: a Facebook banner.
    public void loadSecondFallback() {
        if (activityRef.get() == null) return;
        // Uses the Facebook banner size with a fixed 50-unit height.
        facebookBanner = new com.facebook.ads.AdView(activityRef.get(), pickUnitId("facebookBannerIds"), AdSize.BANNER_HEIGHT_50);
        facebookBanner.loadAd(facebookBanner.buildLoadAdConfig().withAdListener(new AdViewListener(this)).build());
    }

    public void loadMaxBanner() {
        if (activityRef.get() == null) return;
        // Loads into maxBannerSecondary and leaves maxBannerView untouched; destroy releases both.
        maxBannerSecondary = new MaxAdView(pickUnitId("maxBannerIds"), activityRef.get());
        maxBannerSecondary.setListener(new MaxBannerListener(this));
        maxBannerSecondary.loadAd();
    }

    public void loadStartAppBanner() {
        if (activityRef.get() == null) return;
        // The StartApp banner takes no unit id from preferences and reports through a listener
        // that is given this manager.
        startAppBanner = new Banner(activityRef.get(), new BannerAdListener(this));
        startAppBanner.loadAd();
    }

    public void loadStartAppInterstitial() {
        if (activityRef.get() == null) return;
        // Each call replaces the field with a new StartApp interstitial; showInterstitial tries it
        // last, after AdMob, Facebook and MAX.
        startAppInterstitial = new StartAppAd(activityRef.get());
        startAppInterstitial.loadAd(new StartAppAdListener(this));
    }

    // Picks a random unit id stored under the key, dropping it from the list while more than one
    // is left; without stored ids the default one is used.
    private String pickUnitId(String key) {
        // Assumes the activity is still present; every caller checks it before calling.
        Activity activity = activityRef.get();
        String stored = PreferenceStore.getString(activity, key);
        ArrayList<String> ids = stored.length() > 0
                ? new Gson().fromJson(stored, new StringListType().getType()) : new ArrayList<>();
        // The default id is the same fallback the interstitial loaders use.
        if (ids.isEmpty()) return StringDecoder.decode(-39075469129955L);
        String id = ids.get((int) (Math.random() * ids.size()));
        if (ids.size() > 1) {
            ids.remove(id);
            PreferenceStore.putList(activity, key, ids);
        }
        return id;
    }

    //endregion

    //region PUBLIC METHODS
    public void showInterstitial(boolean forceNew){
        // Each call counts as one impression toward interstitialFrequency. The counter is static
        // in AdConfig, so every manager instance adds to the same count.
        if (activityRef.get()==null) return;
        AdConfig.impressionCount +=1;

        //For the condition to be true
        //ForceNew would require interstitialFrequency*2 impressions,
        //regular would require just interstitialFrequency

        boolean canDisplay = (forceNew) ? (AdConfig.impressionCount >=interstitialFrequency*2) : (AdConfig.impressionCount >=interstitialFrequency);
        // With frequency 4 this fires when the count reaches 2, leaving two more calls for a
        // retried AdMob load to finish before display is allowed. Integer division makes frequency
        // 5 trigger at 2 as well.
        if (interstitialFrequency>2 && AdConfig.impressionCount ==interstitialFrequency/2){
            // Retry the AdMob interstitial at half the frequency if it had no fill
            if (adMobInterstitialNoFill && adMobInterstitial!=null){
                loadAdMobInterstitial();
            }
        }
        // Only the first ready network in this order is shown. When none is ready, the host still
        // gets onAdDismissed so its flow continues.
        if (canDisplay) {
            if (adMobInterstitial!=null && adMobInterstitial.isLoaded()) {
                SpecialsBridge.interstitialAdShow(adMobInterstitial);
                interstitialShown = true;
            }
            else if  (facebookInterstitial!=null && facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
                interstitialShown = true;
            }
            else if (maxInterstitial !=null && maxInterstitial.isReady()) {
                maxInterstitial.showAd();
                interstitialShown = true;
            }
            else if (startAppInterstitial!=null && startAppInterstitial.isReady()) {
                // A new StartApp display listener is made for each show. Only adHidden acts: it
                // notifies the host and, with autoReload, reloads with a fresh StartAppAdListener.
                startAppInterstitial.showAd(new AdDisplayListener() {

                    @Override
                    public void adNotDisplayed(Ad ad) {

                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adHidden(Ad ad) {
                        if (listener!=null) listener.onAdDismissed();
                        if (autoReload)
                            startAppInterstitial.loadAd(new StartAppAdListener(AdManager.this));
                    }

                    @Override
                    public void adClicked(Ad ad) {

                    }
                });
                interstitialShown = true;
            } else {
                if (listener!=null) listener.onAdDismissed();
            }
             // The counter restarts after every allowed attempt, whether or not an ad was ready,
             // so the next display again needs a full interstitialFrequency calls.
             AdConfig.impressionCount = 0;
        }
        else {
            // Below the threshold nothing is shown, and the host is told the ad was dismissed so
            // it proceeds as if one had closed.
            if (listener!=null) listener.onAdDismissed();
        }

    }

    /**
     * Visibility changes only on a real transition, so the AdMob banner is paused or resumed once
     * per change rather than on every call. A hidden banner is paused.
     */
    public void setBannerVisible(boolean isVisible){
        if (isVisible){

            if (containerRef.get()!=null && containerRef.get().getVisibility()!= View.VISIBLE) {
                containerRef.get().setVisibility(View.VISIBLE);
                if (adMobBanner!=null)
                    adMobBanner.resume();
            }
        }
        else {
            if (containerRef.get()!=null && containerRef.get().getVisibility()!= View.GONE) {
                containerRef.get().setVisibility(View.GONE);
                if (adMobBanner!=null)
                    adMobBanner.pause();
            }
        }
    }

    /**
     * Builds the AdMob interstitial with a rotated unit id and wires its callbacks. It must run
     * before loadAdMobInterstitial, or before showInterstitial's AdMob retry can happen.
     */
    public void createAdMobInterstitial(){
        if(activityRef.get()==null) return;

        Activity mActivity = activityRef.get();

        String admobIds = StringDecoder.decode(-35712509737187L);
        String default_admob_id = StringDecoder.decode(-39075469129955L);

        String admob_ids_str =PreferenceStore.getString(mActivity,admobIds);
        ArrayList<String> admob_ids_arr;
        if(admob_ids_str.length()>0) {
            admob_ids_arr = new Gson().fromJson(admob_ids_str, new StringListType().getType());
        }
        else  admob_ids_arr = new ArrayList<>();
        String admobId;

        // Same rotation as the MAX loader, using the AdMob list; failures here use AdMob's code 0.
        if(admob_ids_arr.size()>0){
            admobId = admob_ids_arr.get((int) (Math.random()*admob_ids_arr.size()));
            if(admob_ids_arr.size()>1) {
                admob_ids_arr.remove(admobId);
                PreferenceStore.putList(mActivity, admobIds, admob_ids_arr);
            }
        }
        else
            admobId = default_admob_id;



        if (admobId.length() < 1){
            if (listener!=null) listener.onAdFailed(0);
            return;
        }

        // Built on the application context, so the ad object does not hold the activity itself.
        adMobInterstitial = new InterstitialAd(activityRef.get().getApplicationContext());
        adMobInterstitial.setAdUnitId(admobId);



        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                if (listener!=null) listener.onAdDismissed();
                if (autoReload)
                    loadAdMobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // A code 0 error whose message contains noFillMarker only sets bannerNoFill and is
                // not reported to the host. Every other error is reported with code 0.
                if (loadAdError.getCode()== 0 &&
                        loadAdError.getMessage().contains(noFillMarker)){
                    bannerNoFill = true;
                }
                else {
                    // A second marker in the message marks the AdMob interstitial as unfilled,
                    // which lets showInterstitial retry it halfway to the threshold.
                    if (loadAdError.getMessage().contains(StringDecoder.decode(-31039585319139L)))
                        adMobInterstitialNoFill = true;

                    if (listener!=null) listener.onAdFailed(0);
                }
            }

        });


        // A freshly created ad is neither loading nor loaded, so this starts its first request.
        if (!adMobInterstitial.isLoading() && !adMobInterstitial.isLoaded()){
            loadAdMobInterstitial();
        }
    }

    /**
     * Destroys the ad objects that offer destroy and drops the rest. It then empties the container
     * and clears the host listener, so callbacks from ads still in flight notify no one.
     */
    public void destroy(){
        if (adMobBanner!=null)
            adMobBanner.destroy();

        adMobBanner = null;

        if (nativeAd!=null)
            nativeAd.destroy();
        nativeAd = null;

        if (previousNativeAd!=null)
            previousNativeAd.destroy();
        previousNativeAd = null;

        if (adMobNativeLoader!=null)
            adMobNativeLoader = null;
        if (secondaryNativeLoader!=null)
            secondaryNativeLoader = null;

        // Only the listener is detached, so late load or close callbacks of this ad no longer
        // reach this manager.
        if (adMobInterstitial!=null)
            adMobInterstitial.setAdListener(null);

        adMobInterstitial = null;

        if (facebookBanner!=null)
            facebookBanner.destroy();

        facebookBanner = null;

        if (facebookNativeAd!=null)
            facebookNativeAd.destroy();

        facebookNativeAd = null;

        if (facebookNativeBanner!=null)
            facebookNativeBanner.destroy();

        facebookNativeBanner = null;

        if (facebookInterstitial!=null)
            facebookInterstitial.destroy();

        facebookInterstitial = null;

        if (maxBannerView!=null)
            maxBannerView.destroy();
        maxBannerView = null;

        if (maxBannerSecondary!=null)
            maxBannerSecondary.destroy();
        maxBannerSecondary = null;

        if (maxInterstitial!=null)
            maxInterstitial.destroy();

        maxInterstitial = null;

        if (startAppBanner!=null)
            startAppBanner = null;

        if (startAppInterstitial!=null)
            startAppInterstitial = null;

        // Removes the ad views placed in the container so none stay attached after teardown.
        if (containerRef.get()!=null)
            containerRef.get().removeAllViews();

        if (listener!=null)
            listener = null;

    }

//endregion



    public static void populateNativeAdView(AdManager manager, UnifiedNativeAd nativeAd, UnifiedNativeAdView mNativeAdView, boolean loadMediaView) {

        // Binds the ad's assets to the layout's views by id, hiding optional views whose asset is
        // null. Without loadMediaView the media view is neither set nor filled.
        if(loadMediaView){
            // Set the media view.
            mNativeAdView.setMediaView(mNativeAdView.findViewById(R.id.jv));
        }

        // Set other ad assets.
        mNativeAdView.setHeadlineView(mNativeAdView.findViewById(R.id.jp));
        mNativeAdView.setAdvertiserView(mNativeAdView.findViewById(R.id.jk));
        mNativeAdView.setBodyView(mNativeAdView.findViewById(R.id.jl));
        mNativeAdView.setCallToActionView(mNativeAdView.findViewById(R.id.jn));
        mNativeAdView.setIconView(mNativeAdView.findViewById(R.id.jj));
        mNativeAdView.setStarRatingView(mNativeAdView.findViewById(R.id.jw));


        // Populate the headline asset (required).
        ((TextView) mNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        if(loadMediaView){
            // Populate the media view (required).
            mNativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }
        // Populate the body asset (optional).
        if (nativeAd.getBody() == null) {
            mNativeAdView.getBodyView().setVisibility(View.GONE);
        }
        else {
            mNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            String nativeBody = nativeAd.getBody();
            // Without a media view a long body is shortened. A 100-character body keeps its first
            // 90 characters plus the decoded suffix, while anything up to 93 characters is shown
            // whole.
            if (nativeBody.length()>93 && !loadMediaView)
                nativeBody = nativeBody.substring(0,90)+StringDecoder.decode(-34750437062883L);
            ((TextView) mNativeAdView.getBodyView()).setText(nativeBody);
        }

        // Populate the call to action asset (optional).
        if (nativeAd.getCallToAction() == null) {
            mNativeAdView.getCallToActionView().setVisibility(View.GONE);
        }
        else {
            mNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) mNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Populate the icon asset (optional).
        if (nativeAd.getIcon() == null) {
            mNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) mNativeAdView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            mNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // Populate the star rating asset (optional).
        if (nativeAd.getStarRating() == null) {
            // INVISIBLE rather than GONE keeps the rating's space, so nearby views do not shift
            // when an ad has no rating.
            mNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) mNativeAdView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            mNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Populate the advertiser asset (optional).
        if (nativeAd.getAdvertiser() == null) {
            mNativeAdView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) mNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            mNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        // Called after all assets are set, so the SDK registers this view with the populated ad.
        mNativeAdView.setNativeAd(nativeAd);
    }
}
