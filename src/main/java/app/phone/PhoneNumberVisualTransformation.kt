package app.phone

import F0.d_2
import F5.f_2
import L0.F_2
import L0.Y_2
import L0.a0_2
import android.telephony.PhoneNumberUtils
import phone.getRegionCodeForPhone

private data class Transformation(
    val formatted: String?,
    val originalToTransformed: List<Int>,
    val transformedToOriginal: List<Int>
)

class PhoneNumberVisualTransformation(private val region: String) : a0_2 {
    companion object {
        fun create(phoneNumber: String): a0_2 {
            val phoneUtil = f_2.u()
            val region = phoneUtil.getRegionCodeForPhone(phoneNumber)
                ?: return a0_2.a.c()
            return PhoneNumberVisualTransformation(region)
        }
    }

    /**
     * Separators are skipped and every other char goes to the formatter once, in order. formatted
     * holds the output after the last char, and stays null for empty or all-separator text.
     */
    private fun transform(text: CharSequence): Transformation {
        val formatter = f_2.u().r(region)

        var formatted: String? = null
        var lastChar: Char? = null
        for (char in text) {
            if (PhoneNumberUtils.isNonSeparator(char)) {
                formatted = lastChar?.let(formatter::m)
                lastChar = char
            }
        }
        lastChar?.let { formatted = formatter.m(it) }

        val originalToTransformed: MutableList<Int> = ArrayList()
        val transformedToOriginal: MutableList<Int> = ArrayList()

        var nonSeparatorNextIndex: Int? = null
        var numSeparator = 0
        // A char after separators maps to the last separator before it. For example, "12 3" gives
        // originalToTransformed [0,1,2,4] and transformedToOriginal [0,1,1,2,text.length].
        formatted?.forEachIndexed { transformedIndex, char ->
            if (PhoneNumberUtils.isNonSeparator(char)) {
                originalToTransformed.add(nonSeparatorNextIndex ?: transformedIndex)
                nonSeparatorNextIndex = null
            } else {
                numSeparator += 1
                nonSeparatorNextIndex = transformedIndex
            }
            transformedToOriginal.add(transformedIndex - numSeparator)
        }
        // The end entries map the cursor past the last char.
        originalToTransformed.add(formatted?.length ?: 0)
        transformedToOriginal.add(text.length)

        return Transformation(
            formatted,
            originalToTransformed,
            transformedToOriginal
        )
    }

    override fun a(text: d_2): Y_2 {
        val transformation = transform(text.i())
        val (formatted) = transformation
        val newText = d_2(formatted ?: "")
        val offsetMapping = PhoneOffsetMapping(transformation)
        return Y_2(newText, offsetMapping)
    }

    private class PhoneOffsetMapping(private val transformation: Transformation) : F_2 {
        override fun a(offset: Int): Int = transformation.transformedToOriginal[offset]
        override fun b(offset: Int): Int = transformation.originalToTransformed[offset]
    }
}
