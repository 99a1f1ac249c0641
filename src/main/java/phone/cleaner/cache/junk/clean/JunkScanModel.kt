/*
 * Scans the device for junk and sorts each finding into one of seven fixed JunkCategory objects.
 * getJunks builds one flow per scanner: each raw item goes through handleItem, which turns it into
 * a Pair of category and JunkNode, and each flow ends by emitting a marker for its category. The
 * flows are merged on Dispatchers.IO, with concurrency chosen from free memory. The same category
 * objects are later read by getTotalSize, so sizes should be summed only after the scan's nodes
 * have been added to their categories.
 */
package phone.cleaner.cache.junk.clean

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import appcontext.AppContextHolder
import cacheinfo.AppCacheInfo
import ui.drawable.IconLoader
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.transform
import app.sizeselect.JunkChild as AppJunkChild
import app.sizeselect.AppCacheJunk as AppJunkGroup
import beans.CacheEntry
import app.sizeselect.JunkCategory
import app.sizeselect.JunkNode
import app.sizeselect.ResidualJunk as ResidualJunkItem
import app.sizeselect.ApkJunk
import phone.cleaner.cache.junk.ad.AdJunk
import phone.cleaner.cache.junk.ad.AdJunkScanner
import phone.cleaner.cache.junk.app.AppCacheBean
import phone.cleaner.cache.junk.app.AppCacheScanner
import phone.cleaner.cache.junk.common.ApkFileBean
import phone.cleaner.cache.junk.common.ApkFileScanner
import phone.cleaner.cache.junk.common.FileBean
import phone.cleaner.cache.junk.common.JunkFileScanner
import phone.cleaner.cache.junk.residual.ResidualFile
import phone.cleaner.cache.junk.residual.ResidualScanner
import phone.cleaner.cache.junk.utils.MemoryUtils
import res.ResUtils

class JunkScanModel {
    private val application: Application = AppContextHolder.get()

    val junkCategoryOne = JunkCategory(false, 1, ResUtils.getString(2131886118), false)

    val junkCategoryTwo = JunkCategory(false, 2, ResUtils.getString(2131886160), false)

    /**
     * APP缓存文件
     */
    val junkCategoryThree = JunkCategory(false, 3, ResUtils.getString(2131886161), false)

    /**
     * 卸载应用残留文件
     */
    val junkCategoryFour = JunkCategory(false, 4, ResUtils.getString(2131887254), false)

    val junkCategoryFive = JunkCategory(false, 5, ResUtils.getString(2131887456), false)

    /**
     * This is the only category whose last constructor argument is true. It is private and exposed
     * through dataCategory.
     */
    private val junkCategorySix = JunkCategory(false, 6, ResUtils.getString(2131887466), true)

    /** The data-source category (groupType 6), which DCScanActivity adds on Android 11 and later. */
    val dataCategory: JunkCategory
        get() = junkCategorySix

    /**
     * This is the only category whose first constructor argument is true.
     */
    val junkCategorySeven = JunkCategory(true, 7, ResUtils.getString(2131886461), false)

    /**
     * The list order follows the groupType numbers 1 to 7. getTotalSize walks this list, so a
     * category left out of it is not counted.
     */
    val categories: List<JunkCategory> by lazy {
        listOf(
            junkCategoryOne,
            junkCategoryTwo,
            junkCategoryThree,
            junkCategoryFour,
            junkCategoryFive,
            junkCategorySix,
            junkCategorySeven
        )
    }

    private val packageManager: PackageManager = AppContextHolder.get().packageManager

    private val whitelistedPackages = ArrayList<String>()

    private val pendingItems = ArrayList<Any>()

    suspend fun getJunks(size: Long): Flow<Pair<JunkCategory, JunkNode>> {
        val context = AppContextHolder.get()
        // [0]: concurrency of the scanners, [1]: concurrency of the item handling, chosen by available memory
        val threadCounts = try {
            val counts = intArrayOf(2, 2)
            MemoryUtils.getInstance()
            val memoryInfo = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
            // 200 MB is subtracted before the thresholds are checked. For example, 3,300 MB free
            // gives 3,100, which falls in the 2000–3999 band and selects 3 scanners and 4 items at
            // a time. Anything below 1,000 after the subtraction keeps the default of 2 and 2.
            val availableMb = (memoryInfo.availMem / 1024L / 1024L).toInt() - 200
            if (availableMb >= 1000) {
                if (availableMb < 2000) {
                    counts[0] = 2
                    counts[1] = 2
                } else if (availableMb < 4000) {
                    counts[0] = 3
                    counts[1] = 4
                } else {
                    counts[0] = 4
                    counts[1] = 6
                }
            }
            counts
        } catch (e: Exception) {
            // If the memory query fails, the same 2/2 default is used, so the scan still runs.
            intArrayOf(2, 2)
        }

        // Each scanner's onCompletion marker is emitted after all of that scanner's handled items.
        // The apk flow does not emit a bare category: it emits the category paired with the
        // caller's size argument, so the values that reach transform are of mixed types.
        val junkFlows = listOf<Flow<Any>>(
            AppCacheScanner(application).getJunks()
                .flatMapMerge(threadCounts[1]) { handleItem(it) }
                .onCompletion<Any> { emit(junkCategoryThree) },
            ResidualScanner.scan(application)
                .flatMapMerge(threadCounts[1]) { handleItem(it) }
                .onCompletion<Any> { emit(junkCategoryFour) },
            JunkFileScanner.scan(application)
                .flatMapMerge(threadCounts[1]) { handleItem(it) }
                .onCompletion<Any> { emit(junkCategoryFive) },
            ApkFileScanner.scan(application)
                .flatMapMerge(threadCounts[1]) { handleItem(it) }
                .onCompletion<Any> { emit(Pair(junkCategorySix, size)) },
            AdJunkScanner.scan(application)
                .flatMapMerge(threadCounts[1]) { handleItem(it) }
                .onCompletion<Any> { emit(junkCategorySeven) },
        )
        // Scanner flows run in parallel up to threadCounts[0]. Within each scanner, handling of single
        // items runs in parallel up to threadCounts[1]. Because of this, results from different scanners and
        // items may arrive interleaved, in no fixed order.
        return junkFlows.asFlow()
            .flattenMerge(threadCounts[0])
            .flowOn(Dispatchers.IO)//设置之上的代码在子协程中执行，之下在当前协程中执行
            .transform { value ->
                JunkScanModelGetJunksInlinedTransform1Emit(this).emit(value)
            }
    }

