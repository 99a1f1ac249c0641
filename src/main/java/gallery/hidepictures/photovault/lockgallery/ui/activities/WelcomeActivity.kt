/*
 * Welcome screen. onCreate runs two signature checks, posts a startup task on the logo and starts
 * an endless pulse animation on the ripple button. It shows a subtitle with one word coloured and
 * sizes the title and subtitle for foldable or regular screens. The start tap goes to
 * WelcomeStartClickListener, and root insets go to MultiListener kind 13. onResume reports a
 * welcome_show event every time the screen returns to the foreground.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.animation.ValueAnimator
import android.os.Bundle
import android.util.TypedValue
import androidx.core.view.ViewCompat
import com.bramerel.edit.neweditor.ModeAnimatorUpdateListener
import app.callbacks.Logger
import app.callbacks.TaskRunner
import extensions.highlightText
import gallery.hidepictures.photovault.lockgallery.FoldableDeviceUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityWelcomeBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.WindowUtil
import app.dispatch5.MultiListener
import app.integrity.SignatureChecker
import security.signature2.SignatureVerifier

class WelcomeActivity : BaseStorageAccessActivity() {
    companion object {
        const val INITIAL_FLAG = 0
        const val INITIAL_STATE = 0
    }

    val binding by lazy { ActivityWelcomeBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both signature checks run before the layout is set.
        SignatureChecker.verifySignature(this)
        SignatureVerifier.verifySignature(this)

        setContentView(binding.root)

        // Posted, so TaskRunner kind 15 runs on a later pass of the main thread after the logo
        // view is attached.
        binding.logoImage.post(TaskRunner(this, 15))

        val itemText = binding.rippleButton
        // The animator loops from 0 to 1 every two seconds without end, drives
        // ModeAnimatorUpdateListener kind 3, and is stored on the button as its animator.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 2000
        animator.repeatCount = ValueAnimator.INFINITE
        animator.addUpdateListener(ModeAnimatorUpdateListener(itemText, 3))
        animator.start()
        itemText.animator = animator


        // 获取完整的subtitle文本
        val fullText = resources.getString(R.string.play_encrypt_desc, "\nXGallery")
        val highlightKeyword = "XGallery"
        // Checked once; the result picks the dimensions for both the subtitle and the title. Sizes
        // are set in pixels because getDimension already returns pixels.
        val isFoldableDevice = FoldableDeviceUtils.isFoldableDevice(this)
        // 高亮关键词
        binding.subtitleText.highlightText(
            binding.subtitleText.resources.getColor(R.color.text_color_primary),
            fullText,
            highlightKeyword
        )
        // 检查是否为折叠设备
        if (isFoldableDevice) {
            binding.subtitleText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_13_fold)
            )
        } else {
            binding.subtitleText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_18)
            )
        }

        // 检查是否为折叠设备
        if (isFoldableDevice) {
            binding.titleText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_21)
            )
        } else {
            binding.titleText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_71)
            )
        }
        binding.startButton.setOnClickListener(
            WelcomeStartClickListener(
                this,
            )
        )
        WindowUtil.setupNavigationBar(this)
        // Window insets arriving at the root view are handled by MultiListener kind 13.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, MultiListener(this, 13))

    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so each return to this screen counts as another welcome_show.
        Logger.reportEvent("welcome", "action", "welcome_show", "SendGA: welcome -> welcome_show")
    }
}
