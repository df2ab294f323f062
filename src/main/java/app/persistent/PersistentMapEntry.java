/*
 * Map entry that keeps its value in its own field, so setValue changes what getValue returns and
 * also writes the pair back through the owner's putEntry. For entry (k, 1), setValue(2) returns 1,
 * getValue then gives 2, and the owner receives put(k, 2).
 */
package app.persistent;

import java.util.Map;

import markers.MutableMapMarker;

final class PersistentMapEntry extends SimpleMapEntry implements Map.Entry, MutableMapMarker.EntryMarker {
   private final PersistentMapEntryIterator owner;
   private Object value;

   public PersistentMapEntry(PersistentMapEntryIterator owner, Object key, Object value) {
      super(key, value);
      this.owner = owner;
      this.value = value;
   }

   public void setLocalValue(Object newValue) {
      this.value = newValue;
   }

   @Override
   public Object getValue() {
      return this.value;
   }

   @Override
   public Object setValue(Object newValue) {
      Object oldValue = this.getValue();
      this.setLocalValue(newValue);
      this.owner.putEntry(this.getKey(), newValue);
      return oldValue;
   }
}
