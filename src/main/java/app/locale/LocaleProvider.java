/*
 * Builds a LocaleCollection from the system default LocaleList and caches it until the default
 * list object changes. forLanguageTag parses one tag into a new wrapper each time and touches no
 * cache. Both cache fields are read and written only while holding the lock, so concurrent callers
 * share one cached result.
 */
package app.locale;

import sync.LockFactory;
import sync.LockObject;

import android.os.LocaleList;

import java.util.ArrayList;
import java.util.Locale;

public final class LocaleProvider implements LocaleListProvider {
    private final LockObject lock = LockFactory.create();
    private LocaleList cachedLocaleList;
    private LocaleCollection cachedLocales;

    @Override
    public LocaleCollection getLocales() {
        // Read before taking the lock; the check below compares by identity (==), so an equal but
        // distinct LocaleList still causes a rebuild.
        LocaleList locales = LocaleList.getDefault();
        synchronized (this.lock) {
            LocaleCollection localeCollection = this.cachedLocales;
            if (localeCollection != null && locales == this.cachedLocaleList) {
                return localeCollection;
            }

            int size = locales.size();
            // One LocaleEntry per locale in list order; for example, a two-locale default list
            // gives two entries, each wrapping a LocaleWrapper.
            ArrayList entries = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                entries.add(new LocaleEntry(new LocaleWrapper(locales.get(i))));
            }
            LocaleCollection localeCollection2 = new LocaleCollection(entries);
            this.cachedLocaleList = locales;
            this.cachedLocales = localeCollection2;
            return localeCollection2;
        }
    }

    @Override
    public LanguageTagSource forLanguageTag(String str) {
        return new LocaleWrapper(Locale.forLanguageTag(str));
    }
}
