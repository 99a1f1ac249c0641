/*
 * Routes a click to one of many unrelated actions, chosen by the kind index fixed at construction,
 * and casts owner to the type that kind expects. One instance serves one kind, so each caller must
 * pair owner and kind correctly; a mismatched owner fails with ClassCastException only when the
 * click arrives. Most kinds dismiss a dialog, invoke a callback the owner exposes, or both. Kind 3
 * saves a floating video's playback state, hands it to PlayerLoadingActivity and stops the hosting
 * service. Kind 19 builds a feedback bottom sheet, and every kind not matched falls into the last
 * branch.
 */
package app.actions

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.FeedbackView
import analytics.GaSender
import appcontext.AppContextHolder
import app.dialogs.ColorListDialog
import app.cache.util.ColorResolver
import com.zaldadex.upgradelib.UpgradeManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bramerel.edit.neweditor.crop.PerspectiveFragment
import logging.DebugLog
import app.feedback.PhotoAdapter
import app.feedback.ActionDialogHolder
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.organize.OrganizeRecycleBinActivity
import gallery.hidepictures.photovault.lockgallery.biz.select.CollageDetailHelper
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.HeaderEntranceViewHolder
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerLoadingActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeLanguageDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithRememberDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithRememberDialog2
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.FingerprintInitDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.NotificationAccessNeededDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SetWallpaperTypeDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment as GalleryFragment
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.PlayState
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache as MemoryCache
import gallery.hidepictures.photovault.lockgallery.zl.views.DragSortGuideView
import gallery.hidepictures.photovault.lockgallery.zl.views.playlist.PlayModeEnum
import tracking.ActivityTracker
import app.admin.ActionClickListener
import logging.AdLog
import logging.Logger2
import app.evronex.FloatingVideoController
import tracking.EventTracker
import app.upgrade.UpgradeDialog
import upgrade.UpgradeUiHandler
import app.intent.ViewUtils
import java.util.Locale
import np.NPFog
import com.ga.editor.basecommon.language.LanguageUtils

/**
 *=============================================================================
 * @ClassName: ClickHandler
 * @Description:定义用于处理点击事件的 ClickHandler 类
 *
 * ClickHandler 类根据传入的索引 kind，决定如何处理视图点击事件。
 * 包括广告相关的点击、悬浮窗视频返回播放时的参数保存、语言切换以及各类弹窗按钮等。
 * Left out, as the callers pass 6, 11, 12, 13, 19, 20 and 21: kind 2 (an ad carousel card click over
 * CarouselCardClick, NativeCard and StatSender, declared nowhere); it now takes the last branch.
 * Kinds 5, 15 and 21 are left out too (README): nothing in the build passes them.
 *=============================================================================
 */
