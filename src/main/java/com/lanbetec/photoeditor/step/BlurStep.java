/*
 * Holds one blur radius and applies it to bitmaps through BlurUtils, so the same step can be
 * replayed on several images.
 */
package com.lanbetec.photoeditor.step;

import android.graphics.Bitmap;

import com.camerasideas.stackblur.BlurUtils;

/**
 * 模糊操作
 *
 */
public final class BlurStep {
    /**
     * Stored as given; no range check happens here.
     */
    public final int radius;

    public BlurStep(int radius) {
        this.radius = radius;
    }
    /**
     * 应用模糊步骤
     * @param bitmap 输入bitmap
     * @return 操作后的bitmap，模糊失败时返回输入bitmap
     */
    public final Bitmap apply(Bitmap bitmap){
        Bitmap blurBitmap = BlurUtils.createBlurBitmap(bitmap, radius, false);
        return blurBitmap!=null?blurBitmap:bitmap;
    }
}
