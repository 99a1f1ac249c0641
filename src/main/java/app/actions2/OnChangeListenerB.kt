/*
 * Dispatches one invocation to one of many unrelated UI callbacks chosen by actionType, casting
 * target and the argument to whatever that branch needs, so a wrong pairing fails with
 * ClassCastException. Most branches run side effects and return Unit; branch 0 returns a date
 * string, branch 10 a Boolean and branch 5 whatever the wrapped function returns. Any code without
 * its own branch, 1, 4, 9 and 13 included, falls to the last branch, which treats the call as a
 * bottom action click.
 */
package app.actions2

import analytics.FixedBufferPool
import app.events.Analytics
import app.events.CrashLogger
import org.greenrobot.eventbus.EventBus
import app.util3.ActivityStack
import app.deferred.UiTask
import collageevents.HiddenEvent
import events.CollageResultEvent
import com.selvovan.room.bean.story.PictureSignature
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.collage.CollageActivity
import com.bramerel.edit.collage.collage.CollageViewInitializer
import com.bramerel.edit.neweditor.crop.RotateFragment
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultPage
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecycleNewActivity
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout.BottomActionType
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.CollageMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity
import gallery.hidepictures.photovault.lockgallery.main.DataMaintenanceTask
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import language.LanguageChangedEvent
import me.selnotec.imaging.EditAnalytics
import me.selnotec.imaging.fragment.ColorFragment
import app.dispatch6.PostRunnable
import tracking.EventTracker
import android.content.Intent
import android.view.View
import com.ga.editor.basecommon.language.LanguageUtils
import java.util.Calendar
import java.util.Locale
import app.dispatch.TaskRunner

