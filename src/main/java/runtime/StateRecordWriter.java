/*
 * Writes values into state, reusing an existing mutable state where possible and otherwise
 * creating a new one under the stored equivalence policy.
 */
package runtime;

import kotlin.jvm.functions.Function0;

public final class StateRecordWriter extends StateProvider {
    private final EquivalencePolicy policy;

    public StateRecordWriter(EquivalencePolicy policy, Function0 function0) {
        super(function0);
        this.policy = policy;
    }

    @Override
    public ReadOnlyState write(Object value, ReadOnlyState current) {
        // A MutableState that already exists is updated in place and returned, so readers keep the
        // same object. Null or any other kind of state is replaced by a new mutable state.
        if (current != null && current instanceof MutableState) {
            ((MutableState) current).setValue(value);
        } else {
            current = SnapshotStateKt.mutableStateOf(value, this.policy);
        }
        return current;
    }
}
