/*
 * Modifier kinds expose an int bit mask, and toString gives the simple class name.
 */
package scope.descriptors;

public abstract class Modifier {

    public static final class CombinedModifier extends Modifier {
        public static final CombinedModifier INSTANCE = new CombinedModifier();
        private static final int combinedMask;

        static {
            // The combined mask keeps every kind bit except the two excluded masks. For example,
            // with all kinds 0b1111 and exclusions 0b0001 and 0b0100, the mask is 0b1010.
            KindFilter.Companion companion = KindFilter.COMPANION;
            int allKinds = companion.allKindsMask();
            int firstExcluded = companion.firstExcludedMask();
            combinedMask = ~(companion.secondExcludedMask() | firstExcluded) & allKinds;
        }

        private CombinedModifier() {
        }

        @Override // scope.descriptors.Modifier
        public int mask() {
            return combinedMask;
        }
    }

    public static final class NoneModifier extends Modifier {
        public static final NoneModifier INSTANCE = new NoneModifier();

        private NoneModifier() {
        }

        @Override // scope.descriptors.Modifier
        public int mask() {
            // No bits are set, so this modifier matches no kind.
            return 0;
        }
    }

    public abstract int mask();

    @Override // java.lang.Object
    public String toString() {
        // Prints just the class name, such as CombinedModifier, because neither subclass carries
        // any state.
        return getClass().getSimpleName();
    }
}
