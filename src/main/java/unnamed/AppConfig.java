/*
 * Holds one configuration as a Parcelable value: a name, a list of entry strings, three flags,
 * settings, sort options and a score. The constructor normalizes its input, every field is final,
 * and writing to a Parcel goes through ConfigCreator, which also backs CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppConfig extends ParcelableBase
{

    AppConfig(String name, List<String> entries, boolean enabled, ConfigSettings settings, boolean cacheable, SortOptions sort, boolean retry, double score)
    {
        int entryCount;
        // TextUtils.isEmpty covers both null and "", so passing null here makes getName() return
        // "" rather than null.
        if (TextUtils.isEmpty(name))
        {
            name = "";
        }
        this.name = name;
        if (entries == null)
        {
            entryCount = 0;
        } else
        {
            entryCount = entries.size();
        }
        // Copies the caller's list, so later changes to it do not reach this object; null entries
        // give an empty list.
        this.entries = new ArrayList<>(entryCount);
        if (entryCount > 0)
        {
            this.entries.addAll(entries);
        }
        this.enabled = enabled;
        // A null settings argument becomes a default ConfigSettings, so getSettings never returns
        // null; sort gets no such default and may stay null.
        if (settings == null)
        {
            settings = new ConfigSettings();
        }
        this.settings = settings;
        this.cacheable = cacheable;
        this.sort = sort;
        this.retry = retry;
        this.score = score;
    }

    public double getScore()
    {
        return score;
    }

    public ConfigSettings getSettings()
    {
        return settings;
    }

    public SortOptions getSort()
    {
        return sort;
    }

    public String getName()
    {
        return name;
    }

    public List<String> getEntries()
    {
        // Read-only view of the internal copy; calling add or remove on it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(entries);
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public boolean isCacheable()
    {
        return cacheable;
    }

    public boolean isRetry()
    {
        return retry;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        ConfigCreator.writeValues(this, parcel, flags);
    }

    public static final Parcelable.Creator<AppConfig> CREATOR = new ConfigCreator();
    private final boolean cacheable;
    private final List<String> entries;
    private final boolean enabled;
    private final String name;
    private final boolean retry;
    private final double score;
    private final ConfigSettings settings;
    private final SortOptions sort;

}
