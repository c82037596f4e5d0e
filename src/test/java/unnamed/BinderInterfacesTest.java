/*
 * Pairs each binder interface's Proxy with a fake Stub built in this process, in place of a binder
 * from another process. Every fake method records a label, usually with its arguments, through log
 * and returns a fixed answer. assertCalls then checks the exact label sequence, so a call that is
 * dropped, repeated, reordered or handed the wrong arguments fails. Some tests skip the proxy and
 * send transactions by hand through call, to check codes, reply layout and interface token checks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Calls through each binder interface's proxy reach its stub with the same arguments and answers. */
@RunWith(RobolectricTestRunner.class)
public class BinderInterfacesTest {
    /**
     * Holds labels in call order and is shared by every fake in a test; JUnit makes a new instance
     * for each test, so the list starts empty.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * One wrapper is reused as the answer of every method that returns an ObjectWrapper, so a test
     * checks it by unwrapping to obj.
     */
    private final ObjectWrapper wrapped = ObjectWrappers.wrap("obj");

    /**
     * Records the label and passes the answer through, so a one-line fake can both log and return;
     * void methods pass null and drop the result.
     */
    private <T> T log(String call, T answer) {
        calls.add(call);
        return answer;
    }

    /**
     * Compares the whole list, so extra or missing calls fail as well as a wrong order.
     */
    private void assertCalls(String... expected) {
        assertEquals(Arrays.asList(expected), calls);
    }

    /**
     * The six boolean getters alternate true and false and getLabel answers null, so a proxy that
     * swapped two getters, or did not bring a null string back as null, would fail.
     */
    class FakeSession extends Session.SessionStub {
        public ObjectWrapper getWrappedObject() { return log("wrapped", wrapped); }
        public String getSessionId() { return log("id", "s1"); }
        public String getNamespace() { return log("namespace", "ns"); }
        public String getLabel() { return log("label", null); }
        public boolean isConnected() { return log("connected", true); }
        public boolean isStarted() { return log("started", false); }
        public boolean isEnding() { return log("ending", true); }
        public boolean isPaused() { return log("paused", false); }
        public boolean isMuted() { return log("muted", true); }
        public boolean isEnabled() { return log("enabled", false); }
        public void setTag(String v) { log("tag " + v, null); }
        public void setState(int v) { log("state " + v, null); }
        public void setRecoveryMode(int v) { log("recovery " + v, null); }
        public void setPriority(int v) { log("priority " + v, null); }
        public void setOrientation(int v) { log("orientation " + v, null); }
        public void setSuspended(boolean v) { log("suspended " + v, null); }
    }

    @Test
    public void sessionCallsReachTheStub() throws RemoteException {
        // The session is used only through the Session interface, so every call below goes through
        // the proxy.
        Session session = new Session.SessionStub.SessionProxy(new FakeSession());
        assertEquals("obj", ObjectWrappers.unwrap(session.getWrappedObject()));
        assertEquals("s1", session.getSessionId());
        assertEquals("ns", session.getNamespace());
        assertNull(session.getLabel());
        assertEquals(Arrays.asList(true, false, true, false, true, false), Arrays.asList(session.isConnected(),
                session.isStarted(), session.isEnding(), session.isPaused(), session.isMuted(), session.isEnabled()));
        // A null tag has to reach the stub as null, logged as tag null.
        session.setTag(null);
        session.setState(2);
        session.setRecoveryMode(3);
        session.setPriority(4);
        session.setOrientation(5);
        session.setSuspended(true);
        assertCalls("wrapped", "id", "namespace", "label", "connected", "started", "ending", "paused", "muted",
                "enabled", "tag null", "state 2", "recovery 3", "priority 4", "orientation 5", "suspended true");
    }

