package app.callbacks3

import app.events.Analytics as AdHelper
import app.analytics.AnalyticsConstants
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.media3.common.PlaybackException
import androidx.appcompat.app.AppCompatActivity as ActivityBase
import com.zaldadex.upgradelib.helper.UpgradeHelper
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.collage.CollageActivity
import app.stats.AppSession
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.android.exoplayer2.decoder.DecoderCounters
import app.callbacks4.PlayerListener as PlaybackEventListener
import app.callbacks4.PlayerListener as PlayerTracker
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.GridDirViewHolder
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot as FolderItem
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import app.playerutil.ListenerSet
import androidx.media3.exoplayer.source.LoadEventInfo
import app.dispatch3.MediaLoadData
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.exoplayer2.text.CueGroup
import app.util5.InsetsUtils
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture

/**
 * Listener shared by several call sites, holding one captured value.
 * [kind] selects the behaviour of [invoke] and [q] where the sites differ.
 * Left out, as the constructions (kinds 17, 19, 20) use none of them: execute (datatransport's
 * Uploader store, a SynchronizationGuard section), timeUsToTargetTime (exoplayer's FLAC seeker
 * converter), a (myTarget r0), b (exoplayer2's private codec scorer), onSuccess (FirebaseMessaging
 * internals), invoke kinds 11, 13, 14 (media3/exoplayer2 internal listeners), with their sides; the
 * obfuscated me.selnotec f_2 side is left out too and e stays as a plain member; so are onItem (a
 * grid folder item relay over DirItem) and onNode (a render-node handler) with their ItemCallback,
 * NodeCallback and ListenerRegistry.ActionCallback sides, declared nowhere.
 */
class TaggedListener(
    val value: Any?,
    val kind: Int
) :
    ListenerSet.Event<Any?>,
    ComponentFactory<Any?>,
    OnCompleteListener<Any?>,
    OnApplyWindowInsetsListener,
    LockController.LockResultHandler,
    Continuation<Any?, Any?>
{
    /**
     * These constructors map their arguments to kinds 1, 0 and 2, each keeping only a single
     * value.
     */
    constructor(
        eventTime: PlayerTracker.EventTime?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
        error: IOException?,
        wasCanceled: Boolean
    ) : this(mediaLoadData, 1)

    constructor(eventTime: PlayerTracker.EventTime?, error: PlaybackException?) : this(error, 0)

    /**
     * Kind 2 stores the event time itself as value.
     */
    constructor(eventTime: PlaybackEventListener.EventTime?, counters: DecoderCounters?) : this(eventTime, 2)

    override fun onResult(folder: FolderItem?) {
        // A null folder does nothing, not even the analytics event.
        if (folder != null) {
            AnalyticsConstants.ensureLoaded()
            AppSession.getInstance()
            AdHelper.logEvent(AppSession.getInstance(), "private_file_more", "action", "pvtfile_more_rename_save")
            AppSession.getInstance()
            val fragment = value as PrivateListFileFragment
            val currentItem = fragment.lockSnapshot
            if (currentItem != null) {
                // The rename is applied to the current folder before the title is set, so the
                // title shows the new name.
                currentItem.label = folder.label
            }
            val activity = fragment.activity
            val baseActivity = activity as? ActivityBase
            if (baseActivity != null) {
                val actionBar = baseActivity.supportActionBar
                if (actionBar != null) {
                    actionBar.setTitle(fragment.lockSnapshot?.label)
                }
            }
            val vm = fragment.pickerViewModel
            // Flags the result view model so the private folder list reloads.
            vm.pickFinished.setValue(true)
        }
    }

    override fun create(container: ComponentContainer): Any? {
        // The heart-beat controller, built from the context, the app's persistence key, the
        // heart-beat consumers, the user-agent publisher and the background executor, by the
        // library's own component factory.
        return DefaultHeartBeatController.component().getFactory().create(container)
    }

    fun e(confirmed: Boolean) {
        // Nothing happens when the dialog is declined.
        if (confirmed) {
            val helper = value as UpgradeHelper
            helper.showUpgrade(helper.pendingUpgrade)
        }
    }

    /**
     * Kinds 0 and 1 go to PlayerTracker, 2 to PlaybackEventListener, and 11, 13 and 14 to their
     * own listeners. Any other kind is treated as a cue update.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> (listener as PlayerTracker).onPlayerError(value as PlaybackException)
            1 -> (listener as PlayerTracker).onLoadError(value as MediaLoadData)
            2 -> (listener as PlaybackEventListener).onDecoderStateChanged(value as PlaybackEventListener.EventTime)
            else -> (listener as com.google.android.exoplayer2.Player.Listener).onCues(value as CueGroup)
        }
    }

    /**
     * Cancels without interrupting, whatever the task's outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        (value as ScheduledFuture<*>).cancel(false)
    }

    /**
     * Kinds 16 and 17 pad the top bar and top panel by the top inset. Other kinds pad the view's
     * bottom by a dimension plus the bottom inset. The insets are returned unconsumed in every
     * case.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val target = value
        when (kind) {
            16 -> {
                val insetTop = insets.getInsets(1).top
                val activity = target as EditorActivity
                val topBar = activity.binding.topBar
                topBar.setPadding(topBar.paddingLeft, insetTop, topBar.paddingRight, topBar.paddingBottom)
                val topPanel = activity.binding.compositeEditView
                topPanel.setPadding(topPanel.paddingLeft, insetTop, topPanel.paddingRight, topPanel.paddingBottom)
                return insets
            }
            17 -> {
                val insetTop = insets.getInsets(1).top
                val activity = target as CollageActivity
                val topBar = activity.binding.topBar
                topBar.setPadding(topBar.paddingLeft, insetTop, topBar.paddingRight, topBar.paddingBottom)
                val topPanel = activity.binding.topPanel
                topPanel.setPadding(topPanel.paddingLeft, insetTop, topPanel.paddingRight, topPanel.paddingBottom)
                return insets
            }
            else -> {
                val activity = target as androidx.fragment.app.FragmentActivity
                val dimensionPixelSize = activity.resources.getDimensionPixelSize(2131165393)
                val bottomInset = InsetsUtils.getNavigationBarHeight(insets, activity)
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, dimensionPixelSize + bottomInset)
                return insets
            }
        }
    }

    /**
     * Counts down after the task, whatever its outcome, so a waiter is released on both success
     * and failure.
     */
    override fun then(task: Task<Any?>): Any? {
        (value as CountDownLatch).countDown()
        return null
    }
}
