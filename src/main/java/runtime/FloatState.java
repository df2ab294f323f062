/*
 * Declares a read-only state whose value is a primitive float.
 */
package runtime;

public interface FloatState extends ReadOnlyState {
    float getFloatValue();
}
