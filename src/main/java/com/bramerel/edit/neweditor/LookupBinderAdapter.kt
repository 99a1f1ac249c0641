/*
 * Binds a horizontal list of LookupFilterWrapper items and supplies their filtered preview
 * bitmaps. Bitmap loading is deduplicated through helper.jobs, which maps a key to one shared
 * Deferred, so concurrent requests for the same key await a single job. The result is then read
 * back from the helper's cache, not from the Deferred. Row state lives in the item fields: the
 * downloading, applied and progress flags are set by selectFilter and setProgress, and
 * onBindViewHolder reads them back when a row is drawn.
 */
package com.bramerel.edit.neweditor

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import extensions.LifecycleScopes
import app.list.ItemAdapter as BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.bindTint
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemLookupBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * context must be non-null by the time rows are bound or progress is set, because both paths
 * dereference it with !!.
 */
class LookupBinderAdapter(
    private val context: Context?,
    private val helper: LookupBinder,
    val startIndex: Int,
    private val startProgress: Int
) : BindingAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterBinding {
        val viewHolder = super.onCreateViewHolder(parent, viewType)

        val binding = viewHolder.binding as EditorItemLookupBinding

        // The listener is attached once per created holder and receives the holder itself, not a
        // bound position.
        binding.shapeImage.setOnClickListener(LookupClickListener(this, viewHolder))
        return viewHolder
    }

    override fun onBindViewHolder(holder:AdapterBinding, position: Int) {
        super.onBindViewHolder(holder, position)

        with(holder.binding as EditorItemLookupBinding) {
            val item = getItem(position) as LookupFilterWrapper
            // The LUT is captured before launching, so the coroutine renders with the value
            // current at bind time.
            val currentLut = helper.lut
            val lookupFilter = item.lookupFilter

            shapeImage.setTag(R.id.tag_second, lookupFilter.name)
            // If no lifecycle scope is found for the context, the safe call skips loading the
            // preview.
            LifecycleScopes.lifecycleScope(
                context!!
            )?.launchWhenCreated {
                LookupBinder.setLutEffectBitmap(
                    helper,
                    item,
                    this@LookupBinderAdapter,
                    currentLut,
                    this@with
                )
            }

            // The badge shows only when the filter is neither offline-available nor applied; for
            // example, offline false and applied false gives VISIBLE, while applied true gives
            // GONE.
            imageView.visibility = if (!item.isAvailableOffline() && !item.applied) View.VISIBLE else View.GONE

            frameLayout.visibility = if (item.applied) View.VISIBLE else View.GONE
            if (item.applied) {
                progressIndicator.updateProgress(item.progress)
            }

            textView.text = lookupFilter.name
            // The downloading flag doubles as the selection marker that selectFilter moves between
            // rows.
            relativeLayout.bindTint(item.downloading)
        }
    }

    /**
     * Animates over 300 ms and publishes whether a non-original filter is active. It then clears
     * the flag on every flagged row and sets it on the chosen one, notifying each. For example, if
     * row 2 was flagged and row 5 is tapped, both rows rebind. A row that was already flagged and
     * is tapped again gets notified twice.
     */
    fun selectFilter(item: LookupFilterWrapper, position: Int) {
        helper.animateFilter(item, 300L, true, false)
        helper.stateFlow.value = !item.lookupFilter.isOriginal
        helper.onFilterSelected(item)
        val animation = helper.adapter.items
        if (animation != null) {
            animation.map { it as LookupFilterWrapper }
                .forEachIndexed { index, item ->
                    if (item.downloading) {
                        item.downloading = false
                        helper.adapter.notifyItemChanged(index)
                    }
                    if (position == index) {
                        item.downloading = true
                        helper.adapter.notifyItemChanged(index)
                    }
                }
        }
        (helper.panelBinding.recyclerView.layoutManager as LinearLayoutManager).smoothScrollToPosition(
            helper.panelBinding.recyclerView, RecyclerView.State(), position
        )
    }

    /**
     * The first caller for a cache key creates an async job on Main and registers it in
     * helper.jobs. Later callers reuse that Deferred, and all of them then read the cache. The
     * result is null if applyLookupFilter stored nothing.
     */
    suspend fun loadFilteredBitmap(
        scope: CoroutineScope,
        context: Context,
        bitmap: Bitmap,
        lut: String,
        item: LookupFilterWrapper
    ): Bitmap? {
        val cacheKey = helper.cacheKey(lut, item.lookupFilter.name)
        val job = helper.jobs[cacheKey] ?: scope.async(Dispatchers.Main) {
            applyLookupFilter(helper, lut, item, cacheKey, context, bitmap)
        }.also { helper.jobs[cacheKey] = it }
        job.await()

        return helper.getCachedBitmap(lut, item.lookupFilter.name)
    }

    /**
     * The model is updated first, so a later rebind shows the same value, and the visible row is
     * then patched on the UI thread.
     */
    fun setProgress(position: Int, progress: Int) {
        (getItem(position) as LookupFilterWrapper).progress = progress
        LifecycleScopes.runOnUiThread(context!!, ItemProgressUpdater(this, position, progress))
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        /**
         * The original filter returns the input bitmap unchanged. Other filters are served from
         * the cache when present and otherwise loaded through loadFilteredBitmap.
         */
        suspend fun LookupBinderAdapter.getFilterBitmap(
            scope: CoroutineScope,
            item: LookupFilterWrapper,
            bitmap: Bitmap,
            lut: String
        ): Bitmap? {
            if (!item.lookupFilter.isOriginal) {
                helper.getCachedBitmap(lut, item.lookupFilter.name)?.let {
                    return it
                }
                return loadFilteredBitmap(
                    scope,
                    helper.panelBinding.root.context,
                    bitmap,
                    lut,
                    item
                )
            }
            return bitmap
        }

        /**
         * Same cache-then-shared-job pattern as loadFilteredBitmap, but the job key is the literal
         * "Original" rather than a helper.cacheKey result.
         */
        suspend fun LookupBinderAdapter.getSrcBitmap(scope: CoroutineScope, lut: String): Bitmap? {
            helper.getCachedBitmap(lut, "Original")?.let { return it }
            val job = helper.jobs["Original"] ?: scope.async(Dispatchers.Main) {
                loadOriginalBitmap(helper, this@getSrcBitmap, lut)
            }.also { helper.jobs["Original"] = it }
            job.await()
            return helper.getCachedBitmap(lut, "Original")
        }
    }
}
