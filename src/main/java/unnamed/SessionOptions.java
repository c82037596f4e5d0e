/*
 * Holds five values that the package-private constructor sets once and the getters expose. Both
 * directions of parceling go to SessionOptionsCreator, so the order of values in the parcel is
 * decided there.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable record of two longs, a text, a flag and a text array; SessionOptionsCreator parcels
 * it.
 */
public class SessionOptions extends ParcelableBase {

    SessionOptions(long firstLong, String text, long secondLong, boolean flag, String[] textArray) {
        this.firstLong = firstLong;
        this.text = text;
        this.secondLong = secondLong;
        this.flag = flag;
        this.textArray = textArray;
    }

    public long getFirstLong() {
        return firstLong;
    }

    public String getText() {
        return text;
    }

    public long getSecondLong() {
        return secondLong;
    }

    public boolean getFlag() {
        return flag;
    }

    /**
     * The stored array itself is returned, so a caller that changes its elements also changes this
     * object.
     */
    public String[] getTextArray() {
        return textArray;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SessionOptionsCreator.writeToParcel(this, parcel, flags);
    }

    public static final Parcelable.Creator<SessionOptions> CREATOR = new SessionOptionsCreator();
    private final long firstLong;
    private final boolean flag;
    private final long secondLong;
    private final String text;
    private final String[] textArray;
}
