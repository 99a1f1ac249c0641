/*
 * Dispatches a click to one of nineteen numbered actions, plus a fallback, based on the integer
 * type. It casts target to the class that branch expects, so a mismatched pair throws
 * ClassCastException when clicked. The branches call into dialogs, activities, fragments and
 * views. Many run a callback or a state change and then dismiss, and some also send analytics
 * events or log lines. Any type outside 0 to 18 reaches the RateLayout branch, which selects index
 * 4.
 */
package app.actions

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.view.View
import com.aa.bd.view.RateLayout
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanSelectActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.music.StorySelectMusicActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityCleanSelectBinding
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ConfirmDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeColumnsDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeViewTypeDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickMediumDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PinAlmostThereDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.VideoSpeedDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.LockConstant
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView
import me.selnotec.imaging.fragment.ColorFragment
import np.NPFog
import app.dialogs.ShowHdAdDialog
import app.dialogs.SwitchPasswordTypeDialog
import app.dialogs.VerificationMethodDialog
import app.player.PlayerBundleHelper
import app.stats.AppSession
import analytics.EventSender
import app.dispatch3.AppUtils
import parser.BaseJsonParser
import crash.CrashReporter

/**
 * Both fields are fixed at construction and exposed as JVM fields. target is cast anew on every
 * click.
 */
class ScreenClickListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val source = target as com.my.target.r0
                val controller = source.o
                val weakRef = controller.x
                // The context comes from the weak reference while it still holds one, and
                // otherwise from the clicked view.
                val ctx = (weakRef?.get() as Context?) ?: v.context
                val am = ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                am?.requestAudioFocus(controller.d, 3, 2)
                // The dialog path runs only while A is false. When s is 1 it is set to 4 first.
                if (!controller.A) {
                    if (controller.s == 1) { controller.s = 4 }
                    try {
                        // n is set only after show() returns. If creating or showing the dialog
                        // throws, the error is logged, h() is called and n keeps its previous
                        // value.
                        val dialog = com.my.target.T(controller, ctx)
                        dialog.show()
                        controller.n = true
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                        BaseJsonParser.logError(null, "Unable to start video dialog! Check myTarget MediaAdView, maybe it was created with non-Activity context")
                        controller.h()
                    }
                }
            }
            1 -> {
                val clean = target as CleanSelectActivity
                (clean.requireViewBinding() as ActivityCleanSelectBinding).checkBox.performClick()
                val checked = (clean.requireViewBinding() as ActivityCleanSelectBinding).checkBox.isChecked
                if (checked) {
                    clean.contentFragment?.mediaAdapter?.invertSelection()
                } else {
                    clean.contentFragment?.mediaAdapter?.clearSelection()
                }
                clean.viewModel
                val cleanType = clean.cleanType
                // The analytics event is sent only for this one cleanType value: "_Y" when the box
                // is now checked, "_N" otherwise.
                if (cleanType == 2131886671) {
                    val event = if (checked) "similar_smart_click_Y" else "similar_smart_click_N"
                    AppSession.getContext()
                    EventSender.sendEvent(AppSession.getContext(), "clean_similar", "action", event)
                    AppUtils.logEvent("SendGA: clean_similar -> $event")
                }
                // The fragment's selection state is refreshed last, after the adapter change
                // above.
                clean.contentFragment?.updateSelectState(null)
            }
            2 -> {
                (target as StorySelectMusicActivity).onBackPressed()
            }
            3 -> {
                val dialog = target as ConfirmDialog
                dialog.setResolution(1)
            }
            4 -> {
                val activity = target as ViewPagerActivity
                // The back click is recorded before onBackPressed, which may finish the activity.
                activity.trackBackClick()
                activity.onBackPressed()
            }
            5 -> {
                (target as ChangeColumnsDialog).dismiss()
            }
            6 -> {
                (target as ChangeViewTypeDialog).dismiss()
            }
            7 -> {
                val dlg = target as PickMediumDialog
                // Only the second divider is left visible before media for the current path is
                // reloaded.
                dlg.viewBinding.secondDivider.setVisibility(View.VISIBLE)
                dlg.viewBinding.firstDivider.setVisibility(View.GONE)
                dlg.viewBinding.thirdDivider.setVisibility(View.GONE)
                dlg.loadMedia(dlg.currentPath)
            }
            8 -> {
                val d = target as PinAlmostThereDialog
                // The confirm callback runs before the dialog is dismissed.
                d.onConfirm.invoke()
                d.dismiss()
            }
            9 -> {
                val d = target as UnlockConfirmDialog
                // onCancel runs before the dialog is dismissed.
                d.onCancel()
                d.dismiss()
            }
            10 -> {
                (target as VideoSpeedDialog).onSpeedSelected(1.0f)
            }
            11 -> {
                val view = target as View
                // The analytics event is sent before the input is touched, so it is sent even when
                // the steps below fail.
                PlayerBundleHelper.logAndSend("slideshow", "action", "slide_input_click")
                val id = NPFog.d(2124667641)
                // Failures while touching the input text are ignored.
                runCatching {
                    // The !! throws when no MyEditText with that id exists, and runCatching
                    // absorbs it.
                    val editText = view.findViewById<MyEditText>(id)!!.text
                    // Replacing the first character with itself leaves the text unchanged. An
                    // empty text makes subSequence throw, and then selectAll is skipped.
                    editText?.replace(0, 1, editText.subSequence(0, 1), 0, 1)
                    view.findViewById<MyEditText>(id)!!.selectAll()
                }
            }
            12 -> {
                val fragment = target as PhotoFragment
                // The tag is logged before fullscreen is toggled.
                LogUtils.log("${fragment.logTag} gestures_view click")
                fragment.toggleFullscreen()
            }
            13 -> {
                val d = target as ShowHdAdDialog
                // openStore first tries the Play Store app by package. If that start throws, it
                // retries as a plain view intent with FLAG_ACTIVITY_NEW_TASK, and a second failure
                // is only printed.
                fun openStore(context: Context) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=xprocamera.hd.camera"))
                        intent.setPackage("com.android.vending")
                        context.startActivity(intent)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        try {
                            val fallback = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=xprocamera.hd.camera"))
                            fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(fallback)
                        } catch (ignored: Exception) {
                            ignored.printStackTrace()
                        }
                    }
                }
                var component: Intent? = null
                try {
                    // A failed lookup is sent to the crash reporter and treated the same as the
                    // app not being installed.
                    component = d.context.packageManager.getLaunchIntentForPackage("xprocamera.hd.camera")
                } catch (e: Exception) {
                    CrashReporter.getInstance().recordException(e)
                }
                // An installed app is launched directly, otherwise the store page opens. The
                // dialog is dismissed in both cases.
                if (component != null) {
                    d.context.startActivity(component)
                } else {
                    openStore(d.context)
                }
                d.dismiss()
            }
            14 -> {
                val d = target as PrivateFolderMoreBottomDialog
                // The action callback gets UNLOCK_FINGERPRINT before the sheet is dismissed.
                d.onAction.invoke(PrivateFolderMoreBottomDialog.ActionType.UNLOCK_FINGERPRINT)
                d.dismiss()
            }
            15 -> {
                val d = target as SwitchPasswordTypeDialog
                val sel = d.selectedType
                // Choosing the type already in use closes the dialog without calling the callback.
                // A different type is saved only during first setup and is always passed to the
                // callback.
                if (d.pinType == sel) {
                    d.dismiss()
                } else {
                    if (d.isFirstSetup) {
                        LockConstant.savePinType(sel)
                    }
                    d.resultCallback.invoke(d.selectedType)
                    d.dismiss()
                }
            }
            16 -> {
                (target as VerificationMethodDialog).selectEmailMethod()
            }
            17 -> {
                val f = target as ColorFragment
                // The colour panel is reset in this order: clear style and selection, refresh the
                // adapter, disable text, mark the change as user-made and disable block mode.
                f.resetTextStyle()
                f.clearColorSelection()
                f.getBinding().colorView.adapter?.notifyDataSetChanged()
                f.isTextEnabled = false
                f.getViewModel().userChanged.value = true
                f.setBlockEnabled(false)
                // Resets the colour of the current mode: background and stroke to 0, fill to -1.
                when (f.getModeName()) {
                    "bg" -> { f.currentText?.backgroundColor = 0 }
                    "stroke" -> { f.currentText?.strokeColor = 0 }
                    else -> { f.currentText?.color = -1 }
                }
            }
            18 -> {
                val view = target as FastStickView
                // The click callback runs before the list scrolls to position 0. The scroll is
                // skipped when recyclerView is null.
                view.click.invoke()
                view.recyclerView?.scrollToPosition(0)
            }
            else -> {
                val r = target as RateLayout
                // The fallback branch uses index 4 for both the checkbox update and the listener
                // notification.
                r.updateCheckBoxes(4)
                r.notifyListener(4)
            }
        }
    }
}
