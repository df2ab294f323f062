/*
 * Wraps a class descriptor whose type is the descriptor's default type. Holders compare and hash
 * by descriptor alone.
 */
package app.scope

import app.types.DefaultType
import app.descriptor.ClassDescriptor

internal open class ClassTypeHolder(final override val descriptor: ClassDescriptor,
    owner: ClassTypeHolder?): BookingFragmentListener, BaseFragment {

    /**
     * With no owner passed, the holder is its own owner.
     */
    private val owner = owner ?: this
    private val classDescriptorCopy = descriptor
    /**
     * The type is read from the descriptor on every access and never cached.
     */
    override val type: DefaultType
        get() = descriptor.getDefaultType()

    /**
     * The owner plays no part in equality, so holders with equal descriptors are equal whatever
     * their owners.
     */
    override fun equals(other: Any?): Boolean {
        return descriptor == (other as? ClassTypeHolder)?.descriptor
    }

    override fun hashCode(): Int {
        return descriptor.hashCode()
    }

    override fun toString(): String = "Class{$type}"
}
