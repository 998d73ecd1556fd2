/*
 * Picks the first, highest-priority locale of an Android LocaleList.
 */
package locales;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleLookup {
    public static Locale firstLocale(LocaleList localeList) {
        return localeList.get(0);
    }
}
