package gallery.hidepictures.photovault.lockgallery.zl.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

/**
 * A text field with a clear button: the end drawable given in the layout becomes an "x" that
 * shows only while the field has focus and holds text, and a tap on it empties the field.
 * The icon is taken from the layout once the view is attached (or by the callers' own set-up
 * tasks, which fill [clearIcon] and set [iconInitialized]); [clearIconSize] sets its size.
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** Width and height of the clear icon in pixels; 0 or less keeps the drawable's own bounds. */
    @JvmField
    var clearIconSize: Int = (20 * context.resources.displayMetrics.density).toInt()

    /** The clear icon, taken from the end drawable of the layout. */
    @JvmField
    var clearDrawable: Drawable? = null

    /** Set once [clearDrawable] was taken from the layout. */
    @JvmField
    var clearIconReady: Boolean = false

    /** The same icon as [clearDrawable]. */
    var clearIcon: Drawable?
        get() = clearDrawable
        set(value) {
            clearDrawable = value
        }

    /** The same flag as [clearIconReady]. */
    var iconInitialized: Boolean
        get() = clearIconReady
        set(value) {
            clearIconReady = value
        }

    init {
        post { setUpClearIcon() }
    }

    /** Takes the end drawable of the layout as the clear icon, once. */
    fun setUpClearIcon() {
        if (clearIconReady) return
        val end = compoundDrawablesRelative.getOrNull(2) ?: return
        val icon = end.mutate()
        if (clearIconSize > 0) {
            icon.setBounds(0, 0, clearIconSize, clearIconSize)
        }
        clearDrawable = icon
        clearIconReady = true
        updateClearIcon(text)
    }

    /** Shows the clear icon while the field has focus and [text] is not empty, hides it otherwise. */
    fun updateClearIcon(text: CharSequence?) {
        if (!clearIconReady) return
        val shown = if (hasFocus() && !text.isNullOrEmpty()) clearDrawable else null
        val drawables = compoundDrawablesRelative
        if (drawables[2] !== shown) {
            setCompoundDrawablesRelative(drawables[0], drawables[1], shown, drawables[3])
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Also called from the super constructor, before this class is set up; the icon is not
        // ready then and nothing happens.
        updateClearIcon(text)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearIcon(text)
    }

    /** Runs after a tap on the clear icon has emptied the field. */
    private var onClearClick: (() -> Unit)? = null

    fun setOnClearClickListener(listener: () -> Unit) {
        onClearClick = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && icon === clearDrawable && event.action == MotionEvent.ACTION_UP) {
            val iconWidth = icon.bounds.width()
            val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
            val onIcon = if (rtl) {
                event.x <= paddingLeft + iconWidth
            } else {
                event.x >= width - paddingEnd - iconWidth
            }
            if (onIcon) {
                setText("")
                onClearClick?.invoke()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
