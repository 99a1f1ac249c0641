/*
 * Builds and configures the editor's GPU filter chain and supplies small view and bitmap helpers.
 * buildFilterGroup is the core: it creates a FilterGroup, sets up its lookup image, moves the
 * previous chain into tempFilters and appends filters from the FilterProperty in a fixed order. It
 * then picks each adjust and local sharpen filter's coordinate variant by its position and calls
 * prepare. The other functions stand alone: they outline a view's visible bitmap frame, configure
 * a subsampling scale view, compare lookup settings, scale a bitmap down to pixel and side limits,
 * and bridge a view's lifecycle and message queue to coroutines.
 */
package com.lanbetec.photoeditor.util

import dispatch.ToneAdjustFilter
import dispatch.AlphaBlendFilter
import dispatch.FilterGroup
import dispatch.HighlightsTintAction
import dispatch.HslFilter
import dispatch.LocalSharpenFilter
import dispatch.LookupFilter2
import dispatch.ResetPatternTask
import dispatch.SharpenFilter2
import dispatch.ShadowsTintAction
import dispatch.ToneCurveFilter
import dispatch.ToolFilter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lanbetec.photoeditor.view.BaseEditorView
import com.lanbetec.photoeditor.view.MosaicSubsamplingView

import jp.co.cyberagent.android.gpuimage.entity.FilterProperty

import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.math.sqrt

import kotlinx.coroutines.suspendCancellableCoroutine

import imaging.isValid

// Outlines the visible bitmap area, inset by one pixel.
fun drawVisibleFrame(view: MosaicSubsamplingView, canvas: Canvas, paint: Paint) {
    // Nothing is drawn when the view reports no visible frame. The inset is written into the rect
    // object the view returned, not into a copy made here.
    val rect = view.bitmapVisibleFrame ?: return
    canvas.save()
    rect.left += 1.0f
    rect.top += 1.0f
    rect.right -= 1.0f
    rect.bottom -= 1.0f
    canvas.drawRect(rect, paint)
    canvas.restore()
}

/**
 * Returns a new FilterGroup whose chain reflects each enabled setting of property; context is used
 * here only to load the lookup bitmap.
 */
