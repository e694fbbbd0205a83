/*
 * Application entry point. At process start it initializes the AdMobHandler with a device
 * identifier and creates the app-open ad manager.
 */
package com.calvonex.skinwhiteningtips.ranggorakarnykatariqa;

import android.app.Application;

public class RangGoraKarain extends Application {
    String[] FAInterstitialIds={"YOUR_PLACEMENT_ID_1","YOUR_PLACEMENT_ID_2"};
    @Override
    public void onCreate() {
        super.onCreate();
        AdMobHandler.init(this,"YOUR_TEST_DEVICE_ID");
        AppOpenManager.init(this);
    }

}
