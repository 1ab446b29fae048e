/*
 * End-to-end checks of the user-facing jobs, each starting from launch(): start-up seeding and the
 * gallery, publishing and fetching the remote config, preview selection, setting a wallpaper,
 * download, share, the result screen, the more-apps screen, a remote ad line, and the countdown
 * screen. Expected values are read from the preferences the app fills, so a changed config value
 * moves the app and the test together. Screens reached by a click are built through next() from
 * the intent the previous screen queued.
 */
package com.ralravia.indianflagwallpaper.flagpictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** One test a job of shared/JOBS.md, each through the screens as the app starts them. */
public class JobsTest extends Harness {

    @Test
    public void launchReadsTheBundledConfigSeedsDefaultsAndShowsTheGallery() {
        newcastle activity = launch();
        assertFalse(cfg("dion").isEmpty());
        // A fresh start seeds minh to the minimum and regimes to 1.
        assertEquals(minimum(), prefs().getLong("minh", 0));
        assertEquals(cfg("hammond"), local().mover);
        assertEquals(1, prefs().getLong("regimes", 0));
        // The roll key joins "techniques" with the matthias value, and the seeded roll falls in 1
        // to minimum inclusive.
        long roll = prefs().getLong("techniques" + cfg("matthias"), 0);
        assertTrue(roll >= 1 && roll <= minimum());
        assertEquals(cfg("tongue"), cfg("settlement"));
        Gallery gallery = activity.findViewById(R.id.action);
        assertTrue(gallery.getCount() > 1);
        // The gallery holds one item for each downloads entry.
        assertEquals(app.getResources().getStringArray(R.array.downloads).length, gallery.getCount());
    }

    @Test
    public void remoteConfigIsPublishedWhenMissingAndDownloadedWhenItsCountDiffers() {
        launch();
        // With the remote tree cleared after a first launch, the second launch finds nothing and
        // publishes its own config, whose count is the minimum.
        remote().setValue(null);
        launch();
        assertEquals(Long.valueOf(minimum()), read(remote().child("evaluated"), Long.class));

        viewing state = read(remote(), viewing.class);
        // A remote count above the stored one, here minimum + 1, makes the next launch take the
        // remote copy, so minh, awful and the mini flag all follow it.
        state.evaluated = minimum() + 1;
        state.carpets.awful = cfg("lobby");
        remote().setValue(state);
        launch();
        assertEquals(minimum() + 1, prefs().getLong("minh", 0));
        assertEquals(cfg("lobby"), local().awful);
        assertTrue(prefs().getBoolean("mini", false));
    }

    @Test
    public void selectingAThumbnailShowsTheMatchingImage() {
        newcastle activity = launch();
        ((Gallery) activity.findViewById(R.id.action)).setSelection(1);
        idle();
        String name = app.getResources().getStringArray(R.array.zshops)[1];
        // The preview bitmap must come from the resource named by zshops[1], looked up under the
        // resource type held in dion.
        int expected = app.getResources().getIdentifier(name, cfg("dion"), app.getPackageName());
        ImageView preview = activity.findViewById(R.id.date);
        assertEquals(expected, shadowOf(((BitmapDrawable) preview.getDrawable()).getBitmap()).getCreatedFromResId());
    }

    @Test
    public void setAsWallpaperSetsItAndOpensTheResultScreen() {
        newcastle activity = launch();
        activity.findViewById(R.id.centro).performClick();
        // One click sets the system wallpaper, returns RESULT_OK, opens the result screen and
        // raises two counters by one.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(ministers.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, prefs().getLong("ambarish", 0));
        assertEquals(1, prefs().getLong("lastly", 0));
        assertEquals(cfg("yukon"), cfg("closures"));
    }

    @Test
    public void downloadAddsAMediaStoreEntryUnderDownloads() {
        newcastle activity = launch();
        activity.findViewById(R.id.prajit).performClick();
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        // At the SDK these tests run on, the copy goes through MediaStore with the relative path
        // Downloads/<those string>, unlike the pre-29 file path DownloadTest forces.
        assertEquals(Environment.DIRECTORY_DOWNLOADS + File.separator + app.getString(R.string.those),
                inserts.get(inserts.size() - 1).getContentValues().getAsString("relative_path"));
        assertEquals(ministers.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, prefs().getLong("showdown", 0));
        assertEquals(1, prefs().getLong("gown", 0));
    }

    @Test
    public void shareSendsTheCachedPngThroughAChooser() {
        newcastle activity = launch();
        activity.findViewById(R.id.hunting).performClick();
        // The chooser wraps the send intent, whose stream Uri must use the package name as its
        // authority, carry a read grant, and name a non-empty file under the cache folder held in
        // vested.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName(), uri.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(new File(new File(app.getCacheDir(), cfg("vested")), uri.getLastPathSegment()).length() > 0);
    }

    @Test
    public void resultScreenShowsTheConfiguredTextsAndCloses() {
        newcastle gallery = launch();
        gallery.findViewById(R.id.centro).performClick();
        ministers screen = next(gallery, ministers.class);
        assertEquals(cfg("setting"), ((Button) screen.findViewById(R.id.blessed)).getText().toString());
        assertEquals(cfg("pointed"), ((TextView) screen.findViewById(R.id.monitoring)).getText().toString());
        assertEquals(cfg("yukon"), ((TextView) screen.findViewById(R.id.ammunition)).getText().toString());
        screen.findViewById(R.id.monument).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void moreAppsOpensFromTheResultScreenAndLinksEachApp() {
        newcastle gallery = launch();
        gallery.findViewById(R.id.centro).performClick();
        ministers screen = next(gallery, ministers.class);
        screen.findViewById(R.id.blessed).performClick();
        // The start queued by the first click is discarded, and only the second click's start is
        // built as sukumar.
        shadowOf(screen).getNextStartedActivity();
        screen.findViewById(R.id.blessed).performClick();
        sukumar more = next(screen, sukumar.class);
        assertEquals(cfg("codec"), ((TextView) more.findViewById(R.id.interested)).getText().toString());
        more.findViewById(R.id.encourage).performClick();
        // encourage opens the Uri joined from complement and delhi.
        assertEquals(Uri.parse(cfg("complement") + cfg("delhi")), shadowOf(more).getNextStartedActivity().getData());
        more.findViewById(R.id.submit).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void anAdLineInTheRemoteConfigLoadsAndShowsThroughAdManager() {
        launch();
        viewing state = read(remote(), viewing.class);
        state.evaluated = minimum() + 1;
        // A fort21 line for the completing network, with a count above the stored one, is picked
        // up by the next launch, which loads and shows it for the vivian placement.
        state.carpets.fort21 = line(5, 5, 0, "completing", "unit-a");
        remote().setValue(state);
        assertEquals(1, AdManager.getTodayCount(launch(), cfg("vivian")));
        assertEquals(1, prefs().getLong("harinaksh" + today() + cfg("wagering"), 0));
        assertEquals(cfg("octet"), cfg("settlement"));
    }

    @Test
    public void countdownShowsTheMessageThenFinishesWithTheResult() {
        launch();
        Intent intent = new Intent(app, lifelong.class).putExtra("addressed", 1000L).putExtra("erie", cfg("shelter"));
        lifelong screen = Robolectric.buildActivity(lifelong.class, intent).setup().get();
        assertTrue(shadowOf(screen.getWindow().getDecorView()).innerText().contains(cfg("shelter")));
        // After the 1000 ms passed in addressed, the screen finishes on its own with RESULT_OK and
        // an extra named by bravo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().hasExtra(cfg("bravo")));
    }
}
