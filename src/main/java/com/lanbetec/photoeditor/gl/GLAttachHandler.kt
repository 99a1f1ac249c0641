/*
 * Keeps the GL filter chain of each collage piece in step with its FilterProperty and hands
 * filtered bitmaps back to the collage layout. Lookup bitmaps are loaded on the IO dispatcher and
 * cached by property name. Updates first try to write values straight into the filters reached
 * through the controller's holder for a piece. When no fitting filter exists, they fall back to
 * storing the property and rebuilding the piece bitmap. Rebuilds go through a channel drained by
 * one coroutine in scope, and a piece without a holder yet is reported to the layout by a delayed
 * main-thread message. Most paths cast piece.filters.second to FilterProperty without a check.
 */
package com.lanbetec.photoeditor.gl

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import attach.GlAttachController
import com.lanbetec.photo.puzzle.PuzzlePiece
import com.lanbetec.photoeditor.cache.ImageMemoryCache
import com.bramerel.edit.collage.collage.CollageLayout
import dispatch.AlphaBlendFilter as AlphaFilter
import dispatch.BaseFilter
import dispatch.BitmapFilterBlock
import dispatch.ToolFilter as ColorAdjustFilter
import dispatch.FilterGroup
import com.lanbetec.photoeditor.adjust.FilterPropertyWithPart
import dispatch.HslFilter
import dispatch.LookupFilter2
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter as SharpenFilter
import dispatch.SharpenFilter2
import piece.Piece
import java.lang.ref.WeakReference
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bound to the main looper, so handleMessage and the posted attach callbacks run on the UI thread;
 * the coroutines launched here belong to scope and stop when it is cancelled.
 */
