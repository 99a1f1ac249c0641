package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding

/**
 * A configurable dialog: its content is the binding a subclass gives ([getViewBinding] or
 * [binding]), a view passed to the constructor or [setDialogView], or a layout passed as the
 * resource id. Size, full screen, title and outside-touch behaviour are set through the
 * properties before it is shown.
 */
open class BaseDialog2 private constructor(
    context: Context,
    themeResId: Int,
    canceledOnTouchOutside: Boolean,
    /** Paints the navigation bar dark gray instead of leaving the theme colour. */
    val isNavigationBarDarkGray: Boolean,
    layoutResId: Int,
    view: View?,
    @Suppress("UNUSED_PARAMETER") marker: Unit
) : AppCompatDialog(context, themeResId) {

    /** A dialog that is closed by touches outside it unless canceledOnTouchOutside is false. */
    @JvmOverloads
    constructor(
        context: Context,
        canceledOnTouchOutside: Boolean = true,
        isNavigationBarDarkGray: Boolean = false
    ) : this(context, 0, canceledOnTouchOutside, isNavigationBarDarkGray, 0, null, Unit)

    /**
     * The form that screens use: the first flag tells whether outside touches close the dialog,
     * the second whether it gets the dark navigation bar of alerts.
     */
    constructor(activity: Activity, isHorizontalMode: Boolean, isAlertDialog: Boolean) :
        this(activity, 0, isHorizontalMode, isAlertDialog, 0, null, Unit)

    /** The id is a layout, shown as the content at once, or a style, used as the theme. */
    constructor(context: Context, resId: Int) : this(
        context,
        if (isStyle(context, resId)) resId else 0,
        true,
        false,
        if (isStyle(context, resId)) 0 else resId,
        null,
        Unit
    )

    /** A dialog in the given style. */
    constructor(themeResId: Int, context: Context) :
        this(context, themeResId, true, false, 0, null, Unit)

    /** Shows the layout as the content, in the given style. */
    constructor(context: Context, layoutResId: Int, themeResId: Int) :
        this(context, themeResId, true, false, layoutResId, null, Unit)

    /** Shows view as the content; showsHeader keeps the title row of the view visible. */
    constructor(context: Context, view: View, showsHeader: Boolean) :
        this(context, 0, true, false, 0, view, Unit) {
        showsTitle = showsHeader
    }

    /** Width and height of the window; 0 keeps 90% of the screen width and the content height. */
    var windowWidth: Int = 0
    var windowHeight: Int = 0
    var cancelOnTouchOutside: Boolean = canceledOnTouchOutside
    var showsTitle: Boolean = true
    var isFullScreen: Boolean = false
        set(value) {
            field = value
            if (isShowing) applyWindow()
        }
    /** Tag of a view in the content that is sized to the navigation bar height. */
    var navSpaceTag: String? = null
    @set:JvmName("setDialogContentView")
    var contentView: View? = view
    private var messageView: View? = null

    /**
     * Edge to edge (dialog/DialogShowListener): a strip added at the bottom of the window's frame
     * under the tag [bottomBarTag], kept as tall as the navigation bar by [DialogInsetsListener].
     */
    var bottomBarView: View? = null
    val bottomBarTag: String = "base_dialog_bottom_bar"

    /** The root view of the content: the first child of the window's content frame. */
    val contentRoot: View
        get() = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
            ?: contentView ?: window!!.decorView

    /** A new bottom strip, tagged [bottomBarTag], dark gray under the navigation bar of alerts. */
    fun createBottomBarView(): View = View(context).apply {
        tag = bottomBarTag
        setBackgroundColor(if (isNavigationBarDarkGray) DARK_GRAY else Color.TRANSPARENT)
    }

    init {
        if (layoutResId != 0) {
            // Inflated here so that contentView is the layout's root from the start.
            val layout = LayoutInflater.from(getContext()).inflate(layoutResId, null, false)
            contentView = layout
            setContentView(layout)
        }
    }

    /** The content of a subclass. */
    open fun getViewBinding(): ViewBinding? = null

    open fun binding(): ViewBinding? = null

    fun setDialogView(view: View) {
        contentView = view
    }

    /** A view of the content that shows the message; it is kept above the other views. */
    fun setMessageView(view: View) {
        messageView = view
        view.bringToFront()
    }

    fun setCancelableSafely(cancelable: Boolean) {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside)
    }

    /** Gives the default light look (false) or leaves the style of the layout (true). */
    fun setDefaultStyle(keepLayoutStyle: Boolean) {
        if (!keepLayoutStyle) {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun setupIconView(imageView: ImageView) {
        imageView.imageTintList = ColorStateList.valueOf(themeTextColor())
    }

    fun setupMessageView(textView: TextView) {
        textView.setTextColor(themeTextColor())
    }

    fun applyDarkIcon(imageView: ImageView?) {
        imageView?.imageTintList = ColorStateList.valueOf(Color.WHITE)
    }

    fun applyDarkBackground(vararg views: View?) {
        views.forEach { it?.setBackgroundColor(DARK_BACKGROUND) }
    }

    fun showKeyboard(editText: EditText) {
        editText.requestFocus()
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        editText.post {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = contentView ?: getViewBinding()?.root ?: binding()?.root
        if (content != null) {
            (content.parent as? ViewGroup)?.removeView(content)
            setContentView(content)
        }
        setCanceledOnTouchOutside(cancelOnTouchOutside)
        applyWindow()
    }

    private fun applyWindow() {
        val window = window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val metrics = context.resources.displayMetrics
        val width = when {
            isFullScreen -> WindowManager.LayoutParams.MATCH_PARENT
            windowWidth != 0 -> windowWidth
            else -> (metrics.widthPixels * 0.9f).toInt()
        }
        val height = when {
            isFullScreen -> WindowManager.LayoutParams.MATCH_PARENT
            windowHeight != 0 -> windowHeight
            else -> WindowManager.LayoutParams.WRAP_CONTENT
        }
        window.setLayout(width, height)
        window.setGravity(Gravity.CENTER)
        if (isNavigationBarDarkGray) {
            @Suppress("DEPRECATION")
            window.navigationBarColor = DARK_GRAY
        }
        if (isFullScreen) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowInsetsControllerCompat(window, window.decorView).apply {
                hide(WindowInsetsCompat.Type.statusBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
        if (!showsTitle) {
            setTitle(null)
        }
        navSpaceTag?.let { tag ->
            val space = window.decorView.findViewWithTag<View>(tag) ?: return@let
            val insets = androidx.core.view.ViewCompat.getRootWindowInsets(window.decorView)
            val navHeight = insets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
            space.layoutParams = space.layoutParams?.apply { this.height = navHeight }
        }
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
        private const val DARK_GRAY = 0xFF1F1F1F.toInt()
        private const val DARK_BACKGROUND = 0xFF2A2A2A.toInt()

        private fun isStyle(context: Context, resId: Int): Boolean = try {
            resId != 0 && context.resources.getResourceTypeName(resId) == "style"
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
