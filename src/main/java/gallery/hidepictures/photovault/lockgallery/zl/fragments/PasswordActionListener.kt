/*
 * Handles two choices made in lock screens, picked by kind. Kind 0 takes a VerifyType and starts
 * security-question or email verification for a BaseLockFragment. Any other kind takes a password
 * type and opens PinCodeActivity in modify mode for a PrivateListFragment. The owner must be the
 * fragment type its kind casts to.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.LockConstant
import android.content.Intent

import base.BaseFragment
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.SecurityQuestionActivity
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.VerifyType
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import kotlin.NoWhenBranchMatchedException
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.BaseLockFragment

class PasswordActionListener(
    private val owner: BaseFragment,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val verifyType = value as VerifyType
                val me = owner as BaseLockFragment<*>
                // Ordinal 0 leads to the security question screen and 1 to email; any other
                // ordinal throws before the gesture state below is set.
                when (verifyType.ordinal) {
                    0 -> {
                        LogUtils.log("202版本, " + me.getPinModeName() + "， 选择密保问题验证")
                        LockConstant.setVerifyType(verifyType)
                        // Hands the security question screen a deep copy of the current pin
                        // listener, or null when there is none.
                        SecurityQuestionActivity.emailVerifyConfig =
                            PinCodeActivity.pinCodeListener?.deepCopy()
                        val ctx = me.requireContext()
                        ctx.startActivity(Intent(ctx, SecurityQuestionActivity::class.java))
                    }

                    1 -> {
                        LockConstant.setVerifyType(verifyType)
                        me.sendVerifyEmail("选择邮箱验证")
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                // Runs after either verification path: uiMode 2 sets gesture state 1, and any
                // other mode sets state 2.
                if (me.uiMode == 2) {
                    me.gestureViewManager?.setState(1)
                } else {
                    me.gestureViewManager?.setState(2)
                }

                Unit
            }
            else -> {
                val categoryType = value as Int
                val me = owner as PrivateListFragment
                // The log label is chosen from categoryType 0, 1 or 2, with a fallback label for
                // any other value.
                LogUtils.log(
                    "202版本, 右上角more修改密码类型: ${
                        when (categoryType) {
                            0 -> "4位PIN码"
                            1 -> "6位PIN码"
                            2 -> "Pattern图案锁"
                            else -> "未知类型"
                        }
                    }"
                )
                val activity = me.requireActivity()
                PinCodeActivity.pinCodeListener
                // Started from the activity, so the result for request code 9998 arrives in the
                // activity's onActivityResult, not in this fragment's.
                activity.startActivityForResult(
                    Intent(activity, PinCodeActivity::class.java).also {
                        it.putExtra("param_modify_password_type", true)
                        it.putExtra("param_password_type", categoryType)
                    },
                    9998
                )

                Unit
            }
        }

    }

}
