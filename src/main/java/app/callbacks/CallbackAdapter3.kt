/*
 * One class serves as many unrelated callbacks. Each instance stores a kind code and a target
 * object. Every callback casts target to the one type it needs, so an instance fits only the
 * interface its target matches, and any other call fails at the cast. Only invoke reads kind, to
 * choose between listener dispatches. The other callbacks each forward a single event: they append
 * entries to a list builder, build track candidates, pad views from window insets, relay Task
 * outcomes to a TaskQueue entry, a ResultHandler or a TaskCompletionSource, or build a no-backup
 * SQLite helper.
 */
package app.callbacks

import android.content.Context
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.D_2
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.util5.SizeProvider
import com.zaldadex.upgradelib.helper.UpgradeCheck
import com.zaldadex.upgradelib.helper.UpgradeStatus
import com.google.android.exoplayer2.X_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.base.Function
import com.google.common.collect.ImmutableList
import contentinput.ItemListener
import exoutil.ExoListeners
import functions.ResultHandler
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ImgListDirViewHolder
import mediaentries.MediaEntry
import mediautil.MediaListeners
import mediautil.ValueConsumer
import processing.ProcessedItem
import processing.Processor
import taskqueue.TaskQueue
import toggles.ToggleListener
import tracks.TrackChooser

class CallbackAdapter3 : ExoListeners.Event, SupportSQLiteOpenHelper.Factory, OnCompleteListener<Any?>,
    com.my.target.a_2.b_2, Function<Any?, Any?>, ValueConsumer, MediaListeners.Event, ItemListener,
    OnApplyWindowInsetsListener, ToggleListener, Continuation<Any?, Any?>, OnSuccessListener<Any?>,
    TrackChooser.TrackInfo.Factory {
    /**
     * Only invoke reads this: 0 and 7 have their own branches, and every other value takes the
     * default branch.
     */
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?

    constructor(eventInfo: PlaybackEventListener.EventInfo?, list: List<*>?) {
        // The event info is ignored, and the list is kept as target; kind 0 sends invoke to its
        // first branch.
        this.kind = 0
        this.target = list
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun a(isVisible: Boolean) {
        val view = target as com.my.target.t_2
        // only null checks remain of these calls
        if (!isVisible) {
            view.javaClass
        } else {
            view.e.a.javaClass
        }
    }

    /**
     * Each call appends one entry to the builder held in target; a null input already fails the
     * non-null cast.
     */
    override fun accept(input: Any?) {
        val entry = input as MediaEntry
        (target as ImmutableList.Builder<Any>).add(entry)
        return
    }

    /**
     * Returns the input unchanged; the nullable cast lets null pass through.
     */
    override fun apply(input: Any?): Any? {
        val item = input as ProcessedItem?
        (target as Processor).javaClass
        return item
    }

    override fun onToggle(isVisible: Boolean) {
        val checkFragment = target as UpgradeCheck
        // The upgrade is offered only when the view becomes visible, the upgrade settings are
        // enabled and an upgrade is flagged as available; hiding the view does nothing.
        if (isVisible) {
            if (checkFragment.settings().isEnabled() && UpgradeStatus.available) {
                checkFragment.showUpgrade(checkFragment.latestVersion())
            }
        }
        return
    }

    override fun createTracks(
        rendererType: Int,
        group: D_2,
        rendererFormatSupports: IntArray
    ): ImmutableList<TrackChooser.CandidateTrack> {
        // This builds one candidate per track. For example, with group.a of 3, trackIndex runs 0,
        // 1 and 2, and each index is paired with rendererFormatSupports at the same index, so that
        // array needs at least group.a entries. All candidates share the Parameters held in
        // target.
        val listBuilder = ImmutableList.builder<TrackChooser.CandidateTrack>()
        var trackIndex = 0
        while (trackIndex < group.a) {
            val trackFormatSupport = rendererFormatSupports[trackIndex]
            listBuilder.add(
                TrackChooser.CandidateTrack(
                    rendererType,
                    group,
                    trackIndex,
                    target as TrackChooser.Parameters,
                    trackFormatSupport
                )
            )
            ++trackIndex
        }
        return listBuilder.build()
    }

    override fun bindItem(directoryItem: Any?) {
        ImgListDirViewHolder.bindDirectory(target as ImgListDirViewHolder?, directoryItem as DirectoryItem?)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Top padding follows the system window top inset, bottom padding comes from SizeProvider,
        // and left and right padding keep their values; the insets are returned unconsumed.
        val d = insets.systemWindowInsetTop
        val size = SizeProvider.bottomInset(insets, target as MediaListActivity)
        v.setPadding(v.paddingLeft, d, v.paddingRight, size)
        return insets
    }

    override fun invoke(values: Any?) {
        val obj = target
        when (kind) {
            0 -> {
                // only the null check of the listener remains
                (values as PlaybackEventListener).javaClass
            }
            // For kind 7, target is the MediaMetadata passed to the listener; any kind other than
            // 0 and 7, for example 3, takes the else branch.
            7 -> {
                val listener = values as Player.Listener
                listener.onMediaMetadataChanged(obj as MediaMetadata)
            }

            else -> (values as X_2.c_2).c((obj as com.google.android.exoplayer2.z_2).O)
        }
    }


    /**
     * The entry is completed with null whether the task succeeded, failed or was cancelled,
     * because the task is never inspected.
     */
    override fun onComplete(p0: Task<Any?>) {
        (target as TaskQueue.Entry).completion.complete(null)
    }

    override fun onSuccess(p0: Any?) {
        (target as ResultHandler).invoke(p0)
    }

    /**
     * When p0 failed without an exception, tcs is never set, so anything waiting on it stays
     * pending. Always returns null.
     */
    override fun then(p0: Task<Any?>): Any? {
        val successful = p0.isSuccessful
        val tcs = target as TaskCompletionSource<Any?>
        if (successful) {
            // The result is read only after isSuccessful, because Task.getResult throws on a
            // failed task.
            tcs.setResult(p0.result)
        } else if (p0.exception != null) {
            tcs.setException(p0.exception!!)
        }
        return null
    }

    override fun create(databaseConfig: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = target as Context
        val callback = databaseConfig.callback
        var str = databaseConfig.name
        // A null or empty name is refused, because the helper needs a file name in the no-backup
        // directory; only the name and the callback are carried into the new configuration.
        if (str == null || str.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // The helper keeps its file in the no-backup directory and may drop data it cannot recover.
        return FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(str).callback(callback)
                .noBackupDirectory(true).allowDataLossOnRecovery(true).build()
        )
    }

}
