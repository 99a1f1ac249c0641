package gallery.hidepictures.photovault.lockgallery.biz.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Tells the media grid which rows of a new list are the old rows again: files by their path,
 * folders by theirs, headers by their date or title; a row is redrawn when it no longer equals
 * its old self (selection, favourite, size...).
 */
object MediaDiffCallback : DiffUtil.ItemCallback<Any>() {

    private fun key(item: Any): Any? = when (item) {
        is WrapperFile -> item.medium.path
        is MediaItem2 -> item.media.path
        is WrapperDirectory -> item.directory.path
        is DirectoryModel -> item.directory.path
        is TimeHeader -> item.date
        is GroupHeader -> item.date
        is VideoTimeHeader -> item.date
        is VideoGroupHeader -> item.date
        is SectionTitle -> item.title
        is VideoSectionTitle -> item.title
        else -> null
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem.javaClass != newItem.javaClass) return false
        val oldKey = key(oldItem)
        return if (oldKey != null) oldKey == key(newItem) else oldItem == newItem
    }

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
