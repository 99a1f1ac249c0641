package com.cylalor.kotpref.store;

/**
 * String entry; the default is returned as given, so a null default is passed straight through.
 */
public final class StringPref extends AbstractStore
{
    public final String defaultValue;
    public final String key;

    public StringPref(final String key, final String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object defaultValue() {
        return this.defaultValue;
    }

    @Override
    public final String name() {
        return this.key;
    }

    @Override
    public final androidx.datastore.preferences.core.c_2.a_2<String> preferencesKey() {
        return new androidx.datastore.preferences.core.c_2.a_2<>(this.key);
    }

    /**
     * String entries are never synchronous.
     */
    @Override
    public final boolean isSynchronous() {
        return false;
    }
}
