/*
 * Like package visibility, but comparison uses equality and returns null for m0_2.b_2.c before the
 * 1 or -1 check by m0_2.a.b.
 */
package visibility

import h7.m0_2
import h7.n0_2

object ProtectedAndPackageVisibility : n0_2("protected_and_package", true) {
    override fun b(): String = "protected/*protected and package*/"

    override fun d(): n0_2 = m0_2.g_2.c

    override fun a(visibility: n0_2): Int? {
        if (this == visibility) return 0
        if (visibility === m0_2.b_2.c) return null
        return if (m0_2.a.b(visibility)) 1 else -1
    }
}
