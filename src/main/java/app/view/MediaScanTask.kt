/*
 * Packs many small deferred actions into one Runnable. Each instance pairs a target object with a
 * type code, and run() branches on the code to a private method that casts the target and acts on
 * it. The actions include recreating an activity, invalidating LiveData, updating editor and
 * gallery views, driving PIN, email and security-question screens, showing a toast and invoking
 * callbacks with fixed arguments. Instances keep no state beyond target and type. A caller must
 * pass the object type the chosen code expects, and a mismatched pair fails only when run()
 * executes.
 */
package app.view

import app.lambda.ActionInvoker
import android.app.Activity
import androidx.core.app.ActivityCompat
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.view.View
import androidx.lifecycle.ComputableLiveData
import androidx.viewpager2.widget.ViewPager2
import callback.BooleanCallback
import com.bramerel.edit.collage.CollageActivity
import com.bramerel.edit.neweditor.blureffect.BlurEffectHelper
import com.bramerel.edit.neweditor.blureffect.CutOutResultListener
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentNewSetEmailBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPasswordBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentSetSecurityQuestionBinding
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ManagerNeedDialog
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.screens.activities.RecycleBinDeleteAction
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.ss.views.MediaSideScroll
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeFinishCallback
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.InputCurrentPasswordFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.NewEmailFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PasswordFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.SetSecurityQuestionFragment
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import keyboard.showKeyboard
import kotlin.jvm.internal.Ref
import app.actions2.OnChangeListenerB
import np.NPFog
import app.stats.AppSession
import app.upgrade.HomeUpdateChecker

/**
 * One Runnable that holds a target object and a type code. run() casts target to the type the code
 * expects, so a wrong pairing throws ClassCastException.
 * Dropped codes (nothing constructs them): 0 (gestures library controller internals), 2 (Firebase
 * Installations internals), 5 (ExoPlayer2 HLS internals).
 */
