/*
 * Handles three callbacks chosen by kind. Kind 0 moves a media row to a new path on a database
 * connection. Kind 2 reacts to guide events on the main screen, either starting the story guide or
 * passing the event on. The remaining kind opens the photo popup after a confirmation.
 * GuideHelper.isGuiding is the shared flag that kind 2 sets and clears so only one guide runs at a
 * time.
 */
package app.media.query

import android.graphics.Point
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.events.CompatChecks.VersionChecks
import appcontext.AppContextHolder
import app.config.RemoteConfig
import app.dispatch7.AppDatabases
import app.intent.ToastUtils
import app.ui.tips.TipStyleFormatted
import app.util.ActivityUtils
import utils.DensityUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.guide.GuideHelper
import gallery.hidepictures.photovault.lockgallery.biz.guide.StoryGuideCallback
import gallery.hidepictures.photovault.lockgallery.business.main.MainGuideEventHandler
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView
import gallery.hidepictures.photovault.lockgallery.ui.activities.ShowPointCallback
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import androidx.sqlite.SQLiteConnection

// Several unrelated callbacks share this class; `kind` selects which one runs. Kind 1 (a Compose
// lifecycle observer over compose/lifecycle internals S_2, a_2, d_2 and Moloco's countdown timer
// l_2) is left out: the one construction, VideoEditCallback's, takes kind 3.
class UiActionFunction(val path: Any?, val kind: Int, val host: Any?, val extra: Any?) : Function1<Any?, Any?> {

    /**
     * This constructor takes the else branch with kind 3, and maps the path, activity and point to
     * path, host and extra.
     */
    constructor(activity: ViewPagerActivity, path: String, point: Point) : this(path, 3, activity, point)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val newPath = path as String
                val parentPath = host as String
                val oldPath = extra as String
                val db = p1 as SQLiteConnection
                // Old paths match case-insensitively. With OR REPLACE, a row that would clash on a
                // unique key with the new path is deleted instead of the update failing.
                val sql = "UPDATE OR REPLACE media SET full_path = ?, parent_path = ? WHERE full_path = ? COLLATE NOCASE"
                val stmt = db.prepare(sql)
                try {
                    stmt.bindText(1, newPath)
                    stmt.bindText(2, parentPath)
                    stmt.bindText(3, oldPath)
                    stmt.step()
                } finally {
                    stmt.close()
                }
            }
            2 -> {
                val event = p1 as GuideHelper.GuideEvent
                val showing = GuideHelper.GuideEvent.SHOW_STORY
                val callback = host as MainGuideEventHandler
                if (event == showing) {
                    // The story entry is the recycler's child at index 1. Its closeSplitOption
                    // view is the guide's anchor, and the guide needs that child visible.
                    val recyclerView = path as MyRecyclerView
                    val view = recyclerView.getChildAt(1)
                    val target = if (view != null) {
                        view.findViewById<View>(R.id.closeSplitOption)
                    } else {
                        null
                    }
                    val showStory = GuideHelper.isChildVisible(recyclerView, 1)
                    val showStoryGuide = RemoteConfig.getBoolean("config_show_story", true)
                    // When there is no anchor, the child is hidden or the remote flag is off, the
                    // guiding flag is cleared and SHOW_DIALOG is sent instead.
                    if (target != null && showStory && showStoryGuide) {
                        val activity = extra as MainActivity
                        // If the activity is no longer alive, nothing runs, and isGuiding keeps
                        // its value.
                        if (ActivityUtils.isAlive(activity)) {
                            // When the install code equals 198, the story guide is skipped and the
                            // next guide is shown directly.
                            if (ToastUtils.appPreferences(AppContextHolder.get()).getFirstInstallCode() == 198) {
                                GuideHelper.showNextGuide(target, activity, callback)
                            } else {
                                // A guide already in progress is reported as SHOWING_GUIDING, and
                                // this branch stops before setting anything.
                                if (GuideHelper.isGuiding) {
                                    (callback as Function1<in GuideHelper.GuideEvent, Unit>).invoke(GuideHelper.GuideEvent.SHOWING_GUIDING)
                                    return Unit
                                }
                                GuideHelper.isGuiding = true
                                val guideStoryHigher = AppDatabases.getPreferences(activity).isStoryGuideHigher()
                                val guideStoryShow = RemoteConfig.getBoolean("show_guide_story", ToastUtils.appPreferences(activity).isUpdateOldUser() && VersionChecks.isOlderThan198)
                                // With show_guide_story off, the story guide is marked done, the
                                // flag is cleared and the next guide follows. The remote default
                                // is true only for an updated old user on a version older than
                                // 198.
                                if (!guideStoryShow) {
                                    GuideHelper.markStoryGuideDone()
                                    GuideHelper.isGuiding = false
                                    GuideHelper.showNextGuide(target, activity, callback)
                                } else {
                                    val builder = com.binioter.guideview.c_2()
                                    val xOffset = activity.getResources().getDimensionPixelSize(2131165495)
                                    val top = activity.getResources().getDimensionPixelSize(2131165516)
                                    val bottom = activity.getResources().getDimensionPixelSize(2131165530)
                                    val left = activity.getResources().getDimensionPixelSize(2131165541)
                                    builder.l(target)
                                    builder.c()
                                    builder.d()
                                    val corner = DensityUtils.dpToPx(activity, 14.0f)
                                    builder.e(corner)
                                    // The stored preference picks which dimension resources set
                                    // the guide's offsets. StoryGuideCallback and attachGuide tie
                                    // the finished guide to the anchor.
                                    if (guideStoryHigher) {
                                        builder.j(left)
                                        builder.h(top)
                                        builder.i(top)
                                        builder.g(xOffset)
                                    } else {
                                        builder.j(bottom)
                                        builder.g(bottom)
                                    }
                                    builder.k(StoryGuideCallback(target, activity, callback))
                                    builder.a(TipStyleFormatted(target))
                                    val component = builder.b()
                                    component.b(activity)
                                    GuideHelper.attachGuide(target, component)
                                }
                            }
                        }
                    } else {
                        GuideHelper.isGuiding = false
                        (callback as Function1<in GuideHelper.GuideEvent, Unit>).invoke(GuideHelper.GuideEvent.SHOW_DIALOG)
                    }
                } else if (event != GuideHelper.GuideEvent.SHOWING_GUIDING) {
                    // SHOWING_GUIDING is ignored. Every other non-story event clears the guiding
                    // flag and is forwarded unchanged.
                    GuideHelper.isGuiding = false
                    (callback as Function1<in GuideHelper.GuideEvent, Unit>).invoke(event)
                }
            }
            else -> {
                // A false confirmation does nothing and falls through to the final Unit.
                val confirmed = p1 as Boolean
                if (confirmed) {
                    val activity = host as ViewPagerActivity
                    // Otherwise the popup is reached only through checkAndRequestPermissions, with the
                    // single path as both lists.
                    if (activity.isPrivate) {
                        activity.showPopupAt(path as String, extra as Point)
                    } else {
                        activity.checkAndRequestPermissions(listOf(path as String), listOf(path as String), path as String, ShowPointCallback(activity, path as String, extra as Point))
                    }
                    return Unit
                }
            }
        }
        return Unit
    }
}
