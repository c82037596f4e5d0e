package unnamed;

import java.io.IOException;

/**
 * Sends a channel's messages to the receiver and hands out the ids of its requests.
 */
public interface MessageSender {
    long generateRequestId();

    /**
     * A send that fails throws IOException to the caller.
     */
    void sendMessage(String namespace, String message, long requestId, String destinationId) throws IOException;
}
