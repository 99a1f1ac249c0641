package com.google.android.gms.internal.base;

import collection.BoundedQueue;

public final class zam extends BoundedQueue
{
    public zam() {
        // Capacity is fixed at 10 entries.
        super(10);
    }
}
