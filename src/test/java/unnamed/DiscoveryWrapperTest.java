/*
 * Checks that DiscoveryWrapper hands back exactly the object wrapper its delegate supplier
 * returns. It also checks that when the supplier throws a RemoteException, getWrapped returns null
 * and writes one error entry under the DiscoveryManager tag carrying that exception.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.RemoteException;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryWrapperTest {

    @Test
    public void givesTheDelegatesWrapperOrLogsAndGivesNull() {
        final ObjectWrapper wrapper = ObjectWrappers.wrap("manager");
        assertSame(wrapper, new DiscoveryWrapper(() -> wrapper).getWrapped());

        final RemoteException failure = new RemoteException("gone");
        // The lambda throws the very exception instance that is later compared by identity with
        // the log entry's throwable. That comparison shows the logged throwable is the one the
        // delegate raised.
        assertNull(new DiscoveryWrapper(() -> { throw failure; }).getWrapped());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DiscoveryManager");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("Unable to call getWrappedThis on DiscoveryManagerDelegate.", logs.get(0).msg);
        assertSame(failure, logs.get(0).throwable);
    }
}
