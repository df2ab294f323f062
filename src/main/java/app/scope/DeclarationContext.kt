/*
 * A BaseContext bound to a publicly exposed declaration descriptor and an optional TypeContext.
 * Its string form shows only the descriptor.
 */
package app.scope

import app.types.KotlinType
import app.context.TypeContext
import app.descriptor.DeclarationDescriptor

class DeclarationContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: KotlinType,
    override val context: TypeContext?,
    listener: BookingFragmentListener?
): BaseContext(receiverType, listener), ContextProvider {

    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
