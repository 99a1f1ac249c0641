/*
 * Supplies an object either through createFromClient, which calls createRewardedAdLoader (binder
 * code 14), or through createFromDynamite, which instantiates DynamiteSignalGeneratorCreatorImpl
 * via ModuleLoader, converts it with zzbzc.zzb and calls zze. Both pass the stored zzbpm and
 * version code 252530000.
 */
package app.ads.client;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.internal.ads.zzbpm;
import com.google.android.gms.internal.ads.zzbzc;
import com.google.android.gms.internal.ads.zzbzd;

import java.util.Objects;

import com.google.android.gms.dynamic.ObjectWrapper;
import O6.ModuleLoader;

public final class SignalGeneratorProvider extends ArrowLineBrush {
    public final Context context;
    public final zzbpm signalConfig;

    public SignalGeneratorProvider(AdViewManager adViewManager, Context context, zzbpm signalConfig) {
        this.context = context;
        this.signalConfig = signalConfig;
        // The AdViewManager is checked for null and then dropped.
        Objects.requireNonNull(adViewManager);
    }

    @Override
    public final Object placeholder() {
        // No object is built here; callers get null.
        return null;
    }

    @Override
    public final Object createFromClient(AdsClientApi clientApi) {
        ObjectWrapper contextWrapper = new ObjectWrapper(this.context);
        return clientApi.createRewardedAdLoader(contextWrapper, this.signalConfig, 252530000);
    }

    @Override
    public final Object createFromDynamite() {
        ObjectWrapper contextWrapper = new ObjectWrapper(this.context);

        // Any failure while loading or calling the module yields null.
        try {
            zzbzd signalGen;
            try {
                ModuleLoader loader = ModuleLoader.load(this.context);
                IBinder binder = (IBinder)loader.instantiate("com.google.android.gms.ads.DynamiteSignalGeneratorCreatorImpl");
                signalGen = zzbzc.zzb(binder);
            } catch (Exception ex) {
                // Failures of any Exception type while loading become zzr and end as a null result
                // below.
                throw new zzr(ex);
            }

            return signalGen.zze(contextWrapper, this.signalConfig, 252530000);
        } catch (zzr | RemoteException | NullPointerException ex) {
            return null;
        }
    }
}
