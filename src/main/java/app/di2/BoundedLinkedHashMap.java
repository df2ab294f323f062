package app.di2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A LinkedHashMap that automatically removes the eldest inserted entry when
 * it exceeds [maxSize].
 */
public class BoundedLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    public BoundedLinkedHashMap(int maxSize) {
        super(maxSize);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Runs after each insert and evicts by insertion order. Re-putting a key doesn't refresh
        // it. A maxSize of 0 keeps nothing.
        return size() > maxSize;
    }
}
