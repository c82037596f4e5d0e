/*
 * Parcels a MediaInfoRecord as thirty-one tagged fields and rebuilds it from the same layout.
 * writeValues writes a string list under id 2, an int array under 3, a long under 4, a string
 * under 5 and twenty-seven ints under ids 6 to 32, all inside one object header. readFromParcel
 * walks the fields up to the header's end, stores each by id into a local and passes the locals
 * positionally to the MediaInfoRecord constructor. Adding a field needs a new id in writeValues, a
 * case in readFromParcel and a constructor argument in the matching position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MediaInfoCreator implements Parcelable.Creator {

    /**
     * The reader matches fields by id, not by position, so readFromParcel does not depend on this
     * write order. Each getIntFieldN must still go under id N.
     */
    static void writeValues(MediaInfoRecord value, Parcel dest, int flags)
    {
        int start = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeStringList(dest, 2, value.getStringList(), false);
        ParcelWriter.writeIntArray(dest, 3, value.getIntArray(), false);
        ParcelWriter.writeLong(dest, 4, value.getLongValue());
        ParcelWriter.writeString(dest, 5, value.getStringValue(), false);
        ParcelWriter.writeInt(dest, 6, value.getIntField6());
        ParcelWriter.writeInt(dest, 7, value.getIntField7());
        ParcelWriter.writeInt(dest, 8, value.getIntField8());
        ParcelWriter.writeInt(dest, 9, value.getIntField9());
        ParcelWriter.writeInt(dest, 10, value.getIntField10());
        ParcelWriter.writeInt(dest, 11, value.getIntField11());
        ParcelWriter.writeInt(dest, 12, value.getIntField12());
        ParcelWriter.writeInt(dest, 13, value.getIntField13());
        ParcelWriter.writeInt(dest, 14, value.getIntField14());
        ParcelWriter.writeInt(dest, 15, value.getIntField15());
        ParcelWriter.writeInt(dest, 16, value.getIntField16());
        ParcelWriter.writeInt(dest, 17, value.getIntField17());
        ParcelWriter.writeInt(dest, 18, value.getIntField18());
        ParcelWriter.writeInt(dest, 19, value.getIntField19());
        ParcelWriter.writeInt(dest, 20, value.getIntField20());
        ParcelWriter.writeInt(dest, 21, value.getIntField21());
        ParcelWriter.writeInt(dest, 22, value.getIntField22());
        ParcelWriter.writeInt(dest, 23, value.getIntField23());
        ParcelWriter.writeInt(dest, 24, value.getIntField24());
        ParcelWriter.writeInt(dest, 25, value.getIntField25());
        ParcelWriter.writeInt(dest, 26, value.getIntField26());
        ParcelWriter.writeInt(dest, 27, value.getIntField27());
        ParcelWriter.writeInt(dest, 28, value.getIntField28());
        ParcelWriter.writeInt(dest, 29, value.getIntField29());
        ParcelWriter.writeInt(dest, 30, value.getIntField30());
        ParcelWriter.writeInt(dest, 31, value.getIntField31());
        ParcelWriter.writeInt(dest, 32, value.getIntField32());
        // finishObjectHeader takes the start returned by beginObjectHeader, so every field above
        // belongs inside this one object.
        ParcelWriter.finishObjectHeader(dest, start);

    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public MediaInfoRecord readFromParcel(Parcel parcel) {

        // end bounds the loop below, and all of the object's fields must lie before it.
        int end = ParcelReader.validateObjectHeader(parcel);
        // Reference fields default to null and numeric ones to 0, so any id missing from the
        // parcel reaches the constructor with that default. For example, a parcel holding only id
        // 4 gives a null list, array and string and all twenty-seven ints as 0.
        ArrayList<String> stringList = null;
        int[] intArray = null;
        long longValue = 0l;
        String stringValue = null;

        int field9 = 0;
        int field8 = 0;
        int field6 = 0;
        int field7 = 0;
        int field10 = 0;
        int field11 = 0;
        int field12 = 0;
        int field13 = 0;
        int field14 = 0;
        int field15 = 0;
        int field16 = 0;
        int field17 = 0;
        int field18 = 0;
        int field19 = 0;
        int field20 = 0;
        int field21 = 0;
        int field22 = 0;
        int field23 = 0;
        int field24 = 0;
        int field25 = 0;
        int field26 = 0;
        int field27 = 0;
        int field28 = 0;
        int field29 = 0;
        int field30 = 0;
        int field31 = 0;
        int field32 = 0;
        while(parcel.dataPosition() < end)
        {
            int header = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getFieldId(header))
            {
            // Default comes first in the switch but still catches only ids that no case matches.
            // Ids outside 2 to 32 are skipped, so the read continues.
            default:
                ParcelReader.skipUnknownField(parcel, header);
                break;

            case 2:
                stringList = ParcelReader.createStringList(parcel, header);
                break;

            case 3:
                intArray = ParcelReader.createIntArray(parcel, header);
                break;

            case 4:
                longValue = ParcelReader.readLong(parcel, header);
                break;
                
            case 5:
                stringValue = ParcelReader.createString(parcel, header);
                break;

            // Ids 6 to 32 each map to the local with the same number, and a repeated id overwrites
            // the earlier value.
            case 6:
                field6 = ParcelReader.readInt(parcel, header);
                break;

            case 7:
                field7 = ParcelReader.readInt(parcel, header);
                break;

            case 8:
                field8 = ParcelReader.readInt(parcel, header);
                break;

            case 9:
                field9 = ParcelReader.readInt(parcel, header);
                break;

            case 10:
                field10 = ParcelReader.readInt(parcel, header);
                break;

            case 11:
                field11 = ParcelReader.readInt(parcel, header);
                break;

            case 12:
                field12 = ParcelReader.readInt(parcel, header);
                break;

            case 13:
                field13 = ParcelReader.readInt(parcel, header);
                break;

            case 14:
                field14 = ParcelReader.readInt(parcel, header);
                break;

            case 15:
                field15 = ParcelReader.readInt(parcel, header);
                break;

            case 16:
                field16 = ParcelReader.readInt(parcel, header);
                break;

            case 17:
                field17 = ParcelReader.readInt(parcel, header);
                break;

            case 18:
                field18 = ParcelReader.readInt(parcel, header);
                break;

            case 19:
                field19 = ParcelReader.readInt(parcel, header);
                break;

            case 20:
                field20 = ParcelReader.readInt(parcel, header);
                break;

            case 21:
                field21 = ParcelReader.readInt(parcel, header);
                break;

            case 22:
                field22 = ParcelReader.readInt(parcel, header);
                break;

            case 23:
                field23 = ParcelReader.readInt(parcel, header);
                break;

            case 24:
                field24 = ParcelReader.readInt(parcel, header);
                break;

            case 25:
                field25 = ParcelReader.readInt(parcel, header);
                break;

            case 26:
                field26 = ParcelReader.readInt(parcel, header);
                break;

            case 27:
                field27 = ParcelReader.readInt(parcel, header);
                break;

            case 28:
                field28 = ParcelReader.readInt(parcel, header);
                break;

            case 29:
                field29 = ParcelReader.readInt(parcel, header);
                break;

            case 30:
                field30 = ParcelReader.readInt(parcel, header);
                break;

            case 31:
                field31 = ParcelReader.readInt(parcel, header);
                break;

            case 32:
                field32 = ParcelReader.readInt(parcel, header);
                break;
            }
        }
        // Landing anywhere but exactly on end means a field was read past the object's bounds,
        // which is reported as a ParseException. Otherwise the locals are passed in id order from
        // 2 to 32, which must match the order of the MediaInfoRecord constructor's parameters.
        if(parcel.dataPosition() != end)
            throw new ParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        else
            return new MediaInfoRecord(stringList, intArray, longValue, stringValue, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20, field21, field22, field23, field24, field25, field26, field27, field28, field29, field30, field31, field32);
    }

    /**
     * Used by newArray; returns an array of the given size filled with nulls.
     */
    public MediaInfoRecord[] createArray(int size)
    {
        return new MediaInfoRecord[size];
    }

    @Override
    public Object[] newArray(int size)
    {
        return createArray(size);
    }

}
