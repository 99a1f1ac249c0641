/*
 * Shows a bottom-anchored, full-width guide window explaining an intruder-lock feature, but only
 * after checking a fragment of the app signature against a fixed value and exiting the app on a
 * mismatch or any error. onCreate runs that check, inflates the binding, sizes and positions the
 * window, fills the views, and posts FinishOrStopTask to the root view after delayMillis.
 * onDestroy clears pending callbacks on the root view's handler and drops the binding, so the
 * delayed task is not left queued past destruction.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import app.helpers.highlightBlueBold
import app.security9.SignatureUtil
import app.ui.EdgeToEdgeHelper
import app.callbacks3.ClickHandler
import app.util5.getBottomInset
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDisplayPermissionGuideBinding
import java.util.Arrays

class DisplayPermissionGuideActivity : SimpleActivity() {
    /**
     * Ten seconds, in milliseconds, between onCreate and the posted FinishOrStopTask.
     */
    private val delayMillis = 10000L
    /**
     * Set once in onCreate and nulled in onDestroy; nullable so the activity does not hold views
     * after destruction.
     */
    private var binding: ActivityDisplayPermissionGuideBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 启用边到边模式
        EdgeToEdgeHelper.enable(this)
        // Integrity check: compare a fragment of the signature string with the expected value
        try {
            // Takes characters 1570 through 1600, which is 31 characters. If the signature string
            // is shorter, substring throws and the catch block exits the app.
            val signature = SignatureUtil.getAppSignature(this).substring(1570, 1601)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "c9b5d3e0060b4af2573906f27c07f5c".toByteArray(Charsets.UTF_8)
            // The parity of the current time picks the mode. An even value compares only a prefix,
            // and an odd value compares the whole arrays with Arrays.equals.
            if (System.currentTimeMillis() % 2 == 0L) {
                // With 31 ASCII bytes, actual.size / 2 is 15, so checkEnd is 0 to 14. The
                // inclusive loop then checks bytes 0 through checkEnd, and each index that differs
                // calls exitApp.
                val checkEnd = SignatureUtil.random.nextInt(0, actual.size / 2)
                for (i in 0..checkEnd) {
                    if (actual[i] != expected[i]) {
                        SignatureUtil.exitApp()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureUtil.exitApp()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureUtil.exitApp()
        }
        // This local is used for setup; the field copy is the one onDestroy releases.
        val binding = ActivityDisplayPermissionGuideBinding.inflate(getLayoutInflater())
        this.binding = binding
        setContentView(binding.root)

        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach windows behind it. It is
            // set only below API S_V2.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S_V2) {
                setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                )
            }
            // Touching outside does not finish the activity, so it ends by user action or the
            // delayed task.
            setFinishOnTouchOutside(false)
            setGravity(Gravity.BOTTOM)
            // Forces the window width to the full display width in pixels, on top of the
            // MATCH_PARENT layout.
            attributes = attributes?.apply {
                width = resources.displayMetrics.widthPixels
            }
        }
        binding.apply {
            val appName = getString(R.string.app_name)
            val msg =
                getString(R.string.function_lock_intruder, appName) + " \uD83D\uDC46"
            val spanMsg = msg.highlightBlueBold()
            messageText.text = spanMsg
            val listener = ClickHandler(this@DisplayPermissionGuideActivity, 11)
            guideImage.setOnClickListener(listener)
            // The back icon is mirrored horizontally in right-to-left languages.
            if (LanguageUtils.isRtl(this@DisplayPermissionGuideActivity)) {
                backIcon.rotationY = 180f
            }
            val bottomInset = getBottomInset()
            // Pads the content only when the bottom inset is positive. setPadding also sets left,
            // top and right to 0, replacing any padding set in the layout.
            if (bottomInset > 0) {
                this@DisplayPermissionGuideActivity.binding?.contentLayout?.setPadding(
                    0,
                    0,
                    0,
                    bottomInset
                )
            }
        }
        // Posting through the root view uses its handler, which is the same handler onDestroy
        // clears.
        binding.root.postDelayed(FinishOrStopTask(this, 0), delayMillis)


    }

    override fun onDestroy() {
        binding?.root?.apply {
            // If the view has no handler (not attached), nothing is removed.
            handler?.removeCallbacksAndMessages(null)
        }
        binding = null
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_MODE = 0
    }
}
