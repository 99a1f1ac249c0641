/*
 * String preference entry that holds a key and a default. isSynchronous is hard-wired to false, so
 * unlike the boolean and long entries it has no flag to set.
 */
package com.cylalor.kotpref.store;

public final class StringPref extends AbstractStore<String>
{
    public final String defaultValue;
    public final String key;

    /**
     * KotStoreModel.stringPref passes an empty string as the default.
     */
    public StringPref(final String key, final String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final String getDefaultValue() {
        return this.defaultValue;
    }

    @Override
    public final String getName() {
        return this.key;
    }

    @Override
    public final androidx.datastore.preferences.core.Preferences.Key<String> getPreferencesKey() {
        return androidx.datastore.preferences.core.PreferencesKeys.stringKey(this.key);
    }

    @Override
    public final boolean isSynchronous() {
        return false;
    }
}
