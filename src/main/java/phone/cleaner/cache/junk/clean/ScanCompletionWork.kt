/*
 * Tidies scan results once a scan has finished. It marks every category as fully selected and
 * sorts the children. It then drops ad cache entries whose path also appears under residual files
 * or as an app cache group. Next it updates progress on the main thread. Only when something was
 * dropped does it repost the scanned size from JunkCachePrefs and recompute the selected size,
 * using the same selection rules as countUniqueFilePaths but summing sizes. It ends by calling
 * notifyScanFinished on the main thread.
 */
package phone.cleaner.cache.junk.clean

import app.sizeselect.AppCacheJunk
import sizeselect.SizeSelector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import phone.cleaner.cache.junk.data.JunkCachePrefs
import sorting.SortComparator

suspend fun scanCompletionWork(viewModel: JunkScanViewModel, onProgress: (Long) -> Unit) {
    var removedDuplicates = false
    try {
        viewModel.scanner.getCategories().forEach { category ->
            category.allSelected = true
            // Lists with fewer than two children are left unsorted.
            if (category.children != null && category.children.size > 1) {
                category.children.sortWith(SortComparator(2))
            }
        }
        val adCategory = viewModel.scanner.adCacheCategory
        // Matches are gathered here and removed after the loop, so the list is not changed while
        // its iterator walks it.
        val arrayList = ArrayList<SizeSelector>()
        val iterator = adCategory.children.iterator()
        while (true) {
            if (!iterator.hasNext()) {
                break
            }
            val adItem = iterator.next()
            // Ad cache entries already listed as residual files or as app cache groups are duplicates
            if (viewModel.scanner.residualCategory.children.any { child ->
                    adItem.filePath() == child.filePath()
                }) {
                arrayList.add(adItem)
                continue
            }
            // Unlike the residual check, only group nodes of the app cache category are compared
            // here.
            if (viewModel.scanner.appCacheCategory.children.isNotEmpty()) {
                if (viewModel.scanner.appCacheCategory.children.any { group ->
                        group.isGroup && group.filePath() == adItem.filePath()
                    }) {
                    arrayList.add(adItem)
                }
            }
        }
        adCategory.children.removeAll(arrayList)
        // This stays false if anything above throws, so the size recount below is skipped.
        removedDuplicates = arrayList.isNotEmpty()
    } catch (e: Throwable) {
    }
    withContext(Dispatchers.Main) {
        updateScanProgress(viewModel)
    }
    if (removedDuplicates) {
        // postValue is used because this runs on Dispatchers.IO when launched from
        // scanOnCompletion.
        viewModel.scannedSize.postValue(JunkCachePrefs.lastScanSize)
        // Example: a selected 4096-byte file plus a group whose selected children hold 1024 and
        // 2048 bytes gives 7168.
        var selectedSize = 0L
        viewModel.scanner.getCategories().forEach { category ->
            category.children.forEach { node ->
                if (node.selectState == 1 && !node.isGroup) {
                    selectedSize += node.size
                } else if (node.isGroup) {
                    (node as AppCacheJunk).children.forEach { cacheJunk ->
                        if (cacheJunk.selected) {
                            selectedSize += cacheJunk.bean.size
                        }
                    }
                }
            }
        }
        viewModel.selectedSize.postValue(selectedSize)
    }
    withContext(Dispatchers.Main) {
        notifyScanFinished(viewModel, onProgress)
    }
}
