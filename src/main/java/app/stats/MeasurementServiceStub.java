/*
 * Service side of the measurement binder channel: it decodes each incoming transaction and runs
 * the matching operation. zza switches on the transaction code, reads the arguments from the
 * request parcel in the order MeasurementServiceProxy wrote them, and casts this to
 * MeasurementHolder to call the operation. Most cases forward straight to a holder method of the
 * same name. Codes 5, 7 and 13 do their work inline instead, checking arguments and then
 * submitting a task or waiting on a future. After an operation returns, the reply gets the
 * no-exception marker followed by any result; codes with no case return false.
 */
package app.stats;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbw;
import com.google.android.gms.internal.measurement.zzbx;

import app.dispatch5.TaskDispatcher;
import tasks.EventTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Binder stub that reads incoming measurement service calls and forwards them to the implementation.
 */
public abstract class MeasurementServiceStub extends zzbx implements MeasurementService {



    /**
     * The descriptor is the interface name this binder answers to; MeasurementServiceProxy is
     * built with the IMeasurementService name for the same channel.
     */
    public MeasurementServiceStub(String descriptor) {
        super(descriptor);
    }

    /**
     * Returns true once a code is handled and its reply written. Any code not listed, such as 3,
     * 8, 22, 23 or anything above 26, falls to the default case.
     */
    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        // Shared by the cases that work with the holder directly (5, 7 and 13) rather than
        // forwarding a single call.
        MeasurementHolder measurementHolder;
        switch (code) {

            // Every case casts this to MeasurementHolder, so the concrete subclass must be a
            // MeasurementHolder or the first transaction throws ClassCastException.
            case 1: {
                EventParcel event = zzbw.zza(data, EventParcel.CREATOR);
                AppMetadata appMetadata = zzbw.zza(data, AppMetadata.CREATOR);
                // Each case reads all of its arguments and passes data to zzbw.zzb before doing
                // any work, so the request is fully consumed before the holder is called.
                zzbw.zzb(data);
                ((MeasurementHolder) this).logEvent(event, appMetadata);
                // The reply marker is written only after the holder call returns; if that call
                // throws, the exception leaves zza before anything is written to the reply.
                reply.writeNoException();
                return true;
            }
            case 2: {
                UserProperty userProperty = zzbw.zza(data, UserProperty.CREATOR);
                AppMetadata appMetadata = zzbw.zza(data, AppMetadata.CREATOR);
                zzbw.zzb(data);
                ((MeasurementHolder) this).setUserAttribute(userProperty, appMetadata);
                reply.writeNoException();
                return true;
            }

            case 4: {
                AppMetadata appMetadata = zzbw.zza(data, AppMetadata.CREATOR);
                zzbw.zzb(data);
                ((MeasurementHolder) this).deleteAppData(appMetadata);
                reply.writeNoException();
                return true;
            }
            case 5: {
                EventParcel event = zzbw.zza(data, EventParcel.CREATOR);
                String appId = data.readString();
                data.readString();
                zzbw.zzb(data);
                measurementHolder = (MeasurementHolder) this;
                // Arguments are checked before anything is queued: a null event or an empty app id
                // fails here. validateAppId is then applied with true before the EventTask with
                // code 1 is handed to submitTask.
                Preconditions.checkNotNull(event);
                Preconditions.checkNotEmpty(appId);
                measurementHolder.validateAppId(appId, true);
                measurementHolder.submitTask(new EventTask(1, measurementHolder, event, appId));
                reply.writeNoException();
                return true;
            }
            case 6: {
                AppMetadata appMetadata = zzbw.zza(data, AppMetadata.CREATOR);
                zzbw.zzb(data);
                ((MeasurementHolder) this).startSession(appMetadata);
                reply.writeNoException();
                return true;
            }
            case 7: {
                AppMetadata appMetadata = zzbw.zza(data, AppMetadata.CREATOR);
                // The flag follows the metadata in this request, the reverse of the order used by
                // case 14.
                boolean includeReserved = zzbw.zzc(data);
                zzbw.zzb(data);
                measurementHolder = (MeasurementHolder) this;
                // checkCaller runs on the metadata before its app id is used, so the lookup below
                // only starts once that check returns.
                measurementHolder.checkCaller(appMetadata);
                String appId = appMetadata.appId;
                Preconditions.checkNotNull(appId);
                com.google.android.gms.measurement.internal.h_2 measurement = measurementHolder.measurement;
                List<UserProperty> properties = null;
                // The attribute read is wrapped in a DeferredTask and handed to
                // measurement.zzl().r, which returns a FutureTask. get() then blocks this binder
                // thread until that task finishes.
                FutureTask<List> futureTask = measurement.zzl().r(new DeferredTask(measurementHolder, appId));
                try {
                    List<RawUserAttribute> rawAttributes = futureTask.get();
                    // The list is sized to the raw count, which is an upper bound. For example,
                    // with three raw attributes of which one has a reserved name and the flag
                    // false, three slots are reserved but only two entries are added.
                    properties = new ArrayList<UserProperty>(rawAttributes.size());
                    Iterator<RawUserAttribute> iterator = rawAttributes.iterator();
                    while (iterator.hasNext()) {
                        RawUserAttribute rawUserAttribute = iterator.next();
                        // Reserved properties are only returned when asked for.
                        if (!includeReserved && AppUtils.isReservedName(rawUserAttribute.name)) {
                            continue;
                        }
                        properties.add(new UserProperty(rawUserAttribute));
                    }
                } catch (InterruptedException | ExecutionException e) {
                    Logger logger = measurement.zzj();
                    // On interruption or task failure the error is logged under the app id and the
                    // reply carries a null list instead of a partial one.
                    logger.errors.error(Logger.entryFor(appId), "Failed to get user properties. appId", e);
                    properties = null;
                }
                reply.writeNoException();
                // writeTypedList writes a length of -1 for a null list, so the caller can tell a
                // failed lookup from an empty result.
                reply.writeTypedList(properties);
                return true;
            }
            case 9: {
                EventParcel event = zzbw.zza(data, EventParcel.CREATOR);
                String appId = data.readString();
                zzbw.zzb(data);
                // The bytes come back from the holder synchronously and are sent as a byte array,
                // which the proxy reads with createByteArray.
                byte[] bytes = ((MeasurementHolder) this).computeEventBytes(event, appId);
                reply.writeNoException();
                reply.writeByteArray(bytes);
                return true;
            }
            case 10: {
                long timestamp = data.readLong();
                String name = data.readString();
                String origin = data.readString();
                String appId = data.readString();
                zzbw.zzb(data);
                ((MeasurementHolder) this).recordSessionEvent(timestamp, name, origin, appId);
                reply.writeNoException();
                return true;
            }
            case 11: {
                AppMetadata appMetadata = zzbw.zza(data, AppMetadata.CREATOR);
                zzbw.zzb(data);
                String appInstanceId = ((MeasurementHolder) this).getAppInstanceId(appMetadata);
                reply.writeNoException();
                reply.writeString(appInstanceId);
                return true;
            }
            case 12: {
                UserAttributeParcel attribute = zzbw.zza(data, UserAttributeParcel.CREATOR);
                AppMetadata appMetadata = zzbw.zza(data, AppMetadata.CREATOR);
                // The metadata is read second, after the attribute, so the two parcelables are
                // decoded in the order the proxy wrote them.
                zzbw.zzb(data);
                ((MeasurementHolder) this).deleteConditionalProperty(attribute, appMetadata);
                reply.writeNoException();
                return true;
            }
            case 13: {
                UserAttributeParcel attribute = zzbw.zza(data, UserAttributeParcel.CREATOR);
                zzbw.zzb(data);
                measurementHolder = (MeasurementHolder) this;
                // Both the attribute and its payload must be non-null and its app id non-empty;
                // validateAppId is then applied with true, as in case 5.
                Preconditions.checkNotNull(attribute);
                Preconditions.checkNotNull(attribute.payload);
                Preconditions.checkNotEmpty(attribute.appId);
                measurementHolder.validateAppId(attribute.appId, true);
                // The task gets a new UserAttributeParcel built from the one read off the parcel,
                // not the decoded instance itself.
                UserAttributeParcel attributeCopy = new UserAttributeParcel(attribute);
                // The work is queued through submitTask as a TaskDispatcher with 7 and false, and
                // the reply is written without waiting for it.
                measurementHolder.submitTask(new TaskDispatcher(measurementHolder, 7, attributeCopy, false));
                reply.writeNoException();
                return true;
            }
            case 14: {
                String origin = data.readString();
                String prefix = data.readString();
                boolean includeReserved = zzbw.zzc(data);
                AppMetadata appMetadata = zzbw.zza(data, AppMetadata.CREATOR);
                zzbw.zzb(data);
                // The holder result goes straight into writeTypedList, so a null list is sent as
                // -1 and an empty one as length 0.
                List<UserProperty> queryUserAttributesByApp = ((MeasurementHolder) this).queryUserAttributesByApp(origin, prefix, includeReserved, appMetadata);
                reply.writeNoException();
                reply.writeTypedList(queryUserAttributesByApp);
                return true;
            }
            case 15: {
                String appId = data.readString();
                String origin = data.readString();
                String prefix = data.readString();
                boolean includeReserved = zzbw.zzc(data);
                zzbw.zzb(data);
                // The four reads match the proxy's write order (app id, origin, prefix, flag),
                // which differs from the parameter order passed to the holder.
                List queryUserAttributes = ((MeasurementHolder) this).queryUserAttributes(appId, includeReserved, origin, prefix);
                reply.writeNoException();
                reply.writeTypedList(queryUserAttributes);
                return true;
            }
            case 16: {
                String origin = data.readString();
                String prefix = data.readString();
                AppMetadata appMetadata = zzbw.zza(data, AppMetadata.CREATOR);
                zzbw.zzb(data);
                List<UserAttributeParcel> queryConditionalProperties = ((MeasurementHolder) this).queryConditionalProperties(origin, prefix, appMetadata);
                reply.writeNoException();
                reply.writeTypedList(queryConditionalProperties);
                return true;
            }
            case 17: {
                String appId = data.readString();
                String origin = data.readString();
                String prefix = data.readString();
                zzbw.zzb(data);
                List<UserAttributeParcel> queryConditionalPropertiesForOrigin = ((MeasurementHolder) this).queryConditionalPropertiesForOrigin(appId, origin, prefix);
                reply.writeNoException();
                reply.writeTypedList(queryConditionalPropertiesForOrigin);
                return true;
            }
            case 18: {
                AppMetadata appMetadata = zzbw.zza(data, AppMetadata.CREATOR);
                zzbw.zzb(data);
                ((MeasurementHolder) this).sendAppInfo(appMetadata);
                reply.writeNoException();
                return true;
            }
            case 19: {
                // For consent the bundle is read before the metadata, matching the proxy's
                // setConsent.
                Bundle bundle = zzbw.zza(data, Bundle.CREATOR);
                AppMetadata appMetadata = zzbw.zza(data, AppMetadata.CREATOR);
                zzbw.zzb(data);
                ((MeasurementHolder) this).setConsent(bundle, appMetadata);
                reply.writeNoException();
                return true;
            }
            case 20: {
                AppMetadata appMetadata = zzbw.zza(data, AppMetadata.CREATOR);
                zzbw.zzb(data);
                ((MeasurementHolder) this).clearData(appMetadata);
                reply.writeNoException();
                return true;
            }
            case 21: {
                AppMetadata appMetadata = zzbw.zza(data, AppMetadata.CREATOR);
                zzbw.zzb(data);
                AppResponse fetchResponse = ((MeasurementHolder) this).fetchResponse(appMetadata);
                reply.writeNoException();
                // Unlike the list results, the response is written with zzbw.zzb, the counterpart
                // of the zzbw read the proxy uses for code 21.
                zzbw.zzb(reply, fetchResponse);
                return true;
            }
            case 24: {
                AppMetadata appMetadata = zzbw.zza(data, AppMetadata.CREATOR);
                // The metadata is read before the bundle here, even though the holder method takes
                // the bundle first.
                Bundle bundle = zzbw.zza(data, Bundle.CREATOR);
                zzbw.zzb(data);
                List queryEvents = ((MeasurementHolder) this).queryEvents(bundle, appMetadata);
                reply.writeNoException();
                reply.writeTypedList(queryEvents);
                return true;
            }
            case 25: {
                AppMetadata appMetadata = zzbw.zza(data, AppMetadata.CREATOR);
                zzbw.zzb(data);
                ((MeasurementHolder) this).resetSession(appMetadata);
                reply.writeNoException();
                return true;
            }
            case 26: {
                AppMetadata appMetadata = zzbw.zza(data, AppMetadata.CREATOR);
                zzbw.zzb(data);
                ((MeasurementHolder) this).flushData(appMetadata);
                reply.writeNoException();
                return true;
            }
            default: {
                // Returning false leaves an unknown code unhandled, and nothing is written to the
                // reply.
                return false;
            }
        }
    }

}
