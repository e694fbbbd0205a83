/*
 * Pages through the asset images in the "files" folder in a keep-screen-on, full-screen style
 * view. It opens at the page matching the tapped position, then adds a banner and prepares an
 * interstitial.
 */
package com.calvonex.skinwhiteningtips.ranggorakarnykatariqa;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class SunnyContentData extends AdBasedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sunny_content_data);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.hideActionBar();
        ViewPager pager = findViewById(R.id.psPager);
        SunnyPagerAdapter adapter = new SunnyPagerAdapter(this, "files", false);
        pager.setAdapter(adapter);
        int position = getIntent().getIntExtra("pos", 0);
        // The position is counted from the end. With 10 pages, pos 0 opens page 9 and pos 9 opens
        // page 0. A missing extra defaults to 0, which opens the last page.
        pager.setCurrentItem(pager.getAdapter().getCount()-1 - position);
        this.adsHandler.showBanner(findViewById(R.id.adLayout), getString(R.string.sunny_banner_id));
        this.adsHandler.initInterstitialAd(getString(R.string.sunny_interstitial_id));
    }

}
