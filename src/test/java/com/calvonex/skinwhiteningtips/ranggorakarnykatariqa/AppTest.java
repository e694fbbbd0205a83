/*
 * Runs the app under Robolectric from its launcher through the menu, title list and page reader,
 * with the stub ad classes answering on the main looper instead of a network. Most tests start
 * activities by hand and then call idle, so that posted ad loads, dismissals and delayed starts
 * run before the asserts. heard collects what the app open listener reports across trips to the
 * background, and eventTime keeps the synthetic touch stream moving forward for the gesture
 * detectors. Each test gets a fresh androidx startup provider before it and a reset process
 * lifecycle after it.
 */
package com.calvonex.skinwhiteningtips.ranggorakarnykatariqa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** The jobs, run as Android runs the app; the README's start command runs the first test. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String STORE_PAGE = "details?id=" + BuildConfig.APPLICATION_ID;
    /**
     * Each listener callback appends a phrase, so one string records both the order and the count.
     */
    private String heard = "";
    private long eventTime = 0;

    @Before
    public void startProvider() {
        // Registers the androidx startup provider under the standard androidx-startup authority,
        // so its initializers, such as ProcessLifecycleOwner's, run as they would at process
        // start.
        Robolectric.setupContentProvider(InitializationProvider.class, BuildConfig.APPLICATION_ID + ".androidx-startup");
    }

    /** Robolectric keeps static state from test to test. */
    @After
    public void endProcess() {
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        // Puts ProcessLifecycleOwner back in its first state: no started or resumed activities,
        // and pause and stop counted as already sent.
        ReflectionHelpers.setField(owner, "registry", new LifecycleRegistry(owner));
        ReflectionHelpers.setField(owner, "startedCounter", 0);
        ReflectionHelpers.setField(owner, "resumedCounter", 0);
        ReflectionHelpers.setField(owner, "pauseSent", true);
        ReflectionHelpers.setField(owner, "stopSent", true);
        // Drops the AppInitializer singleton so the next test's provider builds a new one.
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
    }

    private static void idle() {
        // Runs every task already due on the main looper, where the stub ads post their answers
        // and dismissals.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; setup() takes the activity through create, start and
        // resume as a launch would.
        T activity = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        System.out.println("Reached " + activity.getClass().getSimpleName());
        return activity;
    }

    private static Activity launchApp() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private static Intent afterSplash(Activity splash) {
        // Advances the main looper's clock two seconds, running tasks posted with delays up to
        // that; the result is null when nothing was started.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launcherOpensSplashThenMenu() throws Exception {
        Activity splash = launchApp();
        Intent next = afterSplash(splash);
        // The splash is expected to finish itself as it hands over to the menu.
        assertTrue(splash.isFinishing());
        assertTrue(launch(next) instanceof SunnyMenu);
    }

    @Test
    public void backOnSplashOpensNoMenu() throws Exception {
        Activity splash = launchApp();
        splash.onBackPressed();
        // Back on the splash is expected to cancel the delayed start.
        assertNull(afterSplash(splash));
    }

    @Test
    public void menuSplashGoesWhenNoAppOpenAdIsLoadedOrOnceItCloses() throws Exception {
        // With no app open ad loaded yet, the menu's overlay is expected to be gone as soon as
        // create returns.
        Robolectric.buildActivity(SunnyMenu.class).create();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // After the splash has run for two seconds, an app open ad is expected to have loaded, so
        // the overlay stays up until idle runs the posted dismissal.
        Robolectric.buildActivity(SunnyMenu.class, afterSplash(launchApp())).create();
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertTrue(overlay.isShowing());
        idle();
        assertFalse(overlay.isShowing());
        // Rotated, the menu has no started activity to show the ad on.
        Robolectric.buildActivity(SunnyMenu.class).setup().recreate();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private AppOpenManager toBackgroundAndBack(ActivityController<?> activity) {
        activity.pause().stop();
        // The process counts as stopped 700 ms after its last activity stops.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The listener is set before the restart so the ad shown on return reports to it;
        // isAdAvailable at close tells whether the shown ad was dropped.
        AppOpenManager manager = AppOpenManager.getInstance(activity.get().getApplication());
        manager.setAppOpenAdListener(new AppOpenManager.AppOpenAdListener() {
            @Override
            public void onAdClosed() {
                heard += manager.isAdAvailable() ? "closed, ad kept; " : "closed; ";
            }

            @Override
            public void onAdNotLoaded() {
                heard += "not loaded; ";
            }
        });
        // Coming back to the foreground is what shows the ad; idle then runs its posted dismissal
        // and lets a new fetch answer.
        activity.restart().resume();
        idle();
        return manager;
    }

    @Test
    public void appOpenAdFetchedAtStartShowsOnReturnThenTheNextIsFetched() {
        ActivityController<SunnyMenu> menu = Robolectric.buildActivity(SunnyMenu.class).setup();
        toBackgroundAndBack(menu);
        toBackgroundAndBack(menu);
        // Both returns showed an ad and neither left one available at close, so a fresh ad was
        // fetched between them.
        assertEquals("closed; closed; ", heard);
    }

    @Test
    public void appOpenAdLoadedFourHoursAgoCountsAsAbsent() {
        ActivityController<SunnyMenu> menu = Robolectric.buildActivity(SunnyMenu.class).setup();
        AppOpenManager manager = AppOpenManager.getInstance(menu.get().getApplication());
        // 4 * 3600000 ms puts the load four hours back; the test expects that ad to count as
        // expired, so the return hears not loaded and ends with a fresh ad available.
        ReflectionHelpers.setField(manager, "loadTime", System.currentTimeMillis() - 4 * 3600000);
        assertTrue(toBackgroundAndBack(menu).isAdAvailable());
        assertEquals("not loaded; ", heard);
    }

    private static SunnyMenu openMenu() {
        return Robolectric.buildActivity(SunnyMenu.class).setup().get();
    }

    private static void assertUrduFont(TextView view) {
        assertEquals(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/Nafees Nastaleeq v1.02.ttf"), view.getTypeface());
    }

    @Test
    public void readListsTheTitlesUnderTheHeader() throws Exception {
        SunnyMenu menu = openMenu();
        menu.findViewById(R.id.btnMain).performClick();
        // The read button starts the content list, which is expected to hold three Urdu titles
        // under a custom action bar title.
        SunnyContent content = launch(shadowOf(menu).getNextStartedActivity());
        ListView list = content.findViewById(R.id.lvContent);
        assertEquals(3, list.getCount());
        assertEquals("لیموں اور شہد کا ماسک", list.getItemAtPosition(0));
        assertUrduFont(list.getAdapter().getView(0, null, list).findViewById(R.id.tvContentItem));
        TextView title = content.getSupportActionBar().getCustomView().findViewById(R.id.tvTitle);
        assertEquals("رنگ گورا کرنے کا طریقہ", title.getText().toString());
        assertUrduFont(title);
    }

    private static void answerExitDialog(SunnyMenu menu, int button) {
        menu.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void menuSharesRatesAndAsksBeforeLeaving() {
        SunnyMenu menu = openMenu();
        Uri web = Uri.parse("https://play.google.com/store/apps/" + STORE_PAGE);
        menu.findViewById(R.id.btnShare).performClick();
        // Share goes through a chooser, so the send intent itself rides in the chooser's
        // EXTRA_INTENT.
        Intent send = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(web.toString()));

        menu.findViewById(R.id.btnRate).performClick();
        assertEquals("market://" + STORE_PAGE, shadowOf(menu).getNextStartedActivity().getDataString());
        // Where no app takes market links, a browser takes the web page.
        shadowOf(menu.getApplication()).checkActivities(true);
        // Only the web intent gets a resolving activity, so with checkActivities on, the market
        // intent throws ActivityNotFoundException and promotionalAppView falls back.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        menu.findViewById(R.id.btnRate).performClick();
        assertEquals(web, shadowOf(menu).getNextStartedActivity().getData());

        // The negative button only closes the dialog; the positive one finishes the menu.
        answerExitDialog(menu, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(menu.isFinishing());
        answerExitDialog(menu, AlertDialog.BUTTON_POSITIVE);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void nativeAdShowsItsHeadlineOnceLoaded() {
        SunnyMenu menu = openMenu();
        // The container's first child is the native ad view, and that view's first child is the
        // headline text.
        FrameLayout ad = (FrameLayout) ((FrameLayout) menu.findViewById(R.id.native_ad_container)).getChildAt(0);
        assertTrue(((TextView) ad.getChildAt(0)).getText().length() > 0);
    }

    private static int colour(ImageView page) {
        // The pixel at (1, 1) tells which image the page shows.
        return ((BitmapDrawable) page.getDrawable()).getBitmap().getPixel(1, 1);
    }

    @Test
    public void titleOpensItsPageAfterTheInterstitialIfOneIsLoaded() throws Exception {
        SunnyContent content = Robolectric.buildActivity(SunnyContent.class).create().get();
        ListView list = content.findViewById(R.id.lvContent);
        // No interstitial has loaded yet, so the page starts at once; idle then lets the load
        // answer.
        list.performItemClick(null, 2, 2);
        assertEquals(2, shadowOf(content).getNextStartedActivity().getIntExtra("pos", -1));
        idle();
        list.performItemClick(null, 0, 0);
        // This time the ad shows first, so nothing starts until idle runs its posted dismissal.
        assertNull(shadowOf(content).getNextStartedActivity());
        idle();
        Intent intent = shadowOf(content).getNextStartedActivity();
        assertEquals(list.getItemAtPosition(0), intent.getStringExtra("title"));
        assertEquals(0, intent.getIntExtra("pos", -1));

        SunnyContentData reader = launch(intent);
        // The pager adds the page it stands on first; title 0 shows files/1.png once Glide has it.
        ImageView page = (ImageView) ((SunnyViewPager) reader.findViewById(R.id.psPager)).getChildAt(0);
        // Polls up to 100 times, 20 ms apart, for Glide to deliver the bitmap from its background
        // thread.
        for (int i = 0; i < 100 && colour(page) != 0xFFC62828; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(0xFFC62828, colour(page));
        assertFalse(reader.getSupportActionBar().isShowing());
        assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    private static ActivityController<SunnyContentData> openReader() {
        return Robolectric.buildActivity(SunnyContentData.class).setup();
    }

    @Test
    public void readerBannerFollowsTheActivityAndBackShowsTheInterstitial() {
        ActivityController<SunnyContentData> reader = openReader();
        AdView banner = (AdView) ((LinearLayout) reader.get().findViewById(R.id.adLayout)).getChildAt(0);
        // A ColorDrawable background shows that the stub banner's load has answered.
        assertTrue(banner.getBackground() instanceof ColorDrawable);

        StringBuilder calls = new StringBuilder();
        // Swaps in a recording banner to see which lifecycle calls the reader forwards.
        ReflectionHelpers.setField(reader.get().adsHandler, "adView", new AdView(reader.get()) {
            @Override
            public void resume() {
                calls.append("resume ");
            }

            @Override
            public void pause() {
                calls.append("pause ");
            }

            @Override
            public void destroy() {
                calls.append("destroy");
            }
        });
        reader.pause().resume();
        // By now the interstitial has loaded; back shows it and clears the field, and the reader
        // finishes.
        assertNotNull(ReflectionHelpers.getField(reader.get().adsHandler, "interstitialAd"));
        reader.get().onBackPressed();
        assertNull(ReflectionHelpers.getField(reader.get().adsHandler, "interstitialAd"));
        assertTrue(reader.get().isFinishing());
        reader.pause().stop().destroy();
        // The first pause and resume come from the round trip, and the last two from the teardown;
        // stop reaches no banner call.
        assertEquals("pause resume pause destroy", calls.toString());
    }

    private void touch(SunnyViewPager pager, int action, float x) {
        eventTime += 20;
        // A one-pointer event at y=200, each 20 ms after the last.
        MotionEvent event = MotionEvent.obtain(0, eventTime, action, x, 200, 0);
        pager.dispatchTouchEvent(event);
        event.recycle();
    }

    private void drag(SunnyViewPager pager, int fromX, int toX) {
        touch(pager, MotionEvent.ACTION_DOWN, fromX);
        // Steps 20 px at a time, so toX minus fromX must be a multiple of 20 or the loop never
        // ends; 260 to 60 sends ten moves.
        for (int x = fromX; x != toX; x += toX > fromX ? 20 : -20) {
            touch(pager, MotionEvent.ACTION_MOVE, x);
        }
        touch(pager, MotionEvent.ACTION_UP, toX);
    }

    /** Whether a drag of the finger to the right, and to the left, pans the page. */
    private static void assertPans(SunnyViewPager pager, boolean fingerRight, boolean fingerLeft) {
        assertEquals(fingerRight, pager.canScroll(pager, false, 10, 160, 200));
        assertEquals(fingerLeft, pager.canScroll(pager, false, -10, 160, 200));
    }

    @Test
    public void pageZoomedByDoubleTapPansUntilItsEdgeThenPages() {
        SunnyViewPager pager = openReader().get().findViewById(R.id.psPager);
        assertPans(pager, false, false);
        // Two taps at x=160, 60 ms apart from the first up to the second down, are expected to
        // read as a double tap and zoom the page to 2x.
        for (int tap = 0; tap < 2; tap++) {
            eventTime += 40;
            touch(pager, MotionEvent.ACTION_DOWN, 160);
            touch(pager, MotionEvent.ACTION_UP, 160);
        }
        assertPans(pager, true, true);
        // Dragging the finger left 200 px pans to the zoomed image's right edge, so only a
        // rightward drag can still pan.
        drag(pager, 260, 60);
        assertPans(pager, true, false);
        drag(pager, 60, 260);
        drag(pager, 60, 260);
        assertPans(pager, false, true);
        // At the left edge the pager still stands on item 2; one more right drag then turns back
        // to item 1.
        assertEquals(2, pager.getCurrentItem());
        drag(pager, 60, 260);
        assertEquals(1, pager.getCurrentItem());
    }
}