internal class GLAttachHandler<T : Piece?>(
    val context: Context,
    layout: CollageLayout,
    val glController: GlAttachController,
    val lutBitmapCache: ImageMemoryCache,
    private val scope: CoroutineScope
) :
    Handler(Looper.getMainLooper()) {
    /**
     * The layout is held weakly, as a BitmapCallback, so a queued message cannot keep a discarded
     * layout alive; handleMessage drops messages once the reference is cleared.
     */
    val listenerRef: WeakReference<BitmapCallback> = WeakReference(layout)

    /**
     * Pieces waiting for a bitmap rebuild. With BUFFERED capacity and DROP_OLDEST, send never
     * suspends: when the buffer is full the oldest queued piece is discarded.
     */
    val updateChannel = Channel<Piece>(Channel.BUFFERED, BufferOverflow.DROP_OLDEST)

    init {

        // 后台协程监听
        scope.launch {
            // The loop lives as long as scope and handles pieces one at a time in arrival order.
            // Each piece waits 150 ms before its rebuild, and a piece sent twice is rebuilt twice
            // rather than merged.
            for (piece in updateChannel) {
                delay(150)

                // 防抖合并：多 Piece 逐个更新（或自己按逻辑批量处理）
                refreshSurfaceOnMain(piece)
            }
        }
    }

    /**
     * The debounced refresh of [piece]: its filtered bitmap is rebuilt with the property it holds
     * now (the lookup bitmap from the cache) and shown on the main thread.
     */
    private suspend fun refreshSurfaceOnMain(piece: Piece) {
        // The property is read at rebuild time rather than at send time, so the latest edit wins;
        // a piece whose second filter slot is not a FilterProperty is skipped.
        val property = piece.filters.second as? FilterProperty ?: return
        asyncUpdatePieceBitmap(piece, property, getLookupFilterBitmap(context, property), true)
    }

    suspend fun asyncUpdatePieceBitmap(
        piece: Piece,
        property: FilterProperty,
        bitmap: Bitmap?,
        refresh: Boolean
    ) {
        // 1. 后台线程创建 piece 的 Bitmap
        val bitpmap: Bitmap? = withContext(Dispatchers.IO) {
            // Built off the main thread by a closure that gets the refresh flag, this handler, the
            // piece, the lookup bitmap and the property; the result may be null.
            return@withContext GLAttachHandlerAsyncUpdatePieceBitmapBitmapClosure(refresh, this@GLAttachHandler, piece, bitmap, property).invoke(this)
        }
        // 2. 回到主线程更新到相关的控件
        withContext(Dispatchers.Main) {
            // This runs only after the IO withContext has returned, so the main-thread closure
            // always receives a finished bitmap or null.
            GLAttachHandlerAsyncUpdatePieceBitmapInlinedWithMainClosure(property, piece, this@GLAttachHandler, bitpmap).invoke(this)
        }
    }

    override fun handleMessage(msg: Message) {
        // A cleared reference means the layout is gone, so the message is ignored.
        val listener = listenerRef.get()
        if (listener == null) {
            return
        }
        when (msg.what) {
            MSG_ATTACH_CALLBACK -> {
                // Unpacks the message built by attachView: obj is the lookup bitmap and may be
                // null, while arg1 and arg2 carry filterDataOnly and refresh as 1 or 0.
                val bitmap = msg.obj as Bitmap?
                val filterDataOnly = msg.arg1 == 1
                val refresh = msg.arg2 == 1
                listener!!.onBitmapReady(glController, bitmap, filterDataOnly, refresh)
            }
        }
    }

    /**
     * The lookup bitmap is loaded before the holder lookup. With no holder the work is deferred to
     * the layout by message; with a holder, filterDataOnly and no HSL need, the bitmap is applied
     * directly; otherwise nothing happens. A non-FilterProperty second slot throws here.
     */
    suspend fun attachView(piece: PuzzlePiece, filterDataOnly: Boolean, refresh: Boolean) {
        val property = (piece.filters.second as FilterProperty)
        val bitmap: Bitmap? = getLookupFilterBitmap(context, property)
        val w = glController.findHolder(piece)
        if (w == null) {
            // Pending attach messages are removed first, so several calls within 50 ms produce one
            // callback carrying the last bitmap and flags.
            removeMessages(MSG_ATTACH_CALLBACK)
            val msg = obtainMessage(MSG_ATTACH_CALLBACK)
            msg.obj = bitmap
            msg.arg1 = if (filterDataOnly) 1 else 0
            msg.arg2 = if (refresh) 1 else 0
            sendMessageDelayed(msg, 50)
        } else if (!filterDataOnly || (piece.filters.second as FilterProperty).needHSLFilter()) {
            // Ignore
        } else {
            glController.applyBitmap(piece, bitmap, true)
        }
    }

    suspend fun createLookUpFilterBitmap(context: Context, property: FilterProperty): Bitmap {
        // 在IO线程中执行串行的挂起函数
        return withContext(Dispatchers.IO) {
            // Creation runs on the IO dispatcher, and the caller resumes on its own dispatcher
            // with the bitmap.
            return@withContext GLAttachHandlerCreateLookUpFilterBitmapClosure2(context, property).invoke(this)
        }
    }

    /**
     * 只加载属性中指定的lookup bitmap，背景图不需要加载
     */
    suspend fun getLookupFilterBitmap(context: Context, property: FilterProperty?): Bitmap? {
        if (property == null) {
            return null
        }
        // Returns null without touching the cache when the property is null or its lookupImagePath
        // is null or empty.
        if (TextUtils.isEmpty(property.lookupImagePath)) {
            return null
        }
        // The cache key is property.name, not the image path, so properties with the same name
        // share one bitmap. There is no lock, so concurrent misses for one name may each create
        // the bitmap.
        var bitmap: Bitmap? = lutBitmapCache.get(property.name)
        if (bitmap == null) {
            bitmap = createLookUpFilterBitmap(context, property)
            lutBitmapCache.put(property.name, bitmap)
        }
        return bitmap
    }

    suspend fun updateFilter(piece: PuzzlePiece, property: FilterProperty) {
        val bitmap = getLookupFilterBitmap(context, property)

        // ignore result if piece property is changed
        val p2 = (piece.filters.second as FilterProperty)
        // Loading may suspend; if the piece got a different property meanwhile, compared with
        // equals, this older request is dropped so it cannot overwrite newer work.
        if (property != p2) {
            return
        }

        val success = false
        if (success) {
            glController.applyBitmap(piece, bitmap, false)
            asyncUpdatePieceBitmap(piece, property, bitmap, true)
        } else {
            asyncUpdatePieceBitmap(piece, property, bitmap, false)
        }
    }


    /**
     * Used by updateRenderFilter when no filter took the values. It applies the lookup bitmap
     * without refresh and, if refresh is requested, queues the piece for the channel loop.
     */
    suspend fun updateFilterFallback(piece: Piece, property: FilterProperty, refresh: Boolean) {
        val bitmap = getLookupFilterBitmap(context, property)

        // ignore result if piece property is changed
        val p2 = (piece.filters.second as FilterProperty)
        if (p2 != property) {
            return
        }
        glController.applyBitmap(piece, bitmap, false)
        if (!refresh) {
            return
        }
        updateChannel.send(piece) // 只负责投递
    }


    /**
     * The LUT settings are written into the piece's property synchronously, before the coroutine
     * starts, so later reads see them while the update is still pending.
     */
    fun applyLookupFilter(piece: PuzzlePiece, property: FilterProperty) {
        // 更新 piece 的属性
        (piece.filters.second as FilterProperty).setLUTProperty(property)
        // 使用 Main 启动协程
        scope.launch(Dispatchers.Main) {
            val lookupPath: String? = property.lookupImagePath
            // With no lookup image and a plain FilterProperty there is no bitmap to load, so only
            // the intensity of an existing LookupFilter2 is changed.
            if (lookupPath.isNullOrBlank() && property !is FilterPropertyWithPart) {
                updateLUTFilter(piece, property, true)
                return@launch
            }
            // Otherwise the lookup bitmap is loaded and the piece rebuilt, behind the
            // stale-property check in updateFilter.
            updateFilter(piece, property)
        }
    }

    /**
     * |<br></br>
     * & Is Bit Flag contains.<br></br>
     * & Neither can flag be 0, or the judgment is meaningless.
     */
    fun updateRenderFilter(
        piece: PuzzlePiece,
        filterProperty: FilterProperty,
        flags: Int,
        refresh: Boolean
    ) {
        // ret holds the outcome. 1 means the values went into the holder's FilterGroup, -2 means
        // the piece has no holder yet, and -1 means no FilterGroup or a missing filter for a
        // requested part. flags combines EVERY_PROPERTY_OTHER (1) and EVERY_PROPERTY_HSL (2), so 3
        // asks for both.
        var ret = 1
        val holder = glController.findHolder(piece)
        if (holder == null) {
            ret = -2
        } else {
            val wrapper = holder.filter
            if (wrapper !is FilterGroup) {
                ret = -1
            } else {
                // The block yields true only when some requested part was applied, and any
                // return@run false routes to the fallback. Filters changed before such an early
                // return keep their new values.
                if (run {
                        val updateHSL = (flags and EVERY_PROPERTY_HSL) != 0
                        val updateOther = (flags and EVERY_PROPERTY_OTHER) != 0

                        var changed = false
                        val map = wrapper.filterMap

                        if (updateHSL) {
                            // The !! means a property without an HSL list throws when HSL is
                            // requested.
                            val hslList = filterProperty.hslPropertyList!!
                            val hslCount = hslList.size
                            if (hslCount > 1) {
                                val idxList: MutableList<HslFilter> = ArrayList()
                                for (j in 0 until wrapper.filterCount) {
                                    // Extra HSL filters sit under keys 16 shl j, giving 16, 32, 64
                                    // and so on for j below filterCount. Only HslFilter entries
                                    // are collected, in key order.
                                    val f = map.get(FILTER_ORDER_HSL shl j)
                                    if (f is HslFilter) {
                                        idxList.add(f)
                                    }
                                }
                                var index = 0
                                // Non-default entries go to the collected filters in order, and
                                // default ones are skipped. Example: with entries 0 and 2
                                // non-default and two filters found, key 16 gets entry 0 and key
                                // 32 gets entry 2. With one filter found, the second non-default
                                // entry makes the block return false.
                                for (j in 0 until hslCount) {
                                    val hsl = hslList[j]
                                    if (hsl.isDefault == false) {
                                        if (index < idxList.size) {
                                            idxList[index++].setHsl(hslList[j])
                                        } else {
                                            return@run false
                                        }
                                    }
                                }
                            } else {
                                // With zero or one entry, the single filter under key 16 takes
                                // that entry, or hslProperty when the list is empty. It is set
                                // before the flag check below, so a missing HSL bit still leads to
                                // the fallback.
                                val f = map.get(FILTER_ORDER_HSL)
                                if (f is HslFilter) {
                                    if (hslCount == 1) {
                                        f.setHsl(hslList[0])
                                    } else {
                                        f.setHsl(filterProperty.hslProperty)
                                    }
                                }
                                if ((wrapper.flags and FILTER_ORDER_HSL) == 0) {
                                    return@run false
                                }
                            }
                            changed = true
                        }
                        if (updateOther) {
                            // Sharpness
                            if ((wrapper.flags and FILTER_ORDER_SHARPNESS) == FILTER_ORDER_SHARPNESS) {
                                val s = map.get(FILTER_ORDER_SHARPNESS)
                                if (s is SharpenFilter) {
                                    s.setSharpness(filterProperty.sharpen)
                                } else if (s is SharpenFilter2) {
                                    s.setSharpen(filterProperty.sharpen)
                                }
                            }
                            if ((wrapper.flags and FILTER_ORDER_COLOR) == FILTER_ORDER_COLOR) {
                                // The cast assumes a set COLOR bit always comes with a
                                // ColorAdjustFilter under key 2. Each setter below runs only when
                                // isValueChanged reports a difference, so unchanged values are not
                                // written again.
                                val f = map.get(FILTER_ORDER_COLOR) as ColorAdjustFilter

                                if (ColorAdjustFilter.isValueChanged(f.grainSize, filterProperty.grainSize)) {
                                    f.setGrainSize(filterProperty.grainSize)
                                }
                                if (ColorAdjustFilter.isValueChanged(f.grain, filterProperty.grain)) {
                                    f.setGrain(filterProperty.grain)
                                }
                                // green
                                if (ColorAdjustFilter.isValueChanged(f.green, filterProperty.green)) {
                                    f.setGreen(filterProperty.green)
                                }
                                // warmth
                                if (ColorAdjustFilter.isValueChanged(f.warmth, filterProperty.warmth)) {
                                    f.setWarmth(filterProperty.warmth)
                                }
                                // bright
                                if (ColorAdjustFilter.isValueChanged(f.brightness, filterProperty.brightness)) {
                                    f.setBrightness(filterProperty.brightness)
                                }
                                // exposure
                                if (ColorAdjustFilter.isValueChanged(f.exposure, filterProperty.exposure)) {
                                    f.setExposure(filterProperty.exposure)
                                }

                                // shadow
                                if (ColorAdjustFilter.isValueChanged(f.shadows, filterProperty.shadows)) {
                                    f.setShadows(filterProperty.shadows)
                                }

                                // highlight
                                if (ColorAdjustFilter.isValueChanged(f.highlights, filterProperty.highlights)) {
                                    f.setHighlights(filterProperty.highlights)
                                }
                                // contrast
                                if (ColorAdjustFilter.isValueChanged(f.contrast, filterProperty.contrast)) {
                                    f.setContrast(filterProperty.contrast)
                                }
                                // saturation
                                if (ColorAdjustFilter.isValueChanged(f.saturation, filterProperty.saturation)) {
                                    f.setSaturation(filterProperty.saturation)
                                }
                                // fade
                                if (ColorAdjustFilter.isValueChanged(f.fade, filterProperty.fade)) {
                                    f.setFade(filterProperty.fade)
                                }
                                // highlight tint

                                if (ColorAdjustFilter.isValueChanged(f.highlightsTintColor, filterProperty.highlightsTintColor)) {
                                    f.highlightsTintColor = filterProperty.highlightsTintColor
                                }
                                if (ColorAdjustFilter.isValueChanged(f.highlightsTint, filterProperty.highlightsTint)) {
                                    f.setHighlightsTint(filterProperty.highlightsTint)
                                }
                                // shadow tint

                                if (ColorAdjustFilter.isValueChanged(f.shadowsTintColor, filterProperty.shadowsTintColor)) {
                                    f.shadowsTintColor = filterProperty.shadowsTintColor
                                }

                                if (ColorAdjustFilter.isValueChanged(f.shadowsTint, filterProperty.shadowsTint)) {
                                    f.setShadowsTint(filterProperty.shadowsTint)
                                }
                                // hue
                                if (ColorAdjustFilter.isValueChanged(f.hue, filterProperty.hue)) {
                                    f.setHue(filterProperty.hue)
                                }
                                // vignette
                                if (ColorAdjustFilter.isValueChanged(f.vignette, filterProperty.vignette)) {
                                    f.setVignette(filterProperty.vignette)
                                }
                            }
                            // Requesting the other properties fails when the group has neither the
                            // sharpness nor the color bit, even if HSL was applied just before.
                            if ((wrapper.flags and (FILTER_ORDER_SHARPNESS or FILTER_ORDER_COLOR)) == 0) {
                                return@run false
                            }
                            changed = true
                        }
                        // Alpha is applied whenever the property has one, whatever flags says, and
                        // a missing alpha filter is not a failure. Flags 0 with alpha on a group
                        // holding key 256 still counts as changed.
                        if (filterProperty.hasAlpha()) {
                            var f: AlphaFilter? = null
                            if ((wrapper.flags and FILTER_ORDER_ALPHA) == FILTER_ORDER_ALPHA) {
                                f = map.get(FILTER_ORDER_ALPHA) as AlphaFilter?
                            }
                            if (f != null) {
                                f.setAlpha(filterProperty.alpha)
                                changed = true
                            }
                        }
                        // Stays false when flags is 0 and no alpha was set, which also leads to
                        // the fallback.
                        changed
                    }) {
                    // Backup filter property
                    val p2 = (piece.filters.second as FilterProperty)
                    // self's property may be the same object
                    if (filterProperty != p2) {
                        p2.updateValue(filterProperty)
                    }

                    // #Need display filter dat changes to views.
                    piece.setChanged(true)
                    // The piece is marked changed and the GL view redrawn, so new values show
                    // without a bitmap rebuild.
                    glController.view.invalidate()
                    holder.b()
                } else {
                    ret = -1
                }
            }
        }
        // Without a holder only the property is stored, for attachView to apply later; this case
        // still reaches the refresh below.
        if (ret == -2) {
            // Ignore, property apply when attachView.
            piece.updateFilterProperty(filterProperty)
        } else if (ret == -1) {
            // The fallback runs only when updateFilterProperty reports true. It handles refresh
            // itself through the channel, so the method returns before the refresh below.
            if (piece.updateFilterProperty(filterProperty)) {
                scope.launch(Dispatchers.Main) {
                    updateFilterFallback(piece, filterProperty, refresh)
                }
            }
            return
        }
        // Reached with ret 1 or -2; the closure gets this handler and the piece.
        if (refresh) {
            scope.launch {
                GLAttachHandlerUpdateRenderFilterClosure2(this@GLAttachHandler, piece).invoke(this)
            }
        }
    }

    /**
     * Changes only the lookup intensity and returns 1 when a LookupFilter2 was updated, 0 when the
     * piece has no holder, and -1 when none was found.
     */
    fun updateLUTFilter(piece: PuzzlePiece, property: FilterProperty, refresh: Boolean): Int {
        var ret = 0
        val holder = glController.findHolder(piece)
        if (holder == null) {
            ret = 0
        } else {
            val wrapper = holder.filter
            var lutFilter: LookupFilter2? = null
            if (wrapper is LookupFilter2) {
                lutFilter = wrapper
            } else {
                // The search checks the holder's filter itself, then one level into a
                // BitmapFilterBlock or FilterGroup list, taking the first LookupFilter2; deeper
                // nesting is not searched.
                val list: MutableList<BaseFilter>? = if (wrapper is BitmapFilterBlock) {
                    wrapper.filters
                } else if (wrapper is FilterGroup) {
                    wrapper.filters
                } else {
                    null
                }
                if (list != null) {
                    for (f in list) {
                        if (f is LookupFilter2) {
                            lutFilter = f
                            break
                        }
                    }
                }
            }
            if (lutFilter == null) {
                ret = -1
            } else {
                lutFilter.setIntensity(property.lookupIntensity)
                (piece.filters.second as FilterProperty).lookupIntensity = property.lookupIntensity
                ret = 1
                // #Need display filter dat changes to views.
                piece.setChanged(true)
                glController.view.invalidate()
                holder.b()
            }
        }
        // The refresh closure is launched whatever ret is, even when no holder exists.
        if (refresh) {
            scope.launch {
                GLAttachHandlerUpdateLUTFilterClosure(this@GLAttachHandler, piece).invoke(this)
            }
        }
        return ret
    }

    private companion object {
        /**
         * The only message code handleMessage acts on.
         */
        const val MSG_ATTACH_CALLBACK = 1

        // Bits of the update flags passed to updateRenderFilter
        const val EVERY_PROPERTY_OTHER = 1
        const val EVERY_PROPERTY_HSL = 2

        // Keys and flag bits of the filters inside a FilterGroup
        const val FILTER_ORDER_SHARPNESS = 1
        const val FILTER_ORDER_COLOR = 2
        const val FILTER_ORDER_HSL = 16
        const val FILTER_ORDER_ALPHA = 256
    }

}
