package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An AppConfig's sort options. It holds no fields of its own, so it parcels as an empty tagged
 * object, and reading it skips whatever fields it holds.
 */
public class SortOptions extends ParcelableBase {

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Nothing is written between begin and finish, so the stored length is 0.
        ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel));
    }

    public static final Parcelable.Creator<SortOptions> CREATOR = new Parcelable.Creator<SortOptions>() {
        @Override
        public SortOptions createFromParcel(Parcel parcel) {
            // Jumping to the object's end skips any fields inside, so a body written with fields
            // still reads.
            parcel.setDataPosition(ParcelReader.validateObjectHeader(parcel));
            return new SortOptions();
        }

        @Override
        public SortOptions[] newArray(int size) {
            return new SortOptions[size];
        }
    };
}
