/*
 * Holds a list of image entries and parcels it as a typed list. CREATOR reads that same typed list
 * back, so writeToParcel and createFromParcel must stay in step for a round trip to give back the
 * same images.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A media's metadata as the image picker sees it: the list of the media's images.
 */
public class MediaMetadataInfo extends ParcelableBase {

    MediaMetadataInfo(List<ImageEntry> images) {
        this.images = images;
    }

    public boolean hasResults() {
        // A null list and an empty list both count as no results, so check this before getResults,
        // which may return null.
        return images != null && !images.isEmpty();
    }

    public List<ImageEntry> getResults() {
        return images;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(images);
    }

    public static final Parcelable.Creator<MediaMetadataInfo> CREATOR = new Parcelable.Creator<MediaMetadataInfo>() {
        @Override
        public MediaMetadataInfo createFromParcel(Parcel parcel) {
            return new MediaMetadataInfo(parcel.createTypedArrayList(ImageEntry.CREATOR));
        }

        @Override
        public MediaMetadataInfo[] newArray(int size) {
            return new MediaMetadataInfo[size];
        }
    };

    private final List<ImageEntry> images;
}