fun buildFilterGroup(property: FilterProperty, context: Context): FilterGroup {
    val filterGroup = FilterGroup()

    // The sub-filters are created and initialized together whenever the group has no sharpen
    // filter yet. Later steps reuse these same instances, except the lookup filter, which is
    // replaced when the lookup path is empty.
    if (filterGroup.sharpenFilter == null) {
        filterGroup.lookupFilter = LookupFilter2()
        filterGroup.sharpenFilter = SharpenFilter2()
        filterGroup.toolFilter = ToolFilter()
        filterGroup.alphaBlendFilter = AlphaBlendFilter()
        filterGroup.toneCurveFilter = ToneCurveFilter()
        filterGroup.hslFilter = HslFilter()
        filterGroup.extraFilters = ArrayList()
        filterGroup.sharpenFilter.ifNeedInit()
        filterGroup.toolFilter.ifNeedInit()
        filterGroup.lookupFilter.ifNeedInit()
        filterGroup.alphaBlendFilter.ifNeedInit()
        filterGroup.toneCurveFilter.ifNeedInit()
        filterGroup.hslFilter.ifNeedInit()
    }

    // With no lookup image, the lookup filter is replaced by one whose shader samples the input
    // texture unchanged, bound to identityBitmap; it still receives lookupIntensity. The chain
    // step further down checks the same empty path, so this filter is not added.
    if (TextUtils.isEmpty(property.lookupImagePath)) {
        filterGroup.lookupFilter = LookupFilter2(
            1.0f,
            """
            varying highp vec2 textureCoordinate;

            uniform sampler2D inputImageTexture;
            
            void main() {
                gl_FragColor = texture2D(inputImageTexture, textureCoordinate);
            }
        """
        )
        filterGroup.lookupFilter.setBitmap(filterGroup.identityBitmap)
        filterGroup.lookupFilter.intensity = property.lookupIntensity
        filterGroup.lookupFilter.setFloat(
            filterGroup.lookupFilter.intensity,
            filterGroup.lookupFilter.intensityLocation
        )
    } else {
        // A lookup bitmap is loaded only when there is no previous property or its path differs. A
        // repeated path keeps the bitmap and intensity already on the filter.
        val previousProperty = filterGroup.property
        if (previousProperty == null || !TextUtils.equals(
                previousProperty.lookupImagePath,
                property.lookupImagePath
            )
        ) {
            val path = property.lookupImagePath
            val encryptType = property.lookupEncryptType
            val bitmap = filterGroup.lookupLoader.load(context, path)
            filterGroup.lookupFilter.setBitmap(bitmap)
            filterGroup.lookupFilter.intensity = property.lookupIntensity
            filterGroup.lookupFilter.setFloat(
                filterGroup.lookupFilter.intensity,
                filterGroup.lookupFilter.intensityLocation
            )
        }
    }

    // Every later step reads the settings from filterGroup.property, so it is stored before the
    // chain is built.
    filterGroup.property = property
    // The chain is rebuilt from an empty list each call, so filters are added in a fixed order:
    // local sharpen, adjust, lookup, sharpen, tool, HSL, tone curve, alpha blend. The old filters
    // wait in tempFilters until prepare's draw task destroys those the new chain leaves out.
    filterGroup.filters?.let { filterGroup.tempFilters?.addAll(it) }
    filterGroup.filters?.clear()
    if (filterGroup.filters == null) {
        filterGroup.filters = ArrayList()
    }

    // Each local sharpen entry gets its own LocalSharpenFilter. Two center pairs are kept:
    // unusedOffsets holds (fixCenterX, fixCenterY) and unusedBuffer holds (fixCenterX,
    // symmetryFixCenterY). The position step near the end assigns one of them to center. A
    // Throwable stops the loop, keeping the filters already added and dropping the rest.
    val sharpens = filterGroup.property.sharpens
    if (sharpens != null && !sharpens.isEmpty()) {
        try {
            for (i in sharpens.indices) {
                val localSharpenFilter = LocalSharpenFilter()
                val fixRangeProperty = sharpens[i]

                val centerValuesRaw = floatArrayOf(
                    fixRangeProperty.fixCenterX,
                    fixRangeProperty.fixCenterY
                )
                val centerValues = floatArrayOf(
                    fixRangeProperty.fixCenterX,
                    fixRangeProperty.symmetryFixCenterY
                )

                val radius = fixRangeProperty.fixRadius
                val aspectRatio = fixRangeProperty.aspectRatio

                localSharpenFilter.unusedBuffer = centerValues
                localSharpenFilter.unusedOffsets = centerValuesRaw
                localSharpenFilter.radius = radius
                localSharpenFilter.aspect = aspectRatio
                localSharpenFilter.sharpness = fixRangeProperty.sharpen
                localSharpenFilter.setFloat(
                    localSharpenFilter.sharpness,
                    localSharpenFilter.sharpnessLocation
                )
                filterGroup.filters.add(localSharpenFilter)
            }
        } catch (e: Throwable) {
        }
    }

    // Each adjust entry becomes a ToneAdjustFilter bound by FilterGroup.bindAdjust. As with local
    // sharpen, a Throwable ends the loop but keeps the earlier filters.
    val adjustedProperty = filterGroup.property.adjust
    if (adjustedProperty != null && !adjustedProperty.isEmpty()) {
        try {
            for (index in adjustedProperty.indices) {
                val adjustFilter = ToneAdjustFilter()
                FilterGroup.bindAdjust(adjustFilter, adjustedProperty[index])
                filterGroup.filters.add(adjustFilter)
            }
        } catch (e: Throwable) {
        }
    }

    // Only a real lookup image puts the lookup filter into the chain.
    if (!TextUtils.isEmpty(filterGroup.property.lookupImagePath)) {
        filterGroup.filters.add(filterGroup.lookupFilter)
    }

    if (filterGroup.property.needSharpenFilter()) {
        filterGroup.sharpenFilter.sharpen = filterGroup.property.sharpen
        filterGroup.sharpenFilter.setFloat(
            filterGroup.sharpenFilter.sharpen,
            filterGroup.sharpenFilter.sharpenLocation
        )
        filterGroup.filters.add(filterGroup.sharpenFilter)
    }

    // Each tool setting is copied to the filter field and then pushed to its uniform with
    // setFloat. The two tint colors go through runOnDraw actions instead, so they are applied when
    // the filter next draws.
    if (filterGroup.property.needToolFilter()) {
        filterGroup.toolFilter.shadows = filterGroup.property.shadows
        filterGroup.toolFilter.setFloat(
            filterGroup.toolFilter.shadows,
            filterGroup.toolFilter.shadowsLocation
        )
        filterGroup.toolFilter.highlights = filterGroup.property.highlights
        filterGroup.toolFilter.setFloat(
            filterGroup.toolFilter.highlights,
            filterGroup.toolFilter.highlightsLocation
        )
        filterGroup.toolFilter.brightness = filterGroup.property.brightness
        filterGroup.toolFilter.setFloat(
            filterGroup.toolFilter.brightness,
            filterGroup.toolFilter.brightnessLocation
        )
        filterGroup.toolFilter.exposure = filterGroup.property.exposure
        filterGroup.toolFilter.setFloat(
            filterGroup.toolFilter.exposure,
            filterGroup.toolFilter.exposureLocation
        )
        filterGroup.toolFilter.contrast = filterGroup.property.contrast
        filterGroup.toolFilter.setFloat(
            filterGroup.toolFilter.contrast,
            filterGroup.toolFilter.contrastLocation
        )
        filterGroup.toolFilter.saturation = filterGroup.property.saturation
        filterGroup.toolFilter.setFloat(
            filterGroup.toolFilter.saturation,
            filterGroup.toolFilter.saturationLocation
        )
        filterGroup.toolFilter.warmth = filterGroup.property.warmth
        filterGroup.toolFilter.setFloat(
            filterGroup.toolFilter.warmth,
            filterGroup.toolFilter.warmthLocation
        )
        filterGroup.toolFilter.green = filterGroup.property.green
        filterGroup.toolFilter.setFloat(
            filterGroup.toolFilter.green,
            filterGroup.toolFilter.greenLocation
        )
        filterGroup.toolFilter.vignette = filterGroup.property.vignette
        filterGroup.toolFilter.setFloat(
            filterGroup.toolFilter.vignette,
            filterGroup.toolFilter.vignetteLocation
        )
        filterGroup.toolFilter.grain = filterGroup.property.grain
        filterGroup.toolFilter.setFloat(
            filterGroup.toolFilter.grain,
            filterGroup.toolFilter.grainLocation
        )
        filterGroup.toolFilter.grainSize = filterGroup.property.grainSize
        filterGroup.toolFilter.setFloat(
            filterGroup.toolFilter.grainSize,
            filterGroup.toolFilter.grainSizeLocation
        )
        filterGroup.toolFilter.fade = filterGroup.property.fade
        filterGroup.toolFilter.setFloat(
            filterGroup.toolFilter.fade,
            filterGroup.toolFilter.fadeLocation
        )
        filterGroup.toolFilter.highlightsTintColor = filterGroup.property.highlightsTintColor
        filterGroup.toolFilter.runOnDraw(
            HighlightsTintAction(
                filterGroup.toolFilter.highlightsTintColor,
                0,
                filterGroup.toolFilter
            )
        )
        filterGroup.toolFilter.highlightsTint = filterGroup.property.highlightsTint
        filterGroup.toolFilter.setFloat(
            filterGroup.toolFilter.highlightsTint,
            filterGroup.toolFilter.highlightsTintLocation
        )
        filterGroup.toolFilter.shadowsTintColor = filterGroup.property.shadowsTintColor
        filterGroup.toolFilter.runOnDraw(
            ShadowsTintAction(
                filterGroup.toolFilter,
                filterGroup.toolFilter.shadowsTintColor
            )
        )
        filterGroup.toolFilter.shadowsTint = filterGroup.property.shadowsTint
        filterGroup.toolFilter.setFloat(
            filterGroup.toolFilter.shadowsTint,
            filterGroup.toolFilter.shadowsTintLocation
        )
        filterGroup.toolFilter.setHue(filterGroup.property.hue)
        filterGroup.filters.add(filterGroup.toolFilter)
    }

    // An Exception from building the HSL stage is swallowed, so the tone curve and alpha blend
    // steps still run.
    try {
        if (filterGroup.property.needHSLFilter()) {
            filterGroup.buildHsl()
        }
    } catch (e: Exception) {
    }

    if (filterGroup.property.needToneCurveFilter()) {
        val filterProperty = filterGroup.property
        // Clearing initialized lets the block below rebuild all four curves from the property's
        // point lists on every call. ResetPatternTask is then queued to run at the next draw.
        filterGroup.toneCurveFilter.initialized = false
        filterGroup.toneCurveFilter.setFloat(0.0f, filterGroup.toneCurveFilter.curveLocation)
        val allCurve = filterProperty.toneCurveValue.allPoints
        val redCurve = filterProperty.toneCurveValue.redPoints
        val greenCurve = filterProperty.toneCurveValue.greenPoints
        val blueCurve = filterProperty.toneCurveValue.bluePoints
        val toneCurveFilter = filterGroup.toneCurveFilter
        if (!toneCurveFilter.initialized) {
            val sampleArray = allCurve
            toneCurveFilter.allPoints = sampleArray
            toneCurveFilter.allCurve = ToneCurveFilter.buildCurve(sampleArray)
            toneCurveFilter.redPoints = redCurve
            toneCurveFilter.redCurve = ToneCurveFilter.buildCurve(redCurve)
            toneCurveFilter.greenPoints = greenCurve
            toneCurveFilter.greenCurve = ToneCurveFilter.buildCurve(greenCurve)
            toneCurveFilter.bluePoints = blueCurve
            toneCurveFilter.blueCurve = ToneCurveFilter.buildCurve(blueCurve)
            if (!toneCurveFilter.initialized) {
                toneCurveFilter.runOnDraw(ResetPatternTask(toneCurveFilter, 0))
            }
        }
        filterGroup.filters.add(filterGroup.toneCurveFilter)
    }

    if (filterGroup.property.needAlphaBlendFilter()) {
        filterGroup.filters.add(filterGroup.alphaBlendFilter)
        // The uniform gets the complement of the property value: blendAlpha 0.3 is sent as 0.7,
        // and 0 as 1.
        filterGroup.alphaBlendFilter.blendAlpha = 1.0f - filterGroup.property.blendAlpha
        filterGroup.alphaBlendFilter.setFloat(
            filterGroup.alphaBlendFilter.blendAlpha,
            filterGroup.alphaBlendFilter.blendAlphaLocation
        )
    }

    // A property with nothing enabled still yields a one-filter chain holding the tool filter, so
    // the chain is never empty past this point.
    if (filterGroup.filters.isEmpty()) {
        filterGroup.filters.add(filterGroup.toolFilter)
    }

    // Adjust and local sharpen filters pick their first or second variant
    // from the chain length and their position in it.
    filterGroup.filterCount = filterGroup.filters.size
    // With a count of 1 or 2, every filter picks the first variant (scratchCoords, or
    // unusedOffsets with the raw fixCenterY). For larger counts, index 0 also takes the first
    // variant. Otherwise an even count gives the second variant (buffer, or unusedBuffer with
    // symmetryFixCenterY) to even indices, and an odd count gives it to odd indices. Example: with
    // 4 filters, an adjust filter at index 2 gets buffer; with 5 filters, one at index 1 gets
    // buffer and one at index 2 gets scratchCoords.
    if (filterGroup.filterCount > 0) {
        for ((index, filter) in filterGroup.filters.withIndex()) {
            val filterGroupCount = filterGroup.filterCount
            if (filter is ToneAdjustFilter) {
                val adjustFilter = filter
                if (filterGroupCount == 2) {
                    adjustFilter.centerCoords = adjustFilter.scratchCoords
                } else if (filterGroupCount == 1) {
                    adjustFilter.centerCoords = adjustFilter.scratchCoords
                } else if (filterGroupCount % 2 == 0) {
                    if (index == 0) {
                        adjustFilter.centerCoords = adjustFilter.scratchCoords
                    } else if (index % 2 == 0) {
                        adjustFilter.centerCoords = adjustFilter.buffer
                    } else {
                        adjustFilter.centerCoords = adjustFilter.scratchCoords
                    }
                } else {
                    if (index == 0) {
                        adjustFilter.centerCoords = adjustFilter.scratchCoords
                    } else if (index % 2 == 0) {
                        adjustFilter.centerCoords = adjustFilter.scratchCoords
                    } else {
                        adjustFilter.centerCoords = adjustFilter.buffer
                    }
                }
            } else if (filter is LocalSharpenFilter) {
                val localSharpenFilter = filter
                if (filterGroupCount == 2) {
                    localSharpenFilter.center = localSharpenFilter.unusedOffsets
                } else if (filterGroupCount == 1) {
                    localSharpenFilter.center = localSharpenFilter.unusedOffsets
                } else if (filterGroupCount % 2 == 0) {
                    if (index == 0) {
                        localSharpenFilter.center = localSharpenFilter.unusedOffsets
                    } else if (index % 2 == 0) {
                        localSharpenFilter.center = localSharpenFilter.unusedBuffer
                    } else {
                        localSharpenFilter.center = localSharpenFilter.unusedOffsets
                    }
                } else {
                    if (index == 0) {
                        localSharpenFilter.center = localSharpenFilter.unusedOffsets
                    } else if (index % 2 == 0) {
                        localSharpenFilter.center = localSharpenFilter.unusedOffsets
                    } else {
                        localSharpenFilter.center = localSharpenFilter.unusedBuffer
                    }
                }
            }
        }
    }

    filterGroup.prepare()
    return filterGroup
}

