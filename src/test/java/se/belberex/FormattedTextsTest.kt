/*
 * Walks the Kotlin and Java sources under src/main/java, leaving out those listed in
 * excluded-sources.txt, and finds each call to getString, stringResource, getQuantityString or
 * pluralStringResource. For each call it splits out the top-level arguments, resolves the first
 * one to a resource id and counts the rest as values. The resolved text must then carry either the
 * numbered placeholders 1 to n or exactly n unnumbered ones. For plurals, the texts for quantities
 * 1 and 2 are both checked. The test also fails unless more than 40 calls were checked, so a walk
 * that finds nothing cannot pass.
 */
package se.belberex

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every text the app's code formats with values (getString / stringResource / getQuantityString with arguments) has a
 * placeholder for each value, in order, so no value is dropped. Walks the sources that the build compiles.
 */
@RunWith(RobolectricTestRunner::class)
class FormattedTextsTest {
    private val res = RuntimeEnvironment.getApplication().resources
    private val root = File("../src/main/java")
    /**
     * Only lines starting with "src/" count. Each one is later matched as a path suffix once its
     * "src/main/java" prefix is dropped.
     */
    private val excluded = File("../excluded-sources.txt").readLines().map { it.trim() }.filter { it.startsWith("src/") }
    /**
     * The word boundary keeps names such as xgetString( out but lets receiver calls such as
     * context.getString( in. The match ends at the '(', so argument scanning starts just after it.
     */
    private val call = Regex("""\b(getString|stringResource|getQuantityString|pluralStringResource)\(""")

    /** The top-level arguments of the call whose '(' ends at [start]. */
    private fun arguments(s: String, start: Int): List<String> {
        // Commas at nesting depth 0 split arguments. The closing bracket that takes depth below
        // zero ends the call. For example, `R.string.eta, f(a, b), "x,y")` gives three arguments:
        // R.string.eta, f(a, b) and "x,y". A trailing comma's empty argument is dropped.
        val out = mutableListOf<String>()
        var depth = 0
        var quote = false
        var from = start
        for (i in start until s.length) {
            val c = s[i]
            // A double quote toggles the in-string state unless the character before it is a
            // backslash, so brackets and commas inside literals are ignored.
            if (c == '"' && s[i - 1] != '\\') quote = !quote
            if (quote) continue
            when (c) {
                '(', '[', '{' -> depth++
                ')', ']', '}' -> if (depth-- == 0) return (out + s.substring(from, i)).map { it.trim() }.filter { it.isNotEmpty() }
                ',' -> if (depth == 0) { out += s.substring(from, i); from = i + 1 }
            }
        }
        // If no closing bracket is found before the end of the source, the arguments gathered so
        // far are returned as they are.
        return out
    }

    /** The resource id that [ref] (R.string.x, R.plurals.x or a holder's field) names in [source]'s file. */
    private fun resolve(ref: String, source: String, kind: String): Int? {
        // The holder is everything before the last dot. For example, "R.string.title" gives holder
        // R.string and name title, and "Texts.title" gives holder Texts.
        val holder = ref.substringBeforeLast('.')
        val name = ref.substringAfterLast('.')
        // A direct R.string or R.plurals reference is looked up by name and kind. getIdentifier
        // gives 0 when nothing matches, and the caller fails on 0.
        if (holder.endsWith(".string") || holder.endsWith(".plurals")) return res.getIdentifier(name, kind, "se.belberex")
        // Group 3 is an "as" alias. When an alias is present, it is what has to equal the holder.
        // Otherwise the imported simple name must equal it.
        val import = Regex("""import ([\w.]+)\.(\w+)(?: as (\w+))?""").findAll(source)
            .firstOrNull { (it.groups[3]?.value ?: it.groupValues[2]) == holder }
        val cls = import?.let { "${it.groupValues[1]}.${it.groupValues[2]}" }
            ?: "${Regex("""package ([\w.]+)""").find(source)!!.groupValues[1]}.$holder"
        val field = runCatching { Class.forName(cls).getDeclaredField(name) }.getOrNull() ?: return null
        // getInt(null) reads a static field, and the field is made accessible first so that
        // private fields can be read too.
        return field.apply { isAccessible = true }.getInt(null)
    }

    @Test
    fun everyFormattedTextHasAPlaceholderForEachValue() {
        var checked = 0
        root.walk().filter { it.extension == "kt" || it.extension == "java" }
            .filter { f -> excluded.none { f.invariantSeparatorsPath.endsWith(it.removePrefix("src/main/java")) } }
            .forEach { file ->
                val source = file.readText()
                call.findAll(source).forEach { m ->
                    val plural = m.groupValues[1].let { it == "getQuantityString" || it == "pluralStringResource" }
                    val args = arguments(source, m.range.last + 1)
                    // A named `id =` argument is unwrapped. A call with no arguments is skipped.
                    val ref = args.firstOrNull()?.removePrefix("id =")?.trim() ?: return@forEach
                    // For example, getQuantityString(R.plurals.trips, n, n) has 3 arguments, minus
                    // 2, which leaves 1 value.
                    val values = args.size - if (plural) 2 else 1
                    // Calls with no values, or with an id that is not a dotted reference such as a
                    // local variable, are skipped and not counted.
                    if (values < 1 || !Regex("""[\w.]+\.\w+""").matches(ref)) return@forEach
                    val id = resolve(ref, source, if (plural) "plurals" else "string")?.takeIf { it != 0 } ?: error("$ref (${file.name}) names no text")
                    // Only quantities 1 and 2 are read. These are the forms the current locale
                    // picks for those counts.
                    val texts = if (plural) listOf(1, 2).map { res.getQuantityString(id, it) } else listOf(res.getString(id))
                    texts.forEach { text ->
                        val at = "${file.name}: ${res.getResourceEntryName(id)} \"$text\""
                        // Numbered placeholders such as %2$s are gathered as a set of indices, so
                        // a repeated index counts once.
                        val numbered = Regex("""%(\d+)\$""").findAll(text).map { it.groupValues[1].toInt() }.toSet()
                        // Unnumbered case: "%d of %s" with 2 values passes, and the same text with
                        // 3 values fails.
                        if (numbered.isEmpty()) assertEquals(at, values, Regex("""%[-#+ 0,(]*\d*(\.\d+)?[sdfxc]""").findAll(text).count())
                        else assertEquals(at, (1..values).toSet(), numbered)
                    }
                    checked++
                }
            }
        assertTrue("found only $checked formatted texts", checked > 40)
    }
}
