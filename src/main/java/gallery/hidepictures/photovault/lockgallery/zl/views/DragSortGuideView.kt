package gallery.hidepictures.photovault.lockgallery.zl.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import screen.ScreenUtils
import app.util3.DensityUtil
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutDragSortGuideBinding

class DragSortGuideView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    companion object { const val DEFAULT_VALUE = 0 }

    var block: () -> Unit = {}
    private val binding by lazy {
        LayoutDragSortGuideBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        binding.titleText.setOnClickListener { block() }
        // Scales the animation so a 360dp-wide design fills the screen width; e.g. 360dp = 1080px
        // on a 1080px screen gives a scale of 1.
        // Lottie 6 has no setScale: the view itself is scaled by the same factor (the mirror below keeps it).
        (1 / (DensityUtil.dp2px(context, 360f).toFloat() / ScreenUtils.getScreenWidth(context).toFloat())).let { s -> binding.animationView.scaleX = s; binding.animationView.scaleY = s }
        // In right-to-left layouts the animation is mirrored horizontally.
        if (LanguageUtils.isRtl(context)) {
            binding.animationView.scaleX = -binding.animationView.scaleY
        } else {
            binding.animationView.scaleX = binding.animationView.scaleY
        }
    }

    /** Moves the animation onto the target: [location] in window coordinates, [offsetY] down from its top. */
    fun setTarget(location: IntArray, offsetY: Float) {
        post {
            val own = IntArray(2)
            getLocationInWindow(own)
            binding.animationView.x = (location[0] - own[0]).toFloat()
            binding.animationView.y = location[1] - own[1] + offsetY - binding.animationView.height / 2f
        }
    }
}
