/*
 * Drives a RecyclerView of lookup filter rows: each bind shows a row's name, availability,
 * selection, download progress and loading flag, then launches a coroutine for its preview bitmap.
 * getFilterBitmap returns the source bitmap for the original filter, else the helper's cache, else
 * loadFilteredBitmap. That method and getSrcBitmap share in-flight Deferred jobs through
 * helper.pendingJobs and read results back from the helper's cache. selectFilter applies a filter
 * through the helper, moves the loading flag to the clicked row and scrolls to it.
 */
package com.bramerel.edit.neweditor

import app.list.ItemAdapter
import app.list.ItemAdapter.AdapterBinding
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import extensions.lifecycleScope
import extensions.runOnUi
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemLookupBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 滤镜列表适配器：
 *   - onBindViewHolder：绑定滤镜名、选中/可用/进度等状态，并异步设置滤镜效果图
 *   - onCreateViewHolder：设置点击监听
 *   - selectFilter："选中一个滤镜"的完整流程
 */
class LookupFilterAdapter(
    val context: Context?,
    val helper: FilterPanelHelper,
    val startIndex: Int,
    val endIndex: Int,
) : ItemAdapter() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AdapterBinding {
        val binding = super.onCreateViewHolder(parent, viewType)
        val listWrapper = binding.binding as EditorItemLookupBinding
        // The listener is attached once per created holder rather than on every bind, and it
        // receives the holder instead of a fixed position.
        listWrapper.shapeImage.setOnClickListener(
            LookupClickListener(this, binding)
        )
        return binding
    }

    override fun onBindViewHolder(
        holder: AdapterBinding,
        position: Int,
    ) {
        super.onBindViewHolder(holder, position)

        val binding = holder.binding as EditorItemLookupBinding
        val listenState = getItem(position)
        val state = listenState as LookupFilterItem
        val srcKey = helper.cacheKey

        // 记录当前 item 对应的滤镜名
        binding.shapeImage.setTag(
            R.id.tag_filter_name,
            state.lookupFilter.name
        )

        // context!! throws if the adapter was built with a null context, and if lifecycleScope is
        // null no preview job is launched for this bind.
        context!!.lifecycleScope
            ?.launchWhenCreated(
                LookupInitHelperInitInternalLookupBinderAdapterSetLutEffectBitmapClosure(
                    helper,
                    state,
                    this,
                    srcKey,
                    binding,
                )
            )

        // The imageView shows only when the item is neither available nor selected: an
        // unavailable, unselected row shows it, while a selected row hides it even if unavailable.
        binding.imageView.visibility =
            if (state.isAvailable() || state.selected) View.GONE else View.VISIBLE

        binding.frameLayout.visibility =
            if (state.selected) View.VISIBLE else View.GONE

        // Progress is written only for selected rows, so an unselected row keeps whatever value
        // its reused holder had, while its frameLayout is hidden.
        if (state.selected) {
            binding.progressIndicator.progress = state.downloadProgress
        }
        binding.textView.text = state.lookupFilter.name
        // The row of the applied filter (flagged loading) is drawn selected.
        binding.relativeLayout.isSelected = state.loading
    }

    /**
     * 获取指定滤镜的效果图：
     *   - Original：直接返回传入的 bitmap；
     *   - 缓存命中：直接用缓存；
     *   - 未命中：走 [loadFilteredBitmap] 加载。
     */
    internal suspend fun getFilterBitmap(
        coroutineScope: CoroutineScope,
        state: LookupFilterItem,
        bitmap: Bitmap?,
        srcKey: String?,
    ): Bitmap? {
        // For the original filter the given bitmap is returned unchanged, even when null, and
        // neither the cache nor a load is touched.
        if (state.lookupFilter.isOriginal) return bitmap
        val name = state.lookupFilter.name
        val cachedBitmap = filterCachedBitmap(srcKey, name)
        if (cachedBitmap != null) return cachedBitmap
        return loadFilteredBitmap(
            coroutineScope,
            helper.binding.rootLayout.context,
            bitmap,
            srcKey,
            state,
        )
    }

    private fun filterCachedBitmap(srcKey: String?, name: String): Bitmap? =
        helper.getCachedBitmap(srcKey, name)

    /**
     * 获取源图 Bitmap：
     *  1. 优先取 helper 中以 "Original" 为 key 的缓存；
     *  2. 未命中时复用进行中的任务或在主线程新建任务，完成后再从缓存读取。
     */
    internal suspend fun getSrcBitmap(
        coroutineScope: CoroutineScope,
        srcKey: String,
    ): Bitmap? {
        val srcBitmap = helper.getCachedBitmap(srcKey, "Original")
        if (srcBitmap != null) return srcBitmap

        // A job already stored under Original is awaited instead of starting a second one, and the
        // new job is stored right after async so that later callers find it.
        val pendingJob = helper.pendingJobs["Original"]
        val job = pendingJob ?: coroutineScope.async(
            context = Dispatchers.Main,
            block = LookupInitHelperInitInternalLookupBinderAdapterGetSrcBitmapClosure2(
                helper,
                this,
                srcKey,
            ),
        ).apply {
            helper.pendingJobs["Original"] = this
        }
        job.await()
        return helper.getCachedBitmap(srcKey, "Original")
    }

    /**
     * 加载指定滤镜的 Bitmap：
     *  复用同一缓存键下进行中的任务，否则在主线程新建任务，完成后再从缓存读取。
     */
    suspend fun loadFilteredBitmap(
        coroutineScope: CoroutineScope,
        context: Context,
        srcBitmap: Bitmap?,
        srcKey: String?,
        state: LookupFilterItem,
    ): Bitmap? {
        val filterName = state.lookupFilter.name
        // Pending jobs are keyed by source key and filter name together, so the same filter on two
        // different sources loads separately.
        val bitmapPathKey = FilterPanelHelper.buildCacheKey(
            srcKey,
            filterName
        )
        val pendingJob = helper.pendingJobs[bitmapPathKey]
        val job = pendingJob ?: coroutineScope.async(
            context = Dispatchers.Main,
            block = LookupInitHelperInitInternalLookupBinderAdapterLoadFilteredBitmapClosure2(
                helper,
                srcKey,
                state,
                bitmapPathKey,
                context,
                srcBitmap,
            ),
        ).apply {
            helper.pendingJobs[bitmapPathKey] = this
        }
        job.await()
        // The result comes from the cache, not from the job, so this returns null if the job
        // stored nothing there, and a failure inside the job is rethrown by await.
        return helper.getCachedBitmap(srcKey, state.lookupFilter.name)
    }

    fun selectFilter(it: LookupFilterItem, position: Int) {
        helper.applyFilter(it, 300L, true, false)
        helper.loadingFlow.value = !it.lookupFilter.isOriginal
        helper.bindIntensity(it)
        // 切换选中项的 loading 状态，并刷新对应位置
        helper.viewModel.items?.let { list ->
            val items = list.map { entry -> entry as LookupFilterItem }

            // Any row already flagged loading is cleared and refreshed before the clicked position
            // is flagged, so at most one row stays flagged; clicking the flagged row clears and
            // re-sets it, notifying it twice.
            items.forEachIndexed { index, filterState ->
                if (filterState.loading) {
                    filterState.loading = false
                    helper.viewModel.notifyItemChanged(index)
                }

                if (position == index) {
                    filterState.loading = true
                    helper.viewModel.notifyItemChanged(index)
                }
            }
        }
        // The cast assumes that filterList uses a LinearLayoutManager, and any other layout
        // manager makes it throw.
        with(helper.binding) {
            (filterList.layoutManager as LinearLayoutManager)
                .smoothScrollToPosition(filterList, RecyclerView.State(), position)
        }
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    /**
     * 更新指定位置滤镜项的下载进度
     *
     * @param index 指定位置
     * @param it    进度值
     */
    fun setItemStrength(index: Int, it: Int) {
        (getItem(index) as LookupFilterItem).downloadProgress = it
        // The progress is stored on the item before the refresh is posted to the UI thread, and
        // context!! throws if the adapter has no context.
        val ctx = context!!
        ctx.runOnUi { LookupItemRefresher(this, index, it)(ctx) }
    }
}
