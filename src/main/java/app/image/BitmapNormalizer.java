/*
 * Turns a bitmap into a 64-entry hash of 0s and 1s: scaleBitmap shrinks the image to size by size,
 * then computeHash or computeHashSafe grays it, runs a DCT over a size by size grid and thresholds
 * the low 8 by 8 block. The hash methods need coefficients to hold at least size entries and index
 * rows by the bitmap width, so they expect a bitmap already scaled by scaleBitmap.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class BitmapNormalizer {

    public int[] fallbackHashA;

    public int[] fallbackHashB;

    public double[] coefficients;

    /**
     * Static and mutable, so one value is shared by every instance and by scaleBitmap; it sets the
     * scaled edge and the DCT grid, and computeHashSafe uses it to pick a fallback.
     */
    public static int size = 16;

    public static Bitmap scaleBitmap(Bitmap bitmap) {
        Bitmap scaledBitmap = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float scaledWidth = size;
            final float scaledHeight = size;
            Matrix matrix = new Matrix();
            // Separate x and y factors stretch any aspect ratio to a square; a 64 by 32 source at
            // size 16 gets factors 0.25 and 0.5.
            matrix.postScale(scaledWidth/width, scaledHeight/height);
            scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            // createBitmap can hand back the source itself, which must stay usable; only a
            // distinct copy lets the source be recycled.
            if (scaledBitmap != bitmap) {
                bitmap.recycle();
            }
        } catch (Exception ignored) {
        } catch (OutOfMemoryError ignored) {
            // Either failure leaves scaledBitmap null, so callers receive null instead of an
            // exception.
            System.gc();
        }
        return scaledBitmap;
    }

    // Perceptual hash: grayscale, DCT, then each of the low 8x8 frequencies compared with their mean.
    public final int[] computeHash(Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = pixels[y * width + x];
                // Weights green 0.59, red 0.3 and blue 0.11; pure red 0xFFFF0000 gives 76.5,
                // truncated to 76.
                int gray = (int) ((float)((c & 65280) >> 8) * 0.59 + (float)((c & 16711680) >> 16) * 0.3
                        + (float)(c & 255) * 0.11);
                // Writes the gray level into all three colour channels with full alpha, so a level
                // of 76 becomes 0xFF4C4C4C.
                pixels[y * width + x] = gray | (gray << 16 | -16777216 | gray << 8);
            }
        }
        int[] dct = new int[size * size];
        for (int u = 0; u < size; u++) {
            for (int v = 0; v < size; v++) {
                int sum = 0;
                for (int i = 0; i < size; i++) {
                    for (int j = 0; j < size; j++) {
                        double cos = Math.cos(((2 * i) + 1) / (size * 2d) * u * Math.PI);
                        double cos2 = Math.cos(((2 * j) + 1) / (size * 2d) * v * Math.PI);
                        // The running sum is an int and is truncated after each added term, not
                        // only at the end.
                        sum = (int) (cos * cos2 * pixels[(i * size) + j] + sum);
                    }
                }
                double f = (this.coefficients[u] * this.coefficients[v]) / 4;
                dct[(u * size) + v] = (int) (f * sum);
            }
        }
        int average = 0;
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                average += dct[(i * width) + j];
            }
        }
        // Drops the DC term at index 0 and averages the other 63 coefficients, with integer
        // division truncating toward zero.
        average = (average - dct[0]) / 63;
        int[] compressedHash = new int[64];
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                int value = 0;

                // Above the average gives 0, equal or below gives 1: with an average of 10, a
                // coefficient of 12 gives 0 and 10 gives 1.
                if (dct[(i * width) + j] > average) {
                    value = 0;
                } else {
                    value = 1;
                }
                compressedHash[(i * 8) + j] = value;
            }
        }

        return compressedHash;
    }

    public final int[] computeHashSafe(Bitmap bitmap) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int c = pixels[y * width + x];
                    int gray = (int) ((float)((c & 65280) >> 8) * 0.59 + (float)((c & 16711680) >> 16) * 0.3
                            + (float)(c & 255) * 0.11);
                    pixels[y * width + x] = gray | (gray << 16 | -16777216 | gray << 8);
                }
            }
            int[] dct = new int[size * size];
            for (int u = 0; u < size; u++) {
                for (int v = 0; v < size; v++) {
                    int sum = 0;
                    for (int i = 0; i < size; i++) {
                        for (int j = 0; j < size; j++) {
                            double cos = Math.cos(((2 * i) + 1) / (size * 2d) * u * Math.PI);
                            double cos2 = Math.cos(((2 * j) + 1) / (size * 2d) * v * Math.PI);
                            sum = (int) (cos * cos2 * pixels[(i * size) + j] + sum);
                        }
                    }
                    double f = (this.coefficients[u] * this.coefficients[v]) / 4;
                    dct[(u * size) + v] = (int) (f * sum);
                }
            }
            int average = 0;
            for (int i = 0; i < 8; i++) {
                for (int j = 0; j < 8; j++) {
                    average += dct[(i * width) + j];
                }
            }
            average = (average - dct[0]) / 63;
            int[] compressedHash = new int[64];
            for (int i = 0; i < 8; i++) {
                for (int j = 0; j < 8; j++) {
                    int value = 0;

                    if (dct[(i * width) + j] > average) {
                        value = 0;
                    } else {
                        value = 1;
                    }
                    compressedHash[(i * 8) + j] = value;
                }
            }

            return compressedHash;
        } catch (Throwable ignore) {
            // Returns the field's array itself, not a copy, so a caller that alters it alters the
            // fallback for later calls too.
            return size == 16 ? fallbackHashA : fallbackHashB;
        }
    }
}
