/*
 * Window-insets listener shared by two fragments, chosen by caseId. Case 0 pads an
 * InputCurrentPatternFragment's view at the bottom by the navigation bar height. Any other value
 * treats the target as a NewEmailFragment. It judges keyboard visibility from the insets, records
 * it on the fragment, and pads the view by imeHeight or navHeight. When the keyboard shows it
 * posts DelayedScrollTask case 1, and when it hides with content scrolled it posts
 * FragmentPostTask case 1. Both branches return the same insets object they received.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.InputCurrentPatternFragment
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import base.BaseFragment
import app.helpers.DebugLog
import app.util5.InsetsUtils

class EmailInsetsListener(private val target: BaseFragment, private val caseId: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (caseId) {
            0 -> {
                val fragment = target as InputCurrentPatternFragment
                val activity = fragment.activity
                // With no attached activity, the bottom padding falls back to 0.
                val navBarHeight = activity?.let { a ->
                    InsetsUtils.getNavigationBarHeight(insets, a)
                } ?: 0
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, navBarHeight)
                return insets
            }
            else -> {
                val fragment = target as NewEmailFragment
                val imeInsets = insets.getInsets(8)
                val imeHeight = imeInsets.bottom
                val navInsets = insets.getInsets(7)
                val navHeight = navInsets.bottom
                // The keyboard counts as shown only when imeHeight exceeds navHeight: 900 against
                // 120 gives true, while 120 against 120 gives false.
                val isKeyboardVisible = imeHeight > navHeight
                fragment.keyboardVisible = isKeyboardVisible
                // restoreKeyboard is updated only while the fragment is resumed, so changes seen
                // while paused leave it as it was.
                if (fragment.resumed) {
                    fragment.restoreKeyboard = isKeyboardVisible
                    DebugLog.logWarning("202版本, setOnApplyWindowInsetsListener: Fragment已resumed，更新shouldRestoreKeyboard=$isKeyboardVisible")
                }
                // Using the example above, the bottom padding is 900 when the keyboard is shown
                // and 120 when it is hidden.
                val bottomPadding = if (isKeyboardVisible) imeHeight else navHeight
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding)
                if (isKeyboardVisible) {
                    val now = System.currentTimeMillis()
                    val timeSinceResume = now - fragment.resumeTimeMillis
                    val coldPeriod = fragment.delayMillis
                    // Both branches only log. The scroll below is posted whether or not the time
                    // since resume is under delayMillis.
                    if (timeSinceResume < coldPeriod) {
                        DebugLog.logWarning("202版本, setOnApplyWindowInsetsListener: 键盘弹出，处于冷静期（${timeSinceResume}ms < ${coldPeriod}ms），但仍需滚动到输入框位置, isKeyboardVisible=" + fragment.keyboardVisible)
                    } else {
                        DebugLog.logWarning("202版本, setOnApplyWindowInsetsListener: 键盘弹出，执行滚动到输入框, 距离onResume=${timeSinceResume}ms, isKeyboardVisible=" + fragment.keyboardVisible)
                    }
                    // The non-null assertion throws if the binding is gone when the keyboard
                    // appears.
                    val binding = fragment.binding!!
                    // The task runs 100 ms later, not at once, and calls DelayedScrollTask case 1.
                    binding.contentScroll.postDelayed(DelayedScrollTask(fragment, 1), 100L)
                } else {
                    DebugLog.logWarning("202版本, setOnApplyWindowInsetsListener: 键盘隐藏, isKeyboardVisible=" + fragment.keyboardVisible + ", isFragmentResumed=" + fragment.resumed)
                    // The task is posted only when scrollY is above 0, and it is skipped when the
                    // binding or contentScroll is null.
                    if (fragment.scrollY > 0) {
                        fragment.binding?.contentScroll?.post(FragmentPostTask(fragment, 1))
                    }
                }
                return insets
            }
        }
    }
}
