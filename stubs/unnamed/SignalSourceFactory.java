// Stand-in for the ad service's signal gathering (the ad service is not rebuilt here): create makes
// a signal source that records the touches and motion events it is given and answers with them.
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class SignalSourceFactory {
    private SignalSourceFactory() {
    }

    public static SignalSource create(String clientId, Context context, boolean forDebugging) {
        return new RecordingSignalSource(clientId);
    }

    /** Answers with its client id and the events recorded so far, in order. */
    static final class RecordingSignalSource implements SignalSource {
        private final String clientId;
        private final List<String> events = new ArrayList<>();

        RecordingSignalSource(String clientId) {
            this.clientId = clientId;
        }

        @Override
        public synchronized String getSignals(Context context) {
            return clientId + events;
        }

        @Override
        public String getViewSignals(Context context, String code, View view) {
            return code + ":" + getSignals(context);
        }

        @Override
        public synchronized void recordTouch(int verb, int baseChange, int userHistoryLength) {
            events.add("touch " + verb + "," + baseChange + "," + userHistoryLength);
        }

        @Override
        public synchronized void recordMotionEvent(MotionEvent event) {
            events.add("motion " + event.getAction());
        }
    }
}
