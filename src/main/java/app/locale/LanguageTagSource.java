/*
 * Supplies a language tag string; LocaleWrapper implements it from a Locale.
 */
package app.locale;

public interface LanguageTagSource {
    String getLanguageTag();
}