// actionType selects which callback this instance performs on the given target
// Case 1 (Room's internal connection wrapper b_2 and its s_2 callback) is left out: the callers
// pass 7, 11, 12 and 14. So is case 13 (a selection applied to dialogs.edit.DismissClickListener,
// declared nowhere).
class OnChangeListenerB(val target: Any?, val actionType: Int) :
    (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (actionType) {
            // Writes createTime into the Calendar held in target, which changes that instance for
            // anyone else holding it. MONTH is zero-based, so a 3 March createTime gives year-3-3.
            0 -> {
                val labelInfo = p1 as PictureSignature
                (target as Calendar).apply { timeInMillis = labelInfo.createTime }.let { c ->
                    "${c.get(Calendar.YEAR)}-${c.get(Calendar.MONTH) + 1}-${c.get(Calendar.DAY_OF_MONTH)}"
                }
            }

            2 -> {
                val adjustViewModel = target as EditorActivity
                // The adjust state is reset and the HSL selection cleared before refresh(null), so
                // the list redraws with both changes already applied.
                adjustViewModel.adjustRvHelper.resetAdjustState(3)
                adjustViewModel.hslHelper.resetSelection()
                adjustViewModel.adjustRvHelper.refresh(null)
                Unit
            }

            3 -> {
                val revealVisible = p1 as Boolean
                val collageId = target as CollageViewInitializer
                // Fades replaceBg in or out over 200 ms. The end action, PostRunnable code 8 after
                // a fade-in or TaskRunner code 6 after a fade-out, runs on the collage initializer
                // only once the animation ends.
                if (revealVisible) {
                    collageId.binding.replaceBg.animate().alpha(1f).setDuration(200)
                        .withEndAction(PostRunnable(collageId, 8)).start()
                } else {
                    collageId.binding.replaceBg.animate().alpha(0f).setDuration(200)
                        .withEndAction(TaskRunner(collageId, 6)).start()
                }
                Unit
            }

            5 -> {
                (target as Function0<*>).invoke()
            }

            6 -> {
                val collageResultPage = target as CollageResultActivity

                // 点击按钮结果埋点
                when (collageResultPage.page) {
                    is CollageResultPage.Editor -> {
                        FixedBufferPool.logEvent(
                            "collage_result",
                            "action",
                            "result1_home"
                        )
                    }

                    is CollageResultPage.List -> {
                        FixedBufferPool.logEvent(
                            "collage_result",
                            "action",
                            "result2_close"
                        )
                    }

                    is CollageResultPage.Other -> {
                        FixedBufferPool.logEvent(
                            "edit_result",
                            "action",
                            "edit_result_home"
                        )
                    }
                }

                // A List page finishes itself and closes any open CollageActivity; if none is open
                // it posts a sticky HiddenEvent, which subscribers that register later still
                // receive. It then announces the finished flow through CollageResultEvent. Other
                // pages open MainActivity and stay alive.
                if (collageResultPage.page is CollageResultPage.List) {
                    collageResultPage.finish()
                    if (ActivityStack.findActivityOfClass(CollageActivity::class.java) != null) {
                        ActivityStack.finishActivitiesOfClass(CollageActivity::class.java)
                    } else {
                        EventBus.getDefault().postSticky(HiddenEvent())
                    }
                    EventBus.getDefault().post(CollageResultEvent().also {
                        it.finish = true
                    })
                } else {
                    collageResultPage.startActivity(Intent(collageResultPage, MainActivity::class.java))
                }
                Unit
            }

            7 -> {
                val scanProgress = p1 as Int
                (target as DCScanActivity).progressLiveData.value = scanProgress
                Unit
            }

            8 -> {
                (target as PrivateRecycleNewActivity).let {
                    val fragment = it.contentFragment
                    // Back first leaves selection mode. A null adapter counts as not selecting
                    // because the comparison is with true, so the screen finishes instead.
                    if (fragment != null
                        && fragment.mediaAdapter?.selectionMode == true
                    ) {
                        fragment.exitSelectMode()
                    } else {
                        it.finish()
                    }
                }
                Unit
            }

            10 -> {
                val item = p1 as String
                val list = target as ArrayList<String>
                // Only the item is lowercased, with the default locale, so list entries must
                // already be lowercase to match; the set is rebuilt on every call.
                list.toSet().contains(item.lowercase(Locale.getDefault()))
            }

            11 -> {
                val newLanguage = p1 as Int
                val settingsActivity = target as ZLSettingActivity
                // Commits the language, closes settings, notifies subscribers and restarts
                // MainActivity over a cleared stack. Only then does it queue
                // DataMaintenanceTask(0) on the background executor.
                LanguageUtils.changeLanguageCommit(settingsActivity.applicationContext, newLanguage)
                settingsActivity.finish()
                EventBus.getDefault().post(LanguageChangedEvent())
                settingsActivity.startActivity(
                    Intent(settingsActivity, MainActivity::class.java).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                )
                ThreadUtils.getExecutor().execute(DataMaintenanceTask(0))
                Unit
            }

            12 -> {
                val isOpen = p1 as Boolean
                val pinCodeActivity = target as PinCodeActivity
                if (isOpen) {
                    // Asks for all-files access; a denial closes the screen (onVerifyResult).
                    pinCodeActivity.runOnReady(pinCodeActivity) { pinCodeActivity.onVerifyResult(it) }
                } else {
                    // False closes the PIN screen without any further check.
                    pinCodeActivity.finish()
                }
                Unit
            }

            14 -> {
                val intNewColor = p1 as Int
                val colorFragment = target as ColorFragment
                // The edit-color event is logged only while the fragment is visible. Clearing
                // needsColorRefresh stops later color changes from logging until something sets
                // the flag again.
                if (colorFragment.isUserVisible && colorFragment.needsColorRefresh) {
                    colorFragment.needsColorRefresh = false
                    EditAnalytics.logEvent("edit_general__edit_color", listOf(colorFragment.getModeName()))
                }

                colorFragment.viewModel.colorLiveData.value = intNewColor

                // Blocking is enabled only when the panel is enabled and either the view has a
                // color or text is enabled. For example, no colors with text and panel enabled
                // gives true.
                colorFragment.setBlockEnabled(
                    (colorFragment.binding.colorView.hasColors() || colorFragment.isTextEnabled)
                            && colorFragment.isPanelEnabled
                )
                colorFragment.applyColorToText(intNewColor)
                Unit
            }

            else -> {
                val action = p1 as BottomActionType
                if (action == BottomActionType.LOCK) {
                    // Daily usage is tracked for LOCK before the click check, so it counts even
                    // when the click itself is dropped.
                    Analytics.trackDailyUsage()
                }
                val layout = target as NormalBottomActionsLayout
                // clickEnabled is cleared before the handler runs and an exception from the
                // handler is logged instead of thrown. Any click made before the 500 ms delay
                // restores the flag is ignored.
                if (layout.clickEnabled) {
                    layout.clickEnabled = false
                    try {
                        layout.onActionClick?.invoke(action)
                    } catch (e: Exception) {
                        CrashLogger.log(e)
                    } finally {
                        // accept clicks again shortly after the action was handled
                        layout.postDelayed({ layout.clickEnabled = true }, 500L)
                    }
                }
                Unit
            }
        }
    }

}
