package unnamed;

import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client side of the cast media protocol. It sends playback requests to the receiver as JSON
 * messages through its MessageSender, keeps the receiver's last media status from its status
 * messages, and calls each request's RequestCallback when the reply with that request's id arrives.
 */
public class MediaChannel {
    public static final String NAMESPACE = "urn:x-cast:com.google.cast.media";

    // The protocol's names, at the index of the int that stands for each.
    private static final String[] PLAYER_STATES = {"UNKNOWN", "IDLE", "PLAYING", "BUFFERING", "PAUSED"};
    private static final String[] IDLE_REASONS = {"NONE", "FINISHED", "CANCELLED", "INTERRUPTED", "ERROR"};
    private static final String[] STREAM_TYPES = {"NONE", "BUFFERED", "LIVE"};
    /**
     * Null at index 0 makes putOpt leave resumeState out. resumeState must be 0 to 2 to index
     * this.
     */
    private static final String[] RESUME_STATES = {null, "PLAYBACK_START", "PLAYBACK_PAUSE"};

    /**
     * Hears the changes the receiver's status messages bring; onConnected when a new media session
     * starts.
     */
    public interface Listener {
        /**
         * Called for a status whose session id differs from the last one, before that status's
         * onStatusUpdated.
         */
        void onConnected();
        void onStatusUpdated();
        void onMetadataUpdated();
        void onQueueUpdated();
        void onPreloadStatusChanged();
    }

    /**
     * Thrown for a command when the receiver has no media session to command.
     */
    public static class RequestException extends Exception {
        public RequestException(String message) {
            super(message);
        }
    }

    /** Callbacks of the requests sent and not yet answered, by request id. */
    private final Map<Long, RequestCallback> pendingRequests = new ConcurrentHashMap<>();

    private MessageSender requestSender;
    private Listener listener;
    /**
     * Changed only by status messages and reset. While it is null, sessionRequest refuses
     * commands.
     */
    private PlayerStatus mediaStatus;
    /** The media and queue items of mediaStatus as the receiver sent them, to tell their changes. */
    private String mediaJson;
    private String itemsJson;
    /** SystemClock.elapsedRealtime() when mediaStatus arrived. */
    private long statusTime;

