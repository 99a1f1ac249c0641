/*
 * Boolean preference entry that keeps a key, a default and a flag from its constructor, and
 * derives its typed DataStore key from the same string.
 */
package com.cylalor.kotpref.store;

public final class BooleanPref extends AbstractStore<Boolean>
{
    public final boolean defaultValue;
    public final String key;
    public final boolean persistent;

    public BooleanPref(final String key, final boolean defaultValue, final boolean persistent) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.persistent = persistent;
    }

    @Override
    public final Boolean getDefaultValue() {
        return this.defaultValue;
    }

    @Override
    public final String getName() {
        return this.key;
    }

    @Override
    public final androidx.datastore.preferences.core.Preferences.Key<Boolean> getPreferencesKey() {
        return androidx.datastore.preferences.core.PreferencesKeys.booleanKey(this.key);
    }

    /**
     * Returns the constructor's third argument unchanged; KotStoreModel.booleanPref always passes
     * false.
     */
    @Override
    public final boolean isSynchronous() {
        return this.persistent;
    }
}