    @Test
    public void pluginStubReportsItsCategoryAvailabilityAndSessions() throws RemoteException {
        FakeSession session = new FakeSession();
        PluginBase plugin = new PluginBase(RuntimeEnvironment.getApplication(), "cast") {
            // Only the name one resolves to the fake session, so the test sees both a found name
            // and a missing one.
            public Session resolveInterface(String name) { return log("resolve " + name, "one".equals(name) ? session : null); }
            public boolean isAvailable() { return log("available", true); }
        };
        IBinder stub = plugin.getStub();
        // Every transaction below is addressed with this descriptor, which the stub from getStub
        // accepts.
        String descriptor = "com.google.android.gms.cast.framework.ISessionProvider";
        // Code 1 with a name replies with the session's wrapped object as a strong binder;
        // asInterface and unwrap turn it back into obj, logging resolve one and then wrapped.
        assertEquals("obj", ObjectWrappers.unwrap(ObjectWrapper.Stub.asInterface(call(stub, descriptor, 1, "one").readStrongBinder())));
        // An unknown name replies with a null binder, and getWrappedObject is not called, as the
        // log shows.
        assertNull(call(stub, descriptor, 1, "two").readStrongBinder());
        // Code 2 replies with isAvailable as an int, 1 for true.
        assertEquals(1, call(stub, descriptor, 2, null).readInt());
        // Code 3 replies with the category passed to the PluginBase constructor and calls no fake
        // method, so nothing is logged for it.
        assertEquals("cast", call(stub, descriptor, 3, null).readString());
        assertCalls("resolve one", "wrapped", "resolve two", "available");
    }

