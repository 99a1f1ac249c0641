/*
 * Shows a guide screen as a full-width sheet pinned to the bottom of the window, with a formatted
 * message, a clickable image and a back icon, and then closes itself after a delay. onCreate
 * applies the theme and status bar setup, inflates the binding, and then adjusts the window,
 * because the window calls act on the content just set. It then fills the views and posts a
 * delayed runnable on the root layout. onDestroy cancels pending posts through the binding before
 * dropping it, so that order must be kept.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.ga.editor.basecommon.language.LanguageUtils
import app.intent.ToastUtils
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDisplayPermissionGuideBinding
import np.NPFog
import statusbar.StatusBarHelper
import app.util3.ListChunker
import theme.ThemeHelper

class DisplayPermissionGuideActivity : SimpleActivity() {

    /**
     * Assigned in onCreate and cleared in onDestroy, so every use after creation goes through ?.
     * or !!.
     */
    var binding: ActivityDisplayPermissionGuideBinding? = null
    /**
     * Ten seconds, in milliseconds, before the runnable posted at the end of onCreate fires.
     */
    val autoDismissDelayMs = 10_000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeHelper.applyTheme(this)
        StatusBarHelper.setup(this)

        binding = ActivityDisplayPermissionGuideBinding.inflate(layoutInflater)
        // binding was assigned on the previous line, so the !! here cannot see null.
        setContentView(binding!!.rootLayout)

        // Full-width sheet anchored at the bottom of the screen.
        window?.apply {
            // The window spans the full width but is only as tall as its content.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // Below API 32, FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the
            // windows behind it instead of being consumed here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
                setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                )
            }
            // A tap outside the sheet does not finish the activity.
            setFinishOnTouchOutside(false)
            setGravity(Gravity.BOTTOM)
            // The width is set again in pixels from the display metrics, for example 1080 on a
            // 1080-pixel-wide screen. Reassigning attributes is what applies the change to the
            // window.
            val params = attributes
            params?.width = resources.displayMetrics.widthPixels
            attributes = params
        }

        binding?.apply {
            // The bold part is resolved first and substituted into the formatted string resource.
            // A space and one more character are appended, and the whole text goes to
            // highlightBlueBold.
            val bold = getString(NPFog.d(2126239822))
            val full = getString(2131886180, bold) + " \uD83D\uDC46"

            messageText.text = ListChunker.highlightBlueBold(full)
            guideImage.setOnClickListener(FinishClickListener(this@DisplayPermissionGuideActivity, 0))

            // Mirror the arrow for right-to-left languages.
            if (LanguageUtils.isRtl(this@DisplayPermissionGuideActivity)) {
                // A 180-degree rotation around the Y axis flips the icon horizontally.
                backIcon.rotationY = 180f
            }

            // Keep the content above the navigation bar.
            val navBarHeight = ToastUtils.getNavigationBarHeight(this@DisplayPermissionGuideActivity)
            // Padding changes only for a positive height. setPadding also zeroes the left, top and
            // right padding.
            if (navBarHeight > 0) contentLayout.setPadding(0, 0, 0, navBarHeight)
        }

        // Runs the auto-dismiss after the delay.
        binding?.rootLayout?.postDelayed(FinishOrDismissRunnable(this, 0), autoDismissDelayMs)
    }

    override fun onDestroy() {
        // Passing null removes every callback and message pending on the root view's handler,
        // including the auto-dismiss runnable, so it cannot run after destroy. When the view is
        // detached its handler is null and nothing is removed.
        binding?.rootLayout?.handler?.removeCallbacksAndMessages(null)
        binding = null
        super.onDestroy()
    }

    companion object {
    }
}
