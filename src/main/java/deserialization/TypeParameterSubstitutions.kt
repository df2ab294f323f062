package deserialization

import Y7.f0_2

/** Maps the type parameters of [from] to the default types of the type parameters of [to]. */
internal fun buildTypeSubstitution(from: h7.e_2, to: h7.e_2): f0_2 {
    // zip stops at the shorter list, so extra type parameters on either side stay unmapped.
    return f0_2.c.e(
        from.w().map { it.k() }
            .zip(to.w().map { d8.a_2.a(it.u()) })
            .toMap()
    )
}
