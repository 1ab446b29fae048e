/*
 * Two edge cases outside the main flows: the last view in the more-apps list closes that screen,
 * and a countdown started without extras stays open.
 */
package com.ralravia.indianflagwallpaper.flagpictures;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class ScreensTest extends Harness {

    @Test
    public void moreAppsClosesFromTheViewThatCallsExits() {
        launch();
        sukumar more = Robolectric.setupActivity(sukumar.class);
        // The closing view is the last child two levels below mainLL's first child.
        ViewGroup list = (ViewGroup) ((ViewGroup) more.findViewById(R.id.mainLL)).getChildAt(0);
        list = (ViewGroup) list.getChildAt(0);
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void aCountdownWithoutExtrasNeverClosesItself() {
        launch();
        lifelong countdown = Robolectric.setupActivity(lifelong.class);
        // A full minute passes without a delay extra, and the screen still has not finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(countdown.isFinishing());
    }
}
