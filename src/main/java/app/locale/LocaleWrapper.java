/*
 * Adapts a Locale to LanguageTagSource by returning its BCP 47 language tag, and also exposes the
 * wrapped Locale.
 */
package app.locale;

import java.util.Locale;

public final class LocaleWrapper implements LanguageTagSource {
    private final Locale locale;

    public LocaleWrapper(Locale locale) {
        this.locale = locale;
    }

    @Override
    public String getLanguageTag() {
        return this.locale.toLanguageTag();
    }

    public final Locale getLocale() {
        return this.locale;
    }
}
