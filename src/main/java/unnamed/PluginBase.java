/*
 * Base for a plugin exposed over Binder: subclasses supply resolveInterface and isAvailable, and
 * getStub hands out a PluginStub that forwards remote calls to them. The constructor passes the
 * context and name through Preconditions.checkNotNull and keeps the application context instead of
 * the one passed in.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

public abstract class PluginBase
{
    /**
     * Binder-side implementation: getSession returns null when resolveInterface finds no Session
     * and otherwise returns that session's wrapped object, while getCategory reports the plugin
     * name.
     */
    class PluginStub extends SessionProvider.Stub
    {

        @Override
        public ObjectWrapper getSession(String name) throws RemoteException
        {
            Session session = resolveInterface(name);
            if (session == null)
            {
                return null;
            } else
            {
                return session.getWrappedObject();
            }
        }

        @Override
        public String getCategory()
        {
            return getPluginName();
        }

        @Override
        public boolean isAvailable()
        {
            return PluginBase.this.isAvailable();
        }

        private PluginStub()
        {
            super();
        }
    }

    protected PluginBase(Context context, String pluginName)
    {
        stub = new PluginStub();
        context = Preconditions.checkNotNull(context);
        context = context.getApplicationContext();
        mContext = context;
        pluginName = Preconditions.checkNotNull(pluginName);
        this.pluginName = pluginName;
    }

    public abstract Session resolveInterface(String name);

    public final Context getContext()
    {
        return mContext;
    }

    public IBinder getStub()
    {
        return stub;
    }

    public final String getPluginName()
    {
        return pluginName;
    }

    public abstract boolean isAvailable();

    private final Context mContext;
    private final String pluginName;
    private final PluginStub stub;

}
