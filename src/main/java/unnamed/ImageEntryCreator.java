/*
 * Writes and reads an ImageEntry as tagged fields inside an object header. writeToParcel stores
 * the url, MIME type, binder reference and hints as fields 2 to 5. readFromParcel reads field
 * headers until the header's end position, fills locals by field id and builds the entry. The
 * Parcelable.Creator methods delegate to the typed readers.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class ImageEntryCreator implements Parcelable.Creator {
    static void writeToParcel(ImageEntry entry, Parcel dest, int flags) {
        // The returned start position must be passed to finishObjectHeader so the header can
        // record the object's size.
        int startPos = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeString(dest, 2, entry.getImageUrl(), false);
        ParcelWriter.writeString(dest, 3, entry.getMimeType(), false);
        ParcelWriter.writeIBinder(dest, 4, entry.getImageReference(), false);
        ParcelWriter.writeParcelable(dest, 5, entry.getImageHints(), flags, false);
        ParcelWriter.finishObjectHeader(dest, startPos);
    }

    public ImageEntry readFromParcel(Parcel parcel) {
        ImagePickOptions imageHints = null;
        int end = ParcelReader.validateObjectHeader(parcel);
        IBinder imageReference = null;
        String imageUrl = null;
        String mimeType = null;
        // Fields may come in any order; fields not present keep their null defaults.
        while (parcel.dataPosition() < end) {
            int fieldHeader = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 2:
                    imageUrl = ParcelReader.createString(parcel, fieldHeader);
                    break;
                case 3:
                    mimeType = ParcelReader.createString(parcel, fieldHeader);
                    break;
                case 4:
                    imageReference = ParcelReader.readIBinder(parcel, fieldHeader);
                    break;
                case 5:
                    imageHints = ParcelReader.createParcelable(parcel, fieldHeader, ImagePickOptions.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by size, so data written with extra fields still
                    // reads.
                    ParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        // Ending exactly at the end position confirms the last field stayed inside the object;
        // going past it throws ParseException.
        if (parcel.dataPosition() == end) {
            return new ImageEntry(imageUrl, mimeType, imageReference, imageHints);
        }
        throw new ParcelReader.ParseException("Overread allowed size end=" + end, parcel);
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
