/*
 * Drives CastMediaSession against a CastReceiver through a MediaChannel and an ApiClient, idling
 * the main looper after commands so that receiver replies and status messages are delivered. Each
 * test starts with the channel attached and the listener registered. track records the status code
 * of each pending result in order, and the listener records which callbacks fired, so tests check
 * both what requests returned and what the session announced.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.cast.CastDevice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CastMediaSessionTest {
    private CastDevice device;
    private CastReceiver receiver;
    private CastMediaSession session;
    private final List<Integer> results = new ArrayList<>();
    private final List<String> heard = new ArrayList<>();
    private final CastMediaSession.SessionListener listener = new CastMediaSession.SessionListener() {
        @Override public void onConnected() { heard.add("connected"); }
        @Override public void onStatusUpdated() { heard.add("status"); }
        @Override public void onMetadataUpdated() { heard.add("metadata"); }
        @Override public void onQueueUpdated() { heard.add("queue"); }
        @Override public void onSendingRequest() { heard.add("sending"); }
        @Override public void onPreloadStatusChanged() { heard.add("preload"); }
    };

    @Before
    public void connect() throws Exception {
        device = new CastDevice("Living room");
        receiver = new CastReceiver(device);
        session = new CastMediaSession(new MediaChannel(), receiver);
        // A client built on a CastClient can send; resetAbortsWith2103 shows that replacing the
        // client later aborts pending requests.
        session.setApiClient(new ApiClient(new CastClient()));
        session.attachChannel();
        session.addListener(listener);
    }

    private static JSONObject media(String streamType, double seconds) throws Exception {
        // duration is given in seconds, while the session reports milliseconds: 60 becomes 60000.
        return new JSONObject().put("contentId", "clip").put("streamType", streamType).put("duration", seconds);
    }

    private void track(PendingApiResult<CastMediaSession.MediaResult> pending) {
        // Only the status code is kept; 0 is the success value the checks below expect.
        pending.setResultCallback(result -> results.add(result.getStatus().getStatusCode()));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsAQueueOnTheReceiver() throws Exception {
        // Loading two items leaves the first one current and paused, with its 60 s reported as
        // 60000 ms.
        receiver.load(media("BUFFERED", 60), media("BUFFERED", 30));
        idle();
        assertTrue(session.isPaused());
        assertEquals(60000, session.getStreamDuration());
        assertEquals(60000, session.getCurrentItem().getMedia().getStreamDuration());

        // Seeking to 20000 ms with 1 as the second argument leaves the session playing; five idle
        // seconds later the position reads 25000, so the session advances the position with
        // elapsed time while playing.
        track(session.seekDetailed(20000, 1, null));
        idle();
        assertTrue(session.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(25000, session.getStreamPosition());

        // Pausing keeps the position at 25000, and a second toggle plays again.
        session.togglePlayback();
        idle();
        assertTrue(session.isPaused());
        assertEquals(25000, session.getStreamPosition());
        session.togglePlayback();
        idle();
        assertTrue(session.isPlaying());

        // queueNext makes item 2 current, with its 30 s reported as 30000 ms and the position back
        // at 0.
        track(session.queueNext(null));
        idle();
        assertEquals(2, session.getMediaStatus().getCurrentItemId());
        assertEquals(30000, session.getStreamDuration());
        assertEquals(0, session.getStreamPosition());

        track(session.stop());
        idle();
        // After stop the state is 1 with idle reason 2, and this buffered stream is not reported
        // as buffering; all three tracked requests returned 0.
        assertEquals(1, session.getPlaybackState());
        assertEquals(2, session.getIdleReason());
        assertFalse(session.isBuffering());
        assertEquals(Arrays.asList(0, 0, 0), results);
    }

    @Test
    public void commandsFailWith2100() throws Exception {
        // No media session on the receiver: refused by the channel, or for stop by the receiver.
        track(session.play());
        track(session.stop());
        idle();
        // A client with no cast connection cannot run the request.
        session.setApiClient(new ApiClient());
        track(session.pause());
        // pause was never idled, so its 2100 was recorded as soon as it was called.
        assertEquals(Arrays.asList(2100, 2100, 2100), results);
    }

    @Test
    public void resetAbortsWith2103() throws Exception {
        receiver.load(media("BUFFERED", 60));
        idle();
        track(session.play());
        // Replacing the client while play is pending aborts it at once with 2103, before any idle,
        // and the session then has no media status.
        session.setApiClient(new ApiClient(new CastClient()));
        assertEquals(Arrays.asList(2103), results);
        idle();
        assertNull(session.getMediaStatus());
    }

    @Test
    public void failedSendReportsTheRequestFailed() throws Exception {
        receiver.load(media("BUFFERED", 60));
        idle();
        // failSends(7) makes the receiver's sends fail with code 7, which the pending result
        // reports as its status; the listener still hears sending and the player stays paused.
        receiver.failSends(7);
        track(session.play());
        idle();
        assertEquals(Arrays.asList(7), results);
        assertTrue(heard.contains("sending"));
        assertTrue(session.isPaused());
    }

    @Test
    public void liveStreamIdleForReason2IsBuffering() throws Exception {
        // A LIVE stream type with duration -1 gives a live stream.
        receiver.load(media("LIVE", -1));
        idle();
        assertTrue(session.isLiveStream());
        assertFalse(session.isBuffering());
        track(session.stop());
        idle();
        assertEquals(2, session.getIdleReason());
        // For a live stream, idle reason 2 counts as buffering, unlike the buffered stream in
        // playsAQueueOnTheReceiver.
        assertTrue(session.isBuffering());
    }

    @Test
    public void listenersHearStatusMessages() throws Exception {
        receiver.load(media("BUFFERED", 60));
        idle();
        // The first status after a load fires connected, status, metadata and queue, in that
        // order.
        assertEquals(Arrays.asList("connected", "status", "metadata", "queue"), heard);

        heard.clear();
        track(session.play());
        idle();
        // play fires sending before the receiver's status reply arrives.
        assertEquals(Arrays.asList("sending", "status"), heard);

        // A status without media or items keeps those of its media session.
        heard.clear();
        session.onMessageReceived(device, MediaChannel.NAMESPACE, "{\"type\":\"MEDIA_STATUS\",\"requestId\":0,"
                + "\"status\":[{\"mediaSessionId\":1,\"playerState\":\"PAUSED\",\"currentItemId\":1,\"preloadedItemId\":2}]}");
        // preloadedItemId 2 adds a preload callback after status.
        assertEquals(Arrays.asList("status", "preload"), heard);
        assertNotNull(session.getMediaInfo());
        assertNotNull(session.getCurrentItem());

        heard.clear();
        // After removeListener no callbacks reach it, even for a new load.
        session.removeListener(listener);
        receiver.load(media("BUFFERED", 30));
        idle();
        assertTrue(heard.isEmpty());
    }
}
