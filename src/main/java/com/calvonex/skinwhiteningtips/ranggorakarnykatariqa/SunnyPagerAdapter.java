/*
 * Supplies ViewPager pages, one image per file in an assets folder. File names are listed once in
 * the constructor and reversed. Each page is a new SunnyImageView that Glide fills from an asset
 * URI built from the folder and file name, showing the launcher icon until the image loads.
 */
package com.calvonex.skinwhiteningtips.ranggorakarnykatariqa;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class SunnyPagerAdapter extends PagerAdapter{
    private ArrayList<String> files;
    private Context mContext;
private boolean nightModeEnabled;
private String folderName;
    public SunnyPagerAdapter(Context context, String folderName, boolean nightModeEnabled) {
        this.mContext = context;
        this.nightModeEnabled=nightModeEnabled;
        this.folderName=folderName;
        try {
            String fileArray[] = mContext.getAssets().list(folderName);
            this.files = new ArrayList<String>(Arrays.asList(fileArray));
            // After reversing, page 0 shows the last name that the listing returned.
            Collections.reverse(files);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        // Page count equals the number of files in the folder.
        return this.files.size();
    }

    @Override
    public View instantiateItem(ViewGroup viewGroup, int pos) {
        SunnyImageView photoView = new SunnyImageView(viewGroup.getContext());
        photoView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The URI joins the asset prefix, the folder name and the file name at pos. The load is
        // asynchronous, so the view is returned before the image arrives.
        Glide.with(mContext).load(Uri.parse("file:///android_asset/"+this.folderName+"/"+this.files.get(pos))).placeholder(R.mipmap.ic_launcher).into(photoView);
        // The view is added to the container and returned as the page key. isViewFromObject then
        // matches the page by identity, and destroyItem removes that same view.
        viewGroup.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int pos, Object view) {viewGroup.removeView((View) view);}

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
