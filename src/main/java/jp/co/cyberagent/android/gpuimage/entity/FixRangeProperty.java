/*
 * Describes one adjustment applied over a region: nine tonal settings, each kept as a float value
 * beside an int progress, plus a range, a circle center and radius, an aspect ratio and a second
 * center Y, along with two ids and two timestamps. Floats are compared with the tolerance
 * CHECK_THRESHOLD, so equals, equalsContainArrange and the isDefault family treat nearly equal
 * values as the same. The values isDefault accepts are 0 for brightness, exposure, hue, warmth and
 * sharpen and 1 for contrast, saturation, shadow and highlights, and the field initializers start
 * there. clone copies every field by hand into a new instance.
 */
package jp.co.cyberagent.android.gpuimage.entity;

import java.io.Serializable;

public class FixRangeProperty implements Cloneable, Serializable {

    /**
     * Tolerance for every float comparison in this class; tests use a strict less-than, so values
     * 0.0005 or more apart count as different. The match is not transitive: 0 and 0.0004 match,
     * 0.0004 and 0.0008 match, but 0 and 0.0008 do not.
     */
    public static final float CHECK_THRESHOLD = 0.0005f;
    /**
     * Shared instance built only from field initializers; it has fixRange 0, fixRangeProgress 50
     * and every setting at its default, so ORIGINAL.isDefault() returns true. Its setters would
     * change this one shared object, so callers wanting a variant should clone() it first.
     */
    public static final FixRangeProperty ORIGINAL = new FixRangeProperty();
    /**
     * 滤镜效果的滤镜ID
     */
    private int filterId = 0;
    /**
     * 滤镜效果的特效ID
     */
    private int effectId = 0;
    /**
     * 亮度
     */
    private float brightness;
    /**
     * The int progress fields are stored and copied but never read by equals, equalsContainArrange
     * or the default checks; only fixRangeProgress takes part in those.
     */
    private int brightnessProgress;
    /**
     * 曝光
     */
    private float exposure;
    private int exposureProgress;
    /**
     * 对比度
     */
    private float contrast = 1;
    private int contrastProgress;
    /**
     * 色相
     */
    private float hue;
    private int hueProgress;
    /**
     * 饱和度
     */
    private float saturation = 1;
    private int saturationProgress;
    /**
     * 色温
     */
    private float warmth;
    private int warmthProgress;
    /**
     * 褪色
     */
    private float shadow = 1;
    private int shadowProgress;
    /**
     * 高光
     */
    private float highlights = 1;
    private int highlightsProgress;
    /**
     * 锐利度
     */
    private float sharpen;
    private int sharpenProgress;
    /**
     * 裁切比例
     */
    private float fixRange = 0;
    /**
     * Starts at 50, the exact value isDefault requires; any other value makes isDefault return
     * false whatever the floats hold.
     */
    private int fixRangeProgress = 50;
    /**
     * 圆心X坐标比例
     */
    private float fixCenterX;
    /**
     * 圆心Y坐标比例
     */
    private float fixCenterY;
    /**
     * 圆半径比例
     */
    private float fixRadius;
    /**
     * Copied by clone but left out of both equality checks and of toString.
     */
    private float aspectRatio = 1f;
    /**
     * Like aspectRatio, only stored and copied: neither equality method compares it and toString
     * does not print it.
     */
    private float symmetryFixCenterY;
    /**
     * 添加时间
     */
    private long addTime;
    /**
     * 修改时间
     */
    private long updateTime;

    /**
     * Builds a new instance instead of calling super.clone(), so no exception is declared; every
     * field, including the ids and timestamps, is assigned by hand, and a field added to the class
     * is lost in copies unless it is also added here.
     */
    @Override
    public FixRangeProperty clone() {
        FixRangeProperty fixRangeProperty = new FixRangeProperty();
        fixRangeProperty.filterId = filterId;
        fixRangeProperty.effectId = effectId;

        fixRangeProperty.brightness = brightness;
        fixRangeProperty.brightnessProgress = brightnessProgress;

        fixRangeProperty.exposure = exposure;
        fixRangeProperty.exposureProgress = exposureProgress;

        fixRangeProperty.contrast = contrast;
        fixRangeProperty.contrastProgress = contrastProgress;

        fixRangeProperty.hue = hue;
        fixRangeProperty.hueProgress = hueProgress;

        fixRangeProperty.saturation = saturation;
        fixRangeProperty.saturationProgress = saturationProgress;

        fixRangeProperty.warmth = warmth;
        fixRangeProperty.warmthProgress = warmthProgress;

        fixRangeProperty.shadow = shadow;
        fixRangeProperty.shadowProgress = shadowProgress;

        fixRangeProperty.highlights = highlights;
        fixRangeProperty.highlightsProgress = highlightsProgress;

        fixRangeProperty.sharpen = sharpen;
        fixRangeProperty.sharpenProgress = sharpenProgress;

        fixRangeProperty.fixRange = fixRange;
        fixRangeProperty.fixRangeProgress = fixRangeProgress;

        fixRangeProperty.fixCenterX = fixCenterX;
        fixRangeProperty.fixCenterY = fixCenterY;
        fixRangeProperty.fixRadius = fixRadius;
        fixRangeProperty.aspectRatio = aspectRatio;
        fixRangeProperty.symmetryFixCenterY = symmetryFixCenterY;

        fixRangeProperty.updateTime = updateTime;
        fixRangeProperty.addTime = addTime;

        return fixRangeProperty;
    }

