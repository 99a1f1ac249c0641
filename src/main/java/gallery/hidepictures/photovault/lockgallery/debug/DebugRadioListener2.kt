/*
 * Handles radio selections on a debug screen in one of three ways chosen by kind. Kinds 0 and 1
 * set or clear the MOVE or COPY crash point in DebugLockCrashHelper and show a bottom toast. Any
 * other kind writes a choice index into a shared Ref.IntRef. target must match kind, a
 * FeatureDebugFragment for 0 and 1 and an IntRef otherwise, or the cast throws.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment

import android.widget.RadioGroup
import gallery.hidepictures.photovault.lockgallery.R
import kotlin.jvm.internal.Ref
import toast.showBottomToast

class DebugRadioListener2(
    val target: Any,
    val kind: Int,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (kind) {
            0 -> {
                // Any other checked id maps to null, which clears the MOVE crash point, and the
                // toast then reads OFF.
                val cp = when (checkedId) {
                    R.id.rdo_move_crash_start -> DebugLockCrashHelper.CrashPoint.MOVE_START
                    else -> null
                }
                DebugLockCrashHelper.setCrashPoint(DebugLockCrashHelper.Group.MOVE, cp)
                showBottomToast((target as DebugFeatureFragment).requireContext(), "MOVE 崩溃点: ${cp?.name ?: "OFF"}")
            }
            1 -> {
                val cp = when (checkedId) {
                    R.id.rdo_copy_crash_start -> DebugLockCrashHelper.CrashPoint.COPY_START
                    else -> null
                }
                DebugLockCrashHelper.setCrashPoint(DebugLockCrashHelper.Group.COPY, cp)
                showBottomToast((target as DebugFeatureFragment).requireContext(), "COPY 崩溃点: ${cp?.name ?: "OFF"}")
            }
            else -> {
                (target as Ref.IntRef).element = when (checkedId) {
                    R.id.rdo_test_a -> 0
                    R.id.rdo_test_b -> 1
                    R.id.rdo_test_c -> 2
                    else -> 0
                }
            }
        }
    }
}
