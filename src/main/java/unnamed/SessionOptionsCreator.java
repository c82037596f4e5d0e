/*
 * Writes SessionOptions into a Parcel as fields tagged with ids 2 to 6, and reads them back by
 * matching each field's id. Field order in the parcel does not matter, but the ids on both sides
 * must agree. The framework reaches create through createFromParcel and createArray through
 * newArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionOptionsCreator implements Parcelable.Creator {
    /**
     * Fields go between beginObjectHeader and finishObjectHeader. The start value links the two
     * calls, so the object's size can be recorded for the reader.
     */
    static void writeToParcel(SessionOptions sessionOptions, Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeLong(parcel, 2, sessionOptions.getFirstLong());
        ParcelWriter.writeString(parcel, 3, sessionOptions.getText(), false);
        ParcelWriter.writeLong(parcel, 4, sessionOptions.getSecondLong());
        ParcelWriter.writeBoolean(parcel, 5, sessionOptions.getFlag());
        ParcelWriter.writeStringArray(parcel, 6, sessionOptions.getTextArray(), false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Missing fields keep the defaults set here: both longs 0, the flag false, the text and the
     * array null. For example, a parcel holding only id 5 gives SessionOptions(0, null, 0, flag,
     * null).
     */
    public SessionOptions create(Parcel parcel) {
        long secondLong = 0L;
        String[] textArray = null;
        int end = ParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        String text = null;
        long firstLong = 0L;
        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2: {
                    firstLong = ParcelReader.readLong(parcel, header);
                    continue;
                }
                case 3: {
                    text = ParcelReader.createString(parcel, header);
                    continue;
                }
                case 4: {
                    secondLong = ParcelReader.readLong(parcel, header);
                    continue;
                }
                case 5: {
                    flag = ParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 6: {
                    textArray = ParcelReader.readStringArray(parcel, header);
                    continue;
                }
            }
            // Any id outside 2..6 lands here and is skipped.
            ParcelReader.skipUnknownField(parcel, header);
        }
        // Stopping exactly at end confirms that no read ran past the object.
        if(parcel.dataPosition() == end) {
            return new SessionOptions(firstLong, text, secondLong, flag, textArray);
        } else {
            throw new ParcelReader.ParseException("Overread allowed size end=" + end, parcel);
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
