/*
 * Turns ApplicationMetadata into a Parcel as a block of fields, each tagged with an id, and builds
 * it back from one. writeToParcel and create must agree on ids 2 through 8, because create matches
 * each field by the id in its header rather than by its position. The framework reaches create and
 * createArray through createFromParcel and newArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplicationMetadataCreator implements Parcelable.Creator {
    /**
     * Field ids start at 2. The header opened by beginObjectHeader must be closed by passing its
     * returned start to finishObjectHeader, so the reader can find where this object ends.
     */
    static void writeToParcel(ApplicationMetadata applicationMetadata, Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 2, applicationMetadata.getFirstText(), false);
        ParcelWriter.writeString(parcel, 3, applicationMetadata.getSecondText(), false);
        ParcelWriter.writeLong(parcel, 4, applicationMetadata.getLongValue());
        ParcelWriter.writeString(parcel, 5, applicationMetadata.getThirdText(), false);
        ParcelWriter.writeString(parcel, 6, applicationMetadata.getFourthText(), false);
        ParcelWriter.writeString(parcel, 7, applicationMetadata.getFifthText(), false);
        ParcelWriter.writeString(parcel, 8, applicationMetadata.getSixthText(), false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Reads headers until the position reaches the end taken from the object header. A field that
     * never appears keeps its default, so a parcel holding only id 4 yields metadata with six null
     * strings and the long that was written.
     */
    public ApplicationMetadata create(Parcel parcel) {
        String sixthText = null;
        int end = ParcelReader.validateObjectHeader(parcel);
        long longValue = 0L;
        String fifthText = null;
        String fourthText = null;
        String thirdText = null;
        String secondText = null;
        String firstText = null;
        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2: {
                    firstText = ParcelReader.createString(parcel, header);
                    continue;
                }
                case 3: {
                    secondText = ParcelReader.createString(parcel, header);
                    continue;
                }
                case 4: {
                    longValue = ParcelReader.readLong(parcel, header);
                    continue;
                }
                case 5: {
                    thirdText = ParcelReader.createString(parcel, header);
                    continue;
                }
                case 6: {
                    fourthText = ParcelReader.createString(parcel, header);
                    continue;
                }
                case 7: {
                    fifthText = ParcelReader.createString(parcel, header);
                    continue;
                }
                case 8: {
                    sixthText = ParcelReader.createString(parcel, header);
                    continue;
                }
            }
            // Ids outside 2..8 fall out of the switch and land here, where they are skipped so
            // extra fields do not break the reader. Known ids jump past this call through
            // continue.
            ParcelReader.skipUnknownField(parcel, header);
        }
        // Stopping past end means a field read consumed bytes that follow the object, so the data
        // is rejected with an exception instead of being returned.
        if(parcel.dataPosition() == end) {
            return new ApplicationMetadata(firstText, secondText, longValue, thirdText, fourthText, fifthText, sixthText);
        } else {
            throw new ParcelReader.ParseException("Overread allowed size end=" + end, parcel);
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
