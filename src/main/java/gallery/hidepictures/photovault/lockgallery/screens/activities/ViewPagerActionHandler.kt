/*
 * Routes the pager activity's UI results to one of six actions, chosen by a kind fixed at
 * construction. Every branch casts its argument to the type that its kind expects, so a result of
 * another type throws ClassCastException. The permission branch builds the pager, either directly
 * or after an ad through DetailAdCallback. In select mode it also sets up the select bar and
 * restores the selection from the in-memory cache. The private-delete branch hides the item from
 * the visible list through the activity's hiddenPaths set, moves it on a background executor and
 * notifies listeners over EventBus.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import android.widget.LinearLayout
import app.actions.MultiTaskRunnable
import app.analytics.AnalyticsConstants
import app.deferred.MediaDatabase
import app.dispatch.ActionTask
import org.greenrobot.eventbus.EventBus
import events.RecycleBinChangedEvent
import gallery.hidepictures.photovault.lockgallery.biz.MoveToBinAction
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SlideshowDialog
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem
import gallery.hidepictures.photovault.lockgallery.backup.content.FolderMediaHelper
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager

import analytics.EventLogger
import app.intent.ViewUtils
import app.deferred.ShareHelper
import app.actions.ScreenClickListener

import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerTaskFactory
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import logging.AppUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache as MemoryCache

import np.NPFog

public class ViewPagerActionHandler(
    @JvmField val activity: ViewPagerActivity,
    @JvmField val kind: Int,
) : Function1<Any?, Any> {
    /**
     * Actions selected by kind: 0 follows a permission result, 1 handles the edit button click,
     * 2 is the delete confirmation result (a Boolean), 3 is the restore row click, 4 is the
     * slideshow button click, any other value is a confirm dialog result.
     */
    public override fun invoke(result: Any?): Any =
        when (kind) {
            0 -> {
                // A denied permission (false) leaves the activity untouched.
                val granted = result as Boolean
                if (granted) {
                    // When opened from a file click in the public gallery, the detail view is set
                    // up only after the full-screen ad closes, through DetailAdCallback; otherwise
                    // it is set up at once.
                    if (activity.isFromFileClick && !activity.isPrivate) {
                        SplashFullAdHelper.showSplashAd(
                            activity,
                            AdShowType.DETAIL,
                            DetailAdCallback(activity, false)
                        )
                    } else {
                        activity.initViewPager(false)
                        activity.invalidateOptionsMenu()
                    }
                    // Select mode hides the action bar and shows the select bar. Its insets are
                    // applied by StatusBarInsetListener, and its back arrow uses
                    // ScreenClickListener kind 4.
                    if (activity.isSelectMode) {
                        activity.window.clearFlags(Int.MIN_VALUE)
                        activity.window.addFlags(Int.MIN_VALUE)
                        activity.window.decorView.systemUiVisibility = 1280
                        activity.binding.selectBar.root
                            .let {
                                ViewUtils.show(
                                    it
                                )
                            }
                        activity.supportActionBar?.hide()
                        activity
                            .binding
                            .selectBar.root
                            .setOnApplyWindowInsetsListener(
                                StatusBarInsetListener(activity)
                            )
                        activity
                            .binding
                            .selectTopBar.ivBack
                            .setOnClickListener(
                                ScreenClickListener(activity, 4)
                            )
                    } else {
                        // Outside select mode the select bar stays hidden.
                        activity
                            .binding
                            .selectBar.root
                            .let {
                                ViewUtils.hide(
                                    it
                                )
                            }
                    }
                    if (activity.isSelectMode) {
                        // Paths cached under "select_item_detail" are added to the selection. A
                        // missing entry, or one that is not an ArrayList, is skipped by the safe
                        // cast.
                        val cached = MemoryCache.getInstance().cache.get("select_item_detail")
                        @Suppress("UNCHECKED_CAST")
                        val cachedList = (cached as? ArrayList<String>)
                        val selectedPaths = activity.selectedPaths
                        cachedList?.let {
                            selectedPaths.addAll(it)
                        }
                        // The guard skips a position at or past the list size; a negative
                        // position falls back to currentPath.
                        if (activity.currentPosition >= activity.getActiveList().size ||
                            activity.getActiveList().isEmpty()
                        ) {
                            Unit
                        } else {
                            // Example: with currentPosition 2 and a list of 5, the check state
                            // comes from the third item's path; with -1 it comes from currentPath.
                            val path = if (activity.currentPosition < 0) {
                                activity.currentPath
                            } else activity.getActiveList()[activity.currentPosition].path
                            activity.updateStoryAddVisibility()
                            val ivSelect = activity.binding.selectTopBar.ivSelect
                            ivSelect.isSelected = selectedPaths.contains(path)
                            // The select toggle is bound to ActivityClickListener kind 0 with the
                            // icon view itself.
                            ivSelect.setOnClickListener(ActivityClickListener(0, activity, ivSelect))
                            val isCleanEnterStr = if (activity.isFromClean) {
                                "fromClean"
                            } else "fromSelectMode"
                            // Logs the tag followed by "fromClean" or "fromSelectMode".
                            AppUtils.log(activity.tag + " from:" + isCleanEnterStr)
                            activity.binding.topBar.visibility = 8
                            activity.window.statusBarColor =
                                activity.resources.getColor(NPFog.d(2125453497))
                            activity.updateOrganizeCounts()
                            activity.updateSelectButton()
                        }
                    }
                }
                Unit
            }
            1 -> {
                // Case 1, edit click: the argument must be the clicked LinearLayout.
                val layout = result as LinearLayout
                layout.let {
                    AppUtils.log(activity.tag + " ll_edit onClick")
                    // show_detail_editor_new is cleared before the menu is invalidated, so the
                    // rebuilt menu sees the new value.
                    MediaDatabase.getInstance(activity).prefs.edit()
                        .putBoolean("show_detail_editor_new", false).apply()
                    activity.invalidateOptionsMenu()
                    val playerState = activity.viewModel
                    val fragment = activity.currentFragment
                    val isPrivate = activity.isPrivate
                    val isVideo = activity.isVideo()
                    val isPhoto = fragment is PhotoFragment
                    // Only photo fragments that are not videos log an edit event, with separate
                    // names for private and public items. The two video log calls below run on
                    // every click.
                    if (isPhoto && !isVideo && !isPrivate) {
                        EventLogger.logEvent("photo", "action", "photo_edit_click")
                    } else if (isPhoto && !isVideo && isPrivate) {
                        EventLogger.logEvent("private_photo", "action", "pvtphoto_edit_click")
                    }
                    activity.logVideoDetailEvent("video_detail_edit")
                    activity.logPrivateVideoEvent("privideo_detail_edit")
                    // Without a current medium, nothing past the logging happens.
                    if (activity.currentMedium == null) {
                        Unit
                    } else {
                        if (activity.currentFragment != null &&
                            activity.currentFragment is PhotoFragment
                        ) {
                            val photoFragment = activity.currentFragment as PhotoFragment
                            // A rotated photo must be saved before editing, which may take a
                            // while, so a loading indicator is posted after 100 ms;
                            // ViewPagerTaskFactory then continues.
                            if (photoFragment.rotation != 0) {
                                ThreadUtils.mainHandler.postDelayed(activity.systemUiListener, 100L)
                            }
                            photoFragment.prepareForEdit(
                                ViewPagerTaskFactory(
                                    activity,
                                    0
                                )
                            )
                        } else {
                            // Items not shown in a PhotoFragment go to checkStorageAndShowActions
                            // instead.
                            activity.checkStorageAndShowActions()
                        }
                        Unit
                    }
                }
                Unit
            }
            2 -> {
                // Case 2, delete confirmation: the argument must be a Boolean.
                val deleteConfirmed = result as Boolean
                val debugFullPageEntry = ViewPagerActivity.DEFAULT_INDEX
                // The temporary skip flag is reset on every delete result, before either path
                // runs.
                MediaDatabase.getInstance(activity).prefs.edit().putBoolean("temp_skip_delete_confirmation", false).apply()
                // Public items, and private items with a true result, go through deleteCurrentFile
                // with the result as its first argument. Only a private item with a false result
                // reaches the code below.
                if (!activity.isPrivate || deleteConfirmed) {
                    activity.deleteCurrentFile(deleteConfirmed, false)
                    return Unit
                }
                // Without a current medium the branch ends here.
                val medium = activity.currentMedium ?: return Unit
                val removedPath = medium.path
                val pending = activity.hiddenPaths
                // Adding the path before filtering removes it from the list given to
                // handleGotMedia. For example, mediaList [a, b, c] with b deleted gives [a, c].
                pending.add(removedPath)

                val hidden = activity.mediaList.filterTo(ArrayList<ThumbnailItem>()) { it.path !in pending }

                activity.handleGotMedia(
                    hidden,
                    false
                )

                val map = activity.folderNames
                val name = activity.privateFolderName
                // MultiTaskRunnable kind 3 runs on FolderMediaHelper's executor with the
                // folder-name map and the private folder name; the map is then persisted in the
                // background.
                FolderMediaHelper.executor.execute(MultiTaskRunnable(medium, 3, map, name))
                PrivateFolderManager.persistFolderNamesInBackground(map)
                // Recycle-bin listeners receive an event holding just this one path.
                EventBus.getDefault().post(RecycleBinChangedEvent(listOf(removedPath)))
                MoveToBinAction(null, activity, true).invoke()
                activity.logVideoDetailEvent("video_detail_detete_ok")
                activity.logPrivateVideoEvent("privideo_detail_detete_ok")
                // The path leaves hiddenPaths as soon as the calls above return.
                pending.remove(removedPath)
                if (activity.isPrivate) {
                    AnalyticsConstants.logPrivateDelete()
                } else {
                    AnalyticsConstants.logDelete()
                }
                Unit
            }
            3 -> {
                // Case 3: the restore row's layout is only cast; the activity performs the
                // restore.
                val layout = result as LinearLayout
                val debugFullPageEntry = ViewPagerActivity.DEFAULT_INDEX
                activity.onRestoreClick()
                Unit
            }
            4 -> {
                // Case 4: the slideshow stops before SlideshowDialog is created with ActionTask
                // kind 22 as its follow-up.
                val button = result as TypeFaceButton
                val debugFullPageEntry = ViewPagerActivity.DEFAULT_INDEX
                activity.stopSlideshow()
                SlideshowDialog(activity, ActionTask(activity, 22))
                Unit
            }
            else -> {
                // Every other kind: a false result does nothing.
                val confirmed = result as Boolean
                if (confirmed) {
                    // GUESS: as the twin ViewPagerViewCallback's Boolean kind, a true result shows the bottom actions.
                    activity.showBottomActions()
                }
                Unit
            }
        }
}
