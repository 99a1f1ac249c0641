package app.callbacks4

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import android.view.View
import com.zaldadex.upgradelib.helper.UpgradeHelper
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryModel
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ListDirViewHolder
import gallery.hidepictures.photovault.lockgallery.screens.activities.ShareOrDeleteAction
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity
import gallery.hidepictures.photovault.lockgallery.activities.InstructionsActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import logging.Logger
import mediaplayer.MediaPlayerInterface
import phone.cleaner.framework.widget.ExpandableLayout
import systembars.SystemBarInsets
import app.callbacks.TaskRunner
import videoplayer.VideoPlayer
import player.XPlayer
import app.email.ListOptionsDialog
import of.Callback

/**
 * One class serves many callback interfaces; kind chooses the branch, and target is cast to the
 * type that branch expects.
 * Left out, as the constructions pass kinds 12 and 14: invoke with its listener-callback constructor
 * (player/media3/exoplayer2 listener events over x_2.b_2 and S_2), b (myTarget c_2) and a (myTarget
 * t_2), with their ListenerList/MediaListenerSet.Event and myTarget z_2.a_2/a_2.b_2/W_2.b_2 sides;
 * also bindRenderer (a render kit's binder over RendererRegistry, RenderViewHolder and ItemRenderer),
 * bindItem (a folder row relay over itemcallback.ItemCallback) and onDownloadComplete (an in-app
 * update's install step over appupdate.TaskResult), all declared nowhere.
 */
class CallbackDispatcher : MediaPlayerInterface.OnPreparedListener, OnApplyWindowInsetsListener,
    ExpandableLayout.OnExpansionListener, ListOptionsDialog.ItemActionListener {

    val kind: Int
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onPrepared(mp: MediaPlayerInterface) {
        (target as XPlayer).apply {
            // Stops here if the player was released before preparation finished.
            if (isReleased) return
            // The prepared path is no longer pending.
            currentPath?.let { failedPaths.remove(it) }
            videoView.setVolume(if (isMuted) 0f else 1f)
            updateViews()
            if (limitHighResolution) {
                (mp as VideoPlayer).apply {
                    // Once a video reaches 2000 pixels in either dimension, the large-video check
                    // is switched off.
                    if (videoWidth >= 2000 || videoHeight >= 2000) {
                        limitHighResolution = false
                    }
                }
            }
            playlistView?.setLocation(currentPath!!)
            Logger.log(
                "XPlayer onPrepared - \u89c6\u9891\u51c6\u5907\u5c31\u7eea\uff0c\u5f53\u524dchangedVideoPlaySpeed=${playbackSpeed}x"
            )
            // A custom speed applies again after each prepare; the listener's flag is true when
            // the speed differs from 1.0 by more than 0.01.
            if (playbackSpeed != 1.0f) {
                getSpeedManager().apply {
                    speed = playbackSpeed
                    videoView.setSpeed(playbackSpeed)
                    onSpeedChanged?.let { it(playbackSpeed, Math.abs(playbackSpeed - 1.0f) > 0.01f) }
                }
                Logger.log("XPlayer onPrepared - \u5e94\u7528\u64ad\u653e\u901f\u5ea6 ${playbackSpeed}x")
            }
            // Only the first prepare without autoplay marks itself paused and posts task 5 after
            // 88 ms.
            if (isRestoringFromSavedState && isPlayingWhenOnPause == false) {
                isRestoring = true
                videoView.postDelayed(TaskRunner(this, 5), 88L)
            }
            // Cleared so that later prepares skip the first-prepare pause.
            isRestoringFromSavedState = false
        }
    }

    // The options dialog's action button (ListOptionsDialog.actionListener).
    override fun onAction() {
        (target as ViewPagerActivity).apply {
            // Nothing happens until both the media list and the pager position exist.
            val items = mediaList ?: return@apply
            val state = currentPosition.takeIf { it >= 0 } ?: return@apply
            val path = items[state].path
            val fragment = getCurrentFragment() as? PhotoFragment
            if (fragment != null) {
                // An active photo fragment runs the share-or-delete action once it is ready;
                // otherwise the media opens directly.
                // "Ready" is the fragment's pending turn written to the file (prepareForEdit).
                fragment.prepareForEdit(object : Callback {
                    override fun invoke(): Any? = ShareOrDeleteAction(this@apply, path, 1).invoke()
                })
            } else {
                openMedium(path)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val activity = target
        // Kinds 13 and 14 set only the top and bottom padding; any other kind expects a
        // PrivateFolderActivity.
        when (kind) {
            13 -> {
                view.setPadding(view.paddingLeft, insets.systemWindowInsetTop, view.paddingRight, SystemBarInsets.getBottom(insets, activity as ZLSettingActivity))
            }
            14 -> {
                view.setPadding(view.paddingLeft, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, view.paddingRight, SystemBarInsets.getBottom(insets, activity as InstructionsActivity))
            }
            else -> {
                val activity = activity as PrivateFolderActivity
                val fragment = activity.supportFragmentManager.findFragmentById(R.id.item_container_1)
                // keep the padding while a dialog or popup is open
                val p_data = !(fragment is PrivateListFragment && fragment.moreDialog?.isShowing == true || fragment is PrivateListFileFragment && fragment.menuPopup?.popupWindow?.isShowing == true)
                if (p_data) {
                    view.setPadding(0, insets.systemWindowInsetTop, 0, SystemBarInsets.getBottom(insets, activity))
                }
            }
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
