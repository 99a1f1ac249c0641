package gallery.hidepictures.photovault.lockgallery.zl.fragments

import androidx.fragment.app.Fragment
import base.BaseFragment
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig

/*
 * The recovery-setup flow's steps (the hub [PasswordRecoveryMethodFragment], the e-mail step
 * [SelectRecoveryMethodNewEmailFragment] and the question step
 * [SelectRecoveryMethodSetSecurityQuestionFragment]) on the kept PIN screen.
 */

/** The fragment-result key under which a recovery step posts its outcome ("success": Boolean). */
const val RECOVERY_STEP_RESULT = "recovery_method_step_result"

/**
 * Opens [target] over [from] in [PinCodeActivity]'s fragment container, animated and on the back
 * stack, so back returns to [from]. [onSuccess] gets the outcome a step posts under
 * [RECOVERY_STEP_RESULT] while [from] is started again.
 */
fun PinCodeActivity.Companion.launch(
    from: Fragment,
    target: BaseFragment,
    onSuccess: ((Boolean) -> Unit)? = null
) {
    if (onSuccess != null && from.isAdded) {
        from.parentFragmentManager.setFragmentResultListener(RECOVERY_STEP_RESULT, from) { _, result ->
            onSuccess(result.getBoolean("success"))
        }
    }
    PinCodeActivity.FragmentNavigator.replaceFragment(from, target, true, true)
}

/** Stores the recovery key of the password just set, beside its question and answer. */
fun AppConfig.setRecoveryKey(key: String) = prefs.edit().putString("recovery_key", key).apply()
