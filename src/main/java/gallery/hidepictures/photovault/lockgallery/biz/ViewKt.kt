package gallery.hidepictures.photovault.lockgallery.biz

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * View visibility and click helpers used across the app. The Java facade is ViewKtKt.
 *
 * hide and gone free the view's layout space (GONE); invisible keeps it (INVISIBLE). With
 * animate set, show fades the view in from transparent and hide fades it out before it goes.
 */
private const val FADE_DURATION = 200L

@JvmOverloads
fun View.show(animate: Boolean = false) {
    if (animate && visibility != View.VISIBLE) {
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(FADE_DURATION).start()
    } else {
        animate().cancel()
        alpha = 1f
        visibility = View.VISIBLE
    }
}

@JvmOverloads
fun View.hide(animate: Boolean = false) {
    if (animate && visibility == View.VISIBLE) {
        animate().alpha(0f).setDuration(FADE_DURATION).withEndAction {
            visibility = View.GONE
            alpha = 1f
        }.start()
    } else {
        visibility = View.GONE
    }
}

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

fun View.visible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

@JvmOverloads
fun View.setVisible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setShown(shown: Boolean) {
    visibility = if (shown) View.VISIBLE else View.GONE
}

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun View.beVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

/** Fades the view out, then makes it GONE and restores its alpha for the next show. */
fun fadeOut(view: View) {
    view.fadeOut()
}

fun View.fadeOut(duration: Long = FADE_DURATION) {
    animate().cancel()
    animate().alpha(0f).setDuration(duration).withEndAction {
        visibility = View.GONE
        alpha = 1f
    }.start()
}

/**
 * Click listener that drops clicks arriving within [interval] ms of the last accepted one. The
 * time of the last accepted click is kept by the listener itself.
 */
private class DebouncedClickListener(
    private val interval: Long,
    private val onClick: (View) -> Any?
) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < interval) return
        lastClick = now
        onClick.invoke(v)
    }
}

fun View.setDebouncedClick(interval: Long = 500, onClick: (View) -> Any?) {
    setOnClickListener(DebouncedClickListener(interval, onClick))
}

fun View.setDebouncedClickListener(interval: Long = 500, onClick: (View) -> Any?) {
    setOnClickListener(DebouncedClickListener(interval, onClick))
}

fun View.onDebounceClick(interval: Long = 500, onClick: (View) -> Any?) {
    setOnClickListener(DebouncedClickListener(interval, onClick))
}

/** Each accepted click launches [block] in [scope]; clicks within 500 ms of the last are dropped. */
fun View.launchOnClick(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
    setOnClickListener(DebouncedClickListener(500) { scope.launch(block = block) })
}

/** Removes every child of this group. */
fun ViewGroup.clearChildren() {
    removeAllViews()
}

/** VISIBLE when [visible] is true, GONE otherwise. */
fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** VISIBLE when [visible] is true, GONE otherwise. */
fun View.setViewVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Enables or disables the view; a disabled view is also dimmed to half opacity. */
fun View.setEnabledState(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1.0f else 0.5f
}

/** Sets a click listener that ignores clicks arriving within [interval] ms of the last accepted one. */
fun View.setThrottledClickListener(interval: Long, onClick: (View) -> Any?) {
    setOnClickListener(DebouncedClickListener(interval, onClick))
}

/** VISIBLE when [visible] is true, INVISIBLE (the view keeps its layout space) otherwise. */
fun View.setVisibleInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/** VISIBLE when [visible] is true, GONE otherwise. */
fun View.setVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Stops any running view animation and puts the view back to its resting state: fully opaque,
 * not moved, not scaled and not rotated. Used before a panel is reused for an entrance animation.
 */
fun View.resetView() {
    animate().cancel()
    clearAnimation()
    alpha = 1f
    translationX = 0f
    translationY = 0f
    scaleX = 1f
    scaleY = 1f
    rotation = 0f
}

/** [show] for callers that pass the view as an argument (the lock fragments). */
@JvmName("showOf")
fun show(view: View) = view.show()

/** [hide] for callers that pass the view as an argument. */
@JvmName("hideOf")
fun hide(view: View) = view.hide()

/** Fades [view] in, as `view.show(true)`. */
fun showAnimated(view: View) = view.show(true)

/** Takes [view] out of the layout (GONE), as [hide]. */
fun clearView(view: View) = view.hide()
