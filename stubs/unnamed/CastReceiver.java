// Stand-in for a cast receiver device (and the cast service that carries messages to it): it plays
// the media queue it is given, answers MediaChannel's requests with status messages as a receiver
// would, and posts them on the main looper to the callback set for the media namespace.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CastReceiver implements CastMessaging.MessageApi {
    private final CastDevice device;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, CastMessaging.MessageCallback> callbacks = new ConcurrentHashMap<>();
    private final List<JSONObject> queue = new ArrayList<>();
    private long mediaSessionId;
    private int currentIndex;
    private String playerState;
    private String idleReason;
    /** Seconds into the current item at playingSince (elapsedRealtime), when the state last changed. */
    private double currentTime;
    private long playingSince;
    private int failStatusCode;

    public CastReceiver(CastDevice device) {
        this.device = device;
    }

    /**
     * Starts a new media session on media (each {"contentId", "streamType", "duration"}), paused at
     * the start of the first item, and tells the clients.
     */
    public void load(JSONObject... media) throws JSONException {
        queue.clear();
        queue.addAll(Arrays.asList(media));
        mediaSessionId++;
        currentIndex = 0;
        currentTime = 0;
        playerState = "PAUSED";
        idleReason = null;
        post(status(0));
    }

    /**
     * Later sends fail with statusCode; 0 lets them through again.
     */
    public void failSends(int statusCode) {
        failStatusCode = statusCode;
    }

    @Override
    public PendingApiResult<Status> sendMessage(ApiClient client, String namespace, String message) {
        final Status status = new Status(failStatusCode);
        if (failStatusCode == 0 && MediaChannel.NAMESPACE.equals(namespace)) {
            try {
                post(answer(new JSONObject(message)));
            } catch (JSONException e) {
                // A message that is not JSON gets no answer.
            }
        }
        return callback -> callback.onResult(status);
    }

    @Override
    public void setMessageCallback(ApiClient client, String namespace, CastMessaging.MessageCallback callback) {
        callbacks.put(namespace, callback);
    }

    @Override
    public void removeMessageCallback(ApiClient client, String namespace) {
        callbacks.remove(namespace);
    }

    private JSONObject answer(JSONObject request) throws JSONException {
        long requestId = request.getLong("requestId");
        if (queue.isEmpty() || request.optLong("mediaSessionId") != mediaSessionId) {
            return error("INVALID_REQUEST", requestId);
        }
        if ("IDLE".equals(playerState)) {
            return error("INVALID_PLAYER_STATE", requestId);
        }
        currentTime = position();
        switch (request.getString("type")) {
            case "PLAY":
                playerState = "PLAYING";
                break;
            case "PAUSE":
                playerState = "PAUSED";
                break;
            case "SEEK":
                currentTime = request.getDouble("currentTime");
                String resumeState = request.optString("resumeState");
                playerState = resumeState.equals("PLAYBACK_START") ? "PLAYING"
                        : resumeState.equals("PLAYBACK_PAUSE") ? "PAUSED" : playerState;
                break;
            case "STOP":
                playerState = "IDLE";
                idleReason = "CANCELLED";
                break;
            case "QUEUE_UPDATE":
                int index = currentIndex + request.optInt("jump");
                if (index != currentIndex && index >= 0 && index < queue.size()) {
                    currentIndex = index;
                    currentTime = 0;
                }
                currentTime = request.optDouble("currentTime", currentTime);
                break;
            default:
                return error("INVALID_REQUEST", requestId);
        }
        playingSince = SystemClock.elapsedRealtime();
        return status(requestId);
    }

    /**
     * Grows past the item's duration; a real receiver would move on or go IDLE with FINISHED.
     */
    private double position() {
        return "PLAYING".equals(playerState)
                ? currentTime + (SystemClock.elapsedRealtime() - playingSince) / 1000.0 : currentTime;
    }

    private JSONObject status(long requestId) throws JSONException {
        JSONArray items = new JSONArray();
        for (int i = 0; i < queue.size(); i++) {
            items.put(new JSONObject().put("itemId", i + 1).put("media", queue.get(i)));
        }
        JSONObject status = new JSONObject().put("mediaSessionId", mediaSessionId).put("playbackRate", 1)
                .put("playerState", playerState).putOpt("idleReason", idleReason).put("currentTime", position())
                .put("currentItemId", currentIndex + 1).put("media", queue.get(currentIndex)).put("items", items);
        return new JSONObject().put("type", "MEDIA_STATUS").put("requestId", requestId)
                .put("status", new JSONArray().put(status));
    }

    private JSONObject error(String type, long requestId) throws JSONException {
        return new JSONObject().put("type", type).put("requestId", requestId);
    }

    /**
     * The message reaches the callback set for the media namespace when the main looper runs it.
     */
    private void post(final JSONObject message) {
        handler.post(() -> {
            CastMessaging.MessageCallback callback = callbacks.get(MediaChannel.NAMESPACE);
            if (callback != null) {
                callback.onMessageReceived(device, MediaChannel.NAMESPACE, message.toString());
            }
        });
    }
}
