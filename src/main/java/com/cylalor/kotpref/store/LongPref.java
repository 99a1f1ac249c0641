package com.cylalor.kotpref.store;

import utils.CharUtils;

/**
 * Long entry whose default is always 0L, whatever the caller wanted.
 */
public final class LongPref extends AbstractStore
{
    public final String key;
    public final boolean persistent;

    public LongPref(final String key, final boolean persistent) {
        this.key = key;
        this.persistent = persistent;
    }

    @Override
    public final Object defaultValue() {
        return 0L;
    }

    @Override
    public final boolean isSynchronous() {
        return this.persistent;
    }

    @Override
    public final String name() {
        return this.key;
    }

    /**
     * The typed key comes from CharUtils.longKey, unlike the other entries, which build it
     * directly.
     */
    @Override
    public final androidx.datastore.preferences.core.c_2.a_2<Long> preferencesKey() {
        return CharUtils.longKey(this.key);
    }
}
