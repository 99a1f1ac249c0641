package gallery.hidepictures.photovault.lockgallery.zl.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import screen.ScreenUtils
import app.util3.DensityUtil
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutDragSortStoryBinding

class DragSortStoryView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    companion object { const val DEFAULT_VALUE = 0 }

    var block: () -> Unit = {}
    private val binding by lazy {
        LayoutDragSortStoryBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // The whole root is tappable here, unlike the guide view, where only the title is.
        binding.rootView.setOnClickListener { block() }

        // Same 360dp-to-screen-width fit as the guide view; 720px on a 1080px screen gives 1.5.
        // Lottie 6 has no setScale: the view itself is scaled by the same factor (the mirror below keeps it).
        (1 / (DensityUtil.dp2px(context, 360f).toFloat() / ScreenUtils.getScreenWidth(context).toFloat())).let { s -> binding.animationView.scaleX = s; binding.animationView.scaleY = s }

        // In right-to-left layouts the animation is mirrored horizontally.
        if (LanguageUtils.isRtl(context)) {
            binding.animationView.scaleX = -binding.animationView.scaleY
        } else {
            binding.animationView.scaleX = binding.animationView.scaleY
        }
    }
}
