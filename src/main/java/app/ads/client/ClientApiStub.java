/*
 * Server side of the IClientApi binder interface: zzde decodes a transaction code and its
 * arguments from data, calls the matching AdsClientApi method on this object and writes the result
 * into reply. Arguments must be read in exactly the order the caller wrote them; each handled case
 * calls zzayv.zzd on data once every argument is read, then writes writeNoException before the
 * result through zzayv.zzg. Calls cast this to ClientApi, so the concrete object must be a
 * ClientApi; codes 4, 6, 7 and 11 do not reach the interface and answer on their own.
 */
package app.ads.client;

import android.content.Context;
import android.os.Parcel;
import android.view.View;

import com.google.android.gms.ads.internal.ClientApi;
import com.google.android.gms.internal.ads.zzayu;
import com.google.android.gms.internal.ads.zzayv;
import com.google.android.gms.internal.ads.zzbgt;
import com.google.android.gms.internal.ads.zzbld;
import com.google.android.gms.internal.ads.zzble;
import com.google.android.gms.internal.ads.zzblh;
import com.google.android.gms.internal.ads.zzbpp;
import com.google.android.gms.internal.ads.zzbpq;
import com.google.android.gms.internal.ads.zzbtj;
import com.google.android.gms.internal.ads.zzbtq;
import com.google.android.gms.internal.ads.zzbwv;
import com.google.android.gms.internal.ads.zzbza;
import com.google.android.gms.internal.ads.zzche;
import com.google.android.gms.internal.ads.zzdjn;
import com.google.android.gms.internal.ads.zzfbt;
import com.google.android.gms.internal.ads.zzfbx;

