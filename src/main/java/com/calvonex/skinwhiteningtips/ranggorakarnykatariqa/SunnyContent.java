/*
 * Lists topic titles read line by line from an asset file, styled with a bundled Nastaleeq font.
 * Tapping a title passes that title and its position to SunnyContentData, launched through the ad
 * handler. An interstitial ad is prepared in onCreate, after super.onCreate has created the
 * handler.
 */
package com.calvonex.skinwhiteningtips.ranggorakarnykatariqa;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class SunnyContent extends AdBasedActivity implements AdapterView.OnItemClickListener{

    private ListView lvContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sunny_content);
        setCustomActionBar();

        lvContent=findViewById(R.id.lvContent);
        // Each trimmed line of index.txt becomes one list row, and its row position is what gets
        // passed on tap.
        lvContent.setAdapter(new SunnyContentAdapter(this, this.readFile("index.txt")));
        lvContent.setOnItemClickListener(this);

        LinearLayout adLayout = findViewById(R.id.adLayout);
        // This needs adsHandler, which exists only after super.onCreate has run.
        this.adsHandler.initInterstitialAd(getString(R.string.sunny_interstitial_id));
    }

    private void setCustomActionBar() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View customView = inflater.inflate(R.layout.header,null);
        // getSupportActionBar is used without a null check, so this needs a theme that provides an
        // action bar.
        getSupportActionBar().setCustomView(customView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // tvTitle lives inside the custom view that was just attached to the action bar.
        TextView tvTitle = findViewById(R.id.tvTitle);
        Typeface type=Typeface.createFromAsset(getAssets(),"fonts/Nafees Nastaleeq v1.02.ttf");
        tvTitle.setTypeface(type);
        tvTitle.setText("رنگ گورا کرنے کا طریقہ");
    }

    /**
     * Reads lines until readLine returns null. Any exception is logged and ends the loop, so the
     * caller gets the lines read so far; a missing file yields an empty list.
     */
    private ArrayList<String> readFile(String fileName) {
        ArrayList<String> contentList = new ArrayList<String>();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(getAssets().open(fileName)))) {
            String temp;
            while ((temp = br.readLine()) != null){
                contentList.add(temp.trim());
            }
        } catch (Exception e) {Log.e("Exception", e.toString() );}
        return  contentList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String item = (String) parent.getItemAtPosition(position);
        Intent intent =  new Intent(SunnyContent.this, SunnyContentData.class);
        intent.putExtra("title", item);
        // SunnyContentData turns this position into a page index counted from the end.
        intent.putExtra("pos", position);
        // The launch goes through the ad handler rather than directly through startActivity.
        this.adsHandler.startActivity(intent);
    }
}
