/*
 * Loads and shows ads for one activity, keeping the last interstitial and the last banner in
 * fields between calls. An interstitial loaded by initInterstitialAd is shown at most once, by
 * startActivity or onBackPressed, and the field is cleared as it shows. Only startActivity loads
 * the next one, after the ad closes. resume, pause and destroy reach the banner only after
 * showBanner has run. showSplash hands the dialog's dismissal to the app-wide AppOpenManager
 * listener.
 */
package com.calvonex.skinwhiteningtips.ranggorakarnykatariqa;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Collections;

/**
 * One per screen: its interstitial, banner and native ad, and the splash over the app open ad.
 */
public class AdMobHandler {
    /**
     * Context for every load and view, and the activity an interstitial shows over and starts
     * intents from.
     */
    private final Activity activity;
    /**
     * Kept so startActivity can load the next interstitial under the same id.
     */
    private String interstitialAdUnitId;
    /**
     * Null until a load succeeds, and null again once shown; a failed load leaves it as it was.
     */
    private InterstitialAd interstitialAd;
    /**
     * Only the banner from the latest showBanner call; earlier banners are no longer reached by
     * resume, pause or destroy.
     */
    private AdView adView;

    public AdMobHandler(Activity activity){
        this.activity=activity;
    }

    public static void init(Application application,String testDeviceId){
        MobileAds.initialize(application);
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList(testDeviceId)).build());
    }

    public void initInterstitialAd(String adUnitId){
        this.interstitialAdUnitId=adUnitId;
        InterstitialAd.load(activity,adUnitId,new AdRequest.Builder().build(),new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd=ad;
            }
        });
    }

    /**
     * Starts the intent once the loaded interstitial, if any, is closed, and loads the next one.
     */
    public void startActivity(final Intent intent){
        // With an ad loaded, the intent starts only in its close or show-failure callback, and
        // then the next ad loads; with none, the intent starts at once below and nothing is
        // reloaded.
        if (!showInterstitial(() -> {
            activity.startActivity(intent);
            initInterstitialAd(interstitialAdUnitId);
        })){
            activity.startActivity(intent);
        }
    }

    public void onBackPressed(){
        // Returns at once without waiting for the ad to close, and loads no new one.
        showInterstitial(() -> {});
    }

    private boolean showInterstitial(final Runnable onClosed){
        if (interstitialAd==null){
            return false;
        }
        // Both outcomes run onClosed, so the navigation still happens if the ad cannot be shown.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                onClosed.run();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                onClosed.run();
            }
        });
        interstitialAd.show(activity);
        // Cleared right after show so that a second call returns false instead of showing the same
        // ad.
        interstitialAd=null;
        return true;
    }

    public void showBanner(LinearLayout layout,String adUnitId){
        adView=new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void showNativeAd(final FrameLayout container,String adUnitId,final boolean nightModeEnabled){
        new AdLoader.Builder(activity,adUnitId).forNativeAd(nativeAd -> {
            NativeAdView nativeAdView=new NativeAdView(activity);
            TextView headline=new TextView(activity);
            headline.setText(nativeAd.getHeadline());
            // Only the headline is bound; its colour follows the caller's night mode flag.
            headline.setTextColor(nightModeEnabled ? Color.WHITE : Color.BLACK);
            nativeAdView.addView(headline);
            nativeAdView.setHeadlineView(headline);
            nativeAdView.setNativeAd(nativeAd);
            container.addView(nativeAdView);
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Covers the activity with the layout until the app open ad closes, or none is loaded.
     */
    public void showSplash(int layoutId){
        // A full-screen theme so the splash layout covers the whole activity, not a floating box.
        final Dialog splash=new Dialog(activity,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        splash.setContentView(layoutId);
        splash.show();
        AppOpenManager.getInstance(activity.getApplication()).showAdIfAvailable(new AppOpenManager.AppOpenAdListener() {
            @Override
            public void onAdClosed() {
                splash.dismiss();
            }

            @Override
            public void onAdNotLoaded() {
                splash.dismiss();
            }
        });
    }

    public void resume(){
        if (adView!=null){
            adView.resume();
        }
    }

    public void pause(){
        if (adView!=null){
            adView.pause();
        }
    }

    public void destroy(){
        if (adView!=null){
            adView.destroy();
        }
    }
}