import java.util.HashMap;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public abstract class ClientApiStub extends zzayu implements AdsClientApi {
    public ClientApiStub() {
        super("com.google.android.gms.ads.internal.client.IClientApi");
    }

    // Reads the arguments of each binder transaction, forwards them and writes the result back.
    @Override
    public final boolean zzde(int code, Parcel data, Parcel reply, int flags) {
        // Any code outside 1 to 18 falls to default and returns false; each handled case returns
        // true after the reply is written.
        switch (code) {
            // Code 1: context wrapper, AdRequestParcel via its CREATOR, unit id string, request
            // info binder and version int, in that order, then createSearchAdManager.
            case 1: {
                IObjectWrapper contextWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                AdRequestParcel adSize = (AdRequestParcel) zzayv.zza(data, AdRequestParcel.CREATOR);
                String adUnitId = data.readString();
                // zzbpp.zzf turns the request info binder into the zzbpq passed on.
                zzbpq requestInfo = zzbpp.zzf(data.readStrongBinder());
                int versionCode = data.readInt();
                // Called only after the last argument is read and before any work is done.
                zzayv.zzd(data);
                // The cast throws ClassCastException if this stub is not a ClientApi.
                AdManager manager = ((ClientApi) this).createSearchAdManager(contextWrapper, adSize, adUnitId, requestInfo, versionCode);
                // writeNoException must come before the result, since the caller reads the
                // exception header first.
                reply.writeNoException();
                zzayv.zzg(reply, manager);
                return true;
            }
            // Same layout as code 1, but calls createAdManagerWithRequest.
            case 2: {
                IObjectWrapper contextWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                AdRequestParcel adSize = (AdRequestParcel) zzayv.zza(data, AdRequestParcel.CREATOR);
                String adUnitId = data.readString();
                zzbpq requestInfo = zzbpp.zzf(data.readStrongBinder());
                int versionCode = data.readInt();
                zzayv.zzd(data);
                AdManager manager = ((ClientApi) this).createAdManagerWithRequest(contextWrapper, adSize, adUnitId, requestInfo, versionCode);
                reply.writeNoException();
                zzayv.zzg(reply, manager);
                return true;
            }
            // Code 3 has no AdRequestParcel: wrapper, unit id, request info, version, then
            // createAdLoaderForFormat.
            case 3: {
                IObjectWrapper contextWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                String adUnitId = data.readString();
                zzbpq requestInfo = zzbpp.zzf(data.readStrongBinder());
                int versionCode = data.readInt();
                zzayv.zzd(data);
                ContextHelper loader = ((ClientApi) this).createAdLoaderForFormat(contextWrapper, adUnitId, requestInfo, versionCode);
                reply.writeNoException();
                zzayv.zzg(reply, loader);
                return true;
            }
            // Code 4 reads one wrapper, ignores it and always replies with null; no interface
            // method is called.
            case 4: {
                IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzayv.zzd(data);
                reply.writeNoException();
                zzayv.zzg(reply, null);
                return true;
            }
            // Code 5 reads two wrappers and no version code for createAdCorrelator.
            case 5: {
                IObjectWrapper contextWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                IObjectWrapper identifierWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzayv.zzd(data);
                zzbgt correlator = ((ClientApi) this).createAdCorrelator(contextWrapper, identifierWrapper);
                reply.writeNoException();
                zzayv.zzg(reply, correlator);
                return true;
            }
            // Code 6 bypasses the interface and unwraps the wrapper directly as a Context, so a
            // wrapper around anything else throws ClassCastException.
            case 6: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzbpq info = zzbpp.zzf(data.readStrongBinder());
                int version = data.readInt();
                zzayv.zzd(data);
                Context context = (Context) ObjectWrapper.unwrap(wrapper);
                // The dispatcher is first handed the context through zzb, and only then asked
                // through zzc().zzb() for the object sent back.
                zzfbt dispatcher = zzche.zza(context, info, version).zzv();
                dispatcher.zzb(context);
                zzfbx mediator = dispatcher.zzc().zzb();
                reply.writeNoException();
                zzayv.zzg(reply, mediator);
                return true;
            }
            // Handled like code 4: one wrapper read, null reply.
            case 7: {
                IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzayv.zzd(data);
                reply.writeNoException();
                zzayv.zzg(reply, null);
                return true;
            }
            // Code 8: a single wrapper, passed to createOfflineUtils.
            case 8: {
                IObjectWrapper contextWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzayv.zzd(data);
                zzbtq offlineUtils = ((ClientApi) this).createOfflineUtils(contextWrapper);
                reply.writeNoException();
                zzayv.zzg(reply, offlineUtils);
                return true;
            }
            // Code 9: wrapper and version int, no request info, for createAdsSettingsManager.
            case 9: {
                IObjectWrapper contextWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                int versionCode = data.readInt();
                zzayv.zzd(data);
                DateHelper settingsManager = ((ClientApi) this).createAdsSettingsManager(contextWrapper, versionCode);
                reply.writeNoException();
                zzayv.zzg(reply, settingsManager);
                return true;
            }
            // Code 10 carries an AdRequestParcel and unit id but no request info binder; the
            // version int follows the unit id directly.
            case 10: {
                IObjectWrapper contextWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                AdRequestParcel adSize = (AdRequestParcel) zzayv.zza(data, AdRequestParcel.CREATOR);
                String adUnitId = data.readString();
                int versionCode = data.readInt();
                zzayv.zzd(data);
                AdManager adManagerLite = ((ClientApi) this).createAdManagerLite(contextWrapper, adSize, adUnitId, versionCode);
                reply.writeNoException();
                zzayv.zzg(reply, adManagerLite);
                return true;
            }
            // Code 11 takes three wrappers and unwraps them as a View and two HashMaps; a wrapper
            // around another type throws ClassCastException. The zzdjn is built here, not by a
            // ClientApi method.
            case 11: {
                IObjectWrapper view = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                IObjectWrapper clickMap = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                IObjectWrapper impressionMap = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzayv.zzd(data);
                View viewWrapped = (View) ObjectWrapper.unwrap(view);
                HashMap clickHashMap = (HashMap) ObjectWrapper.unwrap(clickMap);
                HashMap impressionHashMap = (HashMap) ObjectWrapper.unwrap(impressionMap);
                zzdjn overlay = new zzdjn(viewWrapped, clickHashMap, impressionHashMap);
                reply.writeNoException();
                zzayv.zzg(reply, overlay);
                return true;
            }
            // Code 12: wrapper, unit id, request info and version for createAdvertisingIdProvider.
            case 12: {
                IObjectWrapper contextWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                String adUnitId = data.readString();
                zzbpq requestInfo = zzbpp.zzf(data.readStrongBinder());
                int versionCode = data.readInt();
                zzayv.zzd(data);
                zzbwv provider = ((ClientApi) this).createAdvertisingIdProvider(contextWrapper, adUnitId, requestInfo, versionCode);
                reply.writeNoException();
                zzayv.zzg(reply, provider);
                return true;
            }
            // Shares the code 1 layout and calls createBannerAdManager.
            case 13: {
                IObjectWrapper contextWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                AdRequestParcel adSize = (AdRequestParcel) zzayv.zza(data, AdRequestParcel.CREATOR);
                String adUnitId = data.readString();
                zzbpq requestInfo = zzbpp.zzf(data.readStrongBinder());
                int versionCode = data.readInt();
                zzayv.zzd(data);
                AdManager manager = ((ClientApi) this).createBannerAdManager(contextWrapper, adSize, adUnitId, requestInfo, versionCode);
                reply.writeNoException();
                zzayv.zzg(reply, manager);
                return true;
            }
            // Codes 14, 15, 17 and 18 share one layout: wrapper, request info binder and version
            // int. Code 14 calls createRewardedAdLoader, which
            // SignalGeneratorProvider.createFromClient uses.
            case 14: {
                IObjectWrapper contextWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzbpq requestInfo = zzbpp.zzf(data.readStrongBinder());
                int versionCode = data.readInt();
                zzayv.zzd(data);
                zzbza rewarded = ((ClientApi) this).createRewardedAdLoader(contextWrapper, requestInfo, versionCode);
                reply.writeNoException();
                zzayv.zzg(reply, rewarded);
                return true;
            }
            // Code 15 calls createNativeAdLoaderBuilder, which OfflineUtilsProvider reaches
            // through createFromClient.
            case 15: {
                IObjectWrapper contextWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzbpq requestInfo = zzbpp.zzf(data.readStrongBinder());
                int versionCode = data.readInt();
                zzayv.zzd(data);
                zzbtj nativeBuilder = ((ClientApi) this).createNativeAdLoaderBuilder(contextWrapper, requestInfo, versionCode);
                reply.writeNoException();
                zzayv.zzg(reply, nativeBuilder);
                return true;
            }
            // Code 16 is the only case with a fourth binder; the listener comes after the version
            // int, so reading it earlier would shift every later value.
            case 16: {
                IObjectWrapper contextWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzbpq requestInfo = zzbpp.zzf(data.readStrongBinder());
                int versionCode = data.readInt();
                // zzbld.zzc wraps the listener binder as a zzble.
                zzble adEventListener = zzbld.zzc(data.readStrongBinder());
                zzayv.zzd(data);
                // H5AdsManagerProvider.createFromClient reaches this call with a zzblb around its
                // listener.
                zzblh withListener = ((ClientApi) this).createAdManagerWithListener(contextWrapper, requestInfo, versionCode, adEventListener);
                reply.writeNoException();
                zzayv.zzg(reply, withListener);
                return true;
            }
            // Code 17 calls createInterstitialAdLoader.
            case 17: {
                IObjectWrapper contextWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzbpq requestInfo = zzbpp.zzf(data.readStrongBinder());
                int versionCode = data.readInt();
                zzayv.zzd(data);
                InterstitialAdLoader interstitial = ((ClientApi) this).createInterstitialAdLoader(contextWrapper, requestInfo, versionCode);
                reply.writeNoException();
                zzayv.zzg(reply, interstitial);
                return true;
            }
            // Code 18 calls createAdOverlayBuilder.
            case 18: {
                IObjectWrapper contextWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzbpq requestInfo = zzbpp.zzf(data.readStrongBinder());
                int versionCode = data.readInt();
                zzayv.zzd(data);
                ActionCallback overlayBuilder = ((ClientApi) this).createAdOverlayBuilder(contextWrapper, requestInfo, versionCode);
                reply.writeNoException();
                zzayv.zzg(reply, overlayBuilder);
                return true;
            }
            default:
                return false;
        }
    }
}
