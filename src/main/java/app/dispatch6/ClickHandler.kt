/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance holds a target
 * object and an integer action code, and onClick branches on the code, casts the target to the
 * type that branch expects and runs that screen's behavior. Most branches close a dialog and call
 * one of its callbacks, each in a fixed order; others restyle editor controls, log events, or
 * start activities. The pairing of target and code is the whole contract: a target of the wrong
 * type fails with ClassCastException only when clicked, and any code outside 0 to 28 treats the
 * target as a StickerEditView and clears its text.
 */
package app.dispatch6

import parser.BaseJsonParser
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.dialogs.DialogBase
import app.admin.ShortcutPermissionDialog
import app.dialogs.ColorListDialog
import app.dialogs.ShowHdAdDialog
import analytics.EventReporter
import app.helpers.ActivityStack
import app.helpers.DebugLog
import app.holder.AppHolder
import app.util3.AppHelpers
import analytics.UsageTracker
import resources.Strings
import com.aa.bd.view.RateLayout
import com.bytedance.sdk.openadsdk.common.fax
import com.my.target.Z_2
import com.my.target.r
import com.bramerel.edit.collage.CollageActivity
import com.bramerel.edit.collage.CollageDeferredAction
import com.bramerel.edit.neweditor.blureffect.EffectFragment
import com.bramerel.edit.neweditor.crop.PerspectiveFragment
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanSelectActivity
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditorActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.AddDirViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.HeaderEntranceViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentDebugToolsBinding
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickMediumDialog
import gallery.hidepictures.photovault.lockgallery.activities.StartGuideRunnable
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity
import gallery.hidepictures.photovault.lockgallery.debug.DebugToolsFragment
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.edit.EditProblemsView
import gallery.hidepictures.photovault.lockgallery.media.utils.HuaweiUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.ShortcutUtil
import gallery.hidepictures.photovault.lockgallery.media.utils.AppUtil
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.MessageDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.LanguageDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.StoryCloseDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.FingerUnlockDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SlideshowDialog
import me.selnotec.imaging.fragment.ColorFragment
import me.selnotec.imaging.view.StickerEditView

/**
 * Both properties are fixed at construction; action selects the onClick branch and decides which
 * type target must have.
 */
class ClickHandler(val target: Any, val action: Int) : View.OnClickListener {

