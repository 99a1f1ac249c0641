/*
 * Base for preference models that sets up, per instance, the shared app-context holder, an
 * IO-backed coroutine scope and a lazily built DataStore. Subclasses declare typed entries through
 * longPref, stringPref and booleanPref, each keyed by a plain string. name() returns the key
 * prefix, which the constructor sets to an empty string.
 */
package com.cylalor.kotpref;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import com.cylalor.kotpref.store.BooleanPref;
import com.cylalor.kotpref.store.LongPref;
import com.cylalor.kotpref.store.StringPref;

public abstract class KotStoreModel
{
    public final KotprefAppContext contextHolder;
    /**
     * Built on first getValue() by the closure given this model, so constructing a model does not
     * run it.
     */
    public final Lazy<DataStore<Preferences>> dataStore;
    public final CoroutineScope scope;
    public final String keyPrefix;

    public KotStoreModel() {
        this(0);
    }

    public KotStoreModel(int i) {
        contextHolder = KotprefAppContext.INSTANCE;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // SupervisorJob lets one child coroutine fail without cancelling its siblings or the
        // scope.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
        this.scope = scope;
        keyPrefix = "";
        this.dataStore = LazyKt.lazy(new KotStoreModelDataStoreClosure2(this));
    }

    public String name() {
        return this.keyPrefix;
    }

    public LongPref longPref(final String key) {
        return new LongPref(key, false);
    }

    public StringPref stringPref(final String key) {
        return new StringPref(key, "");
    }

    public BooleanPref booleanPref(final String key, final boolean defaultValue) {
        return new BooleanPref(key, defaultValue, false);
    }
}
