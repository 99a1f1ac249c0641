/*
 * Runs one of several callbacks, chosen by the constructor's kind, through a single Function1
 * whose invoke casts both the held target and the argument to the types that kind expects. Most
 * branches drive UI: they bind list rows, react to speed or color picks, open system settings, or
 * log analytics. A few answer a lookup and return a Boolean, and kind 3 returns the download
 * call's result. Every other branch falls through to return Unit. If the kind and target types
 * don't match, the call fails with a ClassCastException at the first cast.
 */
package app.media.tasks

import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import analytics.Analytics
import app.events.ErrorLogger
import com.airbnb.lottie.LottieAnimationView
import com.ga.editor.basecommon.remote.HttpManager
import com.lanbetec.photoeditor.croprotateperspective.widgets.ScrollRulerView
import com.bramerel.edit.neweditor.draw.DrawingHelper
import androidx.core.content.ContextCompat as ResourceCompat
import app.deferred.MediaDatabase
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecycleNewActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.SelectionState
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StorySortActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.music.MusicItemClickListener
import gallery.hidepictures.photovault.lockgallery.biz.story.music.StoryMusicBean
import gallery.hidepictures.photovault.lockgallery.biz.story.music.StorySelectMusicActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ItemEditWantBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemStoryMusicListBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import gallery.hidepictures.photovault.lockgallery.screens.activities.ViewPagerActionHandler
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.BackgroundPlaybackPermissionDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickDirectoryDialog
import gallery.hidepictures.photovault.lockgallery.help.activities.ApplyFileManagerActivity
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import gallery.hidepictures.photovault.lockgallery.zl.views.ShareView
import app.list.ItemAdapter
import app.list.ItemAdapter.AdapterBinding
import logging.Logger2
import app.player.PlayerBundleHelper
import app.stats.AppSession
import app.intent.ToastUtils
import app.upgrade.HomeUpdateChecker
import app.cache.util.ColorResolver
import app.story2.VibrationPattern
import app.story2.VibratorCompat
import app.videospeed.PlaybackController
import java.io.File
import java.util.Locale

/**
 * Shared callback that dispatches to one of several handlers selected by [kind].
 */
