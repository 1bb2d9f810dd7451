/*
 * Runs a start screen that fills an ad slot while the main screen is kept out of reach, then sends
 * the user on to MainActivity. While this activity lives, the MainActivity component is disabled;
 * it is enabled again before each jump to it and in onDestroy. onCreate first tries an AdMob
 * native unit; failures come back through onRequestFailed with a mode that steps to a Facebook
 * native (mode 0), then an AppLovin MAX 300x250 view (mode 1), then a static image (mode 2). Unit
 * ids come from JSON string lists in preferences, picked at random. The paused flag, set in
 * onPause and cleared in onResume, keeps the start button from showing an interstitial when the
 * screen is not in front.
 */
package web.browser.network.proxy.ui;

import util.core.core.StringDecoder;

import vendor.library.inject.component.base.provider.ConfigProvider;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.xxnxx.browser.vpn.R;

import java.util.ArrayList;

import web.browser.network.MainActivity;

import storage.base.base.base.PreferenceStore;
import com.google.gson.Gson;
import session.NightMode;
import app.data.storage.settings.AppConfig;
import app.ads.AdConfig;
import app.ads.AdMobNativeListener;
import app.common.common.ads.AdManager;
import app.ads.MaxRectangleListener;
import app.ads.NativeAdLoadedListener;
import app.ads.NativeAdViewListener;
import app.ads.StringListType;
import app.browser.di.BrowserComponent;

