package app.sizeselect

import android.graphics.drawable.Drawable
import expandable.Group
import appcontext.AppContextHolder
import ui.drawable.IconLoader
import java.io.File

/**
 * An installation package (.apk) file left on the storage. [removable] is true when the app it
 * installs is not installed (any more), so the file is of no use; the row then says
 * "uninstalled", otherwise "installed".
 */
class ApkJunk(
    @JvmField val apkPath: String,
    @JvmField val title: String,
    @JvmField val size: Long,
    @JvmField val pkg: String,
    @JvmField val removable: Boolean,
) : JunkNode, SizeSelectState {

    @JvmField var selected: Boolean = removable

    override var expanded: Boolean = false

    @JvmField var group: Group<*>? = null

    private var cachedIcon: Drawable? = null

    override fun getPath(): String = apkPath

    override fun getSize(): Long = size

    override fun name(): String = title

    /** The icon stored in the package file, or the generic junk icon when it cannot be read. */
    override fun getIcon(): Drawable {
        cachedIcon?.let { return it }
        val context = AppContextHolder.get()
        val pm = context.packageManager
        val loaded = try {
            pm.getPackageArchiveInfo(apkPath, 0)?.applicationInfo?.let { info ->
                info.sourceDir = apkPath
                info.publicSourceDir = apkPath
                info.loadIcon(pm)
            }
        } catch (e: Exception) {
            null
        } ?: IconLoader.getDrawable(2131231341, context)!!
        cachedIcon = loaded
        return loaded
    }

    override fun isGroup(): Boolean = false

    override fun getSelectState(): Int = if (selected) 1 else 0

    override fun setSelectState(selectState: Int) {
        selected = selectState == 1
    }

    override fun setGroup(group: Group<*>?) {
        this.group = group
    }

    override fun getPackageName(): String = pkg

    /** True while the package file is still on the storage. */
    fun exists(): Boolean = File(apkPath).exists()
}
