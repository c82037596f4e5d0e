/*
 * Parcels an IntTriple as three tagged ints under ids 2, 3 and 4 inside an object header, and
 * reads them back with the same scheme.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class IntTripleCreator implements Parcelable.Creator {

    static void writeValues(IntTriple value, Parcel dest, int flags)
    {
        int start = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeInt(dest, 2, value.getFirst());
        ParcelWriter.writeInt(dest, 3, value.getSecond());
        ParcelWriter.writeInt(dest, 4, value.getThird());
        ParcelWriter.finishObjectHeader(dest, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    /**
     * Reads tagged ints until the end returned by validateObjectHeader. Id 2 fills first, 3 fills
     * second and 4 fills third, in whatever order they arrive, and a missing id leaves 0. For
     * example, fields 4=7 then 2=5 give IntTriple(5, 0, 7).
     */
    public IntTriple readFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int second = 0;
        int first = 0;
        int third = 0;
        while(parcel.dataPosition() < end)
        {
            int header = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getFieldId(header))
            {
            // Ids outside 2 to 4 are skipped rather than rejected, so extra fields do not fail the
            // read.
            default:
                ParcelReader.skipUnknownField(parcel, header);
                break;

            case 2:
                first = ParcelReader.readInt(parcel, header);
                break;

            case 3:
                second = ParcelReader.readInt(parcel, header);
                break;
                
            case 4:
                third = ParcelReader.readInt(parcel, header);
                break;
            }
        }
        // The position must land exactly on end; running past it throws a ParseException.
        if(parcel.dataPosition() != end)
            throw new ParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        else
            return new IntTriple(first, second, third);
    }

    public IntTriple[] createArray(int size)
    {
        return new IntTriple[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

}
