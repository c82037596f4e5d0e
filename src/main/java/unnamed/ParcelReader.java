package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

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
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }

    /** Reads the object header, and gives the position where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        if (getFieldId(header) != ParcelWriter.OBJECT_ID) {
            throw new ParseException("Expected object header. Got " + header, parcel);
        }
        int length = readSize(parcel);
        int start = parcel.dataPosition();
        int end = start + length;
        if (end > parcel.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int length = readSize(parcel);
        parcel.setDataPosition(parcel.dataPosition() + length);
    }

    public static int readInt(Parcel parcel, int header) {
        readLength(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        readLength(parcel, header, 8);
        return parcel.readLong();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        readLength(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    public static double readDouble(Parcel parcel, int header) {
        readLength(parcel, header, 8);
        return parcel.readDouble();
    }

    public static String createString(Parcel parcel, int header) {
        int end = bodyEnd(parcel);
        if (end < 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static ArrayList<String> createStringList(Parcel parcel, int header) {
        int end = bodyEnd(parcel);
        if (end < 0) {
            return null;
        }
        ArrayList<String> value = parcel.createStringArrayList();
        parcel.setDataPosition(end);
        return value;
    }

    public static String[] readStringArray(Parcel parcel, int header) {
        int end = bodyEnd(parcel);
        if (end < 0) {
            return null;
        }
        String[] value = parcel.createStringArray();
        parcel.setDataPosition(end);
        return value;
    }

    public static int[] createIntArray(Parcel parcel, int header) {
        int end = bodyEnd(parcel);
        if (end < 0) {
            return null;
        }
        int[] value = parcel.createIntArray();
        parcel.setDataPosition(end);
        return value;
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        int end = bodyEnd(parcel);
        if (end < 0) {
            return null;
        }
        IBinder value = parcel.readStrongBinder();
        parcel.setDataPosition(end);
        return value;
    }

    /** Reads a nested object through the given creator; an empty field gives null. */
    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = bodyEnd(parcel);
        if (end < 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(end);
        return value;
    }

    /** Reads a field's length, and gives where its body ends, or -1 for an empty (null) field. */
    private static int bodyEnd(Parcel parcel) {
        int length = readSize(parcel);
        return length == 0 ? -1 : parcel.dataPosition() + length;
    }

    private static void readLength(Parcel parcel, int header, int expected) {
        int length = readSize(parcel);
        if (length != expected) {
            throw new ParseException("Expected size " + expected + " got " + length, parcel);
        }
    }

    private static int readSize(Parcel parcel) {
        int length = parcel.readInt();
        if (length < 0) {
            throw new ParseException("Negative field size " + length, parcel);
        }
        return length;
    }
}
