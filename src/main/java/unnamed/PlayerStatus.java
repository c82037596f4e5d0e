package unnamed;

import com.google.android.gms.cast.MediaInfo;

import java.util.List;

/**
 * The receiver's media status as its last status message gave it. Player states: 0 unknown,
 * 1 idle, 2 playing, 3 buffering, 4 paused; idle reasons: 0 none, 1 finished, 2 cancelled,
 * 3 interrupted, 4 error. Item id 0 means no item.
 */
public class PlayerStatus {
    private final long mediaSessionId;
    /**
     * One of the player state values listed on the class.
     */
    private final int playerState;
    private final int idleReason;
    private final int currentItemId;
    private final int preloadedItemId;
    /** Milliseconds into the stream when the status was sent. */
    private final long streamPosition;
    private final double playbackRate;
    private final MediaInfo mediaInfo;
    private final List<QueueItem> queueItems;
    private final boolean playingAd;
    /**
     * The only field that is not final; it starts false and changes only through setAutoplay.
     */
    private boolean autoplay;

    /**
     * queueItems must not be null, since getQueueItemById loops over it without a check.
     */
    public PlayerStatus(long mediaSessionId, int playerState, int idleReason, int currentItemId, int preloadedItemId,
            long streamPosition, double playbackRate, MediaInfo mediaInfo, List<QueueItem> queueItems, boolean playingAd) {
        this.mediaSessionId = mediaSessionId;
        this.playerState = playerState;
        this.idleReason = idleReason;
        this.currentItemId = currentItemId;
        this.preloadedItemId = preloadedItemId;
        this.streamPosition = streamPosition;
        this.playbackRate = playbackRate;
        this.mediaInfo = mediaInfo;
        // The list is kept as given, not copied.
        this.queueItems = queueItems;
        this.playingAd = playingAd;
    }

    public long getMediaSessionId() {
        return mediaSessionId;
    }

    public int getPlayerState() {
        return playerState;
    }

    public int getIdleReason() {
        return idleReason;
    }

    public int getCurrentItemId() {
        return currentItemId;
    }

    public int getPreloadedItemId() {
        return preloadedItemId;
    }

    public long getStreamPosition() {
        return streamPosition;
    }

    public double getPlaybackRate() {
        return playbackRate;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * Null when no queue item has itemId.
     */
    public QueueItem getQueueItemById(int itemId) {
        for (QueueItem item : queueItems) {
            // When ids repeat, the first matching item in queue order is given.
            if (item.getItemId() == itemId) {
                return item;
            }
        }
        return null;
    }

    public boolean isPlayingAd() {
        return playingAd;
    }

    /**
     * Whether the receiver plays the loaded media on its own.
     */
    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }
}
