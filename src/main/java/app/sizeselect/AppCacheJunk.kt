package app.sizeselect

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import expandable.Group
import expandable.ItemGroup
import appcontext.AppContextHolder
import ui.drawable.IconLoader

/**
 * The cache junk of one installed app: a group row in the junk lists whose children are the
 * app's single cache files and folders ([JunkChild]). Its select state follows its children:
 * 1 when all are selected, 0 when none are, 2 when some are.
 */
class AppCacheJunk(
    @JvmField val pkg: String,
    @JvmField val appName: String?,
    private val cachePath: String,
) : ItemGroup<JunkChild>(appName), JunkNode {

    /** The group state: 1 all selected, 0 none, 2 mixed. */
    @JvmField var selected: Int = 0

    /** The total bytes of all children, kept up to date by [updateSize]. */
    @JvmField var size: Long = 0

    /** The bytes of the selected children, kept up to date by [updateSize]. */
    @JvmField var selectedSize: Long = 0

    /** The category this app is listed in. */
    @JvmField var parent: Group<*>? = null

    private var icon: Drawable? = null

    /** The app's cache entries. */
    val children: MutableList<JunkChild>
        get() = groupItems

    fun addChild(child: JunkChild) {
        child.setGroup(this)
        groupItems.add(child)
        updateSize()
    }

    fun pkgName(): String = pkg

    /** Sums the children again and derives the group's select state from theirs. */
    fun updateSize() {
        var total = 0L
        var selectedTotal = 0L
        var selectedCount = 0
        for (child in groupItems) {
            val childSize = child.getSize()
            total += childSize
            if (child.selected) {
                selectedTotal += childSize
                selectedCount++
            }
        }
        size = total
        selectedSize = selectedTotal
        selected = when {
            groupItems.isEmpty() -> selected
            selectedCount == 0 -> 0
            selectedCount == groupItems.size -> 1
            else -> 2
        }
    }

    override fun getPath(): String = cachePath

    override fun getSize(): Long = size

    override fun name(): String = appName ?: pkg

    /** The app's launcher icon, or the generic junk icon when the app cannot be found. */
    override fun getIcon(): Drawable {
        icon?.let { return it }
        val context = AppContextHolder.get()
        val loaded = try {
            context.packageManager.getApplicationIcon(pkg)
        } catch (e: PackageManager.NameNotFoundException) {
            IconLoader.getDrawable(2131231341, context)!!
        }
        icon = loaded
        return loaded
    }

    override fun isGroup(): Boolean = true

    override fun getSelectState(): Int = selected

    /** Selecting or clearing the group selects or clears every child with it. */
    override fun setSelectState(selectState: Int) {
        val select = selectState == 1
        for (child in groupItems) {
            child.setSelectState(if (select) 1 else 0)
        }
        selected = if (select) 1 else 0
        updateSize()
    }

    override fun setGroup(group: Group<*>?) {
        parent = group
    }

    override fun getPackageName(): String = pkg
}
