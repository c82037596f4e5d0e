package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An AppConfig's settings, the default when none are given. It holds no fields of its own, so it
 * parcels as an empty tagged object, and reading it skips whatever fields it holds.
 */
public class ConfigSettings extends ParcelableBase {

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Nothing goes between the header and its end, so this parcels as an empty tagged object.
        ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel));
    }

    public static final Parcelable.Creator<ConfigSettings> CREATOR = new Parcelable.Creator<ConfigSettings>() {
        @Override
        public ConfigSettings createFromParcel(Parcel parcel) {
            // Jumps to the object's end, which skips any fields a writer put in it.
            parcel.setDataPosition(ParcelReader.validateObjectHeader(parcel));
            return new ConfigSettings();
        }

        @Override
        public ConfigSettings[] newArray(int size) {
            return new ConfigSettings[size];
        }
    };
}
