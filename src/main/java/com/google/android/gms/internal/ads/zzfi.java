/*
 * ThreadFactory that gives every new thread the same fixed name, ignoring the string passed to the
 * constructor.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.ThreadFactory;

final class zzfi
    implements ThreadFactory
{

    public zzfi(String s)
    {
    }

    @Override
    public final Thread newThread(Runnable runnable)
    {
        String tag = zzfk.zza;
        // Only the name is set, so daemon status and priority come from the creating thread.
        return new Thread(runnable, "ExoPlayer:AudioTrackReleaseThread");
    }
}
