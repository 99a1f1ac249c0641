/*
 * Runs the recovery-email step on top of NewEmailFragment. Its finishSetup hook stores the typed
 * address and hands control to onSubmit. When canGoToPrivateFolder is set, onSubmit saves the
 * password and recovery data and leaves. Otherwise it marks email as set and opens a
 * PasswordRecoveryMethodFragment that carries the same state forward. The password comes from the
 * base's gesturePwd when uiMode is 2 and from tmpPin in every other case.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import security.SecurityPrefsHelper
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.NewEmailFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import prefs.Prefs

class SelectRecoveryMethodNewEmailFragment : NewEmailFragment() {
    /**
     * Picks between exiting and handing off in onSubmit. onCreate overwrites it whenever an
     * arguments bundle exists, and a bundle without the key gives false.
     */
    var canGoToPrivateFolder = false
    /**
     * Passed on unchanged; when null, the saved question position is -1 and the question and
     * answer are empty.
     */
    var recoveryInfo: RecoveryInfo? = null
    /**
     * Saved as a Prefs flag in finishRecovery only when true.
     */
    var hasEmail: Boolean = false
    var hasQuestion: Boolean = false
    /** Read against 9 in finishRecovery, as in PasswordRecoveryMethodFragment. */
    var origin: Int = 2
    /**
     * Saved through setRecoveryKey on exit, or handed to the next screen.
     */
    var recoveryKey: String = ""

    /** The address typed on this step. */
    val email: String
        get() = binding?.emailInput?.text?.toString() ?: ""

    /**
     * Replaces the base flow's finish, so it does not finish on its own; onSubmit decides what happens next.
     */
    override fun finishSetup() {
        // The typed address is stored under the key the base's finish uses ("email_address").
        context?.let { SecurityPrefsHelper.prefs(it).prefs.edit().putString("email_address", email).apply() }
        // The address is written before onSubmit, so both the exit branch and the hand-off branch
        // find it stored.
        onSubmit()
    }

    /**
     * Same persist-and-exit steps as PasswordRecoveryMethodFragment.finishRecovery. Here the
     * password comes from gesturePwd or tmpPin, depending on uiMode.
     */
    private fun finishRecovery() {
        context?.let {
            SecurityPrefsHelper.prefs(it).apply {
                // Example: with uiMode 2 and gesturePwd "2589", the gesture slot gets "2589" and
                // the PIN slot is blanked.
                if (uiMode == 2) {
                    pinCode = ""
                    gestureCode = gesturePwd
                    Prefs.put("", "pin_pass_word")
                    Prefs.put(gestureCode, "gesture_passwpord")
                } else {
                    pinCode = tmpPin
                    gestureCode = ""
                    Prefs.put(tmpPin, "pin_pass_word")
                    Prefs.put("", "gesture_passwpord")
                }
                // 保存恢复信息（key/type/question/answer）到 SharePref
                setRecoveryKey(recoveryKey)
                setQuestionPos(recoveryInfo?.type ?: -1)
                setQuestion(recoveryInfo?.question ?: "")
                setQuestionAnswer(recoveryInfo?.answer ?: "")
                // 保存UI模式到MKV
                Prefs.put(if (uiMode != -1) uiMode else 0, "current_ui_mode_key")
            }
        }
        // As in the screen it copies, the flags are only raised and never cleared.
        if (hasEmail) {
            Prefs.put(true, "mkv_recovery_email_key")
        }
        if (hasQuestion) {
            Prefs.put(true, "mkv_recovery_question_key")
        }
        if (origin == 9) {
            requireActivity().finish()
        } else {
            val pinCodeActivity = activity as? PinCodeActivity
            // Only a PinCodeActivity host can choose the notification start; any other host falls
            // through to the plain start below.
            if (pinCodeActivity != null) {
                if (pinCodeActivity.fromNotification) {
                    PrivateFolderActivity.startFromNotification(pinCodeActivity, 1)
                } else {
                    PrivateFolderActivity.start(pinCodeActivity)
                }
                activity?.let {
                    it.finish()
                    return
                }
            }
            PrivateFolderActivity.start(activity!!)
            activity?.finish()
        }
    }

    /**
     * Either finishes recovery here or returns to the method list with email marked as done.
     */
    fun onSubmit() {
        if (canGoToPrivateFolder) {
            finishRecovery()
            return
        }
        // Stored before launching, because the next screen reloads its flags from Prefs in
        // onViewCreated and so shows the email row as done.
        Prefs.put(true, "mkv_recovery_email_key")
        PinCodeActivity.launch(this, PasswordRecoveryMethodFragment().apply {
            this.origin = this@SelectRecoveryMethodNewEmailFragment.origin
            this.uiMode = this@SelectRecoveryMethodNewEmailFragment.uiMode
            // Example: uiMode 2 forwards gesturePwd; uiMode 0 or 1 forwards tmpPin.
            this.password = if (uiMode == 2) {
                this@SelectRecoveryMethodNewEmailFragment.gesturePwd
            } else {
                this@SelectRecoveryMethodNewEmailFragment.tmpPin
            }
            // Read from the input at the moment of submit.
            this.email = this@SelectRecoveryMethodNewEmailFragment.email
            this.isInPinFlow = true
            this.hasEmail = true
            this.hasQuestion = this@SelectRecoveryMethodNewEmailFragment.hasQuestion
            this.recoveryKey = this@SelectRecoveryMethodNewEmailFragment.recoveryKey
            this.recoveryInfo = this@SelectRecoveryMethodNewEmailFragment.recoveryInfo
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Lets the host set this through arguments instead of the property.
            canGoToPrivateFolder = it.getBoolean("param_recovery_method_can_go_to_private_folder")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Switches the custom action-bar view back on after the base has built its view.
        val v = super.onCreateView(inflater, container, savedInstanceState)
        (activity as? androidx.appcompat.app.AppCompatActivity)?.supportActionBar?.let { actionBar ->
            actionBar.setDisplayShowCustomEnabled(true)
        }
        return v
    }
}