    /**
     * Used by the debug tools screen: the fragment becomes the target with action 25, the branch
     * that opens developer settings.
     */
    constructor(binding: FragmentDebugToolsBinding, fragment: DebugToolsFragment) : this(fragment, 25)

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val banner = target as r
                val context = view.context
                // Field b decides the path: when it is null, the d value, if present, goes to
                // openLinkIntent; otherwise b(context) runs only while b.d() returns false.
                val clickHandler = banner.b
                if (clickHandler == null) {
                    val url = banner.d
                    if (url != null) {
                        BaseJsonParser.openLinkIntent(url, null, null, null, context)
                    }
                } else if (!clickHandler.d()) {
                    clickHandler.b(context)
                }
            }
            1 -> {
                (target as Z_2).A?.c()
            }
            2 -> {
                val dialog = target as BaseDialog
                // The isShowing check turns a click on an already closed dialog into a no-op.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
            3 -> {
                val dialog = target as ShowHdAdDialog
                // The hide callback runs before dismiss; when it is null, the dialog just closes.
                dialog.onHideCallback?.invoke()
                dialog.dismiss()
            }
            4 -> {
                val dialog = target as PrivateFolderMoreBottomDialog
                // The security-question action is passed to the dialog's handler before the dialog
                // closes.
                dialog.onAction(PrivateFolderMoreBottomDialog.ActionType.SET_SECURITY_QUESTION)
                dialog.dismiss()
            }
            5 -> {
                val dialog = target as DialogBase
                // Focus moves to the answer field only when the other field's canTouch is false.
                if (!dialog.questionBinding().noWrapEditText.canTouch) {
                    DialogBase.focusEditText(dialog.questionBinding().answerEditText)
                }
            }
            6 -> {
                val dialog = target as ShortcutPermissionDialog
                AppHolder.app
                // The click is logged before the dialog closes and before any settings page is
                // started.
                AppHelpers.logEvent(AppHolder.app, "shortcut", "action", "shortcut_permission_enable_click")
                AppHolder.app
                dialog.dismiss()
                val activity = dialog.activity
                val dirPath = dialog.dirPath
                // The folder path is stored before any permission or settings page is started.
                ShortcutUtil.lastShortcutId = dirPath
                // Open the vendor permission page; fall back to the app settings if none can be started.
                run permissionPage@{
                    // Each vendor branch tries its component names in list order and stops at the
                    // first startActivity that does not throw; if every attempt throws, the
                    // generic app settings page opens, and a device matching no vendor goes
                    // straight there.
                    if (HuaweiUtils.ROM_XIAOMI[0] == HuaweiUtils.getRom().name) {
                        // This branch reuses one intent: only its class name changes between
                        // attempts, and the package extra stays set.
                        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                        intent.putExtra("extra_pkgname", activity.packageName)
                        for ((packageName, className) in listOf(
                            Pair("com.miui.securitycenter",
                                "com.miui.permcenter.permissions.PermissionsEditorActivity"),
                            Pair("com.miui.securitycenter",
                                "com.miui.permcenter.permissions.AppPermissionsEditorActivity"))) {
                            try {
                                intent.setClassName(packageName, className)
                                activity.startActivity(intent)
                                return@permissionPage
                            } catch (e: Exception) {
                            }
                        }
                        AppUtil.openAppSettings(activity)
                    } else if (HuaweiUtils.isHuawei()) {
                        for ((packageName, className) in listOf(
                            Pair("com.huawei.systemmanager",
                                "com.huawei.permissionmanager.ui.SingleAppActivity"),
                            Pair("com.huawei.systemmanager",
                                "com.huawei.permissionmanager.ui.MainActivity"))) {
                            try {
                                val intent = Intent()
                                intent.component = ComponentName(packageName, className)
                                intent.putExtra("packageName", activity.packageName)
                                activity.startActivity(intent)
                                return@permissionPage
                            } catch (e: Exception) {
                            }
                        }
                        AppUtil.openAppSettings(activity)
                    } else if (HuaweiUtils.ROM_OPPO[0] == HuaweiUtils.getRom().name) {
                        for ((packageName, className) in listOf(
                            Pair("com.coloros.safecenter",
                                "com.coloros.privacypermissionsentry.PermissionTopActivity"),
                            Pair("com.coloros.safecenter",
                                "com.coloros.safecenter.permission.PermissionManagerActivity"),
                            Pair("com.oppo.safe", "com.oppo.safe.permission.PermissionAppListActivity"))) {
                            try {
                                val intent = Intent()
                                intent.component = ComponentName(packageName, className)
                                intent.putExtra("packageName", activity.packageName)
                                activity.startActivity(intent)
                                return@permissionPage
                            } catch (e: Exception) {
                            }
                        }
                        AppUtil.openAppSettings(activity)
                    } else if (HuaweiUtils.ROM_VIVO[0] == HuaweiUtils.getRom().name) {
                        for ((packageName, className) in listOf(
                            Pair("com.vivo.permissionmanager",
                                "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"),
                            Pair("com.vivo.permissionmanager",
                                "com.vivo.permissionmanager.activity.PurviewTabActivity"),
                            Pair("com.iqoo.secure",
                                "com.iqoo.secure.safeguard.SoftPermissionDetailActivity"))) {
                            try {
                                val intent = Intent()
                                intent.component = ComponentName(packageName, className)
                                // The extra key here is lowercase packagename, unlike the
                                // packageName key in the Huawei and Oppo branches.
                                intent.putExtra("packagename", activity.packageName)
                                activity.startActivity(intent)
                                return@permissionPage
                            } catch (e: Exception) {
                            }
                        }
                        AppUtil.openAppSettings(activity)
                    } else {
                        AppUtil.openAppSettings(activity)
                    }
                }
                // Whichever page opened, StartGuideRunnable is posted to the main thread 200 ms
                // later with the same activity.
                Handler(Looper.getMainLooper()).postDelayed(StartGuideRunnable(activity), 200L)
            }
            7 -> {
                val dialog = target as ColorListDialog
                // The confirm callback runs first, then dismiss; a null callback only closes the
                // dialog.
                dialog.onConfirm?.invoke()
                dialog.dismiss()
            }
            8 -> {
                fax.c(target as fax, view)
            }
            9 -> {
                val activity = target as CollageActivity
                // CollageDeferredAction with code 2 is handed to hideMenu as its onEnd argument
                // rather than run here.
                activity.hideMenu(onEnd = CollageDeferredAction(activity, 2))
            }
            10 -> {
                (target as EffectFragment).updateSelection(true)
            }
            11 -> {
                val binding = (target as PerspectiveFragment).binding
                // When the view is already vertical, nothing is restyled or switched, so repeat
                // clicks do nothing.
                if (binding.perspectiveView.isVertical()) {
                    return
                }
                // The start label is restyled as unselected and the end label as selected, each
                // with the icon built for that state.
                binding.startText.setTextColor(Strings.getColor(2131100925))
                binding.startText.isSelected = false
                binding.startText.setCompoundDrawables(null, PerspectiveFragment.createHorizontalIcon(false), null, null)
                binding.endText.setTextColor(Strings.getColor(2131099832))
                binding.endText.isSelected = true
                binding.endText.setCompoundDrawables(null, PerspectiveFragment.createVerticalIcon(true), null, null)
                // With no photoEditor the labels have already been restyled, but the perspective
                // view is not switched.
                val dir = target.photoEditor ?: return
                binding.perspectiveView.switchToVertical(dir.zoom)
            }
            12 -> {
                (target as FeedbackActivity).finish()
            }
            13 -> {
                val activity = target as CleanSelectActivity
                // performClick toggles the checkbox first, so the isChecked read below is the new
                // state: a click that checks the box selects files by section, one that clears it
                // clears the selection.
                activity.requireViewBinding()!!.checkBox.performClick()

                val checked = activity.requireViewBinding()!!.checkBox.isChecked
                if (checked) {
                    activity.contentFragment?.mediaAdapter?.selectFilesBySection()
                } else {
                    activity.contentFragment?.mediaAdapter?.clearSelection()
                }
                // Only the similar-photos cleaning screen reports this event.
                if (activity.cleanType == 2131886736) {
                    // The label follows the new state: Y when this click checked the box, N when
                    // it cleared it.
                    val label = if (checked) "similar_smart_click_Y" else "similar_smart_click_N"
                    AppHolder.app
                    AppHelpers.logEvent(AppHolder.app, "clean_similar", "action", label)
                    DebugLog.logError("SendGA: clean_similar -> $label")
                }
                // The fragment's select state is refreshed on both paths and for every cleanType.
                activity.contentFragment?.updateSelectState(null)
            }
            14 -> {
                val activity = target as VideoEditorActivity
                // While the editor reports busy, the click is ignored.
                if (!activity.isBusy()) {
                    activity.playerController.togglePlayback()
                }
            }
            15 -> {
                (target as AddDirViewHolder).onAddClick()
            }
            16 -> {
                HeaderEntranceViewHolder.onRecycleClick(target as HeaderEntranceViewHolder, view)
            }
            17 -> {
                val dialog = target as MessageDialog
                dialog.dismiss()
                // The dialog closes before its listener is called.
                dialog.listener()
            }
            18 -> {
                val dialog = target as LanguageDialog
                dialog.dismiss()
                // The confirm button hands the picked row to the settings screen (nothing else calls onSelect).
                dialog.onSelect(dialog.selectedLanguage)
            }
            19 -> {
                val dialog = target as StoryCloseDialog
                // The cancel callback runs before dismiss.
                dialog.onCancel.invoke()
                dialog.dismiss()
            }
            20 -> {
                // Daily usage is tracked on every click, before the delete event.
                UsageTracker.trackDailyUsage()
                val dialog = target as DeleteDialog
                // showCheckbox picks the event name, bin_file when true and bin_album when false,
                // each followed by the dialog's suffix.
                if (dialog.showCheckbox) {
                    UsageTracker.trackAction("delete","delete1_click_bin_file"+dialog.getSuffix())
                }else{
                    UsageTracker.trackAction("delete","delete1_click_bin_album"+dialog.getSuffix())
                }
                // The DELETE splash ad is requested only when checked is set and the top activity
                // is a FragmentActivity, and it is requested before the dialog closes.
                if (ActivityStack.getTopActivity() is FragmentActivity && dialog.checked) {
                    SplashFullAdHelper.showSplashAd(
                        ActivityStack.getTopActivity() as FragmentActivity,
                        AdShowType.DELETE,
                        null
                    )
                }
                dialog.dismiss()
                // This button always passes false to onResult, after dismiss.
                dialog.onResult.invoke(false)
            }
            21 -> {
                // The event is sent before the fallback callback runs and the dialog closes.
                EventReporter.reportEvent("private_home","action","fingerprint_set_click")
                val dialog = target as FingerUnlockDialog
                dialog.onFallbackClicked.invoke()
                dialog.dismiss()
            }
            22 -> {
                val dialog = target as PickMediumDialog
                // The loading view is shown and both the list and the empty text hidden before
                // loadMedia reloads currentPath.
                dialog.viewBinding.loadingView.visibility = View.VISIBLE
                val binding = dialog.viewBinding
                binding.recyclerView.visibility = View.GONE
                binding.emptyText.visibility = View.GONE
                dialog.loadMedia(dialog.currentPath)
            }
            23 -> {
                val deleteConfirmDialog = target as DeleteConfirmDialog
                deleteConfirmDialog.dismiss()
                // Dismiss comes first, then the confirm callback with the checkbox image's state, as
                // the dialog's own confirm button does.
                deleteConfirmDialog.onConfirm(deleteConfirmDialog.binding.imageView.isSelected)
            }
            24 -> {
                val dialog = target as SlideshowDialog
                // onConfirm runs before the inner dialog, reached through the dialog property, is
                // dismissed.
                dialog.onConfirm()
                dialog.dialog.dismiss()
            }
            25 -> {
                val fragment = target as DebugToolsFragment
                // Any Throwable from startActivity, such as no activity handling the settings
                // action, is caught and shown as a short toast carrying its message.
                try {
                    val intent = Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    fragment.startActivity(intent)
                } catch (e: Throwable) {
                    Toast.makeText(fragment.requireContext(), "无法打开开发者选项（可能未开启）：${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
            26 -> {
                (target as EditProblemsView).toggleOptionOne()
            }
            27 -> {
                (target as RateLayout).updateCheckBoxes(0)
                // The check boxes and the listener both receive index 0; the cast on the line
                // above lets target be used as RateLayout here.
                target.notifyListener(0)
            }
            28 -> {
                val fragment = target as ColorFragment
                // Style flags and the color selection are reset and the color list redrawn before
                // text is marked disabled.
                fragment.refreshStyleFlags()
                fragment.clearColorSelection()
                fragment.binding.colorView.adapter?.notifyDataSetChanged()

                fragment.isTextEnabled = false
                // The view model's userChanged flag is set to true as part of this reset.
                fragment.viewModel.userChanged.setValue(true)
                fragment.setBlockEnabled(false)
                // editType picks which property of currentText is reset: 1 sets the text color to
                // white, 2 makes the stroke and 3 the background transparent; any other type, or a
                // null currentText, leaves the text unchanged.
                when (fragment.editType) {
                    1 -> {
                        fragment.currentText?.color = Color.WHITE
                    }
                    2 -> {
                        fragment.currentText?.strokeColor = Color.TRANSPARENT
                    }
                    3 -> {
                        fragment.currentText?.backgroundColor = Color.TRANSPARENT
                    }
                }
            }
            else -> {
                (target as StickerEditView).binding.etText.setText("")
            }
        }
    }
}
