/*
 * Declares a read-only state that exposes its current record, its dependencies and an equivalence
 * policy.
 */
package runtime;

public interface DerivedState extends ReadOnlyState {

    public interface Record {
        Object getValue();

        collection.DependencyMap getDependencies();
    }

    Record getCurrentRecord();

    EquivalencePolicy getPolicy();
}
