/*
 * Holds a list of strings, an int array, a long, a string and twenty-seven ints numbered 6 to 32,
 * all set once by the constructor. Reading and writing a Parcel both go through MediaInfoCreator:
 * writeToParcel hands the whole record to it, and CREATOR is an instance of it, so that class
 * alone fixes the parceled layout and keeps the two directions in step.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A parcelable media record: a string list, an int array, a long, a string and the ints of fields
 * 6 to 32. MediaInfoCreator parcels it.
 */
public class MediaInfoRecord extends ParcelableBase {

    /**
     * Every argument is stored as given, and intFieldN goes to the field and getter with the same
     * N; adding a value means a parameter, a field, a getter and handling in MediaInfoCreator,
     * since that class both writes and rebuilds records.
     */
    MediaInfoRecord(List<String> stringList, int[] intArray, long longValue, String stringValue,
            int intField6, int intField7, int intField8, int intField9, int intField10,
            int intField11, int intField12, int intField13, int intField14, int intField15,
            int intField16, int intField17, int intField18, int intField19, int intField20,
            int intField21, int intField22, int intField23, int intField24, int intField25,
            int intField26, int intField27, int intField28, int intField29, int intField30,
            int intField31, int intField32) {
        // The list and array are kept by reference, so a caller that later changes them changes
        // this record too.
        this.stringList = stringList;
        this.intArray = intArray;
        this.longValue = longValue;
        this.stringValue = stringValue;
        this.intField6 = intField6;
        this.intField7 = intField7;
        this.intField8 = intField8;
        this.intField9 = intField9;
        this.intField10 = intField10;
        this.intField11 = intField11;
        this.intField12 = intField12;
        this.intField13 = intField13;
        this.intField14 = intField14;
        this.intField15 = intField15;
        this.intField16 = intField16;
        this.intField17 = intField17;
        this.intField18 = intField18;
        this.intField19 = intField19;
        this.intField20 = intField20;
        this.intField21 = intField21;
        this.intField22 = intField22;
        this.intField23 = intField23;
        this.intField24 = intField24;
        this.intField25 = intField25;
        this.intField26 = intField26;
        this.intField27 = intField27;
        this.intField28 = intField28;
        this.intField29 = intField29;
        this.intField30 = intField30;
        this.intField31 = intField31;
        this.intField32 = intField32;
    }

    public List<String> getStringList() {
        return stringList;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] getIntArray() {
        return intArray;
    }

    public long getLongValue() {
        return longValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    /**
     * Each getIntFieldN, from 6 to 32, returns the int passed as intFieldN, unchanged.
     */
    public int getIntField6() {
        return intField6;
    }

    public int getIntField7() {
        return intField7;
    }

    public int getIntField8() {
        return intField8;
    }

    public int getIntField9() {
        return intField9;
    }

    public int getIntField10() {
        return intField10;
    }

    public int getIntField11() {
        return intField11;
    }

    public int getIntField12() {
        return intField12;
    }

    public int getIntField13() {
        return intField13;
    }

    public int getIntField14() {
        return intField14;
    }

    public int getIntField15() {
        return intField15;
    }

    public int getIntField16() {
        return intField16;
    }

    public int getIntField17() {
        return intField17;
    }

    public int getIntField18() {
        return intField18;
    }

    public int getIntField19() {
        return intField19;
    }

    public int getIntField20() {
        return intField20;
    }

    public int getIntField21() {
        return intField21;
    }

    public int getIntField22() {
        return intField22;
    }

    public int getIntField23() {
        return intField23;
    }

    public int getIntField24() {
        return intField24;
    }

    public int getIntField25() {
        return intField25;
    }

    public int getIntField26() {
        return intField26;
    }

    public int getIntField27() {
        return intField27;
    }

    public int getIntField28() {
        return intField28;
    }

    public int getIntField29() {
        return intField29;
    }

    public int getIntField30() {
        return intField30;
    }

    public int getIntField31() {
        return intField31;
    }

    public int getIntField32() {
        return intField32;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writing is left wholly to MediaInfoCreator.writeValues, which gets this record, the
        // parcel and the flags as they came.
        MediaInfoCreator.writeValues(this, parcel, flags);
    }

    /**
     * Android looks up a public static CREATOR to rebuild a Parcelable, and it is the same creator
     * class that writes, so reading and writing share one layout.
     */
    public static final Parcelable.Creator<MediaInfoRecord> CREATOR = new MediaInfoCreator();
    /**
     * All fields are final, so a record cannot change after construction except through the list
     * and array it shares with callers.
     */
    private final int[] intArray;
    private final int intField6;
    private final int intField7;
    private final int intField8;
    private final int intField9;
    private final int intField10;
    private final int intField11;
    private final int intField12;
    private final int intField13;
    private final int intField14;
    private final int intField15;
    private final int intField16;
    private final int intField17;
    private final int intField18;
    private final int intField19;
    private final int intField20;
    private final int intField21;
    private final int intField22;
    private final int intField23;
    private final int intField24;
    private final int intField25;
    private final int intField26;
    private final int intField27;
    private final int intField28;
    private final int intField29;
    private final int intField30;
    private final int intField31;
    private final int intField32;
    /**
     * The long, list and string come first in the constructor though they are declared last here;
     * callers follow the parameter order.
     */
    private final long longValue;
    private final List<String> stringList;
    private final String stringValue;
}
