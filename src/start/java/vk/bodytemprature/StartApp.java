/*
 * Serves the files under stubs/applist on the port named in AppUtils.server, then launches the
 * package's launcher activity with its launch intent. It pumps the main looper until the grid view
 * has children or ten seconds pass. It then prints the visible view tree, the latest toast and the
 * server's count of gm requests. The server is stopped in finally, so a failed launch still
 * releases the port.
 */
package vk.bodytemprature;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import applist.AppListServer;

import java.io.File;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;

/**
 * Starts the app: the app-list server stand-in on the address the app's setting names, then the
 * manifest's launcher activity under Robolectric, as Android launches it; prints what the screen
 * shows. A start, not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Only the port is taken from AppUtils.server; a URL with no explicit port gives -1 from
        // getPort.
        AppListServer server = new AppListServer(new File("stubs/applist"), new URL(AppUtils.server).getPort());
        server.start();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // If the manifest declares no launcher, getLaunchIntentForPackage returns null and
            // this line throws NullPointerException; asSubclass throws ClassCastException for a
            // class that is not an Activity.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Launching " + launcher.getSimpleName());
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            View grid = activity.findViewById(R.id.gridview);
            // The grid fills after the activity has started, so each pass drains the main looper
            // and sleeps 50 ms; on timeout the loop just ends and an empty grid is printed.
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                    && ((ViewGroup) grid).getChildCount() == 0; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            System.out.println("Screen of " + launcher.getSimpleName() + ":");
            print(activity.getWindow().getDecorView(), "  ");
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            System.out.println("gm requests answered by the app-list server: " + server.getGmRequests());
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids are looked up; a view with no id has View.NO_ID, which is -1.
        String name = view.getId() > 0 && view.getResources() != null ? resourceName(view) : "";
        if (view instanceof TextView) {
            System.out.println(indent + name + "\"" + ((TextView) view).getText() + "\"");
        } else if (!name.isEmpty()) {
            System.out.println(indent + name + view.getClass().getSimpleName());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Views with no name print nothing, so their children keep the parent's indent and
                // anonymous layout wrappers do not deepen the printout.
                print(((ViewGroup) view).getChildAt(i), name.isEmpty() ? indent : indent + "  ");
            }
        }
    }

    private static String resourceName(View view) {
        try {
            // An id with no resource entry makes getResourceEntryName throw
            // Resources.NotFoundException, a RuntimeException, so that view is printed without a
            // name.
            return view.getResources().getResourceEntryName(view.getId()) + ": ";
        } catch (RuntimeException e) {
            return "";
        }
    }
}
