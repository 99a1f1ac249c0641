/*
 * Holds the mutable state of one shape: a dot used for hit testing, circle and relative rectangle
 * geometry, a progress value per adjustment option, an id, a selected option type and flip and
 * mirror flags. The no-arg constructor seeds defaults, clone copies the values into a new
 * instance, and LayerIdExtractor reads id as a long key.
 */
package com.lanbetec.photoeditor.adjust.localAdjust;

import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType;

public final class ShapeState {
    /**
     * originX, originY and dotRadius, not centerX, centerY and radius, are the values isInsideDot
     * tests against.
     */
    public float originX;
    public float originY;
    public int dotRadius;
    public int brightnessProgress;
    public int contrastProgress;
    public int saturationProgress;
    public int hueProgress;
    public int warmthProgress;
    public int shadowProgress;
    public int highlightsProgress;
    public int sharpenProgress;
    public int partRangeProgress;
    public float centerX;
    public float centerY;
    public int radius;
    public boolean selected;
    /**
     * Read by LayerIdExtractor as the long key for this state.
     */
    public long id;
    public AdjustOptionType  optionType;
    public float relativeXRatio;
    public float relativeYRatio;
    public float leftRecf;
    public float topRecf;
    public float relativeWidth;
    public float relativeHeight;

    public int tintProgress;
    public boolean flipped = false;
    public boolean mirrored=false;

    /**
     * Builds the copy with the no-arg constructor, so its defaults for partRangeProgress, radius
     * and optionType are then overwritten by the copied values; optionType is an enum reference,
     * so sharing it is harmless.
     */
    @Override
    public final ShapeState clone() {
        ShapeState clone = new ShapeState();
        clone.centerX = this.centerX;
        clone.centerY = this.centerY;
        clone.radius = this.radius;
        clone.relativeXRatio = this.relativeXRatio;
        clone.relativeYRatio = this.relativeYRatio;
        clone.leftRecf = this.leftRecf;
        clone.topRecf = this.topRecf;
        clone.relativeWidth = this.relativeWidth;
        clone.relativeHeight = this.relativeHeight;
        clone.originX = this.originX;
        clone.originY = this.originY;
        clone.dotRadius = this.dotRadius;
        clone.tintProgress=this.tintProgress;
        clone.contrastProgress = this.contrastProgress;
        clone.hueProgress = this.hueProgress;
        clone.saturationProgress=this.saturationProgress;
        clone.warmthProgress = this.warmthProgress;
        clone.shadowProgress=this.shadowProgress;
        clone.highlightsProgress=this.highlightsProgress;
        clone.sharpenProgress = this.sharpenProgress;
        clone.brightnessProgress = this.brightnessProgress;
        clone.id=this.id;
        clone.optionType = this.optionType;
        clone.partRangeProgress = this.partRangeProgress;
        clone.flipped = this.flipped;
        clone.mirrored = this.mirrored;
        return clone;
    }
    /**
     * These defaults apply only here; the int constructor leaves partRangeProgress and radius at 0
     * and optionType null.
     */
    public ShapeState() {
        this.partRangeProgress = 50;
        this.radius = 25;
        this.optionType = AdjustOptionType.BRIGHTNESS;

    }

    // Skips the defaults set by the no-arg constructor.
    public ShapeState(int i) {
    }

    /**
     * Hit test for the dot: true when (x, y) lies within dotRadius of (originX, originY), with the
     * boundary counting as inside.
     */
    public final boolean isInsideDot(float x, float y) {

        float ox = this.originX;
        float dx = ox - x;
        float oy = this.originY;
        float dy = oy - y;
        int r = this.dotRadius;
        // Compares squared distances to avoid a square root; for origin (10, 10), radius 5 and
        // point (13, 14), dx is -3 and dy is -4, so 16 + 9 = 25 <= 25 and the point counts as
        // inside.
        return (dy * dy) + (dx * dx) <= r * r;
    }
    /**
     * Prints the progress values, centre, radius, id and relative rectangle, but omits originX,
     * originY, tintProgress, selected, optionType, flipped and mirrored.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Shape{dotRadius=");
        sb.append(this.dotRadius);
        sb.append(", contrastProgress=");
        sb.append(this.contrastProgress);
        sb.append(", hueProgress=");
        sb.append(this.hueProgress);
        sb.append(", saturationProgress=");
        sb.append(this.saturationProgress);
        sb.append(", warmthProgress=");
        sb.append(this.warmthProgress);
        sb.append(", shadowProgress=");
        sb.append(this.shadowProgress);
        sb.append(", highlightsProgress=");
        sb.append(this.highlightsProgress);
        sb.append(", sharpenProgress=");
        sb.append(this.sharpenProgress);
        sb.append(", brightnessProgress=");
        sb.append(this.brightnessProgress);
        sb.append(", partRangeProgress=");
        sb.append(this.partRangeProgress);

        sb.append(", centerX=");
        sb.append(this.centerX);
        sb.append(", centerY=");
        sb.append(this.centerY);
        sb.append(", radius=");
        sb.append(this.radius);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", relativeXRatio=");
        sb.append(this.relativeXRatio);
        sb.append(", relativeYRatio=");
        sb.append(this.relativeYRatio);
        sb.append(", leftRecf=");
        sb.append(this.leftRecf);
        sb.append(", topRecf=");
        sb.append(this.topRecf);
        sb.append(", relativeWidth=");
        sb.append(this.relativeWidth);
        sb.append(", relativeHeight=");
        sb.append(this.relativeHeight);

        sb.append('}');
        return sb.toString();
    }
}
