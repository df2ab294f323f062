package visibility

import h7.m0_2
import h7.n0_2

/**
 * Compare returns 0 for itself, 1 when m0_2.a.b accepts the other visibility, else -1.
 */
object PackageVisibility : n0_2("package", false) {
    override fun b(): String = "public/*package*/"

    override fun d(): n0_2 = m0_2.g_2.c

    public override fun a(visibility: n0_2): Int? {
        if (this === visibility) {
            return 0
        }
        if (m0_2.a.b(visibility)) {
            return 1
        }

        // Everything except private is bigger than package visibility
        return -1
    }
}
