package com.cylalor.kotpref;

import lazy.Lazy;
import launcher.CoroutineLauncher;
import coroutines.AppDispatchers;
import coroutines.CoroutineScope;
import dispatchers.BaseDispatcher;
import scheduling.IoDispatcher;
import scopes.ScopeImpl;
import com.cylalor.kotpref.store.BooleanPref;
import com.cylalor.kotpref.store.LongPref;
import com.cylalor.kotpref.store.StringPref;
import phone.cleaner.cache.junk.data.JunkCacheSettings;

/**
 * Base for preference groups; every entry is stored under its bare key, since the key prefix is
 * always empty.
 */
public abstract class KotStoreModel
{
    public final KotprefAppContext contextHolder;
    public final Lazy dataStore;
    public final CoroutineScope scope;
    public final String keyPrefix;

    public KotStoreModel() {
        this(0);
    }

    /**
     * The int argument is ignored; both constructors build the same state.
     */
    public KotStoreModel(int i) {
        contextHolder = KotprefAppContext.INSTANCE;
        BaseDispatcher dispatcher = AppDispatchers.defaultDispatcher;
        // Coroutine scope on the IO dispatcher, so store reads and writes stay off the main
        // thread.
        ScopeImpl scope = kotlinx.coroutines.d_2.a(IoDispatcher.INSTANCE.plus(CoroutineLauncher.newContext()));
        this.scope = scope;
        keyPrefix = "";
        // The data store is created lazily, on first access, not when the model is built.
        this.dataStore = kotlin.a_2.a(new KotStoreModel$dataStore$2(this));
    }

    public String name() {
        return this.keyPrefix;
    }

    /**
     * Long entries default to 0 and are not synchronous.
     */
    public static LongPref longPref$default(final KotStoreModel kotStorageModel, final String key) {
        return new LongPref(key, false);
    }

    /**
     * String entries default to the empty string.
     */
    public static StringPref stringPref$default(final JunkCacheSettings junkCacheSettings, final String key) {
        return new StringPref(key, "");
    }

    public static BooleanPref booleanPref$default(final KotStoreModel kotStorageModel, final String key, final boolean defaultValue) {
        return new BooleanPref(key, defaultValue, false);
    }
}
