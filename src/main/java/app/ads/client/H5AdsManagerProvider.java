/*
 * Supplies a manager object in one of three ways: a fresh zzblo from placeholder, the AdsClientApi
 * call createAdManagerWithListener, or a creator loaded from a dynamite module through
 * ModuleLoader. Both real paths wrap the stored AdEventListener in a new zzblb and pass the stored
 * zzbpm with version code 252530000.
 */
package app.ads.client;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.internal.ads.zzblb;
import com.google.android.gms.internal.ads.zzblj;
import com.google.android.gms.internal.ads.zzblk;
import com.google.android.gms.internal.ads.zzblo;
import com.google.android.gms.internal.ads.zzbpm;

import java.util.Objects;

import G6.AdEventListener;
import com.google.android.gms.dynamic.ObjectWrapper;
import O6.ModuleLoader;

public final class H5AdsManagerProvider extends ArrowLineBrush {
    public final Context context;
    public final zzbpm loaderConfig;
    public final AdEventListener adListener;

    public H5AdsManagerProvider(AdViewManager adViewManager, Context context, zzbpm loaderConfig, AdEventListener adListener) {
        this.context = context;
        this.loaderConfig = loaderConfig;
        this.adListener = adListener;
        // The AdViewManager is only null-checked, not kept; a null one throws NullPointerException
        // after the other fields are set.
        Objects.requireNonNull(adViewManager);
    }

    @Override
    public final Object placeholder() {
        return new zzblo();
    }

    @Override
    public final Object createFromClient(AdsClientApi clientApi) {
        ObjectWrapper contextWrapper = new ObjectWrapper(this.context);
        zzblb adEventProxy = new zzblb(this.adListener);
        return clientApi.createAdManagerWithListener(contextWrapper, this.loaderConfig, 252530000, adEventProxy);
    }

    @Override
    public final Object createFromDynamite() {
        ObjectWrapper contextWrapper = new ObjectWrapper(this.context);

        // Any failure while loading or calling the module yields null.
        try {
            zzblk h5Manager;
            try {
                ModuleLoader loader = ModuleLoader.load(this.context);
                IBinder binder = (IBinder)loader.instantiate("com.google.android.gms.ads.DynamiteH5AdsManagerCreatorImpl");
                h5Manager = zzblj.zzb(binder);
            } catch (Exception ex) {
                throw new zzr(ex);
            }

            return h5Manager.zze(contextWrapper, this.loaderConfig, 252530000, new zzblb(this.adListener));
        } catch (zzr | RemoteException | NullPointerException ex) {
            return null;
        }
    }
}
