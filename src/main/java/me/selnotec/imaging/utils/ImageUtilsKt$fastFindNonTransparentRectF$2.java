package me.selnotec.imaging.utils;

import android.graphics.Bitmap;
import android.graphics.RectF;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The block that fastFindNonTransparentRectF runs on a background dispatcher: the smallest
 * rectangle holding every pixel of the bitmap whose alpha is not 0, in bitmap pixels (right and
 * bottom exclusive). A bitmap with no such pixel gives an empty rectangle at 0, 0.
 *
 * With fast set each row is read with one getPixels call; otherwise pixel by pixel. Rows are
 * searched from the top and from the bottom, and within the rows found, columns from the left
 * and from the right, so the scan stops as soon as each edge is found.
 */
public final class ImageUtilsKt$fastFindNonTransparentRectF$2
        implements Function2<CoroutineScope, Continuation<? super RectF>, Object> {

    public final Bitmap bitmap;
    public final boolean fast;

    public ImageUtilsKt$fastFindNonTransparentRectF$2(Bitmap bitmap, boolean fast, Continuation continuation) {
        this.bitmap = bitmap;
        this.fast = fast;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super RectF> continuation) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] row = new int[width];
        int top = -1;
        for (int y = 0; y < height && top < 0; y++) {
            if (rowHasContent(row, y, width)) top = y;
        }
        if (top < 0) {
            return new RectF();
        }
        int bottom = top;
        for (int y = height - 1; y > top; y--) {
            if (rowHasContent(row, y, width)) {
                bottom = y;
                break;
            }
        }
        int left = width - 1;
        int right = 0;
        for (int y = top; y <= bottom; y++) {
            readRow(row, y, width);
            for (int x = 0; x < left; x++) {
                if (alphaOf(row[x]) != 0) {
                    left = x;
                    break;
                }
            }
            for (int x = width - 1; x > right; x--) {
                if (alphaOf(row[x]) != 0) {
                    right = x;
                    break;
                }
            }
        }
        if (right < left) right = left;
        return new RectF(left, top, right + 1, bottom + 1);
    }

    private boolean rowHasContent(int[] row, int y, int width) {
        readRow(row, y, width);
        for (int x = 0; x < width; x++) {
            if (alphaOf(row[x]) != 0) return true;
        }
        return false;
    }

    private void readRow(int[] row, int y, int width) {
        if (fast) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
        } else {
            for (int x = 0; x < width; x++) row[x] = bitmap.getPixel(x, y);
        }
    }

    private static int alphaOf(int color) {
        return color >>> 24;
    }
}
