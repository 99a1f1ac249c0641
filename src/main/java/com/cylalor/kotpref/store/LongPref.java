/*
 * Long preference entry whose default is always 0L; both its name and its typed DataStore key come
 * from the single key string.
 */
package com.cylalor.kotpref.store;


public final class LongPref extends AbstractStore<Long>
{
    public final String key;
    public final boolean persistent;

    /**
     * KotStoreModel.longPref passes false here, and isSynchronous reports that value back.
     */
    public LongPref(final String key, final boolean persistent) {
        this.key = key;
        this.persistent = persistent;
    }

    @Override
    public final Long getDefaultValue() {
        // Fixed at zero, since no constructor argument supplies a default.
        return 0L;
    }

    @Override
    public final boolean isSynchronous() {
        return this.persistent;
    }

    @Override
    public final String getName() {
        return this.key;
    }

    /**
     * The typed key comes from PreferencesKeys.longKey, unlike the other entries, which build it
     * directly.
     */
    @Override
    public final androidx.datastore.preferences.core.Preferences.Key<Long> getPreferencesKey() {
        return androidx.datastore.preferences.core.PreferencesKeys.longKey(this.key);
    }
}
