/*
 * Drives the editor's filter panel. showFilters builds the list from lookupFilters, marks the item
 * whose name matches the given property or the editor's current lookup, binds the intensity slider
 * to that item and hands the list to the lazily created adapter. Slider moves reach the editor in
 * one of two ways: directly through applyLookup when instantApply is set, or else through
 * applyFilter, which throttles non-immediate calls and launches a job in the lifecycle scope found
 * from the panel's context. Thumbnails are read from a weak-reference map keyed by cacheKey plus
 * filter name. selectedIndex, selectedName and loadingFlow carry the current selection between
 * these calls.
 */
package com.bramerel.edit.neweditor

import app.list.ItemAdapter
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import app.cache.util.ColorResolver
import com.lanbetec.photoeditor.PhotoEditor
import com.lanbetec.photoeditor.lookup.LookupFilter
import com.lanbetec.photoeditor.lookup.LutCatalog
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import utils.CharUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.showView
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFilterPanelBinding
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import gallery.photogallery.pictures.vault.album.widget.CustomGradientKt

// 过滤面板帮助类：负责过滤器应用节流、滤镜缩略图缓存以及强度调节联动。
class FilterPanelHelper(
    val binding: EditorFilterPanelBinding,
    val intensitySeekBar: CustomGradientKt,
    private val valueText: TextView,
    private val container: FrameLayout,
    internal val previewImage: ImageView,
    internal val editor: PhotoEditor,
    private val instantApply: Boolean
) {

    /**
     * This block runs before the property initializers declared below it, so only constructor
     * parameters and outside objects may be used here. Every construction overwrites the shared
     * LutCatalog.catalogJson that lookupFilters parses; each entry is marked local with an empty
     * md5 and remoteUrl.
     */
    init {
        // 内置的本地滤镜列表配置
        LutCatalog.catalogJson = "[\n  {\n    \"name\": \"Bright\",\n    \"lookupImageName\": \"table_bright\",\n    \"local\": true,\n    \"md5\": \"\",\n    \"remoteUrl\": \"\"\n  },\n  {\n    \"name\": \"Story\",\n    \"lookupImageName\": \"table_story\",\n    \"local\": true,\n    \"md5\": \"\",\n    \"remoteUrl\": \"\"\n  },\n  {\n    \"name\": \"Natural\",\n    \"lookupImageName\": \"table_natural\",\n    \"local\": true,\n    \"md5\": \"\",\n    \"remoteUrl\": \"\"\n  },\n  {\n    \"name\": \"Circus\",\n    \"lookupImageName\": \"table_circus\",\n    \"local\": true,\n    \"md5\": \"\",\n    \"remoteUrl\": \"\"\n  },\n  {\n    \"name\": \"Ginkgo\",\n    \"lookupImageName\": \"table_ginkgo\",\n    \"local\": true,\n    \"md5\": \"\",\n    \"remoteUrl\": \"\"\n  },\n  {\n    \"name\": \"Dark\",\n    \"lookupImageName\": \"table_dark\",\n    \"local\": true,\n    \"md5\": \"\",\n    \"remoteUrl\": \"\"\n  },\n  {\n    \"name\": \"Warm\",\n    \"lookupImageName\": \"table_warm\",\n    \"local\": true,\n    \"md5\": \"\",\n    \"remoteUrl\": \"\"\n  },\n  {\n    \"name\": \"Antique\",\n    \"lookupImageName\": \"table_antique\",\n    \"local\": true,\n    \"md5\": \"\",\n    \"remoteUrl\": \"\"\n  },\n  {\n    \"name\": \"Vintage\",\n    \"lookupImageName\": \"table_vintage\",\n    \"local\": true,\n    \"md5\": \"\",\n    \"remoteUrl\": \"\"\n  },\n  {\n    \"name\": \"Dew\",\n    \"lookupImageName\": \"table_dew\",\n    \"local\": true,\n    \"md5\": \"\",\n    \"remoteUrl\": \"\"\n  },\n  {\n    \"name\": \"Memo\",\n    \"lookupImageName\": \"table_memo\",\n    \"local\": true,\n    \"md5\": \"\",\n    \"remoteUrl\": \"\"\n  },\n  {\n    \"name\": \"Cocoa\",\n    \"lookupImageName\": \"table_cocoa\",\n    \"local\": true,\n    \"md5\": \"\",\n    \"remoteUrl\": \"\"\n  },\n  {\n    \"name\": \"Harvest\",\n    \"lookupImageName\": \"table_harvest\",\n    \"local\": true,\n    \"md5\": \"\",\n    \"remoteUrl\": \"\"\n  },\n  {\n    \"name\": \"Gold\",\n    \"lookupImageName\": \"table_gold\",\n    \"local\": true,\n    \"md5\": \"\",\n    \"remoteUrl\": \"\"\n  },\n  {\n    \"name\": \"Latte\",\n    \"lookupImageName\": \"table_latte\",\n    \"local\": true,\n    \"md5\": \"\",\n    \"remoteUrl\": \"\"\n  },\n  {\n    \"name\": \"Lomo\",\n    \"lookupImageName\": \"table_lomo\",\n    \"local\": true,\n    \"md5\": \"\",\n    \"remoteUrl\": \"\"\n  },\n  {\n    \"name\": \"Pink\",\n    \"lookupImageName\": \"table_pink\",\n    \"local\": true,\n    \"md5\": \"\",\n    \"remoteUrl\": \"\"\n  },\n  {\n    \"name\": \"Grape\",\n    \"lookupImageName\": \"table_grape\",\n    \"local\": true,\n    \"md5\": \"\",\n    \"remoteUrl\": \"\"\n  },\n  {\n    \"name\": \"Time\",\n    \"lookupImageName\": \"table_time\",\n    \"local\": true,\n    \"md5\": \"\",\n    \"remoteUrl\": \"\"\n  }\n]\n"
        binding.root.setBackgroundColor(ColorResolver.getColor(2131099813))
    }

    /**
     * The adapter is created from LookupAdapterInitializer on the first read of viewModel, and the
     * same instance is returned afterwards; showFilters fills it through setItems.
     */
    private val lazyModel = lazy(LookupAdapterInitializer(this))
    val viewModel: ItemAdapter get() = lazyModel.value

    // 上次应用滤镜的时间（用于 100ms 节流）与异步应用滤镜的后台 Job。
    var lastApplyTime = System.currentTimeMillis()
    /**
     * Holds only the most recently launched job: each applyFilter call that passes the throttle
     * replaces it, and it becomes null when no lifecycle scope is found.
     */
    var applyJob: Job? = null

    // 滤镜缩略图内存缓存（弱引用）。
    internal val bitmapCache = mutableMapOf<String, WeakReference<Bitmap>>()
    /**
     * showFilters sets this to "0" for an empty key and otherwise to the key's hashCode as text,
     * so the initial "0" matches the empty-key case.
     */
    var cacheKey = "0"
    // 滤镜加载任务表与加载状态。
    internal val pendingJobs = ConcurrentHashMap<String, Deferred<Unit>>()
    /**
     * Only showFilters writes it: it is set to false at the start of each call and to true when
     * the matched item is not the original filter.
     */
    internal val loadingFlow = MutableStateFlow(false)
    /** True while a non-original filter is selected and bound to the intensity slider: the contrast panel shows. */
    val showContrast = loadingFlow.asStateFlow()

    // 当前选中的滤镜位置与名称。
    var selectedIndex = -1
    /**
     * selectedIndex stays -1 until showFilters matches an item, and neither field is reset when a
     * later call finds no match, so earlier values remain.
     */
    var selectedName = ""

    // 按缓存键与滤镜名读取缓存的缩略图。
    fun getCachedBitmap(cacheKey: String?, lookupName: String): Bitmap? =
        bitmapCache[buildCacheKey(cacheKey, lookupName)]?.get()

    // 在 IO 线程取未加滤镜的原图，再按目标宽高居中裁剪并缩放。
    suspend fun getSmallPreviewBitmap(targetWidth: Int, targetHeight: Int): Bitmap? {
        // Any exception raised inside, including from cropping or bitmap creation, is printed and
        // turned into a null result; a null source returns null straight from the function,
        // because runCatching is inline.
        return runCatching {
            // The closure fetches the unfiltered image on the IO dispatcher; the cropping below
            // then resumes on the caller's dispatcher.
            val source = withContext(
                Dispatchers.IO,
                LookupInitHelperGetSmallPreviewBitmapNoLookupBitmapClosure(this@FilterPanelHelper)
            ) ?: return null
            // 计算裁剪区域
            val srcW = source.width
            val srcH = source.height
            // Ratios are height over width. The first branch takes a source that is taller for its
            // width than the target, the second takes a wider one, and equal ratios keep the whole
            // image.
            val srcRatio = srcH.toFloat() / srcW.toFloat()
            val targetRatio = targetHeight.toFloat() / targetWidth.toFloat()

            val srcRect: Rect = when {
                // 原图比预览框更“细长” -> 按宽度撑满，裁剪高度
                srcRatio > targetRatio -> {
                    // This is half the crop height that matches the target ratio at full source
                    // width. Example: for a 1000x2000 source and a 100x100 target, 2 > 1, so diff
                    // = 1000*100/100/2 = 500 and midH = 1000. The crop is Rect(0, 500, 1000,
                    // 1500), a 1000x1000 square.
                    val diff = srcW * targetHeight.toFloat() / targetWidth / 2
                    val midH = (srcH / 2).toFloat()
                    Rect(
                        0,
                        (midH - diff).toInt(),
                        srcW,
                        (midH + diff).toInt()
                    )
                }

                // 原图比预览框更“扁平” -> 按高度撑满，裁剪宽度
                srcW.toFloat() / srcH > targetWidth.toFloat() / targetHeight -> {
                    // Mirror of the first branch. Example: for a 2000x1000 source and a 100x100
                    // target, diff = 1000*100/100/2 = 500 and midW = 1000, giving Rect(500, 0,
                    // 1500, 1000).
                    val diff = srcH * targetWidth.toFloat() / targetHeight / 2
                    val midW = (srcW / 2).toFloat()
                    // Truncating with toInt can leave the crop a pixel off the exact ratio.
                    Rect(
                        (midW - diff).toInt(),
                        0,
                        (midW + diff).toInt(),
                        srcH
                    )
                }

                else -> Rect(0, 0, srcW, srcH)
            }


            val cropW = srcRect.width()
            val cropH = srcRect.height()
            val matrix = Matrix()
            // When the crop already has the target size, the identity matrix is kept and no
            // scaling happens.
            if (cropW != targetWidth || cropH != targetHeight) {
                // Taking the larger factor makes both sides reach at least the target size; for
                // the 1000x1000 crop and a 100x100 target, both factors are 0.1.
                val scale = maxOf(
                    targetWidth.toFloat() / cropW,
                    targetHeight.toFloat() / cropH
                )
                matrix.setScale(scale, scale)
            }
            // Copies the cropped region into a new bitmap scaled by the matrix, with filtered
            // sampling requested by the last argument.
            Bitmap.createBitmap(
                source,
                srcRect.left,
                srcRect.top,
                srcRect.width(),
                srcRect.height(),
                matrix,
                true
            )
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }

    // 异步应用滤镜；非 immediate 调用在 100ms 内只执行一次。
    fun applyFilter(
        wrapper: LookupFilterItem,
        delay: Long,
        immediate: Boolean,
        force: Boolean
    ) {
        // lastApplyTime starts at construction, so a non-immediate call within 100 ms of
        // construction is dropped too. Example: with the last apply at 1000, a call at 1050 is
        // skipped because 50 < 100, while a call at 1120 proceeds and becomes the new reference.
        // Immediate calls always pass and also reset the reference time.
        val now = System.currentTimeMillis()
        if (now - lastApplyTime < 100L && !immediate) return
        lastApplyTime = now
        // 从 context 取生命周期协程作用域，取不到时不启动任务。
        val scope: LifecycleCoroutineScope? = CharUtils.lifecycleScopeOf(binding.root.context)
        // The time is already updated even when no scope is found, so a following non-immediate
        // call within 100 ms is still skipped. delay and force are passed to the closure
        // unchanged, and launchWhenCreated runs the closure only while the lifecycle is at least
        // CREATED.
        applyJob = scope?.launchWhenCreated(LookupInitHelperApplyFilterClosure(this, wrapper, delay, force))

    }

    // 绑定强度滑块与数值显示，拖动时应用滤镜强度。
    fun bindIntensity(wrapper: LookupFilterItem) {
        // Each call replaces the slider's listener, so only the most recently bound wrapper
        // receives slider changes.
        intensitySeekBar.apply {
            setRange(0, 100)
            setLeftAndRight(true)
            showStartDot = false
            // Intensity is stored as 0..1 while the slider works in 0..100. For example, 0.75
            // shows as 75, and the value is truncated, so 0.759 also becomes 75.
            setProgress((wrapper.lookupFilter.intensity * 100).toInt())
            valueText.text = "${(wrapper.lookupFilter.intensity * 100).toInt()}"
            setThumbGradient(
                ColorResolver.getColor(R.color.item_color),
                ColorResolver.getColor(R.color.item_color),
                ColorResolver.getColor(R.color.item_color)
            )
            setOnProgressChangedListener(object : CustomGradientKt.ProgressChangeListener {
                // On release, the non-instant path passes immediate = true, so the final value
                // skips the 100 ms throttle that may have dropped the last drag updates.
                override fun onProgressEnd(newProgress: Int) {
                    if (instantApply) {
                        // With instantApply, the editor is called directly on every change and
                        // again on release; only the flag differs, false while dragging and true
                        // on release.
                        editor.applyLookup(wrapper.lookupFilter, true)
                    } else {
                        applyFilter(wrapper, 0, true, false)
                    }
                }

                override fun onProgressChanged(newProgress: Int) {
                    valueText.text = "$newProgress"
                    // The wrapper's LookupFilter is changed in place, so the list item and the
                    // filter being applied share the new value; for example, 42 becomes 0.42.
                    wrapper.lookupFilter.intensity = newProgress / 100f
                    if (instantApply) {
                        editor.applyLookup(wrapper.lookupFilter, false)
                    } else {
                        // Drag updates go through the throttle, so at most one job per 100 ms is
                        // launched.
                        applyFilter(wrapper, 0, false, false)
                    }
                }

                override fun onProgressStart(newProgress: Int) {}
            })
        }

    }

    /**
     * The filters the panel lists: "Original" first, then the LUTs of [LutCatalog.catalogJson]
     * (read through the generated LookupFilterJsonAdapter). A catalog that cannot be read is
     * printed and leaves only "Original".
     */
    fun lookupFilters(): List<LookupFilter> {
        // Moshi needs the parameterized List<LookupFilter> type to build an adapter that keeps the
        // element type.
        val type = Types.newParameterizedType(List::class.java, LookupFilter::class.java)
        // A null result from fromJson is turned into an empty list by orEmpty, the same outcome as
        // a parse failure.
        val catalog = runCatching {
            Moshi.Builder().build().adapter<List<LookupFilter>>(type).fromJson(LutCatalog.catalogJson)
        }.onFailure { it.printStackTrace() }.getOrNull().orEmpty()
        // Because Original is prepended here, list position 0 is always Original and catalog
        // entries start at position 1.
        return listOf(LookupFilter("Original", "", 1f, true)) + catalog
    }

    // 显示滤镜列表，并选中、应用当前滤镜。
    @SuppressLint("NotifyDataSetChanged")
    fun showFilters(property: FilterProperty?, key: String) {
        val context = binding.root.context
        // A non-null property takes precedence over the editor's current lookup. Its name falls
        // back to "Original" when null or empty, and its image path falls back to an empty string.
        val composeFilter = property?.run {
            val resolvedName = name.takeIf { !name.isNullOrEmpty() } ?: "Original"
            LookupFilter(resolvedName, lookupImagePath ?: "", lookupIntensity)
        }

        // Items are matched to this filter by name only; its intensity is the only other value
        // copied from it.
        val appliedFilter = composeFilter ?: editor.getLookupFilter()

        // 先重置加载标志
        loadingFlow.value = false
        // Each call builds fresh LookupFilterItem wrappers, so loading and thumbnail state from a
        // previous call is not carried over.
        val filterList =
            lookupFilters()
                .map { LookupFilterItem(context, it) }

        // Example: the key "abc" gives "96354", so its thumbnails are looked up as "96354_Bright"
        // and so on; an empty key uses "0".
        cacheKey = if (key.isEmpty()) "0" else key.hashCode().toString()
        binding.filterList.apply {
            filterList.forEachIndexed { i, x ->
                x.loading = false
                // The cached bitmap may be missing or already collected, in which case the
                // SoftReference holds null.
                x.thumbnailRef = SoftReference(
                    getCachedBitmap(
                        cacheKey = cacheKey,
                        lookupName = x.lookupFilter.name
                    )
                )
                val lookup = x.lookupFilter
                // Every item whose name equals the applied name is selected in turn, so with
                // duplicate names the last one ends up as selectedIndex.
                if (lookup.name == appliedFilter.name) {
                    try {
                        // The Original entry is marked as loading but is not bound to the slider,
                        // and it leaves loadingFlow false.
                        if (lookup.isOriginal) {
                            x.loading = true
                        } else {
                            x.loading = true
                            // The applied intensity is copied before bindIntensity so that the
                            // slider starts at that value.
                            lookup.intensity = appliedFilter.intensity
                            loadingFlow.value = true
                            bindIntensity(x)
                        }
                        scrollToPosition(i)
                        // The ActionRunnable is queued on the list view, so it runs on the UI
                        // thread after this pass, once the scroll has been requested.
                        post(ActionRunnable(this@FilterPanelHelper, this, i))
                        selectedIndex = i
                        selectedName = lookup.name
                        // With instantApply no job is launched here. Otherwise, immediate = true
                        // skips the throttle, and force together with a 300 ms delay is passed to
                        // the closure.
                        if (!instantApply) {
                            applyFilter(
                                wrapper = x,
                                delay = 300L,
                                immediate = true,
                                force = true
                            )
                        }
                    } catch (e: Exception) {
                        // A failure while selecting one item is printed and the loop continues
                        // with the next item, so the list is still shown.
                        e.printStackTrace()
                    }
                }
            }
            showView()
            alpha = 1f
            // The list is made visible and given its items only after the loop, so the selection
            // state is set before the adapter binds them.
            viewModel.setItems(filterList)
        }
    }

    /**
     * Example: buildCacheKey("0", "") and buildCacheKey("0", "Original") both give "0_Original". A
     * null prefix yields keys such as "null_Bright", because the nullable string is concatenated
     * as text.
     */
    companion object {
        // 缩略图缓存键：前缀_滤镜名，名称为空时记为 Original。
        @JvmStatic
        fun buildCacheKey(prefix: String?, lookupName: String): String =
            prefix + "_" + (if (lookupName.isEmpty()) "Original" else lookupName)
    }

}