    public String getNamespace() {
        return NAMESPACE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setRequestSender(MessageSender requestSender) {
        this.requestSender = requestSender;
    }

    /**
     * Null while the receiver has no media session.
     */
    public PlayerStatus getMediaStatus() {
        return mediaStatus;
    }

    public MediaInfo getMediaInfo() {
        return mediaStatus == null ? null : mediaStatus.getMediaInfo();
    }

    /**
     * The duration in milliseconds of the media, 0 without one.
     */
    public long getStreamDuration() {
        MediaInfo info = getMediaInfo();
        return info == null ? 0 : info.getStreamDuration();
    }

    /**
     * The position in milliseconds the last status gave; while playing, moved on by the time since
     * at the playback rate, up to the duration.
     */
    public long getStreamPosition() {
        if (mediaStatus == null) {
            return 0;
        }
        long position = mediaStatus.getStreamPosition();
        // 2 is PLAYING's index in PLAYER_STATES; only while playing does the position move on.
        if (mediaStatus.getPlayerState() == 2) {
            // Example: status position 10000 ms, 1500 ms elapsed, rate 2.0 gives 10000 + 3000 =
            // 13000.
            position += (long) ((SystemClock.elapsedRealtime() - statusTime) * mediaStatus.getPlaybackRate());
            long duration = getStreamDuration();
            // A duration of 0 means none is known, so the position is not capped.
            if (duration > 0 && position > duration) {
                position = duration;
            }
        }
        return position;
    }

    public void play(RequestCallback callback, JSONObject customData) throws IOException, RequestException {
        send(callback, sessionRequest("PLAY", customData));
    }

    public void pause(RequestCallback callback, JSONObject customData) throws IOException, RequestException {
        send(callback, sessionRequest("PAUSE", customData));
    }

    /**
     * resumeState: 0 keeps the player state, 1 plays, 2 pauses.
     */
    public void seek(RequestCallback callback, long position, int resumeState, JSONObject customData)
            throws IOException, RequestException {
        // The protocol takes seconds, so 12500 ms goes out as 12.5.
        send(callback, sessionRequest("SEEK", customData,
                "currentTime", position / 1000.0, "resumeState", RESUME_STATES[resumeState]));
    }

    /**
     * Without a media session the request goes out without one and the receiver refuses it.
     */
    public void stop(RequestCallback callback) throws IOException {
        send(callback, request("STOP", null));
    }

    /**
     * Each value is left out of the request when it is unset: currentItemId 0, currentTime -1,
     * items, jump 0 (items to move by), repeatMode.
     */
    public void updateQueue(RequestCallback callback, int currentItemId, long currentTime, JSONArray items, int jump,
            String repeatMode, JSONObject customData) throws IOException, RequestException {
        // The nulls are dropped by putOpt in request. A currentTime of 3500 ms goes out as 3.5.
        send(callback, sessionRequest("QUEUE_UPDATE", customData,
                "currentItemId", currentItemId != 0 ? currentItemId : null,
                "currentTime", currentTime != -1 ? currentTime / 1000.0 : null,
                "items", items, "jump", jump != 0 ? jump : null, "repeatMode", repeatMode));
    }

    /**
     * Throws before any request id is taken or callback registered.
     */
    private JSONObject sessionRequest(String type, JSONObject customData, Object... fields) throws RequestException {
        if (mediaStatus == null) {
            throw new RequestException("No current media session");
        }
        return request(type, customData, fields);
    }

    /**
     * A request of type with a new request id, the media session's id when there is one, and
     * fields as name, value pairs; null values are left out.
     */
    private JSONObject request(String type, JSONObject customData, Object... fields) {
        JSONObject request = new JSONObject();
        try {
            request.put("type", type);
            // Each request gets a new id from the sender. Replies and failures find their callback
            // by it.
            request.put("requestId", requestSender.generateRequestId());
            if (mediaStatus != null) {
                request.put("mediaSessionId", mediaStatus.getMediaSessionId());
            }
            request.putOpt("customData", customData);
            for (int i = 0; i < fields.length; i += 2) {
                // fields must hold name, value pairs: names at even indexes, values right after
                // them.
                request.putOpt((String) fields[i], fields[i + 1]);
            }
        } catch (JSONException e) {
            // put rejects values such as NaN or infinite numbers. The error is rethrown unchecked.
            throw new IllegalArgumentException(e);
        }
        return request;
    }

    private void send(RequestCallback callback, JSONObject request) throws IOException {
        // Registered before sending, so a reply that arrives during sendMessage still finds its
        // callback. It is removed again if the send throws, since no reply will come.
        long requestId = request.optLong("requestId");
        pendingRequests.put(requestId, callback);
        try {
            requestSender.sendMessage(NAMESPACE, request.toString(), requestId, null);
        } catch (IOException e) {
            pendingRequests.remove(requestId);
            throw e;
        }
    }

    /**
     * The request with requestId did not go out.
     */
    public void onRequestFailed(long requestId, int statusCode) {
        // remove means a callback runs at most once, whether a failure or a reply comes first.
        RequestCallback callback = pendingRequests.remove(requestId);
        if (callback != null) {
            callback.onResult(requestId, statusCode, null);
        }
    }

    /**
     * Aborts every request still waiting for its reply and forgets the media status.
     */
    public void reset() {
        // The ConcurrentHashMap key set allows removal while iterating. The null check skips a
        // callback that a reply took in the meantime.
        for (Long requestId : pendingRequests.keySet()) {
            RequestCallback callback = pendingRequests.remove(requestId);
            if (callback != null) {
                callback.onAborted(requestId);
            }
        }
        // Cleared after the callbacks. The next status then counts as a new session and calls
        // onConnected.
        mediaStatus = null;
        mediaJson = null;
        itemsJson = null;
    }

    /**
     * Takes a message from the receiver: a status message updates the media status; a reply to a
     * request calls its callback, with status 0 for a status message and 2100 for an error.
     * Messages that are not the protocol's are dropped.
     */
    public void handleMessage(String message) {
        try {
            JSONObject json = new JSONObject(message);
            // A missing type throws JSONException, so such a message is dropped.
            boolean isStatus = "MEDIA_STATUS".equals(json.getString("type"));
            if (isStatus) {
                JSONArray statuses = json.getJSONArray("status");
                // An empty status array means no media session, and updateStatus(null) clears the
                // status.
                updateStatus(statuses.length() > 0 ? statuses.getJSONObject(0) : null);
            }
            // optLong gives 0 when the message has no requestId.
            long requestId = json.optLong("requestId");
            RequestCallback callback = pendingRequests.remove(requestId);
            if (callback != null) {
                // A status reply counts as success, 0. Any other type, such as an error, gives
                // 2100.
                callback.onResult(requestId, isStatus ? 0 : 2100, json);
            }
        } catch (JSONException e) {
            // Not a media protocol message: dropped.
        }
    }

    /**
     * A status without media or items keeps those of the same media session.
     */
    private void updateStatus(JSONObject status) throws JSONException {
        // The previous values are kept so that, after the update, only the listeners for what
        // changed are called.
        PlayerStatus previous = mediaStatus;
        String previousMedia = mediaJson;
        String previousItems = itemsJson;
        if (status == null) {
            mediaStatus = null;
            mediaJson = null;
            itemsJson = null;
        } else {
            long mediaSessionId = status.getLong("mediaSessionId");
            // Same session only when the ids match. A new id drops the kept media and items.
            boolean sameSession = previous != null && previous.getMediaSessionId() == mediaSessionId;
            JSONObject media = status.optJSONObject("media");
            JSONArray items = status.optJSONArray("items");
            // Media missing from a status is kept only within the same session; otherwise it
            // becomes null.
            mediaJson = media != null ? media.toString() : sameSession ? mediaJson : null;
            itemsJson = items != null ? items.toString() : sameSession ? itemsJson : null;
            List<QueueItem> queueItems = new ArrayList<>();
            // Rebuilt from itemsJson each time, so the queue always matches the kept items.
            JSONArray queue = itemsJson != null ? new JSONArray(itemsJson) : new JSONArray();
            for (int i = 0; i < queue.length(); i++) {
                JSONObject item = queue.getJSONObject(i);
                queueItems.add(new QueueItem(item.getInt("itemId"), parseMedia(item.optJSONObject("media"))));
            }
            // currentTime arrives in seconds and is stored in ms, so 12.345 becomes 12345. Unknown
            // state names map to index 0.
            mediaStatus = new PlayerStatus(mediaSessionId,
                    indexOf(PLAYER_STATES, status.optString("playerState")),
                    indexOf(IDLE_REASONS, status.optString("idleReason")),
                    status.optInt("currentItemId"), status.optInt("preloadedItemId"),
                    (long) (status.optDouble("currentTime", 0) * 1000), status.optDouble("playbackRate", 1),
                    parseMedia(mediaJson != null ? new JSONObject(mediaJson) : null), queueItems,
                    status.has("breakStatus"));
            // This is the time base getStreamPosition advances the position from.
            statusTime = SystemClock.elapsedRealtime();
            if (!sameSession) {
                listener.onConnected();
            }
        }
        // Always called, including when the session ends.
        listener.onStatusUpdated();
        // Compared as text, so any difference in the sent media calls onMetadataUpdated.
        if (!Objects.equals(previousMedia, mediaJson)) {
            listener.onMetadataUpdated();
        }
        if (!Objects.equals(previousItems, itemsJson)) {
            listener.onQueueUpdated();
        }
        // No status counts as preloaded item 0.
        int previousPreloaded = previous == null ? 0 : previous.getPreloadedItemId();
        if (previousPreloaded != (mediaStatus == null ? 0 : mediaStatus.getPreloadedItemId())) {
            listener.onPreloadStatusChanged();
        }
    }

    /**
     * Duration in the protocol's seconds, in the MediaInfo in milliseconds.
     */
    private static MediaInfo parseMedia(JSONObject media) {
        if (media == null) {
            return null;
        }
        // A duration of 30.5 s becomes 30500 ms. An unknown stream type becomes 0, NONE.
        return new MediaInfo(indexOf(STREAM_TYPES, media.optString("streamType")),
                (long) (media.optDouble("duration", 0) * 1000));
    }

    private static int indexOf(String[] names, String name) {
        // List.indexOf gives -1 for an unknown or empty name; max turns it into 0, the first name.
        return Math.max(0, Arrays.asList(names).indexOf(name));
    }
}
