package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Field ids 2 to 6 must agree between writeToParcel and create.
 */
public class SessionOptionsCreator implements Parcelable.Creator {
    static void writeToParcel(SessionOptions sessionOptions, Parcel parcel, int n) {
        int n2 = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeLong(parcel, 2, sessionOptions.getFirstLong());
        ParcelWriter.writeString(parcel, 3, sessionOptions.getText(), false);
        ParcelWriter.writeLong(parcel, 4, sessionOptions.getSecondLong());
        ParcelWriter.writeBoolean(parcel, 5, sessionOptions.getFlag());
        ParcelWriter.writeStringArray(parcel, 6, sessionOptions.getTextArray(), false);
        ParcelWriter.finishObjectHeader(parcel, n2);
    }

    public SessionOptions create(Parcel parcel) {
        long l = 0L;
        String[] stringArray = null;
        int n = ParcelReader.validateObjectHeader(parcel);
        boolean bl = false;
        String string = null;
        long l2 = 0L;
        // Fields missing from the parcel keep their defaults: 0 for the longs, false for the flag,
        // null for the text values.
        while(parcel.dataPosition() < n) {
            int n2 = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(n2)) {
                case 2: {
                    l2 = ParcelReader.readLong(parcel, n2);
                    continue;
                }
                case 3: {
                    string = ParcelReader.createString(parcel, n2);
                    continue;
                }
                case 4: {
                    l = ParcelReader.readLong(parcel, n2);
                    continue;
                }
                case 5: {
                    bl = ParcelReader.readBoolean(parcel, n2);
                    continue;
                }
                case 6: {
                    stringArray = ParcelReader.readStringArray(parcel, n2);
                    continue;
                }
            }
            // Unknown ids are skipped by their length, which keeps readers working when newer
            // fields are present.
            ParcelReader.skipUnknownField(parcel, n2);
        }
        // Anything other than landing exactly on the end offset is treated as a malformed parcel.
        if(parcel.dataPosition() == n) {
            // The first argument is field 2 and the third is field 4; swapping them swaps the two
            // longs without a compile error.
            return new SessionOptions(l2, string, l, bl, stringArray);
        } else {
            throw new ParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(n).toString(), parcel);
        }
    }

    public SessionOptions[] createArray(int n) {
        return new SessionOptions[n];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.create(parcel);
    }

    @Override
    public Object[] newArray(int n) {
        return this.createArray(n);
    }

}
