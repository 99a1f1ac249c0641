/*
 * Routes clicks from many screens through one View.OnClickListener, choosing the action by the
 * integer id and casting owner and param to the types that id expects. Ids 0, 1, 6 and 8 hand the
 * click on to an owner callback, listener or popup. Ids 2 to 5 flip debug preferences and mirror
 * them into their switches. Id 7 submits an EditQuestionDialog answer by logging analytics, then
 * either turning the page, composing a feedback email on a background pool, or showing a thanks
 * dialog. Any other id completes the prompt held by a WhatsAppDialogState owner.
 */
package app.actions

import app.ui.adapters.DeepCleanAdapter as Owner
import analytics.AnalyticsLogger
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ListPopupWindow
import androidx.appcompat.app.AlertDialog
import gallery.hidepictures.photovault.lockgallery.media.utils.AppConfigUtils
import app.dialogs.DialogBase as ResultDialog
import app.dialogs.WhatsAppPrompt as WhatsAppDialogState
import common.ExecutorHolder
import format.SizeFormatter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogWhatAppSuccessBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import app.dialogs.DismissOnClickListener
import gallery.hidepictures.photovault.lockgallery.lib.databinding.LibLayoutBottomBtn3Binding
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DialogDismissListener
import gallery.hidepictures.photovault.lockgallery.debug.AdDebugFragment
import gallery.hidepictures.photovault.lockgallery.debug.DebugFileBrowserFragment
import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.DismissCallbackListener
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditDialogConstants
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditQuestionDialog
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditQuestionDialog.ViewType
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EmailShareRunnable
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.OtherFeaturesView as FeatureListView
import prefs.PrefsUtils as PrefsHelper
import app.codec.MediaBundleCodec
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.Properties
import java.util.TimeZone
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import gallery.hidepictures.photovault.lockgallery.zl.feedback.dialog.ThanksForEditDialog
import logging.DebugLog
import app.feedback.CleanItem as Param
import np.NPFog
import app.callbacks.TextFormatter
import app.callbacks2.UiRunnable as PopupPoster
import app.events.DebugPrefs as ContactProvider
import app.events.AppPreferences as PrefsRegistry
import app.settings.PinnedFolders
import tracking.ActivityTracker

/**
 * The meaning of owner and param depends entirely on id, so a mismatched pairing fails with a
 * ClassCastException at the first cast in that branch rather than at construction.
 */
