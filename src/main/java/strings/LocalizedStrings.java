package strings;

import android.content.Context;
import android.os.LocaleList;

/**
 * Texts for rows built outside a screen's own inflater (the story player's more-menu): the app's
 * string by id ({@link ResourceText}), or the screen's own when {@link #useContextStrings} says so.
 * Each screen carries the language chosen in the app (ZLBaseActivity.attachBaseContext wraps it
 * with LanguageUtils.changeLanguageWithContext), the Application does not; so a context whose first
 * locale differs from the Application's must read its own strings. GUESS: no other rule is written
 * anywhere in the tree.
 */
public final class LocalizedStrings {
    private LocalizedStrings() {
    }

    /** True when the context shows another language than the Application (a per-screen language). */
    public static boolean useContextStrings(Context context) {
        LocaleList own = context.getResources().getConfiguration().getLocales();
        LocaleList app = context.getApplicationContext().getResources().getConfiguration().getLocales();
        if (own.isEmpty() || app.isEmpty()) {
            return false;
        }
        return !own.get(0).equals(app.get(0));
    }

    public static String getString(int resId) {
        return ResourceText.getString(resId);
    }
}