    /**
     * Compares only the nine tonal floats within CHECK_THRESHOLD; ids, progress ints, region
     * fields and timestamps are ignored, so two properties over different regions are equal when
     * their settings match. For example, brightness 0.1 against 0.1003 passes, but against 0.101
     * it fails because the gap is 0.001.
     */
    @Override
    public boolean equals(Object obj) {
        if (null != obj && obj instanceof FixRangeProperty) {
            FixRangeProperty obj1 = (FixRangeProperty) obj;
            return Math.abs(this.brightness - obj1.brightness) < CHECK_THRESHOLD && Math.abs(this.exposure - obj1.exposure) < CHECK_THRESHOLD && Math.abs(this.contrast - obj1.contrast) < CHECK_THRESHOLD && Math.abs(this.hue - obj1.hue) < CHECK_THRESHOLD && Math.abs(this.saturation - obj1.saturation) < CHECK_THRESHOLD && Math.abs(this.warmth - obj1.warmth) < CHECK_THRESHOLD && Math.abs(this.shadow - obj1.shadow) < CHECK_THRESHOLD && Math.abs(this.highlights - obj1.highlights) < CHECK_THRESHOLD && Math.abs(this.sharpen - obj1.sharpen) < CHECK_THRESHOLD;
        } else {
            return false;
        }
    }

    /**
     * Same test as equals plus fixRange, fixCenterX and fixCenterY; fixRadius, aspectRatio and
     * symmetryFixCenterY still take no part. A null or non-FixRangeProperty argument returns
     * false.
     */
    public boolean equalsContainArrange(Object obj) {
        if (null != obj && obj instanceof FixRangeProperty) {
            FixRangeProperty objFixRangeProperty = (FixRangeProperty) obj;
            // Evaluation stops at the first field whose difference reaches the tolerance, in the
            // order listed.
            return Math.abs(this.brightness - objFixRangeProperty.brightness) < CHECK_THRESHOLD
                    && Math.abs(this.exposure - objFixRangeProperty.exposure) < CHECK_THRESHOLD
                    && Math.abs(this.contrast - objFixRangeProperty.contrast) < CHECK_THRESHOLD
                    && Math.abs(this.hue - objFixRangeProperty.hue) < CHECK_THRESHOLD
                    && Math.abs(this.saturation - objFixRangeProperty.saturation) < CHECK_THRESHOLD
                    && Math.abs(this.warmth - objFixRangeProperty.warmth) < CHECK_THRESHOLD
                    && Math.abs(this.shadow - objFixRangeProperty.shadow) < CHECK_THRESHOLD
                    && Math.abs(this.highlights - objFixRangeProperty.highlights) < CHECK_THRESHOLD
                    && Math.abs(this.sharpen - objFixRangeProperty.sharpen) < CHECK_THRESHOLD
                    && Math.abs(this.fixRange - objFixRangeProperty.fixRange) < CHECK_THRESHOLD
                    && Math.abs(this.fixCenterY - objFixRangeProperty.fixCenterY) < CHECK_THRESHOLD
                    && Math.abs(this.fixCenterX - objFixRangeProperty.fixCenterX) < CHECK_THRESHOLD;
        } else {
            return false;
        }
    }

    public long getAddTime() {
        return this.addTime;
    }

    public float getAspectRatio() {
        return this.aspectRatio;
    }

    /**
     * 亮度
     */
    public float getBrightness() {
        return this.brightness;
    }

    public int getBrightnessProgress() {
        return this.brightnessProgress;
    }

    /**
     * 对比度
     */
    public float getContrast() {
        return this.contrast;
    }

