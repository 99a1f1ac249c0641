/*
 * Adapts LanguageSettings to AppPreferences. Writes store the chosen language index as an int
 * under the key language_index, and reads go through the host's getLanguageIndex().
 */
package gallery.hidepictures.photovault.lockgallery;

import app.events.AppPreferences;
import languages.LanguageSettings;

public final class LanguagePreference extends LanguageSettings {
    public final AppPreferences prefsHost;

    public LanguagePreference(AppPreferences appPreferences) {
        this.prefsHost = appPreferences;
    }

    @Override
    public final void saveLanguageIndex(int i10) {
        this.prefsHost.getPrefs().edit().putInt("language_index", i10).apply();
    }

    @Override
    public final int getLanguageIndex() {
        return this.prefsHost.getLanguageIndex();
    }

    /**
     * This is the same write as saveLanguageIndex, so either entry point stores identical data.
     */
    @Override
    public final void setLanguageIndex(int i10) {
        this.prefsHost.getPrefs().edit().putInt("language_index", i10).apply();
    }
}
