/*
 * Serialized form of the entries list: it stores only the enum class and rebuilds the list from
 * that class's constants when read back.
 */
package app.enums

import java.io.Serializable

internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {

    /**
     * An array class always has a component type, so the assertion cannot fail here.
     */
    private val elementType: Class<*> = entries.javaClass.componentType!!

    /** Replaces [EnumEntriesSerialized] with [EnumEntriesList] after deserialization.  */
    private fun readResolve(): Any {
        // Constants come back in declaration order, so each ordinal matches its index in the
        // rebuilt list.
        val entries = elementType.enumConstants as Array<E>
        return enumEntries(entries)
    }

    private companion object
}
