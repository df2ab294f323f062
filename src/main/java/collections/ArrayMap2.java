/*
 * Adapts the index-addressed storage of ArrayMapBase to the raw java.util.Map interface, adding
 * bulk key operations and three live views of entries, keys and values. Each view is built on
 * first request and cached in a field, so repeated calls return the same object. Every view reads
 * and writes the outer map directly through keyAt, valueAt, setValueAt, indexOfKey, indexOfValue
 * and removeAt rather than holding a copy. The entry iterator hands itself out as the Map.Entry
 * for its current position, so an entry is only meaningful until the next call to next or remove.
 */
package collections;

import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import helpers.EqualityHelpers;

public class ArrayMap2 extends ArrayMapBase implements Map {
   /**
    * Views start null and are created by entrySet, keySet and values on first use, then reused for
    * the life of the map.
    */
   EntrySet entryView;
   KeySet keyView;
   ValueCollection valueCollection;

   public ArrayMap2() {
   }

   public ArrayMap2(int capacity) {
      super(capacity);
   }

   public ArrayMap2(ArrayMapBase map) {
      super(map);
   }

   /**
    * Implements Set.equals for the key view: the same object is equal, a non-Set never is, and
    * otherwise equal size plus containsAll decide. A NullPointerException or ClassCastException
    * raised while checking containment is reported as not equal instead of propagating. Example:
    * keys {a, b} against a set {a} fails the size check before containsAll runs.
    */
   static boolean setEquals(Set set, Object other) {
      boolean result = true;
      if(set != other) {
         if(other instanceof Set) {
            Set otherSet = (Set)other;

            try {
               if(set.size() != otherSet.size() || !set.containsAll(otherSet)) {
                  result = false;
                  return result;
               }
            } catch (NullPointerException e) {
               result = false;
               return result;
            } catch (ClassCastException e) {
               result = false;
            }
         } else {
            result = false;
         }
      }

      return result;
   }

   public boolean containsKey(Object key) {
      return super.containsKey(key);
   }

   public boolean containsValue(Object value) {
      return super.containsValue(value);
   }

   /**
    * The view keeps no state of its own, so one cached instance serves every caller.
    */
   public Set entrySet() {
      ArrayMap2.EntrySet current = this.entryView;
      ArrayMap2.EntrySet view;
      if(current == null) {
         view = new ArrayMap2.EntrySet();
         this.entryView = view;
      } else {
         view = current;
      }

      return view;
   }

   public Object get(Object key) {
      return super.get(key);
   }

   /**
    * Same lazy, cached creation as entrySet.
    */
   public Set keySet() {
      ArrayMap2.KeySet current = this.keyView;
      ArrayMap2.KeySet view;
      if(current == null) {
         view = new ArrayMap2.KeySet();
         this.keyView = view;
      } else {
         view = current;
      }

      return view;
   }

   /**
    * Stops at the first element that is not a key and returns false; an empty collection yields
    * true.
    */
   public boolean containsAllKeys(Collection collection) {
      Iterator iterator = collection.iterator();

      boolean result;
      while(true) {
         if(iterator.hasNext()) {
            if(this.containsKey(iterator.next())) {
               continue;
            }

            result = false;
            break;
         }

         result = true;
         break;
      }

      return result;
   }

