package app.dispatch5

import android.app.Dialog
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.T_2
import app.ads.AdLoadCallback
import app.analytics.AnalyticsProxy
import app.analytics.events.AnalyticsEventListener
import app.analytics.events.BufferingEventRegistry
import app.analytics.events.EventRegistry
import app.analytics.playback.PlaybackAnalyticsListener
import app.callbacks.TaskRunner
import com.google.firebase.components.ComponentContainer
import app.components.ComponentFactory
import app.crashlytics.NativeComponent
import app.crashlytics.NativeComponentHolder
import app.dialog.ViewClickListener
import app.dispatch6.AdErrorType
import app.dispatch6.AdResult
import app.dispatch6.LoadedAdResult
import app.dispatch7.DispatchRunnable
import app.dragselect.OnDragSelectListener
import app.exo.util.ExoListenerSet
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.ResultCallback
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import app.listeners.AdResultListener
import androidx.media3.common.util.Consumer
import app.media.util.MediaListenerSet
import player.XPlayer
import app.player.api.MediaPlayerApi
import app.player.exo.ExoMediaPlayer
import app.text.SubtitleCues
import app.transport.scheduling.StoreMaintenance
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import app.upgrade.HomeUpdateChecker
import app.util5.InsetsUtils
import com.google.android.exoplayer2.V_2
import com.google.android.exoplayer2.X_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.inmobi.media.B1_2
import com.my.target.W_2
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.GridMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.ui.activities.ConfirmPermissionHandler
import gallery.hidepictures.photovault.lockgallery.ss.video.VideoPlayLogger
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import java.util.concurrent.ScheduledFuture

/**
 * Shared callback implementation; [kind] selects which behaviour applies to [target].
 */
