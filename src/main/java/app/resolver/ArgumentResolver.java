/*
 * Resolves a value from a target object and a k_2 property.
 */
package app.resolver;

import kotlin.reflect.k_2;

public interface ArgumentResolver {
   Object resolve(Object target, k_2 property);

}
