/*
 * Runs interstitial ads from Facebook ads, AdMob or Unity Ads. It picks the SDK by matching the
 * name given to setProvider against provider names that loadSettings reads from the "theorem"
 * preferences. Callers run loadSettings first, then either loadAndShow, or preload followed by
 * isPreloaded and showPreloaded. showPreloaded and showLoaded count a view, then either call show
 * at once or start the queens countdown screen, whose RESULT_OK result passed to onCountdownResult
 * triggers show. Counters kept in "theorem" are "nabhij" request counts for isDue and day-stamped
 * "pinaki" views and "hotline" clicks for viewsToday and clicksToday.
 */
package com.fenleza.wallpaper.fullhd.butterflydulalwallpaperfullhd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static helper for one ad provider, chosen by name, with two slots. Loading through loadAndShow
 * shows the ad as soon as it arrives. Loading through preload only loads, and showPreloaded shows
 * it later. All state is static, so a new load in a slot replaces the previous one.
 */
public class genetics {
    /**
     * Every dispatch compares this with equals against the three provider names below. Until
     * setProvider runs it is null, and any comparison then throws NullPointerException, which the
     * surrounding try blocks catch.
     */
    private static String adProvider;
    /**
     * Provider names read in loadSettings. facebookProvider also acts as the marker that
     * loadSettings has already run.
     */
    private static String facebookProvider;
    private static String adMobProvider;
    private static String unityProvider;
    /**
     * Used only as the fallback text when "lens" is missing, before requestCode is parsed.
     */
    private static String defaultLens;
    private static String empty;
    /**
     * Appended to error codes and messages in printed output, logs and toasts.
     */
    private static String logSuffix;
    /**
     * AdMob ad of the preload slot, read by isPreloaded, show and release.
     */
    public static com.google.android.gms.ads.InterstitialAd adMobPreload;
    /**
     * lastPlacement is set by both load methods, and shownPlacement by both showPreloaded and
     * showLoaded before a view is counted.
     */
    public static String lastPlacement;
    public static String loadPlacement;
    public static String shownPlacement;
    /**
     * AdMob ad of the loadAndShow slot.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * fbInterstitial belongs to the preload slot, and fbInterstitialAlt to the loadAndShow slot.
     */
    private static com.facebook.ads.InterstitialAd fbInterstitial;
    private static com.facebook.ads.InterstitialAd fbInterstitialAlt;
    /**
     * Activity of the most recent load of either slot. Its class name gates isPreloaded and
     * showPreloaded, and Unity shows and showLoaded's countdown run on it.
     */
    private static Activity loadActivity;
    /**
     * Activity passed to showPreloaded; it starts the countdown screen on that path.
     */
    private static Activity hostActivity;
    /**
     * Application context used for toasts in isPreloaded, showPreloaded and show. It stays null
     * until one of the first two has run.
     */
    private static Context appContext;
    /**
     * Chooses the slot in show: true after showLoaded selects the loadAndShow slot, and false
     * after showPreloaded selects the preload slot.
     */
    private static boolean showAfterReward;
    /**
     * Activity of the last load, used for toasts from load callbacks and as the intent context in
     * showLoaded.
     */
    private static Context toastContext;
    /**
     * The "theorem" preferences, reassigned at the start of most public methods. show and release
     * read whatever an earlier call left here.
     */
    private static SharedPreferences prefs;
    /**
     * Raised by every load call. isPreloaded answers false while it is zero.
     */
    private static int loadCount;
    private static String dateSeparator;
    /**
     * Request code for the countdown screen, parsed in loadSettings and matched in
     * onCountdownResult.
     */
    private static int requestCode;
    /**
     * One request object shared by both AdMob slots, rebuilt on each load.
     */
    private static AdRequest adRequest;
    public static String preloadPlacement;
    /**
     * Game and placement ids parsed from the unit id by loadAndShow; the preload pair below is
     * filled by preload. Each Unity load resets its pair to "" first.
     */
    public static String unityGameId = "";
    public static String preloadGameId = "";
    public static String unityPlacementId = "";
    public static String preloadPlacementId = "";

