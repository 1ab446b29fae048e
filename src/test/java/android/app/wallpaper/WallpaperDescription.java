// Stand-in for an Android 16 class that Robolectric 4.18.1's WallpaperManager shadow names in its
// fields and signatures; SDK 35, on which the tests run, lacks it, and without it the shadow cannot
// load and setWallpaper fails under Robolectric. Only the member the shadow calls.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public final class WallpaperDescription {

    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
