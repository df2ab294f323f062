/*
 * Sets up an open-addressing set: a requested size becomes a slot count, then a control array with
 * one byte per slot packed eight to a long, plus a sentinel byte, and an int array of elements.
 * growthLeft counts how many more elements fit before the limit from HashingHelpers.maxSizeFor.
 * initCapacity stores the capacity before initControl calls updateGrowthLeft, which reads it.
 */
package collections;

public final class LongSet extends SetBase {
   private int growthLeft;

   public LongSet(int i) {
      super(null);
      if (i < 0) {
         throw new IllegalArgumentException("Capacity must be a positive value.".toString());
      } else {
         this.initCapacity(HashingHelpers.capacityForSize(i));
      }
   }

   private final void updateGrowthLeft() {
      this.growthLeft = HashingHelpers.maxSizeFor(this.getCapacity()) - this.size;
   }

   private final void initControl(int i) {
      long[] control;
      if (i == 0) {
         control = HashingHelpers.EMPTY_CONTROL;
         this.metadata = control;
      } else {
         // Enough longs for i slot bytes plus the sentinel, rounded up. Example: i = 7 gives (22 &
         // -8) >> 3 = 2 longs.
         control = new long[(i + 15 & -8) >> 3];
         // Every control byte starts out as the empty marker 0x80.
         kotlin.collections.l_2.u(control, -9187201950435737472L, 0, 0, 6, null);
         this.metadata = control;
      }

      // The byte right after the last slot becomes the 0xFF sentinel.
      int index = i >> 3;
      // i >> 3 picks the long holding byte i and (i & 7) << 3 is that byte's bit offset; the mask
      // clears then sets all eight bits. Example: i = 7 gives word 0 and shift 56, the top byte.
      long word = control[index];
      i = (i & 7) << 3;
      long sentinel = 255L << i;
      control[index] = word & ~sentinel | sentinel;
      this.updateGrowthLeft();
   }

   private final void initCapacity(int i) {
      int n;
      if (i > 0) {
         // Any positive request gets at least 7 slots; 0 keeps an empty table on the shared empty
         // control array.
         n = Math.max(7, HashingHelpers.normalizeCapacity(i));
      } else {
         n = 0;
      }

      this.capacity = n;
      this.initControl(n);
      this.elements = new int[n];
   }
}
