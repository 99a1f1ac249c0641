/*
 * Represents one cached entry as a leaf row under an AppCacheJunk group. It maps the JunkNode
 * selection int (1 for selected, any other value for not) onto a boolean, and it passes the path,
 * name and size straight through from the CacheEntry.
 */
package app.sizeselect

import android.graphics.drawable.Drawable
import beans.CacheEntry
import expandable.Group
import appcontext.AppContextHolder
import ui.drawable.IconLoader

class JunkChild(@JvmField val mBean: CacheEntry) : JunkNode {

    @JvmField var selected: Boolean = false
    @JvmField var group: AppCacheJunk? = null

    /** The cache entry this row stands for (the same as [mBean]). */
    val bean: CacheEntry
        get() = mBean

    override fun getPath(): String = mBean.path

    override fun getSelectState(): Int =
        if (selected) 1 else 0

    override fun isGroup(): Boolean = false

    override fun getIcon(): Drawable =
        IconLoader.getDrawable(2131231341, AppContextHolder.get())!!

    override fun getSize(): Long = mBean.size

    override fun setGroup(group: Group<*>?) {
        // A group of any other type is ignored, and the previous group is kept.
        if (group is AppCacheJunk) {
            this.group = group
        }
    }

    override fun name(): String = mBean.name

    override fun setSelectState(selectState: Int) {
        selected = selectState == 1
    }

    /**
     * A group must be set first; without one this throws NullPointerException.
     */
    override fun getPackageName(): String = group!!.pkgName()
}
