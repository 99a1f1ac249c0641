/*
 * Wraps a remote IBinder, passing it with the IAdPreloaderCreator interface descriptor string to
 * the zzayt base class.
 */
package app.ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzayt;

public final class AdPreloaderCreatorProxy extends zzayt {

    public AdPreloaderCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdPreloaderCreator");
    }
}
