/*
 * Holds one static application Context shared by all preference models; INSTANCE only reads that
 * field.
 */
package com.cylalor.kotpref;

import android.content.Context;

public final class KotprefAppContext {
    public static Context appContext;
    public static final KotprefAppContext INSTANCE = new KotprefAppContext();

    public final Context getAppContext() {
        return KotprefAppContext.appContext;
    }
}
