package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class ImageEntryCreator implements Parcelable.Creator {
    /**
     * Field ids 2 to 5 must match the cases in readFromParcel. A field the reader never sees stays
     * null.
     */
    static void writeToParcel(ImageEntry entry, Parcel dest, int flags) {
        int startPos = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, entry.getImageUrl(), false);
        SafeParcelWriter.writeString(dest, 3, entry.getMimeType(), false);
        SafeParcelWriter.writeIBinder(dest, 4, entry.getImageReference(), false);
        SafeParcelWriter.writeParcelable(dest, 5, entry.getImageHints(), flags, false);
        SafeParcelWriter.finishObjectHeader(dest, startPos);
    }

    public ImageEntry readFromParcel(Parcel parcel) {
        ImageHints imageHints = null;
        int parcelSize = SafeParcelReader.validateObjectHeader(parcel);
        IBinder imageReference = null;
        String imageUrl = null;
        String mimeType = null;
        // The loop reads up to the object's end, and skips ids it does not know, so data with
        // extra fields still parses.
        while (parcel.dataPosition() < parcelSize) {
            int fieldHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldHeader)) {
                case 2:
                    imageUrl = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 3:
                    mimeType = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 4:
                    imageReference = SafeParcelReader.readIBinder(parcel, fieldHeader);
                    break;
                case 5:
                    imageHints = SafeParcelReader.createParcelable(parcel, fieldHeader, ImageHints.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        // The read must end exactly on the object's end; stopping anywhere else throws
        // ParseException.
        if (parcel.dataPosition() == parcelSize) {
            return new ImageEntry(imageUrl, mimeType, imageReference, imageHints);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + parcelSize, parcel);
    }

    public ImageEntry[] createArray(int size) {
        return new ImageEntry[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
}
