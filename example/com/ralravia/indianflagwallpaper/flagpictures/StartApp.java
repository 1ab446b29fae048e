/*
 * Resolves whichever activity the package's manifest answers MAIN/LAUNCHER with, starts it under
 * Robolectric, drains the main looper, and prints the resulting view tree. Because the class comes
 * from the package manager rather than a fixed name, the same run follows any change of launcher
 * activity. print walks the content view depth-first and writes one indented line per view.
 */
package com.ralravia.indianflagwallpaper.flagpictures;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as the device's launcher would and prints what its screen
 * shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // resolveActivity yields null when nothing in the package answers this intent, and then
        // this line throws before any activity is built.
        ActivityInfo info = context.getPackageManager().resolveActivity(launch, 0).activityInfo;
        // The explicit class makes the intent the activity receives look like a real launch from
        // the home screen.
        launch.setClassName(info.packageName, info.name);
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch)
                .setup().get();
        // The preview decodes on a background thread and is shown from the main thread.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of 50 ms give about one second in total, and each idle runs whatever
            // was posted to the main looper during the sleep.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Launcher activity " + info.name + " shows:");
        print(activity.getWindow().findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            // The entry name has no package or type, so a view with id R.id.action prints as "
            // #action".
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof AdapterView) {
            line += " items: " + ((AdapterView<?>) view).getCount();
        }
        if (view instanceof ImageView) {
            line += ((ImageView) view).getDrawable() != null ? " (image)" : " (empty)";
        }
        System.out.println(line);
        // An AdapterView is reported by its item count alone and its child rows are not walked, so
        // a Gallery prints as one line.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
