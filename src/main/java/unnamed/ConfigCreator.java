/*
 * Writes an AppConfig into a Parcel as a bounded object of tagged fields, including two nested
 * parcelables, and rebuilds it on the way back. writeValues opens an object header, writes eight
 * fields under ids 2 to 9, then closes the header. readFromParcel validates that header, reads
 * tagged fields until the recorded end and passes the collected values to the AppConfig
 * constructor.
 */
package unnamed;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * Creator for AppConfig; field ids 2 to 9 here must match the cases in readFromParcel.
 */
public class ConfigCreator implements android.os.Parcelable.Creator {

    /**
     * The start value from beginObjectHeader must be handed back to finishObjectHeader, and every
     * field of this object is written between the two calls.
     */
    static void writeValues(AppConfig value, Parcel dest, int flags)
    {
        int start = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeString(dest, 2, value.getName(), false);
        ParcelWriter.writeStringList(dest, 3, value.getEntries(), false);
        ParcelWriter.writeBoolean(dest, 4, value.isEnabled());
        // Nested parcelables receive the outer write flags so they parcel in the same mode.
        ParcelWriter.writeParcelable(dest, 5, value.getSettings(), flags, false);
        ParcelWriter.writeBoolean(dest, 6, value.isCacheable());
        ParcelWriter.writeParcelable(dest, 7, value.getSort(), flags, false);
        ParcelWriter.writeBoolean(dest, 8, value.isRetry());
        ParcelWriter.writeDouble(dest, 9, value.getScore());
        ParcelWriter.finishObjectHeader(dest, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public AppConfig readFromParcel(Parcel parcel) {

        // Marks the end of this object; nested settings and sort are read inside the same bounds.
        int end = ParcelReader.validateObjectHeader(parcel);
        // Each field starts at a default, so a field absent from the parcel reaches the
        // constructor as null, false or 0.0. A repeated id keeps the last value read.
        String name = null;
        ArrayList<String> entries = null;
        boolean enabled = false;
        ConfigSettings settings = null;
        boolean cacheable = false;
        SortOptions sort = null;
        boolean retry = false;
        double score = 0.0;
        while(parcel.dataPosition() < end)
        {
            int header = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getFieldId(header))
            {
            case 2:
                name = ParcelReader.createString(parcel, header);
                break;

            case 3:
                entries = ParcelReader.createStringList(parcel, header);
                break;

            case 4:
                enabled = ParcelReader.readBoolean(parcel, header);
                break;

            case 5:
                settings = ParcelReader.createParcelable(parcel, header, ConfigSettings.CREATOR);
                break;

            case 6:
                cacheable = ParcelReader.readBoolean(parcel, header);
                break;

            case 7:
                sort = ParcelReader.createParcelable(parcel, header, SortOptions.CREATOR);
                break;

            case 8:
                retry = ParcelReader.readBoolean(parcel, header);
                break;

            case 9:
                score = ParcelReader.readDouble(parcel, header);
                break;

            // Ids other than 2 to 9 are skipped rather than rejected, so a parcel carrying extra
            // fields still reads.
            default:
                ParcelReader.skipUnknownField(parcel, header);
                break;
            }
        }
        // Ending past end means a field read ran over the object's bounds. That is reported as a
        // ParseException carrying end instead of returning a partly wrong object.
        if(parcel.dataPosition() != end)
            throw new ParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        else
            return new AppConfig(name, entries, enabled, settings, cacheable, sort, retry, score);
    }

    /**
     * newArray delegates here; the returned array has the requested size and holds only nulls.
     */
    public AppConfig[] createArray(int size)
    {
        return new AppConfig[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

}
