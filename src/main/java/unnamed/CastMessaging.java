package unnamed;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

/**
 * The cast API's messages: text messages to and from the receiver, each under a namespace.
 */
public final class CastMessaging {
    /**
     * Never instantiated; the class only holds the two interfaces.
     */
    private CastMessaging() {
    }

    /**
     * Hears the messages the receiver sends under a namespace.
     */
    public interface MessageCallback {
        /**
         * The device and namespace come with each message, so one callback can serve several.
         */
        void onMessageReceived(CastDevice device, String namespace, String message);
    }

    /**
     * Sends messages to the receiver of a client and passes the receiver's messages on.
     */
    public interface MessageApi {
        /** The pending result tells whether the message went out. */
        PendingApiResult<Status> sendMessage(ApiClient client, String namespace, String message);

        /**
         * A failure to set the callback comes back as an IOException.
         */
        void setMessageCallback(ApiClient client, String namespace, MessageCallback callback) throws IOException;

        void removeMessageCallback(ApiClient client, String namespace) throws IOException;
    }
}
