/*
 * Base for the Robolectric tests: each test starts with AdManager's statics cleared and AsyncTask
 * work run inline, and ends by clearing the remote tree. Helpers read the app's "population"
 * preferences, where the app keeps both counters and config strings, so tests look values up by
 * key through cfg instead of copying them. launch builds the launcher activity and drains the main
 * looper so start-up work has finished before any assertion, and read does the same for a one-shot
 * database listener.
 */
package com.ralravia.indianflagwallpaper.flagpictures;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.sql.Date;

/** Shared set-up: the app's preferences and screens as the app itself fills and starts them. */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {

    Application app;

    @Before
    public void resetStatics() {
        app = RuntimeEnvironment.getApplication();
        // AdManager keeps its state in statics, which outlive one test in Robolectric's sandbox.
        ReflectionHelpers.setStaticField(AdManager.class, "fbType", null);
        ReflectionHelpers.setStaticField(AdManager.class, "registeredActivity", null);
        ReflectionHelpers.setStaticField(AdManager.class, "requestCount", 0);
        // The inline executor runs AsyncTask work on the calling thread, so results are in place
        // once the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @After
    public void clearRemote() {
        // The database replacement holds one tree for the whole process.
        if (!cfg("suday").isEmpty()) {
            remote().setValue(null);
        }
    }

    SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE.
        return app.getSharedPreferences("population", 0);
    }

    String cfg(String key) {
        return prefs().getString(key, "");
    }

    long minimum() {
        // Only meaningful after launch(), which stores abhicandra.
        return Long.parseLong(cfg("abhicandra"));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    newcastle launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, newcastle.class);
        newcastle activity = Robolectric.buildActivity(newcastle.class, intent).setup().get();
        idle();
        return activity;
    }

    <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call takes one queued start off the shadow, so two calls return two different
        // screens.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    DatabaseReference remote() {
        return FirebaseDatabase.getInstance().getReference(cfg("suday") + cfg("subsystem"));
    }

    <T> T read(DatabaseReference reference, final Class<T> type) {
        final Object[] value = new Object[1];
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                // The listener fires during idle() below, and if it never fires or is cancelled,
                // null is returned.
                value[0] = snapshot.getValue(type);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return type.cast(value[0]);
    }

    /** The stored local copy of the config. */
    lomash local() {
        // A new object is parsed on each call, so edits to it change nothing until store() writes
        // them back.
        return new Gson().fromJson(cfg("aadi"), lomash.class);
    }

    /** Stores a config as the local copy, as a fetch would. */
    void store(lomash config) {
        // apply() updates the in-memory preferences at once, so the next launch reads the new
        // copy.
        prefs().edit().putString("aadi", new Gson().toJson(config)).apply();
    }

    /** An ad line for the network whose name the config stores under networkKey. */
    String line(long shown, long clicks, long reward, String networkKey, String unit) {
        // After shown, clicks and reward come showAfter 0, every 1st call and a roll limit of
        // 1000, so line(5, 5, 0, "keywords", "unit") gives "5,5,0,0,1,1000,<value under
        // keywords>,unit" and is due on every check.
        return shown + "," + clicks + "," + reward + ",0,1,1000," + cfg(networkKey) + "," + unit;
    }

    String today() {
        // java.sql.Date prints yyyy-mm-dd in the default time zone, so removing the dashes gives
        // yyyymmdd, the form used in the per-day counter keys.
        return new Date(System.currentTimeMillis()).toString().replace("-", "");
    }
}