class ClickHandler(val owner: Any, val kind: Int) :
    View.OnClickListener {

    /**
     * Only kind 7 reads v; every other branch works from owner alone.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Kind 0 does nothing when r is null; otherwise r is cast and called with 1.
                val adView = owner as com.my.target.n_2
                val listener = adView.r
                listener?.let {
                    (it as com.my.target.A_2.b_2).a(1)
                }

            }
            1 -> {
                // Kind 1 likewise does nothing when E is null.
                val presenter = owner as com.my.target.Z_2
                presenter.E?.c()
            }
            3 ->{
                // Kind 3 records where playback stands, writes it into the shared videoParams,
                // reopens playback in PlayerLoadingActivity and stops the service that holds the
                // floating player.
                val videoHolder = owner as FloatingVideoController
                val binding = videoHolder.binding
                // 获取当前播放进度（毫秒）
                val currentTimeMs = binding.videoView.currentPosition
                Logger2.log("当前播放位置: $currentTimeMs ms")
                val videoFilePath = videoHolder.currentUrl
                val videosData = videoHolder.currentItem
                val activity = videoHolder.service

                // --- 保存状态逻辑 ---
                if (videosData == null) {
                    // With no current item there is nothing to restore, so the service just stops;
                    // the play event at the end of this branch is still sent.
                    activity.stopSelf()
                } else {
                    // A null or empty playList yields a null path here, which matches only when
                    // currentUrl is also null.
                    val currentVideoFileDataPath =
                        videoHolder.playList?.takeIf { it.isNotEmpty() }?.first()?.path
                    val isVideoEnded = currentVideoFileDataPath == videoFilePath

                    // 更新共享的 VideoPlayParam（进度）
                    val currentParam = videoHolder.videoParams
                    // The position resets to 0 only when all three conditions hold: playback is
                    // ENDED, the current URL equals the first playlist entry's path, and the mode
                    // is ORDER. Example: ending at 63000 ms on that first entry in order mode
                    // stores 0, while the same stop in another mode or on another entry stores
                    // 63000.
                    val isPlayEnd = videoHolder.viewModel.playState.value == PlayState.ENDED
                    if (isPlayEnd && isVideoEnded && videoHolder.playMode == PlayModeEnum.ORDER.index) {
                        currentParam?.seekPosition = 0
                    }else{
                        currentParam?.seekPosition = currentTimeMs
                    }
                    // Every write uses a safe call, so a null videoParams skips them all and the
                    // rest of the flow still runs.
                    currentParam?.currentVideoPosition = videoHolder.currentIndex
                    currentParam?.playbackSpeed = videoHolder.zoom
                    currentParam?.videoName = videosData.name
                    // 更新 shared param 的当前播放视频文件路径
                    val param = videoHolder.videoParams
                    param?.videoPath = videoFilePath
                    Logger2.log("保存播放参数 - 进度: $currentTimeMs ms, 速度: ${videoHolder.zoom} x")

                    val rootView = binding.root
                    // Private playback caches both lists under fixed keys only when params and
                    // both lists are non-null, then branches on which activity is on top.
                    if (videoHolder.isPrivateDetail) {
                        if (videoHolder.videoParams != null && videoHolder.mediaList != null && videoHolder.playList != null) {
                            MemoryCache.getInstance().put(videoHolder.mediaList, "playDataList")
                            MemoryCache.getInstance().put(videoHolder.playList, "playList")
                        }

                        // Each of the four branches below ends with stopSelf; the !! on
                        // videoParams makes a non-null value a precondition in every branch that
                        // starts the player.
                        val topActivity = ActivityTracker.getTopActivity()
                        if (topActivity == null) {
                            // With no tracked activity on top, the pin flag is cleared and the
                            // player is started directly.
                            App.requirePinCode = false
                            PlayerLoadingActivity.Launcher.start(rootView.context, videoHolder.videoParams!!)
                            activity.stopSelf()
                        } else if (topActivity is PinCodeActivity) {
                            // 当前在 PinCodeActivity，回到首页
                            val homeIntent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                            homeIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            activity.startActivity(homeIntent)
                            // 播放参数交给 PinCodeActivity
                            PinCodeActivity.pinCodeListener = videoHolder.videoParams
                            activity.stopSelf()
                        } else if (App.requirePinCode) {
                            // A PrivateFolderActivity on top is marked wasStopped before the
                            // player starts, in this branch and in the next one.
                            if (topActivity is PrivateFolderActivity) {
                                topActivity.wasStopped = true
                            }
                            PlayerLoadingActivity.Launcher.start(rootView.context, videoHolder.videoParams!!)
                            App.requirePinCode = false
                            activity.stopSelf()
                        } else {
                            if (topActivity is PrivateFolderActivity) {
                                topActivity.wasStopped = true
                            }
                            val privateActivity = ActivityTracker.find(PrivateFolderActivity::class.java)
                            if (privateActivity != null) {
                                // 仍在PrivateFolderActivity，启动一个新的PlayerLoadingActivity
                                val context = rootView.context
                                val playParam = videoHolder.videoParams!!
                                // Params travel through the static
                                // PlayerLoadingActivity.videoParams instead of the Launcher, so
                                // that field is set before startActivity.
                                val intent = Intent(context, PlayerLoadingActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                PlayerLoadingActivity.videoParams = playParam
                                context.startActivity(intent)
                            } else {
                                PlayerLoadingActivity.Launcher.start(rootView.context, videoHolder.videoParams!!)
                            }
                            activity.stopSelf()
                        }
                    } else {
                        // Non-private playback caches only playList and starts the player only
                        // when params and playList exist; the service stops either way.
                        if (videoHolder.videoParams != null && videoHolder.playList != null){
                            MemoryCache.getInstance().put(videoHolder.playList, "playList")
                            val context = rootView.context
                            val playParam = videoHolder.videoParams!!
                            val intent = Intent(context, PlayerLoadingActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            PlayerLoadingActivity.videoParams = playParam
                            context.startActivity(intent)
                        }
                        activity.stopSelf()
                    }
                }
                // Sent on every kind-3 click, after stopSelf has been requested, including the
                // case with no current item.
                videoHolder.sendPlayEvent("video_play_backgroud_back", "privideo_play_backgroud_back")

            }
            4 -> {
                val view = owner as PerspectiveFragment
                // Kind 4 acts only while the crop view is inactive, so another click after
                // activation changes nothing.
                if (!view.viewBinding().cropView.isActive()) {
                    // The first tab is deselected and the second selected, with text colour,
                    // selected state and icon swapped on each before the crop view is activated.
                    view.viewBinding().firstTab.setTextColor(ColorResolver.getColor(2131100912))
                    view.viewBinding().firstTab.isSelected = false
                    view.viewBinding().firstTab.setCompoundDrawables(
                        null,
                        PerspectiveFragment.createHorizontalIcon(false),
                        null, null
                    )
                    view.viewBinding().secondTab.setTextColor(ColorResolver.getColor(2131099831))
                    view.viewBinding().secondTab.isSelected = true
                    view.viewBinding().secondTab.setCompoundDrawables(
                        null,
                        PerspectiveFragment.createVerticalIcon(true),
                        null, null
                    )

                    // Without an editor, activation is skipped: the tabs are switched but the crop
                    // view stays inactive.
                    val currentController = view.editor
                    if (currentController != null) {
                        view.viewBinding().cropView.activate(
                            currentController.getSource()
                        )
                    }
                }
            }
            // Kinds 6, 11 and 14 only dismiss their dialog.
            6 -> (owner as BaseDialog2?)!!.dismiss()
            7 -> {
                val vh = owner as HeaderEntranceViewHolder
                // Kind 7 passes the holder and the clicked view to the holder class's static entry
                // handler.
                HeaderEntranceViewHolder.onEntranceClick(vh, v)
            }
            // Kind 8 reads the binding, private flag and current path from the same activity at
            // click time, so they reflect its state at that moment.
            8 -> {
                // addSelect is the only member taking (ViewPagerActivity, binding, Boolean, path), as evronex DispatchClickListener 10.
                CollageDetailHelper.addSelect(
                    owner as ViewPagerActivity,
                    (owner as ViewPagerActivity).getBinding(),
                    (owner as ViewPagerActivity).isPrivate,
                    (owner as ViewPagerActivity).currentPath
                )
            }
            9 -> {
                // Kind 9 dismisses first, then reports the chosen language and notifies the
                // listener.
                val dialog = owner as ChangeLanguageDialog
                dialog.dismiss()
                val index = dialog.selectedMode
                // The analytics event is sent only for an index inside lang_list; for example, if
                // selectedMode is 2 and lang_list[2] is "EN", the event is
                // settings_language_ok_en, lowercased with the default locale.
                if (index in LanguageUtils.lang_list.indices) {
                    val lang = LanguageUtils.lang_list[index]
                    val lowerCaseLang = lang.lowercase(Locale.getDefault())
                    val eventName = "settings_language_ok_$lowerCaseLang"
                    AppContextHolder.get()
                    GaSender.send(
                        AppContextHolder.get(),
                        "settings",
                        "action",
                        eventName
                    )
                    DebugLog.log("SendGA: settings -> $eventName")
                }
                    // This check is independent of the range check above: any selection that
                    // differs from initialMode reaches the listener, even an index outside
                    // lang_list.
                    if (dialog.selectedMode != dialog.initialMode) {
                        val newIndex = dialog.selectedMode
                        dialog.onChangeListener.invoke(newIndex)
                    }

            }
            10 -> {
                val dialog = owner as DeleteWithRememberDialog2
                // 统计：delete2_ok_n
                if (dialog.showTips) {
                    // The event name appends actionValue through %s, so actionValue 3 gives
                    // delete2_ok_n3; it is sent only when showTips is set.
                    val g = String.format("delete2_ok_n%s", dialog.actionValue)
                    AppContextHolder.get()
                    EventTracker.sendAndLog("delete", "action", g, "SendGA: delete -> ", g)
                }

                // onConfirm receives false and runs before dismiss, while kinds 12 and 13 dismiss
                // first; a null onConfirm is skipped.
                val function = dialog.onConfirm

                function?.invoke(false)

                dialog.dismiss()
            }
            11 -> {
                (owner as FingerprintInitDialog).dismiss()
            }
            12 -> {
                val dialog = owner as DeleteWithRememberDialog
                dialog.dismiss()
                // Here onConfirm may be null and is then skipped; in kind 13 it is called
                // unconditionally.
                dialog.onConfirm?.invoke()
            }
            13 -> {
                val dialog = owner as NotificationAccessNeededDialog
                dialog.dismiss()
                dialog.onConfirm.invoke()
            }
            14 -> {
                val dialog = owner as SetWallpaperTypeDialog
                dialog.dismiss()
            }
            16 -> {
                val d = owner as PrivateFolderMoreBottomDialog
                // 执行回调
                d.onAction.invoke(PrivateFolderMoreBottomDialog.ActionType.CHANGE_PASSWORD_TYPE)
                d.dismiss()
            }
            17 -> (owner as ColorListDialog?)!!.updateSelection(3)
            18 ->
                // 反馈界面
                (owner as FeedbackActivity?)!!.finish()
            19 -> {
                val handler = owner as PhotoAdapter
                // Kind 19 needs an Activity context; with any other context the click does
                // nothing.
                val context = handler.feedbackView.context
                val activityParent = if (context is Activity) context else null

                activityParent?.let { activity ->

                if (handler.feedbackView.feedbackConfig.galleryOnly) {
                    // With galleryOnly set, the gallery opens directly and no sheet is built.
                    FeedbackView.openGallery(activity)
                } else {
                    // This holder carries the feedback view and the activity to two of the sheet's
                    // button listeners.
                    val scope = ActionDialogHolder()
                    scope.feedbackView = handler.feedbackView
                    scope.activity = activity

                    try {
                        val dialog = BottomSheetDialog(activity, 2131952301)
                        val view =
                            LayoutInflater.from(activity).inflate(2131558657, null)

                        dialog.setContentView(view)

                        // The transparent background goes on the parent that setContentView
                        // attached the view to, so this step must come after setContentView.
                        view.parent.let { parent ->
                            (parent as View).setBackgroundResource(android.R.color.transparent)
                        }

                        // Each of the three buttons gets its own listener: the first two share the
                        // holder and the dialog, and the third receives only the dialog.
                        view.findViewById<View>(NPFog.d(2124665289))!!
                            .setOnClickListener(app.dispatch6.ClickDispatcher(7, scope, dialog))
                        view.findViewById<View>(NPFog.d(2124665314))!!
                            .setOnClickListener(ActionClickListener(9, scope, dialog))
                        view.findViewById<View>(NPFog.d(2124665288))!!
                            .setOnClickListener(ClickDispatcher(dialog, 22))

                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                }
            }
            20 -> {
                // 锁定按钮的点击逻辑
                val layout = owner as NormalBottomActionsLayout
                layout.onActionClick.invoke(NormalBottomActionsLayout.BottomActionType.LOCK)
            }
            else -> {
                // Every kind not listed above lands here, so owner must then be a
                // DragSortGuideView or the cast throws; the guide is hidden before its block runs.
                val view = owner as DragSortGuideView
                ViewUtils.hide(view)
                view.block.invoke()
            }
        }
    }

}
