/*
 * Forces SDK_INT to 28 before each test so that the download button takes the legacy path, then
 * checks the written file, the last MediaStore insert and the result screen it opens. One test
 * holds the write permission from the start and repeats the download at SDK 22. The other starts
 * without the permission and checks the request, a denial that writes and starts nothing, and a
 * grant that completes the download.
 */
package com.ralravia.indianflagwallpaper.flagpictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

/** The download path up to SDK 28: a runtime grant, a copy into Downloads, a MediaStore record. */
public class DownloadTest extends Harness {

    @Before
    public void onSdk28() {
        // Setting the field before any launch makes the activity take the pre-29 branch from its
        // first version check.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        // Robolectric's fake media provider checks records the way SDK 29 and later do, and refuses
        // the "image/*" type that this path stores; without it the resolver only records inserts.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
    }

    File copy() {
        // The expected file is named from the first zshops entry, placed between prefix and suffix
        // parts held in the config.
        String name = app.getResources().getStringArray(R.array.zshops)[0];
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                cfg("hourly") + cfg("inclusion") + name + cfg("dues") + cfg("nischal"));
    }

    void assertCopiedAndRegistered(newcastle activity) {
        // Only the last insert is checked, since earlier inserts may already be on record.
        assertTrue(copy().length() > 0);
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        ShadowContentResolver.InsertStatement record = inserts.get(inserts.size() - 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, record.getUri());
        // The path column's name is joined from two config values, and its value must equal the
        // file actually written.
        assertEquals(copy().getAbsolutePath(), record.getContentValues().getAsString(cfg("inclusion") + cfg("epic")));
        assertEquals(ministers.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withThePermissionADownloadCopiesAndRegistersTheImageAndARepeatReplacesIt() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        newcastle activity = launch();
        activity.findViewById(R.id.prajit).performClick();
        assertCopiedAndRegistered(activity);
        // The first length is kept so the repeat can be compared, and an equal size afterwards
        // shows the second download replaced the file.
        long length = copy().length();
        // Below SDK 23 the grant comes with the install, and the same copy is made again.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        activity.findViewById(R.id.prajit).performClick();
        assertCopiedAndRegistered(activity);
        assertEquals(length, copy().length());
    }

    @Test
    public void withoutThePermissionItIsAskedForAndTheDownloadWaitsForTheGrant() {
        newcastle activity = launch();
        activity.findViewById(R.id.prajit).performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // Earlier starts are cleared so the null check below sees only what the denial starts.
        shadowOf(activity).clearNextStartedActivities();
        // The result is delivered straight to the activity, as the system would deliver it after
        // the permission dialog.
        activity.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(copy().exists());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A grant on the same request completes the download that the click put off.
        activity.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertCopiedAndRegistered(activity);
    }
}
