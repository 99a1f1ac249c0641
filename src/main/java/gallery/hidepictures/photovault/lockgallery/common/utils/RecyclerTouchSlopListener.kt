package gallery.hidepictures.photovault.lockgallery.common.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs

/**
 * Touch listener of a vertically scrolling list inside a panel: it keeps the y of the press in
 * [downPoint] and the latest y in [currentPoint], and once the finger has moved more than
 * [touchSlop] it asks the list's parents not to intercept, so the drag scrolls the list rather
 * than the panel around it. The touch itself is left to the list (returns false).
 */
class RecyclerTouchSlopListener(
    private val downPoint: AtomicReference<Float?>,
    private val currentPoint: AtomicReference<Float?>,
    private val touchSlop: Int,
    private val recyclerView: RecyclerView
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downPoint.set(event.y)
                currentPoint.set(event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                currentPoint.set(event.y)
                val start = downPoint.get() ?: event.y
                if (abs(event.y - start) > touchSlop) {
                    recyclerView.parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                recyclerView.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }
}
