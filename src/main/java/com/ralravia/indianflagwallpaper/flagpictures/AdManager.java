/*
 * Picks one of three ad networks (AdMob, Facebook Audience Network or Unity Ads) by matching
 * adType against network names stored in the "population" preferences. It loads interstitials into
 * either an immediate slot or a preloaded slot, and it keeps per-day shown and click counters in
 * those same preferences. All state is static and shared, so init must run before any counter or
 * load method, and setAdType must run before any method chooses a branch. loadPreloadedAd only
 * fills the cached slot: isAdReady reports on that slot and showAd displays it later. When the
 * reward amount is non-zero, showAd and showRewardedAd first start lifelong for a result, and
 * onActivityResult then calls showLoadedAd, which uses isRewardFlow to choose the slot. The load
 * and show methods catch their own exceptions, which surface as a toast only when the "mini"
 * preference is true.
 */
package com.ralravia.indianflagwallpaper.flagpictures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdManager {

    /**
     * admobType, fbType and unityType are the network names read in init. adType is compared
     * against them in the order AdMob, Facebook, Unity, so if two stored names are equal, the
     * earlier branch always wins.
     */
    private static String admobType;
    private static Context appContext;
    private static Activity currentActivity;
    private static String fbType;
    private static String unityType;
    /**
     * Set only by setAdType and always lowercase. It stays null until then: the load, readiness
     * and show methods catch the resulting NullPointerException, and destroyAd checks for null and
     * does nothing.
     */
    private static String adType;
    /**
     * Set by init. It is the fallback for every preference string read here, and it replaces
     * dateSeparator when the daily keys are built.
     */
    private static String defaultValue;
    private static String defaultRequestCode;
    public static String placement;

    /**
     * Slug of the latest loadAd call. Click and Unity finish callbacks read it when they fire, not
     * when their ad was requested. eventKeyAlt plays the same role for loadPreloadedAd.
     */
    public static String eventKey;
    public static String eventKeyAlt;

    /**
     * showRewardedAd sets this to true and showAd sets it to false. showLoadedAd reads it to pick
     * the immediate slot (true) or the preloaded slot (false), so whichever of those two ran last
     * decides which ad onActivityResult shows.
     */
    private static boolean isRewardFlow;
    /**
     * Parsed once in init. It is used both to start lifelong and to recognise lifelong's result in
     * onActivityResult.
     */
    private static int requestCode;
    /**
     * Activity of the latest loadAd or loadPreloadedAd call. isAdReady and showAd compare class
     * names against it, showRewardedAd starts lifelong from it, and Unity ads are shown on it.
     */
    private static Activity registeredActivity;
    private static Context registeredContext;
    /**
     * fbInterstitial and adMobInterstitial form the immediate slot that loadAd fills. The two
     * Cached fields below form the preloaded slot that loadPreloadedAd fills. Each new load
     * replaces that slot's object.
     */
    private static com.facebook.ads.InterstitialAd fbInterstitial;
    private static InterstitialAd adMobInterstitial;
    private static AdRequest adRequest;
    /**
     * Almost every method reassigns this to the "population" file. Callbacks and showLoadedAd read
     * whichever instance was stored last, so showLoadedAd needs an earlier call to have set it.
     */
    private static SharedPreferences prefs;
    /**
     * Set to "-" in init and removed from java.sql.Date's yyyy-mm-dd text. Every daily key
     * therefore ends in an eight-digit local date followed by the slug. Before init it is null,
     * and String.replace throws NullPointerException.
     */
    private static String dateSeparator;
    private static com.facebook.ads.InterstitialAd fbCachedInterstitial;
    public static InterstitialAd adMobCachedInterstitial;
    public static String lastPlacement;
    /**
     * Immediate-slot Unity ids, split from loadAd's unit id; the Cached pair comes from
     * loadPreloadedAd. Each load empties its pair before splitting.
     */
    public static String unityGameId = "";
    public static String unityPlacement = "";
    public static String unityGameIdCached = "";
    public static String unityPlacementCached = "";
    private static String errorSuffix;
    /**
     * Raised by each loadAd and loadPreloadedAd attempt, even one that later fails. isAdReady
     * reports false while it is 0.
     */
    private static int requestCount;

    /**
     * Only this value is lowercased; the names read in init are compared exactly as stored, so a
     * stored name with capitals never matches. A null argument throws NullPointerException.
     */
    public static void setAdType(String priorityType) {
        adType = priorityType.toLowerCase();
    }

    /**
     * The body runs only while fbType is null. getString with a non-null default never returns
     * null, so after one complete run, later calls change nothing, even from another activity.
     */
    public static void init(Activity activity) {
        if (fbType == null) {
            prefs = activity.getSharedPreferences("population", Context.MODE_PRIVATE);
            appContext = activity.getApplicationContext();
            requestCount = 0;
            defaultValue = "";
            errorSuffix = prefs.getString("premature", defaultValue);
            defaultRequestCode = prefs.getString("perez", defaultValue);
            fbType = prefs.getString("keywords", defaultValue);
            admobType = prefs.getString("completing", defaultValue);
            unityType = prefs.getString("archive", defaultValue);
            // Uses the "conducted" string, falling back to the "perez" string. Integer.parseInt
            // throws NumberFormatException unless the chosen text is a decimal int, and that
            // exception leaves init uncaught.
            requestCode = Integer.parseInt(prefs.getString("conducted", defaultRequestCode));
            dateSeparator = "-";
        }
    }

    /**
     * Returns today's shown count for slug: the counter that showAd and showRewardedAd raise under
     * "harinaksh" plus the date plus the slug. Date.toString uses the local time zone, so the key
     * changes at local midnight and the count then starts again at 0.
     */
    public static long getTodayCount(Activity activity, String slug) {
        String key = "harinaksh";

        Date date = new Date(System.currentTimeMillis());
        String dateString = date.toString();
        dateString = dateString.replace(dateSeparator, defaultValue);
        key = key + dateString;
        key = key + slug;

        prefs = activity.getSharedPreferences("population", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Same key scheme under "explored". Those counters are raised by the click and Unity finish
     * callbacks in loadAd and loadPreloadedAd.
     */
    public static long getTodayClickCount(Activity activity, String slug) {
        String key = "explored";

        Date date = new Date(System.currentTimeMillis());
        String dateString = date.toString();
        dateString = dateString.replace(dateSeparator, defaultValue);
        key = key + dateString;
        key = key + slug;

        prefs = activity.getSharedPreferences("population", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Worked example with showAfter 2 and showEveryNth 3: calls 1 and 2 fail x > showAfter. Call 3
     * gives a = 0 and passes; calls 4 and 5 give a = 1 and 2 and fail; call 6 gives a = 3 and
     * passes. Ads are therefore due on calls 3, 6, 9 and so on, provided launchRoll is below
     * rollLimit. A null Long argument throws NullPointerException on unboxing.
     */
    public static Boolean shouldShowAd(Activity activity, String slug, Long showAfter, Long showEveryNth, Long rollLimit) {

        // Counts every call per slug; an ad is due after the first showAfter calls, then every showEveryNth call
        prefs = activity.getSharedPreferences("population", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String key = "dheeman" + slug;
        // The new count is stored before the decision, so declined calls still move the sequence
        // forward.
        Long x = prefs.getLong(key, 0) + 1;
        editor.putLong(key, x);
        editor.apply();

        prefs = activity.getSharedPreferences("population", Context.MODE_PRIVATE);
        // This is the per-launch roll that newcastle.onCreate stores under "techniques" + slug; the
        // daily click limit is checked by the callers through getTodayClickCount.
        Long launchRoll = prefs.getLong("techniques" + slug, 0);
        // a counts calls since the first due one. A showEveryNth of 0, as an unparsed
        // AdConfigEntry carries, makes a % showEveryNth throw ArithmeticException, but only once x
        // passes showAfter, because && skips the modulo before then.
        Long a = x - showAfter - 1;

        if (x > showAfter && a % showEveryNth == 0 && launchRoll < rollLimit)
            return true;
        else
            return false;
    }

    /**
     * Loads into the immediate slot and shows when loading finishes. AdMob goes through
     * showRewardedAd, which also counts a shown ad. Facebook calls show() directly. Unity shows
     * once its placement is ready. Any exception is caught and only surfaced as a toast when
     * "mini" is true.
     */
    public static void loadAd(String unitId, Activity activity, Long rewardAmount, String slug) {
        // Set before the try so that the catch block and the listeners below can read "mini".
        prefs = activity.getSharedPreferences("population", Context.MODE_PRIVATE);
        try {
            // These statics are overwritten on every call. A still-pending callback from an
            // earlier load therefore reports to the newest activity and eventKey.
            registeredActivity = activity;
            registeredContext = activity;
            eventKey = slug;
            lastPlacement = slug;
            requestCount += 1;
            // A null adType throws here and is caught below. If adType matches none of the three
            // names, nothing loads and nothing is shown.
            if (adType.equals(admobType)) {
                adMobInterstitial = new InterstitialAd(activity);
                adMobInterstitial.setAdUnitId(unitId);
                adRequest = new AdRequest.Builder().build();

                // The listener is attached before loadAd runs, so onAdLoaded is in place when the
                // ad arrives.
                adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdLoaded() {
                        if (adMobInterstitial != null) {
                            // rewardAmount and slug are this call's own arguments, captured by the
                            // listener. With reward 0 the ad appears at once through showLoadedAd;
                            // otherwise lifelong starts first and the ad waits for
                            // onActivityResult.
                            showRewardedAd(registeredActivity, rewardAmount, slug);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // errorSuffix is the "premature" string read in init and appended to the
                        // numeric error code.
                        System.out.println(errorCode + errorSuffix);
                        if (prefs.getBoolean("mini", false)) {
                            Toast.makeText(registeredContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();

                        }
                    }

                    // Counted as a click. It raises today's "explored" counter for eventKey and a
                    // second one for the slug stored under "wagering". Both go through one editor,
                    // so they are applied together.
                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "explored";

                        Date date = new Date(System.currentTimeMillis());
                        String dateString = date.toString();
                        dateString = dateString.replace(dateSeparator, defaultValue);
                        key = key + dateString;
                        key = key + eventKey;

                        editor.putLong(key, prefs.getLong(key, 0) + 1);

                        key = "explored";
                        key = key + dateString;
                        key = key + prefs.getString("wagering", defaultValue);

                        editor.putLong(key, prefs.getLong(key, 0) + 1);

                        editor.apply();
                        prefs = registeredActivity.getSharedPreferences("population", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });

                adMobInterstitial.loadAd(adRequest);
            } else if (adType.equals(fbType)) {
                // Facebook takes the unit id in its constructor. This path raises no shown
                // counter, because onAdLoaded never goes through showRewardedAd.
                fbInterstitial = new com.facebook.ads.InterstitialAd(activity, unitId);
                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("mini", false)) {
                            Toast.makeText(registeredContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();

                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (fbInterstitial != null) {
                            fbInterstitial.show();
                        }
                    }

                    // Raises the same two click counters as the AdMob onAdLeftApplication path.
                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "explored";

                        Date date = new Date(System.currentTimeMillis());
                        String dateString = date.toString();
                        dateString = dateString.replace(dateSeparator, defaultValue);
                        key = key + dateString;
                        key = key + eventKey;

                        editor.putLong(key, prefs.getLong(key, 0) + 1);

                        key = "explored";
                        key = key + dateString;
                        key = key + prefs.getString("wagering", defaultValue);

                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        editor.apply();
                        prefs = registeredActivity.getSharedPreferences("population", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                fbInterstitial.loadAd();
            } else if (adType.equals(unityType)) {
                // Unity ids come as "gameId#placementId"
                String[] unityIds = unitId.split("#");
                // Cleared first, so a malformed id cannot reuse the previous load's ids.
                unityGameId = "";
                unityPlacement = "";
                // A unit id without exactly one '#' leaves both Unity ids empty, so nothing loads.
                if (unityIds.length == 2) {
                    unityGameId = unityIds[0];
                    unityPlacement = unityIds[1];
                    // A placement that is already ready is shown at once; otherwise the listener
                    // shows it once initialization reports it ready.
                    if (!UnityAds.isReady(unityPlacement)) {
                        // The third initialize argument is Unity's test-mode flag, taken from
                        // "mini".
                        UnityAds.initialize(registeredActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placement) {
                                // unityPlacement is read when the callback fires, so only the
                                // newest loadAd placement is shown.
                                if (placement.equals(unityPlacement)) {
                                    UnityAds.show(registeredActivity, unityPlacement);
                                }
                            }

                            @Override
                            public void onUnityAdsFinish(String placement, UnityAds.FinishState state) {
                                // COMPLETED and ERROR both raise the two "explored" counters
                                // (eventKey and the "wagering" slug); SKIPPED changes nothing.
                                if (state == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "explored";

                                    Date date = new Date(System.currentTimeMillis());
                                    String dateString = date.toString();
                                    dateString = dateString.replace(dateSeparator, defaultValue);
                                    key = key + dateString;
                                    key = key + eventKey;

                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    key = "explored";
                                    key = key + dateString;
                                    key = key + prefs.getString("wagering", defaultValue);
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);

                                    editor.apply();
                                    prefs = registeredActivity.getSharedPreferences("population", Context.MODE_PRIVATE);
                                } else if (state == UnityAds.FinishState.SKIPPED) {

                                } else if (state == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "explored";

                                    Date date = new Date(System.currentTimeMillis());
                                    String dateString = date.toString();
                                    dateString = dateString.replace(dateSeparator, defaultValue);
                                    key = key + dateString;
                                    key = key + eventKey;

                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    key = "explored";
                                    key = key + dateString;
                                    key = key + prefs.getString("wagering", defaultValue);
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);

                                    editor.apply();
                                    prefs = registeredActivity.getSharedPreferences("population", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placement) {

                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("mini", false)) {
                                    Toast.makeText(registeredContext, s, Toast.LENGTH_LONG).show();

                                }
                            }
                        }, prefs.getBoolean("mini", false));
                    } else {
                        // Shown directly without raising the shown counters, unlike the AdMob
                        // path.
                        UnityAds.show(registeredActivity, unityPlacement);
                    }
                } else {
                    // Outside "mini" mode, a malformed Unity id is dropped with no message at all.
                    if (prefs.getBoolean("mini", false)) {
                        Toast.makeText(registeredContext, prefs.getString("acoustics", defaultValue), Toast.LENGTH_LONG).show();

                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("mini", false)) {
                Toast.makeText(registeredContext, e.getMessage(), Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Loads into the preloaded slot without showing it. A later showAd displays it. Clicks and
     * Unity views from this slot are counted under eventKeyAlt.
     */
    public static void loadPreloadedAd(String unitId, Activity activity, String slug) {
        // Filling the slot gives no sign of success. Callers learn the outcome only through
        // isAdReady.
        prefs = activity.getSharedPreferences("population", Context.MODE_PRIVATE);
        try {
            registeredActivity = activity;
            registeredContext = activity;
            eventKeyAlt = slug;
            lastPlacement = slug;
            requestCount += 1;
            // Unlike loadAd, an adType that matches none of the names reaches the final else
            // branch and shows the "acoustics" text in "mini" mode.
            if (adType.equals(admobType)) {

                // Replaces any earlier cached AdMob ad. Its listener never shows anything, so
                // isAdReady and showAd decide when it appears.
                adMobCachedInterstitial = new InterstitialAd(activity);
                adMobCachedInterstitial.setAdUnitId(unitId);
                adRequest = new AdRequest.Builder().build();

                adMobCachedInterstitial.setAdListener(new AdListener() {
                    // Loading only makes isLoaded() true, which is what isAdReady checks.
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("neurology", errorCode + errorSuffix);
                        if (prefs.getBoolean("mini", false)) {
                            Toast.makeText(registeredContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();

                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "explored";

                        Date date = new Date(System.currentTimeMillis());
                        String dateString = date.toString();
                        dateString = dateString.replace(dateSeparator, defaultValue);
                        key = key + dateString;
                        key = key + eventKeyAlt;

                        editor.putLong(key, prefs.getLong(key, 0) + 1);

                        key = "explored";
                        key = key + dateString;
                        key = key + prefs.getString("wagering", defaultValue);

                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        editor.apply();
                        prefs = registeredActivity.getSharedPreferences("population", Context.MODE_PRIVATE);
                    }
                });

                adMobCachedInterstitial.loadAd(adRequest);
            } else if (adType.equals(fbType)) {
                // onAdLoaded stays empty here. isAdLoaded() is what isAdReady checks before showAd
                // displays the ad.
                fbCachedInterstitial = new com.facebook.ads.InterstitialAd(activity, unitId);
                fbCachedInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("neurology", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("mini", false)) {
                            Toast.makeText(registeredContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();

                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "explored";

                        Date date = new Date(System.currentTimeMillis());
                        String dateString = date.toString();
                        dateString = dateString.replace(dateSeparator, defaultValue);
                        key = key + dateString;
                        key = key + eventKeyAlt;

                        editor.putLong(key, prefs.getLong(key, 0) + 1);

                        key = "explored";
                        key = key + dateString;
                        key = key + prefs.getString("wagering", defaultValue);

                        editor.putLong(key, prefs.getLong(key, 0) + 1);

                        editor.apply();
                        prefs = registeredActivity.getSharedPreferences("population", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                fbCachedInterstitial.loadAd();
            } else if (adType.equals(unityType)) {
                // Unity ids come as "gameId#placementId"
                String[] unityIds = unitId.split("#");
                unityGameIdCached = "";
                unityPlacementCached = "";
                // An id without exactly one '#' leaves both cached ids empty and, unlike loadAd,
                // shows no message.
                if (unityIds.length == 2) {
                    unityGameIdCached = unityIds[0];
                    unityPlacementCached = unityIds[1];
                    // If the placement is already ready, nothing more happens here.
                    // onUnityAdsReady stays empty, so readiness alone never shows an ad;
                    // showLoadedAd shows unityPlacementCached later.
                    if (!UnityAds.isReady(unityPlacementCached)) {
                        UnityAds.initialize(registeredActivity, unityGameIdCached, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placement) {

                            }

                            @Override
                            public void onUnityAdsStart(String placement) {

                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("mini", false)) {
                                    Toast.makeText(registeredContext, s, Toast.LENGTH_LONG).show();

                                }
                            }

                            @Override
                            public void onUnityAdsFinish(String placement, UnityAds.FinishState state) {
                                // Raises the same counters as loadAd's Unity listener, but under
                                // eventKeyAlt.
                                if (state == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "explored";

                                    Date date = new Date(System.currentTimeMillis());
                                    String dateString = date.toString();
                                    dateString = dateString.replace(dateSeparator, defaultValue);
                                    key = key + dateString;
                                    key = key + eventKeyAlt;

                                    editor.putLong(key, prefs.getLong(key, 0) + 1);

                                    key = "explored";
                                    key = key + dateString;
                                    key = key + prefs.getString("wagering", defaultValue);

                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    editor.apply();

                                    prefs = registeredActivity.getSharedPreferences("population", Context.MODE_PRIVATE);
                                } else if (state == UnityAds.FinishState.SKIPPED) {

                                } else if (state == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "explored";

                                    Date date = new Date(System.currentTimeMillis());
                                    String dateString = date.toString();
                                    dateString = dateString.replace(dateSeparator, defaultValue);
                                    key = key + dateString;
                                    key = key + eventKeyAlt;

                                    editor.putLong(key, prefs.getLong(key, 0) + 1);

                                    key = "explored";
                                    key = key + dateString;
                                    key = key + prefs.getString("wagering", defaultValue);

                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    editor.apply();

                                    prefs = registeredActivity.getSharedPreferences("population", Context.MODE_PRIVATE);
                                }
                            }
                        }, prefs.getBoolean("mini", false));
                    }
                }
            } else {
                if (prefs.getBoolean("mini", false)) {
                    Toast.makeText(registeredContext, registeredContext.getSharedPreferences
                            ("population", Context.MODE_PRIVATE).getString("acoustics", defaultValue), Toast
                            .LENGTH_LONG).show();

                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("neurology", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("mini", false)) {
                Toast.makeText(registeredContext, e.getMessage(), Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Reports whether the preloaded slot can be shown in activity. Both activities must be
     * non-null, must share a local class name, and at least one load must have been requested.
     */
    public static boolean isAdReady(Activity activity) {

        if (registeredActivity == null)
            return false;
        else if (activity == null)
            return false;

        prefs = activity.getSharedPreferences("population", Context.MODE_PRIVATE);

        // Compared by class name, so a new instance of the same activity class still matches.
        if (!registeredActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }

        try {
            if (requestCount == 0)
                return false;
            if (adType.equals(admobType)) {
                if (adMobCachedInterstitial == null)
                    return false;
                return adMobCachedInterstitial.isLoaded();
            } else if (adType.equals(fbType)) {

                if (fbCachedInterstitial == null)
                    return false;
                return fbCachedInterstitial.isAdLoaded();
            } else if (adType.equals(unityType)) {
                // Side effect: the immediate-slot Unity ids are emptied before the cached
                // placement is checked.
                unityGameId = "";
                unityPlacement = "";
                return UnityAds.isReady(unityPlacementCached);

            } else {
                if (prefs.getBoolean("mini", false)) {
                    Toast.makeText(appContext, prefs.getString("acoustics", defaultValue), Toast
                            .LENGTH_LONG).show();

                }
                return false;
            }
        } catch (Exception e) {
            Log.e("neurology", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("mini", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();

            }
            return false;
        }
    }

    /**
     * Shows the preloaded slot. When activity's class differs from registeredActivity's, it
     * returns early and shows the "provinces" text in "mini" mode. A null registeredActivity
     * throws and is caught.
     */
    public static void showAd(Activity activity, long rewardAmount, String slug) {
        prefs = activity.getSharedPreferences("population", Context.MODE_PRIVATE);
        isRewardFlow = false;
        try {
            String key;
            currentActivity = activity;
            appContext = activity.getApplicationContext();

            if (!registeredActivity.getLocalClassName().equals(currentActivity.getLocalClassName
                    ())) {
                if (prefs.getBoolean("mini", false)) {
                    Toast.makeText(appContext, prefs.getString("provinces", defaultValue), Toast
                            .LENGTH_LONG).show();

                }
                return;
            }

            placement = slug;
            SharedPreferences.Editor editor = prefs.edit();
            key = "harinaksh";
            Date date = new Date(System.currentTimeMillis());
            String dateString = date.toString();
            dateString = dateString.replace(dateSeparator, defaultValue);

            key = key + dateString;
            key = key + slug;

            // The shown counters rise before any show is attempted. For AdMob and Facebook,
            // showLoadedAd then skips a null slot without a message, so the count can exceed the
            // ads actually seen.
            editor.putLong(key, prefs.getLong(key, 0) + 1);

            key = "harinaksh";
            key = key + dateString;
            key = key + prefs.getString("wagering", defaultValue);

            editor.putLong(key, prefs.getLong(key, 0) + 1);

            editor.apply();
            prefs = activity.getSharedPreferences("population", Context.MODE_PRIVATE);

            // A non-zero reward starts lifelong with the amount under "addressed" and the "erie"
            // string. The result returns to currentActivity, which must forward it to
            // onActivityResult for the ad to appear.
            if (rewardAmount != 0) {
                Intent intent = new Intent(appContext, lifelong.class);
                intent.putExtra("addressed", rewardAmount);
                intent.putExtra("erie", prefs.getString("erie", defaultValue));
                currentActivity.startActivityForResult(intent, requestCode);
            } else
                showLoadedAd();
        } catch (Exception e) {
            Log.e("neurology", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("mini", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Shows the immediate slot and is used by loadAd's AdMob path. Unlike showAd, it skips the
     * activity class check and starts lifelong from registeredActivity, so that activity receives
     * the result.
     */
    public static void showRewardedAd(Activity activity, long rewardAmount, String slug) {
        prefs = activity.getSharedPreferences("population", Context.MODE_PRIVATE);
        isRewardFlow = true;
        try {
            String key;
            placement = slug;
            SharedPreferences.Editor editor = prefs.edit();
            key = "harinaksh";
            Date date = new Date(System.currentTimeMillis());
            String dateString = date.toString();
            dateString = dateString.replace(dateSeparator, defaultValue);

            key = key + dateString;
            key = key + slug;

            editor.putLong(key, prefs.getLong(key, 0) + 1);

            key = "harinaksh";
            key = key + dateString;
            key = key + prefs.getString("wagering", defaultValue);

            editor.putLong(key, prefs.getLong(key, 0) + 1);

            editor.apply();
            prefs = activity.getSharedPreferences("population", Context.MODE_PRIVATE);
            if (rewardAmount != 0) {
                editor = prefs.edit();
                // Before lifelong starts, "settlement" takes the "smartphone" string. showLoadedAd
                // overwrites it with the "octet" string just before showing.
                editor.putString("settlement", prefs.getString("smartphone", defaultValue));
                editor.apply();

                Intent intent = new Intent(registeredContext, lifelong.class);
                intent.putExtra("addressed", rewardAmount);
                intent.putExtra("erie", prefs.getString("erie", defaultValue));

                registeredActivity.startActivityForResult(intent, requestCode);
            } else
                showLoadedAd();
        } catch (Exception e) {

            if (prefs.getBoolean("mini", false)) {
                Toast.makeText(registeredContext, e.getMessage(), Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * AdMob ads are only dropped, which makes isAdReady return false and showLoadedAd skip them.
     * Facebook ads get destroy() but stay referenced. Unity needs no cleanup, and an unknown
     * adType shows "acoustics" in "mini" mode.
     */
    public static void destroyAd(Activity activity) {
        try {
            if (adType != null) {
                if (adType.equals(admobType)) {
                    if (adMobCachedInterstitial != null)
                        adMobCachedInterstitial = null;
                    if (adMobInterstitial != null)
                        adMobInterstitial = null;
                } else if (adType.equals(fbType)) {

                    if (fbCachedInterstitial != null)
                        fbCachedInterstitial.destroy();
                    if (fbInterstitial != null)
                        fbInterstitial.destroy();
                } else if (!adType.equals(unityType)) {
                    if (prefs.getBoolean("mini", false)) {
                        Toast.makeText(activity, prefs.getString("acoustics", defaultValue), Toast
                                .LENGTH_LONG).show();

                    }
                }
            }
        } catch (Exception e) {
            Log.e("neurology", e.getMessage());
            if (prefs.getBoolean("mini", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Must be forwarded from the activity that started lifelong. Any other result or request code
     * leaves the ad unshown.
     */
    static void onActivityResult(int request, int resultCode, Intent data) {
        // requestCode is the value parsed in init and passed to startActivityForResult.
        if (request == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showLoadedAd();
            }
        }
    }

    /**
     * Needs prefs set by an earlier call. For AdMob and Facebook, the "octet" string goes to
     * "settlement" only when the chosen slot holds an ad, and a null slot is skipped silently.
     * Unity always writes the preference and calls show.
     */
    static void showLoadedAd() {
        try {
            String currency = prefs.getString("octet", defaultValue);

            if (adType.equals(admobType)) {
                if (isRewardFlow) {
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("settlement", currency).apply();
                        adMobInterstitial.show();
                    }
                } else {
                    if (adMobCachedInterstitial != null) {
                        prefs.edit().putString("settlement", currency).apply();
                        adMobCachedInterstitial.show();
                    }
                }
            } else if (adType.equals(fbType)) {
                if (isRewardFlow) {
                    if (fbInterstitial != null) {
                        prefs.edit().putString("settlement", currency).apply();
                        fbInterstitial.show();
                    }
                } else {
                    if (fbCachedInterstitial != null) {
                        prefs.edit().putString("settlement", currency).apply();
                        fbCachedInterstitial.show();
                    }
                }
            } else if (adType.equals(unityType)) {
                if (isRewardFlow) {
                    prefs.edit().putString("settlement", currency).apply();
                    // unityPlacement is emptied at the start of each loadAd Unity branch and by
                    // isAdReady's Unity branch, so this uses whatever the latest of those left.
                    UnityAds.show(registeredActivity, unityPlacement);
                } else {
                    prefs.edit().putString("settlement", currency).apply();
                    UnityAds.show(registeredActivity, unityPlacementCached);
                }
            } else {
                if (prefs.getBoolean("mini", false)) {
                    Toast.makeText(appContext, prefs.getString("acoustics", defaultValue), Toast
                            .LENGTH_LONG).show();

                }
            }
        } catch (Exception e) {
            Log.e("neurology", e.getMessage());
            if (prefs.getBoolean("mini", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();

            }
        }
    }
}
