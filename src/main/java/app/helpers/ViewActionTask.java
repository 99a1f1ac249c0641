/*
 * Lets one Runnable class carry many small posted actions by storing a kind, a target and an
 * argument. run() switches on kind, casts target and argument to that case's types and performs a
 * single action. The actions include showing the keyboard for a text field, sending a metrics
 * payload, a scale-in animation followed by a DispatchTask, batching, image and callback updates,
 * and delivering a player message. The cases share no state beyond the three final fields set once
 * in the constructor.
 */
package app.helpers;

import app.story5.SignatureBatch;
import app.dispatch6.MetricSender;
import app.dispatch6.TaskRunner;
import app.dispatch7.AppDatabases;
import functions.FilterPredicate;
import app.factory.DispatchTask;
import logging.AdLog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;


import com.ga.editor.basecommon.remote.HttpManager;
import com.lanbetec.photoeditor.RealPhotoEditor;
import com.lanbetec.photoeditor.view.EditorCallback2;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.MolocoAd;
import com.my.target.J_2;

import gallery.hidepictures.photovault.lockgallery.biz.DeleteResultCallback;
import gallery.hidepictures.photovault.lockgallery.data.MediaFetcher;
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.VideoGuideView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs one action chosen by kind. The types of target and argument depend on kind, and a mismatch
 * throws ClassCastException.
 * Dropped kinds (nothing constructs them; callers pass 4, 6, 11 and 15): 2 (media3 Transformer
 * internals), 3 (Room's internal transaction executor), 12-14 and 16 (media3 effect, audio sink
 * and player-listener internals), 17 (datatransport JobInfoSchedulerService internals) and the
 * default (media3 listener internals).
 */
public final class ViewActionTask implements Runnable {
    /**
     * The switch has no default, so a kind with no matching case makes run() return without doing
     * anything.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ViewActionTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EditText editText = (EditText) this.target;
                // Both focus flags are set before requestFocus because a view that is not
                // focusable in touch mode refuses focus.
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                Activity activity = (Activity) this.argument;
                Object systemService = activity.getSystemService("input_method");
                // The instanceof check also covers a null service; in that case the field gets
                // focus but no keyboard is shown.
                if (systemService instanceof InputMethodManager) {
                    ((InputMethodManager) systemService).showSoftInput(editText, 0);
                    return;
                }
                return;
            case 1:
                J_2 metricsList = (J_2) this.target;
                Context context = (Context) this.argument;
                JSONObject commonParams = new JSONObject();
                try {
                    // Each entry of map a becomes a top-level key, and each entry of map b becomes
                    // a type/value object in the events array.
                    for (Map.Entry entry : (Set<Map.Entry>) (Set) metricsList.a.entrySet()) {
                        commonParams.put((String) entry.getKey(), entry.getValue());
                    }
                    JSONArray events = new JSONArray();
                    commonParams.put("events", events);
                    for (Map.Entry entry2 : (Set<Map.Entry>) (Set) metricsList.b.entrySet()) {
                        JSONObject event = new JSONObject();
                        event.put("type", entry2.getKey());
                        event.put("value", entry2.getValue());
                        events.put(event);
                    }
                } catch (Throwable unused) {
                }
                // If a put threw, the payload still goes out holding only what was added before
                // the throw.
                String payload = commonParams.toString();
                AdLog.debug(null, "MetricMessage: Send metrics message - \n " + payload);
                // Flag 0 is Base64.DEFAULT, which pads the output and breaks it into lines.
                String encoded = Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), 0);
                new MetricSender().send(context, "https://ad.mail.ru/sdk/ms/", encoded, null);
                return;
            case 4:
                View view = (View) this.target;
                // Scales back to full size over 300 ms; the overshoot interpolator with tension
                // 1.1 briefly passes 1.0 before settling.
                ViewPropertyAnimator startAnimator = view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300L).setInterpolator(new OvershootInterpolator(1.1f));
                DispatchTask finishAction = (DispatchTask) this.argument;
                // The DispatchTask runs only after the animation ends, wrapped in a TaskRunner of
                // kind 11.
                TaskRunner finishRunnable = new TaskRunner(finishAction, 11);
                startAnimator.withEndAction(finishRunnable).start();
                return;
            case 5:
                // left out: handing a download callback to HttpManager.dispatchCallback (exists nowhere) (README)
                return;
            case 6:
                SignatureBatch signatureBatch = (SignatureBatch) this.target;
                ArrayList list = (ArrayList) this.argument;
                signatureBatch.pendingStories.addAll(list);
                // Items always join pendingStories, but a flush happens only once pendingLabels
                // holds at least batchSize entries. For example, with batchSize 10 and 9 labels
                // nothing is flushed.
                if (signatureBatch.pendingLabels.size() >= signatureBatch.batchSize) {
                    signatureBatch.flush();
                    return;
                }
                return;
            case 7:
                RealPhotoEditor photoEditor = (RealPhotoEditor) this.target;
                Bitmap bitmap = (Bitmap) this.argument;
                photoEditor.editorView.getImageView().setImage(bitmap);
                return;
            case 8:
                com.google.android.exoplayer2.PlayerMessage message = (com.google.android.exoplayer2.PlayerMessage) this.argument;
                // Only the target's nullness is checked; delivery uses the message alone.
                java.util.Objects.requireNonNull(this.target);
                try {
                    // Waits until no other thread holds the message's lock.
                    synchronized (message) {
                    }
                    // A cancelled message is neither handled nor marked processed.
                    if (message.isCanceled()) {
                        return;
                    }
                    try {
                        message.getTarget().handleMessage(message.getType(), message.getPayload());
                    } finally {
                        // The finally block sets the processed state whether handleMessage
                        // succeeds or throws.
                        message.markAsProcessed(true);
                    }
                    return;
                } catch (ExoPlaybackException playbackException) {
                    com.google.android.exoplayer2.util.Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", playbackException);
                    // run() cannot throw checked exceptions, so the playback exception is logged
                    // and rethrown unchecked.
                    throw new RuntimeException(playbackException);
                }
            case 9:
                String adUnitId = ((MolocoAd) this.argument).getAdUnitId();
                ((MolocoUnityShowCallback) this.target).onAdClicked(adUnitId);
                return;
            case 10:
                ((DeleteResultCallback) this.target).invoke((Boolean) Boolean.FALSE, Boolean.valueOf(((AtomicBoolean) this.argument).get()));
                return;
            case 11:
                MediaFetcher mediaFetcher = (MediaFetcher) this.target;
                HashMap records = (HashMap) this.argument;
                // Saves the records map using the fetcher's own context.
                AppDatabases.saveEntries(mediaFetcher.getContext(), records);
                return;
            case 15:
                ((EditorCallback2) this.target).invoke(Boolean.FALSE, (Uri) this.argument);
                return;
        }
    }
}
