/*
 * Checks three config-driven gallery rules: when a remote copy is ignored, when the roll turns ads
 * off, and when the scroll interstitial fires as items are bound.
 */
package com.ralravia.indianflagwallpaper.flagpictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Adapter;
import android.widget.Gallery;

import org.junit.Test;

public class GalleryTest extends Harness {

    @Test
    public void anEqualRemoteCountOrThe999MarkerKeepsTheLocalCopy() {
        launch();
        viewing state = read(remote(), viewing.class);
        state.carpets.awful = cfg("lobby");
        // A remote count equal to the stored minimum, and the value 999, must each leave the local
        // copy and the "mini" flag untouched.
        for (long count : new long[]{minimum(), 999}) {
            state.evaluated = count;
            remote().setValue(state);
            launch();
            assertEquals(cfg("mihir"), local().awful);
            assertFalse(prefs().getBoolean("mini", true));
        }
    }

    @Test
    public void aRollAboveKhemprakashTurnsTheAdsOff() {
        launch();
        lomash config = local();
        // A khemprakash of 0 is below any roll a launch seeds (JobsTest shows 1 to the minimum),
        // so the next launch writes false to "boogie".
        config.khemprakash = 0;
        store(config);
        launch();
        assertFalse(prefs().getBoolean("boogie", true));
    }

    @Test
    public void bindsCheckTheScrollInterstitialAfterToolThenAfterUntitled() {
        launch();
        lomash config = local();
        config.fort22 = line(5, 5, 0, "keywords", "unit");
        store(config);
        newcastle activity = launch();
        Gallery gallery = activity.findViewById(R.id.action);
        Adapter adapter = gallery.getAdapter();
        int binds = 0;
        // Each bind of item 0 counts toward tool, and the loop stops at the first show, capped at
        // tool plus six binds so a count that never fires ends the test instead of hanging it.
        while (AdManager.getTodayCount(activity, cfg("effected")) == 0 && binds++ <= local().tool + 6) {
            adapter.getView(0, null, gallery);
        }
        assertEquals(1, AdManager.getTodayCount(activity, cfg("effected")));
        // After a show, exactly untitled further binds stay quiet, and the next bind shows again.
        for (int i = 0; i < local().untitled; i++) {
            adapter.getView(0, null, gallery);
        }
        assertEquals(1, AdManager.getTodayCount(activity, cfg("effected")));
        adapter.getView(0, null, gallery);
        assertEquals(2, AdManager.getTodayCount(activity, cfg("effected")));
    }
}
