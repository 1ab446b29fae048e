/*
 * Shows a gallery of bundled images with a large preview and lets the user set the selected image
 * as wallpaper, save it to the Downloads area, or share it, while also driving ad loading from a
 * configuration. At start it copies key/value pairs from a bundled raw resource into the
 * "population" preferences and reads its many settings from there. It keeps a JSON config under
 * "aadi" with a version count under "minh". When a network and Play services are present, it
 * compares that count with an "evaluated" value in a Firebase node and either refetches the whole
 * node into preferences or applies the stored config directly. The applied config sets the
 * "boogie" and "mini" flags and preloads ads through AdManager; gallery scrolling and later
 * resumes can then show or reload an interstitial.
 */
package com.ralravia.indianflagwallpaper.flagpictures;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class newcastle extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * The bitmap currently shown in previewView. PreviewTask recycles it when a newer decode
     * replaces it, so nothing else should keep drawing from it after a new selection.
     */
    private Bitmap previewBitmap;

    /**
     * The preview decode in flight, if any. It is cleared when a decode lands, cancelled when
     * another item is selected, and cancelled in onDestroy.
     */
    private PreviewTask imageTask;

    private Gallery gallery;

    /**
     * Records which action to resume after a storage permission grant: 1 copies the selected image
     * to Downloads, 2 shares it.
     */
    int pendingAction;
    /**
     * Thumbnail resource ids for the gallery adapter, resolved from R.array.downloads; imageIds
     * below holds the full images from R.array.zshops. Both are indexed by gallery position, so
     * the two arrays are expected to line up.
     */
    private ArrayList<Integer> downloadIds;
    private ArrayList<Integer> imageIds;
    private ImageView previewView;

    /**
     * Not assigned in this class, so the request is made with the int default of 0.
     */
    int permissionRequestCode;
    /**
     * Returns true when the path already exists or mkdirs creates it. It logs and returns false
     * when neither happens.
     */
    public static boolean ensureDirectory(String str) {
        File file = new File(str);
        if (file.exists() || file.mkdirs()) {
            return true;
        }
        Log.e("stepped :: ", "subpart");
        return false;
    }

    /**
     * All reads and writes go to the "population" store. After each editor.apply the code fetches
     * prefs again before reading on.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String empty;
    String perez;
    String yashodhara;
    String comparedSetting;
    String cacheDirName;
    String premiums;

    String inclusion;

    String matthias;
    String maize;
    String settlement;
    String vivian;
    String effected;
    String bundled;
    String headphone;
    String nina;
    String benz;
    String ringer;
    String indra;
    String urlBase;
    String octet;
    String settlementRef;

    String lobby;
    String mihir;
    String premature;
    String mimeType;


    String dues;
    String inns;
    String customise;


    String nischal;

    FirebaseDatabase database;
    DatabaseReference evaluatedRef;

    String effluentKey;

    String halifax;

    String physiology;
    String jayendra;
    String resType;

    long minimum;
    long responseLimit;

    String shareTitle;
    int compressQuality;

    long resumeCount;
    long interstitialCount;
    int scrollCount = 0;
    /**
     * The local config version: the "minh" value, or minimum once defaults have been seeded.
     * remoteCount holds the "evaluated" value read from Firebase.
     */
    Long evaluatedCount;
    Long remoteCount;
    boolean loaded;
    String fileBaseName;

    /**
     * localState wraps the stored config. fetchedState holds the last full node read from
     * Firebase. The lomash fields hold the parsed stored config and the default draft built from
     * preferences.
     */
    viewing localState;
    viewing fetchedState;
    lomash localConfig;
    lomash storedConfig;
    lomash draftConfig;

    /**
     * A random value from 1 to compressQuality, fixed for this activity instance. applyRemoteRules
     * clears "boogie" when it exceeds khemprakash. Example: with a bound of 100 and khemprakash
     * 30, values 31 to 100 clear it, about 70% of launches.
     */
    long randomIndex;

    /**
     * When true, selecting an item still cancels a running decode but starts no new one.
     */
    boolean paused;

    /**
     * Every result is handed to AdManager; super is not called.
     */
    protected void onActivityResult(int i, int i2, Intent intent) {
        AdManager.onActivityResult(i, i2, intent);
    }

    /**
     * Streams the full image at gallery position i straight into the system wallpaper, then moves
     * on to the ministers screen through openMinistersFromWallpaper.
     */
    private void applyWallpaper(int i) {
        try {
            setWallpaper(getResources().openRawResource(imageIds.get(i).intValue()));
            // On IOException, neither the result nor the counters change.
            setResult(RESULT_OK);
            openMinistersFromWallpaper();
        } catch (IOException e) {
            Log.e("casper", e.getMessage());
        }
    }


    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // These counters start fresh for each activity instance. resumeCount decides in onResume
        // whether an interstitial is considered.
        resumeCount = 0;
        interstitialCount=0;
        prefs = getSharedPreferences("population", Context.MODE_PRIVATE);
        editor = prefs.edit();

        // This must run before the reads below, because their keys come from the raw resource.
        // Without it the numeric keys would be empty and Long.parseLong would throw
        // NumberFormatException.
        loadPreferencesFromRaw();

        empty = "";
        // perez is the fallback for the numeric keys parsed further down.
        perez = prefs.getString("perez", empty);

        yashodhara = prefs.getString("yashodhara", empty);
        comparedSetting = prefs.getString("leaks", empty);

        matthias = prefs.getString("matthias", empty);
        maize = prefs.getString("maize", empty);
        // Several fields are read from keys with other names, for example settlement from
        // "tongue", urlBase from "suday" and mimeType from "ritz".
        settlement = prefs.getString("tongue", empty);
        vivian = prefs.getString("vivian", empty);
        effected = prefs.getString("effected", empty);
        bundled = prefs.getString("bundled", empty);
        headphone = prefs.getString("headphone", empty);
        nina = prefs.getString("nina", empty);
        benz = prefs.getString("benz", empty);
        ringer = prefs.getString("ringer", empty);
        indra = prefs.getString("indra", empty);
        urlBase = prefs.getString("suday", empty);
        octet = prefs.getString("octet", empty);
        settlementRef = prefs.getString("smartphone", empty);

        lobby = prefs.getString("lobby", empty);
        mihir = prefs.getString("mihir", empty);
        premature = prefs.getString("premature", empty);
        mimeType = prefs.getString("ritz", empty);
        cacheDirName = prefs.getString("vested", empty);

        dues = prefs.getString("dues", empty);
        inclusion = prefs.getString("inclusion", empty);
        inns = prefs.getString("inns", empty);
        premiums = prefs.getString("premiums", empty);
        customise = prefs.getString("customise", empty);


        nischal = prefs.getString("nischal", empty);

        effluentKey = prefs.getString("epic", empty);

        halifax = prefs.getString("halifax", empty);

        physiology = prefs.getString("physiology", empty);

        yashodhara = prefs.getString("yashodhara", empty);

        jayendra = prefs.getString("jayendra", empty);
        resType = prefs.getString("dion", empty);

        shareTitle = prefs.getString("dhavalachandra", empty);

        // minimum and compressQuality both parse "abhicandra". compressQuality later bounds
        // Random.nextInt, which throws IllegalArgumentException unless it is positive. Example:
        // "50" gives random values 1 to 50.
        minimum = Long.parseLong(prefs.getString("abhicandra", perez));
        responseLimit = Long.parseLong(prefs.getString("responded", perez));

        compressQuality = Integer.parseInt(prefs.getString("abhicandra", perez));

        try {

            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            int versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        scrollCount = 0;
        // AdManager is initialised here, before applyRemoteRules or any other ad call in this
        // class.
        AdManager.init(this);

        randomIndex = new Random().nextInt(compressQuality) + 1;
        editor = prefs.edit();

        // This copies the "tongue" value into the "settlement" key, which onResume reads back.
        editor.putString("settlement", settlement);
        // "regimes" counts activity creations across launches; the three counters below restart at
        // zero each time.
        editor.putLong("regimes", prefs.getLong("regimes", 0L) + 1L);

        editor.putLong("ambarish", 0L);
        editor.putLong("showdown", 0L);
        editor.putLong("portuguese", 0L);

    // For each of eight placement strings this stores a fresh random value from 1 to
    // compressQuality under "techniques" followed by the placement string.
    long i =new Random().nextInt(compressQuality) + 1;
        editor.putLong("techniques" +matthias, i);

        i =new Random().nextInt(compressQuality) + 1;
        editor.putLong("techniques" + maize, i);
        i =new Random().nextInt(compressQuality) + 1;
        editor.putLong("techniques" +vivian, i);
        i =new Random().nextInt(compressQuality) + 1;
        editor.putLong("techniques" + effected, i);
        i =new Random().nextInt(compressQuality) + 1;
        editor.putLong("techniques" + headphone, i);
        i =new Random().nextInt(compressQuality) + 1;
        editor.putLong("techniques" + nina, i);
        i =new Random().nextInt(compressQuality) + 1;
        editor.putLong("techniques" +ringer, i);
        i =new Random().nextInt(compressQuality) + 1;
        editor.putLong("techniques" +indra, i);

        // "boogie" starts true each creation and gates every ad load and show below. "mini" starts
        // false; when it is true, setup errors are shown as toasts.
        editor.putBoolean("boogie", true);
        editor.putBoolean("mini", false);
        editor.putString("erie", prefs.getString("shelter", empty));
        editor.apply();

        // setupViews needs the refreshed preferences and must run before any ad rules, since the
        // adapter it installs reads "aadi" on every bound view.
        prefs = getSharedPreferences("population", Context.MODE_PRIVATE);
        setupViews();

        Gson theGson = new Gson();
        String json = prefs.getString("aadi", empty);
        localState = new viewing();

        evaluatedCount = Long.valueOf(0);
        // An empty "aadi" leaves evaluatedCount at 0, which sends control into the seeding branch
        // below.
        if (!json.equals(empty)) {
            localState.carpets = theGson.fromJson(json, lomash.class);
            evaluatedCount = Long.valueOf(prefs.getLong("minh", 0L));
            localState.evaluated = evaluatedCount.longValue();
        }

        // No stored configuration yet: seed it from the bundled defaults
        if (evaluatedCount.longValue() == 0) {
            saveDraftLocally();
            // saveDraftLocally wrote "minh" = minimum, so the in-memory version now matches what
            // is stored.
            evaluatedCount = Long.valueOf(minimum);
        }

        // With no network, the stored config is applied only when its version is at least minimum.
        // Right after seeding the two are equal, so it still applies.
        if (isNetworkAvailable()) {
            try {
                if (isPlayServicesAvailable(this)) {
                    remoteCount = null;

                    database = FirebaseDatabase.getInstance();
                    // The node path is urlBase followed by the "subsystem" preference. The
                    // single-value listener below reads that node's "evaluated" child once.
                    evaluatedRef = database.getReference(urlBase + prefs.getString("subsystem", empty)).child("evaluated");

                    loaded = false;
                    database.getReference(urlBase + prefs.getString("subsystem", empty)).child("evaluated").addListenerForSingleValueEvent(new ValueEventListener() {
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            loaded = true;
                            remoteCount = dataSnapshot.getValue(Long.class);

                            if (remoteCount == null) {
                                // An absent "evaluated" child means the node is empty. The
                                // defaults are written remotely and the remote version is treated
                                // as minimum.
                                pushDraftToRemote();

                                remoteCount = Long.valueOf(minimum);
                            }

                            // Equal versions mean the stored config is current. Any other value
                            // refetches the whole node, except 999, which keeps the local config
                            // when its version is at least minimum. Example: local 3 and remote 4
                            // leads to fetchRemoteState; local 3 and remote 999 with minimum 1
                            // applies at once.
                            if (remoteCount.longValue() == evaluatedCount.longValue()) {
                                applyRemoteRules();
                            } else {
                                boolean isMarkerValue = remoteCount.longValue() == 999L;
                                if (isMarkerValue && evaluatedCount.longValue() >= minimum) {
                                    applyRemoteRules();
                                } else {
                                    fetchRemoteState();
                                }

                            }
                        }


                        // If the read is cancelled, the stored config is still applied when its
                        // version is high enough. The error toast appears only when "mini" is set.
                        public void onCancelled(DatabaseError databaseError) {
                            loaded = true;

                            boolean showToasts = getSharedPreferences("population", Context.MODE_PRIVATE).getBoolean("mini", false);

                            if (showToasts) {
                                Toast.makeText(newcastle.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            if (evaluatedCount >= minimum) {
                                applyRemoteRules();
                            }
                        }
                    });


                } else {
                    // Play services are missing: the "above" toast is shown only in "mini" mode,
                    // then the same version check decides.
                    if (getSharedPreferences("population", Context.MODE_PRIVATE).getBoolean("mini", false)) {
                        Toast.makeText(this, "above", Toast.LENGTH_LONG).show();
                    }
                    if (evaluatedCount >= minimum) {
                        applyRemoteRules();
                    }
                }
            } catch (Exception e) {
                // Any exception thrown while setting up Firebase falls back to the stored config
                // under the same version rule.
                if (getSharedPreferences("population", Context.MODE_PRIVATE).getBoolean("mini", false)) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }


                if (evaluatedCount >= minimum) {
                    applyRemoteRules();
                }
            }
        } else if (evaluatedCount >= minimum) {
            applyRemoteRules();
        }
    }


    private void requestStoragePermissions() {
        // Whatever the user decides arrives in onRequestPermissionsResult, which looks at the
        // first entry, WRITE_EXTERNAL_STORAGE.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, this.permissionRequestCode);
    }

    /**
     * Builds the default config from bundled preference keys and writes it, wrapped with evaluated
     * = minimum, to the node root. setValue replaces whatever was stored at that path. A missing
     * or non-numeric value for any of the four numeric keys makes Long.parseLong throw.
     */
    private void pushDraftToRemote() {
        draftConfig = new lomash();

        // khemprakash is the threshold compared with randomIndex. tool and untitled are the scroll
        // thresholds ImageAdapter uses for interstitial checks.
        draftConfig.khemprakash = Long.parseLong(prefs.getString("asphalt", empty));
        draftConfig.saatvik = 0L;
        draftConfig.tool = Long.parseLong(prefs.getString("successes", empty));
        draftConfig.untitled = Long.parseLong(prefs.getString("copyrights", empty));
        draftConfig.bracket = Long.parseLong(prefs.getString("grant", empty));

        draftConfig.mover = prefs.getString("hammond", empty);

        draftConfig.katrina = prefs.getString("funeral", empty);
        draftConfig.analyst = prefs.getString("streak", empty);

        // awful is compared with lobby in applyRemoteRules. The fort fields are ad entries that
        // start empty in the defaults.
        draftConfig.awful = mihir;
        draftConfig.fort11 = empty;
        draftConfig.fort12 = empty;
        draftConfig.fort21 = empty;
        draftConfig.fort22 = empty;
        draftConfig.fort31 = empty;
        draftConfig.fort32 = empty;
        draftConfig.fort41 = empty;
        draftConfig.fort42 = empty;

        viewing stateToPush = new viewing();
        stateToPush.evaluated = minimum;
        stateToPush.carpets = draftConfig;
        database.getReference(urlBase + prefs.getString("subsystem", empty)).setValue(stateToPush);
    }

    /**
     * Builds the same defaults as pushDraftToRemote, but stores them locally as Gson JSON under
     * "aadi" with "minh" = minimum. The two builders need to stay in step so local and remote
     * defaults agree.
     */
    private void saveDraftLocally() {
        draftConfig = new lomash();

        draftConfig.khemprakash = Long.parseLong(prefs.getString("asphalt", empty));
        draftConfig.saatvik = 0L;
        draftConfig.tool = Long.parseLong(prefs.getString("successes", empty));
        draftConfig.untitled = Long.parseLong(prefs.getString("copyrights", empty));
        draftConfig.bracket = Long.parseLong(prefs.getString("grant", empty));

        draftConfig.mover = prefs.getString("hammond", empty);

        draftConfig.katrina = prefs.getString("funeral", empty);
        draftConfig.analyst = prefs.getString("streak", empty);

        draftConfig.awful = mihir;
        draftConfig.fort11 = empty;
        draftConfig.fort12 = empty;
        draftConfig.fort21 = empty;
        draftConfig.fort22 = empty;
        draftConfig.fort31 = empty;
        draftConfig.fort32 = empty;
        draftConfig.fort41 = empty;
        draftConfig.fort42 = empty;

        String json = new Gson().toJson(draftConfig);
        editor.putLong("minh", minimum);
        editor.putString("aadi", json);
        editor.apply();
        prefs = getSharedPreferences("population", Context.MODE_PRIVATE);
    }

    /**
     * Reads the whole node as a viewing. If the node exists, its config and version replace "aadi"
     * and "minh" before the rules are applied. An absent node changes nothing, and a cancelled
     * read always shows the "livecam" toast, whatever "mini" says.
     */
    private void fetchRemoteState() {
        database.getReference(urlBase + prefs.getString("subsystem", empty)).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot dataSnapshot) {
                fetchedState = null;
                fetchedState = dataSnapshot.getValue(viewing.class);

                if (fetchedState != null) {
                    editor = prefs.edit();
                    String json = new Gson().toJson(fetchedState.carpets);
                    editor.putString("aadi", json);
                    editor.putLong("minh", fetchedState.evaluated);
                    editor.apply();
                    prefs = getSharedPreferences("population", Context.MODE_PRIVATE);
                    applyRemoteRules();
                }
            }


            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(newcastle.this, "livecam", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Parses the stored config afresh each time, so it sees whatever fetchRemoteState or
     * saveDraftLocally last wrote.
     */
    private void applyRemoteRules() {
        storedConfig = new Gson().fromJson(prefs.getString("aadi", empty), lomash.class);
        // Example: randomIndex 40 with khemprakash 25 turns "boogie" off. Every later ad gate in
        // this instance then fails, because each one requires "boogie".
        if (randomIndex > storedConfig.khemprakash) {
            editor.putBoolean("boogie", false);
            editor.apply();
            prefs = getSharedPreferences("population", Context.MODE_PRIVATE);
        }

        // When awful matches lobby, only "mini" mode is switched on and no ad is loaded. Otherwise
        // the fort21 and fort22 entries drive the ad loads below.
        if (storedConfig.awful.equals(lobby)) {
            editor.putBoolean("mini", true);
            editor.apply();
            prefs = getSharedPreferences("population", Context.MODE_PRIVATE);
        } else {
            // The null fields are replaced before the AdConfigEntry constructor sees them.
            if (storedConfig.fort21 == null) {
                storedConfig.fort21 = empty;
            }
            final AdConfigEntry immediate = new AdConfigEntry(storedConfig.fort21);
            // The fort21 entry, for placement vivian, is loaded only while today's shown and click
            // counts are under its limits, "thesaurus" is below 1, "boogie" is on and shouldShowAd
            // agrees.
            if (AdManager.getTodayCount(this, vivian) < immediate.shownLimit) {
                if (AdManager.getTodayClickCount(this, vivian) < immediate.clickLimit && prefs.getLong("thesaurus", 0L) < 1L && prefs.getBoolean("boogie", false) && AdManager.shouldShowAd(this, vivian, immediate.showAfter, immediate.showEveryNth, immediate.rollLimit)) {
                    AdManager.setAdType(immediate.network);
                    AdManager.loadAd(immediate.unitId, this, immediate.rewardAmount, vivian);
                }
            }
            if (storedConfig.fort22 == null) {
                storedConfig.fort22 = empty;
            }
            final AdConfigEntry interstitial = new AdConfigEntry(storedConfig.fort22);
            // The code after these returns runs only when getTodayCount is below shownLimit,
            // getTodayClickCount is below clickLimit, "thesaurus" is below 1 and "boogie" is still
            // true.
            if (AdManager.getTodayCount(this, effected) >= interstitial.shownLimit) {
                return;
            }
            if (AdManager.getTodayClickCount(this, effected) >= interstitial.clickLimit || prefs.getLong("thesaurus", 0L) >= 1L || !prefs.getBoolean("boogie", false)) {
                return;
            }
            // The network from the entry is set first, then the fort22 unit is preloaded for
            // placement effected. It is shown later by checkInterstitial.
            AdManager.setAdType(interstitial.network);

            AdManager.loadPreloadedAd(interstitial.unitId, this, effected);
        }
    }

    public boolean hasStoragePermission() {
        // Only the write permission is checked; the read permission is not consulted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * This uses the same gates as the second block of applyRemoteRules, then additionally needs
     * shouldShowAd and isAdReady to pass.
     */
    private void checkInterstitial() {
        // The config is re-read so scroll-triggered checks use the latest stored values.
        storedConfig = new Gson().fromJson(prefs.getString("aadi", empty), lomash.class);
        if (storedConfig.fort22 == null) {
            storedConfig.fort22 = empty;
        }
        final AdConfigEntry interstitial = new AdConfigEntry(storedConfig.fort22);
        if (AdManager.getTodayCount(this, effected) >= interstitial.shownLimit) {
            return;
        }
        if (AdManager.getTodayClickCount(this, effected) >= interstitial.clickLimit || prefs.getLong("thesaurus", 0L) >= 1L || !prefs.getBoolean("boogie", false)) {
            return;
        }
        // Showing needs both shouldShowAd and a ready ad. If either fails nothing is shown, yet
        // the adapter still resets its scroll counter.
        if (AdManager.shouldShowAd(this, effected, interstitial.showAfter, interstitial.showEveryNth, interstitial.rollLimit)) {
            if (AdManager.isAdReady(this)) {
                AdManager.showAd(this, interstitial.rewardAmount, effected);
            }
        }
    }

    // Decodes the selected image off the main thread and shows it in the preview
    class PreviewTask extends AsyncTask<Integer, Void, Bitmap> {
        newcastle activity;
        /**
         * The options are kept on the task so cancelDecode can signal a decode that is already
         * running inside BitmapFactory.
         */
        BitmapFactory.Options decodeOptions;

        PreviewTask(newcastle activity) {
            this.activity = activity;
            decodeOptions = new BitmapFactory.Options();
            // Decodes at full 32-bit colour without dithering.
            decodeOptions.inDither = false;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }


        void cancelDecode() {
            // requestCancelDecode asks the running decode to stop early. cancel(true) also marks
            // the task cancelled, so onPostExecute discards any bitmap that still arrives.
            decodeOptions.requestCancelDecode();
            super.cancel(true);
        }

        /**
         * numArr[0] is the gallery position, used as an index into imageIds. If decoding runs out
         * of memory the result is null, and onPostExecute then does nothing.
         */
        protected Bitmap doInBackground(Integer... numArr) {
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(activity.getResources(), activity.imageIds.get(numArr[0].intValue()).intValue(), decodeOptions);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            // A task that was cancelled, or whose decode was asked to stop, recycles its own
            // bitmap instead of showing it.
            if (!isCancelled() && !decodeOptions.mCancel) {
                // The old preview is recycled here, so only one full-size bitmap is kept per
                // activity.
                if (activity.previewBitmap != null) {
                    activity.previewBitmap.recycle();
                }
                ImageView view = activity.previewView;
                view.setImageBitmap(bitmap);
                setPreviewBitmap(activity, bitmap);
                Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                view.postInvalidate();
                // Clearing the field tells onItemSelected that no decode is pending.
                setImageTask(activity, null);
                return;
            }
            bitmap.recycle();
        }
    }

    /**
     * PreviewTask uses this to store the bitmap it has just shown into the activity field.
     */
    static void setPreviewBitmap(newcastle activity, Bitmap bitmap) {
        activity.previewBitmap = bitmap;
    }

    /**
     * PreviewTask passes null here once its decode has landed.
     */
    static void setImageTask(newcastle activity, newcastle.PreviewTask task) {
        activity.imageTask = task;
    }

    /**
     * Resolves each name in the two string arrays to a resource id of type resType. Names that
     * resolve to 0 are skipped, so a list index matches its array index only when every name
     * before it resolved.
     */
    private void loadResourceIds(Resources resources, String packageName, int zshopsRes, int downloadsRes) {
        String[] zshopsNames = resources.getStringArray(zshopsRes);
        for (String name : zshopsNames) {
            int resId = resources.getIdentifier(name, resType, packageName);
            if (resId != 0) {
                imageIds.add(Integer.valueOf(resId));
            }
        }
        String[] downloadsNames = resources.getStringArray(downloadsRes);
        for (String name : downloadsNames) {
            int resId = resources.getIdentifier(name, resType, packageName);
            if (resId != 0) {
                downloadIds.add(Integer.valueOf(resId));
            }
        }
    }

    private void initResources() {
        // 24 is only an initial capacity; the lists grow to fit every resolved name.
        downloadIds = new ArrayList<>(24);
        imageIds = new ArrayList<>(24);
        Resources resources = getResources();
        String packageName = getApplication().getPackageName();
        loadResourceIds(resources, packageName, R.array.zshops, R.array.downloads);
    }

    /**
     * Sets "closures" from "yukon" for the next screen. It bumps "ambarish", which restarts each
     * creation, and "lastly", which accumulates across launches, then opens ministers.
     */
    public void openMinistersFromWallpaper() {
        editor = prefs.edit();
        editor.putString("closures", prefs.getString("yukon", empty));
        editor.putLong("ambarish", prefs.getLong("ambarish", 0L) + 1L);
        editor.putLong("lastly", prefs.getLong("lastly", 0L) + 1L);
        editor.apply();
        prefs = getSharedPreferences("population", Context.MODE_PRIVATE);
        startActivity(new Intent(this, ministers.class));
    }

    public void openMinistersFromDownload() {
        editor = prefs.edit();
        // "closures" concatenates two preferences with inclusion, fileBaseName, dues and nischal.
        // fileBaseName has to be set by copyToDownloads or saveToDownloads beforehand, which is
        // why onClick calls them first.
        editor.putString("closures", prefs.getString("turbo", empty) + prefs.getString("hourly", empty) + inclusion + fileBaseName + dues + nischal);
        editor.putLong("showdown", prefs.getLong("showdown", 0L) + 1L);
        editor.putLong("gown", prefs.getLong("gown", 0L) + 1L);
        editor.apply();
        prefs = getSharedPreferences("population", Context.MODE_PRIVATE);
        startActivity(new Intent(this, ministers.class));
    }

    /**
     * centro sets the wallpaper, hunting shares the image and prajit saves it to Downloads, always
     * for the item currently selected in the gallery.
     */
    public void onClick(View view) {
        int id = view.getId();
        // Up to SDK 28 a download takes the legacy file path, which from SDK 23 needs a runtime
        // grant. pendingAction records which action to resume once it arrives.
        if (id != R.id.centro) {
            if (id != R.id.hunting) {
                if (id == R.id.prajit) {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        if (hasStoragePermission()) {
                            copyToDownloads(gallery.getSelectedItemPosition());
                            openMinistersFromDownload();
                        } else {
                            pendingAction = 1;
                            requestStoragePermissions();
                        }
                    } else {
                        // Above SDK 28 the image is saved through MediaStore, which needs no
                        // storage permission.
                        saveToDownloads(gallery.getSelectedItemPosition());
                        openMinistersFromDownload();
                    }
                }
            } else {
                // Sharing needs a runtime grant only from SDK 23 to 28. Below 23 permissions are
                // granted at install, and above 28 the cache file needs none.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (hasStoragePermission()) {
                        shareImage(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermissions();
                    }
                } else {
                    shareImage(gallery.getSelectedItemPosition());
                }
            }
        } else {
            applyWallpaper(gallery.getSelectedItemPosition());
        }
    }

    /**
     * Decodes the full image, inserts a MediaStore row under Downloads in the folder named by
     * R.string.those, and writes the bitmap there as JPEG at quality 100. RELATIVE_PATH and
     * VOLUME_EXTERNAL_PRIMARY are SDK 29 APIs, and onClick reaches this method only above SDK 28.
     * If the insert returns null, no file is written.
     */
    private void saveToDownloads(int i) {
        InputStream inputStream = getResources().openRawResource(imageIds.get(i).intValue());
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The display name comes from the zshops entry at the same index as the image.
        fileBaseName = getResources().getStringArray(R.array.zshops)[i];
        String relativeLocation = Environment.DIRECTORY_DOWNLOADS + File.separator + getString(R.string.those);
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.TITLE, fileBaseName + dues + nischal);
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileBaseName + dues + nischal);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);
        Uri insert = getContentResolver().insert(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);
        if (insert != null) {
            try {
                OutputStream outputStream = getContentResolver().openOutputStream(insert);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.i("exception", e.getMessage());
            } catch (IOException e2) {
                e2.printStackTrace();
                Log.i("exception", e2.getMessage());
            }
        }
    }

    /**
     * Writes the image as PNG into a subfolder of the app cache, then sends it through a chooser
     * titled shareTitle, using a FileProvider URI whose authority is the package name. PNG is
     * lossless, so compressQuality does not change the output.
     */
    private void shareImage(int i) {
        InputStream inputStream = getResources().openRawResource(imageIds.get(i).intValue());
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            inputStream.close();
            File imageDir = new File(getCacheDir(), cacheDirName);
            imageDir.mkdirs();
            // This path is built by string concatenation, while the lookup below joins the folder
            // and name as File parts. Both name the same file only when premiums supplies the
            // separator.
            FileOutputStream outputStream = new FileOutputStream(imageDir + premiums + mimeType + dues + customise);
            bitmap.compress(Bitmap.CompressFormat.PNG, compressQuality, outputStream);
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File imageDir2 = new File(getCacheDir(), cacheDirName);
        Uri uri = FileProvider.getUriForFile(this, "com.ralravia.indianflagwallpaper.flagpictures", new File(imageDir2, mimeType + dues + customise));
        if (uri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // This lets the receiving app read the cache file.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(uri, getContentResolver().getType(uri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, shareTitle));
        }
    }

    protected void onDestroy() {
        // The ad is torn down first. An unfinished preview decode is then cancelled so it cannot
        // touch the finished activity's views.
        AdManager.destroyAd(this);
        super.onDestroy();
        PreviewTask task = this.imageTask;
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            this.imageTask.cancel(true);
            this.imageTask = null;
        }
    }

    public void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        PreviewTask task = imageTask;
        // Cancelling the previous decode first means that after fast selection changes only the
        // newest decode reaches the preview.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            imageTask.cancelDecode();
        }
        if (!this.paused) {
            imageTask = (PreviewTask) new PreviewTask(this).execute(new Integer[]{position});
        }
    }


    protected void onResume() {
        super.onResume();
        prefs = getSharedPreferences("population", Context.MODE_PRIVATE);
        // The first resume, right after onCreate, makes this 1.
        resumeCount =resumeCount+ 1;
        prefs.getString("settlement", empty).equals(comparedSetting);

        // The first resume belongs to onCreate; any later resume may show an interstitial
        if (resumeCount > 1) {
            boolean display = false;
            if (resumeCount == 2) {
                display = true;
            }
            if (resumeCount > 2) {
                display = true;
            }
            if (display) {
                // The fort22 entry is applied under the same count, click, "thesaurus" and
                // "boogie" gates as in applyRemoteRules.
                if (storedConfig.fort22 == null) {
                    storedConfig.fort22 = empty;
                }
                final AdConfigEntry interstitial = new AdConfigEntry(storedConfig.fort22);
                if (AdManager.getTodayCount(this, effected) < interstitial.shownLimit) {
                    if (AdManager.getTodayClickCount(this, effected) < interstitial.clickLimit && prefs.getLong("thesaurus", 0L) < 1L && prefs.getBoolean("boogie", false)) {
                        // A ready ad for another placement is destroyed and replaced by the fort22
                        // unit. A ready one for effected is kept, and when none is ready the unit
                        // is preloaded.
                        if (AdManager.isAdReady(this)) {
                            if (!AdManager.lastPlacement.equals(effected)) {
                                AdManager.destroyAd(this);
                                AdManager.setAdType(interstitial.network);
                                AdManager.loadPreloadedAd(interstitial.unitId, this, effected);
                            }
                        } else {
                            AdManager.setAdType(interstitial.network);
                            AdManager.loadPreloadedAd(interstitial.unitId, this, effected);
                        }
                    }
                }
            }
            if (!display) {
                finish();
            }
        }
    }

    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE in the request. The
        // request code is not checked, and pendingAction keeps its value after use.
        if (iArr.length > 0 && iArr[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                copyToDownloads(gallery.getSelectedItemPosition());
                openMinistersFromDownload();
            }
            if (pendingAction == 2) {
                shareImage(gallery.getSelectedItemPosition());
            }
        }
    }

    public void onNothingSelected(AdapterView adapterView) {
    }


    private void copyToDownloads(int i) {
        InputStream inputStream = getResources().openRawResource(imageIds.get(i).intValue());
        BitmapFactory.decodeStream(inputStream);
        // fileBaseName is taken from zshops at the selected index and is reused both for the file
        // name and to look the raw resource up again by name.
        fileBaseName = getResources().getStringArray(R.array.zshops)[i];
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The target path is formed by plain concatenation after the public Downloads folder, so
        // premiums is expected to begin with a separator.
        File outputFile = new File(downloadDir.getAbsolutePath() + premiums + prefs.getString("hourly", empty) + inclusion + fileBaseName + dues + nischal);
        int resId = getResources().getIdentifier(fileBaseName, resType, getPackageName());
        InputStream rawStream = getResources().openRawResource(resId);
        try {
            inputStream.close();
            // The raw bytes are copied unchanged, not re-encoded, and the new file is then
            // registered with MediaStore.
            copyStream(rawStream, outputFile);
            insertImageRecord(outputFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * This replaces an existing file at the path. A read of 0 is treated as the end, like -1. On
     * an exception the streams stay open.
     */
    public void copyStream(InputStream inputStream, File outputFile) throws IOException {
        // Parent folders are created if needed. createNewFile does nothing when the file exists,
        // and FileOutputStream then truncates it.
        outputFile.getParentFile().mkdirs();
        outputFile.createNewFile();
        FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
        // The copy moves 1 KB at a time until read returns 0 or -1.
        byte[] buffer = new byte[1024];
        while (true) {
            int length = inputStream.read(buffer);
            if (length > 0) {
                fileOutputStream.write(buffer, 0, length);
            } else {
                inputStream.close();
                fileOutputStream.close();
                return;
            }
        }
    }

    private void insertImageRecord(File imageFile) {
        ContentValues values = new ContentValues();
        values.put(inclusion + effluentKey, imageFile.getAbsolutePath());
        values.put(physiology, mimeType + "/*");
        values.put(halifax, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public boolean isPlayServicesAvailable(Context context) {
        // Only SUCCESS counts as available; every other status, such as an update being required,
        // returns false.
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (status == ConnectionResult.SUCCESS) {
            return true;
        }
        return false;
    }

    /**
     * Feeds the gallery with thumbnails and uses view binding as a scroll counter that triggers
     * interstitial checks.
     */
    private class ImageAdapter extends BaseAdapter {
        newcastle activity;
        private LayoutInflater inflater;

        ImageAdapter(newcastle activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            // The count comes from the thumbnail list, so positions past the end of imageIds are
            // possible when the two lists differ in length.
            return activity.downloadIds.size();
        }

        public Object getItem(int i) {
            return Integer.valueOf(i);
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            // scrollCount counts views bound, not scroll distance, and is the same field the
            // activity resets.
            scrollCount++;
            ImageView imageView;
            if (view == null) {
                imageView = (ImageView) inflater.inflate(R.layout.lantern, viewGroup, false);
            } else {
                imageView = (ImageView) view;
            }
            storedConfig = new Gson().fromJson(prefs.getString("aadi", empty), lomash.class);
            if (storedConfig != null) {
                // The first check comes once scrollCount - 5 exceeds tool, and later checks once
                // scrollCount exceeds untitled. Example: tool 20 triggers on the 26th bound view;
                // with untitled 10, the next check comes on the 11th view after that reset.
                if (interstitialCount == 0) {
                    if (activity.scrollCount - 5 > storedConfig.tool) {
                        activity.checkInterstitial();
                        activity.scrollCount = 0;
                        interstitialCount +=1;

                    }
                } else if (activity.scrollCount > storedConfig.untitled) {
                    activity.checkInterstitial();
                    activity.scrollCount = 0;
                    interstitialCount +=1;

                }
            }
            // The thumbnail id at this position is set on the reused or newly inflated view.
            int id = activity.downloadIds.get(i);
            imageView.setImageResource(id);
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                drawable.setDither(true);
            } else {
                // A missing drawable is only logged; the view is still returned.
                Log.e("firefly", String.format("orbital", new Object[]{Integer.valueOf(id), Integer.valueOf(i)}));
            }
            return imageView;
        }
    }

    // Reverses xorEncode: hex pairs XORed with the repeated key
    private static String decode(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        String str3 = str2;
        // The key is doubled until it has at least one character for each hex pair of input.
        while (str3.length() < str.length() / 2) {
            str3 = str3 + str3;
        }
        // Each two hex digits become one character XORed with the key character at the same pair
        // index. An odd-length input makes the final substring throw.
        for (int i = 0; i < str.length(); i += 2) {
            sb.append(Character.toString((char) (Integer.parseInt(str.substring(i, i + 2), 16) ^ str3.charAt(i / 2))));
        }
        return sb.toString();
    }

    // XORs each char with the repeated key and writes it as two hex digits
    private static String xorEncode(String str, String str2) {
        String hexString;
        String str3 = "";
        String str4 = str2;
        // The key is doubled until it is at least as long as the input.
        while (str4.length() < str.length()) {
            str4 = str4 + str4;
        }
        for (int i = 0; i < str.length(); i++) {
            String hexString2 = Integer.toHexString(Integer.valueOf(str.charAt(i)).intValue() ^ Integer.valueOf(str4.charAt(i)).intValue());
            // Codes up to 0xFF are padded to exactly two digits, the width decode reads. Example:
            // 'A' (0x41) XOR 'a' (0x61) gives 0x20, written as "20".
            if (hexString2.length() < 2) {
                hexString2 = "0" + hexString2;
            }
            if (i == 0) {
                hexString = hexString2;
            } else {
                hexString = str3 + hexString2;
            }
            str3 = hexString;
        }
        return str3;
    }

    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // True only when there is an active network that reports connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // Decodes the bundled raw config and stores each "key" "value" line into preferences
    private String loadPreferencesFromRaw() {
        BufferedReader br = null;
        try {
            InputStream is = getResources().openRawResource(R.raw.villa);
            br = new BufferedReader(new InputStreamReader(is));
            // The buffer is sized by available() and filled with a single read call.
            char[] text = new char[is.available()];
            br.read(text);
            br.close();
            // The key passed to decode is itself produced by xorEncode from two fixed strings.
            String s = decode(new String(text), xorEncode("com.ralravia.indianflagwallpaper.flagpicturesgoogle", "serutcipgalf.repapllawgalfnaidni.repapllawaidni.moc"));
            editor = prefs.edit();
            for (String line : s.split("\n")) {
                // A line such as "k" "v" splits on quotes into "", k, a space and v. Index 1 is
                // the key and index 3 the value; lines with fewer than four parts are skipped.
                String[] valueSplit = line.split("\"");
                if (valueSplit.length > 3) {
                    String valueKey = valueSplit[1];
                    String value = valueSplit[3];
                    editor.putString(valueKey, value);
                }
            }
            editor.apply();
            prefs = getSharedPreferences("population", Context.MODE_PRIVATE);
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e3) {
                    Log.e("ContentValues", e3.getMessage());
                }
            }
        }
        // The return value is always the empty string, whether or not loading succeeded.
        return "";
    }

    private void setupViews() {
        scrollCount = 0;
        setContentView(R.layout.royals);
        // initResources must fill both id lists before the adapter is set, because getCount reads
        // downloadIds.
        initResources();
        setContentView(R.layout.royals);
        gallery = (Gallery) findViewById(R.id.action);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // No selection callbacks fire during a fling, so a preview decode starts only once the
        // gallery settles.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.centro).setOnClickListener(this);
        findViewById(R.id.prajit).setOnClickListener(this);
        findViewById(R.id.hunting).setOnClickListener(this);
        // previewView is the target of PreviewTask results.
        previewView = (ImageView) findViewById(R.id.date);
    }

}
