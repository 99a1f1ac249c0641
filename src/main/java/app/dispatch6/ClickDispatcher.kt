/*
 * Implements one shared View.OnClickListener whose onClick picks a branch by kind and casts target
 * and payload to whatever that branch expects. Each branch works only on the objects passed in and
 * on static helpers. One branch finishes an EditQuestionDialog submit: it reports events, may
 * switch the dialog to a second question, and may build a mail text that runs on a shared
 * executor. A kind that doesn't match its casts throws a ClassCastException on click.
 */
package app.dispatch6

import app.codec.MediaBundleCodec
import android.app.Activity
import android.app.ActivityManager
import android.content.pm.PackageInfo
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.FeedbackView
import app.callbacks.SwitchingCallback
import com.google.android.material.bottomsheet.BottomSheetDialog as b_2
import common.ExecutorHolder
import format.SizeFormatter
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ConfirmDialog
import app.feedback.ActionDialogHolder as ActionDialog
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.ActionRunner
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.DismissCallbackListener
import gallery.hidepictures.photovault.lockgallery.debug.DebugAdSettingsFragment
import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditDialogConstants
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.OtherFeaturesView
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditQuestionDialog
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EmailShareRunnable
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.AppConfigUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import app.helpers.ActivityStack
import gallery.hidepictures.photovault.lockgallery.zl.feedback.dialog.ThanksForEditDialog
import gallery.hidepictures.photovault.lockgallery.lib.databinding.LibLayoutBottomBtn3Binding
import app.actions.ButtonPairListener
import app.deferred.MediaDatabase
import app.settings.MmkvPreferences
import app.settings.PrefsHolder
import config.ConfigStore
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.Properties
import java.util.TimeZone
import java.util.concurrent.Executors

