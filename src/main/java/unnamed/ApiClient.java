package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * The client that fetches JSON over HTTP for the app, and runs API requests (the cast media
 * session's) on its connected Api.Client.
 */
public class ApiClient {
    /** The connection requests run on; null for a client that only fetches JSON. */
    private final Api.Client connectedClient;

    public ApiClient() {
        this(null);
    }

    public ApiClient(Api.Client connectedClient) {
        this.connectedClient = connectedClient;
    }

    /**
     * Runs request on the connected client. Throws IllegalStateException when there is none.
     */
    public void execute(ApiRequest<?> request) {
        // Checked before doExecute, so a fetch-only client fails here rather than handing null to
        // the request.
        Preconditions.checkState(connectedClient != null, "ApiClient is not connected");
        request.doExecute(connectedClient);
    }

    /**
     * Fetches url with an HTTP GET and parses the body as a JSON object. Gives null when the
     * request or the parse fails.
     */
    public JSONObject getJsonFromUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Any code but 200, other 2xx codes included, gives null without reading the body.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                // Decoded as UTF-8 whatever charset the response names; text that isn't one JSON
                // object throws and ends as null.
                return new JSONObject(body.toString("UTF-8"));
            } finally {
                // In finally, so the connection is closed on the early return and on any failure
                // too.
                connection.disconnect();
            }
        } catch (Exception e) {
            // Catches any Exception, so a malformed URL, an IO error and a bad body all give null.
            return null;
        }
    }
}
