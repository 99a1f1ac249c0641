/*
 * Holds the parameters of one photo edit: scalar color and tone adjustments, a lookup-table
 * reference, HSL settings, tone and tool curves, and a list of fix-range adjustments. It turns
 * them into yes/no answers about which filter stages are needed. The use and need predicates
 * compare each scalar against its neutral value using the shared CHECK_THRESHOLD tolerance.
 * isUsedAdjust and isNotAdjusted roll these up with the HSL list, fix-range, tone-curve and
 * curves-tool checks. Values move between instances through clone() (super.clone() then copyTo),
 * updateValue, which pulls another instance's values in, and setLUTProperty, which copies only the
 * lookup fields.
 */
package jp.co.cyberagent.android.gpuimage.entity

import app.curve.CurveStepModel
import com.lanbetec.photoeditor.util.copyHslModel
import android.graphics.PointF
import android.text.TextUtils
import android.util.Log
import java.io.Serializable
import jp.co.cyberagent.android.gpuimage.util.Rotation

/**
 * Java serialization writes every field except the transient rotation, and Cloneable lets clone()
 * start from Object.clone before copyTo replaces the nested objects.
 */
open class FilterProperty : Cloneable, Serializable {
    var filterId: Int = 0
    var effectId: Int = 0

    /**
     * Neutral values: brightness, exposure, hue, lightAlpha, warmth, fade, vignette, grain,
     * sharpen, the tints and hueAdjust count as unused at 0, while contrast, saturation,
     * highlights, shadows, green, alpha and blendAlpha count as unused at 1.
     */
    var brightness: Float = 0.0f
    var exposure: Float = 0.0f
    var contrast: Float = 1.0f
    var hue: Float = 0.0f
    var saturation: Float = 1.0f
    var lightAlpha: Float = 0.0f
    var warmth: Float = 0.0f
    var fade: Float = 0.0f
    var highlights: Float = 1.0f
    var shadows: Float = 1.0f
    var vignette: Float = 0.0f
    var grain: Float = 0.0f
    var sharpen: Float = 0.0f
    var shadowsTint: Float = 0.0f
    var highlightsTint: Float = 0.0f
    /**
     * Color 0 means no tint color. useShadowsTint and useHighlightsTint need both a tint strength
     * above CHECK_THRESHOLD and a nonzero color, while isUsedAdjust counts either one alone.
     */
    var shadowsTintColor: Int = 0
    var highlightsTintColor: Int = 0
    var hueAdjust = 0f

    /**
     * blendAlpha is left out of isUsedAdjust and reaches isNotAdjusted only through useBlendAlpha.
     */
    var blendAlpha = 1.0f
    var alpha = 1.0f

    // Intensity of the applied lookup filter.
    var lookupIntensity = 1.0f

    /**
     * copyTo does not write grainSize or the fields below it, so clone() keeps them only through
     * super.clone(). updateValue copies grainSize but not time, isTimeEnabled or the flip flags.
     */
    var grainSize = 2.3f
    var time = 0f
    var isTimeEnabled = false
    /**
     * A null path means no lookup filter for useFilter and isDefaultFilter, while isDefault also
     * treats an empty path as none.
     */
    var lookupImagePath: String? = null

    var isNew = false
    var isPhoto = true
    /**
     * The JvmName annotation makes Java callers see this setter as setIsHFlip; isVFlip below gets
     * setIsVFlip the same way.
     */
    @set:JvmName("setIsHFlip")
    var isHFlip = false
    @set:JvmName("setIsVFlip")
    var isVFlip = false

    /**
     * green counts as unused at 1.0 in isUsedAdjust and is compared in equals, but copyTo does not
     * write it.
     */
    var green = 1.0f
    /**
     * Java serialization skips this field, so a restored object does not carry the rotation it was
     * saved with.
     */
    @Transient
    var rotation = Rotation.NORMAL

    var lookupEncryptType = 0
    var packageName: String? = null
    /**
     * In this class only toString reads this path.
     */
    private var overlayPath: String? = null

    /**
     * hslProperty is a single HSL setting. hslPropertyList holds per-entry HSL settings and is
     * what hasNonDefaultHslProperty, and through it needHSLFilter, inspects.
     */
    var hslProperty = HslProperty()
    var hSlModels: MutableList<HSlModel> = ArrayList()
    /**
     * Both lists may be null. copyTo gives the copy an empty list instead, and isUseFixArrange and
     * hasNonDefaultHslProperty report false for a null or empty list.
     */
    var listFixRange: MutableList<FixRangeProperty>? = ArrayList()
    var hslPropertyList: MutableList<HslProperty>? = ArrayList()
    var toneCurveValue = ToneCurveValue()
    var filterName: String? = null

