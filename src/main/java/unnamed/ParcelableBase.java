package unnamed;

import android.os.Parcelable;

/**
 * Base of the library's parcelables: none of them holds file descriptors.
 */
public abstract class ParcelableBase implements Parcelable {

    @Override
    public int describeContents() {
        // 0 says no file descriptors; a subclass holding one must override this.
        return 0;
    }
}
