/*
 * Entry-set base that routes contains and remove to the abstract containsEntryInternal and
 * removeEntryInternal. Anything that is not a Map.Entry, null included because instanceof is false
 * for null, gets false without reaching a subclass, so subclasses only ever see non-null entries.
 */
package app.persistent;

import java.util.Map;

public abstract class AbstractEntrySet extends kotlin.collections.h_2 {
   public abstract boolean removeEntryInternal(Map.Entry element);

   @Override
   public final boolean contains(Object element) {
      return !(element instanceof Map.Entry) ? false : this.containsEntry((Map.Entry)element);
   }

   // Rejects null entries.
   public final boolean containsEntry(Map.Entry element) {
      return !(element instanceof Map.Entry) ? false : this.containsEntryInternal(element);
   }

   public abstract boolean containsEntryInternal(Map.Entry element);

   // Rejects null entries.
   public final boolean removeEntry(Map.Entry element) {
      return !(element instanceof Map.Entry) ? false : this.removeEntryInternal(element);
   }

   @Override
   public final boolean remove(Object element) {
      return !(element instanceof Map.Entry) ? false : this.removeEntry((Map.Entry)element);
   }
}
