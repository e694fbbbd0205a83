package com.calvonex.skinwhiteningtips.ranggorakarnykatariqa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

/**
 * Shows the splash layout for SPLASH_DURATION ms, then opens the menu unless back was pressed
 * first.
 */
public class SunnyContentSplash extends BaseActivity implements Runnable{
    private boolean mIsBackButtonPressed;
    private static final int SPLASH_DURATION = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
hideActionBar();
        setContentView(R.layout.sunny_splash);
        Handler handler = new Handler();
        // start the home screen after 2 seconds
        handler.postDelayed(this, SPLASH_DURATION);
    }

    @Override
    public void run() {
        // make sure we close the splash screen so the user won't come back when it presses back key
        if (!mIsBackButtonPressed){
            // Finishing first keeps the splash off the back stack.
            this.finish();
            startActivity(new Intent(this, SunnyMenu.class));
        }
    }

    @Override
    public void onBackPressed() {
        // set the flag to true so the next activity won't start up
        mIsBackButtonPressed = true;
        super.onBackPressed();
    }
}