    public int getContrastProgress() {
        return this.contrastProgress;
    }

    /**
     * 曝光
     */
    public float getExposure() {
        return this.exposure;
    }

    public int getExposureProgress() {
        return this.exposureProgress;
    }

    /**
     * 圆心X坐标比例
     */
    public float getFixCenterX() {
        return this.fixCenterX;
    }

    /**
     * 圆心Y坐标比例
     */
    public float getFixCenterY() {
        return this.fixCenterY;
    }

    /**
     * 圆半径比例
     */
    public float getFixRadius() {
        return this.fixRadius;
    }

    /**
     * 裁切比例
     */
    public float getFixRange() {
        return this.fixRange;
    }

    public int getFixRangeProgress() {
        return this.fixRangeProgress;
    }

    /**
     * 高光
     */
    public float getHighlights() {
        return this.highlights;
    }

    public int getHighlightsProgress() {
        return this.highlightsProgress;
    }

    /**
     * 色相
     */
    public float getHue() {
        return this.hue;
    }

    public int getHueProgress() {
        return this.hueProgress;
    }

    /**
     * 饱和度
     */
    public float getSaturation() {
        return this.saturation;
    }

    public int getSaturationProgress() {
        return this.saturationProgress;
    }

    /**
     * 褪色
     */
    public float getShadow() {
        return this.shadow;
    }

    public int getShadowProgress() {
        return this.shadowProgress;
    }

    /**
     * 锐利度
     */
    public float getSharpen() {
        return this.sharpen;
    }

    public int getSharpenProgress() {
        return this.sharpenProgress;
    }

