package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding

/**
 * Base of the app's dialogs: a dialog with a transparent window, a width of 90% of the screen
 * (the full width at the bottom when [isBottom]) and its content from the binding a subclass
 * gives through one of the content methods, or from a layout or view passed to the constructor.
 */
open class BaseDialog private constructor(
    context: Context,
    themeResId: Int,
    /** Shows the dialog at the bottom of the screen, as wide as the screen. */
    val isBottom: Boolean,
    /** Whether back and a touch outside close the dialog. */
    val cancelableDialog: Boolean,
    private val layoutResId: Int,
    private var contentView: View?
) : AppCompatDialog(context, themeResId) {

    constructor(context: Context) : this(context, false, true)

    constructor(context: Context, isBottom: Boolean, cancelable: Boolean) :
        this(context, 0, isBottom, cancelable, 0, null)

    /**
     * The id is a layout, shown as the content at once, or a style, used as the dialog theme.
     */
    constructor(context: Context, resId: Int) : this(
        context,
        if (isStyle(context, resId)) resId else 0,
        false,
        true,
        if (isStyle(context, resId)) 0 else resId,
        null
    )

    /** Shows view as the content; cancelable tells whether back and outside touches close it. */
    constructor(context: Context, view: View, cancelable: Boolean) :
        this(context, 0, false, cancelable, 0, view)

    private var headerView: View? = null

    /** Whether a downward swipe on the content closes a cancelable dialog. */
    private var draggable = true

    init {
        setCancelable(cancelableDialog)
        setCanceledOnTouchOutside(cancelableDialog)
        if (layoutResId != 0) {
            setContentView(layoutResId)
        }
    }

    // The content of a subclass comes from one of these; the first that gives a binding is used.

    open fun createContentView(): ViewBinding? = null

    open fun getViewBinding(): ViewBinding? = null

    open fun createViewBinding(): ViewBinding? = null

    open fun contentBinding(): ViewBinding? = null

    open fun addBinding2Layout(): ViewBinding? = null

    open fun m(): ViewBinding? = null

    private fun resolveContent(): View? {
        contentView?.let { return it }
        val binding = createContentView() ?: getViewBinding() ?: createViewBinding()
            ?: contentBinding() ?: addBinding2Layout() ?: m()
        return binding?.root
    }

    /** Shows view as the content, in place of a subclass's binding. */
    fun setDialogView(view: View) {
        contentView = view
    }

    fun setDraggable(draggable: Boolean) {
        this.draggable = draggable
    }

    /** A view that stays at the top of the content, such as the title of a long list. */
    fun setHeaderView(view: View) {
        headerView = view
        view.bringToFront()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = resolveContent()
        if (content != null) {
            (content.parent as? ViewGroup)?.removeView(content)
            setContentView(content)
            content.setOnTouchListener(SwipeToClose())
        }
        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val metrics = context.resources.displayMetrics
            val width = if (isBottom) metrics.widthPixels else (metrics.widthPixels * 0.9f).toInt()
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(if (isBottom) Gravity.BOTTOM else Gravity.CENTER)
        }
    }

    /**
     * Moves the content down with a downward swipe that starts on it outside its controls, and
     * cancels the dialog when the content went down by a third of its height.
     */
    private inner class SwipeToClose : View.OnTouchListener {
        private var downY = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (!draggable || !cancelableDialog) return false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> downY = event.rawY
                MotionEvent.ACTION_MOVE -> v.translationY = (event.rawY - downY).coerceAtLeast(0f)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (v.translationY > v.height / 3f) cancel() else v.animate().translationY(0f).start()
                }
            }
            return true
        }
    }

    /** Tints an icon with the text colour of the current theme. */
    fun applyIconStyle(imageView: ImageView) {
        imageView.imageTintList = ColorStateList.valueOf(themeTextColor())
    }

    /** Gives a text the text colour of the current theme. */
    fun applyTextStyle(textView: TextView) {
        textView.setTextColor(themeTextColor())
    }

    private fun themeTextColor(): Int {
        val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary))
        return try {
            attrs.getColor(0, Color.BLACK)
        } finally {
            attrs.recycle()
        }
    }

    companion object {
        private fun isStyle(context: Context, resId: Int): Boolean = try {
            resId != 0 && context.resources.getResourceTypeName(resId) == "style"
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