class ClickListenerFactory(private val target: Any, private val kind: Int) : Function1<Any?, Any> {
    /**
     * The kind is fixed at construction, so one instance always runs the same branch, and each
     * call only supplies the argument.
     */
    override fun invoke(arg: Any?): Any {
        // Any kind not listed below, including 1, reaches the sharing branch at the end.
        when (kind) {
            0 -> (target as EditFragment).onMediaChanged((arg as java.util.ArrayList<*>))
            2 -> {
                val speed = arg as Float
                val controller = target as PlaybackController
                // The callback and haptic feedback fire only when a previous speed is recorded and
                // the new one differs. For example, with lastSpeed 1.0, picking 1.5 fires both,
                // while picking 1.0 does nothing.
                if (controller.lastSpeed != null && speed != controller.lastSpeed) {
                    controller.onSpeedSelected?.invoke(speed)
                    val vibratorManager = controller.activity.getSystemService("vibrator") as Vibrator
                    // From API 26 the vibration goes through VibratorCompat with a timed pattern.
                    // Older devices use the legacy vibrate(long) call, which takes 10
                    // milliseconds.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        VibratorCompat.vibrate(vibratorManager, VibrationPattern.createTimedVibration(100, 10L))
                    } else {
                        vibratorManager.vibrate(10)
                    }
                }
                // lastSpeed is cleared after every call, even when nothing fired, so a later call
                // does nothing unless lastSpeed is set again first.
                controller.lastSpeed = null
            }
            3 -> return HttpManager.download(
                target as File,
                arg as HttpManager.DownloadCallBack
            )
            4 -> {
                val color = arg as Int
                val drawingHelper = target as DrawingHelper
                with(drawingHelper) {
                    // Interaction with the panel is switched off before the picked color is shown
                    // on the absorb card and the pick icon is reset.
                    setPanelInteractive(false)
                    operatorPanel.viewBinding.cardAbsorb.setCardBackgroundColor(color)
                    operatorPanel.viewBinding.colorPickImage.setImageDrawable(ResourceCompat.getDrawable(activity, 2131231424))
                }
            }
            5 -> {
                val pursuing = arg as Boolean
                val scrollView = target as ScrollRulerView
                with(scrollView) {
                    isScrollPending = pursuing
                    // While a scroll is pending, nothing is scheduled. When it stops,
                    // scrollRunnable runs after 100 ms.
                    if (!pursuing) {
                        postDelayed(scrollRunnable, 100)
                    }
                }
            }
            // A file was deleted for good: its row goes (a bin file's under "recycle_bin" + its old path, as markDeleted keyed it),
            // and its Medium joins the list DeleteFilesTask drops from the caches.
            6 -> ErrorLogger.execute { MediaDatabase.getMediaDao(AppSession.getApp()).run { findByPath((arg as String).let { val bin = MediaDatabase.recycleBinPath(AppSession.getApp()); if (it.startsWith(bin)) "recycle_bin" + it.removePrefix(bin) else it })?.let { (target as MutableList<Any?>).add(it); deleteByPath(it.path) } } }
            7 -> (target as Function1<Any,Any>).invoke(arg as View)
            8 -> {
                val actionId = arg as Int
                val activity = target as PrivateRecycleNewActivity
                // The action id is matched against string resource ids. Any other id is ignored.
                when (actionId) {
                    R.string.more -> {
                        PlayerBundleHelper.logAndSend("pritrash", "action", "pritrash_more_select")
                        // Select mode is entered only if contentFragment is not null.
                        activity.contentFragment?.enterSelectMode()
                    }

                    R.string.restore_all -> {
                        PlayerBundleHelper.logAndSend("pritrash", "action", "pritrash_more_restoreall")
                        // Every bean in recycleBeans is passed to restoreFiles together with the
                        // flag true.
                        activity.restoreFiles(activity.recycleBeans, true)
                    }
                }
            }
            // Returns whether the target list holds the item's media path, compared by equality.
            9 -> return (target as java.util.ArrayList<*>).contains(
                (arg as MediaItem).media.path
            )
            // Only a false argument reports a result. It hands false, together with the current
            // selection and position, to onResult. A true argument does nothing.
            10 -> if (!(arg as Boolean)) with(target as SelectionState) {
                onResult.invoke(false, selectedItems, selectedPosition)
            }
            11 -> {
                val imageView = arg as ImageView
                AppSession.getInstance()
                Analytics.adsEvent(AppSession.getInstance(), "story_manage", "action", "reorder_tips_click")
                AppSession.getInstance()
                (target as StorySortActivity).showDragGuide()
            }

            // Binds one music row, and it runs on every bind, so each visible state is set
            // explicitly in both branches. This way a recycled row never keeps the state of the
            // item it showed before.
            12 -> {
                val holder = arg as AdapterBinding
                val bean = holder.getModel() as StoryMusicBean
                val binding = holder.getBinding() as ItemStoryMusicListBinding
                binding.title.text = bean.storyMusicName

                val selected = bean.isSelected
                val selectedIcon: AppCompatImageView = binding.checkIcon
                val nameText: TextView = binding.title
                val coverImage: AppCompatImageView = binding.cover
                val loadingAnim: LottieAnimationView = binding.animation
                val activity = (target as StorySelectMusicActivity)
                val mainLayout: View = binding.container
                // A selected row swaps its cover for the playing Lottie animation and shows the
                // check icon. An unselected row restores the cover and cancels the animation.
                if (selected) {
                    mainLayout.setBackgroundResource(2131232370)
                    hide(coverImage)
                    show(loadingAnim)
                    loadingAnim.playAnimation()
                    nameText.setTextColor(ColorResolver.getColor(R.color.bgColor))
                    show(selectedIcon)
                } else {
                    mainLayout.setBackgroundResource(2131232371)
                    show(coverImage)
                    hide(loadingAnim)
                    loadingAnim.cancelAnimation()
                    hide(selectedIcon)
                    nameText.setTextColor(
                        ToastUtils.getAttrColor(
                            R.attr.textColorNight,
                            activity
                        )
                    )
                }

                val isDownloading = bean.downloading
                val downloadIcon: AppCompatImageView = binding.pauseIcon
                if (isDownloading) {
                    if (MediaDatabase.getInstance(holder.getContext()).isNightMode) {
                        downloadIcon.setBackgroundResource(2131231947)
                    } else {
                        downloadIcon.setBackgroundResource(2131231946)
                    }
                    show(downloadIcon)
                    // The rotation animator is stored in the icon's view tag. A rebind while a
                    // download is still running finds it running and leaves it alone, rather than
                    // starting a second animator.
                    val downloadAnimator = downloadIcon.getTag(R.id.tag_id_storyMusic) as? ObjectAnimator?
                    if (!(downloadAnimator != null && downloadAnimator.isRunning)) {
                        // Rotates from the current angle to that angle plus 360, one turn per 1000
                        // ms, repeating forever at a linear speed.
                        val downloadIconRotateAnimator = ObjectAnimator.ofFloat(
                            downloadIcon, "rotation",
                            downloadIcon.rotation, 360f + downloadIcon.rotation
                        ).apply {
                            duration = 1000
                            repeatCount = ObjectAnimator.INFINITE
                            interpolator = LinearInterpolator()
                        }
                        downloadIcon.setTag(R.id.tag_id_storyMusic, downloadIconRotateAnimator)
                        downloadIconRotateAnimator.start()
                    }
                } else {
                    hide(downloadIcon)
                    val downloadAnimator = downloadIcon.getTag(R.id.tag_id_storyMusic) as? ObjectAnimator?
                    (downloadAnimator)?.cancel()
                    downloadIcon.setTag(R.id.tag_id_storyMusic, null)

                    searchPlay@ run {
                        val local = bean.local
                        val playIcon: AppCompatImageView = binding.playIcon
                        // The play icon appears only for music that is not local.
                        if (!local) {
                            show(playIcon)
                        } else {
                            hide(playIcon)
                        }
                    }
                }

                // The click listener is replaced on every bind, so it always refers to the current
                // holder.
                holder.getBinding().root.setOnClickListener(MusicItemClickListener(activity, holder))
            }
            // The argument is lowercased with the default locale before the set lookup, so the
            // set's entries must already be lowercase to match.
            13 -> return (target as Set<*>).contains((arg as String).lowercase(Locale.getDefault()))
            14 -> {
                val indicate = arg as Boolean
                (target as ViewPagerActionHandler).invoke(indicate)
            }
            15 -> {
                val view = arg as AppCompatTextView
                with(target as BackgroundPlaybackPermissionDialog) {
                    // When the permission is missing, the overlay permission settings page for
                    // this package is opened. Otherwise the dialog just closes.
                    if (!isGranted) {
                        val packageName = "package:" + context.packageName
                        val intent =
                            Intent(
                                "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                Uri.parse(packageName)
                            )
                        Logger2.log("204版本, 悬浮窗权限 => 打开悬浮窗权限设置页面: package = $packageName，开始拉起系统的设置页面")
                        activity.startActivityForResult(intent, 1)
                        android.os.Handler(Looper.getMainLooper()).postDelayed({
                            onSettingsOpened.invoke()
                        }, 200)
                        // The isPolling flag keeps polling to one chain: message 1 is cleared and
                        // then sent again after 1000 ms only when polling is not already active.
                        if (!isPolling) {
                            isPolling = true
                            handler.removeMessages(1)
                            handler.sendEmptyMessageDelayed(1, 1000)
                        }
                        onSettingsOpened.invoke()
                    } else {
                        dismiss()
                    }
                }
            }
            // True when the folder's path equals the dialog's current path.
            16 -> return (arg as FolderItem).path == (target as PickDirectoryDialog).currentPath
            17 -> with(target as ApplyFileManagerActivity) {
                // If no activity can handle the all-files access settings, an error toast is shown
                // instead of crashing.
                try {
                    openAllFilesAccessSettings(this)
                } catch (e: ActivityNotFoundException) {
                    ToastUtils.showError(
                        this,
                        e,
                        14
                    )
                }
            }
            // Membership is checked by the snapshot's folderId, not by the snapshot object itself.
            18 -> return (target as HashSet<*>).contains((arg as LockSnapshot).folderId)
            19 -> {
                val holder = arg as AdapterBinding
                val path: String = holder.getModel() as String
                val dataBinding = holder.getBinding() as ItemEditWantBinding
                // The row shows as selected when the adapter's selectedPositions contains this
                // row's model position.
                dataBinding.contentLayout.setSelected(
                    (target as ItemAdapter)
                        .selectedPositions
                        .contains(holder.getModelPosition())
                )
                dataBinding.titleView.setText(path)
            }
            // The update entry is made visible only when the argument is false.
            20 -> if (!(arg as Boolean)) {
                (target as HomeUpdateChecker).setUpdateVisible(
                    true
                )
            }
            else -> {
                val textView = arg as TypeFaceTextView
                (target as ShareView).share("com.facebook.katana")
            }
        }
        // Every branch that does not return above ends here, so the caller receives Unit.
        return Unit
    }
}
