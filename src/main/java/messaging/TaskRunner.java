/*
 * Runnable that does one of four jobs chosen by kind, casting its three Object fields to whatever
 * that job needs. Kind 0 acknowledges a received message over MessengerIpcClient. Kind 1 loads a
 * private folder's media and posts it to a Handler, and kind 2 sets or clears a user property. Any
 * other kind fetches the app instance id. The objects placed in payload, request and latch must
 * match the kind, or run fails with a ClassCastException. The second constructor only takes the
 * same fields in a different argument order.
 */
package messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import app.stats.AppMetadata;
import stats.MeasurementClient;
import app.stats.MeasurementHolder;
import app.stats.MeasurementService;
import app.stats.UserProperty;
import util.DataStoreHolder;

import com.google.android.gms.measurement.internal.zzin;

import gallery.hidepictures.photovault.lockgallery.backup.content.FolderMediaHelper;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import crash.CrashReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run: 0, 1, 2, or any other value for the default.
     */
    public final int kind;
    /**
     * Context for kind 0, LockSnapshot for 1, UserProperty for 2, AtomicReference otherwise.
     */
    public final Object payload;
    /**
     * BaseFragment for kind 0, AtomicBoolean for 1, AppMetadata for 2 and the default.
     */
    public final Object request;
    /**
     * CountDownLatch for kind 0, Handler for 1, MeasurementHolder for 2, MeasurementClient
     * otherwise.
     */
    public final Object latch;

    public TaskRunner(Object payload, int kind, Object request, Object latch) {
        this.kind = kind;
        this.payload = payload;
        this.request = request;
        this.latch = latch;
    }

    public TaskRunner(Object latch, Object payload,
                      AppMetadata request, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.request = request;
        this.latch = latch;
    }

    // Sends a one-way acknowledgement for the received message and counts down the latch when done.
    private final void ackMessage() {
        BaseFragment fragment = (BaseFragment) this.request;
        Intent intent = fragment.intent;
        String messageId = intent.getStringExtra("google.message_id");
        // Falls back to the unprefixed "message_id" key when "google.message_id" is absent.
        if (messageId == null) {
            messageId = intent.getStringExtra("message_id");
        }
        Task task;
        // With no message id there is nothing to acknowledge, so an already completed Task stands
        // in and its listener runs straight away.
        if (TextUtils.isEmpty(messageId)) {
            task = Tasks.forResult(null);
        } else {
            Bundle bundle = new Bundle();
            Intent intent3 = fragment.intent;
            String messageId2 = intent3.getStringExtra("google.message_id");
            if (messageId2 == null) {
                messageId2 = intent3.getStringExtra("message_id");
            }
            Integer productId = null;
            bundle.putString("google.message_id", messageId2);
            Intent intent4 = fragment.intent;
            // The product id is added only when the intent carries one, so the 0 default never
            // reaches the bundle.
            if (intent4.hasExtra("google.product_id")) {
                productId = intent4.getIntExtra("google.product_id", 0);
            }
            if (productId != null) {
                bundle.putInt("google.product_id", productId);
            }
            bundle.putBoolean("supports_message_handled", true);
            MessengerIpcClient client =
                    MessengerIpcClient.getInstance((Context) this.payload);
            int i;
            // Reserves the next id under the client's lock; for example, nextId 5 gives this
            // request id 5 and leaves 6 for the next caller.
            synchronized (client) {
                i = client.nextId;
                client.nextId = i + 1;
            }
            // Sent as what=2 with a one-way request, so the Task succeeds only when the reply
            // carries "ack".
            task = client.send(new OneWayRequest(i, 2, bundle));
        }
        DismissClickListener executor = DismissClickListener.INSTANCE;
        CountDownLatch latch = (CountDownLatch) this.latch;
        // The listener fires whether the Task succeeds or fails, so the waiting thread is released
        // in both cases.
        task.addOnCompleteListener(executor, new DataStoreHolder(latch));
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ackMessage();
                break;
            case 1:
                // Loads the media of the private folder and hands it to the handler.
                try {
                    FolderMediaHelper folderMediaHelper = PrivateFolderManager.executor;
                    LockSnapshot item = (LockSnapshot) payload;
                    long folderId = item.folderId;

                    // The key joins the prefix and the folder id; folder 12 gives "private_12".
                    String media = "private_" + item.folderId;

                    folderMediaHelper.getClass();
                    List<Medium> folderItems =
                            FolderMediaHelper.getFolderMedia(folderId, media);
                    ArrayList<MediumParcel> images = new ArrayList<>();
                    // A null result from getFolderMedia posts nothing and leaves the flag
                    // unchanged.
                    if (folderItems != null) {
                        for (Medium medium : folderItems) {
                            // Media with no path are left out of the list.
                            if (medium.getPath() != null)
                                images.add(new MediumParcel(medium));
                        }
                        ((AtomicBoolean) request).set(false);
                        // Message code 295 carries the parcel list as its object; sendToTarget
                        // delivers it on the handler's thread.
                        Message msg = ((Handler) latch).obtainMessage(295,
                                images);
                        msg.sendToTarget();
                    }
                } catch (Exception e) {
                    // Any failure is reported to the crash reporter instead of being thrown, and
                    // no message is posted.
                    CrashReporter.getInstance().recordException(e);
                }
                break;
            case 2:
                MeasurementHolder holder =
                        (MeasurementHolder) latch;
                // The batch is begun before the property is either cleared or set.
                holder.service.beginBatch();
                UserProperty property = (UserProperty) payload;
                // A null value means the property is removed by name instead of stored.
                if (property.getValue() == null) {
                    String rawValue = property.name;
                    AppMetadata appMetadata = (AppMetadata) request;
                    holder.service.clearUserProperty(rawValue, appMetadata);
                }
                else {
                    AppMetadata  appMetadata = (AppMetadata) request;
                    holder.service.setUserProperty(property, appMetadata);
                }
                break;
            default:
                AtomicReference<Object> atomRef = (AtomicReference<Object>) payload;
                MeasurementClient analytics = (MeasurementClient) latch;
                // The lock on atomRef is held for the whole fetch, because notify in finally must
                // own that monitor to wake a thread waiting on it.
                synchronized (atomRef) {
                    try {
                        if (analytics.getSettings().getConsent().isGranted(zzin.zza.ANALYTICS_STORAGE)) {
                            MeasurementService service =analytics.service;
                            // Without a bound service only an error is logged, and atomRef keeps
                            // its previous value.
                            if (service == null) {
                                analytics.zzj().error.log("Failed to get app instance id");
                            } else {
                                AppMetadata appMetadata = (AppMetadata) request;
                                String appInstanceId = service.getAppInstanceId(appMetadata);
                                atomRef.set(appInstanceId);
                                String string = (String) atomRef.get();
                                // Only a non-null id is stored, while resetAppInstanceId runs
                                // either way.
                                if (string != null) {
                                    analytics.getStorage().setAppInstanceId(string);
                                    analytics.getSettings().appInstanceId.set(string);
                                }
                                analytics.resetAppInstanceId();
                            }
                        }
                        else {
                            // With consent denied, the id is cleared from storage, from settings
                            // and from atomRef.
                            analytics.zzj().warn.log("Analytics storage consent denied; will not get app instance id");
                            analytics.getStorage().setAppInstanceId(null);
                            analytics.getSettings().appInstanceId.set(null);
                            atomRef.set(null);
                        }
                    } catch (RemoteException e2) {
                        // Only a RemoteException is caught and logged; any other exception still
                        // propagates after finally runs.
                        analytics.zzj().error.logWithException("Failed to get app instance id", e2);
                    } finally {
                        // Runs on every path, so a waiting thread wakes even when the fetch fails.
                        atomRef.notify();
                    }
                }
                break;
        }
    }
}
