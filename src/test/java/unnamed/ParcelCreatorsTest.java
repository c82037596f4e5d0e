/*
 * Round-trips each Parcelable through a Parcel and its CREATOR and checks every field survives. It
 * then builds raw objects with ParcelWriter to check how the reader treats unknown field ids and
 * malformed input. roundTrip is the shared path: it writes, rewinds, reads, and requires the read
 * to stop exactly where the write stopped. That way a creator that consumes too few or too many
 * bytes fails even when the fields compare equal. The malformed cases expect
 * ParcelReader.ParseException whose message starts with a given reason.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorsTest {

    /** Writes the object, reads it back through the creator, and checks the read ends where the write did. */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        // Parcel.obtain takes a parcel from a pool. The finally block returns it even when an
        // assertion inside fails.
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // The position after writing marks the object's end, and the read must finish at that
            // same position.
            int written = parcel.dataPosition();
            parcel.setDataPosition(0);
            T read = creator.createFromParcel(parcel);
            assertEquals(written, parcel.dataPosition());
            return read;
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void applicationMetadataRoundTrip() {
        // The long is the third constructor argument, between the second and third texts. The null
        // third text must come back as null, not as an empty string.
        ApplicationMetadata read = roundTrip(new ApplicationMetadata("a", "b", 7L, null, "d", "e", "f"), ApplicationMetadata.CREATOR);
        assertEquals(Arrays.asList("a", "b", null, "d", "e", "f"), Arrays.asList(read.getFirstText(), read.getSecondText(),
                read.getThirdText(), read.getFourthText(), read.getFifthText(), read.getSixthText()));
        assertEquals(7L, read.getLongValue());
    }

    @Test
    public void appConfigRoundTrip() {
        AppConfig read = roundTrip(new AppConfig("name", Arrays.asList("x", "y"), true, new ConfigSettings(), false, new SortOptions(), true, 2.5), AppConfig.CREATOR);
        assertEquals("name", read.getName());
        assertEquals(Arrays.asList("x", "y"), read.getEntries());
        assertTrue(read.isEnabled());
        assertFalse(read.isCacheable());
        assertTrue(read.isRetry());
        assertEquals(2.5, read.getScore(), 0);
        // SortOptions carries no compared fields here, so the check is only that a written sort
        // object reads back as non-null.
        assertNotNull(read.getSort());
    }

    @Test
    public void appConfigDefaultsForNullNameAndSettings() {
        // The constructor already turns a null name into "" and null settings into a non-null
        // default, before any parcel is involved. After the round trip, null entries read back as
        // an empty list, while the null sort stays null.
        AppConfig config = new AppConfig(null, null, false, null, false, null, false, 0);
        assertEquals("", config.getName());
        assertNotNull(config.getSettings());
        AppConfig read = roundTrip(config, AppConfig.CREATOR);
        assertEquals("", read.getName());
        assertTrue(read.getEntries().isEmpty());
        assertNotNull(read.getSettings());
        assertNull(read.getSort());
    }

    @Test
    public void imageEntryRoundTrip() {
        Binder image = new Binder();
        // The Binder goes into the parcel as an object reference, and the test expects the
        // identical instance back, checked with assertSame. ImagePickOptions(3) must come back
        // with type 3.
        ImageEntry read = roundTrip(new ImageEntry("http://example.com/a.png", "image/png", image, new ImagePickOptions(3)), ImageEntry.CREATOR);
        assertEquals("http://example.com/a.png", read.getImageUrl());
        assertEquals("image/png", read.getMimeType());
        assertSame(image, read.getImageReference());
        assertEquals(3, read.getImageHints().getType());
    }

    @Test
    public void intTripleRoundTrip() {
        // The negative middle value checks that signed ints survive.
        IntTriple read = roundTrip(new IntTriple(1, -2, 3), IntTriple.CREATOR);
        assertArrayEquals(new int[] {1, -2, 3}, new int[] {read.getFirst(), read.getSecond(), read.getThird()});
    }

    @Test
    public void mediaInfoRecordRoundTrip() {
        // The 27 ints from 6 to 32 fill int fields 6 through 32 in order. Because each value
        // differs, two swapped reads would show up as a mismatch.
        MediaInfoRecord read = roundTrip(new MediaInfoRecord(Arrays.asList("s"), new int[] {4, 5}, 9L, "v",
                6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32), MediaInfoRecord.CREATOR);
        assertEquals(Arrays.asList("s"), read.getStringList());
        assertArrayEquals(new int[] {4, 5}, read.getIntArray());
        assertEquals(9L, read.getLongValue());
        assertEquals("v", read.getStringValue());
        assertArrayEquals(new int[] {6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32},
                new int[] {read.getIntField6(), read.getIntField7(), read.getIntField8(), read.getIntField9(), read.getIntField10(),
                        read.getIntField11(), read.getIntField12(), read.getIntField13(), read.getIntField14(), read.getIntField15(),
                        read.getIntField16(), read.getIntField17(), read.getIntField18(), read.getIntField19(), read.getIntField20(),
                        read.getIntField21(), read.getIntField22(), read.getIntField23(), read.getIntField24(), read.getIntField25(),
                        read.getIntField26(), read.getIntField27(), read.getIntField28(), read.getIntField29(), read.getIntField30(),
                        read.getIntField31(), read.getIntField32()});
    }

    @Test
    public void sessionOptionsRoundTrip() {
        SessionOptions read = roundTrip(new SessionOptions(1L, "text", 2L, true, new String[] {"p", "q"}), SessionOptions.CREATOR);
        assertEquals(1L, read.getFirstLong());
        assertEquals("text", read.getText());
        assertEquals(2L, read.getSecondLong());
        assertTrue(read.getFlag());
        assertArrayEquals(new String[] {"p", "q"}, read.getTextArray());
    }

    @Test
    public void unknownIdsAreSkippedAndTheReadEndsAtTheObjectsEnd() {
        Parcel parcel = Parcel.obtain();
        // This builds an object by hand: id 2 holds 10, an unknown id 40 holds a string, and id 4
        // holds 30, with 99 written after the object's end. The result [10, 0, 30] shows that id 2
        // fills the first value and id 4 the third, the absent second value defaults to 0, and id
        // 40 is skipped. Reading 99 next shows the reader leaves the parcel at the header's
        // recorded end.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 2, 10);
        ParcelWriter.writeString(parcel, 40, "unknown", false);
        ParcelWriter.writeInt(parcel, 4, 30);
        ParcelWriter.finishObjectHeader(parcel, start);
        parcel.writeInt(99);
        parcel.setDataPosition(0);
        IntTriple read = IntTriple.CREATOR.createFromParcel(parcel);
        assertArrayEquals(new int[] {10, 0, 30}, new int[] {read.getFirst(), read.getSecond(), read.getThird()});
        assertEquals(99, parcel.readInt());
        parcel.recycle();
    }

    @Test
    public void malformedObjectsAreRefused() {
        // A field that runs past the object's end: the object's length is cut short by 4 bytes.
        Parcel parcel = Parcel.obtain();
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 2, 10);
        ParcelWriter.writeLong(parcel, 50, 1L);
        ParcelWriter.finishObjectHeader(parcel, start);
        // length counts the bytes from start, the position returned by beginObjectHeader, to the
        // end of the object.
        int length = parcel.dataPosition() - start;
        // The trailing zero leaves bytes beyond the shortened end. The refusal must therefore come
        // from the object's declared bounds, not from running off the parcel.
        parcel.writeInt(0);
        // The int just before start holds the object's length. Overwriting it with length - 4 puts
        // the declared end inside the long under id 50, which produces "Overread".
        parcel.setDataPosition(start - 4);
        parcel.writeInt(length - 4);
        assertRefused(parcel, IntTriple.CREATOR, "Overread");

        // A field whose length does not fit its type.
        parcel.setDataPosition(0);
        // Rewinding to 0 reuses the same parcel. A long stored under id 2 is 8 bytes, where
        // IntTriple expects a 4-byte int there.
        start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeLong(parcel, 2, 10L);
        ParcelWriter.finishObjectHeader(parcel, start);
        assertRefused(parcel, IntTriple.CREATOR, "Expected size 4 got 8");

        // No object header at all.
        parcel.setDataPosition(0);
        // A bare field written without beginObjectHeader is refused before any field is read.
        ParcelWriter.writeInt(parcel, 2, 10);
        assertRefused(parcel, MediaInfoRecord.CREATOR, "Expected object header");
        parcel.recycle();
    }

    /**
     * Rewinds to 0 and requires a ParseException whose message starts with reason. fail() turns a
     * silent success into a failure, and the actual message is used as the assertion text to help
     * diagnosis.
     */
    private static void assertRefused(Parcel parcel, Parcelable.Creator<?> creator, String reason) {
        parcel.setDataPosition(0);
        try {
            creator.createFromParcel(parcel);
            fail();
        } catch (ParcelReader.ParseException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().startsWith(reason));
        }
    }
}
