/*
 * Contract for loading an AppConfig and a list of PluginBase instances from a Context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface PluginProvider
{

    public abstract AppConfig loadConfig(Context context);

    public abstract List<PluginBase> loadPlugins(Context context);
}
