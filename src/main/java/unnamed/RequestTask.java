package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Makes, in the background, the HTTP GET request to the address given to execute, and gives the
 * response code, or -1 when the request fails.
 */
public class RequestTask extends AsyncTask<String, Void, Integer> {
    private final Context context;

    public RequestTask(Context context) {
        this.context = context;
    }

    @Override
    protected Integer doInBackground(String... urls) {
        try {
            // Only the first address is used; any others given to execute are ignored.
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            try {
                // Reading the response code sends the request.
                return connection.getResponseCode();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return -1;
        }
    }
}
