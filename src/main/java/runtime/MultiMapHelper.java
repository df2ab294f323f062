/*
 * Removes one entry from a map that holds lists of values per key. The return value is whatever
 * CollectionsKt.J gives for the key's list, or null when the key has no list.
 */
package runtime;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public abstract class MultiMapHelper {
    private static final Object firstLock = new Object();
    private static final Object secondLock = new Object();

    public static final Object removeFirst(Map map, Object obj) {
        List list = (List) map.get(obj);
        Object first;
        if (list != null) {
            first = CollectionsKt.J(list);
            // A key whose list has become empty is dropped from the map, so later lookups see no
            // list at all.
            if (list.isEmpty()) {
                map.remove(obj);
            }
        } else {
            first = null;
        }
        return first;
    }
}
