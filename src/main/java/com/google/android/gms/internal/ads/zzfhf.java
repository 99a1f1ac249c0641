/*
 * Holds no state: the constructor takes a boolean and discards it.
 */
package com.google.android.gms.internal.ads;

public final class zzfhf 
{

    public zzfhf(boolean flag)
    {
    }
}