/**
 * The block runs only when isValid accepts the bitmap; the non-null assertion relies on
 * that check.
 */
fun runIfBitmapValid(bitmap: Bitmap?, block: (Bitmap) -> Unit) {
    if (bitmap.isValid()) {
        block(bitmap!!)
    }
}

/**
 * Sets maxScale to 2 and maxLimitScale to 10, turns off one-to-one zoom and both rotation modes,
 * and fits the image centered in the view.
 */
fun configureScaleView(view: SubsamplingScaleImageView) {
    view.maxScale = 2f
    view.maxLimitScale = 10f
    view.setOneToOneZoomEnabled(false)
    view.rotationEnabled = false
    view.fingerRotationEnabled = false
    view.setScaleType(ImageView.ScaleType.FIT_CENTER)
}

/**
 * A null path counts as empty, so null and empty paths match. The two lookups are the same only
 * when both paths and intensities are equal, and intensity is compared only after the paths match.
 */
fun isSameLookup(property: FilterProperty, other: FilterProperty): Boolean {
    val lookupPath = property.lookupImagePath ?: ""
    val otherLookupPath = other.lookupImagePath ?: ""
    return if (lookupPath.equals(otherLookupPath)) {
        property.lookupIntensity == other.lookupIntensity
    } else false
}

