/*
 * Holds three ints fixed at construction; parceling in both directions is left to
 * IntTripleCreator, which writeToParcel calls and which CREATOR is an instance of, so the layout
 * lives in one place.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable triple of ints; IntTripleCreator parcels it.
 */
public class IntTriple extends ParcelableBase {

    IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        IntTripleCreator.writeValues(this, parcel, flags);
    }

    public static final Parcelable.Creator<IntTriple> CREATOR = new IntTripleCreator();
    private final int first;
    private final int second;
    private final int third;
}