/**
 * Click listener whose action is picked by [kind]; [target] and [payload] are the objects that action works on.
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : View.OnClickListener {
    /**
     * Only kind is checked before the casts, so target and payload must be the types the matching
     * branch expects; any kind above 6, or below 0, falls to the last branch.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Reports 2 only when v is the second button by identity; any other view,
                // including the first button, reports 1.
                val which = if (v === (target as LibLayoutBottomBtn3Binding).secondButton) 2 else 1
                (payload as ButtonPairListener).onButtonClicked(v, which)
            }
            // The dialog is dismissed before the action runs, so the action sees it already
            // closed.
            1 -> {
                (target as ConfirmDialog).dismiss()
                (payload as ActionRunner).invoke()
            }
            // Reports the tap, opens FeedbackActivity from target with the arguments 7 and 0, then
            // dismisses the payload dialog.
            2 -> {
                SwitchingCallback.reportError("rate", "action", "ask_click2")
                FeedbackActivity.start(target as Activity, 7, 0)
                (payload as BaseDialog).dismiss()
            }
            // Writes 500 under debugAdDelayTime through the MMKV editor, then shows the toast from
            // the debug fragment.
            3 -> { ((target as PrefsHolder).prefs.edit() as MmkvPreferences.MmkvEditor).putLong("debugAdDelayTime", 500L); (payload as DebugAdSettingsFragment).showToast("重置成功") }
            // Toggles a stored flag: the new value is the negation of what is stored, with false
            // when the key is absent.
            4 -> {
                // For example, a stored false or a missing key gives enabled = true.
                val enabled = (target as DebugAdSettingsFragment).let { !MediaDatabase.getInstance(it.requireContext()).prefs.getBoolean("DEBUG_FULL_AD_TEST", false) }
                // The new value is saved with apply() and then mirrored to the switch, so the
                // switch always shows what was just saved.
                MediaDatabase.getInstance(target.requireContext()).prefs.edit().putBoolean("DEBUG_FULL_AD_TEST", enabled).apply()
                (payload as FragmentAdDebugBinding).switchFullAdTest.isChecked = enabled
            }
            // Sets the forced low-space config flag to true and checks its switch, then shows a
            // toast; this branch only turns the flag on, never off.
            5 -> { ConfigStore.put(true, "debug_video_edit_force_low_space"); (target as FragmentFeatureDebugBinding).switchCompat23.isChecked = true; ToastUtils.showToastText((payload as DebugFeatureFragment).requireContext(), "已开启：视频剪辑 Save 强制存储不足", true, false, false) }
            // Submit handler; payload must be the OtherFeaturesView shown if the user picks the
            // "no" answer.
            6 -> { // EditQuestionDialog ok
                val dlg = target as EditQuestionDialog
                // Marks the dialog as submitting; it is reset to false only when the dialog moves
                // on to the second question.
                dlg.isSubmitting = true
                if (dlg.viewType == EditQuestionDialog.ViewType.EDIT_PROBLEMS) {
                    SwitchingCallback.reportError("edit_home", "action", "edit_back_ask_ok")
                } else if (dlg.viewType in setOf(EditQuestionDialog.ViewType.OTHER_FEATURES, EditQuestionDialog.ViewType.WANT_FEATURES)) {
                    SwitchingCallback.reportError("edit_home", "action", "edit_feature_ok")
                }
                // The selection is read once; the second-question path clears this same collection
                // in place.
                val res = dlg.selectedFeatures
                // One event per selected answer; unknown answers are skipped
                if (dlg.viewType == EditQuestionDialog.ViewType.EDIT_PROBLEMS) {
                    for (item in res) {
                        // Each selected answer is matched against localized strings, so the event
                        // name depends on the current resource text.
                        val event = when (item) {
                            dlg.context.getString(2131887231) -> "edit_back_ask_ok1_poor"
                            dlg.context.getString(R.string.edit_ask_no) -> "edit_back_ask_ok1_no"
                            dlg.context.getString(R.string.edit_other) -> "edit_back_ask_ok1_other"
                            else -> continue
                        }
                        SwitchingCallback.reportError("edit_home", "action", event)
                    }
                } else if (dlg.viewType in setOf(EditQuestionDialog.ViewType.OTHER_FEATURES, EditQuestionDialog.ViewType.WANT_FEATURES)) {
                    for (item in res) {
                        val event = when (item) {
                            dlg.context.getString(2131886130) -> "edit_feature_ok1_adjust"
                            dlg.context.getString(2131886537) -> "edit_feature_ok1_beautify"
                            dlg.context.getString(2131886694) -> "edit_feature_ok1_fit"
                            dlg.context.getString(2131887316) -> "edit_feature_ok1_remove"
                            dlg.context.getString(2131887524) -> "edit_feature_ok1_sticker"
                            dlg.context.getString(2131886426) -> "edit_feature_ok1_cutout"
                            dlg.context.getString(2131887528) -> "edit_feature_ok1_story"
                            dlg.context.getString(2131886825) -> "edit_feature_ok1_draw"
                            dlg.context.getString(2131886540) -> "edit_feature_ok1_enhancer"
                            dlg.context.getString(R.string.edit_other) -> "edit_feature_ok1_others"
                            else -> continue
                        }
                        SwitchingCallback.reportError("edit_home", "action", event)
                    }
                }
                // On the first question, picking the "no" answer keeps the dialog open and turns
                // it into the feature question; any other answer closes it and passes true to its
                // dismiss callback.
                if (dlg.viewType == EditQuestionDialog.ViewType.EDIT_PROBLEMS) {
                    if (res.contains(dlg.context.getString(R.string.edit_ask_no))) {
                        // After the type switch, the next OK tap reaches the feature branch
                        // further down.
                        dlg.viewType = EditQuestionDialog.ViewType.OTHER_FEATURES
                        // Clearing removes the first-question answers so they don't count as
                        // feature picks.
                        res.clear()
                        // The label is disabled and dimmed to 50% opacity, and the frame gets the
                        // feature view in place of the old content.
                        dlg.binding.questionLabel.apply { isEnabled = false; alpha = 0.5f }
                        dlg.binding.questionText.text = dlg.context.getString(R.string.edit_ask_text2)
                        dlg.binding.questionFrame.apply { removeAllViews(); addView(payload as OtherFeaturesView) }
                        dlg.isSubmitting = false
                        SwitchingCallback.reportError("edit_home", "action", "edit_feature_show")
                    } else {
                        dlg.dismiss()
                        dlg.onDismissCallback.invoke(true)
                    }
                } else {
                    dlg.dismiss()
                    val str = dlg.inputContent
                    LogUtils.log("selectedData = $res, inputContent = $str")
                    // Without the "other" answer the flow ends with the thanks dialog; with it, a
                    // mail text is built and sent in the background.
                    if (dlg.viewType != EditQuestionDialog.ViewType.EDIT_PROBLEMS && !res.contains(dlg.context.getString(R.string.edit_other))) {
                        // Needs a top activity; the listener passed in wraps this dialog.
                        ThanksForEditDialog.show(ActivityStack.getTopActivity()!!, DismissCallbackListener(dlg))
                    } else {
                        // The body is the long string resource, the typed text, then "Type:" and
                        // the chosen options.
                        val d2 = dlg.context.getString(R.string.long_string)
                        val content = dlg.inputContent
                        // Filtering over options keeps their display order and drops duplicates;
                        // for example, options [A, B, C] with selection {C, A} give "A, C".
                        val result = dlg.options.filterIndexedTo(LinkedHashSet<String>()) { _, option -> res.contains(option) }
                        val body = (d2 + content + "\nType:" + result.joinToString(", ")) + "\n"
                        val view = LayoutInflater.from(dlg.context)
                            .inflate(R.layout.libray_loading, null)
                        // The loading view is non-cancelable, so the user can't close it while the
                        // mail task is pending; it is passed to the task.
                        val dialog2 = AlertDialog.Builder(dlg.context, R.style.MyDialogStyle).setView(view).setCancelable(false).create()
                        val act: Activity? = ActivityStack.getTopActivity()
                        val m = AppConfigUtils.feedbackEmail
                        // Falls back to a fixed address when AppConfigUtils.feedbackEmail is
                        // empty.
                        val subj = (if (m.isEmpty()) "support@mail.example" else m)
                        val tag = dlg.context.getString(R.string.feedback_title)
                        val emailCallback = MediaBundleCodec(12)
                        dialog2.show()
                        // App version text is computed once and cached
                        if (EditDialogConstants.label == null) {
                            var packageInfo: PackageInfo?
                            try {
                                packageInfo = act!!.packageManager.getPackageInfo(act.packageName, 16384)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                packageInfo = null
                            }
                            // The label is versionName(versionCode) plus the version from
                            // config.properties.
                            if (packageInfo != null) {
                                val versionName = packageInfo.versionName
                                val versionCode = packageInfo.versionCode
                                var property: String?
                                try {
                                    // A missing or unreadable asset leaves the properties empty,
                                    // so the suffix becomes "".
                                    val properties = Properties()
                                    try {
                                        act!!.assets.open("config.properties").use { properties.load(it) }
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                    // For example, versionName "1.2", versionCode 12 and no
                                    // version key give "1.2(12)".
                                    property = if (properties.containsKey("version")) properties.getProperty("version") else ""
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    property = ""
                                }
                                EditDialogConstants.label = "$versionName($versionCode)$property"
                            }
                        }
                        // When MANUFACTURER is "unknown", BRAND is used instead.
                        var manufacturer = Build.MANUFACTURER
                        if ("unknown" == manufacturer) {
                            manufacturer = Build.BRAND
                        }
                        // Fills MemoryInfo so the footer can show available and total RAM through
                        // SizeFormatter.
                        val memoryInfo = ActivityManager.MemoryInfo()
                        (act!!.getSystemService("activity") as ActivityManager).getMemoryInfo(memoryInfo)
                        val locale = act.resources.configuration.locale
                        // The footer lists the app label, model, OS release, screen pixels and
                        // dpi, RAM, language_country and the short time zone name; an empty
                        // country leaves a trailing underscore, as in "en_".
                        val textEmail = body + "\n\n\n(App v" +
                            "${EditDialogConstants.label}" +
                            ", Model ${if (manufacturer == null) "" else manufacturer.lowercase(Locale.ENGLISH)} ${Build.MODEL}" +
                            ", OS ${Build.VERSION.RELEASE}" +
                            ", Screen ${act.resources.displayMetrics.widthPixels}x${act.resources.displayMetrics.heightPixels}, ${act.resources.displayMetrics.densityDpi}Dpi" +
                            ", Ram ${SizeFormatter.format(memoryInfo.availMem)}/${SizeFormatter.format(memoryInfo.totalMem)}" +
                            ", ${locale.language}_${if (!TextUtils.isEmpty(locale.country)) locale.country else ""}" +
                            ", ${TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)})"
                        val parent = act.filesDir.absolutePath
                        val fn = "data.zip"
                        // Any data.zip left in filesDir from an earlier send is deleted before the
                        // new task starts.
                        val file = File(parent + File.separator + fn)
                        if (file.exists()) file.delete()
                        ExecutorHolder.getInstance()
                        // The task gets the activity, the loading dialog, the address, the title,
                        // the full text and a MediaBundleCodec built with 12.
                        val emailTask = EmailShareRunnable(act, dialog2, subj, tag, textEmail, emailCallback)
                        // Shared pool for mail tasks, created on first use
                        if (ExecutorHolder.executor == null) {
                            ExecutorHolder.executor = Executors.newFixedThreadPool(3)
                        }
                        // execute returns at once; the mail work runs off the main thread.
                        ExecutorHolder.executor!!.execute(emailTask)
                    }
                }
            }
            else -> {
                // Any other kind opens the gallery from the ActionDialog's activity, then
                // dismisses the bottom sheet.
                val dlg = payload as b_2
                val act = target as ActionDialog
                FeedbackView.openGallery(act.activity as Activity)
                dlg.dismiss()
            }
        }
    }
}
