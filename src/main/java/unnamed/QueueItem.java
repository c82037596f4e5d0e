/*
 * Pairs a queue item id with its media; PlayerStatus.getQueueItemById finds items by comparing
 * this id.
 */
package unnamed;

import com.google.android.gms.cast.MediaInfo;

/**
 * An item of the receiver's media queue.
 */
public class QueueItem {
    private final int itemId;
    private final MediaInfo media;

    public QueueItem(int itemId, MediaInfo media) {
        this.itemId = itemId;
        this.media = media;
    }

    public int getItemId() {
        return itemId;
    }

    public MediaInfo getMedia() {
        return media;
    }
}
