/*
 * Adds store, which writes a value for a target and property.
 */
package app.resolver;

import kotlin.reflect.k_2;

public interface MutableArgumentResolver extends ArgumentResolver {
   @Override
   Object resolve(Object target, k_2 property);

   void store(Object target, k_2 property, Object value);

}
