/*
 * Packs two unrelated actions behind one function type, chosen by the private mode that each
 * secondary constructor sets. Mode 0 stores a media row's favorite flag, and mode 1 adjusts a
 * ContentFragment's sticky view margin and list padding for a bottom inset. The Boolean flag
 * becomes 1 or 0 in both modes. The argument passed to invoke must match the mode, or its cast
 * fails with ClassCastException.
 */
package app.media.query

import androidx.sqlite.SQLiteConnection
import utils.DensityUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

class ContentFavoriteOrPaddingTask private constructor(
    private val mode: Int,
    private val flag: Boolean,
    private val target: Any,
) : (Any) -> Unit
{
    constructor(isFav: Boolean, path: String) : this(0, isFav, path)
    constructor(fragment: ContentFragment, onViewProgressChange: Boolean) : this(1, onViewProgressChange, fragment)

    // Mode 0 receives a database connection, mode 1 receives the bottom inset in pixels.
    override fun invoke(arg: Any)
    {
        // posInt serves both branches: it is the stored is_favorite value in mode 0 and the choice
        // between inset and no inset in mode 1.
        val posInt = if (flag) {
            1
        } else {
            0
        }
        when (mode) {
            // Every row whose full_path equals the path ignoring case gets is_favorite 1 or 0, and
            // a path with no row changes nothing.
            0 -> {val pathText = target as String
                (arg as SQLiteConnection).prepare("UPDATE media SET is_favorite = ? WHERE full_path = ? COLLATE NOCASE").use { stmt ->
                    stmt.bindLong(1, posInt.toLong())
                    stmt.bindText(2, pathText)
                    stmt.step()
                }
                return
            }


            else -> {target as ContentFragment
                val bottomPadding = arg as Int
                // Nothing happens unless the view binding exists, so a call made while the
                // fragment has no view is dropped.
                if (target.isBindingReady()) {
                    val smallSize = DensityUtils.dpToPx(App.getAppContext(), 13f)
                    // Example: if dpToPx gives 26 and the inset is 120, the stick view margin
                    // becomes 146 and the list's bottom padding 120. With the flag false they go
                    // back to 26 and 0, and the other three paddings keep their values.
                    if (posInt != 0) {
                        target.requireViewBinding().stickView.setBottomMargin(smallSize + bottomPadding)
                        target.requireViewBinding().recyclerView.setPadding(target.requireViewBinding().recyclerView.paddingLeft, target.requireViewBinding().recyclerView.paddingTop, target.requireViewBinding().recyclerView.paddingRight, bottomPadding)
                    } else {
                        target.requireViewBinding().stickView.setBottomMargin(smallSize)
                        target.requireViewBinding().recyclerView.setPadding(target.requireViewBinding().recyclerView.paddingLeft, target.requireViewBinding().recyclerView.paddingTop, target.requireViewBinding().recyclerView.paddingRight, 0)
                    }
                }
                return
            }
        }
    }
}
