/*
 * Lets one stored pair, first and second, serve whichever callback interface a caller uses it as.
 * As a Continuation it settles a Remote Config client's state from a finished HTTP connection
 * task. As a failure listener it reports no update info. Its other sides forward the pair to an ad
 * loader, a text-track list, an upload store or a listener call picked by mode, and only invoke
 * reads mode.
 */
package app.callbacks;

import app.dispatch6.AdErrorType;
import app.dispatch6.AdResult;
import app.dispatch6.OptionalDelegate;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.collect.ImmutableList;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;
import com.zaldadex.upgradelib.helper.UpgradeHelper;
import com.my.target.W_2;

import guard.SyncGuard;
import mediation.AdLoader;
import mediautil.MediaListeners;
import scheduling.UploadWorker;
import selection.TrackPicker;
import source.TrackRef;
import androidx.media3.common.util.ListenerSet;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;

public final class TaskResultHandler implements ListenerSet.Event, W_2.b_2, Continuation, MediaListeners.Event,
        OnFailureListener, TrackPicker.TrackInfo.Factory, SyncGuard.CriticalSection {
    public final int mode;
    public final Object first;
    public final Object second;

    public TaskResultHandler(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * first is the d_2 client and second the connection task; the task passed in is not read.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        try {
            com.google.firebase.remoteconfig.internal.d_2 client = (com.google.firebase.remoteconfig.internal.d_2) this.first;
            Task connectionTask = (Task) this.second;
            client.getClass();
            HttpURLConnection connection = null;
            Integer responseCode = null;
            try {
                // When q() is false the thrown IOException is caught below, so responseCode stays
                // null and the finally block treats the attempt as retryable.
                if (!connectionTask.q()) {
                    throw new IOException(connectionTask.l());
                }
                // i(false) in the finally block runs even when this line was never reached.
                client.i(true);
                connection = (HttpURLConnection) connectionTask.m();
                responseCode = connection.getResponseCode();
                // Only status 200 sets c to 8 under the client's lock and calls o.e and
                // k(connection).c(); other codes go straight to the finally logic.
                if (responseCode == 200) {
                    synchronized (client) {
                        client.c = 8;
                    }
                    client.o.e(0, com.google.firebase.remoteconfig.internal.c_2.f);
                    client.k(connection).c();
                }
            } catch (IOException e) {
                // Connection errors fall through to the cleanup below.
            } finally {
                com.google.firebase.remoteconfig.internal.d_2.b(connection);
                client.i(false);
                // A null code, meaning no response was read, or a code d accepts counts as
                // retryable, and a retryable attempt calls l with the current time.
                boolean retryable = responseCode == null || com.google.firebase.remoteconfig.internal.d_2.d(responseCode);
                if (retryable) {
                    client.n.getClass();
                    client.l(new Date(System.currentTimeMillis()));
                }
                // h() runs for retryable codes and for 200; any other code is reported through g
                // instead.
                if (retryable || responseCode == 200) {
                    client.h();
                } else {
                    String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                    // connection is non-null here because responseCode is only set after
                    // connection is assigned; for 403 the message becomes what f returns for the
                    // error stream.
                    if (responseCode == 403) {
                        message = com.google.firebase.remoteconfig.internal.d_2.f(connection.getErrorStream());
                    }
                    client.g(new FirebaseRemoteConfigServerException(responseCode, message, FirebaseRemoteConfigException.Code.CONFIG_UPDATE_STREAM_ERROR));
                }
            }
            return Tasks.e(null);
        } catch (Throwable thrown) {
            // Checked exceptions escape unwrapped, since sneakyThrow rethrows the original
            // throwable.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Casts the delegate to AdResult and passes it, the error type and the second object to the
     * AdLoader in first.
     */
    @Override // com.my.target.W_2.b_2
    public final void e(OptionalDelegate optionalDelegate, AdErrorType adErrorType) {
        AdResult adResult = (AdResult) optionalDelegate;
        com.my.target.J_2.a_2 listener = (com.my.target.J_2.a_2) this.second;
        ((AdLoader) this.first).onResult(adResult, adErrorType, listener);
    }

    /**
     * Builds one TextTrack per index of trackRef, each with iArr at that index and the shared
     * Params and String from first and second. An iArr shorter than trackRef.length throws
     * ArrayIndexOutOfBoundsException, and a zero-length trackRef gives an empty list.
     */
    @Override // selection.TrackPicker.TrackInfo.Factory
    public final ImmutableList create(int i, TrackRef trackRef, int[] iArr) {
        ImmutableList.Builder builder = ImmutableList.builder();
        for (int i2 = 0; i2 < trackRef.length; i2++) {
            builder.add(new TrackPicker.TextTrack(i, trackRef, i2, (TrackPicker.Params) this.first, iArr[i2], (String) this.second));
        }
        return builder.build();
    }

    /**
     * Records the iterable in second as successful in the UploadWorker's store; the null return
     * carries no result.
     */
    @Override // guard.SyncGuard.CriticalSection
    public final Object execute() {
        ((UploadWorker) this.first).store.recordSuccess((Iterable) this.second);
        return null;
    }

    @Override // util.Listeners.Event
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ((AnalyticsListener) obj).j((AnalyticsListener.EventTime) this.first, (PlaybackException) this.second);
                return;
            case 1:
                ((AnalyticsListener) obj).J((AnalyticsListener.EventTime) this.first, (String) this.second);
                return;
            // Any mode other than 0 or 1 treats the listener as a transformer Q_2.c_2 and passes
            // source's a and d fields with the value.
            default:
                androidx.media3.transformer.Q_2.c_2 listener = (androidx.media3.transformer.Q_2.c_2) obj;
                androidx.media3.transformer.B_2 source = (androidx.media3.transformer.B_2) this.first;
                androidx.media3.transformer.g_2 item = source.a;
                androidx.media3.transformer.O_2 value = (androidx.media3.transformer.O_2) this.second;
                listener.b(item, source.d, value);
                return;
        }
    }

    /**
     * The exception is dropped: after logging, the callback in second always receives null.
     */
    @Override
    public final void onFailure(Exception exc) {
        UpgradeHelper upgradeHelper = (UpgradeHelper) this.first;
        upgradeHelper.getClass();
        UpgradeHelper.log("check update fail");
        ((UpgradeHelper.UpdateInfoCallback) this.second).onUpdateInfo(null);
    }
}
