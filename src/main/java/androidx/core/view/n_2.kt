@file:Suppress("ClassName")

package androidx.core.view

import android.view.MenuItem

/**
 * The app's listener of its search menu item (the app's build placed it in this package):
 * [b] runs when the search view expands, [a] when it is about to collapse, and may return false
 * to keep it open. [attach] installs it on a menu item.
 */
interface n_2 {
    /** The search view is collapsing; false keeps it expanded. */
    fun a(): Boolean

    /** The search view expanded. */
    fun b()

    companion object {
        @JvmStatic
        fun attach(item: MenuItem, listener: n_2) {
            item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    listener.b()
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean = listener.a()
            })
        }
    }
}
