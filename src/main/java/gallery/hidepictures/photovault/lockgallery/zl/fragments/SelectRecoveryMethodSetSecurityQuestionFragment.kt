/*
 * Runs the security-question step on top of SetSecurityQuestionFragment, with the next button
 * rebound to onSubmit. In the PIN flow, onSubmit saves the password, recovery key, question index,
 * question text, answer, UI mode and the flags, then either finishes the host or opens the private
 * folder. Outside the PIN flow, it marks the question as set and opens a
 * PasswordRecoveryMethodFragment. That fragment gets a RecoveryInfo built from the current
 * question and answer. password and recoveryType only read or write the base's currentPwd and
 * selectPos.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import device.Helper
import security.SecurityPrefsHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentSetSecurityQuestionBinding
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.SetSecurityQuestionFragment
import prefs.Prefs

class SelectRecoveryMethodSetSecurityQuestionFragment : SetSecurityQuestionFragment() {
    /**
     * True means submit saves and exits; false means submit hands the state to a new method-list
     * screen.
     */
    var inPinFlow: Boolean = false
    var hasEmail: Boolean = false
    var hasQuestion: Boolean = false
    /**
     * Saved on exit, or forwarded to the next screen.
     */
    var recoveryKey: String = ""
    /** Read against 9 on submit, as in PasswordRecoveryMethodFragment. */
    var origin: Int = 2
    /** The password being set; the base keeps it as currentPwd. */
    var password: String
        get() = currentPwd
        set(value) { currentPwd = value }
    /** The chosen question's index in the question list (the base's selectPos). */
    val recoveryType: Int
        get() = selectPos

    /** The question saved for [pos]: the typed one while the custom field shows, else the preset (as the base's next step reads it). */
    fun questionFor(pos: Int): String {
        val b = binding
        // Example: if the custom field is visible with "my street", that text is used; if not,
        // position 2 gives the third preset; out-of-range positions such as -1 give "".
        if (b != null && b.confirmEdit.visibility == View.VISIBLE) return b.confirmEdit.text.toString()
        return resources.getStringArray(R.array.security_questions_for_use).getOrNull(pos) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The next button submits this step (onSubmit) instead of opening the base's e-mail step.
        binding!!.questionTitle.setOnClickListener { onSubmit() }
    }

    fun onSubmit() {
        // The keyboard is closed before this step is left by either branch.
        hideKeyboard()
        if (inPinFlow) {
            context?.let {
                SecurityPrefsHelper.prefs(it).apply {
                    // 保存密码到MKV
                    if (uiMode == 2) {
                        pinCode = ""
                        gestureCode = password
                        Prefs.put("", "pin_pass_word")
                        Prefs.put(password, "gesture_passwpord")
                    } else {
                        pinCode = password
                        gestureCode = ""
                        Prefs.put(password, "pin_pass_word")
                        Prefs.put("", "gesture_passwpord")
                    }
                    // 保存恢复信息（key/type/question/answer）到 SharePref
                    setRecoveryKey(recoveryKey)
                    // The index and the text are both saved through questionFor, so a custom
                    // question stores the typed text under the chosen index. The answer is stored
                    // as typed here, while the hand-off branch trims it.
                    setQuestionPos(recoveryType)
                    setQuestion(questionFor(recoveryType))
                    setQuestionAnswer(binding!!.answerInput.text.toString())
                    // 保存UI模式到MKV
                    Prefs.put(if (uiMode != -1) uiMode else 0, "current_ui_mode_key")
                }
            }
            // These flags are only raised from the values the caller passed in.
            if (hasEmail) {
                Prefs.put(true, "mkv_recovery_email_key")
            }
            if (hasQuestion) {
                Prefs.put(true, "mkv_recovery_question_key")
            }
            // Same exit routing as the method-list screen: origin 9 only finishes the host.
            if (origin == 9) {
                requireActivity().finish()
            } else {
                val pinCodeActivity = activity as? PinCodeActivity
                if (pinCodeActivity != null) {
                    if (pinCodeActivity.fromNotification) {
                        // The notification start is used only when the PinCodeActivity host was
                        // opened from a notification.
                        PrivateFolderActivity.startFromNotification(activity, 1)
                    } else {
                        PrivateFolderActivity.start(activity!!)
                    }
                    activity?.let {
                        it.finish()
                        return
                    }
                }
                PrivateFolderActivity.start(activity!!)
                activity?.finish()
            }
        } else {
            // Whatever Helper.deviceKey returns is passed on as the next screen's email field.
            val deviceEmail = Helper.deviceKey(requireContext())
            // Stored first, so the next screen's reload from Prefs shows the question row as done.
            Prefs.put(true, "mkv_recovery_question_key")
            PinCodeActivity.launch(this, PasswordRecoveryMethodFragment().apply {
                this.origin = this@SelectRecoveryMethodSetSecurityQuestionFragment.origin
                this.uiMode = this@SelectRecoveryMethodSetSecurityQuestionFragment.uiMode
                this.password = this@SelectRecoveryMethodSetSecurityQuestionFragment.password
                this.email = deviceEmail
                this.isInPinFlow = true
                this.hasEmail = this@SelectRecoveryMethodSetSecurityQuestionFragment.hasEmail
                this.hasQuestion = true
                this.recoveryKey = this@SelectRecoveryMethodSetSecurityQuestionFragment.recoveryKey

                // Surrounding whitespace is removed, so "  blue " becomes "blue".
                val answer = this@SelectRecoveryMethodSetSecurityQuestionFragment.binding!!.answerInput.text?.trim().toString()
                // Built here so the next screen's finishRecovery saves the type, question and
                // answer from this step.
                this.recoveryInfo = RecoveryInfo(recoveryType, questionFor(recoveryType), answer)
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared first so only the items the base adds remain.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Switches the custom action-bar view back on after the base has built its view.
        val v = super.onCreateView(inflater, container, savedInstanceState)
        (activity as? androidx.appcompat.app.AppCompatActivity)?.supportActionBar?.let { actionBar ->
            actionBar.setDisplayShowCustomEnabled(true)
        }
        return v
    }
}

/** The answer field of the question screen. */
private val FragmentSetSecurityQuestionBinding.answerInput
    get() = answerEdit
