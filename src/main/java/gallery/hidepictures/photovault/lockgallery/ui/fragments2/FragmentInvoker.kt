/*
 * Supplies deferred actions as a no-argument function, selected by kind. With kind 0, fingerprint
 * unlock is switched on for a PrivateListFragment and the system settings screen is opened. Any
 * other kind shows a toast on a SetSecurityQuestionFragment. The return value carries no data:
 * null for kind 0, Unit otherwise.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import app.deferred.MediaDatabase
import app.stats.AppSession
import ads.loader.AdHelper
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import np.NPFog
import base.BaseFragment

class FragmentInvoker(val target: BaseFragment, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        val target_ = target
        return when (kind) {
            0 -> {
                val fragment = target_ as PrivateListFragment
                if (fragment.isAdded) {
                    MediaDatabase.getInstance(
                        fragment.requireActivity()
                    ).isFingerprintEnabled = true

                    AppSession.getInstance()
                    AdHelper.logSimpleEvent(AppSession.getInstance(), "private_more", "action","private_more_finger_click_open")
                    AppSession.getInstance()

                    // One device brand gets the general settings action instead of the security
                    // settings one.
                    val ist = Intent(
                        if (Build.BRAND.equals(
                                "xiaomi",
                                ignoreCase = true
                            )
                        ) "android.settings.SETTINGS" else "android.settings.SECURITY_SETTINGS"
                    )
                    try {
                        // The result comes back to the activity's onActivityResult with request
                        // code 7777, not to the fragment.
                        val RESULT_CODE = 7777
                        fragment.requireActivity().startActivityForResult(
                            ist,
                            RESULT_CODE
                        )
                    } catch (e: ActivityNotFoundException) {
                        // A missing settings screen is only printed to the stack trace, with
                        // nothing shown to the user.
                        e.printStackTrace()
                    }
                }
                null
            }

            else -> {
                val fragment = target_ as SetSecurityQuestionFragment
                ToastUtils.showToast(
                    fragment.context, fragment.requireActivity().getString(
                        NPFog.d(2126240594), "50"
                    ), true, true, false
                )
                Unit
            }
        }
    }
}
