package app.intent

import android.content.Context
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton

/**
 * Static view helpers: visibility, enabling, layout-time callbacks, system bar appearance and the
 * keyboard. A callback given as an action may be a Runnable or a kotlin () -> Unit.
 */
object ViewUtils {

    private const val DISABLED_ALPHA = 0.5f

    // ---- visibility ----

    /** A null view (e.g. one a layout variant lacks) is left alone by every visibility helper. */
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /** GONE, not INVISIBLE, so the view also gives up its layout space. */
    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) = if (visible) show(view) else hide(view)

    @JvmStatic
    fun isVisible(view: View?): Boolean = view?.visibility == View.VISIBLE

    /** Gives a text the primary text colour of its context's theme. */
    @JvmStatic
    fun applyTextStyle(textView: android.widget.TextView) {
        val attrs = textView.context.obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary))
        try {
            textView.setTextColor(attrs.getColor(0, textView.currentTextColor))
        } finally {
            attrs.recycle()
        }
    }

    @JvmStatic
    fun isGone(view: View?): Boolean = view?.visibility == View.GONE

    // ---- state ----

    /** Enables or disables the view and dims it while disabled. */
    @JvmStatic
    fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else DISABLED_ALPHA
    }

    /** Dims the view while disabled, leaving it clickable. */
    @JvmStatic
    fun setEnabledAlpha(view: View, enabled: Boolean) {
        view.alpha = if (enabled) 1f else DISABLED_ALPHA
    }

    @JvmStatic
    fun isChecked(button: CompoundButton): Boolean = button.isChecked

    @JvmStatic
    fun isLaidOut(view: View): Boolean = view.isLaidOut

    @JvmStatic
    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /** Empties a container, e.g. an ad slot, so the views it held can be collected. */
    @JvmStatic
    fun release(container: ViewGroup) {
        container.removeAllViews()
    }

    @JvmStatic
    fun setOnClick(view: View, block: () -> Unit) {
        view.setOnClickListener { block() }
    }

    @JvmStatic
    fun performClickFeedback(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    // ---- layout-time callbacks ----

    @Suppress("UNCHECKED_CAST")
    private fun run(action: Any) {
        when (action) {
            is Runnable -> action.run()
            is Function0<*> -> action.invoke()
            else -> throw IllegalArgumentException("Not a Runnable or a function: ${action.javaClass.name}")
        }
    }

    /** Runs now when the view is laid out and needs no new layout, else once after its next layout. */
    @JvmStatic
    fun doOnLayout(action: Any, view: View) {
        if (view.isLaidOut && !view.isLayoutRequested) {
            run(action)
            return
        }
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                run(action)
            }
        })
    }

    @JvmStatic
    fun runOnLayout(view: View, block: () -> Unit) = doOnLayout(block, view)

    @JvmStatic
    fun runAfterLayout(view: View, action: Any) = doOnLayout(action, view)

    /** Posts the action to the view's queue, so it runs after the pending layout pass. */
    @JvmStatic
    fun withNext(view: View, action: Any) {
        view.post { run(action) }
    }

    // ---- system bars ----

    /** Dark status bar icons when light is true, so they show on a light bar. */
    @JvmStatic
    fun setLightStatusBar(decorView: View, light: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decorView.windowInsetsController?.setSystemBarsAppearance(
                if (light) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            @Suppress("DEPRECATION")
            val flags = decorView.systemUiVisibility
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = if (light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /** Dark navigation bar icons when light is true. */
    @JvmStatic
    fun setLightNavigationBar(decorView: View, light: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decorView.windowInsetsController?.setSystemBarsAppearance(
                if (light) WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS else 0,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
        } else {
            @Suppress("DEPRECATION")
            val flags = decorView.systemUiVisibility
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = if (light) flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            else flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }

    // ---- keyboard ----

    /** Focuses the view and opens the soft keyboard for it. */
    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Focuses the view and runs the action on its queue, once the window can take the keyboard. */
    @JvmStatic
    fun showKeyboard(action: Any, view: View) {
        view.requestFocus()
        view.post { run(action) }
    }
}
