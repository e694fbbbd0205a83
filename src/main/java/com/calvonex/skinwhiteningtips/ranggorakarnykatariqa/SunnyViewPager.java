/*
 * A ViewPager that asks a SunnyImageView whether it can still scroll horizontally before turning
 * the page. Any other child view uses the default check.
 */
package com.calvonex.skinwhiteningtips.ranggorakarnykatariqa;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class SunnyViewPager extends ViewPager {

    public SunnyViewPager(Context context) {
        super(context);
    }

    public SunnyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof SunnyImageView) {
            // The delta is negated before the query. A true result makes the pager leave the drag
            // to the image instead of paging.
            return ((SunnyImageView)v).canScrollHorizontallyFroyo(-dx);
        }
        else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}
