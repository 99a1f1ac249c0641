/*
 * Runs one click action chosen by kind against target, which must be the matching fragment,
 * activity, dialog, view holder or view. The cast happens only when a click arrives, so a
 * mismatched pair throws ClassCastException on the tap, not at construction. Branches dismiss
 * dialogs, pass a chosen value to the owner, record analytics events or open screens. The order
 * differs per branch: some dismiss before notifying, others notify first. Any kind outside 0 to 26
 * treats target as a DownloadDialog and dismisses it.
 */
package app.editor.callbacks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import analytics.AnalyticsHelper
import app.dispatch.ActionTask
import app.intent.ToastUtils
import appcontext.AppContextHolder
import com.aa.bd.view.RateLayout
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanScanFragment
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryHomeActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayEndFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryFilterSelectorView
import gallery.hidepictures.photovault.lockgallery.biz.video.VideoActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ListStoryViewHolder
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeColumnsDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeViewTypeDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithRememberDialog2
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.FingerUnlockDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickMediumDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.TransparentDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.VideoSpeedDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.WhyApplyFileManagerDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.help.activities.ApplyFileManagerActivity
import gallery.hidepictures.photovault.lockgallery.activities.InstructionsActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.UninstallProtectionActivity
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.VerifyType
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditQuestionDialog
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import app.dialogs.ShowHdAdDialog
import app.dialogs.SwitchPasswordTypeDialog
import app.dialogs.VerificationMethodDialog
import me.selnotec.imaging.dialog.DownloadDialog
import me.selnotec.imaging.view.colorpicker.ColorPickerKotlin
import np.NPFog
import prefs.PreferenceStore
import tracking.EventTracker

/**
 * target is held as a strong field, so the listener keeps that dialog, fragment or activity
 * reachable for as long as a view holds the listener.
 */
class DispatchingClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
          // Only notifies the picker's listener, if one is set. This branch does not close the
          // picker itself.
          0 -> (target as ColorPickerKotlin).
                listener?.onDismiss()

          // Goes through the host activity's back dispatcher, so registered back callbacks run. A
          // detached fragment makes this a no-op.
          1 -> (target as CleanScanFragment).activity?.onBackPressedDispatcher?.onBackPressed()

          2 -> (target as DCScanActivity).onBackPressed()

          3 -> {
            val fragment = target as StoryPlayEndFragment
            // Only when the source is "fcm": the open activities are searched for a
            // StoryHomeActivity. One is started only if none is found, and the same source is
            // passed as storyBeanFrom.
            if (fragment.lazyHolder.value == "fcm") {
              AppContextHolder.activities.find { it is StoryHomeActivity }
                  ?: fragment.startActivity(
                      Intent(fragment.activity, StoryHomeActivity::class.java)
                          .apply {
                            putExtra("storyBeanFrom", fragment.lazyHolder.value)
                          }
                  )
            }
            // Runs for every source, after any start call, so the story screen closes either way.
            fragment.activity?.finish()
          }

          4 -> (target as StoryFilterSelectorView).apply {
            // Sends true when the applied filter's name differs from that of the first lut marked
            // selected, e.g. "A" against "B" gives true. When both are missing, the two nulls
            // match and false is sent. Nothing happens if hideCallback is null.
            hideCallback?.invoke(
                selectedFilter?.name != luts.find { it.selected }?.name
            )
          }

          5 -> (target as VideoActivity).contentFragment?.enterSelectMode()

          // view!! throws if onClick is ever called with a null view.
          6 -> (target as ListStoryViewHolder).handleClick(view!!)

          7 -> (target as androidx.appcompat.app.AlertDialog).dismiss()

          // For kinds 8 and 9, the dialog closes first, and then its current columns or view type
          // is passed to the owner.
          8 -> {
            (target as ChangeColumnsDialog).apply {
              dismiss()
              onColumnsChanged(columns)
            }
          }

          9 -> {
            (target as ChangeViewTypeDialog).apply {
              dismiss()
              onViewTypeChanged(viewType)
            }
          }

          10 -> {
            (target as DeleteConfirmDialog).dismiss()
          }

          11 -> {
            // The event is logged first, then the fallback callback runs, and only then does the
            // dialog close.
            EventTracker.logEvent("private_home", "action", "fingerprint_set_click")
            (target as FingerUnlockDialog).apply {
              onFallbackClicked.invoke()
              dismiss()
            }
          }

          12 -> {
            (target as PickMediumDialog).apply {
              viewBinding.firstDivider.visibility = View.VISIBLE
              viewBinding.secondDivider.visibility = View.GONE
              viewBinding.thirdDivider.visibility = View.GONE
              // Shows only the first row's marker, then reloads the folder, as the second and
              // third rows do (ScreenClickListener k7, editor ClickDispatcher k13).
              loadMedia(currentPath)
            }
          }

          13 -> (target as UnlockConfirmDialog).apply {
            // This branch only passes false to selectOption and does not dismiss the dialog
            // itself.
            selectOption(false)
          }

          // Passes the fixed speed 0.75f and leaves dismissal to the dialog.
          14 -> {
            (target as VideoSpeedDialog).apply { onSpeedSelected(0.75f) }
          }

          15 -> {
            (target as WhyApplyFileManagerDialog).apply {
              // Dismisses only a dialog that is still showing, so a repeated tap after closing
              // does nothing.
              if (isShowing) {
                dismiss()
              }
            }
          }

          16 -> {
            (target as TransparentDialog).apply {
              // Skips everything when the host activity is missing or finishing. return@apply
              // leaves only this block, so onClick still returns normally. Otherwise the dialog
              // closes before the presenter, if any, is told.
              if (activity == null || activity!!.isFinishing) return@apply
              dismiss()
              presenter?.onDismiss()
            }
          }

          17 -> (target as PhotoFragment).apply {
            // Logs with the fragment's own tag, then toggles fullscreen on every tap.
            LogUtils.log("$logTag viewBinding.subsamplingView click")
            toggleFullscreen()
          }

          18 -> {
            val activity = target as ApplyFileManagerActivity
            // The grant event is logged before the settings screen is attempted, so it is recorded
            // even when opening fails.
            EventTracker.logEvent("pms_allfiles", "action", "pms_allfiles_grant")
            activity.apply {
              try {
                openAllFilesAccessSettings(this)
              } catch (ex: ActivityNotFoundException) {
                // If no activity can handle the request, ActivityNotFoundException is caught and
                // an error toast is shown instead of crashing.
                ToastUtils.showError(this, ex, 14)
              }
            }
          }

          19 -> {
            AnalyticsHelper.logWithTag("faq", "action", "faq_problems")
            // Logs the FAQ event, then opens feedback from the instructions screen with the fixed
            // arguments 5 and 0.
            FeedbackActivity.start(target as InstructionsActivity, 5, 0)
          }

          20 -> {
            AnalyticsHelper.logWithTag("private_protect", "action", "private_protect_deactv_click")
            (target as UninstallProtectionActivity).apply {
              // Strings are resolved from ids returned by NPFog.d. The body text receives a third
              // string as its format argument.
              val title = getString(NPFog.d(2126240051))
              val bodyText = getString(NPFog.d(2126241290), getString(NPFog.d(2126239822)))
              // The final lambda runs ActionTask(this, 25) on this activity, while the other
              // lambda argument is empty.
              DeleteWithRememberDialog2(
                  this, title, bodyText, 2131886382, true, false, {}, false, false,
                  { ActionTask(this, 25).invoke() }
              )
            }
          }

          21 -> (target as EditQuestionDialog).apply {
            // The submitting flag is cleared before the dialog is dismissed.
            isSubmitting = false
            dismiss()
          }

          22 -> (target as ShowHdAdDialog).dismiss()

          23 -> {
            // config_show_unlock_limit_red is stored as false first. Then the owner receives
            // UNLOCK_LIMIT, and the sheet closes last.
            PreferenceStore.putValue(false, "config_show_unlock_limit_red")
            (target as PrivateFolderMoreBottomDialog).apply {
              onAction(PrivateFolderMoreBottomDialog.ActionType.UNLOCK_LIMIT)
              dismiss()
            }
          }

          24 -> (target as SwitchPasswordTypeDialog).dismiss()

          25 -> (target as VerificationMethodDialog).apply {
            // Switches the method to Question and moves the highlight: the second option gets a
            // background resource and the first option's background is cleared.
            verifyType = VerifyType.Question
            binding.secondOption.setBackgroundResource(2131232393)
            binding.firstOption.background = null
          }

          26 -> (target as RateLayout).apply {
            // The same value 3 updates the check boxes and is reported to the listener, so both
            // stay in step.
            updateCheckBoxes(3)
            notifyListener(3)
          }

          else -> (target as DownloadDialog).dismiss()
        }
    }
}
