/*
 * A single, non-group leftover row in the junk lists: it starts selected, reports the size it was
 * made with and shows the generic junk icon, loaded anew on each call.
 */
package app.sizeselect

import android.graphics.drawable.Drawable
import expandable.Group
import appcontext.AppContextHolder
import ui.drawable.IconLoader

/**
 * A folder or file that an uninstalled app left behind ([pkg] names that app), found by the deep
 * clean scan.
 */
class ResidualJunk(
    @JvmField val path: String,
    @JvmField val appName: String?,
    @JvmField val size: Long,
    @JvmField val pkg: String,
) : JunkNode {

    @JvmField var selected: Boolean = true

    @JvmField var group: Group<*>? = null

    override fun getPath(): String = path

    override fun getSize(): Long = size

    /**
     * Without an app name the last path segment is shown: "/a/b/data" gives "data".
     */
    override fun name(): String = appName ?: path.substringAfterLast('/')

    override fun getIcon(): Drawable = IconLoader.getDrawable(2131231341, AppContextHolder.get())!!

    override fun isGroup(): Boolean = false

    override fun getSelectState(): Int = if (selected) 1 else 0

    override fun setSelectState(selectState: Int) {
        // Only 1 selects; 2 (a group's mixed state) or any other value clears it.
        selected = selectState == 1
    }

    override fun setGroup(group: Group<*>?) {
        this.group = group
    }

    override fun getPackageName(): String = pkg
}
