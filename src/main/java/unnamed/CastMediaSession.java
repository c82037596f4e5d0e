/*
 * Exposes media playback control and status for one media channel. It forwards incoming messages
 * to MediaChannel and sends outgoing ones through RequestSender and the message API. The
 * constructor installs a channel listener that refreshes tracks through TrackProvider, updates
 * pollers and passes each event on to every SessionListener. Control calls (play, pause, seek,
 * stop, queue) need a non-null client from setApiClient, or checkConnected throws. Each wraps one
 * MediaChannel call in a MediaRequest run by that client, and its result comes back through
 * resultCallback. Most getters assert the main thread and read the channel under lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class CastMediaSession implements CastMessaging.MessageCallback {
    public static final String CHANNEL_NAMESPACE = MediaChannel.NAMESPACE;

    /**
     * Events from the channel listener installed in the constructor; onSendingRequest is fired by
     * RequestSender just before each outgoing message.
     */
    public interface SessionListener {
        void onConnected();
        void onStatusUpdated();
        void onMetadataUpdated();
        void onQueueUpdated();
        void onSendingRequest();
        void onPreloadStatusChanged();
    }

    /**
     * Consulted on connect and on every status update, and only when a media status exists: it
     * sets autoplay on the status and replaces the tracks on the current MediaInfo.
     */
    public interface TrackProvider {
        List<SessionOptions> getTracks(PlayerStatus mediaStatus);
        boolean getAutoplay(PlayerStatus mediaStatus);
    }

    public interface ProgressListener {
        void onProgress(long streamPositionMillis, long streamDurationMillis);
    }

    public interface MediaResult extends ApiResult {}

    /**
     * Base of every control request: a subclass overrides execute to call MediaChannel with
     * resultCallback, and the channel later completes the request through that callback.
     */
    static abstract class MediaRequest extends ApiRequest {
        /**
         * An aborted request completes with status 2103; a reply completes with the reply's status
         * code and its data.
         */
        RequestCallback resultCallback = new RequestCallback() {
            @Override
            public void onAborted(long requestId) {
                MediaRequest.this.setResult(MediaRequest.this.createFailedResult(new Status(2103)));
            }

            @Override
            public void onResult(long requestId, int statusCode, Object data) {
                // Data of any other type, such as a String or null, is kept as a null JSON object.
                JSONObject json = data instanceof JSONObject ? (JSONObject)data : null;
                MediaRequest.this.setResult(new MediaResultImpl(new Status(statusCode), json));
            }
        };

        MediaRequest(ApiClient client) { super(client); }

        @Override
        public ApiResult createFailedResult(Status status) { return this.createResult(status); }

        /**
         * Left empty here; each request built in this class overrides it.
         */
        protected void execute(CastClient client) {}

        @Override
        protected void doExecute(Api.Client client) { this.execute((CastClient) client); }

        public MediaResult createResult(final Status status) {
            return new MediaResult() { @Override public Status getStatus() {return status;}};
        }

        @Override
        public void setResult(Object result) { super.setResult((MediaResult) result); }
    }

    static final class MediaResultImpl implements MediaResult {
        private final Status status;
        private final JSONObject data;

        MediaResultImpl(Status status, JSONObject data) {
            this.status = status;
            this.data = data;
        }

        @Override
        public Status getStatus() { return status; }
    }

    /**
     * Holds a listener set, a delay and a task posted on the owner's main-thread handler;
     * scheduled records whether this poller considers the task posted.
     */
    class ProgressPoller {
        CastMediaSession owner;

        private Set<ProgressListener> listeners;
        private long delayMs;
        private Runnable pollTask;
        private boolean scheduled;

        public void start() {
            // Removing first keeps at most one pending post of pollTask on the handler, even if
            // start is called twice.
            owner.handler.removeCallbacks(pollTask);
            scheduled = true;
            owner.handler.postDelayed(pollTask, delayMs);
        }

        public boolean isScheduled() { return scheduled; }

        public void stop() {
            owner.handler.removeCallbacks(pollTask);
            scheduled = false;
        }
    }

    // Hands out request ids and sends channel messages through the current client.
    class RequestSender implements MessageSender {
        /**
         * Null until setApiClient supplies a client; null again after the client is replaced.
         */
        private ApiClient client;
        private long nextRequestId;

        /**
         * Starting at 0 with a pre-increment makes the first id 1, then 2, 3 and so on; the
         * counter is never reset, even when the client changes.
         */
        public RequestSender() { super(); nextRequestId = 0; }

        @Override
        public long generateRequestId() { return ++nextRequestId; }

        public void setClient(ApiClient client) { this.client = client; }

        @Override
        public void sendMessage(String namespace, String message, long requestId, String destinationId) throws IOException {
            if (client == null) {
                throw new IOException("No GoogleApiClient available");
            } else {
                Iterator<SessionListener> iterator = listeners.iterator();

                while(iterator.hasNext()) {
                    SessionListener listener = iterator.next();
                    listener.onSendingRequest();
                }

                channelManager.sendMessage(client, namespace, message).setResultCallback(new SendResultCallback(requestId));
            }
        }

        /**
         * Ties the outcome of one send to the request id that generateRequestId handed out for it.
         */
        final class SendResultCallback implements ApiResultCallback {
            private final long requestId;

            SendResultCallback(long requestId) {
                this.requestId = requestId;
            }

            @Override
            public void onResult(ApiResult result) { handleStatus((Status) result); }

            public void handleStatus(Status status) {
                // Only when isSuccess() is false is the request id reported back to mediaChannel as
                // failed; otherwise nothing happens here.
                if (!status.isSuccess()) {
                    mediaChannel.onRequestFailed(requestId, status.getStatusCode());
                }
            }
        }
    }

    /**
     * A copy-on-write list lets the loops below iterate a snapshot while listeners are added or
     * removed, without ConcurrentModificationException.
     */
    private final List<SessionListener> listeners;

    private final Map<ProgressListener, ProgressPoller> progressPollers;
    /**
     * updatePollers walks only this map; progressPollers is keyed by listener instead.
     */
    private final Map<Long, ProgressPoller> pollersById;

    private final MediaChannel mediaChannel;
    private final CastMessaging.MessageApi channelManager;
    /**
     * Bound to the main looper, so posted poll tasks run on the main thread; setApiClient clears
     * every pending post on it.
     */
    private final Handler handler;
    private final RequestSender requestSender;
    /**
     * Held by the channel getters and by every request's execute, so a request's send and a status
     * read never run at the same time.
     */
    private final Object lock;

    private TrackProvider trackProvider;
    /**
     * Null means not connected: checkConnected throws and attachChannel does nothing.
     */
    private ApiClient apiClient;

    public CastMediaSession(MediaChannel channel, CastMessaging.MessageApi channelManager) {
        this.listeners = new CopyOnWriteArrayList<>();
        this.progressPollers = new ConcurrentHashMap<>();
        this.pollersById = new ConcurrentHashMap<>();
        this.lock = new Object();
        this.handler = new Handler(Looper.getMainLooper());
        this.requestSender = new RequestSender();
        this.channelManager = channelManager;
        this.mediaChannel = Preconditions.checkNotNull(channel);
        this.mediaChannel.setListener(new MediaChannel.Listener() {
            // Does nothing without a trackProvider or a media status; the tracks are applied only
            // when getMediaInfo also returns non-null.
            private void updateTracks() {
                if (CastMediaSession.this.trackProvider != null) {
                    PlayerStatus mediaStatus = CastMediaSession.this.getMediaStatus();
                    if (mediaStatus != null) {
                        mediaStatus.setAutoplay(CastMediaSession.this.trackProvider.getAutoplay(mediaStatus));
                        List<SessionOptions> tracks = CastMediaSession.this.trackProvider.getTracks(mediaStatus);
                        MediaInfo info = CastMediaSession.this.getMediaInfo();
                        if (info != null) {
                            info.setMediaTracks(tracks);
                        }
                    }
                }
            }

            @Override
            public void onConnected() {
                // Tracks are refreshed before pollers and listeners run, so listeners already see
                // the provider's tracks and autoplay.
                this.updateTracks();
                CastMediaSession.this.updatePollers();

                for(Iterator<SessionListener> iterator = CastMediaSession.this.listeners.iterator(); iterator.hasNext();) {
                    CastMediaSession.SessionListener listener = iterator.next();
                    listener.onConnected();
                }
            }

            @Override
            public void onStatusUpdated() {
                // Status updates refresh tracks but leave the pollers as they are.
                this.updateTracks();
                Iterator<SessionListener> iterator = CastMediaSession.this.listeners.iterator();
                while(iterator.hasNext()) {
                    CastMediaSession.SessionListener listener = iterator.next();
                    listener.onStatusUpdated();
                }
            }

            @Override
            public void onMetadataUpdated() {
                Iterator<SessionListener> iterator = CastMediaSession.this.listeners.iterator();

                while(iterator.hasNext()) {
                    CastMediaSession.SessionListener listener = iterator.next();
                    listener.onMetadataUpdated();
                }
            }

            @Override
            public void onQueueUpdated() {
                Iterator<SessionListener> iterator = CastMediaSession.this.listeners.iterator();

                while(iterator.hasNext()) {
                    CastMediaSession.SessionListener listener = iterator.next();
                    listener.onQueueUpdated();
                }
            }

            @Override
            public void onPreloadStatusChanged() {
                Iterator<SessionListener> iterator = CastMediaSession.this.listeners.iterator();

                while(iterator.hasNext()) {
                    CastMediaSession.SessionListener listener = iterator.next();
                    listener.onPreloadStatusChanged();
                }
            }
        });
        // The channel's outgoing messages then go through requestSender and reach whichever client
        // setApiClient last set.
        this.mediaChannel.setRequestSender(this.requestSender);
    }

    /**
     * Guards every control request; setApiClient with a non-null client must come first.
     */
    private void checkConnected() {
        if(apiClient == null) {
            throw new IllegalStateException("No connection");
        }
    }

    // Any failure while enqueueing is swallowed; the request is returned either way.
    private MediaRequest sendRequest(final MediaRequest request) {
        // An IllegalStateException from execute becomes a failed result with status 2100, so the
        // caller's pending result still completes.
        try {
            this.apiClient.execute(request);
        } catch (IllegalStateException e) {
            request.setResult(request.createFailedResult(new Status(2100)));
        } finally {
            return request;
        }
    }

    /**
     * Nothing is reported while paused or buffering. Playing reports the live position and
     * duration. With a current item that has media, it reports 0 and that media's stream duration. With no
     * current item, it reports (0, 0). A current item whose media is null reports nothing.
     */
    private void notifyProgress(Set<ProgressListener> listeners) {
        if(!isPaused() && !isBuffering()) {
            // Iterating a copy keeps the loops stable if a listener changes the set while being
            // called.
            Set<ProgressListener> listenersCopy = new HashSet<>(listeners);
            if(isPlaying()) {
                Iterator<ProgressListener> iterator = listenersCopy.iterator();

                while(iterator.hasNext()) {
                    ProgressListener listener = iterator.next();
                    // Example: playing at 30000 ms of a 120000 ms stream gives each listener
                    // (30000, 120000); both values are read again for each listener.
                    listener.onProgress(this.getStreamPosition(), this.getStreamDuration());
                }
            } else if(hasCurrentItem()) {
                QueueItem item = this.getCurrentItem();
                if(item != null && item.getMedia() != null) {
                    Iterator<ProgressListener> iterator = listenersCopy.iterator();

                    while(iterator.hasNext()) {
                        ProgressListener listener = iterator.next();
                        listener.onProgress(0L, item.getMedia().getStreamDuration());
                    }

                    return;
                }
            } else {
                Iterator<ProgressListener> iterator = listenersCopy.iterator();

                while(iterator.hasNext()) {
                    ProgressListener listener = iterator.next();
                    listener.onProgress(0L, 0L);
                }

            }
        }
    }

    /**
     * For each poller in pollersById: start it when the session is active and it is not scheduled,
     * stop it when the session is inactive and it is scheduled. Then, if it is still scheduled,
     * push one progress report at once. Example: an unscheduled poller, player idle with a current
     * item whose media is set: hasCurrentItem makes isActive true, so the poller starts and its
     * listeners get (0, duration).
     */
    private void updatePollers() {
        for(Iterator<ProgressPoller> iterator = pollersById.values().iterator(); iterator.hasNext();) {
            final ProgressPoller poller = iterator.next();
            if(isActive() && !poller.isScheduled()) {
                poller.start();
            } else if(!isActive() && poller.isScheduled()) {
                poller.stop();
            }

            if(poller.isScheduled() && (isPaused() || isBuffering() || hasCurrentItem())) {
                // The inner class's private listeners field is reachable from the outer class.
                this.notifyProgress(poller.listeners);
            }
        }
    }

    public int getPlaybackState() {
        synchronized(lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            PlayerStatus status = this.getMediaStatus();
            // With no media status, 1 is returned as the state.
            return status != null ? status.getPlayerState() : 1;
        }
    }
    public long getStreamPosition() {
        synchronized(lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            return mediaChannel.getStreamPosition();
        }
    }

    public QueueItem getCurrentItem() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        PlayerStatus mediaStatus = this.getMediaStatus();
        // The current item is looked up by the status's current item id; with no status the result
        // is null.
        return mediaStatus == null ? null : mediaStatus.getQueueItemById(mediaStatus.getCurrentItemId());
    }

    public PlayerStatus getMediaStatus() {
        synchronized(lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            return mediaChannel.getMediaStatus();
        }
    }

    public PendingApiResult<MediaResult> play() {
        // Same as play with no custom data.
        return this.play(null);
    }

    public PendingApiResult<MediaResult> seek(long position) {
        // Seeks with resumeState 0 and no custom data.
        return this.seekDetailed(position, 0, null);
    }

    /**
     * The result arrives later through resultCallback.
     */
    public PendingApiResult<MediaResult> seekDetailed(long position, final int resumeState, final JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        this.checkConnected();
        // The request captures the client present at call time; a later setApiClient does not
        // change it.
        MediaRequest mediaRequest = new MediaRequest(this.apiClient) {
            @Override
            protected void execute(CastClient client) {
                synchronized(CastMediaSession.this.lock) {
                    try {
                        // On success the reply arrives later through resultCallback. An
                        // IOException or RequestException instead falls through to a failed result
                        // with status 2100.
                        CastMediaSession.this.mediaChannel.seek(this.resultCallback, position, resumeState, customData);
                        return;
                    } catch (IOException e) {
                    } catch (MediaChannel.RequestException e) {
                    }

                    this.setResult(this.createFailedResult(new Status(2100)));
                }
            }
        };
        return this.sendRequest(mediaRequest);
    }

    public PendingApiResult<MediaResult> play(final JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        this.checkConnected();
        MediaRequest mediaRequest = new MediaRequest(this.apiClient) {
            @Override
            protected void execute(CastClient client) {
                synchronized(CastMediaSession.this.lock) {
                    try {
                        // Same pattern as seekDetailed: a normal return waits for resultCallback,
                        // and either exception ends in status 2100.
                        CastMediaSession.this.mediaChannel.play(this.resultCallback, customData);
                        return;
                    } catch (IOException e) {
                    } catch (MediaChannel.RequestException e) {
                    }

                    this.setResult(this.createFailedResult(new Status(2100)));
                }
            }
        };
        return this.sendRequest(mediaRequest);
    }

    public MediaInfo getMediaInfo() {
        synchronized(lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            return mediaChannel.getMediaInfo();
        }
    }

    public String getContentId() {
        // Returns the channel's namespace, which serves as the key for registering and removing
        // the message callback.
        Preconditions.checkMainThread("Must be called from the main thread.");
        return mediaChannel.getNamespace();
    }

    /**
     * Registers this object so the message API delivers the channel's messages to
     * onMessageReceived. It does nothing while no client is set and must be called again after
     * each setApiClient with a new client.
     */
    public void attachChannel() throws IOException {
        if(apiClient != null) {
            this.channelManager.setMessageCallback(apiClient, getContentId(), this);
        }
    }

    public void addListener(SessionListener listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // Null is ignored. The list does not remove duplicates, so a listener added twice gets
        // each event twice.
        if(listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Passing the current client again does nothing. Leaving an old client resets the channel,
     * unregisters the callback from that client, detaches the sender and drops every pending
     * handler post, including poll tasks. A new non-null client is only given to the sender, so
     * registering the message callback still takes attachChannel.
     */
    public void setApiClient(ApiClient client) throws IOException {
        if(apiClient != client) {
            if(apiClient != null) {
                mediaChannel.reset();
                this.channelManager.removeMessageCallback(this.apiClient, getContentId());
                this.requestSender.setClient(null);
                // A null token removes every callback and message queued on this handler.
                this.handler.removeCallbacksAndMessages(null);
            }

            apiClient = client;
            if(apiClient != null) {
                this.requestSender.setClient(apiClient);
            }
        }
    }

    @Override
    public void onMessageReceived(CastDevice device, String namespace, String message) {
        // Only the payload is forwarded; the device and the namespace are not used.
        mediaChannel.handleMessage(message);
    }

    public boolean isLiveStream() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaInfo info = this.getMediaInfo();
        // True only when media info exists and its stream type equals 2.
        return info != null && info.getStreamType() == 2;
    }

    public int getIdleReason() {
        synchronized(lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            PlayerStatus status = this.getMediaStatus();
            // With no media status, 0 is returned as the reason.
            return status != null ? status.getIdleReason() : 0;
        }
    }

    public long getStreamDuration() {
        synchronized(lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            return mediaChannel.getStreamDuration();
        }
    }

    public PendingApiResult<MediaResult> pause() {
        // Same as pause with no custom data.
        return this.pause(null);
    }

    public PendingApiResult<MediaResult> pause(final JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        this.checkConnected();
        MediaRequest mediaRequest = new MediaRequest(this.apiClient) {
            @Override
            protected void execute(CastClient client) {
                synchronized(CastMediaSession.this.lock) {
                    try {
                        // A normal return waits for resultCallback; IOException or
                        // RequestException ends in a failed result with status 2100.
                        CastMediaSession.this.mediaChannel.pause(this.resultCallback, customData);
                        return;
                    } catch (IOException e) {
                    } catch (MediaChannel.RequestException e) {
                    }

                    this.setResult(this.createFailedResult(new Status(2100)));
                }
            }
        };
        return this.sendRequest(mediaRequest);
    }

    /**
     * Example: state 2 or 3 leads to pause(); state 4, or 1 (also what getPlaybackState returns
     * without a status), leads to play().
     */
    public void togglePlayback() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        int playbackState = this.getPlaybackState();
        if(playbackState != 4 && playbackState != 1) {
            this.pause();
        } else {
            this.play();
        }
    }

    public void removeListener(SessionListener listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if(listener != null) {
            // Removes one occurrence; a listener added twice needs two calls.
            this.listeners.remove(listener);
        }
    }

    public boolean isPlaying() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        PlayerStatus status = this.getMediaStatus();
        return status != null && status.getPlayerState() == 2;
    }

    public PendingApiResult<MediaResult> stop() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        this.checkConnected();
        MediaRequest mediaRequest = new MediaRequest(this.apiClient) {
            @Override
            protected void execute(CastClient client) {
                synchronized(CastMediaSession.this.lock) {
                    try {
                        // On IOException the request fails at once with status 2100; otherwise the
                        // reply comes back through resultCallback.
                        CastMediaSession.this.mediaChannel.stop(this.resultCallback);
                    } catch (IOException e) {
                        this.setResult(this.createFailedResult(new Status(2100)));
                    }

                }
            }
        };

        return this.sendRequest(mediaRequest);
    }

    public PendingApiResult<MediaResult> queueUpdate(final JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        this.checkConnected();
        CastMediaSession.MediaRequest mediaRequest = new CastMediaSession.MediaRequest(this.apiClient) {
            @Override
            protected void execute(CastClient client) {
                synchronized(CastMediaSession.this.lock) {
                    try {
                        // Differs from queueNext only in passing -1 instead of 1 as the fifth
                        // argument to updateQueue.
                        CastMediaSession.this.mediaChannel.updateQueue(this.resultCallback, 0, -1L, null, -1, null, customData);
                        return;
                    } catch (IOException e) {
                    } catch (MediaChannel.RequestException e) {
                    }

                    this.setResult(this.createFailedResult(new Status(2100)));
                }

            }
        };
        return this.sendRequest(mediaRequest);
    }

    public boolean isBuffering() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        PlayerStatus status = this.getMediaStatus();
        // Player state 3 counts, and so does a stream for which isLiveStream is true while
        // getIdleReason returns 2, whatever the player state.
        return status != null && (status.getPlayerState() == 3 || this.isLiveStream() && this.getIdleReason() == 2);
    }

    public PendingApiResult<MediaResult> queueNext(final JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        this.checkConnected();
        CastMediaSession.MediaRequest mediaRequest = new CastMediaSession.MediaRequest(this.apiClient) {
            @Override
            protected void execute(CastClient client) {
                synchronized(CastMediaSession.this.lock) {
                    try {
                        CastMediaSession.this.mediaChannel.updateQueue(this.resultCallback, 0, -1L, null, 1, null, customData);
                        return;
                    } catch (IOException e) {
                    } catch (MediaChannel.RequestException e) {
                    }

                    this.setResult(this.createFailedResult(new Status(2100)));
                }

            }
        };
        return this.sendRequest(mediaRequest);
    }

    public boolean isPaused() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        PlayerStatus status = this.getMediaStatus();
        return status != null && status.getPlayerState() == 4;
    }

    public boolean hasCurrentItem() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        PlayerStatus status = this.getMediaStatus();
        // A current item id of 0 counts as no current item.
        return status != null && status.getCurrentItemId() != 0;
    }

    public boolean isActive() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // With no media status all four checks are false, so the session is inactive.
        return this.isPaused() || this.isPlaying() || this.isBuffering() || this.hasCurrentItem();
    }

    public boolean isPlayingAd() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        PlayerStatus status = this.getMediaStatus();
        return status != null && status.isPlayingAd();
    }
}
