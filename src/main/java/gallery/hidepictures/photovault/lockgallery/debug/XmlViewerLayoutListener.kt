/*
 * A one-shot layout listener for the key-value list. After the first global layout it removes
 * itself. If the last row of rows is fully visible, it switches the list's height to wrap_content.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import gallery.hidepictures.photovault.lockgallery.databinding.DialogDebugXmlViewerBinding

/** Switches the key-value list to wrap_content once its last row fits completely. */
internal class XmlViewerLayoutListener(
    private val binding: DialogDebugXmlViewerBinding,
    private val rows: List<DebugKvTable.KvEntry>,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so it runs only once; the requestLayout below would otherwise call it
        // again.
        binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val lm = binding.recyclerView.layoutManager
                as LinearLayoutManager
        // For an empty list lastIndex is -1, which equals RecyclerView.NO_POSITION returned when
        // no item is visible, so an empty list also switches to wrap_content.
        if (lm.findLastCompletelyVisibleItemPosition() == rows.lastIndex) {
            binding.recyclerView.layoutParams.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
            binding.recyclerView.requestLayout()
        }
    }
}
