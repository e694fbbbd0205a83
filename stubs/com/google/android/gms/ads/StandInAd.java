/* Stand-in for the Google Mobile Ads SDK: not one of its classes, but what its ads share here. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class StandInAd {
    private FullScreenContentCallback fullScreenContentCallback;

    /** Answers on the main looper, without network: the ad for a non-empty ad unit id, else an error. */
    public static <AdT> void answer(String adUnitId, AdT ad, AdLoadCallback<AdT> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(1, "No ad unit id"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Shows the ad as if the user closed it at once, or fails to with no activity. */
    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        // With no callback set, nothing is shown here, unlike the SDK.
        if (callback != null && activity == null) {
            callback.onAdFailedToShowFullScreenContent(new AdError(0, "No activity"));
        } else if (callback != null) {
            callback.onAdShowedFullScreenContent();
            new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
        }
    }
}
