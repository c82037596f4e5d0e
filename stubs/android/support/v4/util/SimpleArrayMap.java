// Replacement for the Android support library's SimpleArrayMap (not served on Maven Central):
// keeps its entries in the platform's android.util.ArrayMap.
package android.support.v4.util;

public class SimpleArrayMap<K, V> {
    private final android.util.ArrayMap<K, V> entries = new android.util.ArrayMap<>();

    public V put(K key, V value) {
        return entries.put(key, value);
    }

    public V get(Object key) {
        return entries.get(key);
    }

    public int size() {
        return entries.size();
    }
}
