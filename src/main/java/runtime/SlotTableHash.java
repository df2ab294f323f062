package runtime;

public abstract class SlotTableHash {
    private static final Object lock = new Object();

    // Recombines the bits of each three-bit group using fixed masks.
    public static final int hashBits(int i) {
        int low = 0x12492492 & i;
        int mid = 0x24924924 & i;
        // The three masks split all 32 bits; bits in the last mask pass through unchanged.
        return (i & 0xc9249249) | ((mid >> 1) | low) | ((low << 1) & mid);
    }
}
