/*
 * Formats phone input in a Compose text field with libphonenumber's as-you-type formatter for a
 * fixed region. create falls back to no formatting when no region is found. Each filter call
 * rebuilds the formatted text and two offset tables, and PhoneOffsetMapping uses those tables to
 * move the cursor.
 */
package app.phone

import android.telephony.PhoneNumberUtils
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.google.i18n.phonenumbers.PhoneNumberUtil
import phone.getRegionCodeForPhone

/**
 * Formatted text, which is null when the input has no non-separators, plus offset tables for each
 * direction, each ending with an end-of-text entry.
 */
private data class Transformation(
    val formatted: String?,
    val originalToTransformed: List<Int>,
    val transformedToOriginal: List<Int>
)

class PhoneNumberVisualTransformation(private val region: String) : VisualTransformation {
    companion object {
        fun create(phoneNumber: String): VisualTransformation {
            val phoneUtil = PhoneNumberUtil.getInstance()
            // With no region, the text stays unformatted.
            val region = phoneUtil.getRegionCodeForPhone(phoneNumber)
                ?: return VisualTransformation.None
            return PhoneNumberVisualTransformation(region)
        }
    }

    private fun transform(text: CharSequence): Transformation {
        // The formatter keeps state between inputs, so each call starts fresh and replays the
        // whole text.
        val formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(region)

        var formatted: String? = null
        var lastChar: Char? = null
        // Non-separators are fed in order, each one step late, and separators are dropped; only
        // the output after the last input is kept.
        for (char in text) {
            if (PhoneNumberUtils.isNonSeparator(char)) {
                formatted = lastChar?.let(formatter::inputDigit)
                lastChar = char
            }
        }
        lastChar?.let { formatted = formatter.inputDigit(it) }

        val originalToTransformed: MutableList<Int> = ArrayList()
        val transformedToOriginal: MutableList<Int> = ArrayList()

        var nonSeparatorNextIndex: Int? = null
        var numSeparator = 0
        // A non-separator maps to its own index, or to the separator just before it. Example:
        // input "6512" formatted as "65 12" gives originalToTransformed [0,1,2,4,5] and
        // transformedToOriginal [0,1,1,2,3,4].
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
        originalToTransformed.add(formatted?.length ?: 0)
        transformedToOriginal.add(text.length)

        return Transformation(
            formatted,
            originalToTransformed,
            transformedToOriginal
        )
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val transformation = transform(text.text)
        val (formatted) = transformation
        val newText = AnnotatedString(formatted ?: "")
        val offsetMapping = PhoneOffsetMapping(transformation)
        return TransformedText(newText, offsetMapping)
    }

    private class PhoneOffsetMapping(private val transformation: Transformation) : OffsetMapping {
        override fun transformedToOriginal(offset: Int): Int = transformation.transformedToOriginal[offset]
        override fun originalToTransformed(offset: Int): Int = transformation.originalToTransformed[offset]
    }
}
