// Replacement for the Android support library's ArrayMap (not served on Maven Central): a Map
// kept in the platform's android.util.ArrayMap.
package android.support.v4.util;

import java.util.AbstractMap;
import java.util.Set;

public class ArrayMap<K, V> extends AbstractMap<K, V> {
    private final android.util.ArrayMap<K, V> entries = new android.util.ArrayMap<>();

    @Override
    public V put(K key, V value) {
        return entries.put(key, value);
    }

    @Override
    public V get(Object key) {
        return entries.get(key);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return entries.entrySet();
    }
}
