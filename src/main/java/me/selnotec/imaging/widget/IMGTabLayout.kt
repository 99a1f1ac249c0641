package me.selnotec.imaging.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.tabs.TabLayout

/**
 * A TabLayout with one tab that acts as a button instead of a page: tapping the tab at
 * [disableClickPosition] is not a selection (the current tab and page stay), and the position is
 * passed to the listener set with [setDisableClickPositionListener] instead. The text editor uses
 * this for its keyboard tab at position 0, the default; -1 turns it off. Only a tap is turned
 * aside, and only while a listener is set: selecting that tab from code still selects it.
 */
open class IMGTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {

    /** The tab that is a button, or -1 when every tab selects its page. */
    var disableClickPosition: Int = 0
        private set

    private var disableClickListener: ((Int) -> Unit)? = null

    /** When the last touch on the strip ended; a tab click follows it within a few frames. */
    private var lastTouchUpTime = 0L

    fun setDisableClickPosition(position: Int) {
        disableClickPosition = position
    }

    fun setDisableClickPositionListener(listener: ((Int) -> Unit)?) {
        disableClickListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_UP) {
            lastTouchUpTime = SystemClock.uptimeMillis()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun selectTab(tab: Tab?, updateIndicator: Boolean) {
        val position = tab?.position ?: -1
        val tapped = SystemClock.uptimeMillis() - lastTouchUpTime < TAP_WINDOW_MS
        val listener = disableClickListener
        if (tapped && listener != null && position >= 0 && position == disableClickPosition) {
            lastTouchUpTime = 0L
            listener.invoke(position)
            return
        }
        super.selectTab(tab, updateIndicator)
    }

    private companion object {
        const val TAP_WINDOW_MS = 500L
    }
}
