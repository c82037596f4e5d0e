package unnamed;

/**
 * Hears how a request sent on a MediaChannel ended.
 */
public interface RequestCallback {
    /** The channel was reset before the receiver answered. */
    void onAborted(long requestId);

    /** The receiver answered with data (the reply message), or the send failed with statusCode. */
    void onResult(long requestId, int statusCode, Object data);
}