   /**
    * Removes each element as a key, then reports a change by comparing sizes, so duplicates or
    * absent keys in the collection do no harm. Example: 3 keys and collection [a, a, z] with only
    * a present leaves size 2, so the result is true.
    */
   public boolean removeAllKeys(Collection collection) {
      int oldSize = this.size();
      Iterator iterator = collection.iterator();

      while(iterator.hasNext()) {
         this.remove(iterator.next());
      }

      boolean changed;
      if(oldSize != this.size()) {
         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   public boolean retainAllKeys(Collection collection) {
      int oldSize = this.size();
      int index = this.size();

      // Walking from the end means a removal never disturbs indices still to be visited.
      for(--index; index >= 0; --index) {
         if(!collection.contains(this.keyAt(index))) {
            this.removeAt(index);
         }
      }

      boolean changed;
      if(oldSize != this.size()) {
         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   public void putAll(Map map) {
      // Reserves room for the combined size once before inserting; this is an upper bound, since
      // keys already in the map don't add entries.
      this.ensureCapacity(this.size() + map.size());
      Iterator iterator = map.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         this.put(entry.getKey(), entry.getValue());
      }

   }

   public Object remove(Object key) {
      return super.remove(key);
   }

   /**
    * Same lazy, cached creation as entrySet.
    */
   public Collection values() {
      ArrayMap2.ValueCollection current = this.valueCollection;
      ArrayMap2.ValueCollection view;
      if(current == null) {
         view = new ArrayMap2.ValueCollection();
         this.valueCollection = view;
      } else {
         view = current;
      }

      return view;
   }

   // Walks the entries, handing out itself as the current Map.Entry.
   final class EntryIterator implements Iterator, Entry {
      /**
       * endIndex is the last valid index and drops only through this iterator's remove; index
       * starts at -1 before the first next; positioned is false before next and after remove, and
       * every Entry method checks it.
       */
      int endIndex;
      int index;
      boolean positioned;

      EntryIterator() {
         // Captured once, so on an empty map endIndex is -1 and hasNext is false at once.
         this.endIndex = ArrayMap2.this.size() - 1;
         this.index = -1;
      }

      /**
       * Returns this object itself, so a caller that keeps it sees it move with each later next.
       */
      public Entry next() {
         if(!this.hasNext()) {
            throw new NoSuchElementException();
         } else {
            ++this.index;
            this.positioned = true;
            return this;
         }
      }

      /**
       * Matches another entry by key and value at the current index, each compared with
       * EqualityHelpers.equal.
       */
      public boolean equals(Object other) {
         if(!this.positioned) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
         } else if(!(other instanceof Entry)) {
            return false;
         } else {
            Entry entry = (Entry)other;
            boolean result;
            if(EqualityHelpers.equal(entry.getKey(), ArrayMap2.this.keyAt(this.index)) && EqualityHelpers.equal(entry.getValue(), ArrayMap2.this.valueAt(this.index))) {
               result = true;
            } else {
               result = false;
            }

            return result;
         }
      }

      public Object getKey() {
         if(!this.positioned) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
         } else {
            return ArrayMap2.this.keyAt(this.index);
         }
      }

      public Object getValue() {
         if(!this.positioned) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
         } else {
            return ArrayMap2.this.valueAt(this.index);
         }
      }

      public boolean hasNext() {
         boolean result;
         if(this.index < this.endIndex) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }

      /**
       * Follows the Map.Entry hash rule: key hash XOR value hash, with null counting as 0.
       * Example: key hash 6 and a null value give 6 ^ 0 = 6.
       */
      public int hashCode() {
         if(!this.positioned) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
         } else {
            Object key = ArrayMap2.this.keyAt(this.index);
            Object value = ArrayMap2.this.valueAt(this.index);
            int keyHash;
            if(key == null) {
               keyHash = 0;
            } else {
               keyHash = key.hashCode();
            }

            int valueHash;
            if(value != null) {
               valueHash = value.hashCode();
            } else {
               valueHash = 0;
            }

            return keyHash ^ valueHash;
         }
      }

      /**
       * Steps index and endIndex back by one so the next call to next reads the slot just vacated
       * and the bound matches the shorter map. Example: size 3, two calls to next give index 1;
       * remove leaves index 0 and endIndex 1, so next visits index 1 again.
       */
      public void remove() {
         if(!this.positioned) {
            throw new IllegalStateException();
         } else {
            ArrayMap2.this.removeAt(this.index);
            --this.index;
            --this.endIndex;
            this.positioned = false;
         }
      }

