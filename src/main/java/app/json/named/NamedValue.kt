/*
 * Base class whose string form is fixed by the value passed to its constructor.
 */
package app.json.named

import com.squareup.moshi.f_2

internal abstract class NamedValue protected constructor(private val toString: String) : f_2() {

    final override fun toString() = toString

}
