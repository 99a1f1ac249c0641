package app.helpers;

import app.story5.SignatureBatch;
import app.dispatch6.MetricSender;
import app.dispatch6.TaskRunner;
import fetcher.MediaFetcherKt;
import functions.FilterPredicate;
import guide.GuideCallback;
import listeners.ListenerHolder;
import logging.AdLog;
import app.media.ClockUtil;
import playback.PlaybackHolder;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.exoplayer.C_2;
import androidx.media3.transformer.G_2;
import androidx.media3.transformer.MuxerWrapper;
import androidx.media3.transformer.Q_2;
import androidx.media3.transformer.T_2;
import androidx.media3.transformer.b0_2;

import com.ga.editor.basecommon.remote.HttpManager;
import com.lanbetec.photoeditor.RealPhotoEditor;
import com.lanbetec.photoeditor.view.EditorCallback2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.common.collect.ImmutableList;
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
 */
public final class ViewActionTask implements Runnable {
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
                // Focusability is set before requestFocus, which fails on a view that cannot take
                // focus.
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                Activity activity = (Activity) this.argument;
                Object systemService = activity.getSystemService("input_method");
                // The instanceof check also rejects a null service; in that case focus is kept but
                // no keyboard appears.
                if (systemService instanceof InputMethodManager) {
                    ((InputMethodManager) systemService).showSoftInput(editText, 0);
                    return;
                }
                return;
            case 1:
                J_2 metricsList = (J_2) this.target;
                Context context = (Context) this.argument;
                JSONObject commonParams = new JSONObject();
                // Entries of a become top-level fields. An "events" key in a is overwritten by the
                // array, which gets one {type, value} object per entry of b.
                try {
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
                String payload = commonParams.toString();
                AdLog.debug(null, "MetricMessage: Send metrics message - \n " + payload);
                // Flag 0 is Base64.DEFAULT, which inserts line breaks into the encoded text.
                String encoded = Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), 0);
                new MetricSender().send(context, "https://ad.mail.ru/sdk/ms/", encoded, null);
                return;
            case 2:
                T_2 transformerInternal = (T_2) this.target;
                transformerInternal.getClass();
                ImmutableList build = ((ImmutableList.a_2) this.argument).i();
                androidx.media3.transformer.e_2 inputHandler = transformerInternal.d;
                String firstSetting = inputHandler.b;
                String secondSetting = inputHandler.c;
                Q_2 compositionInternal = transformerInternal.e.this$0;
                compositionInternal.q.a.f(build);
                androidx.media3.transformer.A_2.a_2 resultBuilder = compositionInternal.q;
                // A null setting leaves the builder's existing value unchanged.
                if (firstSetting != null) {
                    resultBuilder.g = firstSetting;
                }
                if (secondSetting != null) {
                    resultBuilder.n = secondSetting;
                }
                compositionInternal.r = null;
                // Dispatches on the stage in v; the handled stages advance v before acting.
                switch (compositionInternal.v) {
                    case 1:
                        compositionInternal.v = 2;
                        androidx.media3.transformer.g_2 composition = compositionInternal.t;
                        composition.getClass();
                        androidx.media3.transformer.g_2.a_2 compositionBuilder = composition.a();
                        ArrayList sequences = new ArrayList();
                        for (int i = 0; i < composition.a.size(); i++) {
                            ImmutableList<androidx.media3.transformer.p_2> items = composition.a.get(i).a;
                            ArrayList newItems = new ArrayList();
                            for (int i2 = 0; i2 < items.size(); i2++) {
                                androidx.media3.transformer.p_2 item = items.get(i2);
                                androidx.media3.transformer.p_2.a_2 itemBuilder = item.a();
                                if (i2 == 0) {
                                    androidx.media3.common.s_2 mediaItem = item.a;
                                    androidx.media3.common.s_2.b_2.a_2 stickerMeta = mediaItem.e.a();
                                    androidx.media3.common.s_2.b_2 clipping = mediaItem.e;
                                    stickerMeta.d(util.ClockUtil.msToUs(0L) + clipping.a);
                                    androidx.media3.common.s_2.b_2 newClipping = stickerMeta.a();
                                    androidx.media3.common.s_2.a_2 mediaItemBuilder = mediaItem.a();
                                    mediaItemBuilder.b(newClipping);
                                    itemBuilder.b(mediaItemBuilder.a());
                                }
                                itemBuilder.b = true;
                                newItems.add(itemBuilder.a());
                            }
                            sequences.add(new androidx.media3.transformer.q_2(newItems));
                        }
                        compositionBuilder.b(sequences);
                        compositionBuilder.a();
                        compositionInternal.s.getClass();
                        compositionInternal.s.b();
                        throw null;
                    case 2:
                        compositionInternal.s = null;
                        compositionInternal.v = 3;
                        long muxerValue = MuxerWrapper.w;
                        throw null;
                    case 3:
                        compositionInternal.v = 4;
                        throw null;
                    case 4:
                    // Stage 4 and any unlisted stage go straight to Q_2.b.
                    default:
                        Q_2.b(compositionInternal);
                        return;
                    case 5:
                        compositionInternal.v = 6;
                        androidx.media3.transformer.g_2 currentComposition = compositionInternal.t;
                        androidx.media3.common.util.Assertions.checkNotNull(currentComposition);
                        androidx.media3.transformer.p_2 firstItem = currentComposition.a.get(0).a.get(0);
                        G_2 exportState = compositionInternal.w;
                        androidx.media3.common.util.Assertions.checkNotNull(exportState);
                        androidx.media3.common.s_2.b_2 firstClipping = firstItem.a.e;
                        androidx.media3.transformer.g_2 trimmedComposition = b0_2.a(compositionInternal.t, exportState.b, firstClipping.c, exportState.a, true, true);
                        androidx.media3.common.util.Assertions.checkNotNull(compositionInternal.s);
                        compositionInternal.s.b();
                        // Shift of the export start past the first clip start: for example, b=5000
                        // with a clip start of 2000 gives 3000.
                        long offset = exportState.b - firstClipping.b;
                        compositionInternal.e(trimmedComposition, compositionInternal.s, compositionInternal.p, offset);
                        return;
                    case 6:
                        compositionInternal.w = null;
                        // Clears w and sets q.p to 1 before handing off to Q_2.b.
                        compositionInternal.q.p = 1;
                        Q_2.b(compositionInternal);
                        return;
                }
            case 3:
                Runnable runnable = (Runnable) this.target;
                androidx.room.y_2 threadPoolExecutor = (androidx.room.y_2) this.argument;
                // a() runs whether the runnable returns or throws; a throwable is rethrown
                // afterwards.
                try {
                    runnable.run();
                    threadPoolExecutor.a();
                    return;
                } catch (Throwable th) {
                    threadPoolExecutor.a();
                    throw th;
                }
            case 4:
                int guideFlag = VideoGuideView.ANIMATION_FLAG;
                View view = (View) this.target;
                // Scales back to 1.0 over 300 ms with a slight overshoot (tension 1.1).
                ViewPropertyAnimator startAnimator = view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300L).setInterpolator(new OvershootInterpolator(1.1f));
                GuideCallback finishAction = (GuideCallback) this.argument;
                TaskRunner finishRunnable = new TaskRunner(finishAction, 11);
                // withEndAction runs only when the animation ends normally, so a cancelled
                // animation skips finishAction.
                startAnimator.withEndAction(finishRunnable).start();
                return;
            case 5:
                FilterPredicate predicate = (FilterPredicate) this.target;
                HttpManager.DownloadCallBack callback = (HttpManager.DownloadCallBack) this.argument;
                HttpManager.dispatchCallback(predicate, callback);
                return;
            case 6:
                SignatureBatch signatureBatch = (SignatureBatch) this.target;
                ArrayList list = (ArrayList) this.argument;
                signatureBatch.pendingStories.addAll(list);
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
                java.util.Objects.requireNonNull(this.target);
                try {
                    // Waits until no other thread holds the message's lock.
                    synchronized (message) {
                    }
                    try {
                        // b(true) sits in finally, so the message is marked even if delivery
                        // throws.
                        message.getTarget().handleMessage(message.getType(), message.getPayload());
                    } finally {
                        message.markAsProcessed(true);
                    }
                    return;
                } catch (ExoPlaybackException playbackException) {
                    com.google.android.exoplayer2.util.Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", playbackException);
                    throw new RuntimeException(playbackException);
                }
            case 9:
                String adUnitId = ((MolocoAd) this.argument).getAdUnitId();
                ((MolocoUnityShowCallback) this.target).onAdClicked(adUnitId);
                return;
            // The first argument is always FALSE; the flag is read when the task runs, not when it
            // is built.
            case 10:
                ((DeleteResultCallback) this.target).invoke((Boolean) Boolean.FALSE, Boolean.valueOf(((AtomicBoolean) this.argument).get()));
                return;
            case 11:
                MediaFetcher mediaFetcher = (MediaFetcher) this.target;
                HashMap records = (HashMap) this.argument;
                MediaFetcherKt.fillRecordsMountInfo(mediaFetcher.context, records);
                return;
            case 12:
                androidx.media3.effect.c_2 videoFrameProcessorManager = (androidx.media3.effect.c_2) this.target;
                Exception exception = (Exception) this.argument;
                // Raw exceptions are wrapped as VideoFrameProcessingException before they are
                // passed on.
                videoFrameProcessorManager.d.a(VideoFrameProcessingException.from(exception));
                return;
            case 13:
                androidx.media3.effect.i_2 videoFrameProcessorImpl = (androidx.media3.effect.i_2) this.target;
                InterruptedException interruptedException = (InterruptedException) this.argument;
                videoFrameProcessorImpl.k.a(VideoFrameProcessingException.from(interruptedException));
                return;
            case 14:
                androidx.media3.exoplayer.audio.a_2 defaultAudioSink = (androidx.media3.exoplayer.audio.a_2) this.target;
                defaultAudioSink.getClass();
                int clockVersion = ClockUtil.version;
                C_2.b_2 sinkListener = defaultAudioSink.b;
                Exception sinkException = (Exception) this.argument;
                sinkListener.this$0.r_2.n(sinkException);
                return;
            case 15:
                ((EditorCallback2) this.target).invoke(Boolean.FALSE, (Uri) this.argument);
                return;
            case 16:
                PlaybackHolder playbackHolder = (PlaybackHolder) this.target;
                androidx.media3.exoplayer.f_2 counters = (androidx.media3.exoplayer.f_2) this.argument;
                playbackHolder.getClass();
                // The empty block waits for any thread holding the counters' monitor and makes
                // that thread's earlier writes visible here.
                synchronized (counters) {
                }
                C_2.b_2 playbackListener = playbackHolder.listener;
                int playbackVersion = ClockUtil.version;
                playbackListener.this$0.r_2.c(counters);
                return;
            case 17:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                int schedulerFlag = JobInfoSchedulerService.a;
                // false tells the scheduler not to reschedule this job.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            // Every kind from 18 on treats target as a ListenerHolder and argument as a String id.
            default:
                ListenerHolder listenerHolder = (ListenerHolder) this.target;
                listenerHolder.getClass();
                int playerVersion = ClockUtil.version;
                String id = (String) this.argument;
                listenerHolder.listener.this$0.r.b(id);
                return;
        }
    }
}
