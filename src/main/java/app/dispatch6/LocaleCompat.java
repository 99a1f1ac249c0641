/*
 * Returns the language tag of the locale LocaleHelper picks from the adjusted default locale list,
 * or null when that list is empty.
 */
package app.dispatch6;

import android.os.LocaleList;

import locale.LocaleHelper;

public abstract class LocaleCompat {
    public static String getDefaultLanguageTag() {
        LocaleList adjustedDefault = LocaleList.getAdjustedDefault();
        if (adjustedDefault.isEmpty()) {
            return null;
        }
        return LocaleHelper.toLocale(adjustedDefault).toLanguageTag();
    }
}
