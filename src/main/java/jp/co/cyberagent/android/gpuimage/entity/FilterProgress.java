/*
 * Holds thirteen integer slider positions for image adjustments, such as brightness, fade,
 * vignette or hue, with a getter and setter for each and a clone that copies them all. Every field
 * starts at zero, and no setter checks or clamps its argument, so any int a caller passes is
 * stored as given. Because every field is a primitive, a copy made by clone shares no mutable
 * state with its source.
 */
package jp.co.cyberagent.android.gpuimage.entity;

import java.io.Serializable;

public class FilterProgress implements Cloneable, Serializable {
    /**
     * The first four fields state a zero initializer and the rest get Java's default of zero, so a
     * new instance has every position at 0.
     */
    private int brightnessProgress = 0;
    private int exposureProgress = 0;
    private int contrastProgress = 0;
    private int saturationProgress = 0;
    private int warmthProgress;
    private int lightAlphaProgress;
    private int fadeProgress;
    private int highlightsProgress;
    private int shadowsProgress;
    private int vignetteProgress;
    private int grainProgress;
    private int sharpenProgress;
    private int hueAdjustProgress;

    @Override
    public FilterProgress clone() throws CloneNotSupportedException {
        // Object.clone() already makes a field-by-field copy, and since every field is an int, the
        // copy and the original never share state.
        FilterProgress p = (FilterProgress) super.clone();
        // Each setter call assigns one field from this instance, covering all thirteen; a field
        // added to the class later is still copied by super.clone() even if it is not added to
        // this list.
        p.setBrightnessProgress(this.brightnessProgress);
        p.setExposureProgress(this.exposureProgress);
        p.setContrastProgress(this.contrastProgress);
        p.setSaturationProgress(this.saturationProgress);
        p.setLightAlphaProgress(this.lightAlphaProgress);
        p.setWarmthProgress(this.warmthProgress);
        p.setFadeProgress(this.fadeProgress);
        p.setHighlightsProgress(this.highlightsProgress);
        p.setShadowsProgress(this.shadowsProgress);
        p.setVignetteProgress(this.vignetteProgress);
        p.setGrainProgress(this.grainProgress);
        p.setSharpenProgress(this.sharpenProgress);
        p.setHueAdjustProgress(this.hueAdjustProgress);
        return p;
    }

    public int getBrightnessProgress() {
        return this.brightnessProgress;
    }

    public int getContrastProgress() {
        return this.contrastProgress;
    }

    public int getExposureProgress() {
        return this.exposureProgress;
    }

    public int getFadeProgress() {
        return this.fadeProgress;
    }

    public int getGrainProgress() {
        return this.grainProgress;
    }

    public int getHighlightsProgress() {
        return this.highlightsProgress;
    }

    public int getHueAdjustProgress() {
        return this.hueAdjustProgress;
    }

    public int getLightAlphaProgress() {
        return this.lightAlphaProgress;
    }

    public int getSaturationProgress() {
        return this.saturationProgress;
    }

    public int getShadowsProgress() {
        return this.shadowsProgress;
    }

    public int getSharpenProgress() {
        return this.sharpenProgress;
    }

    public int getVignetteProgress() {
        return this.vignetteProgress;
    }

    public int getWarmthProgress() {
        return this.warmthProgress;
    }

    /**
     * Setters store the value unchecked, so negative or out-of-range positions are kept exactly as
     * passed.
     */
    public void setBrightnessProgress(int progress) {
        this.brightnessProgress = progress;
    }

    public void setContrastProgress(int progress) {
        this.contrastProgress = progress;
    }

    public void setExposureProgress(int progress) {
        this.exposureProgress = progress;
    }

    public void setFadeProgress(int progress) {
        this.fadeProgress = progress;
    }

    public void setGrainProgress(int progress) {
        this.grainProgress = progress;
    }

    public void setHighlightsProgress(int progress) {
        this.highlightsProgress = progress;
    }

    public void setHueAdjustProgress(int progress) {
        this.hueAdjustProgress = progress;
    }

    public void setLightAlphaProgress(int progress) {
        this.lightAlphaProgress = progress;
    }

    public void setSaturationProgress(int progress) {
        this.saturationProgress = progress;
    }

    public void setShadowsProgress(int progress) {
        this.shadowsProgress = progress;
    }

    public void setSharpenProgress(int progress) {
        this.sharpenProgress = progress;
    }

    public void setVignetteProgress(int progress) {
        this.vignetteProgress = progress;
    }

    public void setWarmthProgress(int progress) {
        this.warmthProgress = progress;
    }
}
