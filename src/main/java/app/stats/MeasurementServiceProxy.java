/*
 * Client side of a binder channel to the measurement service, sending each interface call to
 * another process as a numbered transaction. Every method gets a fresh request parcel from a_(),
 * writes its arguments in a fixed order and sends it with a numeric code. Calls with no result go
 * through zzb. Calls that return data go through zza, which hands back the reply parcel; the value
 * is read out of it and the parcel is then recycled. Each code and its argument order must match
 * the case of the same number in MeasurementServiceStub, which reads the request field by field.
 */
package app.stats;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzbu;
import com.google.android.gms.internal.measurement.zzbw;

import java.util.List;

public final class MeasurementServiceProxy extends zzbu implements MeasurementService {
    /**
     * The descriptor passed to the superclass is the interface name that MeasurementServiceStub
     * instances are also built with, so both ends of the channel name the same interface.
     */
    public MeasurementServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final void sendAppInfo(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, appMetadata);
        // Code 18 selects the sendAppInfo case in the stub; as with every void method here, zzb is
        // used and nothing is read back.
        zzb(18, parcel);
    }

    @Override
    public final void deleteConditionalProperty(UserAttributeParcel attribute, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, attribute);
        zzbw.zza(parcel, appMetadata);
        // The attribute is written before the metadata because stub case 12 reads them in that
        // order; swapping the two writes would make the stub read each parcelable with the wrong
        // creator.
        zzb(12, parcel);
    }

    /**
     * The boolean parameter comes second in the signature but is written last, after origin and
     * prefix, because stub case 15 reads three strings and then the flag.
     */
    @Override
    public final List queryUserAttributes(String appId, boolean includeReserved, String origin, String prefix) throws RemoteException {
        Parcel parcel = a_();
        // The app id is always sent as null.
        parcel.writeString(null);
        parcel.writeString(origin);
        parcel.writeString(prefix);
        zzbw.zza(parcel, includeReserved);
        // The reply parcel replaces the request variable; the list has to be built from it before
        // recycle, since a recycled parcel may be reused elsewhere.
        parcel = zza(15, parcel);
        List result = parcel.createTypedArrayList(UserProperty.CREATOR);
        parcel.recycle();
        return result;
    }

    @Override
    public final List<UserAttributeParcel> queryConditionalProperties(String origin, String prefix, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = a_();
        parcel.writeString(origin);
        parcel.writeString(prefix);
        zzbw.zza(parcel, appMetadata);
        parcel = zza(16, parcel);
        List<UserAttributeParcel> result = parcel.createTypedArrayList(UserAttributeParcel.CREATOR);
        parcel.recycle();
        return result;
    }

    @Override
    public final byte[] computeEventBytes(EventParcel event, String appId) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, event);
        parcel.writeString(appId);
        // Stub case 9 answers with a byte array written by writeByteArray, so createByteArray
        // reads exactly that field.
        parcel = zza(9, parcel);
        byte[] bytes = parcel.createByteArray();
        parcel.recycle();
        return bytes;
    }

    @Override
    public final AppResponse fetchResponse(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, appMetadata);
        parcel = zza(21, parcel);
        // Stub case 21 writes the response with zzbw.zzb, so it is read back here with the
        // matching zzbw helper and AppResponse.CREATOR rather than a typed list.
        AppResponse response = zzbw.zza(parcel, AppResponse.CREATOR);
        parcel.recycle();
        return response;
    }

    @Override
    public final void logEvent(EventParcel event, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, event);
        zzbw.zza(parcel, appMetadata);
        zzb(1, parcel);
    }

    @Override
    public final void clearData(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, appMetadata);
        zzb(20, parcel);
    }

    @Override
    public final String getAppInstanceId(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, appMetadata);
        parcel = zza(11, parcel);
        // The reply holds only the string from stub case 11; readString returns null if the
        // service wrote a null id.
        String instanceId = parcel.readString();
        parcel.recycle();
        return instanceId;
    }

    @Override
    public final List queryEvents(Bundle bundle, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = a_();
        // The metadata goes in before the bundle, the reverse of the parameter order, because stub
        // case 24 reads the metadata first.
        zzbw.zza(parcel, appMetadata);
        zzbw.zza(parcel, bundle);
        parcel = zza(24, parcel);
        List result = parcel.createTypedArrayList(EventRecord.CREATOR);
        parcel.recycle();
        return result;
    }

    @Override
    public final void setConsent(Bundle bundle, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = a_();
        // For consent the bundle goes first and the metadata second, which is the order stub case
        // 19 reads them in.
        zzbw.zza(parcel, bundle);
        zzbw.zza(parcel, appMetadata);
        zzb(19, parcel);
    }

    @Override
    public final void recordSessionEvent(long timestamp, String name, String origin, String appId) throws RemoteException {
        Parcel parcel = a_();
        // The long timestamp is followed by name, origin and app id, matching the four reads in
        // stub case 10.
        parcel.writeLong(timestamp);
        parcel.writeString(name);
        parcel.writeString(origin);
        parcel.writeString(appId);
        zzb(10, parcel);
    }

    @Override
    public final void deleteAppData(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, appMetadata);
        zzb(4, parcel);
    }

    @Override
    public final List<UserProperty> queryUserAttributesByApp(String origin, String prefix, boolean includeReserved, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = a_();
        parcel.writeString(origin);
        parcel.writeString(prefix);
        // The flag sits between the strings and the metadata, matching stub case 14, which reads
        // origin, prefix, boolean and then metadata.
        zzbw.zza(parcel, includeReserved);
        zzbw.zza(parcel, appMetadata);
        parcel = zza(14, parcel);
        List<UserProperty> result = parcel.createTypedArrayList(UserProperty.CREATOR);
        parcel.recycle();
        return result;
    }

    @Override
    public final List<UserAttributeParcel> queryConditionalPropertiesForOrigin(String appId, String origin, String prefix) throws RemoteException {
        Parcel parcel = a_();
        // The app id is always sent as null.
        parcel.writeString(null);
        parcel.writeString(origin);
        parcel.writeString(prefix);
        // No metadata is written for code 17, unlike code 16, so the stub reads only three strings
        // for this case.
        parcel = zza(17, parcel);
        List<UserAttributeParcel> result = parcel.createTypedArrayList(UserAttributeParcel.CREATOR);
        parcel.recycle();
        return result;
    }

    @Override
    public final void flushData(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, appMetadata);
        // Codes 26, 25 and 6 below each carry only the metadata and expect no reply value.
        zzb(26, parcel);
    }

    @Override
    public final void setUserAttribute(UserProperty userProperty, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, userProperty);
        zzbw.zza(parcel, appMetadata);
        zzb(2, parcel);
    }

    @Override
    public final void startSession(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, appMetadata);
        zzb(6, parcel);
    }

    @Override
    public final void resetSession(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, appMetadata);
        zzb(25, parcel);
    }
}
