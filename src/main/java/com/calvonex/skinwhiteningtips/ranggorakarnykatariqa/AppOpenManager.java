/*
 * Shows a full-screen app-open ad when the app returns to the foreground, and keeps one loaded ad
 * ready. The constructor registers for activity callbacks, which track the activity to show on. It
 * also registers for process lifecycle events, whose ON_START calls showAdIfAvailable(true).
 * fetchAd stores a loaded ad with its load time, and isAdAvailable treats that ad as usable for
 * four hours. An optional listener is told once whether the ad closed or was not shown, and is
 * then dropped.
 */
package com.calvonex.skinwhiteningtips.ranggorakarnykatariqa;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private AppOpenAd appOpenAd=null;
    private Activity currentActivity;
    private long loadTime=0;
    /**
     * This flag is static, so all instances share it. It turns true only when an ad actually
     * appears, which blocks a second show while one is on screen.
     */
    private static boolean isShowingAd=false;
    private static final String LOG_TAG="AppOpenManager";
    private static final String AD_UNIT_TEST_ID="ca-app-pub-3940256099942544/3419835294";

    private static AppOpenManager appOpenManager;
    private final Application application;

private AppOpenAdListener appOpenAdListener;
    public AppOpenManager(Application application){
        this.application=application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static void init(Application application){
        // Replaces any existing instance every time; getInstance creates one only when none
        // exists.
        appOpenManager=new AppOpenManager(application);
    }

    public static AppOpenManager getInstance(Application application){
        if (appOpenManager==null){
            appOpenManager=new AppOpenManager(application);
        }
        return appOpenManager;
    }

    public void fetchAd(){
        // Skips the request while a fresh ad is already held.
        if (isAdAvailable()){
            return;
        }
        AppOpenAd.AppOpenAdLoadCallback loadCallback=new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(ad);
                appOpenAd=ad;
                // This timestamp drives the four-hour check. A failed load leaves both appOpenAd
                // and loadTime unchanged.
                loadTime=(new Date().getTime());
                Log.d(LOG_TAG,ad.getResponseInfo().toString());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(LOG_TAG,loadAdError.toString());
            }
        };
        AdRequest request=getAdRequest();
        // Loads in portrait using the unit id from string resources; the result arrives later
        // through loadCallback.
        AppOpenAd.load(this.application,this.application.getString(R.string.app_open_ad_id),request,AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,loadCallback);
    }

    private AdRequest getAdRequest(){
        return new AdRequest.Builder().build();
    }
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours){
        // Example: an ad loaded 3 hours ago gives 10,800,000 ms, which is below 4 × 3,600,000 =
        // 14,400,000, so the result is true; at 5 hours it is false.
        long dateDifference=(new Date()).getTime()-this.loadTime;
        long numMillSecondsPerHour=3600000;
        return (dateDifference<(numMillSecondsPerHour*numHours));
    }

    public boolean isAdAvailable(){
        // The null check runs first, so the initial loadTime of 0 only matters after an ad has
        // loaded.
        return this.appOpenAd!=null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public void showAdIfAvailable(boolean shouldFetch){
        if (!isShowingAd && isAdAvailable()){
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Clearing the ad and fetching a replacement keeps an ad ready for the next
                    // foreground event.
                    AppOpenManager.this.appOpenAd = null;
                    isShowingAd = false;
                    fetchAd();
                    if (appOpenAdListener != null) {
                        appOpenAdListener.onAdClosed();
                        appOpenAdListener = null;
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // The ad is dropped but no fetch starts here; the next ON_START fetches,
                    // because it passes true.
                    AppOpenManager.this.appOpenAd = null;
                    if (appOpenAdListener != null) {
                        appOpenAdListener.onAdNotLoaded();
                        appOpenAdListener = null;
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }
            };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
            return;
        }
        // When nothing is shown, a waiting listener hears so at once and is cleared, so it is
        // called only once.
        if (appOpenAdListener!=null){
            appOpenAdListener.onAdNotLoaded();
            appOpenAdListener=null;
        }

        if (shouldFetch){
            fetchAd();
        }
    }

    public void showAdIfAvailable(AppOpenAdListener listener){
        this.appOpenAdListener=listener;
        // Passes false, so this path never starts a load.
        showAdIfAvailable(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(){
        // Process-wide ON_START fires when the app's first activity becomes visible, not on every
        // switch between activities.
        showAdIfAvailable(true);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity=activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity=activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference when any activity is destroyed, not only the current one.
        currentActivity=null;
    }

    public void setAppOpenAdListener(AppOpenAdListener appOpenAdListener) {
        this.appOpenAdListener = appOpenAdListener;
    }

    public interface AppOpenAdListener{
        void onAdClosed();
        void onAdNotLoaded();
    }
}
