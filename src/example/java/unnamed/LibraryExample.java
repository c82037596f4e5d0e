package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.cast.CastDevice;

import java.util.Arrays;
import java.util.concurrent.Executor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An example of package unnamed's public calls, run under Robolectric for Android's classes: a
 * task completed with its listener, a parcel written and read back, and a cast media session
 * playing on the receiver stand-in. It prints what came back. An example, not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    /**
     * Prints what came back instead of asserting, so nothing here can fail except by throwing.
     */
    @Test
    public void run() throws Exception {
        // A task, completed through its source; the listener runs on the given executor.
        Executor direct = Runnable::run;
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        // Runnable::run runs the listener on the thread that hands it over, with no switch to
        // another thread.
        source.getTask().addOnCompleteListener(direct, task ->
                System.out.println("Task complete, successful: " + task.isSuccessful()));
        source.setResult("done");

        // A parcel: an AppConfig written and read back through its CREATOR.
        AppConfig config = new AppConfig("example", Arrays.asList("a", "b"), true, null, false, null, true, 0.5);
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        // Writing leaves the position at the end; rewinding to 0 lets the CREATOR read from the
        // first field.
        parcel.setDataPosition(0);
        AppConfig read = AppConfig.CREATOR.createFromParcel(parcel);
        // Recycled only after the read, since a recycled parcel goes back to the pool and must not
        // be used again.
        parcel.recycle();
        System.out.println("Parcel read back: name " + read.getName() + ", entries " + read.getEntries()
                + ", enabled " + read.isEnabled() + ", score " + read.getScore());

        // A cast media session on the receiver stand-in.
        CastReceiver receiver = new CastReceiver(new CastDevice("Living room TV"));
        CastMediaSession session = new CastMediaSession(new MediaChannel(), receiver);
        session.setApiClient(new ApiClient(new CastClient()));
        session.attachChannel();
        receiver.load(new JSONObject("{\"contentId\":\"movie.mp4\",\"streamType\":\"BUFFERED\",\"duration\":60}"));
        // Runs every task queued on the main looper, which Robolectric does not run on its own,
        // before play is sent.
        shadowOf(Looper.getMainLooper()).idle();
        session.play().setResultCallback(result ->
                System.out.println("play answered with status " + result.getStatus().getStatusCode()));
        // Idles again, so anything queued since then runs before the state is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Media " + session.getMediaInfo().getStreamDuration() + " ms long, playing: " + session.isPlaying()
                + ", state " + session.getPlaybackState());
    }
}
