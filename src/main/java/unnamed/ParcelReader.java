package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * Reads the tagged fields that ParcelWriter writes. readHeader gives a field's header, and each
 * read takes the field's length from the parcel and leaves the position at the field's end.
 */
public final class ParcelReader {

    private ParcelReader() {
    }

    /** Thrown when a parcel does not hold what its headers say. */
    public static class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            // The position and size show where in the parcel reading stopped.
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }

    /** Reads the object header, and gives the position where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        // The header is the bare field id, so it must equal OBJECT_ID exactly.
        int header = readHeader(parcel);
        if (getFieldId(header) != ParcelWriter.OBJECT_ID) {
            throw new ParseException("Expected object header. Got " + header, parcel);
        }
        int length = readSize(parcel);
        int start = parcel.dataPosition();
        // Example: length 12 read with the position at 8 gives end 20, which must not pass
        // dataSize.
        int end = start + length;
        if (end > parcel.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    /**
     * ParcelWriter writes the id as a whole int and the length as the next int, so the header is
     * the id.
     */
    public static int getFieldId(int header) {
        return header;
    }

    /**
     * The header is not checked; any field is skipped by its stored length, leaving the position
     * at the next header.
     */
    public static void skipUnknownField(Parcel parcel, int header) {
        int length = readSize(parcel);
        parcel.setDataPosition(parcel.dataPosition() + length);
    }

    public static int readInt(Parcel parcel, int header) {
        // Fixed-size fields must state exactly 4 or 8 bytes; any other length throws
        // ParseException.
        readLength(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        readLength(parcel, header, 8);
        return parcel.readLong();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        readLength(parcel, header, 4);
        // Any nonzero int reads as true; ParcelWriter writes 1 for true.
        return parcel.readInt() != 0;
    }

    public static double readDouble(Parcel parcel, int header) {
        readLength(parcel, header, 8);
        return parcel.readDouble();
    }

    public static String createString(Parcel parcel, int header) {
        return readField(parcel, Parcel::readString);
    }

    public static ArrayList<String> createStringList(Parcel parcel, int header) {
        return readField(parcel, Parcel::createStringArrayList);
    }

    public static String[] readStringArray(Parcel parcel, int header) {
        return readField(parcel, Parcel::createStringArray);
    }

    public static int[] createIntArray(Parcel parcel, int header) {
        return readField(parcel, Parcel::createIntArray);
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        return readField(parcel, Parcel::readStrongBinder);
    }

    /** Reads a nested object through the given creator; an empty field gives null. */
    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readField(parcel, creator::createFromParcel);
    }

    /**
     * Reads a field's length and its body through the given read, and leaves the position at the
     * field's end; an empty field gives null.
     */
    private static <T> T readField(Parcel parcel, Function<Parcel, T> read) {
        int length = readSize(parcel);
        // Length 0 is what ParcelWriter writes for a null with writeNull set, so it reads back as
        // null.
        if (length == 0) {
            return null;
        }
        int end = parcel.dataPosition() + length;
        T value = read.apply(parcel);
        // The position comes from the stored length, not from what read consumed, so the next
        // field starts in the right place.
        parcel.setDataPosition(end);
        return value;
    }

    private static void readLength(Parcel parcel, int header, int expected) {
        int length = readSize(parcel);
        if (length != expected) {
            throw new ParseException("Expected size " + expected + " got " + length, parcel);
        }
    }

    private static int readSize(Parcel parcel) {
        int length = parcel.readInt();
        // A negative length would move the position backwards, so it is rejected before use.
        if (length < 0) {
            throw new ParseException("Negative field size " + length, parcel);
        }
        return length;
    }
}
