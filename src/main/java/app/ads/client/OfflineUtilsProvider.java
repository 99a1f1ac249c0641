/*
 * Supplies an object from one of two real sources: createFromClient calls
 * createNativeAdLoaderBuilder, binder code 15, while createFromDynamite loads
 * DynamiteOfflineUtilsCreatorImpl through ModuleLoader and calls zze on it. Both pass the stored
 * zzbpm and version code 252530000.
 */
package app.ads.client;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.internal.ads.zzbpm;
import com.google.android.gms.internal.ads.zzbtl;
import com.google.android.gms.internal.ads.zzbtm;

import java.util.Objects;

import com.google.android.gms.dynamic.ObjectWrapper;
import O6.ModuleLoader;

public final class OfflineUtilsProvider extends ArrowLineBrush {
    public final Context context;
    public final zzbpm signalConfig;

    public OfflineUtilsProvider(AdViewManager adViewManager, Context context, zzbpm signalConfig) {
        this.context = context;
        this.signalConfig = signalConfig;
        // Only null-checked; the AdViewManager is not stored.
        Objects.requireNonNull(adViewManager);
    }

    @Override
    public final Object placeholder() {
        // Returns null, unlike BannerProvider and H5AdsManagerProvider, which build an object
        // here.
        return null;
    }

    @Override
    public final Object createFromClient(AdsClientApi clientApi) {
        ObjectWrapper contextWrapper = new ObjectWrapper(this.context);
        return clientApi.createNativeAdLoaderBuilder(contextWrapper, this.signalConfig, 252530000);
    }

    @Override
    public final Object createFromDynamite() {
        ObjectWrapper contextWrapper = new ObjectWrapper(this.context);

        // Any failure while loading or calling the module yields null.
        try {
            zzbtm offlineUtils;
            try {
                ModuleLoader moduleLoader = ModuleLoader.load(this.context);
                IBinder modRemote = (IBinder)moduleLoader.instantiate("com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl");
                offlineUtils = zzbtl.zzb(modRemote);
            } catch (Exception ex) {
                // Any Exception from loading or instantiation becomes zzr, which the outer catch
                // maps to null.
                throw new zzr(ex);
            }

            return offlineUtils.zze(contextWrapper, this.signalConfig, 252530000);
        } catch (zzr | RemoteException | NullPointerException ex) {
            return null;
        }
    }
}