    /**
     * The name is lowercased before any comparison. The provider names read in loadSettings are
     * compared with equals, so they must already be lowercase to match. A null argument throws
     * here.
     */
    public static void setProvider(String adProvider) { genetics.adProvider = adProvider.toLowerCase(); }

    /**
     * The body runs only while facebookProvider is null, so settings are read once per process and
     * loadCount is reset only that once.
     */
    public static void loadSettings(Activity activity) {
        if (facebookProvider == null) {

            prefs = activity.getSharedPreferences("theorem", Context.MODE_PRIVATE);
            loadCount = 0;
            empty = "";
            logSuffix = prefs.getString("popped", empty);
            defaultLens = prefs.getString("order", empty);
            facebookProvider = prefs.getString("letter", empty);
            adMobProvider = prefs.getString("brahmadutt", empty);
            unityProvider = prefs.getString("ashley", empty);
            // If "lens" is missing, the "order" text is parsed instead. Text that is not an
            // integer throws NumberFormatException, which leaves this method before dateSeparator
            // is set.
            requestCode = Integer.parseInt(prefs.getString("lens", defaultLens));
            // Every daily counter key depends on this separator. Until loadSettings has run,
            // dateSeparator is null and the replace calls in the key builders throw.
            dateSeparator = "-";
        }
    }

    /**
     * java.sql.Date.toString gives yyyy-mm-dd in the default time zone. Removing the separator
     * leaves eight digits, so the key is "pinaki" plus yyyymmdd plus the placement. A new day
     * gives a new key, and the count starts again at 0.
     */
    public static long viewsToday (Activity activity, String placement){
        String dateStr = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
        String viewKey = "pinaki" + dateStr + placement;
        prefs = activity.getSharedPreferences("theorem", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(viewKey, 0L));
    }

    public static long clicksToday (Activity activity, String placement){
        // Same day-stamped key scheme as viewsToday, read from the "hotline" counters. A day with
        // no entries returns 0.
        String dateStr = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
        String clictKey = "hotline" + dateStr + placement;
        prefs = activity.getSharedPreferences("theorem", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(clictKey, 0L));
    }

