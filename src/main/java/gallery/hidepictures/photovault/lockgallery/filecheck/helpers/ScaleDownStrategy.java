/*
 * Glide downsample strategy that scales an image to cover the requested size, never upscales, and
 * shrinks very elongated images further.
 */
package gallery.hidepictures.photovault.lockgallery.filecheck.helpers;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import org.jetbrains.annotations.NotNull;

public final class ScaleDownStrategy extends DownsampleStrategy {

    /**
     * Holds no state, so a single shared instance is enough.
     */
    @NotNull
    public static final ScaleDownStrategy INSTANCE = new ScaleDownStrategy();

    @Override // com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
    @NotNull
    public final SampleSizeRounding getSampleSizeRounding(int i, int i2, int i3, int i4) {
        // QUALITY rounds the sample size so the decoded bitmap stays at or above the requested
        // size, at the cost of more memory.
        return SampleSizeRounding.QUALITY;
    }

    @Override // com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
    public final float getScaleFactor(int i, int i2, int i3, int i4) {
        // The arguments are source width, source height, requested width and requested height. For
        // example, 12000x1000 requested at 1200x50 gives max(0.1, 0.05) = 0.1, which is halved to
        // 0.05 because 12000 > 6x1000. Any result above 1 is capped at 1.
        float f = i;
        float f2 = i2;
        // Very elongated images are scaled at half the factor
        return kotlin.ranges.RangesKt.coerceAtMost(Math.max(i3 / f, i4 / f2) * ((f2 > f * ((float) 6) || f > f2 * ((float) 6)) ? 0.5f : 1.0f), 1.0f);
    }
}
