/*
 * Glide downsample strategy that scales images to cover the requested size, halving the scale for
 * very elongated images.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import math.MathUtils;

public final class ScaleDownsampleStrategy extends DownsampleStrategy {
    public static final ScaleDownsampleStrategy INSTANCE = new ScaleDownsampleStrategy();

    @Override
    public final DownsampleStrategy.SampleSizeRounding getSampleSizeRounding(int width, int height, int requestedWidth, int requestedHeight) {
        // Always asks Glide to round sample sizes for quality.
        SampleSizeRounding rounding = DownsampleStrategy.SampleSizeRounding.QUALITY;
        return rounding;
    }

    @Override
    public final float getScaleFactor(int width, int height, int requestedWidth, int requestedHeight) {
        // An image more than six times taller than wide, or wider than tall, gets factor 0.5; e.g.
        // 4000x500 requested at 1000x1000 gives max(0.25, 2.0)*0.5 = 1.0 before the limit.
        float overrideFactor = (((float)height) > ((float)width) * 6.0f || ((float)width) > ((float)height) * 6.0f) ? 0.5f : 1.0f;
        float widthScale = (float)requestedWidth / (float)width;
        float heightScale = (float)requestedHeight / (float)height;
        float baseScale = Math.max(widthScale, heightScale) * overrideFactor;
        return MathUtils.limit(baseScale, 1.0f);
    }
}
