/*
 * Builds a PropertyDescriptorImpl from a getter, an optional setter and an overridden property,
 * taking the name from the property and visibility and other details from the getter.
 */
package app.descriptors

import h7.U_2
import h7.Z_2
import h7.b_2
import h7.e_2
import i7.g_2

class PropertyDescriptorWithAccessors(
    ownerDescriptor: e_2,
    getterMethod: Z_2,
    setterMethod: Z_2?,
    private val overriddenProperty: U_2
) : PropertyDescriptorImpl(
    ownerDescriptor,
    g_2.q.b(),
    getterMethod.l(),
    getterMethod.visibility,
    setterMethod != null,
    overriddenProperty.name,
    getterMethod.h(),
    null,
    b_2.a_2.DECLARATION,
    false,
    null
) {
    private val getter = getterMethod
    private val setter = setterMethod
}
