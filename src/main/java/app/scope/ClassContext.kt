/*
 * A BaseContext tied to one class descriptor, with an optional TypeContext. Its string form shows
 * the type and that descriptor.
 */
package app.scope

import app.types.KotlinType
import app.context.TypeContext
import app.descriptor.ClassDescriptor

internal class ClassContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
    override val context: TypeContext?,
    listener: BookingFragmentListener?
): BaseContext(receiverType, listener), ContextProvider {

    override fun toString(): String = "$type: Ctx { $classDescriptor }"
}
