/*
 * A stateless singleton policy that treats two values as equivalent only when they are the same
 * object.
 */
package runtime;

final class ReferentialEqualityPolicy implements EquivalencePolicy {
    public static final ReferentialEqualityPolicy INSTANCE = new ReferentialEqualityPolicy();

    private ReferentialEqualityPolicy() {
    }

    @Override
    public boolean equivalent(Object a, Object b) {
        // Two equal strings held as separate objects are not equivalent here.
        return a == b;
    }

    @Override // java.lang.Object
    public String toString() {
        return "ReferentialEqualityPolicy";
    }
}
