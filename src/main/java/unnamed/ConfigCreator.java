package unnamed;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * Creator for AppConfig; field ids 2 to 9 here must match the cases in readFromParcel.
 */
public class ConfigCreator implements android.os.Parcelable.Creator {

    static void writeValues(AppConfig value, Parcel dest, int size)
    {
        int start = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeString(dest, 2, value.getName(), false);
        ParcelWriter.writeStringList(dest, 3, value.getEntries(), false);
        ParcelWriter.writeBoolean(dest, 4, value.isEnabled());
        // Nested parcelables receive the outer write flags in size so they parcel in the same
        // mode.
        ParcelWriter.writeParcelable(dest, 5, value.getSettings(), size, false);
        ParcelWriter.writeBoolean(dest, 6, value.isCacheable());
        ParcelWriter.writeParcelable(dest, 7, value.getSort(), size, false);
        ParcelWriter.writeBoolean(dest, 8, value.isRetry());
        ParcelWriter.writeDouble(dest, 9, value.getScore());
        ParcelWriter.finishObjectHeader(dest, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public AppConfig readFromParcel(Parcel parcel) {

        // Marks the end of this object; nested options and extras are read inside the same bounds.
        int end = ParcelReader.validateObjectHeader(parcel);
        String s = null;
        ArrayList<String> stringList = null;
        boolean flagField4 = false;
        ConfigSettings options = null;
        boolean flagField6 = false;
        SortOptions extras = null;
        boolean flagField8 = false;
        double d = 0.0;
        while(parcel.dataPosition() < end)
        {
            int header = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getFieldId(header))
            {
            // Fields may arrive in any order; a repeated id keeps the last value read.
            case 2:
                s = ParcelReader.createString(parcel, header);
                break;

            case 3:
                stringList = ParcelReader.createStringList(parcel, header);
                break;

            case 4:
                flagField4 = ParcelReader.readBoolean(parcel, header);
                break;

            case 5:
                // The nested CREATOR must match the type written for field 5, or the bytes are
                // misread.
                options = ParcelReader.createParcelable(parcel, header, ConfigSettings.CREATOR);
                break;

            case 6:
                flagField6 = ParcelReader.readBoolean(parcel, header);
                break;

            case 7:
                extras = ParcelReader.createParcelable(parcel, header, SortOptions.CREATOR);
                break;

            case 8:
                flagField8 = ParcelReader.readBoolean(parcel, header);
                break;

            case 9:
                d = ParcelReader.readDouble(parcel, header);
                break;

            default:
                ParcelReader.skipUnknownField(parcel, header);
                break;
            }
        }
        // A position past end means some field reported a wrong length.
        if(parcel.dataPosition() != end)
            throw new ParcelReader.ParseException((new StringBuilder(37)).append("Overread allowed size end=").append(end).toString(), parcel);
        else
            return new AppConfig(s, stringList, flagField4, options, flagField6, extras, flagField8, d);
    }

    public AppConfig[] createArray(int i)
    {
        return new AppConfig[i];
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

}
