/*
 * Wraps a read-only list of translator strings in one model class.
 */
package app.terms.model

class TranslatorList(val translators: List<String>)
