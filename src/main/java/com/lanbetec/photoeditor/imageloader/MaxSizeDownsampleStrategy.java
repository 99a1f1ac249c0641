/*
 * Decides how far Glide shrinks an image while decoding. The requested size is first clamped to
 * maxSize, and the result is passed to fit-center scaling. Images more than three times longer
 * than wide, or wider than long, instead get a tighter cap derived from their aspect ratio.
 */
package com.lanbetec.photoeditor.imageloader;

import android.util.Size;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import utils.MathUtils;

/**
 * 按最优采样比例加载bitmap,强制限定bitmap尺寸
 *
 */
public final class MaxSizeDownsampleStrategy extends DownsampleStrategy {
    /**
     * Shared by every instance; zero or below skips the requested-size clamp.
     */
    public static int maxSize;

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        Size size;
        boolean isLongImage = ((float) sourceHeight) > ((float) sourceWidth) * 3.0f || ((float) sourceWidth) > ((float) sourceHeight) * 3.0f;
        int i = maxSize;
        if (i <= 0 || (requestedWidth <= i && requestedHeight <= i)) {
            size = new Size(requestedWidth, requestedHeight);
        } else {
            // Example: maxSize 2000 and a request of 4000x3000 give scale min(0.5, 0.667) = 0.5,
            // so the target becomes 2000x1500.
            float scale = Math.min((float) i / requestedWidth, (float) i / requestedHeight);
            size = new Size((int) (requestedWidth * scale), (int) (requestedHeight * scale));
        }
        float decodeScale = DownsampleStrategy.FIT_CENTER.getScaleFactor(sourceWidth, sourceHeight, size.getWidth(), size.getHeight());
        if (!isLongImage || decodeScale > 1 || i == 0) {
            // 非长图、需要放大或未限制尺寸时，正常采样
            return decodeScale;
        }

        float scaleIndex = 20;
        float scaleFactor = 1.0f;
        while (true) {
            // Example: a 1000x25000 source fails at ratio 20 and 22.5 and passes at 25, leaving
            // scaleFactor 0.95 squared = 0.9025.
            if (((float) sourceHeight) <= scaleIndex * sourceWidth && ((float) sourceWidth) <= scaleIndex * sourceHeight) {
                break;
            }
            // 宽高比阈值每次放宽 2.5，缩放系数每次乘 0.95
            scaleIndex += 2.5f;
            scaleFactor *= 0.95f;
            // Stops once the factor drops below 0.25, so the smallest factor reached is about
            // 0.238, after 28 steps.
            if (scaleFactor < 0.25f) {
                break;
            }
        }
        // 长图：宽高都限制在缩小后的最大尺寸内，且不放大
        float longSideScale = i * scaleFactor * 0.99f;
        float scale = Math.min(longSideScale / sourceWidth, longSideScale / sourceHeight);
        return MathUtils.coerceAtMost(scale, 1);
    }

    @Override
    public DownsampleStrategy.SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        // QUALITY lets the sample size round down, so the decoded image may come out somewhat
        // larger than the computed scale.
        return DownsampleStrategy.SampleSizeRounding.QUALITY;
    }
}