class MediaScanTask(
    @JvmField val target: Any?,
    @JvmField val type: Int,
) : Runnable {
    /**
     * Negative and unlisted codes both fall to unit(), so such a code with a target that is not an
     * ActionInvoker throws at the cast.
     */
    override fun run() {
        // Codes 0 to 18 are mapped; any other code treats target as an ActionInvoker. Code 3 (an
        // ad SDK's pending app-event flush over its PendingEvents/EventKey/EventDispatcher types,
        // which exist nowhere) is left out: no construction passes it.
        when(type) {
            1 -> recycleViewOnLoadFinished()
            4 -> onScanningFinished()
            6 -> processVideo()
            7 -> onSucess()
            8 -> curveStep()
            9 -> dismisss()
            10 -> dismisss2()
            11 -> executeDelayed()
            12 -> onPinCodeSuccess()
            13 -> newEmailFragment2()
            14 -> passwordFragment2()
            15 -> setSecurityQuestionFragment2()
            16 -> homeUpdateChecker()
            17 -> reviewRequestDialog()
            18 -> recycleBinDeleteAction()
            else -> unit()
        }
    }

    /**
     * The body of androidx's ActivityCompat.recreate task (ActivityRecreator's reflective path
     * before API 28): the served ActivityCompat.recreate does that work.
     */
    private fun recycleViewOnLoadFinished() {
        // A finishing activity is left to close rather than being recreated.
        val activity: Activity = target as Activity
        if (!activity.isFinishing()) {
            ActivityCompat.recreate(activity)
        }
    }

    /**
     * Invalidating a ComputableLiveData makes it compute its value again.
     */
    private fun onScanningFinished() {
        (target as ComputableLiveData<*>).invalidate()
    }

    private fun processVideo() {
        // Only reads the field, which loads CollageActivity
        val currentTab = CollageActivity.REQUEST_CODE

        // The second argument false moves the pager to its first page without a smooth-scroll
        // animation.
        val vpSticker: ViewPager2 = target as ViewPager2
        vpSticker.setCurrentItem(0, false)
    }

    private fun onSucess() {
        // The hint is sized by the measured height of the helper's root view, which is 0 if that
        // view has not been measured yet. The fixed argument 1 is passed along, and the hint's
        // result is routed into a CutOutResultListener bound to the same helper.
        val backgroundBlurHelper: BlurEffectHelper = target as BlurEffectHelper
        backgroundBlurHelper.activity.showBlurHint(
            backgroundBlurHelper.binding
                .root.getMeasuredHeight(), 1
        ) { CutOutResultListener(backgroundBlurHelper).invoke(it) }
    }

    private fun curveStep() {
        // The dialog is read from the ObjectRef's element when run() executes, so whatever dialog
        // it holds at that moment is dismissed. A null element makes this a no-op.
        val pd: ProgressDialog2? = (target as Ref.ObjectRef<*>).element as ProgressDialog2?
        if (pd != null) {
            pd.dismissSafely()
        }
    }

    private fun dismisss() {
        val fragment: PhotoFragment = target as PhotoFragment
        // A null imageType loads nothing. Otherwise the comparison ignores case, so "GIF" and
        // "gif" both take the GIF path, and any other value loads a still image.
        val ext: String? = fragment.imageType
        if (ext != null) {
            val gif: Boolean = ext.equals("gif", true)
            if (gif) {
                fragment.loadGif()
            } else {
                fragment.loadImage()
            }
        }
    }

    private fun dismisss2() {
        // A null slideInfoView skips only the fade; the event is logged either way.
        val  mediaView: MediaSideScroll = target as MediaSideScroll
        mediaView.slideInfoView?.animate()?.alpha(0f)
        AppUtils.logEvent("MediaSideScroll brightnessPercentChanged dismiss")
    }

    private fun executeDelayed() {
        val pinCodeListener = PinCodeActivity.pinCodeListener
        val activity: PinCodeActivity = target as PinCodeActivity
        // The dialog gets a PinCodeFinishCallback for the activity, and its result is passed to an
        // OnChangeListenerB built from the same activity and the value 12.
        ManagerNeedDialog(
            activity, PinCodeFinishCallback
                (activity)
        ) { OnChangeListenerB(activity, 12).invoke(it) }.show()
    }

    private fun onPinCodeSuccess() {
        // The binding is cast and force-unwrapped, so this throws if the fragment's binding is
        // null when the task runs.
        val fragment: InputCurrentPasswordFragment = target as InputCurrentPasswordFragment
        (fragment.binding as FragmentPasswordBinding?)!!.pinTitle.setText(
            fragment.getString(
                R.string.re_enter_new
            )
        )
    }

    private fun passwordFragment2() {
        val fragment: PasswordFragment = target as PasswordFragment
        // As in the previous method, a null binding makes the force unwrap throw.
        val pinTitle = (fragment.binding as FragmentPasswordBinding?)!!.pinTitle
        // As PatternFragment's confirm step (FragmentActionRunnable): confirm title, then the
        // setup header (showHintState there, updateBottomBarForSetup here).
        fragment.updateTitleText(pinTitle, true)
        fragment.updateBottomBarForSetup()
    }

    private fun newEmailFragment2() {
        val fragment: NewEmailFragment = target as NewEmailFragment
        // All three checks must pass, so focus and the keyboard are requested only while the
        // fragment is resumed and its views exist.
        if (fragment.binding == null || !fragment.isAlive() || !fragment.isResumed()) {
            return
        }
        val binding: FragmentNewSetEmailBinding = fragment.binding!!

        // The field is made enabled and focusable first, because requestFocus fails on a view that
        // cannot take focus, and the keyboard is shown only after focus is set.
        val editText = binding.emailInput
        editText.setEnabled(true)
        editText.setFocusable(true)
        editText.setFocusableInTouchMode(true)
        editText.requestFocus()
        editText.showKeyboard()
        AppSession.reset()
    }

    private fun setSecurityQuestionFragment2() {
        val fragment: SetSecurityQuestionFragment = target as SetSecurityQuestionFragment
        // Stops when the binding is null or the fragment is no longer alive.
        val binding: FragmentSetSecurityQuestionBinding = fragment.binding ?: return
        if (!fragment.isAlive()) return

        // The confirm field counts only while visible. When it has focus the whole container is
        // the target; when the answer field has focus the question field is brought into view
        // instead.
        val shouldScrollTo: View? = run {
            if (binding.confirmEdit.visibility == View.VISIBLE && binding.confirmEdit.hasFocus()) {
                binding.container
            } else if (binding.answerEdit.hasFocus()) {
                binding.questionEdit
            } else null
        }

        shouldScrollTo?.let {
            // The scroll distance is the target's top minus the current offset, which brings the
            // target's top edge to the top of the view. For example, a top of 600 with scrollY 200
            // scrolls down by 400. The horizontal delta resets any horizontal scroll to 0.
            val scrollY = it.top - binding.scrollView.scrollY
            binding.scrollView.smoothScrollBy(
                0 - binding.scrollView.scrollX,
                scrollY
            )
        }
    }

    private fun homeUpdateChecker() {
        val checker: HomeUpdateChecker = target as HomeUpdateChecker
        // mainActivity must be non-null, or the force unwrap throws. The string id is produced by
        // NPFog.d, and the text is shown through the application context.
        val context: Context = App.getAppContext()
        ToastUtils.showToast(
            context,
            checker.mainActivity!!.getString(NPFog.d(2126240106)),
            true, true, false
        )
    }

    private fun reviewRequestDialog() {
        // A null target skips the call; otherwise the callback receives true.
        val callback = target as BooleanCallback?
        callback?.invoke(true)
    }

    private fun recycleBinDeleteAction() {
        // The delete action is always invoked with false.
        val action: RecycleBinDeleteAction = target as RecycleBinDeleteAction
        action.invoke(false)
    }

    private fun unit() {
        // Fallback for every unmapped code: the target is invoked with false and null.
        val function: ActionInvoker = target as ActionInvoker
        function.invoke(false, null)
    }
}