    /** Sends a call as a proxy would and gives the reply. */
    private static Parcel call(IBinder binder, String descriptor, int code, String argument) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The interface token goes first because the stub checks it before reading any argument; a
        // null argument writes nothing, for codes that take none.
        data.writeInterfaceToken(descriptor);
        if (argument != null) {
            data.writeString(argument);
        }
        // Flags 0 make this a two-way call, so reply is filled in before transact returns.
        binder.transact(code, data, reply, 0);
        // readException rethrows any exception the stub wrote into the reply and otherwise skips
        // the status header, leaving the reply at the result.
        reply.readException();
        return reply;
    }

    @Test
    public void sessionManagerCallsReachTheStub() throws RemoteException {
        // Each fake logs whether the listener it received is the very object passed in, so the
        // expected true labels require listeners to come out of the binder as themselves.
        CastStateListener castListener = new CastStateListener.Stub() { };
        SessionManagerListener sessionListener = new FakeSessionListener();
        SessionManager manager = new SessionManager.SessionManagerStub.SessionManagerProxy(new SessionManager.SessionManagerStub() {
            public void addCastStateListener(CastStateListener listener) { log("add cast " + (listener == castListener), null); }
            public void removeCastStateListener(CastStateListener listener) { log("remove cast " + (listener == castListener), null); }
            public void addSessionListener(SessionManagerListener listener) { log("add session " + (listener == sessionListener), null); }
            public void removeSessionListener(SessionManagerListener listener) { log("remove session " + (listener == sessionListener), null); }
            public ObjectWrapper getCurrentSession() { return log("current", wrapped); }
            public int getActiveCount() { return log("count", 7); }
            // Both booleans are logged in order, so swapping hasCast and hasMedia would show up as
            // flags false true.
            public void setSessionFlags(boolean hasCast, boolean hasMedia) { log("flags " + hasCast + " " + hasMedia, null); }
            // A null wrapper answer has to come back from the proxy as null, which the check on
            // getWrappedSession below relies on.
            public ObjectWrapper getWrappedSession() { return log("wrapped", null); }
        });
        manager.addCastStateListener(castListener);
        manager.removeCastStateListener(castListener);
        manager.addSessionListener(sessionListener);
        manager.removeSessionListener(sessionListener);
        assertEquals("obj", ObjectWrappers.unwrap(manager.getCurrentSession()));
        assertEquals(7, manager.getActiveCount());
        manager.setSessionFlags(true, false);
        assertNull(manager.getWrappedSession());
        assertCalls("add cast true", "remove cast true", "add session true", "remove session true", "current", "count",
                "flags true false", "wrapped");
    }

    /**
     * Each callback logs its own id, error, flag or reason argument, and the test passes distinct
     * values for them, so a proxy that mixes up arguments between callbacks is caught.
     */
    class FakeSessionListener extends SessionManagerListener.Stub {
        public int getVersion() { return log("version", 9); }
        public ObjectWrapper getCurrentSession() { return log("current", wrapped); }
        public void onSessionStarting(ObjectWrapper s) { log("starting " + ObjectWrappers.unwrap(s), null); }
        public void onSessionStarted(ObjectWrapper s, String id) { log("started " + ObjectWrappers.unwrap(s) + " " + id, null); }
        public void onSessionStartFailed(ObjectWrapper s, int error) { log("start failed " + error, null); }
        public void onSessionEnding(ObjectWrapper s) { log("ending " + ObjectWrappers.unwrap(s), null); }
        public void onSessionEnded(ObjectWrapper s, int error) { log("ended " + error, null); }
        public void onSessionResuming(ObjectWrapper s, String id) { log("resuming " + id, null); }
        public void onSessionResumed(ObjectWrapper s, boolean suspended) { log("resumed " + suspended, null); }
        public void onSessionResumeFailed(ObjectWrapper s, int error) { log("resume failed " + error, null); }
        public void onSessionSuspended(ObjectWrapper s, int reason) { log("suspended " + reason, null); }
    }

    @Test
    public void sessionListenerCallsReachTheStub() throws RemoteException {
        SessionManagerListener listener = new SessionManagerListener.Stub.Proxy(new FakeSessionListener());
        assertEquals(9, listener.getVersion());
        assertEquals("obj", ObjectWrappers.unwrap(listener.getCurrentSession()));
        listener.onSessionStarting(wrapped);
        listener.onSessionStarted(wrapped, "a");
        listener.onSessionStartFailed(wrapped, 1);
        // A null wrapper is passed here, logged as ending null, so null has to survive the trip
        // and the unwrap.
        listener.onSessionEnding(null);
        listener.onSessionEnded(wrapped, 2);
        listener.onSessionResuming(wrapped, "b");
        listener.onSessionResumed(wrapped, true);
        listener.onSessionResumeFailed(wrapped, 3);
        listener.onSessionSuspended(wrapped, 4);
        assertCalls("version", "current", "starting obj", "started obj a", "start failed 1", "ending null",
                "ended 2", "resuming b", "resumed true", "resume failed 3", "suspended 4");
    }

    @Test
    public void sessionProxyCallsReachTheStub() throws RemoteException {
        SessionProxy proxy = new SessionProxy.Stub.Proxy(new SessionProxy.Stub() {
            public ObjectWrapper getSession() { return log("session", wrapped); }
            // setOptions reads key k, so the bundle's contents have to cross; updateOptions gets
            // null and logs update null.
            public void setOptions(Bundle bundle) { log("options " + bundle.getString("k"), null); }
            public void updateOptions(Bundle bundle) { log("update " + bundle, null); }
            public void setMuted(boolean muted) { log("muted " + muted, null); }
            // 1L << 40 does not fit in an int, so a position cut down to 32 bits would fail the
            // check below.
            public long getPosition() { return log("position", 1L << 40); }
            public int getState() { return log("state", 3); }
        });
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        assertEquals("obj", ObjectWrappers.unwrap(proxy.getSession()));
        proxy.setOptions(bundle);
        proxy.updateOptions(null);
        proxy.setMuted(true);
        assertEquals(1L << 40, proxy.getPosition());
        assertEquals(3, proxy.getState());
        assertCalls("session", "options v", "update null", "muted true", "position", "state");
    }

    @Test
    public void appVisibilityAndNotificationCallsReachTheStubs() throws RemoteException {
        AppVisibilityListener visibility = new AppVisibilityListener.Stub.Proxy(new AppVisibilityListener.Stub() {
            public ObjectWrapper getListener() { return log("listener", wrapped); }
            public int getVisibility() { return log("visibility", 8); }
            public void onStatusChanged() { log("status", null); }
            public void onVisibilityChanged() { log("changed", null); }
        });
        assertEquals("obj", ObjectWrappers.unwrap(visibility.getListener()));
        assertEquals(8, visibility.getVisibility());
        visibility.onStatusChanged();
        visibility.onVisibilityChanged();
        // A plain Binder is the bindIntent answer, and assertSame below requires the same object
        // to come back.
        IBinder bound = new Binder();
        MediaNotificationService service = new MediaNotificationService.Stub.Proxy(new MediaNotificationService.Stub() {
            public IBinder bindIntent(Intent intent) { return log("bind " + intent, bound); }
            public void startNotification() { log("start", null); }
            public void stopNotification() { log("stop", null); }
            // The action, flags and start id are all logged, so command go 1 5 shows that all
            // three arrive in order; the answer 2 checks the int return.
            public int startCommand(Intent intent, int flags, int startId) { return log("command " + intent.getAction() + " " + flags + " " + startId, 2); }
        });
        assertEquals(2, service.startCommand(new Intent("go"), 1, 5));
        // bindIntent is given a null intent, which the log shows as bind null.
        assertSame(bound, service.bindIntent(null));
        service.startNotification();
        service.stopNotification();
        assertCalls("listener", "visibility", "status", "changed", "command go 1 5", "bind null", "start", "stop");
    }

    @Test
    public void measurementCallsReachTheStubs() throws RemoteException {
        // The listener and interceptor are kept as stubs so the same objects can be handed to
        // setEventListener and setInterceptor and also wrapped in their own proxies below.
        MeasurementEventListener.Stub listener = new MeasurementEventListener.Stub() {
            public void logEvent(String o, String n, Bundle b, long t) { log("event " + o + " " + n + " " + b.getInt("n") + " " + t, null); }
        };
        MeasurementInterceptor.Stub interceptor = new MeasurementInterceptor.Stub() {
            public void interceptEvent(String o, String n, Bundle b, long t) { log("intercept " + o + " " + n + " " + b + " " + t, null); }
        };
        MeasurementProxy measurement = new MeasurementProxy.Stub.Proxy(new MeasurementProxy.Stub() {
            public Map getValues() { return log("values", Collections.singletonMap("a", 1)); }
            public void setEventListener(MeasurementEventListener given) { log("listener " + (given == listener), null); }
            public void setInterceptor(MeasurementInterceptor given) { log("interceptor " + (given == interceptor), null); }
            public void logEvent(String o, String n, Bundle b, long t) { log("log " + o + " " + n + " " + b.getInt("n") + " " + t, null); }
        });
        assertEquals(Collections.singletonMap("a", 1), measurement.getValues());
        measurement.setEventListener(listener);
        measurement.setInterceptor(interceptor);
        // bundle() puts 4 under n, so the 4 in the logged labels shows that the Bundle crossed.
        measurement.logEvent("app", "tap", bundle(), 5L);
        new MeasurementEventListener.Stub.Proxy(listener).logEvent("app", "open", bundle(), 6L);
        // The interceptor receives a null bundle and logs it as null.
        new MeasurementInterceptor.Stub.Proxy(interceptor).interceptEvent("app", "close", null, 7L);
        assertCalls("values", "listener true", "interceptor true", "log app tap 4 5", "event app open 4 6",
                "intercept app close null 7");
    }

    private static Bundle bundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("n", 4);
        return bundle;
    }

    @Test
    public void tagManagerProviderGivesTheService() throws RemoteException {
        CastSession session = new CastSession.Stub() { };
        // A bare Binder has no interface attached, so asInterface wraps it in a proxy; the fake
        // therefore compares the objects' binders rather than the objects themselves.
        MeasurementProxy measurement = MeasurementProxy.Stub.asInterface(new Binder());
        TagManagerService service = new TagManagerService.Stub() { };
        TagManagerServiceProvider provider = new TagManagerServiceProvider.Stub.Proxy(new TagManagerServiceProvider.Stub() {
            public TagManagerService getService(CastSession s, MeasurementProxy m, ServiceCallback c) {
                log((s == session) + " " + (m.asBinder() == measurement.asBinder()) + " " + c, null);
                // Without a cast session the fake answers null, and the provider proxy has to pass
                // that null back.
                return s == null ? null : service;
            }
        });
        assertSame(service, provider.getService(session, measurement, null));
        assertNull(provider.getService(null, measurement, null));
        assertCalls("true true null", "false true null");
    }

    @Test
    public void resolverPicksTheFirstImageOrNull() throws RemoteException {
        Resolver resolver = new Resolver();
        ImagePicker picker = new ImagePicker.ImagePickerStub.ImagePickerProxy(resolver.getStub());
        MediaMetadataInfo media = new MediaMetadataInfo(Arrays.asList(
                new ImageEntry("a.png", "image/png", null, null), new ImageEntry("b.png", null, null, null)));
        // Of the two entries the first, a.png with type image/png, is picked.
        assertEquals("image/png", picker.pickImage(media, 1).getMimeType());
        // Options 2 still pick the first entry, a.png.
        assertEquals("a.png", picker.pickImageWithOptions(media, new ImagePickOptions(2)).getImageUrl());
        // Null metadata and an empty image list both give null.
        assertNull(picker.pickImage(null, 0));
        assertNull(picker.pickImageWithOptions(new MediaMetadataInfo(new ArrayList<>()), new ImagePickOptions(0)));
        assertEquals(10240208, picker.getVersion());
        // getImageLoader wraps the resolver itself, so unwrapping gives back the same object.
        assertSame(resolver, ObjectWrappers.unwrap(picker.getImageLoader()));
    }

    @Test
    public void asInterfaceGivesNullTheLocalObjectOrAProxy() {
        FakeSession session = new FakeSession();
        // A null binder gives null, and a stub carrying this interface's descriptor is returned as
        // itself.
        assertNull(Session.SessionStub.asInterface(null));
        assertSame(session, Session.SessionStub.asInterface(session));
        // A bare Binder carries no interface, so it is wrapped in a SessionProxy.
        assertTrue(Session.SessionStub.asInterface(new Binder()) instanceof Session.SessionStub.SessionProxy);
        FakeSessionListener listener = new FakeSessionListener();
        assertSame(listener, SessionManagerListener.Stub.asInterface(listener));
        // A session stub carries a different descriptor, so asking it for the listener interface
        // gives a Proxy instead of the stub.
        assertTrue(SessionManagerListener.Stub.asInterface(session) instanceof SessionManagerListener.Stub.Proxy);
    }

    @Test
    public void aWrongInterfaceTokenIsRefusedAndAnUnknownCodeFallsToBinder() throws RemoteException {
        FakeSession stub = new FakeSession();
        try {
            // The token other does not match the stub's descriptor, so the stub throws
            // SecurityException before reading arguments and no fake method logs anything.
            call(stub, "other", 11, "t");
            fail("a call meant for another interface was decoded");
        } catch (SecurityException expected) {
            assertCalls();
        }
        // An unknown code falls through to Binder, which answers false.
        assertFalse(stub.transact(99, Parcel.obtain(), Parcel.obtain(), 0));
        Parcel reply = Parcel.obtain();
        // INTERFACE_TRANSACTION is answered by Binder itself, which writes the descriptor the stub
        // registered.
        assertTrue(stub.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        assertEquals("com.google.android.gms.cast.framework.ISession", reply.readString());
    }
}