public class SplashActivity extends AppCompatActivity
{
    public static final int startClickCount = 0;
    /**
     * Read in onCreate and written by the three switches, so the switch listeners need it set
     * before they can fire.
     */
    public AppConfig settings;
    /**
     * Holds every ad object built here and is set to null in onDestroy, which is why the callbacks
     * test it for null before use.
     */
    public AdManager adController;
    public FrameLayout adContainer;
    /**
     * True between onPause and the next onResume; the start button skips the interstitial while it
     * is set.
     */
    public boolean paused = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window and decor are built with it.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_DayNight_NoActionBar);
        super.onCreate(savedInstanceState);
        settings = ((BrowserComponent)ConfigProvider.getComponent(this)).userPreferencesProvider.get();

        // Disabling MainActivity while the splash is up means it cannot be started until one of
        // the enable calls below runs; DONT_KILL_APP keeps this process alive through the change.
        getPackageManager().setComponentEnabledSetting(new ComponentName(this,MainActivity.class.getCanonicalName()), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        setContentView(R.layout.aa);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        View layout = findViewById(R.id.q1);
        layout.setBackground(ContextCompat.getDrawable(SplashActivity.this, R.drawable.bu));
        // Application.getProcessName exists only from API 28, so the version test short-circuits
        // first; on older versions MobileAds is always initialised, on newer ones only when the
        // process name differs from the decoded one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                || !Application.getProcessName().equals(StringDecoder.decode(-30064627742947L))) {
            MobileAds.initialize(this.getApplicationContext());
        }

        adContainer = findViewById(R.id.hg);
        // Callbacks through which the controller reports ad state back to this screen.
        adController = new AdManager(this,adContainer, new AdManager.AdCallbacks() {
            @Override
            public void onAdReady() {

                // Clears the placeholder look and any old child, then lets the container wrap its
                // content; the cast assumes the container's parent is a RelativeLayout.
                adContainer.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                adContainer.setBackgroundResource(0);
                adContainer.removeAllViews();
                RelativeLayout.LayoutParams newLayoutParams = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
                newLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                adContainer.setLayoutParams(newLayoutParams);
            }

            @Override
            public void onNativeFailed(int mode) {
                // Mode 0 asks for the first fallback, mode 1 for the second; any other mode is
                // ignored.
                if (mode < 1) {
                    if (adController != null)
                        adController.loadFirstFallback();
                }else if (mode < 2) {
                    if(adController != null) {
                        adController.loadSecondFallback();
                    }
                }
            }

            @Override
            public void onRequestFailed(int mode) {
                // Mode 0 means the AdMob native could not be requested, so a Facebook native unit
                // is tried next.
                if (mode < 1) {
                    if (adController != null && adController.activityRef.get() != null) {
                        Context context = adController.activityRef.get();
                        String key = StringDecoder.decode(-34849221310691L);
                        String unitId = StringDecoder.decode(-39075469129955L);
                        String stored = PreferenceStore.getString(context, key);
                        ArrayList<String> list;
                        // An empty stored string means no list yet, which leaves the decoded
                        // default id in place.
                        if (stored.length() > 0) {
                            list = new Gson().fromJson(stored, new StringListType().getType());
                        } else {
                            list = new ArrayList<>();
                        }
                        // Pick a random stored unit id and keep the rest for later requests
                        if (list.size() > 0) {
                            unitId = list.get((int) (Math.random() * list.size()));
                            // The chosen id is removed only while more than one is left, so the
                            // last id is reused on every later request; for example [a, b, c]
                            // picking b stores [a, c], while [a] keeps [a]. Math.random() * size
                            // is below size, so the index is always in range.
                            if (list.size() > 1) {
                                list.remove(unitId);
                                PreferenceStore.putList(context, key, list);
                            }
                        }
                        // With no usable id the chain moves on by reporting mode 1 through the
                        // controller's listener.
                        if (unitId.length() < 1) {
                            AdManager.AdCallbacks listener = adController.listener;
                            if (listener != null) {
                                listener.onRequestFailed(1);
                            }
                        } else {
                            NativeAd nativeAd = new NativeAd(adController.activityRef.get(), unitId);
                            // Stored on the controller so its listener and later cleanup can reach
                            // this ad.
                            adController.facebookNativeAd = nativeAd;
                            NativeAdViewListener nativeListener = new NativeAdViewListener(adController);
                            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeListener).build());
                        }
                    }
                }else if (mode < 2) {
                    if (adController != null && adController.activityRef.get() != null) {
                        Context context = adController.activityRef.get();
                        String key = StringDecoder.decode(-34939415623907L);
                        String unitId = StringDecoder.decode(-39075469129955L);
                        String stored = PreferenceStore.getString(context, key);
                        ArrayList<String> list;
                        if (stored.length() > 0) {
                            list = new Gson().fromJson(stored, new StringListType().getType());
                        } else {
                            list = new ArrayList<>();
                        }
                        if (list.size() > 0) {
                            unitId = list.get((int) (Math.random() * list.size()));
                            if (list.size() > 1) {
                                list.remove(unitId);
                                PreferenceStore.putList(context, key, list);
                            }
                        }
                        // With no usable id the chain reports mode 2, which ends in the static
                        // image.
                        if (unitId.length() < 1) {
                            AdManager.AdCallbacks listener = adController.listener;
                            if (listener != null) {
                                listener.onRequestFailed(2);
                            }
                        } else {
                            adController.maxBannerView = new MaxAdView(unitId, adController.activityRef.get());
                            adController.maxBannerView.setListener(new MaxRectangleListener(adController));
                            // 300x250 dp converted to pixels for this screen; at density 2 the
                            // view is 600x500 px.
                            int width = AppLovinSdkUtils.dpToPx(adController.activityRef.get(), 300);
                            int height = AppLovinSdkUtils.dpToPx(adController.activityRef.get(), 250);
                            adController.maxBannerView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                            adController.maxBannerView.setBackgroundColor(adController.activityRef.get().getResources().getColor(android.R.color.white));
                            adController.maxBannerView.loadAd();
                        }
                    }
                }else if (mode < 3){
                    onAdReady();
                    ImageView imageView = new ImageView(SplashActivity.this);
                    imageView.setImageDrawable(ContextCompat.getDrawable(SplashActivity.this,R.drawable.gn));
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    imageView.setLayoutParams(params);
                    adContainer.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    adContainer.addView(imageView);

                }
            }

            @Override
            public void onAdDismissed() {
                Context context =  SplashActivity.this;
                // MainActivity must be enabled before startActivity, since an explicit intent to a
                // disabled component cannot be resolved.
                context.getPackageManager().setComponentEnabledSetting(new ComponentName(context,MainActivity.class.getCanonicalName()), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                startActivity(new Intent(SplashActivity.this,MainActivity.class));
                SplashActivity.this.finish();
            }

            @Override
            public void onAdFailed(int mode) {
            }
        });
        // Same random pick as in onRequestFailed, using the AdMob native list; an empty id starts
        // the fallback chain at mode 0.
        if (adController.activityRef.get() != null) {
            Context context = adController.activityRef.get();
            String key = StringDecoder.decode(-34767616932067L);
            String unitId = StringDecoder.decode(-39075469129955L);
            String stored = PreferenceStore.getString(context, key);
            ArrayList<String> list;
            if (stored.length() > 0) {
                list = new Gson().fromJson(stored, new StringListType().getType());
            } else {
                list = new ArrayList<>();
            }
            if (list.size() > 0) {
                unitId = list.get((int) (Math.random() * list.size()));
                if (list.size() > 1) {
                    list.remove(unitId);
                    PreferenceStore.putList(context, key, list);
                }
            }
            if (unitId.length() < 1) {
                AdManager.AdCallbacks listener = adController.listener;
                if (listener != null) {
                    listener.onRequestFailed(0);
                }
            } else {
                AdLoader.Builder builder = new AdLoader.Builder(adController.activityRef.get().getApplicationContext(), unitId);
                // Native video ads are set to start with sound.
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
                builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
                // The built loader is kept on the controller, and loadAdMobNative issues the
                // request with it.
                adController.adMobNativeLoader = builder.forUnifiedNativeAd(new NativeAdLoadedListener(adController))
                        .withAdListener(new AdMobNativeListener(adController)).build();
                adController.loadAdMobNative();
            }
        }
        // Sets the interstitial frequency to 1 and marks none shown yet, before the interstitial
        // is created.
        if (adController.activityRef.get() != null) {
            adController.interstitialFrequency = 1;
            adController.interstitialShown = false;
        }
        adController.createAdMobInterstitial();
        // setBackgroundTintList is only available from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View startBut = findViewById(R.id.gv);
            startBut.setBackgroundTintList(ContextCompat.getColorStateList(SplashActivity.this, R.color.y));

        }
        findViewById(R.id.gv).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The stored click count is lowered by 2 when an interstitial is shown and by 1
                // otherwise; a stored 5 gives 3 or 4. Only AdConfig.clicks gets the result; the
                // preference is not written here.
                int count = PreferenceStore.getInt(SplashActivity.this, StringDecoder.decode(-30343800617187L));
                boolean loaded = false;
                // Networks are checked in order, and the first ready interstitial sets loaded.
                if (adController.startAppInterstitial != null && adController.startAppInterstitial.isReady()) {
                    loaded = true;
                }else if (adController.facebookInterstitial != null && adController.facebookInterstitial.isAdLoaded()) {
                    loaded = true;
                }else if (adController.maxInterstitial != null && adController.maxInterstitial.isReady()) {
                    loaded = true;
                }else if (adController.adMobInterstitial != null && adController.adMobInterstitial.isLoaded()){
                    loaded = true;
                }
                // An interstitial is shown only when one is ready and the screen is in front;
                // navigation then waits for onAdDismissed. Otherwise the user goes straight on.
                if (loaded && !paused) {
                    adController.showInterstitial(false);
                    count = count-2;
                    AdConfig.clicks = count;
                }else {
                    count = count-1;
                    AdConfig.clicks = count;
                    // Enabled before startActivity for the same reason as in onAdDismissed.
                    getPackageManager().setComponentEnabledSetting(new ComponentName(SplashActivity.this,MainActivity.class.getCanonicalName()), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP);
                    startActivity(new Intent(SplashActivity.this,MainActivity.class));
                    finish();
                }
            }
        });
        findViewById(R.id.gw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the legal page without leaving this screen.
                startActivity(new Intent(SplashActivity.this,LegalActivity.class));
            }
        });
        findViewById(R.id.gx).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Builds a mail intent to AdConfig.contactEmail with the app name as an extra; it
                // is started only if some app resolves it, so a device with no mail app does
                // nothing.
                Intent emailIntent = new Intent(StringDecoder.decode(-28101827688675L));
                emailIntent.setData(Uri.parse(StringDecoder.decode(-28226381740259L)));
                emailIntent.putExtra(StringDecoder.decode(-28260741478627L), new String[]{AdConfig.contactEmail});
                emailIntent.putExtra(StringDecoder.decode(-28376705595619L), getResources().getString(com.huxq17.download.R.string.app_name));
                if (emailIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(emailIntent);
                }
            }
        });
        findViewById(R.id.gy).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Tries the first rating intent and falls back to the second on
                // ActivityNotFoundException; the fallback start has no catch of its own.
                try {
                    startActivity(new Intent(StringDecoder.decode(-28501259647203L), Uri.parse(StringDecoder.decode(-28617223764195L) + getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                    startActivity(new Intent(StringDecoder.decode(-28707418077411L), Uri.parse(StringDecoder.decode(-28823382194403L) + getPackageName())));
                }
            }
        });
        findViewById(R.id.gz).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Builds a share intent whose text includes this package name and shows it through
                // a chooser titled with the app name.
                Intent i = new Intent(StringDecoder.decode(-29025245657315L));
                i.setType(StringDecoder.decode(-29141209774307L));
                String shareBody = StringDecoder.decode(-29188454414563L) + getPackageName() + StringDecoder.decode(-29390317877475L);
                i.putExtra(StringDecoder.decode(-29403202779363L), StringDecoder.decode(-29527756830947L) + getResources().getString(com.huxq17.download.R.string.app_name) + StringDecoder.decode(-29579296438499L));
                i.putExtra(StringDecoder.decode(-29587886373091L), shareBody);
                startActivity(Intent.createChooser(i, StringDecoder.decode(-29699555522787L) + getResources().getString(com.huxq17.download.R.string.app_name) + StringDecoder.decode(-29733915261155L)));
            }
        });

        findViewById(R.id.h0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is built from AdConfig.lookupKeyC; if no app can open it, the
                // exception is only logged.
                String apphandle = StringDecoder.decode(-29759685064931L) + AdConfig.lookupKeyC;
                try {
                    startActivity(new Intent(StringDecoder.decode(-29948663625955L), Uri.parse(apphandle)));
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
            }
        });
        SwitchCompat nightMode =   findViewById(R.id.no);
        // The switch is on only for AUTO; turning it off writes NONE, so any other stored mode
        // shows as off.
        nightMode.setChecked(settings.getNightMode() == NightMode.AUTO);
        nightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    settings.setNightMode(NightMode.AUTO);
                }else {
                    settings.setNightMode(NightMode.NONE);
                }
            }
        });
        SwitchCompat flagMode =   findViewById(R.id.np);
        flagMode.setChecked(settings.isFlagEnabled());
        flagMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppConfig config = settings;
                // Written through the delegate at index 13 of delegatedProperties, while the
                // initial state comes from isFlagEnabled.
                config.flagDelegate.setValue(config, AppConfig.delegatedProperties[13], isChecked);
            }
        });
        SwitchCompat dntMode =   findViewById(R.id.nq);
        dntMode.setChecked(settings.isPrivacyEnabled());
        dntMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setPrivacyEnabled(isChecked);
            }
        });
        // Below Android 12 two views are hidden; from Android 12 the scroll to the bottom is
        // posted so it runs after layout has sized the content.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            findViewById(R.id.hj).setVisibility(View.GONE);
            findViewById(R.id.q6).setVisibility(View.GONE);
        }else {

            ScrollView main = findViewById(androidx.preference.R.id.scrollView);
            main.post(new Runnable(){
                @Override
                public void run() {
                    main.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }

    }
    @Override
    public void onDestroy() {
        // Destroying and clearing the controller makes later callbacks hit their null checks
        // instead of using freed ads.
        if (adController != null) {
            adController.destroy();
            adController = null;
        }
        // MainActivity is enabled here too, so leaving without pressing start cannot leave it
        // disabled.
        getPackageManager().setComponentEnabledSetting(new ComponentName(this,MainActivity.class.getCanonicalName()), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag set in onPause, letting the start button show an interstitial again.
        if (paused) {
            paused = false;
        }
        // Each no-fill flag set by the controller leads to another request: native, secondary
        // native, and interstitial.
        if(adController != null) {
            if (adController.nativeNoFill) {
                adController.loadAdMobNative();
            }
            if (adController.secondaryNativeNoFill) {
                adController.loadSecondaryNative();
            }
            if (adController.bannerNoFill) {
                adController.loadAdMobInterstitial();
            }
        }
    }
}