// Scales the bitmap down to at most `maxPixels` pixels in area and at most
// `maxSide` pixels on each side.
fun scaleBitmapToFit(source: Bitmap, maxPixels: Int, maxSide: Int): Bitmap {
    // When no limit is exceeded, the source itself is returned; otherwise the result is a new
    // filtered bitmap from createScaledBitmap.
    var result = source
    // Area is reduced first, by scaling both sides by the square root of the area ratio, and the
    // side limit is then applied to that result in a single scaling call. Example: 4000x3000 with
    // maxPixels 3,000,000 gives ratio 0.25 and square root 0.5, so 2000x1500. With maxSide 1800
    // the second ratio is 0.9, which yields 1800x1350.
    if (source.width * source.height > maxPixels) {
        val areaRatio = maxPixels.toFloat() / (source.width * source.height)
        val newWidth = (source.width * sqrt(areaRatio)).toInt()
        val newHeight = (source.height.toFloat() * sqrt(areaRatio)).toInt()
        if (newWidth > maxSide || newHeight > maxSide) {
            val ratio = maxSide.toFloat() / max(newWidth, newHeight)
            result = Bitmap.createScaledBitmap(
                result,
                (newWidth * ratio).toInt(),
                (newHeight * ratio).toInt(),
                true
            )
        } else {
            result = Bitmap.createScaledBitmap(result, newWidth, newHeight, true)
        }
    } else if (result.width > maxSide || result.height > maxSide) {
        val ratio = maxSide.toFloat() / max(result.width, result.height)
        result = Bitmap.createScaledBitmap(
            result,
            (result.width * ratio).toInt(),
            (result.height * ratio).toInt(),
            true
        )
    }
    return result
}

/**
 * Null when the view's context is not itself a LifecycleOwner; a wrapping context is not unwrapped
 * by this cast.
 */
fun BaseEditorView.getViewLifecycleScope(): LifecycleCoroutineScope? =
    (context as? LifecycleOwner)?.lifecycleScope

// Suspends until a runnable posted to the view's message queue has run.
suspend fun awaitViewPost(view: View): Any = suspendCancellableCoroutine<Any> { cont ->
    view.post { cont.resume(Any()) }
}
