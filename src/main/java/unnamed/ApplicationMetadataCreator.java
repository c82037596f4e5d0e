package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Field ids 2 to 8 must agree between writeToParcel and create; renumbering one side alone swaps
 * values.
 */
public class ApplicationMetadataCreator implements Parcelable.Creator {
    static void writeToParcel(ApplicationMetadata applicationMetadata, Parcel parcel, int n) {
        // beginHeader leaves room for a total size that finishHeader fills in, so a reader can
        // skip the whole object.
        int n2 = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 2, applicationMetadata.getFirstText(), false);
        ParcelWriter.writeString(parcel, 3, applicationMetadata.getSecondText(), false);
        ParcelWriter.writeLong(parcel, 4, applicationMetadata.getLongValue());
        ParcelWriter.writeString(parcel, 5, applicationMetadata.getThirdText(), false);
        ParcelWriter.writeString(parcel, 6, applicationMetadata.getFourthText(), false);
        ParcelWriter.writeString(parcel, 7, applicationMetadata.getFifthText(), false);
        ParcelWriter.writeString(parcel, 8, applicationMetadata.getSixthText(), false);
        ParcelWriter.finishObjectHeader(parcel, n2);
    }

    public ApplicationMetadata create(Parcel parcel) {
        String string6 = null;
        int n = ParcelReader.validateObjectHeader(parcel);
        long l = 0L;
        String string = null;
        String string2 = null;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        // Fields are read by id, not by order, so they can come in any sequence; an id that
        // repeats keeps its last value.
        while(parcel.dataPosition() < n) {
            int n2 = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(n2)) {
                case 2: {
                    string5 = ParcelReader.createString(parcel, n2);
                    continue;
                }
                case 3: {
                    string4 = ParcelReader.createString(parcel, n2);
                    continue;
                }
                case 4: {
                    l = ParcelReader.readLong(parcel, n2);
                    continue;
                }
                case 5: {
                    string3 = ParcelReader.createString(parcel, n2);
                    continue;
                }
                case 6: {
                    string2 = ParcelReader.createString(parcel, n2);
                    continue;
                }
                case 7: {
                    string = ParcelReader.createString(parcel, n2);
                    continue;
                }
                case 8: {
                    string6 = ParcelReader.createString(parcel, n2);
                    continue;
                }
            }
            // Unknown ids are skipped by their own length, so a writer may add fields that this
            // reader ignores.
            ParcelReader.skipUnknownField(parcel, n2);
        }
        // Ending past the declared end means a field ran over its length, and that is rejected
        // instead of returning partial data.
        if(parcel.dataPosition() == n) {
            // Constructor order differs from id order: id 2 goes first and id 8 goes last.
            return new ApplicationMetadata(string5, string4, l, string3, string2, string, string6);
        } else {
            throw new ParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(n).toString(), parcel);
        }
    }

    public ApplicationMetadata[] createArray(int n) {
        return new ApplicationMetadata[n];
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
