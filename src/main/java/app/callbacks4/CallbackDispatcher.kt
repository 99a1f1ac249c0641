package app.callbacks4

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import android.view.View
import appupdate.TaskResult
import com.zaldadex.upgradelib.helper.UpgradeHelper
import com.zaldadex.upgradelib.helper.UpgradeTask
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
import itemcallback.ItemCallback
import logging.Logger
import mediaplayer.MediaPlayerInterface
import phone.cleaner.framework.widget.ExpandableLayout
import popupmenu.PopupMenu
import renderer.ItemRenderer
import renderkit.ListRenderViewHolder
import app.actions.RenderItem
import renderkit.RenderViewHolder
import renderkit.RendererRegistry
import systembars.SystemBarInsets
import tasks.TaskRunnable
import videoplayer.VideoPlayer
import player.XPlayer

/**
 * One class serves many callback interfaces; kind chooses the branch, and target is cast to the
 * type that branch expects.
 * Left out, as the constructions pass kinds 12 and 14: invoke with its listener-callback constructor
 * (player/media3/exoplayer2 listener events over x_2.b_2 and S_2), b (myTarget c_2) and a (myTarget
 * t_2), with their ListenerList/MediaListenerSet.Event and myTarget z_2.a_2/a_2.b_2/W_2.b_2 sides.
 */
class CallbackDispatcher : RendererRegistry.Binder, MediaPlayerInterface.OnPreparedListener,
    UpgradeHelper.InstallListener, ItemCallback, PopupMenu.OnActionListener, OnApplyWindowInsetsListener,
    ExpandableLayout.OnExpansionListener {

    val kind: Int
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun bindRenderer(viewHolder: RenderViewHolder, item: RenderItem) {
        (target as ItemRenderer).render(viewHolder as ListRenderViewHolder, item)
    }
    override fun onPrepared(mp: MediaPlayerInterface) {
        (target as XPlayer).apply {
            // Stops here if the player was released before preparation finished.
            if (isReleased) return
            // The prepared path is no longer pending.
            currentPath?.let { failedPaths.remove(it) }
            videoView.setVolume(if (isMuted) 0f else 1f)
            refreshState()
            if (checkLargeVideo) {
                (mp as VideoPlayer).apply {
                    // Once a video reaches 2000 pixels in either dimension, the large-video check
                    // is switched off.
                    if (videoWidth >= 2000 || videoHeight >= 2000) {
                        checkLargeVideo = false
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
                pausedAfterPrepare = true
                videoView.postDelayed(TaskRunnable(this, 5), 88L)
            }
            // Cleared so that later prepares skip the first-prepare pause.
            isRestoringFromSavedState = false
        }
    }

    override fun bindItem(item: Any) {
        ListDirViewHolder.onSelectionStart(target as ListDirViewHolder, item as DirectoryModel)
    }

    override fun onAction() {
        (target as ViewPagerActivity).apply {
            // Nothing happens until both the media list and the pager state exist.
            val items = mediaList ?: return@apply
            val state = pagerState ?: return@apply
            val path = items[state.currentIndex].path
            val fragment = getCurrentFragment() as? PhotoFragment
            if (fragment != null) {
                // An active photo fragment runs the share-or-delete action once it is ready;
                // otherwise the media opens directly.
                fragment.runWhenReady(ShareOrDeleteAction(this, path, 1))
            } else {
                openMedium(path)
            }
        }
    }

    override fun onDownloadComplete(s: TaskResult?) {
        val upgradeHelper = target as UpgradeHelper
        // Only status 11 continues; a null result or any other status returns.
        if (s?.status != 11) return
        upgradeHelper.updateClient?.apply {
            // A failing upgrade task is logged so that handleDownloaded still runs.
            try {
                execute(UpgradeTask(upgradeHelper))
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        upgradeHelper.handleDownloaded()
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
                val p_data = !(fragment is PrivateListFragment && fragment.moreDialog?.isShowing == true || fragment is PrivateListFileFragment && fragment.morePopup?.popupWindow?.isShowing == true)
                if (p_data) {
                    view.setPadding(0, insets.systemWindowInsetTop, 0, SystemBarInsets.getBottom(insets, activity))
                }
            }
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