      public Object setValue(Object value) {
         if(!this.positioned) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
         } else {
            return ArrayMap2.this.setValueAt(this.index, value);
         }
      }

      /**
       * Goes through getKey and getValue, so it throws before the first next just as they do.
       */
      public String toString() {
         return this.getKey() + "=" + this.getValue();
      }
   }

   /**
    * Only iterator and size are given; AbstractSet builds contains, remove and the rest on
    * iteration, so those walk the entries one by one.
    */
   final class EntrySet extends AbstractSet {
      public Iterator iterator() {
         return ArrayMap2.this.new EntryIterator();
      }

      public int size() {
         return ArrayMap2.this.size();
      }
   }

   /**
    * Fixes the size at construction; removal is delegated to the map by index.
    */
   final class KeyIterator extends IndexIterator {
      KeyIterator() {
         super(ArrayMap2.this.size());
      }

      protected Object elementAt(int index) {
         return ArrayMap2.this.keyAt(index);
      }

      protected void removeAt(int index) {
         ArrayMap2.this.removeAt(index);
      }
   }

   /**
    * Key view that answers lookups through the map's key index rather than by iteration.
    */
   final class KeySet implements Set {
      public boolean add(Object element) {
         throw new UnsupportedOperationException();
      }

      public boolean addAll(Collection collection) {
         throw new UnsupportedOperationException();
      }

      public void clear() {
         ArrayMap2.this.clear();
      }

      public boolean contains(Object key) {
         return ArrayMap2.this.containsKey(key);
      }

      public boolean containsAll(Collection collection) {
         return ArrayMap2.this.containsAllKeys(collection);
      }

      public boolean equals(Object other) {
         return ArrayMap2.setEquals(this, other);
      }

      /**
       * Sum of key hashes with null keys adding 0, as the Set.hashCode contract requires, so it
       * agrees with other sets holding the same keys.
       */
      public int hashCode() {
         int hash = 0;

         int index;
         for(index = ArrayMap2.this.size() - 1; index >= 0; --index) {
            Object key = ArrayMap2.this.keyAt(index);
            if(key != null) {
               hash += key.hashCode();
            }
         }

         return hash;
      }

      public boolean isEmpty() {
         return ArrayMap2.this.isEmpty();
      }

      public Iterator iterator() {
         return ArrayMap2.this.new KeyIterator();
      }

      /**
       * Looks the key up once and removes by index; returns whether it was found.
       */
      public boolean remove(Object key) {
         int index = ArrayMap2.this.indexOfKey(key);
         if(index >= 0) {
            ArrayMap2.this.removeAt(index);
            return true;
         } else {
            return false;
         }
      }

      public boolean removeAll(Collection collection) {
         return ArrayMap2.this.removeAllKeys(collection);
      }

      public boolean retainAll(Collection collection) {
         return ArrayMap2.this.retainAllKeys(collection);
      }

      public int size() {
         return ArrayMap2.this.size();
      }

      public Object[] toArray() {
         int size = ArrayMap2.this.size();
         Object[] result = new Object[size];

         for(int index = 0; index < size; ++index) {
            result[index] = ArrayMap2.this.keyAt(index);
         }

         return result;
      }

      /**
       * Follows the Collection.toArray(T[]) contract: reuses the given array when big enough, else
       * allocates one of the same component type, and writes null right after the last key when
       * room is left. Example: 2 keys into a length-4 array fill slots 0 and 1 and null slot 2,
       * leaving slot 3 untouched.
       */
      public Object[] toArray(Object[] array) {
         int size = this.size();
         Object[] result = array;
         if(array.length < size) {
            result = (Object[])Array.newInstance(array.getClass().getComponentType(), size);
         }

         for(int index = 0; index < size; ++index) {
            result[index] = ArrayMap2.this.keyAt(index);
         }

         if(result.length > size) {
            result[size] = null;
         }

         return result;
      }
   }

   /**
    * Values may repeat, so this view is a Collection rather than a Set; contains and remove search
    * with indexOfValue.
    */
   final class ValueCollection implements Collection {
      public boolean add(Object element) {
         throw new UnsupportedOperationException();
      }

      public boolean addAll(Collection collection) {
         throw new UnsupportedOperationException();
      }

      public void clear() {
         ArrayMap2.this.clear();
      }

      public boolean contains(Object value) {
         boolean result;
         if(ArrayMap2.this.indexOfValue(value) >= 0) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }

      public boolean containsAll(Collection collection) {
         Iterator iterator = collection.iterator();

         boolean result;
         while(true) {
            if(iterator.hasNext()) {
               if(this.contains(iterator.next())) {
                  continue;
               }

               result = false;
               break;
            }

            result = true;
            break;
         }

         return result;
      }

      public boolean isEmpty() {
         return ArrayMap2.this.isEmpty();
      }

      public Iterator iterator() {
         return ArrayMap2.this.new ValueIterator();
      }

      /**
       * Removes a single entry even when several hold the value.
       */
      public boolean remove(Object value) {
         int index = ArrayMap2.this.indexOfValue(value);
         if(index >= 0) {
            ArrayMap2.this.removeAt(index);
            return true;
         } else {
            return false;
         }
      }

      /**
       * After a removal both index and bound step back so the entry now in the current slot is
       * checked next; every match is removed. Example: values [x, y, x] and {x} remove index 0,
       * recheck y at 0, then x at 1, leaving [y].
       */
      public boolean removeAll(Collection collection) {
         boolean changed = false;
         int size = ArrayMap2.this.size();

         int index;
         for(index = 0; index < size; ++index) {
            if(collection.contains(ArrayMap2.this.valueAt(index))) {
               ArrayMap2.this.removeAt(index);
               --index;
               --size;
               changed = true;
            }
         }

         return changed;
      }

      /**
       * Same forward walk with step-back as removeAll, removing entries whose value the collection
       * lacks.
       */
      public boolean retainAll(Collection collection) {
         boolean changed = false;
         int size = ArrayMap2.this.size();

         int index;
         for(index = 0; index < size; ++index) {
            if(!collection.contains(ArrayMap2.this.valueAt(index))) {
               ArrayMap2.this.removeAt(index);
               --index;
               --size;
               changed = true;
            }
         }

         return changed;
      }

      public int size() {
         return ArrayMap2.this.size();
      }

      public Object[] toArray() {
         int size = ArrayMap2.this.size();
         Object[] result = new Object[size];

         for(int index = 0; index < size; ++index) {
            result[index] = ArrayMap2.this.valueAt(index);
         }

         return result;
      }

      /**
       * Same contract as the key view's toArray(Object[]), filled with values.
       */
      public Object[] toArray(Object[] array) {
         int size = this.size();
         Object[] result = array;
         if(array.length < size) {
            result = (Object[])Array.newInstance(array.getClass().getComponentType(), size);
         }

         for(int index = 0; index < size; ++index) {
            result[index] = ArrayMap2.this.valueAt(index);
         }

         if(result.length > size) {
            result[size] = null;
         }

         return result;
      }
   }

   /**
    * Same index walk as KeyIterator, yielding values.
    */
   final class ValueIterator extends IndexIterator {
      ValueIterator() {
         super(ArrayMap2.this.size());
      }

      protected Object elementAt(int index) {
         return ArrayMap2.this.valueAt(index);
      }

      protected void removeAt(int index) {
         ArrayMap2.this.removeAt(index);
      }
   }
}
