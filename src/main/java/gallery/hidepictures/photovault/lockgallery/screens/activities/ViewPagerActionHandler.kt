package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import android.widget.LinearLayout

import analytics.EventLogger
import app.intent.ViewUtils
import app.deferred.ShareHelper
import app.actions.ScreenClickListener

import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ui.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.MemoryCache

import np.NPFog

public class ViewPagerActionHandler(
    @JvmField val activity: ViewPagerActivity,
    @JvmField val kind: Int,
) : Function1<Any?, Any> {
    /**
     * Actions selected by kind: 0 follows a permission result, 1 handles the edit button click,
     * any other value is a confirm dialog result.
     */
    public override fun invoke(result: Any?): Any =
        when (kind) {
            0 -> {
                val granted = result as Boolean
                if (granted) {
                    // When returning from an unlock in the public gallery, the detail view is set
                    // up only after the full-screen ad closes, through DetailAdCallback; otherwise
                    // it is set up at once.
                    if (activity.wasUnlocked && !activity.isPrivate) {
                        SplashFullAdHelper.showAd(
                            activity,
                            AdShowType.DETAIL,
                            DetailAdCallback(activity, false)
                        )
                    } else {
                        activity.initDetail(false)
                        activity.refreshMenu()
                    }
                    if (activity.isSelectMode) {
                        // Int.MIN_VALUE is the flag bit 0x80000000; it is cleared and then set
                        // again on the window.
                        activity.window.clearFlags(Int.MIN_VALUE)
                        activity.window.addFlags(Int.MIN_VALUE)
                        // 1280 is LAYOUT_STABLE (256) plus LAYOUT_FULLSCREEN (1024), so content is
                        // drawn under the status bar.
                        activity.window.decorView.systemUiVisibility = 1280
                        activity.requireBinding().selectTopBar.root
                            .let {
                                ViewUtils.beVisible(
                                    it
                                )
                            }
                        activity.supportActionBar?.hide()
                        activity
                            .requireBinding()
                            .selectTopBar.root
                            .setOnApplyWindowInsetsListener(
                                StatusBarInsetListener(activity)
                            )
                        activity
                            .requireBinding()
                            .selectTopBar.ivBack
                            .setOnClickListener(
                                ScreenClickListener(activity, 4)
                            )
                    } else {
                        activity
                            .requireBinding()
                            .selectTopBar.root
                            .let {
                                ViewUtils.beGone(
                                    it
                                )
                            }
                    }
                    if (activity.isSelectMode) {
                        // The selection handed over through MemoryCache is merged into
                        // selectedPaths before the current item's check state is read.
                        val cached = MemoryCache.getInstance().cache.get("select_item_detail")
                        @Suppress("UNCHECKED_CAST")
                        val cachedList = (cached as? ArrayList<String>)
                        val selectedPaths = activity.selectedPaths
                        cachedList?.let {
                            selectedPaths.addAll(it)
                        }
                        // The guard lets currentPosition equal the list size, and indexing then
                        // throws; a negative position falls back to currentPath.
                        if (activity.currentPosition > activity.mediaItems().size ||
                            activity.mediaItems().isEmpty()
                        ) {
                            Unit
                        } else {
                            val path = if (activity.currentPosition < 0) {
                                activity.currentPath
                            } else activity.mediaItems()[activity.currentPosition].path
                            activity.initSelectMode()
                            val ivSelect = activity.requireBinding().selectTopBar.ivSelect
                            ivSelect.isSelected = selectedPaths.contains(path)
                            ivSelect.setOnClickListener(ActivityClickListener(0, activity, ivSelect))
                            val isCleanEnterStr = if (activity.isCleanEnter) {
                                "fromClean"
                            } else "fromSelectMode"
                            AppUtils.log(activity.logTag + " from:" + isCleanEnterStr)
                            // 8 is View.GONE.
                            activity.requireBinding().topBar.visibility = 8
                            activity.window.statusBarColor =
                                activity.resources.getColor(NPFog.d(2125453497))
                            activity.updateSelectState()
                            activity.refreshSelectBar()
                        }
                    }
                }
                Unit
            }
            1 -> {
                val layout = result as LinearLayout
                layout.let {
                    AppUtils.log(activity.logTag + " ll_edit onClick")
                    // The first edit click clears the "new" badge preference, so the menu is
                    // refreshed to drop it.
                    ShareHelper.from(activity).prefs().edit()
                        .putBoolean("show_detail_editor_new", false).apply()
                    activity.refreshMenu()
                    val playerState = activity.pagerViewModel()
                    val fragment = activity.currentFragment()
                    val isPrivate = activity.isPrivate
                    val isVideo = activity.isVideo()
                    val isPhoto = fragment is PhotoFragment
                    if (isPhoto && !isVideo && !isPrivate) {
                        EventLogger.logEvent("photo", "action", "photo_edit_click")
                    } else if (isPhoto && !isVideo && isPrivate) {
                        EventLogger.logEvent("private_photo", "action", "pvtphoto_edit_click")
                    }
                    activity.logVideoEvent("video_detail_edit")
                    activity.logPrivateVideoEvent("privideo_detail_edit")
                    if (activity.currentMedium() == null) {
                        Unit
                    } else {
                        if (activity.currentFragment() != null &&
                            activity.currentFragment() is PhotoFragment
                        ) {
                            val photoFragment = activity.currentFragment() as PhotoFragment
                            // A rotated photo must be saved before editing, which may take a
                            // while, so a loading indicator is posted after 100 ms;
                            // ViewPagerActivityTask then continues.
                            if (photoFragment.rotationDegrees != 0) {
                                ThreadUtils.mainHandler.postDelayed(activity.loadingRunnable, 100L)
                            }
                            photoFragment.saveChanges(
                                ViewPagerActivityTask(
                                    activity,
                                    2
                                )
                            )
                        } else {
                            activity.openEditor()
                        }
                        Unit
                    }
                }
                Unit
            }
            else -> {
                val confirmed = result as Boolean
                if (confirmed) {
                    activity.onConfirmed()
                }
                Unit
            }
        }
}
