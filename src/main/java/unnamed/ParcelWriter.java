package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.function.BiConsumer;

/**
 * Writes an object as tagged fields: each field is its id, its length in bytes and its body, and
 * the object itself is a field with the object id whose body holds the other fields.
 */
public final class ParcelWriter {

    /** The id of an object's own header; field ids stay below it. */
    static final int OBJECT_ID = 0x7FFF;

    private ParcelWriter() {
    }

    /** Writes the object header with room for its length, and gives the position to finish. */
    public static int beginObjectHeader(Parcel parcel) {
        // The length is 0 for now; finishObjectHeader with the returned position fills it in.
        return beginField(parcel, OBJECT_ID);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishField(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        // Fixed-size fields write their length up front: 4 for int and boolean, 8 for long and
        // double.
        writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        writeHeader(parcel, id, 8);
        parcel.writeLong(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeHeader(parcel, id, 4);
        // True is 1 and false is 0.
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeDouble(Parcel parcel, int id, double value) {
        writeHeader(parcel, id, 8);
        parcel.writeDouble(value);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        writeField(parcel, id, value, writeNull, Parcel::writeString);
    }

    public static void writeStringList(Parcel parcel, int id, List<String> value, boolean writeNull) {
        writeField(parcel, id, value, writeNull, Parcel::writeStringList);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] value, boolean writeNull) {
        writeField(parcel, id, value, writeNull, Parcel::writeStringArray);
    }

    public static void writeIntArray(Parcel parcel, int id, int[] value, boolean writeNull) {
        writeField(parcel, id, value, writeNull, Parcel::writeIntArray);
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
        writeField(parcel, id, value, writeNull, Parcel::writeStrongBinder);
    }

    /** Writes a nested object through its own writeToParcel, with the outer write flags. */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        writeField(parcel, id, value, writeNull, (body, nested) -> nested.writeToParcel(body, flags));
    }

    /**
     * Writes a field whose body the given write fills in. A null value is left out, or written as
     * an empty field when writeNull is set.
     */
    private static <T> void writeField(Parcel parcel, int id, T value, boolean writeNull,
            BiConsumer<Parcel, T> write) {
        // With writeNull false a null value leaves no header at all; with it set the reader gets
        // null from length 0.
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginField(parcel, id);
        write.accept(parcel, value);
        finishField(parcel, start);
    }

    private static void writeHeader(Parcel parcel, int id, int length) {
        parcel.writeInt(id);
        parcel.writeInt(length);
    }

    /** Writes the id and a length of 0, and gives the position of the body. */
    private static int beginField(Parcel parcel, int id) {
        writeHeader(parcel, id, 0);
        // The body starts after the two ints of the id and the length.
        return parcel.dataPosition();
    }

    /** Fills in the length of the field whose body starts at start. */
    private static void finishField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the length slot beginField wrote. Example: id at 100, body at 108, end at
        // 120 writes 12 at 104.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        // Going back to the end lets later writes follow the body.
        parcel.setDataPosition(end);
    }
}
