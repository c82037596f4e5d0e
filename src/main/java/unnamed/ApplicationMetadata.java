/*
 * Holds a fixed record of six strings and one long, set once by the package-private constructor
 * and read through getters. Parceling in both directions goes through ApplicationMetadataCreator:
 * writeToParcel hands this object to its static writer, and the public CREATOR is an instance of
 * it. The order of fields on the parcel is therefore defined in that one class.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable record of six texts and a long; ApplicationMetadataCreator parcels it.
 */
public class ApplicationMetadata extends ParcelableBase {

    ApplicationMetadata(String firstText, String secondText, long longValue, String thirdText, String fourthText, String fifthText, String sixthText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.longValue = longValue;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    public String getFirstText() {
        return firstText;
    }

    public String getSecondText() {
        return secondText;
    }

    public long getLongValue() {
        return longValue;
    }

    public String getThirdText() {
        return thirdText;
    }

    public String getFourthText() {
        return fourthText;
    }

    public String getFifthText() {
        return fifthText;
    }

    public String getSixthText() {
        return sixthText;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ApplicationMetadataCreator.writeToParcel(this, parcel, flags);
    }

    /**
     * Android looks up a Parcelable's static CREATOR field by that name when it reads the object
     * back from a parcel.
     */
    public static final Parcelable.Creator<ApplicationMetadata> CREATOR = new ApplicationMetadataCreator();
    private final String fifthText;
    private final String firstText;
    private final String fourthText;
    private final long longValue;
    private final String secondText;
    private final String sixthText;
    private final String thirdText;
}
