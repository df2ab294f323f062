/*
 * Rebuilds value parameter lists for a new owner with new types, and follows c_2.t upward from an
 * e_2 until an l_2 turns up.
 */
package app.descriptors

import Y7.E_2
import h7.a_2
import h7.e_2
import h7.j0_2
import k7.L_2
import O7.c_2
import u7.l_2

fun copyValueParameters(
    newValueParameterTypes: Collection<E_2>,
    oldValueParameters: Collection<j0_2>,
    newOwner: a_2
): List<j0_2> {
    assert(newValueParameterTypes.size == oldValueParameters.size)
    // Pairs by position, so sizes must match or zip silently drops the extras; each copy keeps the
    // old index, annotations and name but takes newType.
    return newValueParameterTypes.zip(oldValueParameters).map { (newType, oldParameter) ->
        L_2(
            newOwner,
            null,
            oldParameter.index,
            oldParameter.annotations,
            oldParameter.name,
            newType,
            oldParameter.q0(),
            oldParameter.W(),
            oldParameter.U(),
            if (oldParameter.d0() != null)
                c_2.p(newOwner).q().k(newType) else null,
            oldParameter.h()
        )
    }
}

// Walks up the superclasses until one whose static scope is an l_2.
fun e_2.findPackageFragment(): l_2? {
    // Returns null as soon as c_2.t yields null; otherwise it recurses on that result.
    return c_2.t(this)?.run {
        (O() as? l_2) ?: findPackageFragment()
    }
}
