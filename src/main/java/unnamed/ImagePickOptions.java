/*
 * Carries one int, type, through a Parcel as a tagged object whose only field has id 2. Reading
 * walks the fields up to the object's end, keeps field 2, skips any other id, and then checks that
 * it stopped exactly at the end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Hints for picking an image: the type of image wanted. Parcels as field 2 of a tagged object.
 */
public class ImagePickOptions extends ParcelableBase {

    ImagePickOptions(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 2, type);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    public static final Parcelable.Creator<ImagePickOptions> CREATOR = new Parcelable.Creator<ImagePickOptions>() {
        @Override
        public ImagePickOptions createFromParcel(Parcel parcel) {
            int end = ParcelReader.validateObjectHeader(parcel);
            // Without a field 2, type stays 0.
            int type = 0;
            while (parcel.dataPosition() < end) {
                int header = ParcelReader.readHeader(parcel);
                // If field 2 appears twice, the later value wins.
                if (ParcelReader.getFieldId(header) == 2) {
                    type = ParcelReader.readInt(parcel, header);
                } else {
                    ParcelReader.skipUnknownField(parcel, header);
                }
            }
            // A field that reads past end leaves the position beyond it, and this check turns that
            // into a ParseException.
            if (parcel.dataPosition() != end) {
                throw new ParcelReader.ParseException("Overread allowed size end=" + end, parcel);
            }
            return new ImagePickOptions(type);
        }

        @Override
        public ImagePickOptions[] newArray(int size) {
            return new ImagePickOptions[size];
        }
    };

    private final int type;
}
