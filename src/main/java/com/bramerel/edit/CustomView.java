/*
 * Draws one bitmap through a transform matrix with smoothing. Each setter stores its input and
 * calls invalidate, and onDraw then paints the bitmap only if it is non-null and not recycled.
 */
package com.bramerel.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import media.MediaItem;

public class CustomView extends View {

    public Matrix matrix = new Matrix();
    public Bitmap bitmap;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    public void setBitmapAndMatrix(Bitmap bitmap, Matrix matrix) {
        this.bitmap = bitmap;
        // Copies the values into the view's own matrix, so later edits to the caller's matrix have
        // no effect until it is set again.
        this.matrix.set(matrix);
        invalidate(); // 通知系统重新绘制视图.
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setItem(MediaItem item) {
        invalidate();
    }



    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        invalidate();
    }
}
