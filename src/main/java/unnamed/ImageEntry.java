package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked image: its URL, MIME type, a binder reference to the image and the hints it was picked
 * with. ImageEntryCreator parcels it.
 */
public class ImageEntry extends ParcelableBase {

    /**
     * Package-private, so only code in this package builds one. The fields are final and never
     * change afterwards.
     */
    ImageEntry(String imageUrl, String mimeType, IBinder imageReference, ImagePickOptions imageHints) {
        this.imageUrl = imageUrl;
        this.mimeType = mimeType;
        this.imageReference = imageReference;
        this.imageHints = imageHints;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMimeType() {
        return mimeType;
    }

    public IBinder getImageReference() {
        return imageReference;
    }

    public ImagePickOptions getImageHints() {
        return imageHints;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The parcel layout lives only in ImageEntryCreator, which is also CREATOR, so writing and
        // reading share one definition.
        ImageEntryCreator.writeToParcel(this, parcel, flags);
    }

    public static final Parcelable.Creator<ImageEntry> CREATOR = new ImageEntryCreator();
    private final ImagePickOptions imageHints;
    private final IBinder imageReference;
    private final String imageUrl;
    private final String mimeType;
}
