/*
 * Holds one Feature named moduleinstall at version 7, alone and in a one-element array.
 */
package com.google.android.gms.internal.base;

import com.google.android.gms.common.Feature;

public final class zav
{
    public static final Feature zaa;
    public static final Feature[] zab;
    
    public zav() {
    }
    
    static {
        zaa = new Feature("moduleinstall", 7L);
        zab = new Feature[] { zav.zaa };
    }
}