    // Counts a request for the placement and decides whether an ad is due for it.
    public static Boolean isDue(Activity activity, String adPlacement, Long showAdAfter, Long showEvery, Long adsPerDay) {
        prefs = activity.getSharedPreferences("theorem", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        String key = "nabhij" + adPlacement;
        // The count is stored before the decision, so every call counts, whether it returns true
        // or false.
        long newCount = prefs.getLong(key, 0L) + 1L;
        edit.putLong(key, newCount);
        edit.apply();
        prefs = activity.getSharedPreferences("theorem", Context.MODE_PRIVATE);
        // This key carries no date, unlike the view and click keys. It is only read here and
        // compared with adsPerDay.
        Long totalPurchasedCount = prefs.getLong("purchased" + adPlacement, 0L);
        // Example with showAdAfter 2 and showEvery 3: counts 1 and 2 fail the first test, count 3
        // gives x 0 and returns true, counts 4 and 5 give x 1 and 2, and count 6 gives x 3 and
        // returns true.
        Long x = newCount - showAdAfter - 1L;
        // Evaluation short-circuits left to right, so a showEvery of 0 throws ArithmeticException
        // only once the count passes showAdAfter. Null Long arguments throw NullPointerException
        // when unboxed.
        if (newCount <= showAdAfter || x % showEvery != 0L || totalPurchasedCount >= adsPerDay) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Loads an ad for this placement and shows it as soon as it is ready. It uses the
     * adMobInterstitial, fbInterstitialAlt and unityPlacementId slot.
     */
    public static void loadAndShow(String adUnitId, final Activity activity, final Long redirectDuration, final String placement) {
        // prefs is set before the try so the catch block can read the "horny" flag.
        prefs = activity.getSharedPreferences("theorem", Context.MODE_PRIVATE);
        try {
            // Callbacks read loadActivity and toastContext when they fire, not when they were
            // created, so a later load changes where they act.
            loadActivity = activity;
            toastContext = activity;
            // loadPlacement is the placement that the click callbacks below count against. A later
            // call replaces it, so clicks on an earlier ad are credited to the newer placement.
            loadPlacement = placement;
            lastPlacement = placement;
            loadCount++;
            // If the provider matches none of the three names, this method loads nothing and shows
            // no message.
            if (adProvider.equals(adMobProvider)) {
                // The new ad replaces the earlier loadAndShow-slot ad; the preload slot is
                // untouched.
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobInterstitial.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // release sets this field to null, so an ad released before its load
                        // finishes is not shown.
                        if (adMobInterstitial != null) {
                            // AdMob does not show directly. showLoaded first counts a view and may
                            // put the queens countdown screen in front of the ad.
                            showLoaded(loadActivity, redirectDuration, placement);
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The error code is printed to standard output with logSuffix. The toast
                        // appears only when "horny" is true.
                        System.out.println(errorCode + logSuffix);
                        if (prefs.getBoolean("horny", false)) {
                            Toast.makeText(toastContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Each click bumps two counters for today: one for this placement and one
                        // under the name stored in "cutter". Reading the same name back through
                        // clicksToday gives the total across placements.
                        SharedPreferences.Editor edit = prefs.edit();
                        String dateStr = new Date(System.currentTimeMillis()).toString();
                        String viewKey = "hotline" + dateStr.replace(dateSeparator, empty) + loadPlacement;
                        edit.putLong(viewKey, 1L + prefs.getLong(viewKey, 0L));
                        viewKey = "hotline" + dateStr.replace(dateSeparator, empty) + prefs.getString("cutter", empty);
                        edit.putLong(viewKey, 1L + prefs.getLong(viewKey, 0L));
                        edit.apply();
                        prefs = loadActivity.getSharedPreferences("theorem", Context.MODE_PRIVATE);
                    }
                });
                // Loading is asynchronous; onAdLoaded then hands over to showLoaded.
                adMobInterstitial.loadAd(adRequest);
            } else if (adProvider.equals(facebookProvider)) {
                // The unit id is passed as the Facebook placement id. The new ad replaces the
                // earlier loadAndShow-slot ad.
                fbInterstitialAlt = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                fbInterstitialAlt.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("horny", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Facebook ads show directly on load, without showLoaded. On this path no
                        // "pinaki" view is counted and no countdown screen appears.
                        if (fbInterstitialAlt != null) {
                            fbInterstitialAlt.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Counts the same two "hotline" click counters as the AdMob path: one for
                        // loadPlacement and one for the "cutter" name.
                        SharedPreferences.Editor edit = prefs.edit();
                        String dateStr = new Date(System.currentTimeMillis()).toString();
                        String viewKey = "hotline" + dateStr.replace(dateSeparator, empty) + loadPlacement;
                        edit.putLong(viewKey, 1L + prefs.getLong(viewKey, 0L));
                        viewKey = "hotline" + dateStr.replace(dateSeparator, empty) + prefs.getString("cutter", empty);
                        edit.putLong(viewKey, 1L + prefs.getLong(viewKey, 0L));
                        edit.apply();
                        prefs = loadActivity.getSharedPreferences("theorem", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }
                });
                fbInterstitialAlt.loadAd();
            } else if (adProvider.equals(unityProvider)) {
                // Unity unit ids are "gameId#placementId"
                String[] tokens = adUnitId.split("#");
                // Example: "abc#xyz" gives game "abc" and placement "xyz". "abc", "abc#" and
                // "a#b#c" give one, one and three tokens, because split drops trailing empty
                // strings, so they leave both ids empty and reach the else branch.
                unityGameId = "";
                unityPlacementId = "";
                if (tokens.length == 2) {
                    unityGameId = tokens[0];
                    unityPlacementId = tokens[1];
                    // initialize is called only when this placement is not ready yet.
                    if (!UnityAds.isReady(unityPlacementId)) {
                        // The last argument passes the "horny" flag as Unity's test mode.
                        UnityAds.initialize(loadActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Ready callbacks can arrive for other placements, and only the
                                // requested one is shown. It is shown directly, so no view is
                                // counted.
                                if (placementId.equals(unityPlacementId)) {
                                    UnityAds.show(loadActivity, unityPlacementId);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
                                // A COMPLETED or ERROR finish bumps the same two "hotline"
                                // counters a click bumps on the other providers. SKIPPED changes
                                // nothing.
                                if (state == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor edit = prefs.edit();
                                    String dateStr = new Date(System.currentTimeMillis()).toString();
                                    String viewKey = "hotline" + dateStr.replace(dateSeparator, empty) + loadPlacement;
                                    edit.putLong(viewKey, 1L + prefs.getLong(viewKey, 0L));
                                    viewKey = "hotline" + dateStr.replace(dateSeparator, empty) + prefs.getString("cutter", empty);
                                    edit.putLong(viewKey, 1L + prefs.getLong(viewKey, 0L));
                                    edit.apply();
                                    prefs = loadActivity.getSharedPreferences("theorem", Context.MODE_PRIVATE);
                                } else if (state == UnityAds.FinishState.SKIPPED) {

                                } else if (state == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor edit = prefs.edit();
                                    String dateStr = new Date(System.currentTimeMillis()).toString();
                                    String viewKey = "hotline" + dateStr.replace(dateSeparator, empty) + loadPlacement;
                                    edit.putLong(viewKey, 1L + prefs.getLong(viewKey, 0L));
                                    viewKey = "hotline" + dateStr.replace(dateSeparator, empty) + prefs.getString("cutter", empty);
                                    edit.putLong(viewKey, 1L + prefs.getLong(viewKey, 0L));
                                    edit.apply();
                                    prefs = loadActivity.getSharedPreferences("theorem", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("horny", false)) {
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("horny", false));
                    }
                } else {
                    // Reached when the Unity unit id does not split into exactly two parts. The
                    // "needless" text is shown only when "horny" is true.
                    if (prefs.getBoolean("horny", false)) {
                        Toast.makeText(toastContext, prefs.getString("needless", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (final Exception e) {
            // Catches, for example, a null adProvider. The message is printed, and a toast follows
            // when "horny" is true.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("horny", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an ad without showing it, using the adMobPreload, fbInterstitial and
     * preloadPlacementId slot. isPreloaded reports when it is ready, and showPreloaded shows it.
     */
    public static void preload(String adUnitId, final Activity activity, final String placement) {
        // Set before the try so the catch block and the callbacks have preferences to read.
        prefs = activity.getSharedPreferences("theorem", Context.MODE_PRIVATE);
        try {
            loadActivity = activity;
            toastContext = activity;
            // preloadPlacement is the placement that clicks on this slot are counted against. Every
            // call replaces it.
            preloadPlacement = placement;
            lastPlacement = placement;
            loadCount++;
            // The AdMob preload ad's onAdLoaded does nothing, so the ad waits until showPreloaded
            // calls show.
            if (adProvider.equals(adMobProvider)) {
                adMobPreload = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobPreload.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                adMobPreload.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Failures on this slot go to Log.e with the tag "accepted", not to
                        // standard output.
                        Log.e("accepted", errorCode + logSuffix);
                        if (prefs.getBoolean("horny", false)) {
                            Toast.makeText(toastContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor edit = prefs.edit();
                        String dateStr = new Date(System.currentTimeMillis()).toString();
                        // Clicks on this slot count against preloadPlacement and the "cutter"
                        // name.
                        String viewKey = "hotline" + dateStr.replace(dateSeparator, empty) + preloadPlacement;
                        edit.putLong(viewKey, 1L + prefs.getLong(viewKey, 0L));
                        viewKey = "hotline" + dateStr.replace(dateSeparator, empty) + prefs.getString("cutter", empty);
                        edit.putLong(viewKey, 1L + prefs.getLong(viewKey, 0L));
                        edit.apply();
                        prefs = loadActivity.getSharedPreferences("theorem", Context.MODE_PRIVATE);
                    }
                });
                adMobPreload.loadAd(adRequest);
            } else if (adProvider.equals(facebookProvider)) {
                fbInterstitial = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("accepted", adError.getErrorMessage() + logSuffix);
                        if (prefs.getBoolean("horny", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Nothing happens on load; callers poll isPreloaded to learn the ad is ready.
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor edit = prefs.edit();
                        String dateStr = new Date(System.currentTimeMillis()).toString();
                        String viewKey = "hotline" + dateStr.replace(dateSeparator, empty) + preloadPlacement;
                        edit.putLong(viewKey, 1L + prefs.getLong(viewKey, 0L));
                        viewKey = "hotline" + dateStr.replace(dateSeparator, empty) + prefs.getString("cutter", empty);
                        edit.putLong(viewKey, 1L + prefs.getLong(viewKey, 0L));
                        edit.apply();
                        prefs = loadActivity.getSharedPreferences("theorem", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }
                });
                fbInterstitial.loadAd();
            } else if (adProvider.equals(unityProvider)) {
                // Unity unit ids are "gameId#placementId"
                String[] tokens = adUnitId.split("#");
                // Reset first, so a malformed unit id leaves both preload ids empty.
                preloadGameId = "";
                preloadPlacementId = "";
                if (tokens.length == 2) {
                    preloadGameId = tokens[0];
                    preloadPlacementId = tokens[1];
                    if (!UnityAds.isReady(preloadPlacementId)) {
                        UnityAds.initialize(loadActivity, preloadGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {

                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
                                // COMPLETED and ERROR bump the "hotline" counters for
                                // preloadPlacement and "cutter"; SKIPPED does not.
                                if (state == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor edit = prefs.edit();
                                    String dateStr = new Date(System.currentTimeMillis()).toString();
                                    String viewKey = "hotline" + dateStr.replace(dateSeparator, empty) + preloadPlacement;
                                    edit.putLong(viewKey, 1L + prefs.getLong(viewKey, 0L));
                                    viewKey = "hotline" + dateStr.replace(dateSeparator, empty) + prefs.getString("cutter", empty);
                                    edit.putLong(viewKey, 1L + prefs.getLong(viewKey, 0L));
                                    edit.apply();
                                    prefs = loadActivity.getSharedPreferences("theorem", Context.MODE_PRIVATE);
                                } else if (state == UnityAds.FinishState.SKIPPED) {

                                } else if (state == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor edit = prefs.edit();
                                    String dateStr = new Date(System.currentTimeMillis()).toString();
                                    String viewKey = "hotline" + dateStr.replace(dateSeparator, empty) + preloadPlacement;
                                    edit.putLong(viewKey, 1L + prefs.getLong(viewKey, 0L));
                                    viewKey = "hotline" + dateStr.replace(dateSeparator, empty) + prefs.getString("cutter", empty);
                                    edit.putLong(viewKey, 1L + prefs.getLong(viewKey, 0L));
                                    edit.apply();
                                    prefs = loadActivity.getSharedPreferences("theorem", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("horny", false)) {
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("horny", false));
                    }
                }
            } else {
                if (prefs.getBoolean("horny", false)) {
                    Toast.makeText(toastContext, toastContext.getSharedPreferences("theorem", Context.MODE_PRIVATE).getString("needless", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (final Exception e) {
            // The message is printed and also logged with logSuffix under "accepted".
            System.out.println(e.getMessage());
            Log.e("accepted", (e.getMessage() + logSuffix));
            if (prefs.getBoolean("horny", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * True only if a preloaded ad is ready and the caller is the same activity class that started
     * the load. The check compares class names, so a new instance of that activity also passes.
     */
    public static boolean isPreloaded(Activity activity) {
        // These guards run before the try: there is nothing to report before any load, or for a
        // null caller.
        if (loadActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        prefs = activity.getSharedPreferences("theorem", Context.MODE_PRIVATE);
        // appContext is set here so the toasts below have a context.
        appContext = activity.getApplicationContext();
        if (!loadActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }
        try {
            // loadCount is zero until the first loadAndShow or preload call since loadSettings set
            // it.
            if (loadCount != 0) {
                // Asks the preload slot of the current provider whether its ad has loaded.
                if (adProvider.equals(adMobProvider)) {
                    if (adMobPreload == null) {
                        return false;
                    }
                    return adMobPreload.isLoaded();
                } else if (adProvider.equals(facebookProvider)) {
                    if (fbInterstitial == null) {
                        return false;
                    }
                    return fbInterstitial.isAdLoaded();
                } else if (adProvider.equals(unityProvider)) {
                    // The Unity readiness check looks at the preload placement, preloadPlacementId.
                    return UnityAds.isReady(preloadPlacementId);
                } else {
                    // An unknown provider returns false, with the "needless" toast when "horny" is
                    // true.
                    if (prefs.getBoolean("horny", false)) {
                        Toast.makeText(appContext, prefs.getString("needless", empty), Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            } else
                return false;
        } catch (final Exception e) {
            // Any exception, such as one from a null adProvider, is logged and turned into false.
            Log.e("accepted", (e.getMessage() + logSuffix));
            if (prefs.getBoolean("horny", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Shows the ad loaded by preload. Clearing showAfterReward makes show pick the adMobPreload,
     * fbInterstitial and preloadPlacementId slot.
     */
    public static void showPreloaded(Activity activity, final long redirectDuration, final String placement) {
        prefs = activity.getSharedPreferences("theorem", Context.MODE_PRIVATE);
        // This is cleared before the try, so even if the class check below fails, a later show
        // still uses the preload slot.
        showAfterReward = false;
        try {
            hostActivity = activity;
            appContext = activity.getApplicationContext();
            // A null loadActivity throws NullPointerException here, which the catch logs. A class
            // mismatch gives the "surrey" toast and shows nothing.
            if (loadActivity.getLocalClassName().equals(hostActivity.getLocalClassName())) {
                genetics.shownPlacement = placement;
                SharedPreferences.Editor edit = prefs.edit();
                String dateStr = new Date(System.currentTimeMillis()).toString();
                // The view is counted for the placement and for the "cutter" name before the
                // countdown or the ad. A cancelled countdown, or an empty slot in show, still
                // counts as a view.
                String viewKey = "pinaki" + dateStr.replace(dateSeparator, empty) + placement;
                edit.putLong(viewKey, 1L + prefs.getLong(viewKey, 0L));
                viewKey = "pinaki" + dateStr.replace(dateSeparator, empty) + prefs.getString("cutter", empty);
                edit.putLong(viewKey, 1L + prefs.getLong(viewKey, 0L));
                edit.apply();
                prefs = activity.getSharedPreferences("theorem", Context.MODE_PRIVATE);
                // Only 0 shows at once. Any other value, even a negative one, starts the
                // countdown, and queens runs its timer only for positive values.
                if (redirectDuration != 0L) {
                    // Show the interstitial screen first; the ad follows on its result
                    Intent intent = new Intent(appContext, queens.class);
                    // "exhibits" carries the duration in milliseconds, and "varieties" carries the
                    // text the countdown screen displays.
                    intent.putExtra("exhibits", redirectDuration);
                    intent.putExtra("varieties", prefs.getString("varieties", empty));
                    // show runs only when onCountdownResult later receives this request code with
                    // RESULT_OK. If the countdown screen is cancelled, no ad appears.
                    hostActivity.startActivityForResult(intent, requestCode);
                } else {
                    show();
                }
            } else {
                // Reached when the activity class differs from the one that preloaded.
                if (prefs.getBoolean("horny", false)) {
                    Toast.makeText(appContext, prefs.getString("surrey", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (final Exception e) {
            Log.e("accepted", (e.getMessage() + logSuffix));
            if (prefs.getBoolean("horny", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Entry point for the loadAndShow slot, called when that slot's AdMob ad loads. Setting
     * showAfterReward makes show pick adMobInterstitial, fbInterstitialAlt and unityPlacementId.
     */
    public static void showLoaded(Activity activity, final long redirectDuration, final String placement) {
        prefs = activity.getSharedPreferences("theorem", Context.MODE_PRIVATE);
        showAfterReward = true;
        try {
            // The view is counted exactly as in showPreloaded, but with no activity class check.
            genetics.shownPlacement = placement;
            SharedPreferences.Editor edit = prefs.edit();
            String dateStr = new Date(System.currentTimeMillis()).toString();
            String viewKey = "pinaki" + dateStr.replace(dateSeparator, empty) + placement;
            edit.putLong(viewKey, 1L + prefs.getLong(viewKey, 0L));
            viewKey = "pinaki" + dateStr.replace(dateSeparator, empty) + prefs.getString("cutter", empty);
            edit.putLong(viewKey, 1L + prefs.getLong(viewKey, 0L));
            edit.apply();
            prefs = activity.getSharedPreferences("theorem", Context.MODE_PRIVATE);
            if (redirectDuration != 0L) {
                // Copies the "ballard" value to "horsepower" before the countdown, the same write
                // queens makes in onCreate.
                prefs.edit().putString("horsepower", prefs.getString("ballard", empty)).apply();
                // The intent context is toastContext, the activity of the most recent load.
                Intent intent = new Intent(toastContext, queens.class);
                intent.putExtra("exhibits", redirectDuration);
                intent.putExtra("varieties", prefs.getString("varieties", empty));
                // The countdown screen is started from the loading activity, so that activity's
                // results must reach onCountdownResult for the ad to follow.
                loadActivity.startActivityForResult(intent, requestCode);
            } else {
                // With a zero duration the loadAndShow slot is shown at once.
                show();
            }
        } catch (final Exception e) {
            // This catch only toasts; unlike the other methods it neither prints nor logs.
            if (prefs.getBoolean("horny", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Drops the ads of both slots for the current provider. AdMob references are only set to null,
     * which makes the load callbacks and show skip them. Facebook ads are destroyed, and Unity
     * needs nothing. The activity serves only as toast context, and toasts need prefs left by an
     * earlier call.
     */
    public static void release(Activity activity) {
        try {
            // With no provider set, there is nothing to release.
            if (adProvider == null) {
            } else if (adProvider.equals(adMobProvider)) {
                if (adMobPreload != null) {
                    adMobPreload = null;
                }
                if (adMobInterstitial != null) {
                    adMobInterstitial = null;
                }
            } else if (adProvider.equals(facebookProvider)) {
                if (fbInterstitial != null) {
                    fbInterstitial.destroy();
                }
                if (fbInterstitialAlt != null) {
                    fbInterstitialAlt.destroy();
                }
            } else if (adProvider.equals(unityProvider)) {
            } else {
                // Unknown provider: the "needless" toast appears when "horny" is true.
                if (prefs.getBoolean("horny", false)) {
                    Toast.makeText(activity, prefs.getString("needless", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (final Exception e) {
            Log.e("accepted", (e.getMessage()));
            if (prefs.getBoolean("horny", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Must receive the host activity's activity-result values. Only the countdown screen's request
     * code with RESULT_OK leads to show; every other combination is ignored.
     */
    static void onCountdownResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == genetics.requestCode && resultCode == Activity.RESULT_OK) {
            show();
        }
    }

    /**
     * Shows the slot chosen by the last showPreloaded or showLoaded call. It needs prefs to have
     * been set by an earlier call. The "vamana" value is stored under "horsepower" just before each
     * show.
     */
    static void show() {
        try {
            String placement = prefs.getString("vamana", empty);
            if (adProvider.equals(adMobProvider)) {
                // true comes from showLoaded and selects the loadAndShow slot; false comes from
                // showPreloaded and selects the preload slot.
                if (showAfterReward == true) {
                    // A slot that is empty or released is skipped without any message.
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("horsepower", placement).apply();
                        adMobInterstitial.show();
                    }
                } else {
                    if (adMobPreload != null) {
                        prefs.edit().putString("horsepower", placement).apply();
                        adMobPreload.show();
                    }
                }
            } else if (adProvider.equals(facebookProvider)) {
                if (showAfterReward == true) {
                    if (fbInterstitialAlt != null) {
                        prefs.edit().putString("horsepower", placement).apply();
                        fbInterstitialAlt.show();
                    }
                } else {
                    if (fbInterstitial != null) {
                        prefs.edit().putString("horsepower", placement).apply();
                        fbInterstitial.show();
                    }
                }
            } else if (adProvider.equals(unityProvider)) {
                // Unity has no readiness check here; the show runs on loadActivity with the slot's
                // placement id.
                if (showAfterReward == true) {
                    prefs.edit().putString("horsepower", placement).apply();
                    UnityAds.show(loadActivity, unityPlacementId);
                } else {
                    prefs.edit().putString("horsepower", placement).apply();
                    UnityAds.show(loadActivity, preloadPlacementId);
                }
            } else {
                // Unknown provider: the "needless" toast appears when "horny" is true.
                if (prefs.getBoolean("horny", false)) {
                    Toast.makeText(appContext, prefs.getString("needless", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (final Exception e) {
            // Exceptions are logged under "accepted" and toasted when "horny" is true.
            Log.e("accepted", (e.getMessage()));
            if (prefs.getBoolean("horny", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

}
