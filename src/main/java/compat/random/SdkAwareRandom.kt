/*
 * Picks the platform random source: X6.PlatformThreadLocalRandom at API level 34 or higher, or
 * when the level can't be read, and the inherited default otherwise.
 */
package compat.random

import kotlin.random.Random

open class SdkAwareRandom : P6.PlatformImplementations() {
    private object SdkVersion {
        /**
         * A failed reflective read or a non-positive value leaves null, which isSdkAtLeast treats
         * as met.
         */
        val sdkInt: Int? = try {
            val buildClass = Class.forName("android.os.Build\$VERSION")

            val sdkIntField = buildClass.getField("SDK_INT")
            sdkIntField[null] as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

    private fun isSdkAtLeast(api: Int) = SdkVersion.sdkInt?.let { it >= api } ?: true
    override fun defaultPlatformRandom(): Random =
        if (isSdkAtLeast(34)) X6.PlatformThreadLocalRandom()
        else super.defaultPlatformRandom()
}