    var effectName: String? = null

    var filterProgress: FilterProgress = FilterProgress()

    var hslModelList: HslModelRecord = HslModelRecord()
    var hslLastSelectIndex: Int = 0
    var curveStepModel: CurveStepModel = CurveStepModel()
    var curvesToolValue = CurvesToolValue()

    var name: String? = null
    /**
     * Only needSharpenCircleSingleFilter reads this flag.
     */
    private var isUseLocalSharpen: Boolean = false

    /**
     * Copies the lookup path, encryption type, intensity and name from ORIGINAL, a
     * default-constructed instance. While ORIGINAL is unchanged, this leaves a null path, type 0,
     * intensity 1.0 and a null name.
     */
    fun cleanLUTProperty() {
        setLUTProperty(ORIGINAL)
    }

    /**
     * 复制属性参数到另外一个对象中
     */
    @Throws(CloneNotSupportedException::class)
    fun copyTo(filterProperty: FilterProperty) {
        // Only the fields written here change in the target; the lookup fields, blendAlpha, green,
        // grainSize, time, the ids and the flags keep whatever the target had. That is why clone()
        // fills them first with super.clone(). Each nested object gets its own clone, so edits
        // made after copying stay on one side.
        filterProperty.hslProperty = hslProperty.clone()
        val hslPropertyList = this.hslPropertyList
        val newHslPropertyList = java.util.ArrayList<HslProperty>()
        // A null hslPropertyList gives an empty list in the copy. Each entry is cloned so later
        // edits on either object do not leak into the other.
        for (property in hslPropertyList.orEmpty()) {
            newHslPropertyList.add(property.clone())
        }
        filterProperty.alpha = alpha
        filterProperty.hslPropertyList = newHslPropertyList
        filterProperty.curvesToolValue = curvesToolValue.clone() as CurvesToolValue
        filterProperty.toneCurveValue = toneCurveValue.clone()
        filterProperty.filterProgress = filterProgress.clone()
        filterProperty.brightness = brightness
        filterProperty.exposure = exposure
        filterProperty.contrast = contrast
        filterProperty.hue = hue
        filterProperty.saturation = saturation
        filterProperty.lightAlpha = lightAlpha
        filterProperty.warmth = warmth
        filterProperty.fade = fade
        filterProperty.highlights = highlights
        filterProperty.shadows = shadows
        filterProperty.vignette = vignette
        filterProperty.grain = grain
        filterProperty.sharpen = sharpen
        filterProperty.shadowsTint = shadowsTint
        filterProperty.highlightsTint = highlightsTint
        filterProperty.shadowsTintColor = shadowsTintColor
        filterProperty.highlightsTintColor = highlightsTintColor
        filterProperty.hueAdjust = hueAdjust
        filterProperty.hslModelList = hslModelList.clone()
        filterProperty.hslLastSelectIndex = hslLastSelectIndex
        // A new CurveStepModel is built from the four channel point lists, each passed through
        // copyPoints, plus the last curve type, so the copy does not hold this instance's model
        // object.
        filterProperty.curveStepModel = CurveStepModel(CurveStepModel.copyPoints(curveStepModel.lastPointsRGB), CurveStepModel.copyPoints(curveStepModel.lastPointsRed), CurveStepModel.copyPoints(curveStepModel.lastPointsGreen), CurveStepModel.copyPoints(curveStepModel.lastPointsBlue), curveStepModel.lastCurveType)
        val newListFixRange = ArrayList<FixRangeProperty>()
        // A null listFixRange gives an empty list in the copy.
        for (property in listFixRange.orEmpty()) {
            newListFixRange.add(property.clone())
        }
        filterProperty.listFixRange = newListFixRange
    }