class ListenerAdapter constructor(
    val target: Any,
    val kind: Int
) : OnSuccessListener<Any?>,
    OnCompleteListener<Any?>,
    com.my.target.z_2.a_2, W_2.b_2, MediaPlayerApi.OnPreparedListener, MediaListenerSet.Event<Any>,
    Consumer<Any>, ViewClickListener, ExoListenerSet.Event<Any>, ComponentFactory, OnApplyWindowInsetsListener,
    OnDragSelectListener<Any>, androidx.media3.effect.q_2.a_2, androidx.media3.effect.k_2.a_2, EventRegistry,
    Deferred.DeferredHandler<Any>, AdResultListener, SynchronizationGuard.CriticalSection<Any> {

    /**
     * eventTime is not kept. The items become the target, and the kind is fixed at 18.
     */
    constructor(eventTime: PlaybackAnalyticsListener.EventTime, items: List<*>) : this(items, 18)

    override fun a(e: VideoFrameProcessingException) {
        when (kind) {
            15 -> {
                // Kind 15 hands the error to the processor's executor f rather than handling it on
                // the calling thread.
                val processor = (target as androidx.media3.effect.`m_2$b`).`this$0`
                val task = DispatchRunnable(17, processor, e)
                processor.f.execute(task)
            }
            else -> (target as androidx.media3.common.H_2.b_2).a(e)
        }
    }

    override fun accept(value: Any) {
        (target as T_2.b_2).d(value as ExportException)
    }

    override fun b() {
        (target as com.my.target.c_2).o()
    }

    override fun onPrepared(player: MediaPlayerApi) {
        val xPlayer = target as XPlayer
        // Nothing runs once the player has been released.
        if (!xPlayer.isReleased) {
            val path = xPlayer.currentPath
            if (path != null) {
                xPlayer.failedPaths.remove(path)
            }
            // A clip that starts playing while pauseWhenPrepared is set is paused at once. The
            // controls are shown only if showControlsOnPause is set.
            if (xPlayer.pausePending && xPlayer.videoView.isPlaying) {
                xPlayer.pausePlayback(false)
                if (xPlayer.showControlsOnPause) {
                    xPlayer.showControls(true)
                    xPlayer.refreshControls()
                }
            }
            val exoPlayer = player as ExoMediaPlayer
            val width = exoPlayer.videoWidth
            val height = exoPlayer.videoHeight
            val engine = exoPlayer.player
            // Duration is 0 when the engine is null.
            val duration = if (engine == null) 0L else engine.duration
            synchronized(VideoPlayLogger.lock) {
                // Width and height are kept from earlier only when the new value is 0 or less.
                if (width > 0) {
                    VideoPlayLogger.videoWidth = width
                }
                if (height > 0) {
                    VideoPlayLogger.videoHeight = height
                }
                VideoPlayLogger.durationMs = duration
                // startTime and playCount change only on the first prepare after startTime is
                // reset to 0 or below. Later prepares update size and duration only.
                if (VideoPlayLogger.startTime <= 0L) {
                    VideoPlayLogger.startTime = SystemClock.elapsedRealtime()
                    VideoPlayLogger.playCount += 1L
                }
            }
            xPlayer.videoView.setVolume(if (xPlayer.isMuted) 0.0f else 1.0f)
            xPlayer.updateViews()
            // Either dimension at 2000 or more clears the limit, for example 3840×2160 or
            // 1080×2400.
            if (xPlayer.limitHighResolution && (exoPlayer.videoWidth >= 2000 || exoPlayer.videoHeight >= 2000)) {
                xPlayer.limitHighResolution = false
            }
            val locationView = xPlayer.playlistView
            if (locationView != null) {
                locationView.setLocation(xPlayer.currentPath)
            }
            LogUtils.log(
                "XPlayer onPrepared - \u89c6\u9891\u51c6\u5907\u5c31\u7eea\uff0c\u5f53\u524dchangedVideoPlaySpeed=" +
                    xPlayer.playbackSpeed + "x"
            )
            // A speed other than 1.0 is applied again after each prepare. The callback's second
            // argument is true when the speed differs from 1 by more than 0.01.
            if (xPlayer.playbackSpeed != 1.0f) {
                val speedController = xPlayer.getSpeedManager()
                val speed = xPlayer.playbackSpeed
                speedController.speed = speed
                speedController.videoView.setSpeed(speed)
                val onSpeedChanged = speedController.onSpeedChanged
                if (onSpeedChanged != null) {
                    val changed = Math.abs(speed - 1.0f) > 0.01f
                    onSpeedChanged.invoke(speed, changed)
                }
                LogUtils.log(
                    "XPlayer onPrepared - \u5e94\u7528\u64ad\u653e\u901f\u5ea6 " +
                        xPlayer.playbackSpeed + "x"
                )
            }
            if (xPlayer.isRestoringFromSavedState) {
                val wasPlaying = xPlayer.isPlayingWhenOnPause
                // The delayed restore runs only when wasPlaying is false. If it is null the
                // restore is skipped, and pendingSeekRestore is still cleared.
                if (wasPlaying != null && !wasPlaying) {
                    xPlayer.isRestoring = true
                    xPlayer.videoView.postDelayed(TaskRunner(xPlayer, 5), 88L)
                }
            }
            xPlayer.isRestoringFromSavedState = false
        }
    }

    override fun onAdResult(result: AdResult, errorType: AdErrorType) {
        (target as AdLoadCallback).onResult(result as LoadedAdResult, errorType)
    }

    override fun dragSelectedStart(item: Any) {
        GridMediaFileViewHolder.onDragSelected(target as GridMediaFileViewHolder, item as MediaItem)
    }

    override fun onClick(view: View, dialog: Dialog) {
        val id = view.id
        val handler = target as ConfirmPermissionHandler
        // Clicks on any other view leave the dialog open.
        if (id == 2131362206) {
            handler.invoke(false)
            dialog.dismiss()
        } else if (id == 2131362219) {
            handler.invoke(true)
            dialog.dismiss()
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            12 -> {
                // Kind 12 changes only the bottom padding and keeps the existing top, start and
                // end padding.
                val bottom = InsetsUtils.bottomInset(insets, target as CleanResultActivity)
                view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, bottom)
                return insets
            }
            else -> {
                val top = insets.systemWindowInsetTop
                val bottom = InsetsUtils.bottomInset(insets, target as CollageResultActivity)
                view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
                return insets
            }
        }
    }

    override fun execute(): Any {
        return (target as StoreMaintenance).runMaintenance()
    }

    override fun invoke(listener: Any) {
        when (kind) {
            6 -> (listener as androidx.media3.common.y_2.c_2)
                .onMediaMetadataChanged((target as androidx.media3.exoplayer.C_2.b_2).`this$0`.K)
            9 -> {
                val playerListener = listener as X_2.c_2
                val playbackInfo = target as V_2
                playerListener.onIsLoadingChanged(playbackInfo.g)
            }
            10 -> (listener as X_2.c_2).S(target as SubtitleCues)
            else -> {
                // No event to forward for the remaining kinds.
            }
        }
    }

    override fun handle(provider: Provider<Any>) {
        val holder = target as NativeComponentHolder
        Log.isLoggable("FirebaseCrashlytics", 3)
        val component = provider.get() as NativeComponent
        holder.componentRef.set(component)
    }

    override fun create(container: ComponentContainer): Any {
        // Every call returns the same target instance.
        return target
    }

    override fun register(listener: AnalyticsEventListener) {
        val proxy = target as AnalyticsProxy
        synchronized(proxy) {
            // Listeners registered before the real registry exists are kept for later replay.
            if (proxy.delegate is BufferingEventRegistry) {
                // The listener is also passed to the current delegate, so it is registered now and
                // kept for replay later.
                proxy.pendingListeners.add(listener)
            }
            proxy.delegate.register(listener)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> {
                val messaging = target as FirebaseMessaging
                val syncTask = result as TopicSyncTask
                // A sync starts only when f.b() is true, the store has a pending entry and no sync
                // is in progress. isSyncing is read under the task's lock.
                if (messaging.f.b() && syncTask.store.peek() != null) {
                    val syncing = synchronized(syncTask) { syncTask.isSyncing }
                    if (!syncing) {
                        syncTask.startSync(0L)
                    }
                }
            }
            else -> B1_2.a(target as ResultCallback, result)
        }
    }

    /**
     * Nothing happens when there is no update.
     */
    override fun b(hasUpdate: Boolean) {
        if (hasUpdate) {
            (target as HomeUpdateChecker).checkAndShowDialog()
        }
    }
}
