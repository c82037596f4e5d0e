package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.ads.InterstitialAd;

/**
 * The app's settings (ad ids, server addresses, preferences name) and its network, ad and
 * screen-change helpers.
 */
public class AppUtils {

    /** The app-list server: the system property "applist.server", by default this machine. */
    public static String server = System.getProperty("applist.server", "http://localhost:8089");

    /**
     * Built once from server when the class loads; setting server later leaves jsonUrl unchanged.
     */
    public static String jsonUrl = server + "/apps.json";
    public static String marketUrl = "market://details?id=vk.bodytemprature";
    public static String moreAppsUrl = "market://search?q=pub:vk";

    public static String adUnitId = "main-banner";
    public static String bannerAdUnitId = "exit-banner";
    public static String placementId = "splash-native";

    public static String prefsName = "bodytemprature";

    /** The preference that counts the screen changes recordTransition records. */
    public static final String transitionsKey = "transitions";

    /** Whether the active network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both read as offline.
        NetworkInfo activeNetwork = manager == null ? null : manager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Same answer as isNetworkAvailable.
     */
    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    /** Loads a full-screen ad and shows it when one is there. */
    public static void showAd(Activity activity) {
        InterstitialAd interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.loadAd();
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    /** Counts a screen change in the app's preferences. */
    public static void recordTransition(Activity activity) {
        // Private mode: only this app reads these preferences.
        SharedPreferences prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Reads the count, 0 when unset, and writes it plus one; apply saves in the background.
        prefs.edit().putInt(transitionsKey, prefs.getInt(transitionsKey, 0) + 1).apply();
    }
}