    public float getSymmetryFixCenterY() {
        return this.symmetryFixCenterY;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    /**
     * 色温
     */
    public float getWarmth() {
        return this.warmth;
    }

    public int getWarmthProgress() {
        return this.warmthProgress;
    }

    /**
     * True only when fixRangeProgress is exactly 50 and each tonal setting lies within
     * CHECK_THRESHOLD of its default (0 for brightness, exposure, hue, warmth and sharpen; 1 for
     * contrast, highlights, shadow and saturation).
     */
    public boolean isDefault() {
        // Rejects a zero range whose progress has moved from 50; when progress is 50 this branch
        // is skipped and the range value is never checked.
        if (Math.abs(this.fixRange) < CHECK_THRESHOLD && this.fixRangeProgress != 50) {
            return false;
        } else {
            // fixRange itself is not tested here: a range of 0.3 with progress 50 and default
            // settings still returns true, while contrast 1.001 returns false because it is 0.001
            // from 1.
            return Math.abs(this.brightness) < CHECK_THRESHOLD && Math.abs(this.exposure) < CHECK_THRESHOLD && Math.abs(1 - this.contrast) < CHECK_THRESHOLD && Math.abs(1 - this.highlights) < CHECK_THRESHOLD && Math.abs(1 - this.shadow) < CHECK_THRESHOLD && Math.abs(1 - this.saturation) < CHECK_THRESHOLD && Math.abs(this.hue) < CHECK_THRESHOLD && Math.abs(this.warmth) < CHECK_THRESHOLD && Math.abs(this.sharpen) < CHECK_THRESHOLD && this.fixRangeProgress == 50;
        }
    }

    /**
     * Tells whether sharpen is the only changed setting on a nonzero range: false whenever
     * fixRange is within CHECK_THRESHOLD of zero, otherwise true when the eight other settings are
     * at their defaults and sharpen lies beyond the threshold. Example: fixRange 0.5, sharpen 0.2
     * and all else default gives true; adding brightness 0.01 gives false.
     */
    public boolean isDefaultOnlySharpen() {
        if (Math.abs(this.fixRange) < CHECK_THRESHOLD) {
            return false;
        } else {
            // Sharpen uses a strict greater-than, so a sharpen of exactly 0.0005 counts neither as
            // default under isSharpenDefault nor as changed here.
            return Math.abs(this.brightness) < CHECK_THRESHOLD && Math.abs(this.exposure) < CHECK_THRESHOLD && Math.abs(1 - this.contrast) < CHECK_THRESHOLD && Math.abs(1 - this.highlights) < CHECK_THRESHOLD && Math.abs(1 - this.shadow) < CHECK_THRESHOLD && Math.abs(1 - this.saturation) < CHECK_THRESHOLD && Math.abs(this.hue) < CHECK_THRESHOLD && Math.abs(this.warmth) < CHECK_THRESHOLD && Math.abs(this.sharpen) > CHECK_THRESHOLD;
        }
    }

    /**
     * Compares the signed fixRange, not its magnitude: 0 and any negative range return false,
     * while 0.001 returns true.
     */
    public boolean isNeedApply() {
        return !(this.fixRange < CHECK_THRESHOLD); // 占比为0的时候
    }

    /**
     * Applies the sharpen clause of isDefault on its own; the other settings and the range are not
     * considered.
     */
    public boolean isSharpenDefault() {
        return Math.abs(this.sharpen) < CHECK_THRESHOLD;
    }

    public void setAddTime(long time) {
        this.addTime = time;
    }

    public void setAspectRatio(float ratio) {
        this.aspectRatio = ratio;
    }

    /**
     * 亮度
     */
    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setBrightnessProgress(int progress) {
        this.brightnessProgress = progress;
    }

    /**
     * 对比度
     */
    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public void setContrastProgress(int progress) {
        this.contrastProgress = progress;
    }

    /**
     * 曝光
     */
    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    public void setExposureProgress(int progress) {
        this.exposureProgress = progress;
    }

    /**
     * 圆心X坐标比例
     */
    public void setFixCenterX(float centerX) {
        this.fixCenterX = centerX;
    }

    /**
     * 圆心Y坐标比例
     */
    public void setFixCenterY(float centerY) {
        this.fixCenterY = centerY;
    }

    /**
     * 圆半径比例
     */
    public void setFixRadius(float radius) {
        this.fixRadius = radius;
    }

    /**
     * 裁切比例
     */
    public void setFixRange(float range) {
        // No range check is made; isNeedApply treats a negative range as not needing application,
        // while isDefaultOnlySharpen, which takes the absolute value, treats the same range as
        // nonzero.
        this.fixRange = range;
    }

    public void setFixRangeProgress(int progress) {
        this.fixRangeProgress = progress;
    }

    /**
     * 高光
     */
    public void setHighlights(float highlights) {
        this.highlights = highlights;
    }

    public void setHighlightsProgress(int progress) {
        this.highlightsProgress = progress;
    }

    /**
     * 色相
     */
    public void setHue(float hue) {
        this.hue = hue;
    }

    public void setHueProgress(int progress) {
        this.hueProgress = progress;
    }

    /**
     * 饱和度
     */
    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public void setSaturationProgress(int progress) {
        this.saturationProgress = progress;
    }

    /**
     * 褪色
     */
    public void setShadow(float shadow) {
        this.shadow = shadow;
    }

    public void setShadowProgress(int progress) {
        this.shadowProgress = progress;
    }

    /**
     * 锐利度
     */
    public void setSharpen(float sharpen) {
        this.sharpen = sharpen;
    }

    public void setSharpenProgress(int progress) {
        this.sharpenProgress = progress;
    }

    public void setSymmetryFixCenterY(float centerY) {
        this.symmetryFixCenterY = centerY;
    }

    public void setUpdateTime(long time) {
        this.updateTime = time;
    }

    /**
     * 色温
     */
    public void setWarmth(float warmth) {
        this.warmth = warmth;
    }

    public void setWarmthProgress(int progress) {
        this.warmthProgress = progress;
    }

    /**
     * Prints the ids, every setting with its progress, the range and circle fields and both
     * timestamps; the shadow value appears under the label fade, and aspectRatio and
     * symmetryFixCenterY are omitted.
     */
    @Override
    public String toString() {
        return "FixRangeProperty{" +
                "filterId=" + filterId +
                ", effectId=" + effectId +
                ", brightness=" + brightness +
                ", brightnessProgress=" + brightnessProgress +
                ", exposure=" + exposure +
                ", exposureProgress=" + exposureProgress +
                ", contrast=" + contrast +
                ", contrastProgress=" + contrastProgress +
                ", hue=" + hue +
                ", hueProgress=" + hueProgress +
                ", saturation=" + saturation +
                ", saturationProgress=" + saturationProgress +
                ", warmth=" + warmth +
                ", warmthProgress=" + warmthProgress +
                ", fade=" + shadow +
                ", shadowProgress=" + shadowProgress +
                ", highlights=" + highlights +
                ", highlightsProgress=" + highlightsProgress +
                ", sharpen=" + sharpen +
                ", sharpenProgress=" + sharpenProgress +
                ", fixRange=" + fixRange +
                ", fixRangeProgress=" + fixRangeProgress +
                ", fixCenterX=" + fixCenterX +
                ", fixCenterY=" + fixCenterY +
                ", fixRadius=" + fixRadius +
                ", addTime=" + addTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
