/*
 * Adapts PinnedFolders to LanguageSettings for one language index. Reads go straight to the
 * settings object. Both setters have the same body and write the value twice: first through the
 * static PinnedFolders.putInt, then into the settings' SharedPreferences under "language_index".
 */
package gallery.hidepictures.photovault.lockgallery;

import kotlin.Unit;

import kotlin.ResultKt;

import languages.LanguageSettings;

import app.settings.PinnedFolders;

public final class LanguageIndexStore extends LanguageSettings {

    public final PinnedFolders settings;

    public LanguageIndexStore(PinnedFolders settings) {
        this.settings = settings;
    }

    @Override
    public final int getLanguageIndex() {
        return this.settings.getLanguageIndex();
    }

    @Override
    public final void setLanguageIndex(int value) {
        PinnedFolders store = this.settings;
        PinnedFolders.putInt(value, "language_index");

        // Only the preferences write is guarded. Any Throwable is turned into a Kotlin failure
        // value and discarded, but an exception from putInt above still propagates. apply() queues
        // the write without waiting for disk.
        try {
            store.getPrefs().edit().putInt("language_index", value).apply();
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }

    @Override
    public final void saveLanguageIndex(int value) {
        PinnedFolders store = this.settings;
        PinnedFolders.putInt(value, "language_index");

        try {
            store.getPrefs().edit().putInt("language_index", value).apply();
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }
}
