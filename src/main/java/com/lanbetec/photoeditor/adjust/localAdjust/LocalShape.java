/*
 * Describes one local-adjustment shape: where it sits (center, rect origin, relative size and
 * ratios), a dot with its own center and radius that is used for hit testing, and per-shape
 * progress values for contrast, hue, saturation, warmth, shadow, highlights, sharpen and
 * brightness, plus feather and part range. The no-arg constructor seeds the defaults, clone copies
 * fields one by one into a fresh instance, and containsPoint tests a touch point against the dot.
 */
package com.lanbetec.photoeditor.adjust.localAdjust;

import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType;

// A local adjustment shape with its position and adjustment progress values.
public final class LocalShape {
    public float centerX;
    public float centerY;
    public float dotCenterX;
    public float dotCenterY;
    public float leftRect;
    public float topRect;
    public long shapeKey;
    public float relativeXRatio;
    public float relativeYRatio;
    public int radius;
    public int dotRadius;
    public float relativeWidth;
    public float relativeHeight;
    public boolean active;
    public int feather;
    public int contrastProgress;
    public int hueProgress;
    public int saturationProgress;
    public int warmthProgress;
    public int shadowProgress;
    public int highlightsProgress;
    public int sharpenProgress;
    public int brightnessProgress;
    public int partRangeProgress;
    public AdjustOptionType optionType;
    public boolean visible;
    public boolean enabled;

    /**
     * Defaults are part range 50, radius 25, the BRIGHTNESS option, not visible and not enabled;
     * every other field starts at zero or false.
     */
    public LocalShape() {
        partRangeProgress = 50;
        radius = 25;
        optionType = AdjustOptionType.BRIGHTNESS;
        visible = false;
        enabled = false;
    }

    /**
     * Starts from the no-arg constructor's defaults and then overwrites them field by field; a
     * field added to the class must also be copied here, or the copy keeps its default value.
     */
    public final LocalShape clone() {
        LocalShape localShape = new LocalShape();
        localShape.centerX = this.centerX;
        localShape.centerY = this.centerY;
        localShape.radius = this.radius;
        localShape.relativeXRatio = this.relativeXRatio;
        localShape.relativeYRatio = this.relativeYRatio;
        localShape.leftRect = this.leftRect;
        localShape.topRect = this.topRect;
        localShape.relativeWidth = this.relativeWidth;
        localShape.relativeHeight = this.relativeHeight;
        localShape.dotCenterX = this.dotCenterX;
        localShape.dotCenterY = this.dotCenterY;
        localShape.dotRadius = this.dotRadius;
        localShape.feather = this.feather;
        localShape.contrastProgress = this.contrastProgress;
        localShape.hueProgress = this.hueProgress;
        localShape.saturationProgress = this.saturationProgress;
        localShape.warmthProgress = this.warmthProgress;
        localShape.shadowProgress = this.shadowProgress;
        localShape.highlightsProgress = this.highlightsProgress;
        localShape.sharpenProgress = this.sharpenProgress;
        localShape.brightnessProgress = this.brightnessProgress;
        localShape.shapeKey = this.shapeKey;
        localShape.optionType = this.optionType;
        localShape.partRangeProgress = this.partRangeProgress;
        localShape.visible = this.visible;
        localShape.enabled = this.enabled;
        return localShape;
    }

    /**
     * Compares the squared distance with the squared dot radius, which avoids a square root, and
     * counts the edge as inside. Example: with the dot at (10,10), dotRadius 5 and the point
     * (13,14), dx is -3 and dy is -4, so 9 + 16 = 25, which is not above 25, and the method
     * returns true.
     */
    public final boolean containsPoint(float x, float y) {
        float dx = this.dotCenterX - x;
        float dy = this.dotCenterY - y;
        return dx * dx + dy * dy <= (float) (this.dotRadius * this.dotRadius);
    }

    /**
     * The text leaves out the dot center, feather, optionType, active, visible and enabled, and
     * prints shapeKey under the label id.
     */
    public final String toString() {
        return "Shape{dotRadius=" + this.dotRadius + ", contrastProgress=" + this.contrastProgress + ", hueProgress=" + this.hueProgress + ", saturationProgress=" + this.saturationProgress + ", warmthProgress=" + this.warmthProgress + ", shadowProgress=" + this.shadowProgress + ", highlightsProgress=" + this.highlightsProgress + ", sharpenProgress=" + this.sharpenProgress + ", brightnessProgress=" + this.brightnessProgress + ", partRangeProgress=" + this.partRangeProgress + ", centerX=" + this.centerX + ", centerY=" + this.centerY + ", radius=" + this.radius + ", id=" + this.shapeKey + ", relativeXRatio=" + this.relativeXRatio + ", relativeYRatio=" + this.relativeYRatio + ", leftRecf=" + this.leftRect + ", topRecf=" + this.topRect + ", relativeWidth=" + this.relativeWidth + ", relativeHeight=" + this.relativeHeight + '}';
    }

    public LocalShape(int i) {
    }
}
