/*
 * A suspend function object that filters a gallery list for a search query; the coroutine scope is
 * not used. For files it keeps media rows, either as a flat list matched by name or grouped under
 * their NewThumbnailSection headers. For folders it keeps directory rows whose name contains the
 * query, sorted by NameMatchComparator. Matching is a case-insensitive substring test, and null or
 * empty data gives an empty list.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItemAlt
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryModel
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItemPlain
import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection
import kotlinx.coroutines.CoroutineScope
import logging.LogWriter

internal class SearchHelperFilterDataForSearchClosure2(
    private val isFile: Boolean,
    private val data: List<Any>?,
    private val searchContent: String,
    private val hasSection: Boolean,
) : suspend (CoroutineScope) -> List<Any> {

    override suspend fun invoke(scope: CoroutineScope): List<Any> {
        if (isFile) {
            if (data.isNullOrEmpty()) return emptyList()

            // An empty query keeps every media row and section header in order and drops all other
            // row types.
            if (searchContent.isEmpty()) {
                return data.filter {
                    it is MediaItem || it is MediaItemPlain || it is NewThumbnailSection
                }
            }

            // Without sections, only MediaItem rows with a matching media name survive;
            // MediaItemPlain rows are dropped even when their name matches.
            if (!hasSection) {
                return data.mapNotNull {
                    if (it is MediaItem && it.media?.name?.contains(searchContent, true) == true) {
                        it
                    } else {
                        null
                    }
                }
            } else {
                // Keep each section header followed by its matching children
                return data.mapNotNull {
                    // For example, query "cat" on [S1{cat.jpg, dog.jpg}, S2{dog.png}] gives [S1,
                    // cat.jpg]. S2 is dropped because nothing in it matches, and rows outside
                    // sections are always dropped.
                    when (it) {
                        is NewThumbnailSection -> {
                            // Children come from the section's childes, not from the rows after it
                            // in data. The media!! dereference requires every media child to have
                            // media set.
                            val mediaFiles = it.childes.filter { media ->
                                if (media is MediaItem || media is MediaItemPlain) {
                                    if (searchContent.isNotEmpty()) {
                                        LogWriter.log(6, "jdoe", "searchContent: $searchContent media name: ${media.media!!.name}")
                                        media.media!!.name.contains(searchContent, true)
                                    } else {
                                        true
                                    }
                                } else {
                                    false
                                }
                            }
                            if (mediaFiles.isNotEmpty()) {
                                return@mapNotNull (listOf(it) + mediaFiles)
                            } else {
                                null
                            }
                        }

                        else -> {
                            null
                        }
                    }
                }.flatten()
            }
        } else {
            if (data.isNullOrEmpty()) return emptyList()

            val filteredList = if (searchContent.isEmpty()) {
                // With an empty query, DirectoryItem and DirectoryItemAlt rows are kept in their
                // original order and not sorted.
                data.filter { it is DirectoryItem || it is DirectoryItemAlt }
            } else {
                // A directory row matches only if it is also a DirectoryModel with a named
                // directory; otherwise it is excluded.
                data.filter {
                    when (it) {
                        is DirectoryItem, is DirectoryItemAlt -> {
                            if (searchContent.isNotEmpty())
                                (it as? DirectoryModel)?.directory?.name?.contains(searchContent, true) ?: false
                            else
                                true
                        }
                        else -> false
                    }
                }.sortedWith(NameMatchComparator<Any>(searchContent))
            }
            return filteredList
        }
    }
}
