/*
 * Static helpers: two identical factories that each return a new CopyOnWriteArrayList, where
 * iteration sees a snapshot and every write copies the backing array, plus the calling thread's
 * id.
 */
package app.threads;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ConcurrencyUtils {

    public static final List newListenerList() {
        return new CopyOnWriteArrayList();
    }

    public static final List newCopyOnWriteList() {
        return new CopyOnWriteArrayList();
    }

    public static final long getCurrentThreadId() {
        return Thread.currentThread().getId();
    }
}
