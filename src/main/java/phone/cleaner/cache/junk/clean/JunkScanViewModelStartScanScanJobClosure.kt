/*
 * Runs one junk scan as a suspend block. It marks progress as SCANNING, empties every category,
 * then collects either the real or the fake junk flow through a per-item transform and an error
 * handler. When the flow ends while the view model scope is still active, it logs the cause. It
 * then starts an IO coroutine that sorts each category's items and drops category-seven entries
 * whose paths already appear elsewhere. Results go back on the main thread: a first step always
 * runs, the residual total is recomputed only when something was dropped, and a last step receives
 * onTotal.
 */
package phone.cleaner.cache.junk.clean

import androidx.lifecycle.viewModelScope
import gallery.hidepictures.photovault.lockgallery.biz.clean.TransformingFlow
import gallery.hidepictures.photovault.lockgallery.biz.organize.ItemComparator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogUtil
import phone.cleaner.cache.junk.data.JunkCachePrefs
import resources.Strings as AppResources
import app.sizeselect.AppCacheJunk
import app.sizeselect.JunkNode as JunkItem
/**
 * Body of the scan job: resets the categories, collects the (real or fake) junk flow and,
 * once it completes, sorts and de-duplicates the results and refreshes the totals.
 */
internal class JunkScanViewModelStartScanScanJobClosure(
    private val model: JunkScanViewModel,
    private val isFake: Boolean,
    private val realJunkScanStartTime: Long,
    private val isDebugTimeout: Boolean,
    private val onTotal: ((Long) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Re-entry guard: a call made while progress already reads SCANNING returns without
        // clearing categories or starting a second collection.
        if (model.scanProgress.value == ProgressState.SCANNING) return
        model.scanProgress.value = ProgressState.SCANNING

        val categories = model.junkDataSource.categories
        // Every category is reset before new results arrive, so items from an earlier scan are not
        // mixed with new ones; updateState runs after the clear, so it sees the empty list.
        for (cat in categories) {
            cat.selectedSize = 0
            cat.groupItems.clear()
            cat.updateState()
        }

        // realJunkScanStartTime goes to the real source and is also used later to compute the
        // elapsed time in the log.
        val junkFlow = if (!isFake) {
            model.junkDataSource.getJunks(realJunkScanStartTime)
        } else {
            model.junkDataSource.getFakeJunks()
        }

        JunkScanViewModelStartScanScanJobClosure1x1(isDebugTimeout, model)
            .let { onEach -> TransformingFlow({ onEach(it as Pair<app.sizeselect.JunkCategory, JunkItem>) }, junkFlow) }
            .catch(JunkScanViewModelStartScanScanJobClosure1x2(model))
            .onCompletion { e ->
                if (!model.viewModelScope.isActive) return@onCompletion

                val cause = "JunkScan scan- onCompletion cause: ${e?.message}"
                LogUtil.log("kai, ", AppResources.getString(2131886878), " ", cause, "JunkCleaner")

                // The elapsed-time message is skipped only for cancellation; a null cause, meaning
                // the flow ended normally, passes this check.
                if (e !is kotlinx.coroutines.CancellationException) {
                    val finished = "JunkScan scan- 正常扫描结束，执行时间： ${System.currentTimeMillis() - realJunkScanStartTime}ms"
                    LogUtil.log("kai, ", AppResources.getString(2131886878), " ", finished, "JunkCleaner")
                }

                // Post-processing runs in a separate IO coroutine on the view model scope, apart
                // from the coroutine that collected the flow.
                model.viewModelScope.launch(Dispatchers.IO) {
                    // isDistinct is true only when at least one category-seven entry was removed;
                    // any exception thrown while sorting or de-duplicating gives false, which
                    // skips the residual recomputation.
                    val isDistinct = try {
                        // Sort children
                        for (cat in model.junkDataSource.categories) {
                            cat.allSelected = true
                            val children = cat.groupItems
                            if (children != null && children.size > 1) {
                                // Only lists with two or more items are sorted.
                                children.sortWith(ItemComparator(1))
                            }
                        }

                        // Drop entries of the seventh category already held by category four,
                        // or by a group in category three
                        val seven = model.junkDataSource.junkCategorySeven
                        val list = ArrayList<JunkItem>()
                        // Example: category seven holds paths A and B, category four holds A, and
                        // category three has a group at B, so both are collected; a non-group item
                        // at B in category three would not match.
                        for (j in seven.groupItems) {
                            var isMatch = false
                            if (model.junkDataSource.junkCategoryFour.groupItems.isNotEmpty()) {
                                isMatch = model.junkDataSource.junkCategoryFour.groupItems.any { j.path == it.path }
                            }
                            if (!isMatch) {
                                val three = model.junkDataSource.junkCategoryThree.groupItems
                                if (three.isNotEmpty()) {
                                    isMatch = three.any { it.isGroup && j.path == it.path }
                                }
                            }
                            if (isMatch) {
                                list.add(j)
                            }
                        }
                        // Matches are gathered first and removed after the loop, so groupItems is
                        // not changed while it is being iterated.
                        seven.groupItems.removeAll(list)
                        list.isNotEmpty()
                    } catch (th: Throwable) {
                        false
                    }

                    withContext(Dispatchers.Main, JunkScanViewModelStartScanScanJobClosure1x3x1x1(model))

                    // totalSize is reset from the stored last scan size. residualSize then sums
                    // non-group items whose selectState is 1, plus the size of each selected child
                    // inside a group.
                    if (isDistinct) withContext(Dispatchers.Main) {
                        model.totalSize.value = JunkCachePrefs.lastScanSize
                        var totalForPaths = 0L
                        for (cat in model.junkDataSource.categories) {
                            for (j in cat.groupItems) {
                                if (j.selectState == 1 && !j.isGroup) {
                                    totalForPaths += j.size
                                } else if (j.isGroup) {
                                    val group = j as AppCacheJunk
                                    for (child in group.children) {
                                        if (child.selected) {
                                            totalForPaths += child.bean.size
                                        }
                                    }
                                }
                            }
                        }
                        model.residualSize.value = totalForPaths
                    }

                    // This last main-thread step runs whether or not anything was removed, and it
                    // receives onTotal.
                    withContext(Dispatchers.Main, JunkScanViewModelStartScanScanJobClosure1x3x1x3(model, onTotal))
                }
            }
            .collect()
    }
}
