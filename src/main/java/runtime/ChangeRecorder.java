/*
 * Declares acquiring a recorded change by composition and key, recording values, and release.
 */
package runtime;

public interface ChangeRecorder {
    RecordedChange acquire(CompositionRecord composition, Object key);

    void record(Object value);

    void release(CompositionRecord composition);
}
