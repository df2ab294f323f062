/*
 * Declares compute for subclasses and prints as the simple class name, '@', then a hex address.
 */
package dispatch;

import coroutines.ToStringHelpers;

public abstract class Described {
   public abstract Object compute(Object seq);

   @Override // java.lang.Object
   public String toString() {
      return ToStringHelpers.simpleClassName(this) + '@' + ToStringHelpers.hexAddress(this);
   }
}
