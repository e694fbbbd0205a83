/*
 * Base for screens that show ads. It creates an AdMobHandler in onCreate and forwards the
 * back-press, resume, pause and destroy events to it.
 */
package com.calvonex.skinwhiteningtips.ranggorakarnykatariqa;

import android.os.Bundle;

public class AdBasedActivity extends BaseActivity {

    protected AdMobHandler adsHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adsHandler = new AdMobHandler(this);
    }

    @Override
    public void onBackPressed(){
        // The handler sees the back press before the activity handles it, which may finish the
        // activity.
        this.adsHandler.onBackPressed();
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        this.adsHandler.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.adsHandler.pause();
    }

    @Override
    protected void onDestroy() {
        // The handler is destroyed before the activity's own teardown runs.
        this.adsHandler.destroy();
        super.onDestroy();
    }
}
