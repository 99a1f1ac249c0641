/*
 * Bundles up to three captured objects and an integer selector into a no-argument callback. invoke
 * switches on kind, casts target, value and extra to the types that branch expects, and performs
 * one action with them. The first constructor stores all four values as given. The second fixes
 * kind to 5, which lands in the else branch that offers a file to other apps through a chooser.
 * Fields are set once at construction and only read in invoke, so callers must pair each kind with
 * objects of matching types or the first cast throws ClassCastException. Most branches return
 * Unit; kind 4 returns whatever Kl.a yields.
 */
package app.player

import player.XPlayer
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.text.TextUtils
import app.gallery.model.FolderItem
import app.holder.AppHolder
import app.intent.ActivityHelper
import app.util5.getMimeType
import app.util5.showToastWithDefaults
import com.lanbetec.photoeditor.view.PerspectiveBitmapView
import com.lanbetec.photoeditor.view.PhotoEditorView
import com.inmobi.media.Kl
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickDirectoryDialog
import kotlin.jvm.internal.Ref.IntRef
import media.MediaItem
import org.xmlpull.v1.XmlPullParser
import android.view.View as OverlayView

/**
 * No-argument callback whose behaviour is selected by [kind].
 */
class ActionFunction0 : () -> Any? {
    /**
     * The object each branch acts on: a player, editor view, activity, dialog or parser, depending
     * on kind.
     */
    @JvmField val target : Any?
    @JvmField val value : Any?
    @JvmField val extra : Any?
    @JvmField val kind : Int

    /**
     * General constructor; arguments are stored without checks, and their types are verified only
     * by the casts in invoke.
     */
    constructor(target: Any?, kind: Int, value: Any?, extra: Any?) : super() {
        this.kind = kind
        this.target = target
        this.value = value
        this.extra = extra
    }

    /**
     * Constructor for the attach-data action: extra carries the file path and value an optional
     * MIME type, matching how the else branch reads them.
     */
    constructor(activity: Activity, extra: String?, value: String?) {
        kind = 5
        target = activity
        this.value = value
        this.extra = extra
    }

