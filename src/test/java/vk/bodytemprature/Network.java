/*
 * Fakes connectivity through Robolectric's ConnectivityManager shadow, so code under test sees the
 * device as online or offline.
 */
package vk.bodytemprature;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Turns the device's active network on or off for a test. */
final class Network {

    /**
     * Online installs a connected Wi-Fi NetworkInfo as the active network; offline sets it to
     * null, meaning no network. Later queries see the change, even in running activities.
     */
    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
