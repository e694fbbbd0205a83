/*
 * Home menu. It asks the ad handler to show a splash layout, then sets the menu layout, applies
 * the Nastaleeq font to three buttons and shows a native ad. Button clicks open the content list,
 * a promotional app view or app sharing. Back opens an exit dialog instead of leaving.
 */
package com.calvonex.skinwhiteningtips.ranggorakarnykatariqa;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class SunnyMenu extends AdBasedActivity {
    private final String FOLDER_NAME="files";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before setContentView, so the splash request precedes the menu layout.
        this.adsHandler.showSplash(R.layout.sunny_splash);
        setContentView(R.layout.sunny_home_menu);
        Typeface type=Typeface.createFromAsset(getAssets(),"fonts/Nafees Nastaleeq v1.02.ttf");

        ((Button) findViewById(R.id.btnMain)).setTypeface(type);
        ((Button) findViewById(R.id.btnRate)).setTypeface(type);
        ((Button) findViewById(R.id.btnShare)).setTypeface(type);

        FrameLayout frameLayout=findViewById(R.id.native_ad_container);
        // The final false is a flag whose meaning lies inside the handler.
        adsHandler.showNativeAd(frameLayout,getString(R.string.sunny_native_id),false);
    }

    @Override
    public void onBackPressed(){
        // super.onBackPressed is not called, so back never finishes this screen directly.
        showAppExitDialog();
    }

    public void onButtonClick(View v){
        // Ids other than the three buttons fall through and do nothing.
        switch (v.getId()){
            case R.id.btnMain:
                startActivity(new Intent(this,SunnyContent.class));
                break;
            case R.id.btnRate:
                promotionalAppView();
                break;
            case R.id.btnShare:
                shareAppUrl();
                break;
        }
    }
}