    override fun invoke(): Any? {
        when (kind) {
            // Resume-toast click: logs two analytics events, then, if the player is not released,
            // stores the MediaItem's position and seeks only when the player is still on the path
            // passed in extra.
            0 -> {
                val g = target as XPlayer
                val activity = g.activity
                activity.reportVideoDetailPlay("resume_toast_click")
                activity.reportPrivatePlay("privideo_resume_toast_click")
                // After release only the analytics calls above run.
                if (!g.isReleased) {
                    val item = this.value as MediaItem
                    // toInt keeps the low 32 bits of the Long time. seekPosition is set even when
                    // the path check below fails.
                    g.seekPosition = item.timeMs.toInt()
                    // TextUtils.equals treats two nulls as equal, so a null current path matches a
                    // null extra.
                    if (TextUtils.equals(g.currentPath, this.extra as String?)) {
                        val player = g.videoView
                        // When videoView is null the seek is skipped, but the controls still show
                        // and the hide timer restarts.
                        player?.seekTo(g.seekPosition)
                        g.controlsCallback.showControls(false)
                        g.resetHideTimer()
                    }
                }
                return Unit
            }

            // Ends an overlay animation: the temporary PerspectiveBitmapView is removed from the
            // editor and the view in extra is set back to full opacity.
            1 -> {
                val animated = value as PerspectiveBitmapView
                (target as PhotoEditorView).removeView(animated)
                (extra as OverlayView).setAlpha(1F)
                return Unit
            }

            // Closes any conflict-check dialog still on screen and clears the activity's
            // reference, then hands the LinkedHashMap in extra to the callback in value.
            2 -> {
                val activity = target as BaseSimpleActivity
                val dialog = activity.conflictCheckDialog
                if (dialog != null) {
                    if (dialog.isShowing) {
                        AppHolder.app
                        dialog.dismiss()
                    }
                }
                // Cleared even when the dialog was already hidden, so later checks see no dialog.
                activity.conflictCheckDialog = null
                (value as (Any?) -> Any?).invoke(extra as LinkedHashMap<*, *>)
                return Unit
            }

            // Applies a deferred scroll in the directory picker once its list arrives: finds the
            // folder whose path equals pendingPath, falling back to the last entry, moves the
            // selection there and scrolls to it.
            3 -> {
                val dialog = this.target as PickDirectoryDialog
                // Acts only when a scroll was requested; the flag and path are reset at the end,
                // so the next list delivery does nothing.
                if (dialog.pendingScroll) {
                    val dirs = this.value as ArrayList<FolderItem>
                    // An empty list leaves pendingScroll set, so the scroll waits for a later
                    // non-empty delivery.
                    if (!dirs.isEmpty()) {
                        var targetIndex = -1
                        for ((index, item) in dirs.withIndex()) {
                            if (item.path == dialog.pendingPath) {
                                targetIndex = index
                                break
                            }
                        }
                        // Example: with 4 folders and no path match, targetIndex becomes 3; a
                        // match at index 1 stays 1.
                        if (targetIndex == -1) targetIndex = dirs.size - 1

                        val adapter = dialog.adapter
                        val oldSelected = adapter.getSelectedItems()
                        for (item in oldSelected) {
                            if (item is DirectoryItem) {
                                //取消选中态
                                item.enabled = false
                                // The row index comes from the list in extra rather than dirs, so
                                // each old selection is refreshed at its position in that list.
                                adapter.notifyItemChanged(((extra as ArrayList<*>)).indexOf(item))
                            }
                        }
                        adapter.setItemSelected(targetIndex, true)
                        // Called after the new selection, so the dialog receives the updated
                        // count.
                        dialog.updateDirs(adapter.selectedCount)
                        val lm = dialog.viewBinding.recyclerView.layoutManager
                        lm?.scrollToPosition(targetIndex)

                        dialog.pendingScroll = false
                        dialog.pendingPath = ""
                    }
                }
                return Unit
            }

            // Passes the parser in target, the Kl in value and the IntRef in extra to Kl.a, and
            // returns its result unchanged.
            4 -> {
                val kl = this.value as Kl
                val depth = extra as IntRef
                return Kl.a(this.target as XmlPullParser, kl, depth)
            }

            else -> {
                // Attach-data action: resolves a URI for the path, builds an ATTACH_DATA intent
                // with a MIME type and launches it through a chooser for a result.
                val activity = target as Activity
                val path = extra as String?
                val mimeType = value as String?
                try {
                    // A null URI ends the action quietly with Unit.
                    val uri = ActivityHelper.getFileUri(activity, path!!, "gallery.hidepictures.photovault.lockgallery")
                        ?: return Unit
                    val intent = Intent()
                    intent.action = "android.intent.action.ATTACH_DATA"
                    // With no MIME type given, the path is passed to getMimeType in place of a
                    // type.
                    if (TextUtils.isEmpty(mimeType)) {
                        intent.setDataAndType(uri, activity.getMimeType(uri, path))
                    } else {
                        intent.setDataAndType(uri, activity.getMimeType(uri, mimeType!!))
                    }
                    intent.addFlags(1)
                    val chooser = Intent.createChooser(intent, activity.getString(2131887434))
                    try {
                        // The launch is skipped on a destroyed activity. A missing handler shows a
                        // toast and does not reach the outer catch.
                        if (!activity.isDestroyed) {
                            activity.startActivityForResult(chooser, 1002)
                        }
                    } catch (e: ActivityNotFoundException) {
                        activity.showToastWithDefaults(2131887115)
                    }
                } catch (e: Exception) {
                    CrashReporter.getInstance().recordException(e)
                }
                return Unit
            }
        }
    }
}