class ClickDispatcher2(
    val id: Int,
    val owner: Any,
    val param: Any
) : View.OnClickListener {
    /**
     * The view is only used by id 0; other branches ignore it, so a null view is accepted
     * everywhere except there.
     */
    override fun onClick(v: View?) {
        when (id) {
            // Expects owner to be the bottom-button binding and param the listener; v!! throws if
            // the click arrives with a null view.
            0 -> {
                // 2 for a click on the second button, 1 for any other view
                (param as ButtonPairListener).onButtonClicked(
                    v!!,
                    if (v === (owner as LibLayoutBottomBtn3Binding).secondButton) 2 else 1
                )
            }
            // Passes the item bound to this listener, not the clicked view, so each row's listener
            // must be built with its own CleanItem.
            1 -> {
                (owner as Owner).itemClickListener.invoke(param as Param)
            }

            // Writes one day in milliseconds (86,400,000) as the debug interval, then confirms
            // with a toast on the fragment passed as param.
            2 -> {
                (owner as ContactProvider).prefs.edit()
                    .putLong("debugIntervalTime", TimeUnit.DAYS.toMillis(1)).apply()
                (param as AdDebugFragment).showToast("重置成功")
            }

            3 -> {
                // Reads the current flag (false when absent) and negates it, so each click flips
                // the stored value.
                val isChecked = !(owner as AdDebugFragment).helper.prefs.getBoolean(
                    "debug_full_ads_show_interval",
                    false
                )
                // apply() updates the in-memory SharedPreferences at once, so the switch set next
                // matches what a later read returns.
                owner.helper.prefs.edit()
                    .putBoolean("debug_full_ads_show_interval", isChecked).apply()
                (param as FragmentAdDebugBinding).switchFullAdsShowInterval.setChecked(isChecked)
            }

            4 -> {
                // Stores the negation of the current debugPdfShow value; the switch below is set
                // from a fresh read, so it shows whatever PrefsHelper actually wrote.
                PrefsHelper.putBoolean(
                    (owner as ContactProvider).prefs,
                    "debugPdfShow", !owner.prefs.getBoolean("debugPdfShow", false)
                )
                (param as FragmentFeatureDebugBinding).toggle12.setChecked(
                    owner.prefs.getBoolean("debugPdfShow", false)
                )
            }

            5 -> {
                // Same toggle pattern as id 3, but owned by FeatureDebugFragment and mirrored into
                // toggle29.
                val open =
                    !(owner as FeatureDebugFragment).helper.prefs.getBoolean("debug_mai", false)
                owner.helper.prefs.edit().putBoolean("debug_mai", open).apply()
                (param as FragmentFeatureDebugBinding).toggle29.setChecked(open)
            }
            // Forwards the bound file entry to the adapter's callback; the adapter decides what
            // opening it means.
            6 -> (owner as DebugFileBrowserFragment.FileAdapter).clickCallback.invoke(param as DebugFileBrowserFragment.FileEntry)
            7 -> {
                // A smart-cast on its own line, so every later use of owner in this branch is
                // typed as EditQuestionDialog.
                owner as EditQuestionDialog
                // Marks the dialog as submitting before any branch runs; only the page-switch path
                // below clears it again.
                owner.isSubmitting = true
                // Logs one confirmation event per page; any other view type logs nothing here.
                when (owner.viewType) {
                    ViewType.EDIT_PROBLEMS -> {
                        AnalyticsLogger.logAndSend("edit_home", "action", "edit_back_ask_ok")
                    }
                    ViewType.OTHER_FEATURES, ViewType.WANT_FEATURES -> {
                        AnalyticsLogger.logAndSend("edit_home", "action", "edit_feature_ok")
                    }
                    else -> {}
                }
                // Selections are matched against localized string resources by text, so each
                // selected label that equals one of these strings logs its own event, and
                // unmatched labels are skipped.
                if (owner.viewType == ViewType.EDIT_PROBLEMS) {
                    owner.selectedFeatures.forEach {
                        when (it) {
                            owner.context.getString(R.string.lib_jdp_poor_features) -> {
                                AnalyticsLogger.logAndSend(
                                    "edit_home",
                                    "action",
                                    "edit_back_ask_ok1_poor"
                                )
                            }
                            owner.context.getString(R.string.lib_jdp_already_have_a_better_option) -> {
                                AnalyticsLogger.logAndSend(
                                    "edit_home",
                                    "action",
                                    "edit_back_ask_ok1_no"
                                )
                            }
                            owner.context.getString(R.string.lib_jdp_other) -> {
                                AnalyticsLogger.logAndSend(
                                    "edit_home",
                                    "action",
                                    "edit_back_ask_ok1_other"
                                )
                            }
                        }
                    }
                } else if (owner.viewType == ViewType.OTHER_FEATURES || owner.viewType == ViewType.WANT_FEATURES) {
                    // Same matching for the feature pages; selecting three known features sends
                    // three events in selection order.
                    owner.selectedFeatures.forEach {
                        when (it) {
                            owner.context.getString(R.string.umd_picture_adjust) -> {
                                AnalyticsLogger.logAndSend(
                                    "edit_home",
                                    "action",
                                    "edit_feature_ok1_adjust"
                                )
                            }
                            owner.context.getString(R.string.umd_beauty_makeup) -> {
                                AnalyticsLogger.logAndSend(
                                    "edit_home",
                                    "action",
                                    "edit_feature_ok1_beautify"
                                )
                            }
                            owner.context.getString(R.string.umd_fit_body) -> {
                                AnalyticsLogger.logAndSend(
                                    "edit_home",
                                    "action",
                                    "edit_feature_ok1_fit"
                                )
                            }
                            owner.context.getString(R.string.umd_remove) -> {
                                AnalyticsLogger.logAndSend(
                                    "edit_home",
                                    "action",
                                    "edit_feature_ok1_remove"
                                )
                            }
                            owner.context.getString(R.string.umd_add_elements) -> {
                                AnalyticsLogger.logAndSend(
                                    "edit_home",
                                    "action",
                                    "edit_feature_ok1_sticker"
                                )
                            }
                            owner.context.getString(R.string.umd_cut) -> {
                                AnalyticsLogger.logAndSend(
                                    "edit_home",
                                    "action",
                                    "edit_feature_ok1_cutout"
                                )
                            }
                            owner.context.getString(R.string.umd_make_story) -> {
                                AnalyticsLogger.logAndSend(
                                    "edit_home",
                                    "action",
                                    "edit_feature_ok1_story"
                                )
                            }
                            owner.context.getString(R.string.umd_draw) -> {
                                AnalyticsLogger.logAndSend(
                                    "edit_home",
                                    "action",
                                    "edit_feature_ok1_draw"
                                )
                            }
                            owner.context.getString(R.string.umd_image_enhancer) -> {
                                AnalyticsLogger.logAndSend(
                                    "edit_home",
                                    "action",
                                    "edit_feature_ok1_enhancer"
                                )
                            }
                            owner.context.getString(R.string.lib_jdp_other) -> {
                                AnalyticsLogger.logAndSend(
                                    "edit_home",
                                    "action",
                                    "edit_feature_ok1_others"
                                )
                            }
                        }
                    }
                }
                // On the problems page the click never reaches the email or thanks paths: it
                // either turns the page or closes the dialog.
                if (owner.viewType == ViewType.EDIT_PROBLEMS) {
                    if (owner.selectedFeatures.contains(
                            owner.context.getString(R.string.lib_jdp_already_have_a_better_option)
                        )
                    ) {
                        // Switch the dialog over to the feature question page
                        owner.viewType = ViewType.OTHER_FEATURES
                        // Clearing the selection keeps answers from the problems page from leaking
                        // into the feature page's counts and email.
                        owner.selectedFeatures.clear()
                        // Dims and disables the label to show the first question is finished.
                        owner.binding.questionLabel.setEnabled(false)
                        owner.binding.questionLabel.setAlpha(0.5f)
                        owner.binding.questionText.setText(owner.context.getString(NPFog.d(2126240145)))
                        owner.binding.questionFrame.removeAllViews()
                        // The feature list view comes in as param and replaces the previous
                        // question content in the frame.
                        owner.binding.questionFrame.addView(param as FeatureListView)
                        // Resetting the flag lets the user submit again from the new page.
                        owner.isSubmitting = false
                        AnalyticsLogger.logAndSend("edit_home", "action", "edit_feature_show")
                    } else {
                        // Dismissing first and then invoking the callback with true reports a
                        // finished submission to whoever opened the dialog.
                        owner.dismiss()
                        owner.onDismissCallback.invoke(
                            true
                        )
                    }
                    return
                }
                // From here the view type is a feature page, so only a selected "other" label
                // leads to the email path.
                owner.dismiss()
                DebugLog.log("selectedData = " + owner.selectedFeatures + ", inputContent = " + owner.inputContent)
                if (owner.viewType == ViewType.EDIT_PROBLEMS || owner.selectedFeatures.contains(
                        owner.context.getString(
                            R.string.lib_jdp_other
                        )
                    )
                ) {
                    // Builds the message body: the need-feature prompt, the typed text, then the
                    // chosen types.
                    val sb = StringBuilder()
                    sb.append(owner.context.getString(R.string.picture_wizard_need_feature))
                    sb.append(owner.inputContent)
                    sb.append("\n")
                    sb.append("Type:")
                    // Filters options rather than the selection, so types appear in option order
                    // with duplicates dropped; options [A, B, C] with selection {C, A} give
                    // "Type:A, C".
                    sb.append(owner.options.filterTo(LinkedHashSet<String>()) {
                        owner.selectedFeatures.contains(
                            it
                        )
                    }.joinToString(", "))
                    sb.append("\n")
                    val entryView = LayoutInflater.from(owner.context).inflate(
                        R.layout.al_dialog_contact_us, null
                    )
                    // The dialog cannot be cancelled by back or outside touches; it is handed to
                    // the email task, which then controls it.
                    val builder = AlertDialog.Builder(
                        owner.context,
                        R.style.Ml_alert2_edie
                    )
                    builder.setView(entryView)
                    builder.setCancelable(false)
                    val safeDialog = builder.create()

                    // A tracked top activity is required: mContext!! below throws if none is
                    // present.
                    val mContext = ActivityTracker.getTopActivity()
                    // A blank configured address falls back to a fixed one, so the task always
                    // receives a non-empty recipient.
                    val feedbackEmail =
                        AppConfigUtils.feedbackEmail.ifEmpty { "contact@app.example" }
                    val sendPrompt =
                        owner.context.getString(R.string.ml_make_4_send_us_the)

                    val feedback = MediaBundleCodec(12)
                    // The dialog is shown before the device line is built and the task queued, so
                    // it is on screen while the work runs.
                    safeDialog.show()

                    // Starts the device line with the message body and an opening "(App v"; the
                    // code relies on each append returning this same builder, so
                    // deviceInfo.toString() later holds the whole line.
                    val value =
                        MediaBundleCodec.newBuilderTwo(sb.toString(), "\n\n\n(App v")
                    val versionBuilder = StringBuilder()
                    // The version label is computed once and cached on EditDialogConstants; while
                    // it stays null the lookup is retried on the next submission.
                    if (EditDialogConstants.label == null) {
                        // Any failure, including a null activity, is caught here and leaves
                        // packageInfo null, which skips the label.
                        val packageInfo = try {
                            mContext!!.packageManager.getPackageInfo(
                                mContext.packageName,
                                PackageManager.GET_CONFIGURATIONS
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        packageInfo?.let { info ->
                            val extId = try {
                                val prop = Properties()
                                try {
                                    // A missing or unreadable config.properties is only logged;
                                    // the empty Properties then yields an empty suffix.
                                    mContext!!.assets.open("config.properties").use { prop.load(it) }
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                                if (prop.containsKey("version")) prop.getProperty("version") else ""
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            // For example, versionName 2.0, versionCode 20 and a version property
                            // "b" give the label 2.0(20)b.
                            EditDialogConstants.label = info.versionName + "(" + info.versionCode + ")" + extId
                        }
                    }
                    versionBuilder.append(EditDialogConstants.label)
                    versionBuilder.append("")
                    val deviceInfo = value.append(versionBuilder.toString()).append(", Model ")
                    // Uses the brand when the manufacturer reads "unknown", then lowercases with
                    // the English locale so results do not depend on the device language; "ABC"
                    // becomes "abc".
                    var manufacturer = Build.MANUFACTURER
                    if ("unknown" == manufacturer) {
                        manufacturer = Build.BRAND
                    }
                    if (manufacturer == null) {
                        manufacturer = ""
                    } else {
                        manufacturer = manufacturer.lowercase(Locale.ENGLISH)
                    }
                    val modelBuilder = deviceInfo.append(manufacturer)
                        .append(" " + Build.MODEL).append(", OS ").append(Build.VERSION.RELEASE)
                        .append(", Screen ")
                    // Adds screen size and density, for example "1080x2400, 440Dpi".
                    val ramBuilder = modelBuilder.append(mContext!!.resources.displayMetrics.widthPixels).append("x")
                        .append(mContext.resources.displayMetrics.heightPixels).append(", ")
                        .append(mContext.resources.displayMetrics.densityDpi).append("Dpi")
                        .append(", Ram ")
                    // Fills the memory info from the system service and appends available over
                    // total memory as two formatted sizes.
                    val memoryInfo = ActivityManager.MemoryInfo()
                    val activityManager =
                        mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    activityManager.getMemoryInfo(memoryInfo)
                    ramBuilder.append(
                        SizeFormatter.format(
                            memoryInfo.availMem
                        ) + "/" + SizeFormatter.format(memoryInfo.totalMem)
                    ).append(", ")
                    val locale = mContext.resources.configuration.locale
                    // An empty country gives "" so the locale reads like "en_" rather than
                    // failing.
                    val country: String =
                        if (TextUtils.isEmpty(locale.getCountry())) "" else locale.getCountry()!!
                    deviceInfo.append(locale.getLanguage() + "_" + country)
                        .append(", ")
                    // Short standard-time zone name; false ignores daylight time, then the closing
                    // parenthesis ends the device block.
                    val zoneBuilder = deviceInfo.append(
                        TimeZone.getDefault().getDisplayName(
                            false,
                            TimeZone.SHORT
                        )
                    )
                    zoneBuilder.append(")")
                    val defaultEmail = deviceInfo.toString()
                    // Path of data.zip inside the app's private files directory.
                    val albumPath = TextFormatter.appendTwoStrings(
                        StringBuilder().append(
                            mContext.filesDir.absolutePath
                        ),
                        File.separator,
                        "data.zip"
                    )
                    // Any data.zip left in filesDir is deleted before the task is queued.
                    val file = File(albumPath)
                    if (file.exists()) {
                        file.delete()
                    }
                    ExecutorHolder.getInstance()
                    // The task gets the activity, the shown dialog, recipient, prompt, device line
                    // and the codec created above.
                    val task = EmailShareRunnable(mContext, safeDialog, feedbackEmail, sendPrompt, defaultEmail, feedback)
                    // The shared pool is created on first use
                    if (ExecutorHolder.executor == null) {
                        // A fixed pool of three threads, reused by every later submission once
                        // created.
                        ExecutorHolder.executor = Executors.newFixedThreadPool(3)
                    }
                    // The task runs off the main thread, and this branch ends here without the
                    // thanks dialog.
                    ExecutorHolder.executor!!.execute(task)
                    return
                }

                // For feature answers without "other", this path shows the thanks dialog on the
                // top activity instead of sending an email; it throws if no activity is tracked.
                ThanksForEditDialog.show(
                    ActivityTracker.getTopActivity()!!,
                    DismissCallbackListener(owner)
                )
            }


            8 -> {
                // Smart-casts owner for use by the posted runnable.
                owner as ResultDialog
                (param as ListPopupWindow).apply {
                    // show() must come first: ListPopupWindow only has a list view after it is
                    // shown, so listView would be null before.
                    show()
                    listView?.apply {
                        // Posting defers the runnable until the list view has been laid out.
                        post(PopupPoster(10, param, owner))
                    }
                }
            }

            else -> {
                // The else branch expects an Activity as param and the prompt state as owner.
                val frontActivity =
                    (param as Activity)
                (owner as WhatsAppDialogState).apply {
                    // Marks the prompt as answered before any UI work, so the flag is set even
                    // when the activity is gone.
                    isShowing = true
                    AnalyticsLogger.logAndSend(
                        "whatsapp",
                        "action",
                        "whatsapp_ask_yes"
                    )
                    // Persists that the two-folder feature should be shown from now on.
                    PinnedFolders.putBoolean(
                        "whatAppTwoFolderShow", true
                    )
                    // Shows the success dialog only while the activity is alive; otherwise the
                    // dialog could not attach to its window.
                    if (!frontActivity.isDestroyed && !frontActivity.isDestroyed && !frontActivity.isFinishing) {
                        val binding = DialogWhatAppSuccessBinding.inflate(
                            frontActivity.layoutInflater
                        )
                        val successDialog = BaseDialog2(frontActivity)
                        successDialog.setDialogView(binding.root)
                        // The OK button dismisses the success dialog through a listener built with
                        // the mode value 1.
                        binding.okButton.setOnClickListener(DismissOnClickListener(successDialog, 1))
                        successDialog.setOnDismissListener(DialogDismissListener(1))
                        successDialog.show()
                    }
                    // The prompt's own dialog is dismissed whether or not the success dialog was
                    // shown; a null dialog is skipped.
                    dialog?.dismiss()
                }
            }
        }
    }

}
