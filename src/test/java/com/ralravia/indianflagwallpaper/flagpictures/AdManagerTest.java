/*
 * Drives AdManager's static API inside a launched gallery activity and checks its effects through
 * the app's preferences, started activities and logs. It covers the cadence rule, the preloaded
 * slot's load, show and destroy cycle, the reward path that shows an ad only after the countdown
 * screen returns OK, and the immediate slot's per-network handling. Expected values come from cfg
 * keys, so the tests follow whatever the app stored.
 */
package com.ralravia.indianflagwallpaper.flagpictures;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

public class AdManagerTest extends Harness {

    @Test
    public void anAdIsDueAfterShowAfterCallsThenEveryNthWhileTheRollStaysUnderItsLimit() {
        newcastle activity = launch();
        // The roll stored under "techniques" plus the tag is 5, below the limit of 10 passed next,
        // so only the cadence decides.
        prefs().edit().putLong("techniquescadence", 5).apply();
        boolean[] due = new boolean[6];
        for (int i = 0; i < due.length; i++) {
            // With showAfter 2 and every 3, calls 1 and 2 are skipped, call 3 is due, and after
            // that each third call (6, 9 and so on) is due.
            due[i] = AdManager.shouldShowAd(activity, "cadence", 2L, 3L, 10L);
        }
        assertArrayEquals(new boolean[]{false, false, true, false, false, true}, due);
        // With a roll limit of 5, the stored roll of 5 is not under the limit, so nothing is due
        // even with showAfter 0 and every 1.
        assertFalse(AdManager.shouldShowAd(activity, "cadence", 0L, 1L, 5L));
    }

    @Test
    public void thePreloadedSlotIsReadyAfterLoadingAndCountsEachShowForTodayAndTheTotal() {
        newcastle activity = launch();
        AdManager.setAdType(cfg("keywords"));
        AdManager.loadPreloadedAd("unit", activity, "slot");
        // Loading completes on the main looper, so the slot only becomes ready after idle().
        assertFalse(AdManager.isAdReady(activity));
        idle();
        assertTrue(AdManager.isAdReady(activity));
        // Readiness is tied to the activity that loaded the slot, so a fresh Activity sees no ad.
        assertFalse(AdManager.isAdReady(Robolectric.setupActivity(Activity.class)));

        AdManager.showAd(activity, 0, "slot");
        // Shows are counted per day under "harinaksh" + yyyyMMdd + placement, and today() builds
        // the same date string.
        assertEquals(1, prefs().getLong("harinaksh" + today() + "slot", 0));
        assertEquals(1, AdManager.getTodayCount(activity, cfg("wagering")));
        assertEquals("slot", AdManager.placement);
        // A show stores the value held under octet as "settlement".
        assertEquals(cfg("octet"), cfg("settlement"));

        AdManager.destroyAd(activity);
        assertFalse(AdManager.isAdReady(activity));
    }

    @Test
    public void aRewardRunsTheCountdownAndShowsTheAdOnlyOnItsOkResult() {
        newcastle activity = launch();
        AdManager.setAdType(cfg("completing"));
        AdManager.loadPreloadedAd("unit", activity, "slot");
        idle();
        // With this ad type, a 1500 amount first starts the countdown screen for a result, using
        // the request code and message held in the config.
        AdManager.showAd(activity, 1500, "slot");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Integer.parseInt(cfg("conducted")), started.requestCode);
        assertEquals(cfg("shelter"), started.intent.getStringExtra("erie"));

        // A cancelled result must not show the ad, so "settlement" stays off the value a show
        // writes.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertNotEquals(cfg("octet"), cfg("settlement"));

        // The real countdown screen runs on the same intent for its 1500 ms, and its own result
        // code and data are fed back, so the OK path is the one the screen really returns.
        lifelong countdown = Robolectric.buildActivity(lifelong.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        shadowOf(activity).receiveResult(started.intent, shadowOf(countdown).getResultCode(), shadowOf(countdown).getResultIntent());
        assertEquals(cfg("octet"), cfg("settlement"));
    }

    @Test
    public void theImmediateSlotShowsEachNetworkItsOwnWay() {
        newcastle activity = launch();
        AdManager.setAdType(cfg("completing"));
        AdManager.loadAd("unit", activity, 2000L, "admobslot");
        idle();
        // For this type, loadAd shows as soon as loading completes and counts once for the
        // placement, and its 2000 amount starts the countdown screen.
        assertEquals(1, AdManager.getTodayCount(activity, "admobslot"));
        assertEquals(lifelong.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(cfg("smartphone"), cfg("settlement"));

        AdManager.setAdType(cfg("keywords"));
        AdManager.loadAd("facebook-unit", activity, 0L, "facebookslot");
        idle();
        // For this network the unit id is only checked in the first message logged under that tag.
        assertTrue(ShadowLog.getLogsForTag("Facebook").get(0).msg.contains("facebook-unit"));

        AdManager.setAdType(cfg("archive"));
        AdManager.loadAd("game#placement", activity, 0L, "unityslot");
        // For this network the click count rises only after the main looper runs, and each later
        // loadAd adds one more.
        assertEquals(0, AdManager.getTodayClickCount(activity, "unityslot"));
        idle();
        assertEquals(1, AdManager.getTodayClickCount(activity, "unityslot"));
        // The same event is also counted under "explored" + date + the wagering value.
        assertEquals(1, prefs().getLong("explored" + today() + cfg("wagering"), 0));
        AdManager.loadAd("game#placement", activity, 0L, "unityslot");
        assertEquals(2, AdManager.getTodayClickCount(activity, "unityslot"));
    }
}
