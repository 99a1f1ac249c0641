package gallery.hidepictures.photovault.lockgallery;

import coroutine.Unit;

import kotlin.Result;
import kotlin.ResultKt;

import language.LanguageSetting;

import app.settings.PinnedFolders;

public final class LanguageIndexStore extends LanguageSetting {

    public final PinnedFolders settings;

    public LanguageIndexStore(PinnedFolders settings) {
        this.settings = settings;
    }

    @Override
    public final int getLanguageIndex() {
        return this.settings.getLanguageIndex();
    }

    /**
     * The index is written twice under "language_index": through PinnedFolders.putInt, then
     * straight to prefs.
     */
    @Override
    public final void setLanguageIndex(int value) {
        PinnedFolders store = this.settings;
        PinnedFolders.putInt(value, "language_index");

        // A failure in the direct prefs write is caught, so this step never throws.
        try {
            store.getPrefs().edit().putInt("language_index", value).apply();
            Unit unit = Unit.instance;
            Result.constructor_impl(unit);
        } catch (Throwable e) {
            Result.constructor_impl(ResultKt.createFailure(e));
        }
    }

    /**
     * This does exactly what setLanguageIndex does.
     */
    @Override
    public final void storeLanguageIndex(int value) {
        PinnedFolders store = this.settings;
        PinnedFolders.putInt(value, "language_index");

        try {
            store.getPrefs().edit().putInt("language_index", value).apply();
            Unit unit = Unit.instance;
            Result.constructor_impl(unit);
        } catch (Throwable e) {
            Result.constructor_impl(ResultKt.createFailure(e));
        }
    }
}
