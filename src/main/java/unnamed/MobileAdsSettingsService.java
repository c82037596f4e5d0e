package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of the process-wide mobile ads settings: start-up, volume, mute and the
 * debug and inspector screens.
 */
public interface MobileAdsSettingsService extends IInterface {
    void initialize();

    void setVolume(float volume);

    void setMuted(boolean isMuted);

    /**
     * The context arrives as an ObjectWrapper, so only the process that wrapped it can unwrap it.
     */
    void openDebugMenu(ObjectWrapper wrappedContext, String adUnitId);

    void openAdInspector(String adUnitId);

    void openAdStatusWithListener(String adUnitId, ObjectWrapper wrapper);

    /** Base of the service that lives in this process. */
    abstract class Stub extends Binder implements MobileAdsSettingsService {
        /**
         * The stub is its own binder.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
