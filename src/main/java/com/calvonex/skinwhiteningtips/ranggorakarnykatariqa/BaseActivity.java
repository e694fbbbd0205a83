package com.calvonex.skinwhiteningtips.ranggorakarnykatariqa;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: hides the action bar, and holds the menu's exit, rate and share actions.
 */
public class BaseActivity extends AppCompatActivity {
    private static final String STORE_WEB_URL="https://play.google.com/store/apps/details?id=";

    protected void hideActionBar(){
        // Needs a theme with an action bar; otherwise getSupportActionBar returns null and this
        // throws.
        getSupportActionBar().hide();
    }

    protected void showAppExitDialog(){
        // Yes finishes this activity only. No has a null listener and just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.yes, (dialog, which) -> finish())
                .setNegativeButton(R.string.no, null)
                .show();
    }

    /**
     * Opens this app's page in the store app, or on the store's web site where no app takes it.
     */
    protected void promotionalAppView(){
        try {
            // The market scheme is handled by the store app. Where none is installed,
            // startActivity throws ActivityNotFoundException.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB_URL+getPackageName())));
        }
    }

    protected void shareAppUrl(){
        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Shares the web address, not the market link, so receivers without the store app can open
        // it.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name)+" "+STORE_WEB_URL+getPackageName());
        // The chooser makes the user pick a target every time.
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }
}
