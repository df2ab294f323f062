/*
 * Exposes a fixed limit of 20, assigned once in a static initializer.
 */
package app.task;

public abstract class TaskLimits {

    private static final int limit;

    static {
        limit = 20;
    }

    public static final int getLimit() {
        return limit;
    }

}