    /**
     * @return 是否使用单个hsl调节
     */
    fun hasNonDefaultHslProperty(): Boolean {
        try {
            // One entry or many give the same answer: true if any entry is not default. Example:
            // with three entries where only the second is non-default, the loop returns true on
            // its second pass. A null list makes the !! throw; the exception is caught, its trace
            // printed, and false returned.
            if (hslPropertyList!!.size == 0) {
                return false
            } else if (hslPropertyList!!.size == 1) {
                val property = hslPropertyList!![0]
                return !property.isDefault
            } else {
                for (property in hslPropertyList!!) {
                    if (!property.isDefault) {
                        return true
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    public override fun clone(): FilterProperty {
        try {
            // super.clone() copies every field by reference, including the lists, and copyTo then
            // replaces the nested objects with copies. If anything throws, the result is a fresh
            // default FilterProperty, so every value of this object is dropped.
            val filterProperty = super.clone() as FilterProperty
            copyTo(filterProperty)
            return filterProperty
        } catch (e: Exception) {
            e.message
            return FilterProperty()
        }
    }

    override fun equals(other: Any?): Boolean {
        // Floats match within CHECK_THRESHOLD, so brightness 0.3 and 0.3004 count as equal. The
        // tint colors are Ints, so their difference must be exactly 0. Fields such as filterId,
        // effectId, grainSize, the flip flags, rotation, name, lookupEncryptType, hslModelList and
        // hSlModels take no part.
        return (other != null && other is FilterProperty
                && Math.abs(brightness - other.brightness) < CHECK_THRESHOLD
                && Math.abs(exposure - other.exposure) < CHECK_THRESHOLD
                && Math.abs(contrast - other.contrast) < CHECK_THRESHOLD
                && Math.abs(hue - other.hue) < CHECK_THRESHOLD
                && Math.abs(saturation - other.saturation) < CHECK_THRESHOLD
                && Math.abs(lightAlpha - other.lightAlpha) < CHECK_THRESHOLD
                && Math.abs(warmth - other.warmth) < CHECK_THRESHOLD
                && Math.abs(green - other.green) < CHECK_THRESHOLD
                && Math.abs(fade - other.fade) < CHECK_THRESHOLD
                && Math.abs(highlights - other.highlights) < CHECK_THRESHOLD
                && Math.abs(shadows - other.shadows) < CHECK_THRESHOLD
                && Math.abs(vignette - other.vignette) < CHECK_THRESHOLD
                && Math.abs(grain - other.grain) < CHECK_THRESHOLD
                && Math.abs(sharpen - other.sharpen) < CHECK_THRESHOLD
                && Math.abs(shadowsTint - other.shadowsTint) < CHECK_THRESHOLD
                && Math.abs(highlightsTint - other.highlightsTint) < CHECK_THRESHOLD
                && Math.abs(hueAdjust - other.hueAdjust) < CHECK_THRESHOLD
                && Math.abs(shadowsTintColor - other.shadowsTintColor) < CHECK_THRESHOLD
                && Math.abs(highlightsTintColor - other.highlightsTintColor) < CHECK_THRESHOLD
                && Math.abs(alpha - other.alpha) < CHECK_THRESHOLD
                && Math.abs(blendAlpha - other.blendAlpha) < CHECK_THRESHOLD
                && curvesToolValue.equals(other.curvesToolValue)
                && hslProperty.equals(other.hslProperty)
                && hslPropertyList!!.equals(other.hslPropertyList)
                && toneCurveValue.equals(other.toneCurveValue)
                && curveStepModel.equals(other.curveStepModel)
                && listFixRange!!.equals(other.listFixRange)
                && Math.abs(lookupIntensity - other.lookupIntensity) < CHECK_THRESHOLD
                && TextUtils.equals(lookupImagePath, other.lookupImagePath)
                && Math.abs(time - other.time) < CHECK_THRESHOLD)
    }

    /**
     * Returns null when listFixRange is null or empty, or when anything throws. Otherwise it
     * returns clones of the entries that are neither default nor default-only-sharpen, which is an
     * empty list if all entries are default. Each call writes timestamps with Log.e under the tag
     * "time".
     */
    val adjust: List<FixRangeProperty>?
        get() {
            try {
                Log.e("time", "getAdjust inner start: ${System.currentTimeMillis()}")
                val list = java.util.ArrayList<FixRangeProperty>()
                if (listFixRange == null || listFixRange!!.size == 0) {
                    return null
                }
                Log.e("time", "getAdjust inner start1: ${System.currentTimeMillis()}")
                for (fixRangeProperty in listFixRange!!) {
                    if (!fixRangeProperty.isDefaultOnlySharpen && !fixRangeProperty.isDefault()) {
                        list.add(fixRangeProperty.clone())
                    }
                }
                Log.e("time", "getAdjust inner start2: ${System.currentTimeMillis()}")
                return list
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return null
            }
        }

    /**
     * @return 锐化的部分
     */
    val sharpens: List<FixRangeProperty>?
        get() {
            // Keeps clones of the entries that need applying and whose sharpen part is not
            // default. A null or empty listFixRange, or any exception, gives null rather than an
            // empty list.
            try {
                val list = java.util.ArrayList<FixRangeProperty>()
                if (listFixRange == null || listFixRange!!.size == 0) {
                    return null
                }
                for (fixRangeProperty in listFixRange!!) {
                    if (!fixRangeProperty.isNeedApply) {
                        continue
                    }
                    if (fixRangeProperty.isSharpenDefault) {
                        continue
                    }
                    list.add(fixRangeProperty.clone())
                }
                return list
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return null
            }
        }

    fun hasAlpha(): Boolean {
        // hasAlpha uses the tolerance while isDefaultAlpha compares exactly. Alpha 0.9999 gives
        // false from both: it is within 0.0005 of 1, yet not exactly 1.
        return Math.abs(alpha - 1.0f) > CHECK_THRESHOLD
    }

    fun isDefault(): Boolean {
        // Default means no adjustment, no blend alpha and a null or empty lookup path;
        // isDefaultFilter below accepts only a null path.
        return isNotAdjusted() && TextUtils.isEmpty(lookupImagePath)
    }

    fun isDefaultAlpha(): Boolean {
        return java.lang.Float.compare(alpha, 1.0f) == 0
    }

    fun isDefaultFilter(): Boolean {
        return isNotAdjusted() && lookupImagePath == null
    }

    /**
     * @param filterProperty 需要比较的滤镜属性对象
     * @return true：hsl参数无变化。false：hsl参数有变化。
     */
    fun isHslPropertyEquals(filterProperty: FilterProperty?): Boolean {
        // A null argument counts as a change and gives false.
        if (filterProperty == null) {
            return false
        }
        val otherHslPropertyList = filterProperty.hslPropertyList
        val myHslPropertyList = this.hslPropertyList

        // 第一个判断：列表数量是否变化
        val otherSize = otherHslPropertyList?.size ?: 0
        // A null list counts as size 0, so a null list and an empty list match here. Example: two
        // entries here against a null list there gives sizes 2 and 0, so false.
        val mySize = myHslPropertyList?.size ?: 0
        if (otherSize != mySize) {
            return false
        }

        // 第二个判断：列表参数是否真正变化
        for (i in 0 until mySize) {
            val otherProperty = otherHslPropertyList?.get(i)
            val myProperty = myHslPropertyList?.get(i)
            // An entry that is null on either side counts as changed, even when both are null.
            var isChanged = true
            if (otherProperty != null && myProperty != null) {
                isChanged = otherProperty != myProperty
            }
            if (isChanged) {
                return false
            }
        }

        // 第三个判断：hsl全合一参数是否变化
        val isHslChanged = filterProperty.hslProperty != this@FilterProperty.hslProperty
        return !isHslChanged
    }

    fun isNotAdjusted(): Boolean {
        // Ignores the lookup filter entirely; isDefault and isDefaultFilter add the path check on
        // top of this.
        return !isUsedAdjust && !useBlendAlpha()
    }

    val isUseFixArrange: Boolean
        get() {
            // Same shape as hasNonDefaultHslProperty: true when any fix-range entry is not
            // default, false for a null or empty list or when an exception is caught.
            try {
                if (listFixRange == null || listFixRange!!.size == 0) {
                    return false
                } else if (listFixRange!!.size == 1) {
                    val rangeProperty = listFixRange!![0]
                    return !rangeProperty.isDefault()
                } else {
                    for (property in listFixRange!!) {
                        if (!property.isDefault()) {
                            return true
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return false
        }

    val isUsedAdjust: Boolean
        get() {
            // Each scalar is measured against its neutral value, and the HSL list, fix ranges,
            // tone curve and curves tool are added on. Example: shadowsTintColor set with
            // shadowsTint 0 makes this true, while useShadowsTint stays false.
            return Math.abs(brightness) > CHECK_THRESHOLD
                    || Math.abs(exposure) > CHECK_THRESHOLD
                    || Math.abs(hue) > CHECK_THRESHOLD
                    || Math.abs(lightAlpha) > CHECK_THRESHOLD
                    || Math.abs(warmth) > CHECK_THRESHOLD
                    || Math.abs(1.0f - green) > CHECK_THRESHOLD
                    || Math.abs(fade) > CHECK_THRESHOLD
                    || Math.abs(vignette) > CHECK_THRESHOLD
                    || Math.abs(grain) > CHECK_THRESHOLD
                    || Math.abs(hueAdjust) > CHECK_THRESHOLD
                    || Math.abs(sharpen) > CHECK_THRESHOLD
                    || Math.abs(shadowsTint) > CHECK_THRESHOLD
                    || shadowsTintColor != 0
                    || Math.abs(highlightsTint) > CHECK_THRESHOLD
                    || highlightsTintColor != 0
                    || Math.abs(1.0f - contrast) > CHECK_THRESHOLD
                    || Math.abs(1.0f - highlights) > CHECK_THRESHOLD
                    || Math.abs(1.0f - shadows) > CHECK_THRESHOLD
                    || Math.abs(1.0f - saturation) > CHECK_THRESHOLD
                    || Math.abs(1.0f - alpha) > CHECK_THRESHOLD
                    || hasNonDefaultHslProperty() || isUseFixArrange || needToneCurveFilter() || !curvesToolValue.shouldBeSkipped()
        }

    val isUsedAdjustIgnoreAlpha: Boolean
        get() {
            // Same checks as isUsedAdjust without the alpha term. With alpha 0.5 and everything
            // else neutral, isUsedAdjust gives true and this gives false.
            return Math.abs(brightness) > CHECK_THRESHOLD
                    || Math.abs(exposure) > CHECK_THRESHOLD
                    || Math.abs(hue) > CHECK_THRESHOLD
                    || Math.abs(lightAlpha) > CHECK_THRESHOLD
                    || Math.abs(warmth) > CHECK_THRESHOLD
                    || Math.abs(1.0f - green) > CHECK_THRESHOLD
                    || Math.abs(fade) > CHECK_THRESHOLD
                    || Math.abs(vignette) > CHECK_THRESHOLD
                    || Math.abs(grain) > CHECK_THRESHOLD
                    || Math.abs(hueAdjust) > CHECK_THRESHOLD
                    || Math.abs(sharpen) > CHECK_THRESHOLD
                    || Math.abs(shadowsTint) > CHECK_THRESHOLD
                    || shadowsTintColor != 0
                    || Math.abs(highlightsTint) > CHECK_THRESHOLD
                    || highlightsTintColor != 0
                    || Math.abs(1.0f - contrast) > CHECK_THRESHOLD
                    || Math.abs(1.0f - highlights) > CHECK_THRESHOLD
                    || Math.abs(1.0f - shadows) > CHECK_THRESHOLD
                    || Math.abs(1.0f - saturation) > CHECK_THRESHOLD
                    || hasNonDefaultHslProperty() || isUseFixArrange || needToneCurveFilter() || !curvesToolValue.shouldBeSkipped()
        }

    fun needAlphaBlendFilter(): Boolean {
        // One-sided check: blendAlpha 0.8 gives true, but 1.2 gives false, even though
        // useBlendAlpha is true for it.
        return 1.0f - blendAlpha > CHECK_THRESHOLD
    }

    fun needHSLFilter(): Boolean {
        // isSkipHSL overrides everything. Otherwise the answer depends on hslPropertyList through
        // useHSL, not on the values inside hslProperty.
        if (hslProperty != null && hslProperty.isSkipHSL) {
            return false
        }
        return hslProperty != null && useHSL()
    }

    /**
     * @return true 使用单个圆形区域锐化滤镜
     */
    fun needSharpenCircleSingleFilter(): Boolean {
        return isUseLocalSharpen
    }

    fun needSharpenFilter(): Boolean {
        // Signed check: sharpen -0.5 gives false here, while useSharpen, which uses the absolute
        // value, gives true.
        return sharpen > CHECK_THRESHOLD
    }

    fun needToneCurveFilter(): Boolean {
        val toneCurveValue = this.toneCurveValue
        // isSkipTone forces false whatever the points are.
        if (toneCurveValue != null && !toneCurveValue.isSkipTone) {
            // Channels are checked in the order all, red, green, blue, and a null channel is
            // skipped.
            val list = java.util.ArrayList<Array<PointF>?>().apply {
                add(toneCurveValue.allPoints)
                add(toneCurveValue.redPoints)
                add(toneCurveValue.greenPoints)
                add(toneCurveValue.bluePoints)
            }
            for (i in list.indices) {
                val pointFS = list[i] ?: continue
                // A channel counts as untouched only if it has exactly two points, one near (0,0)
                // and one near (1,1), within 0.0005. Any other shape returns true at once,
                // including a straight line drawn with three points such as (0,0), (0.5,0.5),
                // (1,1). The first-point test is one-sided, so (-0.1, 0) also passes as near zero.
                if (pointFS.size == 2 && pointFS[0].x < 0.0005f && pointFS[0].y < 0.0005f && 1f - pointFS[1].x < 0.0005f && 1f - pointFS[1].y < 0.0005f) {
                    continue
                }
                return true
            }
        }
        return false
    }

    fun needToolFilter(): Boolean {
        // The negation of isNotAdjusted, so a lookup path alone does not make this true.
        return !isNotAdjusted()
    }

    fun resumeHslProperty(filterProperty: FilterProperty?): Boolean {
        // Returns false when there is nothing to copy: a null argument, or HSL settings that
        // isHslPropertyEquals finds equal.
        if (filterProperty == null || isHslPropertyEquals(filterProperty)) {
            return false
        }
        val otherHslPropertyList = filterProperty.hslPropertyList
        var newHslPropertyList = hslPropertyList
        // A null or empty list on the other side clears this list and returns true, leaving
        // hslProperty unchanged.
        if (otherHslPropertyList == null || otherHslPropertyList.isEmpty()) {
            if (newHslPropertyList != null && !newHslPropertyList.isEmpty()) {
                newHslPropertyList.clear()
            }
            return true
        }
        // An existing list object is cleared and refilled with clones; only a null list is
        // replaced by a new one.
        if (newHslPropertyList == null) {
            newHslPropertyList = java.util.ArrayList()
        } else {
            newHslPropertyList.clear()
        }
        for (otherProperty in otherHslPropertyList) {
            newHslPropertyList.add(otherProperty.clone())
        }
        hslPropertyList = newHslPropertyList

        val otherHslProperty = filterProperty.hslProperty
        if (otherHslProperty == null) {
            hslProperty = HslProperty()
        } else {
            hslProperty = otherHslProperty.clone()
        }
        return true
    }

    fun setLUTProperty(filterProperty: FilterProperty) {
        // Only these four lookup-related fields are copied, and the path string is shared by
        // reference.
        lookupImagePath = filterProperty.lookupImagePath
        lookupEncryptType = filterProperty.lookupEncryptType
        lookupIntensity = filterProperty.lookupIntensity
        name = filterProperty.name
    }

    fun updateHslProperty(hslProperty: HslProperty?) {
        // Merges into the existing hslProperty object through its updateProperty instead of
        // replacing it.
        this.hslProperty.updateProperty(hslProperty)
    }

    fun updateHslPropertyList(newHslPropertyList: List<HslProperty>) {
        val myHslPropertyList = this.hslPropertyList
        // Updates the list in place and throws if it is null. Example: three current entries and
        // five new ones update indexes 0 to 2 and append clones of 3 and 4. Five current and two
        // new update 0 and 1, then remove 2 to 4 through subList(2, 5).clear().
        val mySize = myHslPropertyList!!.size
        val newSize = newHslPropertyList.size
        val minSize = Math.min(mySize, newSize)

        // 更新既有列表中的元素
        for (i in 0 until minSize) {
            myHslPropertyList[i].updateProperty(newHslPropertyList[i])
        }

        // 添加新列表中的多余元素到既有列表中
        if (mySize < newSize) {
            for (i in mySize until newSize) {
                myHslPropertyList.add(newHslPropertyList[i].clone())
            }
        } else if (mySize > newSize) {
            // 删除既有列表中多余的元素
            myHslPropertyList.subList(newSize, mySize).clear()
        }
    }

    fun updateValue(newFilterProperty: FilterProperty) {
        // Scalars are copied directly. Nested values are copied only when isValueChanged sees a
        // non-null new value that differs, so a nested value that is null here is never filled in.
        grainSize = newFilterProperty.grainSize
        grain = newFilterProperty.grain
        green = newFilterProperty.green
        warmth = newFilterProperty.warmth
        brightness = newFilterProperty.brightness
        exposure = newFilterProperty.exposure
        shadows = newFilterProperty.shadows
        highlights = newFilterProperty.highlights
        contrast = newFilterProperty.contrast
        saturation = newFilterProperty.saturation
        fade = newFilterProperty.fade
        highlightsTintColor = newFilterProperty.highlightsTintColor
        highlightsTint = newFilterProperty.highlightsTint
        shadowsTintColor = newFilterProperty.shadowsTintColor
        shadowsTint = newFilterProperty.shadowsTint
        hue = newFilterProperty.hue
        blendAlpha = newFilterProperty.blendAlpha
        alpha = newFilterProperty.alpha
        vignette = newFilterProperty.vignette
        sharpen = newFilterProperty.sharpen
        hueAdjust = newFilterProperty.hueAdjust
        lightAlpha = newFilterProperty.lightAlpha
        // If the clone fails, the old toneCurveValue stays in place and no trace is printed.
        if (isValueChanged(toneCurveValue, newFilterProperty.toneCurveValue)) {
            try{
                toneCurveValue = newFilterProperty.toneCurveValue.clone()
            } catch (e: Exception) {

            }
        }
        // hslProperty is merged in place by updateHslProperty, and hslPropertyList is resized and
        // updated in place by updateHslPropertyList.
        if (isValueChanged(hslProperty, newFilterProperty.hslProperty)) {
            this.updateHslProperty(newFilterProperty.hslProperty)
        }
        if (isValueChanged(hslPropertyList, newFilterProperty.hslPropertyList)) {
            updateHslPropertyList(newFilterProperty.hslPropertyList!!)
        }

        // hslModelList is replaced by a new HslModelRecord whose models are copied one by one with
        // copyHslModel. The !! throws if the other record's list is null.
        if (isValueChanged(hslModelList, newFilterProperty.hslModelList)) {
            val list = newFilterProperty.hslModelList.hSlModelList
            val pointList = ArrayList<HSlModel>()
            val hslModelRecord = HslModelRecord()
            for (vecVectorPair in list!!) {
                pointList.add(copyHslModel(vecVectorPair))
            }
            hslModelRecord.hSlModelList = pointList
            hslModelList = hslModelRecord
        }

        if (isValueChanged(hSlModels, newFilterProperty.hSlModels)) {
            val list = ArrayList<HSlModel>()

            for (vecVectorPair in newFilterProperty.hSlModels) {
                list.add(copyHslModel(vecVectorPair))
            }
            hSlModels = list
        }
        // The selection index and the lookup fields are always taken, with no change check.
        hslLastSelectIndex = newFilterProperty.hslLastSelectIndex
        setLUTProperty(newFilterProperty)
        // filterProgress keeps its own object, and only these progress values are overwritten in
        // it.
        val otherProperty = newFilterProperty.filterProgress
        filterProgress.grainProgress = otherProperty.grainProgress
        filterProgress.contrastProgress = otherProperty.contrastProgress
        filterProgress.brightnessProgress = otherProperty.brightnessProgress
        filterProgress.exposureProgress = otherProperty.exposureProgress
        filterProgress.saturationProgress = otherProperty.saturationProgress
        filterProgress.fadeProgress = otherProperty.fadeProgress
        filterProgress.warmthProgress = otherProperty.warmthProgress
        filterProgress.vignetteProgress = otherProperty.vignetteProgress
        filterProgress.sharpenProgress = otherProperty.sharpenProgress
        filterProgress.highlightsProgress = otherProperty.highlightsProgress
        filterProgress.shadowsProgress = otherProperty.shadowsProgress
        filterProgress.hueAdjustProgress = otherProperty.hueAdjustProgress
        filterProgress.lightAlphaProgress = otherProperty.lightAlphaProgress
    }

    fun useBlendAlpha(): Boolean {
        // Two-sided check, unlike needAlphaBlendFilter: both 0.8 and 1.2 count as using blend
        // alpha.
        return Math.abs(1 - blendAlpha) > CHECK_THRESHOLD
    }

    fun useBrightness(): Boolean {
        return Math.abs(brightness) > CHECK_THRESHOLD
    }

    fun useContrast(): Boolean {
        return Math.abs(1 - contrast) > CHECK_THRESHOLD
    }

    fun useExposure(): Boolean {
        return Math.abs(exposure) > CHECK_THRESHOLD
    }

    fun useFade(): Boolean {
        return Math.abs(fade) > CHECK_THRESHOLD
    }

    fun useFilter(): Boolean {
        // Any non-null path counts, including an empty one.
        return lookupImagePath != null
    }

    fun useGrain(): Boolean {
        return Math.abs(grain) > CHECK_THRESHOLD
    }

    fun useHSL(): Boolean {
        return hasNonDefaultHslProperty()
    }

    fun useHighlights(): Boolean {
        return Math.abs(1 - highlights) > CHECK_THRESHOLD
    }

    fun useHighlightsTint(): Boolean {
        return Math.abs(highlightsTint) > CHECK_THRESHOLD && highlightsTintColor != 0
    }

    fun useHue(): Boolean {
        return Math.abs(hue) > CHECK_THRESHOLD
    }

    fun useHueAdjustTint(): Boolean {
        return Math.abs(hue) > CHECK_THRESHOLD
    }

    fun useOpacity(): Boolean {
        // The literal 0.0005f is the same value as CHECK_THRESHOLD.
        return Math.abs(1 - alpha) > 0.0005f
    }

    fun useSaturation(): Boolean {
        return Math.abs(1 - saturation) > CHECK_THRESHOLD
    }

    fun useShadows(): Boolean {
        return Math.abs(1 - shadows) > CHECK_THRESHOLD
    }

    fun useShadowsTint(): Boolean {
        return Math.abs(shadowsTint) > CHECK_THRESHOLD && shadowsTintColor != 0
    }

    fun useSharpen(): Boolean {
        return Math.abs(sharpen) > CHECK_THRESHOLD
    }

    /**
     * 判断是否要使用曲线滤镜
     */
    fun useToneCurve(): Boolean {
        // Gives the same answer as needToneCurveFilter, including the isSkipTone override.
        return needToneCurveFilter()
    }

    fun useVignette(): Boolean {
        return Math.abs(vignette) > CHECK_THRESHOLD
    }

    fun useWarmth(): Boolean {
        return Math.abs(warmth) > CHECK_THRESHOLD
    }

    override fun toString(): String {
        // Lists the scalar values, lookup data, flags, rotation, hslProperty and curves, but not
        // hslPropertyList, listFixRange or the HSL model lists; several keys carry an "m" prefix.
        return ("FilterProperty{"
                + "filterId=" + filterId
                + ", effectId=" + effectId
                + ", brightness=" + brightness
                + ", exposure=" + exposure
                + ", contrast=" + contrast
                + ", hue=" + hue
                + ", saturation=" + saturation
                + ", lightAlpha=" + lightAlpha
                + ", warmth=" + warmth
                + ", fade=" + fade
                + ", highlights=" + highlights
                + ", shadows=" + shadows
                + ", vignette=" + vignette
                + ", grain=" + grain
                + ", sharpen=" + sharpen
                + ", shadowsTint=" + shadowsTint
                + ", highlightsTint=" + highlightsTint
                + ", shadowsTintColor=" + shadowsTintColor
                + ", highlightsTintColor=" + highlightsTintColor
                + ", hueAdjust=" + hueAdjust
                + ", blendAlpha=" + blendAlpha
                + ", opacity=" + alpha
                + ", LookupIntensity=" + lookupIntensity
                + ", grainSize=" + grainSize
                + ", time=" + time
                + ", mIsTimeEnabled=" + isTimeEnabled
                + ", mLookupImagePath=\'" + lookupImagePath + '\''.toString()
                + ", mIsNew=" + isNew
                + ", mIsPhoto=" + isPhoto
                + ", mIsHFlip=" + isHFlip
                + ", mIsVFlip=" + isVFlip
                + ", mGreen=" + green
                + ", mName=\'" + name + '\''.toString()
                + ", mRotation=" + rotation
                + ", mLookupEncryptType=" + lookupEncryptType
                + ", mPackageName=\'" + packageName + '\''.toString()
                + ", mOverlayPath=\'" + overlayPath + '\''.toString()
                + ", mHslProperty=" + hslProperty
                + ", mToneCurveValue=" + toneCurveValue
                + ", mFilterName=\'" + filterName + '\''.toString()
                + ", mEffectName=\'" + effectName + '\''.toString()
                + ", curvesToolValue=" + curvesToolValue
                + ", curveStepModel=" + curveStepModel
                + '}'.toString())
    }

    companion object {
        /**
         * A shared default instance read by cleanLUTProperty. It is mutable, so any change to it
         * alters what cleanLUTProperty writes.
         */
        @JvmField
        val ORIGINAL = FilterProperty()
        /**
         * Tolerance for float comparisons in equals and most use and need checks. 1.0 and 1.0004
         * count as equal, while 1.0 and 1.001 count as changed.
         */
        const val CHECK_THRESHOLD = 0.0005f

        // true when the new value is present and differs from the current one
        @JvmStatic
        fun isValueChanged(obj1: Any?, obj2: Any?): Boolean {
            // Also returns false when the current value is null, and uses equals otherwise: (null,
            // x) gives false, (a, null) gives false, and (a, b) with a not equal to b gives true.
            return if (obj2 == null) {
                false
            } else obj1 != null && obj1 != obj2
        }
    }
}
