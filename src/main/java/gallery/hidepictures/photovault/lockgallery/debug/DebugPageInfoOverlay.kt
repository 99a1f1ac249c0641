/*
 * Shows debug information about the current screen in an overlay TextView tagged
 * "debug_page_info_text_tag": the activity's simple class name, the chain of visible fragments
 * from root to leaf, and the simple class names of dialogs attached to that activity.
 * updatePageInfo builds the text, and the runnable calls it again every REFRESH_INTERVAL_MS while
 * activityRef, viewRef and handler are set. The runnable reads the activity and view through weak
 * references on each tick, so it does not keep them alive. Dialogs are found by reflection:
 * getDialog reads a view's mWindow field and passes the window's callback to
 * getDialogFromCallback, which unwraps callback wrappers until it reaches a Dialog.
 * BarTouchListener lets the overlay bar be dragged by changing its FrameLayout margins.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference
import java.lang.reflect.Field

object DebugPageInfoOverlay {

    /**
     * Delay between refreshes; the runnable reposts itself with this delay after every tick.
     */
    private const val REFRESH_INTERVAL_MS = 800L

    /**
     * These must be set before the runnable is posted; when either referent has been collected,
     * the tick skips the update but still reposts.
     */
    var activityRef: WeakReference<Activity>? = null
    var viewRef: WeakReference<View>? = null

    /**
     * The loop runs only while a handler is assigned and the runnable has been posted to it; once
     * this is null, the current tick does not repost and the loop ends.
     */
    var handler: Handler? = null
    val runnable = object : Runnable {
        override fun run() {
            val activity = activityRef?.get()
            val view = viewRef?.get()
            if (activity != null && view != null) {
                updatePageInfo(activity, view)
            }
            // Reposting happens even when nothing was updated, so polling continues until handler
            // is cleared or the runnable's callbacks are removed from it.
            handler?.postDelayed(this, REFRESH_INTERVAL_MS)
        }
    }

    /**
     * Returns the Dialog that owns the given root view's window, or null when none is found;
     * runCatching turns any reflective failure into null as well.
     */
    fun getDialog(view: View): Dialog? = runCatching {
        var windowField: Field? = null
        var clz: Class<*>? = view.javaClass
        // Searches the view's own class and then each superclass for a field named mWindow,
        // because declaredFields lists only the fields declared by that exact class.
        while (clz != null && windowField == null) {
            windowField = clz.declaredFields.firstOrNull { f -> f.name == "mWindow" }
            if (windowField != null)  {
                clz = null
                break
            }
            clz = clz.superclass
        }
        // A non-public field must be made accessible before it can be read; when no field was
        // found, the safe calls below yield null.
        windowField?.isAccessible = true

        (windowField?.get(view) as? Window)?.callback?.let { c -> getDialogFromCallback(c) }
    }.getOrNull()

    /**
     * Follows a chain of Window.Callback wrappers until one of them is a Dialog, stopping after at
     * most 10 levels so a cyclic chain cannot loop forever; returns null if the chain ends first.
     */
    fun getDialogFromCallback(callback: Window.Callback): Dialog? {
        var wnd: Window.Callback?  = callback
        var guard = 0
        while (wnd != null && guard++ < 10) {
            if (wnd is Dialog) {
                return wnd
            }
            // 逐级查找被包装的 Window.Callback，找不到时结束
            var next: Window.Callback? = null
            var dialogField: Field? = null
            var clz: Class<*>? = wnd.javaClass
            // In each class up to Any, it prefers a field named mWrapped and otherwise takes the
            // first field whose type is a Window.Callback; if that field holds null or the
            // callback itself, the superclass is tried next.
            while (clz != null && clz != Any::class.java) {
                dialogField = clz.declaredFields.firstOrNull { it.name == "mWrapped" }
                    ?: clz.declaredFields.firstOrNull {
                        Window.Callback::class.java.isAssignableFrom(it.type)
                    }
                if (dialogField != null) {
                    dialogField.isAccessible = true
                    val utilCallback = dialogField[wnd] as? Window.Callback
                    if (utilCallback != null && utilCallback != wnd) {
                        next = utilCallback
                        break
                    }
                }
                clz = clz.superclass
            }
            // If no wrapped callback was found, next stays null and the outer loop ends.
            wnd = next
        }
        return null
    }

    /**
     * Does nothing when the view has no descendant TextView with the tag. Otherwise it replaces
     * that view's text with lines such as "A: X" and "F: Y > Z", plus a "D: ..." line only when
     * dialogs were found.
     */
    fun updatePageInfo(activity: Activity, view: View) {
        val tv = view.findViewWithTag<TextView>("debug_page_info_text_tag") ?: return
        // 当前 Activity 名
        val activityName = activity.javaClass.simpleName

        // 当前可见的 Fragment 路径（从根到叶的链）
        val fragments: List<String> = run {
            // Only a FragmentActivity exposes a support FragmentManager; any other activity yields
            // an empty chain.
            val fragmentActivity = if (activity is FragmentActivity) { activity } else { null }
            val m = if (fragmentActivity != null) { fragmentActivity.supportFragmentManager } else { null }

            if (fragmentActivity != null && m != null) {
                val chain = mutableListOf<String>()
                var mgr: FragmentManager? = m
                // At each level it picks one fragment: the primary navigation fragment, else the
                // last visible resumed fragment with a user-visible hint, else the last visible
                // resumed one, else the last visible one. It then descends into that fragment's
                // child manager, and the loop stops at the first level with no candidate.
                while (mgr != null) {
                    val visible = mgr.fragments.filter { it.isAdded && it.isVisible }
                    // 状态值 7 即 Fragment 的 RESUMED
                    val current = mgr.primaryNavigationFragment
                        ?: visible.lastOrNull { it.isResumed && it.userVisibleHint }
                        ?: visible.lastOrNull { it.isResumed }
                        ?: visible.lastOrNull()

                    current?.let { chain += it.javaClass.simpleName }
                    mgr = current?.childFragmentManager
                }
                chain
            } else { emptyList() }
        }

        // WindowManagerGlobal 中的 Dialog 列表
        val windowDialogs: List<String> = runCatching {
            // The framework singleton is reached by reflection and its mViews field is read as a
            // list of views; any exception along the way gives an empty list.
            val globalCls = Class.forName("android.view.WindowManagerGlobal")
            val instance = globalCls.getMethod("getInstance").invoke(null)
            val viewsField = globalCls.getDeclaredField("mViews").apply { isAccessible = true }

            @Suppress("UNCHECKED_CAST")
            val views = viewsField.get(instance) as? List<View>
            // toList iterates over a copy, so changes to the field's list during mapping do not
            // affect this pass.
            views?.toList()?.mapNotNull { v ->
                val dlg = getDialog(v)
                if (dlg != null) {
                    val dlgActivity = dlg.context?.let { ctx ->
                        var c = ctx
                        // Unwraps ContextWrapper layers to find the Activity behind the dialog's
                        // context; if no layer is an Activity, the result is null.
                        while (c is ContextWrapper) {
                            if (c is Activity) return@let c
                            c = c.baseContext
                        }
                        null
                    }

                    // Dialogs with no findable activity are kept along with this activity's own
                    // dialogs, while dialogs of other activities are dropped; distinct then
                    // removes repeated class names.
                    if (dlgActivity == null || dlgActivity == activity) {
                        dlg.javaClass.simpleName
                    } else {
                        null
                    }
                } else {
                    null
                }
            }?.distinct() ?: emptyList()
        }.getOrDefault(emptyList())

        // An empty fragment chain is shown as a single dash.
        val fragmentPath = when (fragments.isEmpty()) {
            true -> "—"
            else -> fragments.joinToString(" > ")
        }

        val text = buildString {
            append("A: ")
            append(activityName)
            append("\n")
            append("F: ")
            append(fragmentPath)
            if (windowDialogs.isNotEmpty()) {
                append("\n")
                append("D: ")
                append(windowDialogs.joinToString(separator = " / "))
            }
        }
        tv.text = text
    }

    /**
     * Drags its view by adding the finger's raw screen offset from the touch-down point to the
     * margins saved at touch-down. Margins are clamped at 0: for example, a start left margin of
     * 40 and a move of 100 px to the left gives max(0, -60) = 0.
     */
    class BarTouchListener : View.OnTouchListener {
        private var downRawX = 0f
        private var downRawY = 0f
        private var startLeftMargin = 0
        private var startTopMargin = 0

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Views whose layout params are not FrameLayout.LayoutParams are never moved.
            val parent = v.layoutParams as? FrameLayout.LayoutParams ?: return false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = event.rawX
                    downRawY = event.rawY
                    startLeftMargin = parent.leftMargin
                    startTopMargin = parent.topMargin
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = (event.rawX - downRawX).toInt()
                    val dy = (event.rawY - downRawY).toInt()
                    parent.leftMargin = kotlin.math.max(0, startLeftMargin + dx)
                    parent.topMargin = kotlin.math.max(0, startTopMargin + dy)
                    v.layoutParams = parent
                }
            }
            // Never consumes the event, so the view's own touch handling still receives it.
            return false
        }
    }
}
