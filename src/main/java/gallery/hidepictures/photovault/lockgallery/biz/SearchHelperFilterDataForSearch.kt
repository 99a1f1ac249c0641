/*
 * Filters adapter rows for a search query, with isFile choosing between media rows and directory
 * rows; null or empty data always gives an empty list. An empty query keeps only the row types
 * each branch displays, while a non-empty query matches names ignoring case. In sectioned media
 * lists each section header is kept directly before its matching children and dropped when none
 * match; directory matches are ordered by NameMatchComparator.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaListItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection
import gallery.hidepictures.photovault.lockgallery.biz.adapter.OtherMediaItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItemAlt as SelectableDirectoryItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem as SelectableMediaItem
import logging.Logger

fun filterDataForSearch(
    isFile: Boolean,
    data: List<Any>?,
    searchContent: String,
    hasSection: Boolean,
): List<Any> {
    return if (isFile) {
        if (data.isNullOrEmpty()) {
            emptyList()
        } else {
            if (searchContent.isEmpty()) {
                data.filter { it is MediaListItem || it is OtherMediaItem || it is NewThumbnailSection }
            } else {
                if (!hasSection) {
                    // Without sections only MediaListItem rows can match, so OtherMediaItem rows
                    // and headers drop out; for query "cat", a row named "Cat.jpg" stays.
                    data.filter {
                        (it as? MediaListItem)?.media?.name?.contains(
                            searchContent, ignoreCase = true
                        ) == true
                    }
                } else {
                    // Each matching section is followed by its matching children
                    val result = ArrayList<Any>()
                    // Top-level rows that are not NewThumbnailSection are skipped, so only rows
                    // inside a section's childes are searched.
                    data.forEach { item ->
                        if (item is NewThumbnailSection) {
                            val filteredSection = item.childes.filter { child ->
                                val isMatching = when (child) {
                                    is MediaListItem, is OtherMediaItem -> {
                                        if (searchContent.isNotEmpty()) {
                                            Logger.log(6, "devuser", "searchContent: $searchContent media name: ${child.media.name}")
                                            child.media.name.contains(
                                                searchContent, ignoreCase = true
                                            )
                                        } else true
                                    }

                                    else -> false
                                }
                                isMatching
                            }
                            if (filteredSection.isNotEmpty()) {
                                result.add(item)
                                result.addAll(filteredSection)
                            }
                        }
                    }
                    result
                }
            }
        }
    } else {
        if (data.isNullOrEmpty()) {
            emptyList()
        } else {
            if (searchContent.isEmpty()) {
                // With no query both directory row types are kept in their incoming order, without
                // sorting.
                data.filter { it is SelectableMediaItem || it is SelectableDirectoryItem }
            } else {
                // Only rows that cast to DirectoryItem can match the name, so a DirectoryItemAlt
                // row survives a query only if it is also a DirectoryItem whose directory name
                // contains the text.
                data.filter {
                    (it is SelectableMediaItem || it is SelectableDirectoryItem) && (searchContent.isEmpty() || (it as? DirectoryItem)?.directory?.name?.contains(
                        searchContent, ignoreCase = true
                    ) == true)
                }.sortedWith(NameMatchComparator<Any>(searchContent))
            }
        }
    }
}
