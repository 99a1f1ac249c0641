package gallery.hidepictures.photovault.lockgallery.debug

import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import gallery.hidepictures.photovault.lockgallery.databinding.DialogDebugXmlViewerBinding

/**
 * One-shot layout listener: after the first layout pass it removes itself and, if the last
 * item is already completely visible, lets the list wrap its content.
 */
class LayoutListener(
    private val binding: DialogDebugXmlViewerBinding,
    private val list: List<DebugKvList.KvEntry>,

    ) : ViewTreeObserver.OnGlobalLayoutListener {


    override fun onGlobalLayout() {
        // Removes itself first so the check runs only once, after the first layout; later layouts
        // do not change the height again.
        binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val lm = binding.recyclerView.layoutManager as LinearLayoutManager
        // When everything fits, the height becomes wrap-content so the dialog shrinks to fit. For
        // an empty list, lastIndex is -1, which matches the "no visible item" result, so it also
        // wraps.
        if (lm.findLastCompletelyVisibleItemPosition() == list.lastIndex) {
            binding.recyclerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.recyclerView.requestLayout()
        }
    }
}
