/*
 * Exercises ministers, the screen opened after a wallpaper is set, through its rate prompt, the
 * blessed button, onResume's keep-or-finish rule and the zoom button. afterWallpaper keeps one
 * launched gallery per test and clicks set-as-wallpaper again on each call, so each call raises
 * the counters the new screen reads. Between screens the tests write counters and "settlement"
 * straight into preferences to steer each branch.
 */
package com.ralravia.indianflagwallpaper.flagpictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MinistersTest extends Harness {

    newcastle gallery;

    ministers afterWallpaper() {
        // The gallery is launched lazily, so a test may launch and set the field itself first, as
        // zoomShowsThePreloadedAdOrCloses does.
        if (gallery == null) {
            gallery = launch();
        }
        gallery.findViewById(R.id.centro).performClick();
        return next(gallery, ministers.class);
    }

    static String text(ministers screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theRatePromptFollowsTheCounters() {
        ministers first = afterWallpaper();
        assertEquals(cfg("bermuda"), text(first, R.id.kandan));
        assertEquals(View.VISIBLE, first.findViewById(R.id.scholars).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.zoom).getVisibility());

        // On the second screen zoom is gone, blessed is centred instead of right-aligned, and
        // portuguese has counted one.
        ministers second = afterWallpaper();
        assertEquals(View.GONE, second.findViewById(R.id.zoom).getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) second.findViewById(R.id.blessed).getLayoutParams();
        // getRules holds RelativeLayout.TRUE (-1) for a rule that is set and 0 for one that is
        // not.
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, params.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(1, prefs().getLong("portuguese", 0));

        // With thesaurus at 1, the prompt shows the pretoria text and hides scholars.
        prefs().edit().putLong("thesaurus", 1).apply();
        ministers rated = afterWallpaper();
        assertEquals(cfg("pretoria"), text(rated, R.id.kandan));
        assertEquals(View.GONE, rated.findViewById(R.id.scholars).getVisibility());
    }

    @Test
    public void blessedRatesInTheStoreAppOrOpensTheConfiguredLink() {
        ministers screen = afterWallpaper();
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Listing";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.packageName = store.activityInfo.applicationInfo.packageName = cfg("solely");
        Uri listing = Uri.parse(cfg("sesame") + app.getPackageName());
        // A resolver entry for the listing Uri makes the click's intent resolve to the package
        // held in solely, which the started intent must name.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, listing), store);
        screen.findViewById(R.id.blessed).performClick();
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(listing, rate.getData());
        assertEquals(cfg("solely"), rate.getComponent().getPackageName());
        assertEquals(1, prefs().getLong("thesaurus", 0));

        lomash config = local();
        // With katrina set to ridge's value in upper case, blessed opens the Uri joined from
        // requiring and streak, with the flags held in shin.
        config.katrina = cfg("ridge").toUpperCase();
        store(config);
        ministers linked = afterWallpaper();
        linked.findViewById(R.id.blessed).performClick();
        Intent link = shadowOf(linked).getNextStartedActivity();
        assertEquals(Uri.parse(cfg("requiring") + cfg("streak")), link.getData());
        assertEquals(Integer.parseInt(cfg("shin")), link.getFlags());
        assertEquals(cfg("zero"), cfg("settlement"));
    }

    @Test
    public void onResumeKeepsTheScreenOnlyOnReturnFromAnExpectedDestination() {
        afterWallpaper();
        ActivityController<ministers> controller = Robolectric.buildActivity(ministers.class, new Intent()).setup();
        ministers screen = controller.get();
        String[][] returns = {{"smartphone", null, "keep"}, {"octet", "headphone", "keep"}, {"bundled", null, "keep"},
                {"octet", "nina", "finish"}, {"benz", null, "finish"}};
        for (String[] from : returns) {
            // Pausing before each change makes resume run onResume again on the same instance.
            controller.pause();
            prefs().edit().putString("settlement", cfg(from[0])).apply();
            AdManager.placement = from[1] == null ? null : cfg(from[1]);
            controller.resume();
            assertEquals(from[0], from[2].equals("finish"), screen.isFinishing());
            // The finishing flag is reset so each row is judged on its own.
            shadowOf(screen).resetIsFinishing();
        }
    }

    @Test
    public void zoomShowsThePreloadedAdOrCloses() {
        gallery = launch();
        lomash config = local();
        // A fort32 line for the keywords network gives the zoom button a preloaded ad once the
        // screen opens and the looper idles.
        config.fort32 = line(5, 5, 0, "keywords", "unit");
        store(config);
        ministers screen = afterWallpaper();
        idle();
        screen.findViewById(R.id.zoom).performClick();
        // While thesaurus is 0, zoom shows the preloaded ad under the nina placement and leaves
        // the screen open, and once it is 1, zoom closes the screen.
        assertFalse(screen.isFinishing());
        assertEquals(1, AdManager.getTodayCount(screen, cfg("nina")));

        prefs().edit().putLong("thesaurus", 1).apply();
        screen.findViewById(R.id.zoom).performClick();
        assertTrue(screen.isFinishing());
    }
}