    /** The fake junk entry, added to its category as it passes. */
    fun getFakeJunks(): Flow<Pair<JunkCategory, JunkNode>> =
        flow(JunkScanModelGetFakeJunksInlinedTransformClosure(flow(JunkScanModelGetFakeJunksClosure2(this))))

    /**
     * `when` takes the first branch whose type matches, so an item that matches more than one type
     * is handled by the earlier branch. An item of any other type is passed through unchanged.
     */
    private fun handleItem(item: Any): Flow<Any> = flow<Any> {
        when (item) {
            is AppCacheBean -> onAppCache(item, this)
            is ResidualFile -> onResidual(item, this)
            is ApkFileBean -> {
                // If the archive cannot be parsed or the call throws, pkg is null. The node then
                // gets an empty package name and counts as not installed.
                val pkg = try { packageManager.getPackageArchiveInfo(item.path, 0)?.packageName } catch (e: Exception) { null }
                // An apk whose app is not installed is of no use, so it starts checked.
                val installed = pkg != null && try { packageManager.getApplicationInfo(pkg, 0); true } catch (e: Exception) { false }
                // Selection is the inverse of installed, so an apk whose package cannot be found
                // is preselected.
                emit(Pair(junkCategorySix, ApkJunk(item.path, item.name, item.size, pkg ?: "", !installed)))
            }
            is FileBean -> emit(Pair(junkCategoryFive, ResidualJunkItem(item.path, item.name, item.size, "")))
            is AdJunk -> emit(Pair(junkCategorySeven, ResidualJunkItem(item.path, item.name, item.size, "")))
            else -> emit(item)
        }
    }

    private suspend fun onAppCache(appCache: AppCacheBean, collector: FlowCollector<Any>) {
        val message = "AppCache onAppCache ${appCache.packageName} size: ${appCache.size}"
        Log.e("JunkCleaner", "robin, " + ResUtils.getString(2131886878) + " " + message)
        val pkgName = appCache.packageName
        // The group is emitted before its children, so a consumer sees the parent first. The final
        // sort, size and selection state are set only after every child has already been emitted.
        val group = AppJunkGroup(pkgName, appCache.appName, "")
        collector.emit(Pair(junkCategoryThree, group))

        var totalSize = 0L
        var checkedCount = 0
        // For a whitelisted package, no child is preselected, even if the scanner marked it as
        // selected.
        val whitelisted = whitelistedPackages.contains(pkgName)
        for (cacheInfo: AppCacheInfo in appCache.pathBeans) {
            // The child's label is typeName, or name if typeName is empty. Its path is the first
            // entry of paths, or path if the list is empty.
            val child = AppJunkChild(CacheEntry(cacheInfo.typeName.ifEmpty { cacheInfo.name }, cacheInfo.paths.firstOrNull() ?: cacheInfo.path, cacheInfo.fileSize))
            totalSize += cacheInfo.fileSize
            if (cacheInfo.isSelected && !whitelisted) {
                child.selected = true
                checkedCount++
            }
            child.setGroup(group)
            group.children.add(child)
            collector.emit(Pair(junkCategoryThree, child))
        }
        val children = group.children
        // largest cache first
        Collections.sort(children) { first, second -> second.getSize().compareTo(first.getSize()) }
        group.updateSize()
        // 0 means none checked, 1 means all checked and 2 means partly checked. For example, 2
        // checked out of 3 children gives 2. With no children, checkedCount and size are both 0,
        // and the first branch gives 0.
        group.selected = when (checkedCount) {
            0 -> 0
            children.size -> 1
            else -> 2
        }
    }

    suspend fun onResidual(residual: ResidualFile, collector: FlowCollector<Any>) {
        val message = "ResidualScanner onResidual ${residual.name} size: ${residual.size}"
        Log.e("JunkCleaner", "robin, " + ResUtils.getString(2131886878) + " " + message)
        // Residual items are always preselected. A null path becomes an empty string.
        val item = ResidualJunkItem(residual.path ?: "", residual.name, residual.size, residual.packageIndex)
        item.selected = true
        collector.emit(Pair(junkCategoryFour, item))
    }

    //计算总大小
    fun getTotalSize(): Long {
        try {
            var totalSize = 0L
            categories.forEach { junkCategory ->
                junkCategory.groupItems.forEach {
                    // Only leaf nodes add their own size. For a group, its children's sizes are
                    // added instead of the group's own, so each byte is counted once. The cast
                    // assumes that every group node is an AppJunkGroup.
                    if (!it.isGroup()) {
                        totalSize += it.getSize()
                    } else if (it.isGroup()) {
                        (it as AppJunkGroup).children.forEach {
                            totalSize += it.getSize()
                        }
                    }
                }
            }
            return totalSize
        } catch (e: Throwable) {
            // Any failure while summing, including a failed cast, returns 0 instead of a partial
            // total.
            return 0L
        }
    }

}
